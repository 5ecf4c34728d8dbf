package Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

public class CL_AWT2 {

	/**
	 * 	A label in that font and colour. A width or height of 0 keeps the label's own size in
	 * 	that direction.
	 */
	public static JLabel createLabel(Font _font, Color _color, int _iWidth, int _iHeight, String _sText)
	{
		JLabel label = new JLabel(_sText);
		label.setFont(_font);
		label.setForeground(_color);
		Dimension size = label.getPreferredSize();
		label.setPreferredSize(new Dimension(_iWidth == 0 ? size.width : _iWidth, _iHeight == 0 ? size.height : _iHeight));
		return label;
	}
}
