/*
 * Runs the whole start-up from a fresh install. It checks that the first showing window is the
 * registration dialog offering 30 trial days, that the main window stays hidden and that AROBASE
 * received its "@" default.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import Application.Model.CL_Parameters;

import Util.CL_TestSupport;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

class CL_ApplicationTest {

	@Test
	void aFreshTrialStartsOnTheRegistrationDialogWithThirtyDays() throws Exception
	{
		CL_TestSupport.freshInstall();
		try
		{
			CL_Application.main(new String[0]);

			// The first window showing is taken to be the licence dialog, since the splash was
			// disposed before the dialog started.
			JDialog dialog = (JDialog) Arrays.stream(Window.getWindows()).filter(Window::isShowing).findFirst().get();
			assertEquals(CL_TestSupport.text(23), dialog.getTitle());
			assertEquals("30 " + CL_TestSupport.text(26), CL_TestSupport.components(dialog, JButton.class).get(0).getText());
			assertFalse(CL_Application.m_controller.isVisible());
			assertEquals("@", CL_Parameters.get("AROBASE"));
		}
		finally
		{
			// All windows are closed even when an assertion fails, so later tests begin with none
			// open.
			CL_TestSupport.closeWindows();
		}
	}
}
