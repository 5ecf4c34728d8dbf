package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT2;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 	This class inherits from JDialog to show the name and the version of the program.
 */
public class CL_AboutDialog extends JDialog implements CL_Constants {

	private static final long serialVersionUID = 1L;

	public CL_AboutDialog()
	{
		setTitle(CL_Translations.translateByID(13, CL_Application.m_sLang));
		setModal(true);
		setResizable(false);
	}

	/**
	 * 	Fills the dialog before each show.
	 */
	public void initialize()
	{
		JPanel pnlAbout = new JPanel(new GridLayout(2, 1, 5, 5));
		pnlAbout.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
		pnlAbout.add(CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.MAGENTA, 0, 0, "DocEmail"));
		pnlAbout.add(CL_AWT2.createLabel(FONT_ARIAL_PLAIN_13, Color.BLACK, 0, 0, "Version 2024.0.0"));
		setContentPane(pnlAbout);
		pack();
		setLocationRelativeTo(null);
	}
}
