package Upgrade;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class CL_HTTPGetFile
{
	/**
	 * 	Downloads address into localFileName.
	 *
	 * 	@return boolean - true when the file was saved, false otherwise.
	 */
	public static boolean getFile(String address, String localFileName)
	{
		try (InputStream in = new URL(address).openConnection().getInputStream();
			OutputStream bos = new BufferedOutputStream(new FileOutputStream(localFileName)))
		{
			in.transferTo(bos);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
