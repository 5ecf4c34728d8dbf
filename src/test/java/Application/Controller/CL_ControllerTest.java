/*
 * Drives extraction in the main window from end to end. Each test writes documents into a
 * temporary folder and stores the folder or file and the options as parameters. It then builds a
 * controller, clicks the extract button and reads the result file from the Temp folder. The cases
 * cover sorting and removing duplicates across text, HTML, PDF and Word files, grouping by file
 * name, the ten-address limit without a licence, a typed separator, password-protected PDFs, no
 * results and an unreadable file.
 */
package Application.Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Parameters;

import Util.CL_Path;
import Util.CL_TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CL_ControllerTest {

	/**
	 * The result file sits under the working directory. It is deleted before each test, so a test
	 * that expects no list can check that the file does not exist.
	 */
	private static final File RESULT = new File(CL_Path.getDefault() + "Temp/LIST_OF_EXTRACTED_E-MAILS_FROM_DOCUMENT.TXT");

	@TempDir Path m_dir;

	@BeforeEach
	void freshInstall() throws Exception
	{
		CL_TestSupport.freshInstall();
		RESULT.delete();
	}

	@AfterEach
	void close()
	{
		CL_TestSupport.closeWindows();
	}

	/**
	 * The controller picks up its folder, separator and file-name option from these parameters
	 * when it is built, so they are set first. Null stands where the application passes itself.
	 */
	private CL_Controller controller(File _fileDOC, String _sArobase, boolean _isFilenames)
	{
		CL_Parameters.set("DIRECTORY", _fileDOC.getPath());
		CL_Parameters.set("AROBASE", _sArobase);
		CL_Parameters.set("LOG_FILENAMES", "" + _isFilenames);
		return new CL_Controller(null);
	}

	/**
	 * Finds the button whose action is named text 7 and returns the messages collected by
	 * CL_TestSupport.messages while it is clicked. An empty list means no message box appeared.
	 */
	private static List<String> scan(CL_Controller _controller) throws Exception
	{
		for (JButton button : CL_TestSupport.components(_controller, JButton.class))
			if (CL_TestSupport.text(7).equals(button.getAction().getValue(Action.NAME)))
				return CL_TestSupport.messages(button::doClick);
		throw new AssertionError("no extract button");
	}

	private static String result() throws Exception
	{
		return Files.readString(RESULT.toPath(), StandardCharsets.UTF_8);
	}

	/**
	 * The expected trailer of every list is a blank line, a row of 119 stars, a star followed by
	 * text 16, and another row of stars.
	 */
	private static String notice()
	{
		String stars = "*".repeat(119) + "\n";
		return "\n" + stars + "*" + CL_TestSupport.text(16) + "\n" + stars;
	}

	private File write(String _sName, String _sText) throws Exception
	{
		File file = m_dir.resolve(_sName).toFile();
		// Creates sub-folders such as sub/ so that nested names can be written.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), _sText, StandardCharsets.UTF_8);
		return file;
	}

	/**
	 * Builds a one-page PDF with the text in 12-point Helvetica.
	 */
	private File pdf(String _sName, String _sText, String _sPassword) throws Exception
	{
		File file = m_dir.resolve(_sName).toFile();
		try (PDDocument document = new PDDocument())
		{
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream stream = new PDPageContentStream(document, page))
			{
				stream.beginText();
				stream.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
				stream.newLineAtOffset(50, 700);
				stream.showText(_sText);
				stream.endText();
			}
			// A non-null password serves as both owner and user password, so the saved file is
			// encrypted.
			if (_sPassword != null)
				document.protect(new StandardProtectionPolicy(_sPassword, _sPassword, new AccessPermission()));
			document.save(file);
		}
		return file;
	}

	@Test
	void extractsASortedListWithoutDuplicatesFromAFolderAndItsSubFolders() throws Exception
	{
		// amy appears twice here and once more in sub/b.html, yet the expected list holds her
		// once, in sorted order.
		write("a.txt", "Write to zed@mail.com or amy@mail.com, again amy@mail.com");
		write("sub/b.html", "<html><body><p>bob@site.org</p><p>amy@mail.com</p></body></html>");
		// The address in .hidden.txt is absent from the expected result.
		write(".hidden.txt", "hidden@mail.com");
		pdf("d.pdf", "Contact dan@firm.net", null);
		try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(m_dir.resolve("sub/c.docx").toFile()))
		{
			document.createParagraph().createRun().setText("Mail carl@firm.net today");
			document.write(out);
		}

		// A successful extraction shows no message box.
		assertEquals(List.of(), scan(controller(m_dir.toFile(), "@", false)));
		assertEquals("amy@mail.com\nbob@site.org\ncarl@firm.net\ndan@firm.net\nzed@mail.com\n" + notice(), result());
	}

	@Test
	void readsTheWholeTextOfALongDocument() throws Exception
	{
		// Some 144,000 characters separate the two addresses, so the last one is found only if the
		// whole text is read.
		File file = write("long.txt", "first@mail.com " + "lorem ipsum ".repeat(12000) + "last@mail.com");

		assertEquals(List.of(), scan(controller(file, "@", false)));
		assertEquals("first@mail.com\nlast@mail.com\n" + notice(), result());
	}

	@Test
	void groupsTheAddressesUnderTheNameOfEachFile() throws Exception
	{
		File x = write("x.txt", "b@xx.com a@xx.com b@xx.com");
		File y = write("y.txt", "c@yy.com");

		scan(controller(m_dir.toFile(), "@", true));
		// With the file-name option on, each file gets a header line, a blank line, its sorted
		// addresses and another blank line.
		assertTrue(result().contains("===== " + x.getPath() + " =====\n\na@xx.com\nb@xx.com\n\n"));
		assertTrue(result().contains("===== " + y.getPath() + " =====\n\nc@yy.com\n\n"));
	}

	@Test
	void listsOnlyTheFirstTenAddressesWithoutALicence() throws Exception
	{
		StringBuilder sb = new StringBuilder();
		// The addresses are written from user12 down to user01. The ten expected ones are
		// therefore the lowest after sorting, not the first ten in the file.
		for (int i = 12; i > 0; i--)
			sb.append(String.format("user%02d@domain.com ", i));
		File file = write("many.txt", sb.toString());

		scan(controller(file, "@", false));
		StringBuilder expected = new StringBuilder();
		for (int i = 1; i <= 10; i++)
			expected.append(String.format("user%02d@domain.com\n", i));
		// Without a licence only ten of the twelve addresses are written, and the notice still
		// follows them.
		assertEquals(expected + notice(), result());
	}

	@Test
	void usesTheSeparatorTypedInTheFieldAndKeepsIt() throws Exception
	{
		CL_Controller controller = controller(write("at.txt", "name[at]example.com and other@example.com"), "@", false);
		// The typed separator takes the place of the "@" stored by controller().
		CL_TestSupport.components(controller, JTextField.class).get(0).setText("[at]");
		CL_TestSupport.components(controller, JCheckBox.class).get(0).setSelected(true);

		scan(controller);
		assertTrue(result().contains("\n\nname[at]example.com\n\n"));
		// Only addresses using the typed separator are found; "@" no longer matches.
		assertFalse(result().contains("other@example.com"));

		// A new controller, built without setting any parameters, shows the separator and check
		// box used in the last extraction.
		CL_Controller restarted = new CL_Controller(null);
		assertEquals("[at]", CL_TestSupport.components(restarted, JTextField.class).get(0).getText());
		assertTrue(CL_TestSupport.components(restarted, JCheckBox.class).get(0).isSelected());
	}

	@Test
	void readsAPasswordProtectedPdfWithThePasswordTypedInTheTable() throws Exception
	{
		File file = pdf("secret.pdf", "Secret sam@vault.org", "s3cret");
		CL_Controller controller = controller(file, "@", false);
		JTable table = CL_TestSupport.components(controller, JTable.class).get(0);

		// The first scan cannot open the PDF. It reports text 6 and lists the file in the table
		// with a placeholder password.
		assertEquals(List.of(CL_TestSupport.text(6)), scan(controller));
		assertEquals(1, table.getRowCount());
		assertEquals(file.getPath(), table.getValueAt(0, 0));
		assertEquals("???????", table.getValueAt(0, 1));

		// typed into the cell, and Extract clicked while it is still being edited
		table.editCellAt(0, 1);
		((JTextField) table.getEditorComponent()).setText("s3cret");
		// Extract is clicked while the cell editor still holds the password, so the value must be
		// taken from the open editor.
		scan(controller);
		assertTrue(result().startsWith("sam@vault.org\n"));

		// A wrong password leaves the row in place and resets its cell to the placeholder.
		table.setValueAt("wrong", 0, 1);
		scan(controller);
		assertEquals(1, table.getRowCount());
		assertEquals("???????", table.getValueAt(0, 1));
	}

	@Test
	void saysSoAndWritesNoListWhenNothingIsFound() throws Exception
	{
		// Text 6 is the only message, and no result file is created.
		assertEquals(List.of(CL_TestSupport.text(6)), scan(controller(write("none.txt", "no address here"), "@", false)));
		assertFalse(RESULT.exists());
	}

	@Test
	void reportsAFileThatCannotBeReadAndGoesOn() throws Exception
	{
		write("broken.pdf", "%PDF-1.4 broken");
		write("good.txt", "good@mail.com");

		// The broken PDF gives exactly one message, and the good file is still processed.
		assertEquals(1, scan(controller(m_dir.toFile(), "@", false)).size());
		assertTrue(result().startsWith("good@mail.com\n"));
	}
}
