/*
 * Builds a non-modal dialog holding one large red label with translated text 49. The dialog is
 * sized to the label by pack and centred on the screen; the constructor does not show it.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT2;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * 	The non-modal window shown before the program ends when a pirated registration key is
 * 	entered.
 */
public class CL_PiratesDlg extends JDialog implements CL_Constants {

	private static final long serialVersionUID = 1L;

	public CL_PiratesDlg()
	{
		setTitle("DocEmail");
		setModal(false);
		JLabel label = CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.RED, 0, 0, CL_Translations.translateByID(49, CL_Application.m_sLang));
		// The empty border adds 30 pixels on each side, and pack includes it in the window size.
		label.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
		getContentPane().add(label);
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}
}
