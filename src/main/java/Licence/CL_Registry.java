/*
 * Keeps licence state in the user-root Preferences node. It stores a trial start date once, counts
 * the days left of a 30-day trial, and keeps string flags for pirate and HTTP blocking. Once the
 * trial runs out, verifyKEYS writes a permanent block marker.
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants {
	
	
	public static void insertKEYS(){

		GregorianCalendar calendar = new GregorianCalendar();
		
		Preferences p = Preferences.userRoot();
		
		// registered day
		if (p.get("DEKEY","").equals(""))
			p.put("DEKEY", new StringBuilder().append(calendar.get(Calendar.DAY_OF_YEAR)).toString());	
		
		if (p.get("DEYEARKEY","").equals(""))
			p.put("DEYEARKEY", new StringBuilder().append(calendar.get(Calendar.YEAR)).toString());	
	}
	
	
	public static int verifyKEYS(){
		
		GregorianCalendar calendar = new GregorianCalendar();
		
		// now date
		int NowDay = 0;
		
		// registered date
		Preferences p = Preferences.userRoot();
		
		NowDay = calendar.get(Calendar.DAY_OF_YEAR);
	
		// After expiry this always returns 0 without any date arithmetic.
		if(p.get("DEOKKEY","").equals("BLOCK"))
			return 0;
		
		// Same-year case: with a start on day 100 and today being day 110, 100 - 110 + 30 = 20
		// days are returned.
		if (calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("DEYEARKEY","")) && Integer.parseInt(p.get("DEKEY","")) - NowDay + 30  > 0){ //FIRST
			return 30 - NowDay + Integer.parseInt(p.get("DEKEY",""));
		}
		else if(calendar.get(Calendar.YEAR) > Integer.parseInt(p.get("DEYEARKEY","")) && Integer.parseInt(p.get("DEKEY","")) - (NowDay+365) + 30  > 0) //SECOND
		{
			return 30 - (NowDay+365) + Integer.parseInt(p.get("DEKEY",""));
		}
		// This is reached when neither case leaves days. The marker keeps later calls at 0.
		p.put("DEOKKEY", "BLOCK");
		return 0;
	}
	

	public static boolean isPirate(){
		
		Preferences p = Preferences.userRoot();
		
		if (p.get("DEPIRATEKEY","").equals("BLOCK"))
			return true;
		return false;
	}
	
	
	public static void unblockPirate(){
		
		Preferences p = Preferences.userRoot();	
		p.put("DEPIRATEKEY", "OK");
	}
	
	
	public static void blockPirate(){
		
		Preferences p = Preferences.userRoot();	
		p.put("DEPIRATEKEY", "BLOCK");
	}
	
	/**
	 * The HTTP flag is set, cleared and read through its own key, independent of the pirate and
	 * trial keys.
	 */
	public static void blockHTTP(){
		
		Preferences p = Preferences.userRoot();	
		p.put("DEHTTPKEY", "BLOCK");
	}

	
	public static void unblockHTTP(){
		
		Preferences p = Preferences.userRoot();	
		p.put("DEHTTPKEY", "OK");
	}
	
	
	public static boolean isBlockHTTP(){
		
		Preferences p = Preferences.userRoot();	
		if (p.get("DEHTTPKEY","").equals("BLOCK"))
			return true;
		return false;
	}
	
}
