/*
 * A window that shows a splash image with a version label drawn over it, once the static image and
 * its flag have been set from outside. The focus listener repaints the window whenever it gains or
 * loses focus. positionAtCenter sets the window's size and centers it on the screen.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = -5734243938589578280L;
	
	/**
	 * Both fields are public and static and are set by outside code. paint draws nothing until
	 * imageLoaded is true, so splashImage must be assigned before the flag is set.
	 */
	public static Image splashImage = null;
	public static boolean imageLoaded = false;
	
	public CL_SplashScreen()
	{
		super();

		setTitle("DocEmail");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setUndecorated(false);
		setResizable(false);
		
		addWindowFocusListener(new WindowFocusListener()
		{
			@Override
			public void windowLostFocus(WindowEvent e) 
			{
				repaint();
			}
			
			@Override
			public void windowGainedFocus(WindowEvent e) 
			{
				repaint();
			}
		});
	}
	public void positionAtCenter(int width, int height)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a 1920x1080 screen, a 400x300 window gets x = (1920-400)/2 = 760 and y =
		// (1080-300)/2 = 390.
		setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
	}
	
	public void paint(Graphics g)
	{
		if(imageLoaded == true)
		{
			g.drawImage(splashImage, 0, 0, null);
			// The label is drawn in black at x = 15. Its baseline sits 60 pixels below the image's
			// vertical midpoint, so a 200-pixel-tall image puts it at y = 160.
			g.setColor(Color.BLACK);
			g.setFont(FONT_ARIAL_PLAIN_62);
			// draws the major version number (2024 of version 2024.0.0)
			g.drawString("2024", 15, (splashImage.getHeight(null) / 2) + 60);
		}
	}
	public void update(Graphics g)
	{
		paint(g); 
	}
}
