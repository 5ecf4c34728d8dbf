package Util;

import java.util.Random;

public class CL_Servers {

	private static final String[] SERVERS = { "www.updates.example", "updates.example" };

	/**
	 * 	The host name of one of the download servers, picked at random.
	 */
	public static String getRandomServer()
	{
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
