/*
 * Accessory component for a JFileChooser. It listens for selected-file changes, reads the new file
 * with ImageIO, keeps a scaled icon and paints that icon centred in its 100×100 area. Folders,
 * null selections and files ImageIO cannot decode leave the area empty.
 */
package Util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * 	Accessory of a file chooser: a small thumbnail of the selected file when it is an image,
 * 	redrawn when the selection changes.
 */
public class CL_ImagePreview extends JComponent implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private ImageIcon m_thumbnail = null;

	public CL_ImagePreview(JFileChooser _jfc)
	{
		setPreferredSize(new Dimension(100, 100));
		_jfc.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		// The thumbnail is cleared first, so a failed read or a non-image file removes the
		// previous one instead of keeping it.
		m_thumbnail = null;
		File file = (File) e.getNewValue();
		if ((file != null) && file.isFile())
		{
			try
			{
				BufferedImage image = ImageIO.read(file);
				// ImageIO.read gives null when no reader knows the format. A -1 size keeps the
				// aspect ratio, so a 300×150 image becomes 90×45, while an image already smaller
				// than 90 keeps its size.
				if (image != null)
				{
					// the longer side is brought down to 90 pixels
					if (image.getWidth() >= image.getHeight())
						m_thumbnail = new ImageIcon(image.getScaledInstance(Math.min(90, image.getWidth()), -1, Image.SCALE_SMOOTH));
					else
						m_thumbnail = new ImageIcon(image.getScaledInstance(-1, Math.min(90, image.getHeight()), Image.SCALE_SMOOTH));
				}
			}
			catch (IOException ex) {}
		}
		// Repaints in every case, so the area is also cleared when the thumbnail was dropped.
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		// For example, a 90×45 icon in a 100×100 area is drawn at (5, 27).
		if (m_thumbnail != null)
			m_thumbnail.paintIcon(this, g, (getWidth() - m_thumbnail.getIconWidth()) / 2, (getHeight() - m_thumbnail.getIconHeight()) / 2);
	}
}
