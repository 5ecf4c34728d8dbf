package Constants;

import Util.CL_Path;

import java.awt.Font;

/**
 * 	Constants shared by the classes of the application.
 */
public interface CL_Constants {

	Font FONT_ARIAL_PLAIN_13 = new Font("Arial", Font.PLAIN, 13);
	Font FONT_ARIAL_BOLD_16  = new Font("Arial", Font.BOLD,  16);
	Font FONT_ARIAL_PLAIN_62 = new Font("Arial", Font.PLAIN, 62);

	// where the downloaded version file lands
	String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/docemail.txt";
}
