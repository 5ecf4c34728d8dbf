package Application.Model;

import java.util.prefs.Preferences;

/**
 * 	Parameters of the application, kept between runs with java.util.prefs.
 */
public class CL_Parameters {

	public static String get(String _sKey)
	{
		return Preferences.userRoot().get(_sKey, "");
	}

	public static void set(String _sKey, String _sValue)
	{
		Preferences.userRoot().put(_sKey, _sValue);
	}
}
