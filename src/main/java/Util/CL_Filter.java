package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 	File chooser filter: folders and the files with one extension (case ignored).
 */
public class CL_Filter extends FileFilter {

	private String m_sExtension   = null;
	private String m_sDescription = null;

	public CL_Filter(String _sExtension, String _sDescription)
	{
		m_sExtension   = _sExtension;
		m_sDescription = _sDescription;
	}

	@Override
	public boolean accept(File _file)
	{
		return _file.isDirectory() || m_sExtension.equalsIgnoreCase(CL_File.getExtension(_file));
	}

	@Override
	public String getDescription()
	{
		return m_sDescription;
	}
}
