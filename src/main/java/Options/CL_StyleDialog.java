package Options;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 	This class inherits from JDialog to choose the look and feel among the installed ones.
 * 	The choice is applied at once to every open window and saved as parameter STYLE.
 */
public class CL_StyleDialog extends JDialog implements ListSelectionListener, CL_Constants {

	private static final long serialVersionUID = 1L;

	private final LookAndFeelInfo[] m_lafs = UIManager.getInstalledLookAndFeels();
	private JList<String> m_lstStyles = null;

	public CL_StyleDialog()
	{
		setTitle(CL_Translations.translateByID(15, CL_Application.m_sLang));

		String[] sNames = new String[m_lafs.length];
		for (int i = 0; i < m_lafs.length; i++)
			sNames[i] = m_lafs[i].getName();

		m_lstStyles = new JList<String>(sNames);
		m_lstStyles.setFont(FONT_ARIAL_PLAIN_13);
		m_lstStyles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_lstStyles.addListSelectionListener(this);
		getContentPane().add(new JScrollPane(m_lstStyles));

		setSize(300, 200);
		setLocationRelativeTo(null);
	}

	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getValueIsAdjusting() || (m_lstStyles.getSelectedIndex() < 0))
			return;
		String sClassName = m_lafs[m_lstStyles.getSelectedIndex()].getClassName();
		// applied after the list has finished handling its selection, since its own UI is replaced
		SwingUtilities.invokeLater(() -> {
			try
			{
				UIManager.setLookAndFeel(sClassName);
			}
			catch (Exception ex)
			{
				return;
			}
			for (Window window : Window.getWindows())
				SwingUtilities.updateComponentTreeUI(window);
			CL_Parameters.set("STYLE", sClassName);
		});
	}
}
