package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

public class CL_Licence implements CL_Constants {
	
	/**
	 * 	Compute the activation code using the user number.
	 * 	If the activation code equals the parameter code, acomplish "true", "false" otherwise.
	 *
	 *	@param _user - user number.
	 *	@param _code - activation code.
	 * 	@return boolean.
	 */
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code)
	{
		//compute activation code with user number.
		int w = 0;
		String strCodeEntered= "";
		
		int intCodeEntered1= 0;
		int intCodeEntered2= 0;
		int intCodeEntered3= 0;
		int intCodeEntered4= 0;
		
		if (_user.length() > 10){
			
			for (int i = 0; i < _user.length(); i++ )
			{
				char c = _user.charAt( i );
				w=c;
				intCodeEntered1 = intCodeEntered1 + ((w % 4)*5)+53;
			}
			for (int i = 0; i < _user.length(); i++ )
			{
				char c = _user.charAt( i );
				w = c;
				intCodeEntered2 = intCodeEntered2 + ((w % 7)*3)+47;
			}
			for (int i = 0; i < _user.length(); i++ )
			{
				char c = _user.charAt( i );
				w=c;
				intCodeEntered3 = intCodeEntered3 + ((w % 2)*9)+96;
			}
			for (int i = 0; i < _user.length(); i++ )
			{
				char c = _user.charAt( i );
				w=c;
				intCodeEntered4 = intCodeEntered4 + ((w % 6)*8)+68;
			}
			
			strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
		
		strCodeEntered=CL_ABC.convert(strCodeEntered);
		
		String strCode = new StringBuilder().append(_code).toString();
				
		if (strCode.equals(strCodeEntered))
		{
			if(!_user.startsWith("DE")){
				//INIT TRYS OF REGISTRATION KEY
				CL_Parameters.set("TRYS", "true");
				
				CL_Registry.blockPirate(); //BLOCK 
				
				if (_licenceDlg != null)
					_licenceDlg.setVisible(false);
				
				CL_PiratesDlg piratesDlg = new CL_PiratesDlg();		
				piratesDlg.setVisible(true);
				piratesDlg.update(piratesDlg.getGraphics());
				
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e) { }

				piratesDlg.setVisible(false);
				
				System.exit(0);
			}
				return true;
		}
		else 
			return false;
		}
		else 
			return false;
	
	}
}
