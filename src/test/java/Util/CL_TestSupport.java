package Util;

import Application.CL_Application;
import Application.Model.CL_Translations;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * 	Helpers of the tests: a fresh install, the components of a window, the message boxes.
 */
public class CL_TestSupport {

	/** A fresh install, as on a new machine: the preferences, kept under target/ by surefire, emptied. */
	public static void freshInstall() throws Exception
	{
		Preferences.userRoot().clear();
	}

	/** The text of that id in the program's language. */
	public static String text(int _iID)
	{
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	/** The components of that type inside the container, in the order of the tree. */
	public static <T extends Component> List<T> components(Container _container, Class<T> _type)
	{
		List<T> found = new ArrayList<T>();
		for (Component c : _container.getComponents())
		{
			if (_type.isInstance(c))
				found.add(_type.cast(c));
			if (c instanceof Container)
				found.addAll(components((Container) c, _type));
		}
		return found;
	}

	/** Runs the action and answers the texts of the message boxes that it showed, each closed. */
	public static List<String> messages(Runnable _action) throws InterruptedException
	{
		List<String> texts = new CopyOnWriteArrayList<String>();
		List<Window> closed = new ArrayList<Window>();
		AtomicBoolean done = new AtomicBoolean();
		Thread closer = new Thread(() -> {
			while (!done.get())
			{
				// disposed again while the action still waits: a box closed in the middle of its
				// own show() is only released by a second dispose
				closed.forEach(Window::dispose);
				for (Window w : Window.getWindows())
				{
					if ((w instanceof JDialog) && w.isShowing() && !closed.contains(w) && !components((JDialog) w, JOptionPane.class).isEmpty())
					{
						Object message = components((JDialog) w, JOptionPane.class).get(0).getMessage();
						texts.add((message instanceof JLabel) ? ((JLabel) message).getText() : String.valueOf(message));
						closed.add(w);
						w.dispose();
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		try
		{
			_action.run();
		}
		finally
		{
			done.set(true);
			closer.join();
		}
		return texts;
	}

	public static void closeWindows()
	{
		for (Window w : Window.getWindows())
			w.dispose();
	}
}
