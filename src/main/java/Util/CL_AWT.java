/*
 * Factory methods that build labels, text fields, buttons and check boxes in the shared 13-point
 * Arial font. The sized variants go through setWidth, which fixes only the preferred width.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * 	Creation of the AWT/Swing components of the application: the number is the preferred
 * 	width in pixels, L = text aligned left, B = bold.
 */
public class CL_AWT implements CL_Constants {

	public static JLabel createLabel(String _sText)
	{
		JLabel label = new JLabel(_sText);
		label.setFont(FONT_ARIAL_PLAIN_13);
		return label;
	}

	/**
	 * For example, createLabel200 gives a label 200 pixels wide at whatever height its font and
	 * text need.
	 */
	public static JLabel createLabel200(String _sText)
	{
		return setWidth(createLabel(_sText), 200);
	}

	public static JLabel createLabel300(String _sText)
	{
		return setWidth(createLabel(_sText), 300);
	}

	/**
	 * The font is set before setWidth so that the preferred height it keeps matches that font.
	 */
	public static JTextField createTextField50()
	{
		JTextField text = new JTextField();
		text.setFont(FONT_ARIAL_PLAIN_13);
		return setWidth(text, 50);
	}

	public static JTextField createTextField300L()
	{
		JTextField text = new JTextField();
		text.setFont(FONT_ARIAL_PLAIN_13);
		text.setHorizontalAlignment(JTextField.LEFT);
		return setWidth(text, 300);
	}

	public static JButton createButton200(ActionListener _listener, String _sText)
	{
		JButton button = new JButton(_sText);
		button.setFont(FONT_ARIAL_PLAIN_13);
		button.addActionListener(_listener);
		return setWidth(button, 200);
	}

	public static JCheckBox createCheckBoxB(String _sText)
	{
		JCheckBox check = new JCheckBox(_sText);
		// deriveFont returns a bold copy and leaves the shared constant unchanged.
		check.setFont(FONT_ARIAL_PLAIN_13.deriveFont(Font.BOLD));
		return check;
	}

	// keeps the component's own height
	private static <T extends JComponent> T setWidth(T _component, int _iWidth)
	{
		// The height is read before the new size is set, so it comes from the component's current
		// font and content. Callers must therefore set the font first, as every creator here does.
		_component.setPreferredSize(new Dimension(_iWidth, _component.getPreferredSize().height));
		return _component;
	}
}
