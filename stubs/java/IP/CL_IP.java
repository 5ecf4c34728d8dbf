package IP;

/**
 * 	STAND-IN for the activation (licence) server, which cannot be had here. It always refuses:
 * 	install records nothing and both counts answer 9999 (invalid activation code).
 */
public class CL_IP {

	public static void install(String _user, String _code)
	{
	}

	public static int getCount()
	{
		return 9999;
	}

	public static int getMax()
	{
		return 9999;
	}
}
