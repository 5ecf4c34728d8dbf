/*
 * A background thread fetches a version file and compares it with the built-in version; if the
 * file's version is higher, it asks the user whether to upgrade. On yes it downloads an installer
 * for the current OS with a progress dialog, saves the new version in the parameters store, asks
 * the desktop to open the installer, and exits the application. When no higher version is found,
 * an error dialog appears only for non-automatic checks. A failed fetch of the version file or
 * installer ends the thread without a message from this class.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants
{
	/**
	 * When true, the "no newer version" dialog is skipped, so automatic checks stay silent in that
	 * case.
	 */
	boolean isAutomatic = false;
	
	/**
	 * Each URL calls getRandomServer separately, when the instance is built.
	 */
	String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/docemail_win32_setup.exe";
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/docemail_win32_setup.exe";
	
	String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_docemail_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_docemail_install.jar";
	
	public CL_AutomaticUpgradeThread(boolean _isAutomatic)
	{
		isAutomatic = _isAutomatic;
		// The thread starts inside the constructor, so callers only construct it. Field
		// initializers have already run by this point, so run sees the final URLs and paths.
		start();
	}
	
	public void run()
	{
		int choice = -1;
		// PATH_UPGRADE comes from CL_Constants. The version file is saved there and then read by
		// versionIsHigher; VERSIONUPGRADE is read only after that call.
		if(CL_HTTPGetFile.getFile("https://www.updates.example/UPGRADE/docemail.txt", PATH_UPGRADE) == true)
		{
			if(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, "2024.0.0") == true)
			{
				choice = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_Translations.translateByID(43, CL_Application.m_sLang), "DocEmail " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				if(choice == JOptionPane.YES_OPTION)
				{
					// Any os.name containing "win" once lowercased selects the .exe installer. For
					// example, "Windows 11" becomes "windows 11" and matches. Every other OS gets
					// the jar.
					if(System.getProperty("os.name").toLowerCase().contains("win"))
					{
						if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN) == true)
						{
							// The version is saved before the installer is opened, because the
							// process exits right after.
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							try
							{
								if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
								{
									try 
									{
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
									}
									catch (IOException e1) 
									{
										CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(e1.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
									}
								}
								// The exit is reached even when OPEN is unsupported or the open
								// call failed. In those cases the application closes without the
								// installer running.
								System.exit(0);
							}
							catch(Exception e){}
						}
					}
					else
					{
						if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER) == true)
						{
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							try
							{
								if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
								{
									try 
									{
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
									}
									catch (IOException e1) 
									{
										CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(e1.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
									}
								}
								System.exit(0);
							}
							catch(Exception e){}
						}
					}
				}
			}
			else
			{
				if(isAutomatic == false)
				{
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(45, CL_Application.m_sLang)), "DocEmail", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
}
