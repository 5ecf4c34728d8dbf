package Application.View;

import Util.CL_AWT;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 	The bar at the bottom of the main window.
 */
public class CL_StatusBar extends JPanel {

	private static final long serialVersionUID = 1L;

	public CL_StatusBar()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBorder(BorderFactory.createLoweredBevelBorder());
		add(CL_AWT.createLabel("DocEmail 2024.0.0"));
	}
}
