/*
 * Exercises licensing from a fresh install. It covers the demo and save buttons of the licence
 * dialog, keys refused by CL_Licence.controlLicence, and the trial day count and block kept by
 * CL_Registry in user preferences. It also covers the message shown at start for a blocked key.
 * Each test gets a new controller and licence dialog and closes all windows afterwards.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Controller.CL_Controller;

import Util.CL_TestSupport;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CL_LicenceDialogTest {

	private CL_Controller m_controller = null;
	private CL_LicenceDialog m_dialog = null;

	@BeforeEach
	void freshInstall() throws Exception
	{
		CL_TestSupport.freshInstall();
		m_controller = new CL_Controller(null);
		m_dialog = new CL_LicenceDialog(m_controller);
	}

	@AfterEach
	void close()
	{
		CL_TestSupport.closeWindows();
	}

	/**
	 * Buttons are taken by position: index 0 is clicked to open the demo and index 1 to save the
	 * keys.
	 */
	private JButton button(int _iIndex)
	{
		return CL_TestSupport.components(m_dialog, JButton.class).get(_iIndex);
	}

	/**
	 * Types the user number and the code into the first two text fields, clicks save and returns
	 * the messages shown.
	 */
	private List<String> save(String _user, String _code) throws Exception
	{
		CL_TestSupport.components(m_dialog, JTextField.class).get(0).setText(_user);
		CL_TestSupport.components(m_dialog, JTextField.class).get(1).setText(_code);
		return CL_TestSupport.messages(button(1)::doClick);
	}

	@Test
	void theDemoButtonOpensTheMainWindowDuringTheTrial()
	{
		m_dialog.setVisible(true);
		button(0).doClick();
		assertFalse(m_dialog.isVisible());
		assertTrue(m_controller.isVisible());
	}

	@Test
	void saveRefusesAWrongCodeAndIgnoresAnEmptyField() throws Exception
	{
		m_dialog.setVisible(true);
		// A blank code produces no message at all.
		assertEquals(List.of(), save("DE1234-567890", "   "));
		// A well-formed but wrong code gives message 47, and the dialog stays open while the main
		// window stays hidden.
		assertEquals(List.of(CL_TestSupport.text(47)), save("DE1234-567890", "ABC-DEF-GHI-JAB"));
		assertTrue(m_dialog.isVisible());
		assertFalse(m_controller.isVisible());
	}

	@Test
	void controlLicenceRefusesAShortUserNumberAndAWrongCode()
	{
		assertFalse(CL_Licence.controlLicence(null, "DE12-34", "ABC-DEF-GHI-JAB"));
		assertFalse(CL_Licence.controlLicence(null, "DE1234-567890", "ABC-DEF-GHI-JAB"));
		// With no keys stored after a fresh install, verifyKEYS reports no licence.
		assertFalse(CL_RegistryUser.verifyKEYS());
	}

	@Test
	void theTrialCountsItsDaysThenBlocks()
	{
		Preferences p = Preferences.userRoot();
		int iToday = new GregorianCalendar().get(Calendar.DAY_OF_YEAR);

		// DEKEY holds a day of the year; one day before today leaves 29 of the 30 days.
		p.put("DEKEY", "" + (iToday - 1));
		assertEquals(29, CL_Registry.verifyKEYS());

		// Thirty-one days ago is past the trial, so 0 days remain and DEOKKEY becomes BLOCK.
		p.put("DEKEY", "" + (iToday - 31));
		assertEquals(0, CL_Registry.verifyKEYS());
		assertEquals("BLOCK", p.get("DEOKKEY", ""));
	}

	@Test
	void aBlockedKeyIsToldAtTheStartBeforeTheDialog() throws Exception
	{
		CL_Registry.blockPirate();
		// start shows message 50 first, and the dialog is still showing afterwards.
		assertEquals(List.of(CL_TestSupport.text(50)), CL_TestSupport.messages(m_dialog::start));
		assertTrue(m_dialog.isVisible());
	}
}
