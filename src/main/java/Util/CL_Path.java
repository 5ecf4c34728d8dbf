package Util;

import java.io.File;

public class CL_Path {

	/**
	 * 	The program's folder (the working directory), with a trailing separator.
	 *
	 * 	@return String.
	 */
	public static String getDefault()
	{
		return new File("").getAbsolutePath() + File.separator;
	}
}
