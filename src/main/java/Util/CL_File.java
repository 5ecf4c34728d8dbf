package Util;

import java.io.File;

public class CL_File {

	/**
	 * 	The lower-case text after the last dot of the name, null when there is none.
	 */
	public static String getExtension(File _file)
	{
		String sName = _file.getName();
		int i = sName.lastIndexOf('.');
		return (i >= 0) ? sName.substring(i + 1).toLowerCase() : null;
	}
}
