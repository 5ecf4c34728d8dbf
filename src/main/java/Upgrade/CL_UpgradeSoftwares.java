package Upgrade;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CL_UpgradeSoftwares
{
	public static String VERSIONUPGRADE = "";

	/**
	 * 	Reads the version on the first line of the downloaded file into VERSIONUPGRADE.
	 *
	 * 	@return boolean - true when it is higher than version, the dot-separated numbers
	 * 	compared one by one.
	 */
	public static boolean versionIsHigher(String path, String version)
	{
		try (BufferedReader reader = new BufferedReader(new FileReader(path)))
		{
			String sLine = reader.readLine();
			VERSIONUPGRADE = (sLine == null) ? "" : sLine.trim();
		}
		catch (IOException e)
		{
			return false;
		}

		String[] sNew = VERSIONUPGRADE.split("\\.");
		String[] sOld = version.split("\\.");
		try
		{
			for (int i = 0; i < Math.max(sNew.length, sOld.length); i++)
			{
				int iNew = (i < sNew.length) ? Integer.parseInt(sNew[i]) : 0;
				int iOld = (i < sOld.length) ? Integer.parseInt(sOld[i]) : 0;
				if (iNew != iOld)
					return iNew > iOld;
			}
		}
		catch (NumberFormatException e) {}
		return false;
	}
}
