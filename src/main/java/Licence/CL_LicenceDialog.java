/*
 * Shows a dialog where the user enters a user number and an activation code, with a trial button
 * and a save button. The dialog is built hidden. start() then either shows the main controller
 * window directly for a registered user, or shows this dialog, first opening web pages at certain
 * trial counts or when the pirate flag is set. actionPerformed handles the two buttons. The trial
 * button continues to the main window unless the trial is used up. The save button checks the code
 * with CL_Licence, installs it through CL_IP, and uses CL_IP's count and limit to decide between
 * storing the keys and exiting.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 	This class inherits from JDialog to ask user number and activation code.
 */
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants{
	
	private static final long serialVersionUID = 8774626589910221950L;
	
	//UI Components
	private JButton m_btnDemo = null;
	private JButton m_btnSave = null;
	private JTextField m_TxtUser = null;
	private JTextField m_TxtCode = null;

	//properties
	private CL_Controller m_controller = null;
	/**
	 * Holds this dialog so actionPerformed can pass it to controlLicence, which hides it before
	 * that method's own exit path.
	 */
	private CL_LicenceDialog m_licenceDialog = null;
	
	/**
	 * 	Creates licence dialog and UI components.
	 * 
	 * 	@param _controller - Controller of application.
	 */
	public CL_LicenceDialog(CL_Controller _controller){

		//set the font
		this.setFont(FONT_ARIAL_PLAIN_13);
		
		this.setTitle(CL_Translations.translateByID(23, CL_Application.m_sLang));
		
		//set the icon image in the upper left corner
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));

		// Must run before verifyKEYS at the trial button below: verifyKEYS parses the stored start
		// day and year, and on a first run those are empty until this call stores them.
		CL_Registry.insertKEYS();

		//attributes
		m_controller = _controller;
		m_licenceDialog = this;

		//INSERT TOP PANEL FOR INSERTING activation data
		JPanel LicencePane = new JPanel();
		// Two rows of label plus field, with 3-pixel gaps between cells.
		LicencePane.setLayout(new GridLayout(2,2,3,3));
		LicencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(24, CL_Application.m_sLang)));
		LicencePane.add(m_TxtUser=CL_AWT.createTextField300L());	
		LicencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(25, CL_Application.m_sLang)));
		LicencePane.add(m_TxtCode=CL_AWT.createTextField300L());
		
		getContentPane().add(LicencePane, BorderLayout.CENTER);

		//INSERT BUTTON DEMO
		JPanel pnlS= new JPanel();
		// The label starts with the remaining trial days from verifyKEYS, for example "20 "
		// followed by translated text 26. Reading it can also store the expiry block once no days
		// are left.
		pnlS.add(m_btnDemo = CL_AWT.createButton200(this,CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(26, CL_Application.m_sLang)));
		
		//INSERT BUTTON SAVE IN BOTTOM PANEL
		pnlS.add(m_btnSave = CL_AWT.createButton200(this,CL_Translations.translateByID(12, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		//recibe los eventos de cerrar Window
		addWindowListener(new WindowHandler());
		
		//SE UBICA EN EL CENTRO DE LA PANTALLA
		pack();
		// The dialog is packed, centred and left hidden; start() decides whether it is shown.
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(false);
		
	}
	
	//cerrar la aplicacion
	class WindowHandler extends WindowAdapter
	{
		/**
		 * 	Invoked when the window is being closed.
		 * 
		 * 	@param e WindowEvent
		 */
		public void windowClosing(WindowEvent e)
		{
			// Closing the dialog ends the whole process instead of continuing to the main window.
			System.exit(0);
		}
	}
	
	/**
	 * 	This method start application.
	 */
	public void start(){
	
		// The pirate flag is checked first. Once blockPirate sets it, only a successful save,
		// through unblockPirate, clears it.
		if (!CL_Registry.isPirate()){
			// Registered users go straight to the main window and never see this dialog.
			if(CL_RegistryUser.verifyKEYS()) //really use the package
				m_controller.setVisible(true);
			else {
				
				// Pages open only when the remaining days are 0, 10, 20 or 30. For example, 20
				// opens them but 17 does not. Each verifyKEYS call recomputes the value from the
				// stored date.
				if (CL_Registry.verifyKEYS() >= 0 && CL_Registry.verifyKEYS() < 31 && CL_Registry.verifyKEYS() % 10 == 0){
					if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
					    // IO and URI errors are swallowed so that a failed browser launch still
					    // leads to the dialog being shown.
					    try {

							Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" +CL_Application.m_sLang ));
							
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-docemail/docemail.aspx?LANGUAGE=" +CL_Application.m_sLang ));							
							
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" +CL_Application.m_sLang ));							

							Desktop.getDesktop().browse(new URI("https://e-support.vendor.example/e-commerce-e-support/e-commerce-e-support.aspx?LANGUAGE=" +CL_Application.m_sLang ));														

							Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=DE&LANGUAGE=" +CL_Application.m_sLang ));
							
						    }catch (IOException e){ } catch (URISyntaxException e) { }    
					}
				}			
				// In trial mode the dialog is shown whether or not pages were opened.
				setVisible(true);	
			}	
		}
		else{ //PIRATE KEY IS BLOCKED
			if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
			    try {

				Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" +CL_Application.m_sLang ));							
				
				Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-docemail/docemail.aspx?LANGUAGE=" +CL_Application.m_sLang ));							
				
				Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" +CL_Application.m_sLang ));
				
				Desktop.getDesktop().browse(new URI("https://e-support.vendor.example/e-commerce-e-support/e-commerce-e-support.aspx?LANGUAGE=" +CL_Application.m_sLang ));														

				Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=DE&LANGUAGE=" +CL_Application.m_sLang ));							
				
				} catch (IOException e){ } catch (URISyntaxException e) { }    
			}		
			// The pirate state shows message 50 and then still offers the dialog, so a valid code
			// can clear the flag.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(50, CL_Application.m_sLang)),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
			setVisible(true);				
		}
	}
	
	
	
	/**
	 * 	Invoked when an action occurs.
	 * 
	 *  @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e){
		
		//control to start application
		if (e.getSource() == m_btnDemo) {
			setVisible(false);
			
			// Zero days, whether expired or already blocked, ends the application after message
			// 48. Otherwise the main window opens.
			if(CL_Registry.verifyKEYS() == 0){
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(48, CL_Application.m_sLang)),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			m_controller.setVisible(true);
			
		}
		//control to save user number and activation code
		else if (e.getSource() == m_btnSave) {
			
			// The trimmed text is written back so that controlLicence, CL_IP.install and the
			// stored keys all receive the same values.
			m_TxtUser.setText(m_TxtUser.getText().trim());
			m_TxtCode.setText(m_TxtCode.getText().trim());
			
			// If either field is empty the click does nothing and the dialog stays open.
			if(m_TxtUser.getText().equals("") || m_TxtCode.getText().equals("")){ 
				return;
			}
			// controlLicence returns true only for a matching code on a user number longer than 10
			// characters, so the substring(2,4) calls below always have enough characters. For a
			// matching number not starting with "DE", it exits the process itself instead of
			// returning.
			if (CL_Licence.controlLicence(m_licenceDialog, m_TxtUser.getText(), m_TxtCode.getText()))//INSERTING USER KEYS
			{
				CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());
				// These two count values from CL_IP each end the application. 999999 shows message
				// 51 together with the activation site address.
				if((CL_IP.getCount())==999999){
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(51, CL_Application.m_sLang) + " [https://activation.vendor.example/]"),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}
				if((CL_IP.getCount())==9999){//INVALID activation code
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(27, CL_Application.m_sLang)),"DocEmail",JOptionPane.ERROR_MESSAGE);
					System.exit(0);
				}
				//user ids with SI or EN after the first two characters are checked against the maximum from CL_IP
				if((!(m_TxtUser.getText().substring(2,4).equals("SI")) &&
						!(m_TxtUser.getText().substring(2,4).equals("EN"))))
				{
					// The limit is read from the user number between index 2 and the first hyphen.
					// For "DE25-ABCDEFG" the limit is 25, so a count from 1 to 25 is accepted and
					// anything else exits.
					if(((CL_IP.getCount())>0) && ((CL_IP.getCount())<=(Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-")))))){//VALID activation code
						CL_RegistryUser.insertKEYS(m_TxtUser.getText(),m_TxtCode.getText());// save data
						
						CL_Registry.unblockPirate();
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(46, CL_Application.m_sLang)),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
						// This message shows the remaining installs as limit minus count, for
						// example 25 - 3 = 22.
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(55, CL_Application.m_sLang) + " "+(Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-")))-CL_IP.getCount())),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(57, CL_Application.m_sLang)),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
						setVisible(false);
						m_controller.setVisible(true);//MAIN WINDOW IS SHOWN
					}
					else{
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(56, CL_Application.m_sLang)),"DocEmail",JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}		
				}
				else{
					// For SI or EN numbers the limit comes from CL_IP.getMax rather than the user
					// number, and a max of 9999 is rejected.
					if((CL_IP.getMax())==9999){//INVALID activation code
						CL_OptionPane.showMessageDialog((JFrame) null,(Object) CL_AWT.createLabel(CL_Translations.translateByID(27, CL_Application.m_sLang)),"DocEmail",JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					if(CL_IP.getCount()<=CL_IP.getMax()){//VALID activation code
						CL_RegistryUser.insertKEYS(m_TxtUser.getText(),m_TxtCode.getText());// save data
						
						CL_Registry.unblockPirate();
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(46, CL_Application.m_sLang)),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
						// The count and limit are shown as a fraction, for example "3/10".
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(59, CL_Application.m_sLang) + " "+ CL_IP.getCount() +"/" + CL_IP.getMax()),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
						setVisible(false);
						m_controller.setVisible(true);//MAIN WINDOW IS SHOWN
					}
					else{
						// The rejection message includes both values, for example "[11 > 10]".
						CL_OptionPane.showMessageDialog((JFrame) null,(Object) CL_AWT.createLabel(CL_Translations.translateByID(56, CL_Application.m_sLang) + " [" + CL_IP.getCount() +" > " +CL_IP.getMax() +"]"),"DocEmail",JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
				}
			}
			else{//DO NOT INSERT INFORMATION SAVED IN WINDOWS WHILE ACTIVATION CODE IS NOT VALID
				// On a mismatch nothing is stored and the dialog stays open for another try.
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(47, CL_Application.m_sLang)),"DocEmail",JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}		
}
