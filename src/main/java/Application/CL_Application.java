/*
 * Starts the program. It restores the saved look and feel, gives AROBASE a default, and shows a
 * splash image while the controller and licence dialog are built. It then disposes of the splash,
 * starts the licence dialog and launches a silent upgrade check. The controller is kept in the
 * public static m_controller, which can still be read after main returns.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Licence.CL_LicenceDialog;

import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_Path;

import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.UIManager;

/**
 * 	The start of DocEmail.
 */
public class CL_Application {

	// language of the texts
	public static String m_sLang = Locale.getDefault().getLanguage().equals("fr") ? "FR" : "EN";

	public static CL_Controller m_controller = null;

	public CL_Application()
	{
		// saved look and feel
		if (!CL_Parameters.get("STYLE").equals(""))
		{
			// A stored look and feel that cannot be loaded is ignored, and the default one stays
			// in use.
			try
			{
				UIManager.setLookAndFeel(CL_Parameters.get("STYLE"));
			}
			catch (Exception e) {}
		}

		if (CL_Parameters.get("AROBASE").equals(""))
			CL_Parameters.set("AROBASE", "@");

		// splash screen
		CL_SplashScreen splash = new CL_SplashScreen();
		CL_SplashScreen.splashImage = Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif");
		MediaTracker tracker = new MediaTracker(splash);
		tracker.addImage(CL_SplashScreen.splashImage, 0);
		try
		{
			// Waits until the image has loaded, so its width and height are known when the splash
			// is centred below.
			tracker.waitForID(0);
		}
		catch (InterruptedException e) {}
		CL_SplashScreen.imageLoaded = true;
		splash.positionAtCenter(CL_SplashScreen.splashImage.getWidth(null), CL_SplashScreen.splashImage.getHeight(null));
		splash.setVisible(true);

		// The controller and the licence dialog are both built while the splash is on screen. The
		// dialog is started only after the splash is disposed.
		m_controller = new CL_Controller(this);
		CL_LicenceDialog licenceDialog = new CL_LicenceDialog(m_controller);

		splash.dispose();
		licenceDialog.start();

		// automatic check, silent when there is no newer version
		new CL_AutomaticUpgradeThread(true);
	}

	public static void main(String[] args)
	{
		new CL_Application();
	}
}
