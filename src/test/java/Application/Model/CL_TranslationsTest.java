/*
 * Checks that each listed text id has a non-blank English text and a French text that differs from
 * it.
 */
package Application.Model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class CL_TranslationsTest {

	@Test
	void everyTextIdHasAnEnglishAndADifferentFrenchText()
	{
		// Only these ids are checked; the list has gaps, such as 10, 11 and 14.
		int[] iIDs = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 13, 15, 16, 23, 24, 25, 26, 27, 43, 44, 45, 46, 47, 48, 49, 50, 51, 55, 56, 57, 59, 60, 61, 62 };
		for (int iID : iIDs)
		{
			String sEN = CL_Translations.translateByID(iID, "EN");
			assertNotNull(sEN, "EN " + iID);
			assertFalse(sEN.isBlank(), "EN " + iID);
			// This assertion also passes when the French text is missing, since null differs from
			// the English text.
			assertNotEquals(sEN, CL_Translations.translateByID(iID, "FR"), "FR " + iID);
		}
	}
}
