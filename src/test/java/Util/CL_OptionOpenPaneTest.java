/*
 * Drives the open dialogs of CL_OptionOpenPane against a real JFileChooser and checks the file
 * each call answers. inDialog runs the show call on the test thread, which blocks while the modal
 * dialog is up. A second thread waits for the chooser to appear, does the user's step on the event
 * thread, then approves. Two tests reuse one chooser across calls to check that a later call does
 * not keep the earlier call's start file.
 */
package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CL_OptionOpenPaneTest {

	@TempDir File m_dir;

	/** Shows the dialog, does what the user does in it once it is up, then approves it: the chooser disposes it. */
	private static File inDialog(JFileChooser _jfc, Callable<File> _show, Runnable _user) throws Exception
	{
		Thread user = new Thread(() -> {
			try
			{
				// Polls at most 200 times at 50 ms, about ten seconds, then acts whether or not
				// the chooser is showing.
				for (int i = 0; (i < 200) && !_jfc.isShowing(); i++)
					Thread.sleep(50);
				SwingUtilities.invokeAndWait(() -> {
					// The approval sits in finally so the blocked show call returns even if the
					// user step throws.
					try { _user.run(); } finally { _jfc.approveSelection(); }
				});
			}
			catch (Exception e) {}
		});
		// A daemon thread cannot keep the JVM alive if it hangs.
		user.setDaemon(true);
		user.start();
		File result = _show.call();
		user.join();
		return result;
	}

	@Test
	void theFileDialogKeepsTheNameUnderTheAcceptAllFilterAndForgetsItsEarlierCalls() throws Exception
	{
		JFileChooser jfc = new JFileChooser();
		CL_Filter doc = new CL_Filter("doc", "*.DOC Word");
		jfc.addChoosableFileFilter(new CL_Filter("txt", "*.TXT Text"));
		jfc.addChoosableFileFilter(doc);
		File start = new File(m_dir, "report.txt");

		// Switching to the accept-all filter must hand back the start name unchanged.
		assertEquals(start, inDialog(jfc, () -> CL_OptionOpenPane.showOpenDialogFile((JFrame) null, jfc, "Open", "Open", start),
			() -> jfc.setFileFilter(jfc.getAcceptAllFileFilter())));
		// the same chooser with no start file: no name comes back from the call before
		assertNull(inDialog(jfc, () -> CL_OptionOpenPane.showOpenDialogFile((JFrame) null, jfc, "Open", "Open", null),
			() -> jfc.setFileFilter(doc)));
	}

	@Test
	void theChooseDialogForgetsItsEarlierCallsWhenItsChooserIsUsedAgain() throws Exception
	{
		JFileChooser jfc = new JFileChooser();
		CL_Filter txt = new CL_Filter("txt", "txt - Document Text");
		CL_Filter pdf = new CL_Filter("pdf", "pdf - Document Acrobat Reader PDF");
		File a = new File(m_dir, "a.txt");
		File b = new File(m_dir, "b.pdf");
		Files.writeString(a.toPath(), "a");
		Files.writeString(b.toPath(), "b");

		inDialog(jfc, () -> CL_OptionOpenPane.showOpenDialogFileOrDirectoryWithFilters((JFrame) null, jfc, new ArrayList<CL_Filter>(List.of(txt)), "Choose", "Choose", a), () -> {});
		// The second call starts at b.pdf and the user picks the txt filter, so the name must be
		// b.txt rather than a.txt.
		File chosen = inDialog(jfc, () -> CL_OptionOpenPane.showOpenDialogFileOrDirectoryWithFilters((JFrame) null, jfc, new ArrayList<CL_Filter>(List.of(pdf)), "Choose", "Choose", b),
			() -> jfc.setFileFilter(txt));
		// the start file of this call takes the extension, not the one of the call before
		assertEquals("b.txt", chosen.getName());
	}

	@Test
	void anImageFilterGetsThePreviewWhateverTheCurrentFilter() throws Exception
	{
		JFileChooser jfc = new JFileChooser();
		CL_Filter png = new CL_Filter("png", "png - Image PNG");
		jfc.setFileFilter(new CL_Filter("html", "html - Document HTML"));

		// The html filter set beforehand must not stop the png filter from getting the preview
		// accessory.
		inDialog(jfc, () -> CL_OptionOpenPane.showOpenDialogFileWithFilter((JFrame) null, jfc, png, "Open", "Open", null), () -> {});
		assertTrue(jfc.getAccessory() instanceof CL_ImagePreview);
		assertEquals(png, jfc.getFileFilter());
	}
}
