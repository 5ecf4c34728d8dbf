package Licence;

import java.util.prefs.Preferences;

/**
 * 	The user number and the activation code stored with java.util.prefs, like CL_Registry.
 */
public class CL_RegistryUser {

	public static boolean isLicenceOK = false;

	/**
	 * 	Checks the stored user number and activation code.
	 *
	 * 	@return boolean - true when they make a licence.
	 */
	public static boolean verifyKEYS(){

		Preferences p = Preferences.userRoot();

		isLicenceOK = CL_Licence.controlLicence(null, p.get("DEUSERKEY", ""), p.get("DECODEKEY", ""));
		return isLicenceOK;
	}


	public static void insertKEYS(String _user, String _code){

		Preferences p = Preferences.userRoot();
		p.put("DEUSERKEY", _user);
		p.put("DECODEKEY", _code);
		isLicenceOK = true;
	}
}
