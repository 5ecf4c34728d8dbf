/*
 * Checks that choosing Nimbus in the style dialog restyles an already visible main window and
 * saves the class name as STYLE. The cross-platform look and feel is restored afterwards.
 */
package Options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Util.CL_TestSupport;

import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import org.junit.jupiter.api.Test;

class CL_StyleDialogTest {

	@Test
	void aChosenLookAndFeelIsAppliedToTheOpenMainWindowAndSaved() throws Exception
	{
		CL_TestSupport.freshInstall();
		CL_Controller controller = new CL_Controller(null);
		CL_StyleDialog dialog = new CL_StyleDialog();
		try
		{
			controller.setVisible(true);
			LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
			// Nimbus's position in the installed list matches its position in the dialog, which
			// lists names in the same order. The test needs Nimbus to be installed.
			int iNimbus = Arrays.asList(lafs).indexOf(Arrays.stream(lafs).filter(laf -> laf.getName().equals("Nimbus")).findFirst().get());

			CL_TestSupport.components(dialog, JList.class).get(0).setSelectedIndex(iNimbus);
			// The dialog applies the choice through invokeLater. Waiting for an empty task queued
			// behind it ensures the change has run.
			SwingUtilities.invokeAndWait(() -> {});
			// Nimbus is built on Synth, so the class name of the toolbar's UI delegate shows that
			// the new look reached the open window.
			assertTrue(CL_TestSupport.components(controller, JToolBar.class).get(0).getUI().getClass().getName().contains("Synth"));
			assertEquals(lafs[iNimbus].getClassName(), CL_Parameters.get("STYLE"));
		}
		finally
		{
			// The look and feel is global to the JVM, so it is reset even when an assertion fails.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
			CL_TestSupport.closeWindows();
		}
	}
}
