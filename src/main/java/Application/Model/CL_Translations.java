/*
 * Looks up a text by number and language. On the first request for a language it loads that
 * language's resource file and caches it. The method is synchronized, so concurrent first calls
 * share a single load.
 */
package Application.Model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 	Texts of the application, read from one UTF-8 file per language (translations_EN.txt,
 * 	translations_FR.txt), one "id=text" line each.
 */
public class CL_Translations {

	private static final Map<String, Map<Integer, String>> m_mapTexts = new HashMap<String, Map<Integer, String>>();

	public static synchronized String translateByID(int _iID, String _sLang)
	{
		Map<Integer, String> mapLang = m_mapTexts.get(_sLang);
		if (mapLang == null)
		{
			mapLang = new HashMap<Integer, String>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(CL_Translations.class.getResourceAsStream("translations_" + _sLang + ".txt"), StandardCharsets.UTF_8)))
			{
				String sLine;
				while ((sLine = reader.readLine()) != null)
				{
					int i = sLine.indexOf('=');
					// A line needs at least one character before its first '='. The text keeps
					// everything after that '=', including any later '=', without trimming; for
					// example "13 = About" maps 13 to " About".
					if (i > 0)
						mapLang.put(Integer.valueOf(sLine.substring(0, i).trim()), sLine.substring(i + 1));
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// The map is cached even when reading stopped on an IOException, so later calls return
			// what was read and null for the rest.
			m_mapTexts.put(_sLang, mapLang);
		}
		// An id missing from the file gives null.
		return mapLang.get(_iID);
	}
}
