package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

// File Chooser
// ************
// Affichages des FileChooser d'ouverture de fichier et/ou dossier.

public class CL_OptionOpenPane implements CL_Constants
{
	//______________________________________________________________________


	/** Affichage de la boite d'options 'OuvrirFichier ou Dossier' avec gestion des titres et des boutons.
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fDir File
	 * @return File */

	public static File showOpenDialogFileOrDirectory (JFrame _frame, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);
        		
		// Configures the caller's _jfc in place. Title, button text, mode and directory stay set
		// on it after the call returns.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		// The tooltip of the approve button repeats the dialog title.
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_AND_DIRECTORIES);
		// A null _fDir starts the chooser in the user's default directory. A path that is not a
		// directory starts it in that path's parent.
		_jfc.setCurrentDirectory (_fDir);
		// Refreshes the listing so a chooser kept between calls shows files created since it was
		// last opened.
		_jfc.rescanCurrentDirectory ();

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_frame);
		// Returns null when the user cancels, closes the dialog or the dialog fails. Otherwise
		// returns the single file or directory approved.
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	/** Affichage de la boite d'options 'OuvrirFichier ou Dossier' avec gestion des titres et des boutons.
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fDir File
	 * @return File */

	public static File showOpenDialogFileOrDirectory (JDialog _dialog, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);
        		
		// Same steps as the JFrame overload; only the owner of the modal dialog differs.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_AND_DIRECTORIES);
		_jfc.setCurrentDirectory (_fDir);
		_jfc.rescanCurrentDirectory ();

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_dialog);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	//______________________________________________________________________

	/** Création de la boite d'options 'OuvrirRep' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fDir File
	 * @return File */

	public static File showOpenDialogDirectory (JFrame _frame, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);
        		
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		// Only directories can be approved here, so a non-null result is always a directory.
		_jfc.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory (_fDir);
		_jfc.rescanCurrentDirectory ();

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_frame);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	/** Création de la boite d'options 'OuvrirRep' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fDir File
	 * @return File */

	public static File showOpenDialogDirectory (JDialog _dialog, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);
        		
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		// Same steps as the JFrame overload; a non-null result is a directory.
		_jfc.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory (_fDir);
		_jfc.rescanCurrentDirectory ();

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_dialog);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	//______________________________________________________________________

	/** Création de la boite d'options 'OuvrirFich' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFile (JDialog _dialog, JFileChooser _jfc, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);
        		
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		// Only files can be approved. Folders are still listed so the user can move through them.
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
		// Keeps the accept-all entry in the filter list. Picking it leaves the name as it is.
		_jfc.setAcceptAllFileFilterUsed (true);
		// If the parent folder of _fFile differs from the current one, the chooser moves to that
		// parent and shows the name in the file name field.
		_jfc.setSelectedFile (_fFile);
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation des filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			// Registered only after the start file is set, so the setup steps above never trigger
			// a rename. Every later filter change triggers it, whether made by the user or by
			// code, until the dialog closes and it is removed.
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY) && (_jfc.getFileFilter() != _jfc.getAcceptAllFileFilter()))
				{
					// The extension is read from the filter now selected. The first two characters
					// are skipped and the text up to the first space is kept, so "*.TXT Text"
					// gives "txt". Every choosable filter but the accept-all one needs a space
					// after index 2 in its description, or substring throws inside this listener.
					String sExt = _jfc.getFileFilter().getDescription().substring (2, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					// A name already in the chooser is rebuilt. With none, the name comes from
					// _fFile. With neither, nothing changes.
					if (_jfc.getSelectedFile() != null)
					{
						// A name whose first dot is at position 0 skips this branch and gets the
						// extension appended: ".cfg" becomes ".cfg.txt".
						if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
						{
							// The root stops at the first dot. With extension "txt", "data.v2.csv"
							// becomes "data.txt". The new File carries only the name, without the
							// folder of the previous selection.
							String sRacine = _jfc.getSelectedFile().getName().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
							if (!sRacine.equals (""))
								 _jfc.setSelectedFile (new File (sRacine + "."+  sExt));
						}
						else
							_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName () + "." + sExt));
					}
					else
						if (_fFile != null)
						{
							// The same rename rule applied to the start file, used when the
							// chooser holds no selected file.
							if (_fFile.getName().indexOf (".") > 0)
							{
								String sRacine = _fFile.getName().substring (0, _fFile.getName().indexOf ("."));
								if (!sRacine.equals (""))
									 _jfc.setSelectedFile (new File (sRacine + "."+  sExt));
							}
							else
								_jfc.setSelectedFile (new File (_fFile.getName () + "." + sExt));
						}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_dialog);
		_jfc.removePropertyChangeListener (listener);
		// Returns the approved file, or null on cancel or error.
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	/** Création de la boite d'options 'OuvrirFich' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFile (JFrame _frame, JFileChooser _jfc, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);
        		
		// Same steps and extension rule as the JDialog overload above.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
		_jfc.setAcceptAllFileFilterUsed (true);
		_jfc.setSelectedFile (_fFile);
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom de fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY) && (_jfc.getFileFilter() != _jfc.getAcceptAllFileFilter()))
				{
					// Same format rule: "*.TXT Text" gives "txt", and a description without a
					// space after index 2 throws. The accept-all filter renames nothing.
					String sExt = _jfc.getFileFilter().getDescription().substring (2, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (_jfc.getSelectedFile() != null)
					{
						if (_jfc.getSelectedFile().getName().indexOf (".") > 0)
						{
							String sRacine = _jfc.getSelectedFile().getName().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
							if (!sRacine.equals (""))
								 _jfc.setSelectedFile (new File (sRacine + "."+  sExt));
						}
						else
							_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
					}
					else
						if (_fFile != null)
						{
							if (_fFile.getName().indexOf (".") > 0)
							{
								String sRacine = _fFile.getName().substring (0, _fFile.getName().indexOf ("."));
								if (!sRacine.equals (""))
									 _jfc.setSelectedFile (new File (sRacine + "."+  sExt));
							}
							else
								_jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
						}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_frame);
		_jfc.removePropertyChangeListener (listener);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	//______________________________________________________________________

	/** Création de la boite d'options 'OuvrirFich' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _Filter CL_Filter
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFileWithFilter (JDialog _dialog, JFileChooser _jfc, CL_Filter _Filter, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);

		// Preview des images
		boolean isOk = false;
		// The preview accessory is attached only when the lower-cased prefix of the filter
		// description is bmp, jpg, gif, png, ico or icr.
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("bmp"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("jpg"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("gif"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("png"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("ico"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("icr"))
			isOk = true;
		// The accessory stays on _jfc after this call returns.
		if (isOk)
			_jfc.setAccessory (new CL_ImagePreview(_jfc));

		// Fichier et filtre par défaut au départ
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		// Every branch below ends with _Filter as the selected filter, whatever the extension of
		// _fFile.
		if (_fFile != null)
		{
			if (CL_File.getExtension (_fFile) != null)
			{
				if (!CL_File.getExtension (_fFile).equals (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase()))
					 _jfc.setFileFilter (_Filter);
				if (CL_File.getExtension (_fFile).equals  (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase()))
					 _jfc.setFileFilter (_Filter);
			}
			else
				 _jfc.setFileFilter (_Filter);
		}
		else
			 _jfc.setFileFilter (_Filter);
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			// Registered after the start filter is chosen, so the setFileFilter calls above do not
			// rename the start file.
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					// Here the extension is the lower-cased text before the first space, with no
					// prefix skipped: "PNG images" gives "png". A null filter keeps "*", and so
					// does a description with no space or one starting with a space. In that case
					// no rename follows.
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						// The rename applies only when the new extension matches the prefix taken
						// from the description of _Filter. Choosing any other filter leaves the
						// name alone.
						if (sExt.equals (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase()))
							isOk = true;

						if (isOk)
						{
							// A name with a dot after position 0 loses everything from that dot
							// on: "scan.old.bmp" becomes "scan.png". Any other name gets the
							// extension appended.
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName ().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName ().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName () + "." + sExt));
							}
							else
							{
								// Falls back to _fFile when the chooser holds no selected file. If
								// _fFile is null as well, the name field is left alone.
								if (_fFile != null)
								{
									if (_fFile.getName ().indexOf (".") > 0)
									{
										String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
										_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
									}
									else
										_jfc.setSelectedFile (new File (_fFile.getName () + "." + sExt));
								}
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_dialog);
		_jfc.removePropertyChangeListener (listener);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	/** Création de la boite d'options 'OuvrirFich' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _Filter CL_Filter
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFileWithFilter (JFrame _frame, JFileChooser _jfc, CL_Filter _Filter, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		// Same steps as the JDialog overload above. _Filter ends up selected in every branch.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);

		// Preview des images
		boolean isOk = false;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("bmp"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("jpg"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("gif"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("png"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("ico"))
			isOk = true;
		if (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase().equals ("icr"))
			isOk = true;
		if (isOk)
			_jfc.setAccessory (new CL_ImagePreview(_jfc));

		// Fichier et filtre par défaut au départ
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		if (_fFile != null)
		{
			if (CL_File.getExtension (_fFile) != null)
			{
				if (!CL_File.getExtension (_fFile).equals (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase()))
					 _jfc.setFileFilter (_Filter);
				if (CL_File.getExtension (_fFile).equals (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase()))
					 _jfc.setFileFilter (_Filter);
			}
			else
				 _jfc.setFileFilter (_Filter);
		}
		else
			 _jfc.setFileFilter (_Filter);
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					// Same rule as the JDialog overload: "PNG images" gives "png", and "*" means
					// no rename.
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						if (sExt.equals (_Filter.getDescription ().substring (0, _Filter.getDescription ().indexOf (" ")).toLowerCase()))
							isOk = true;

						if (isOk)
						{
							if (_jfc.getSelectedFile () != null)
							{
								if (_jfc.getSelectedFile().getName ().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName ().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else
							{
								if (_fFile != null)
								{
									if (_fFile.getName ().indexOf (".") > 0)
									{
										String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
										_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
									}
									else
										_jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
								}
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_frame);
		_jfc.removePropertyChangeListener (listener);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	//______________________________________________________________________

	/** Création de la boite d'options 'OuvrirFich' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFileWithFilters (JDialog _dialog, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
		// The start file is selected before any filter is added, so the chooser opens in its
		// folder.
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		if (_fFile != null)
		{
			// isFile is false for a path that does not exist. A new file name therefore takes the
			// branch that selects the accept-all filter, the same as a directory.
			if (_fFile.isFile())
			{
				if (CL_File.getExtension (_fFile) != null)
				{
					// Each setFileFilter call leaves that filter selected. After the loop, the
					// last filter of _alFilters is current unless a match below replaces it.
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));

					// When several filters share the file's extension, the last matching one stays
					// selected.
					for (int i = 0; i < _alFilters.size (); i++)
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0, _alFilters.get (i).getDescription ().indexOf (" ")).toLowerCase()))
							_jfc.setFileFilter (_alFilters.get (i));
				}
				else
				{
					// A file with no extension keeps the last filter of _alFilters selected.
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else
			{
				for (int i = 0; i < _alFilters.size (); i++)
					_jfc.setFileFilter (_alFilters.get (i));

				// A directory, a missing path or a null _fFile opens with the accept-all filter.
				// With an empty _alFilters, this is the only filter set.
				_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
			}
		}
		else
		{
			for (int i = 0; i < _alFilters.size (); i++)
				_jfc.setFileFilter (_alFilters.get (i));

			_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
		}
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					// The extension is the lower-cased text before the first space. If none can be
					// read, "*" stays and nothing is renamed.
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;

						// The rename runs only if the new extension matches some filter in
						// _alFilters. Picking any other filter leaves the name field unchanged.
						// With an empty _alFilters, nothing is ever renamed.
						for (int i = 0; i < _alFilters.size (); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0, _alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
								isOk = true;
						}
						if (isOk)
						{
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName ().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName ().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else
							{
								if (_fFile != null)
								{
									if (_fFile.getName ().indexOf (".") > 0)
									{
										String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
										_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
									}
									else
										_jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
								}
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_dialog);
		_jfc.removePropertyChangeListener (listener);
		// Returns the approved file, or null on cancel or error.
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	/** Création de la boite d'options 'OuvrirFich' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFileWithFilters (JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		// Same steps as the JDialog overload above.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		if (_fFile != null)
		{
			if (_fFile.isFile())
			{
				if (CL_File.getExtension (_fFile) != null)
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));

					for (int i = 0; i < _alFilters.size (); i++)
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription().substring (0, _alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
							_jfc.setFileFilter (_alFilters.get (i));
				}
				else
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else
			{
				for (int i = 0; i < _alFilters.size (); i++)
					_jfc.setFileFilter (_alFilters.get (i));

				_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
			}
		}
		else
		{
			for (int i = 0; i < _alFilters.size (); i++)
				_jfc.setFileFilter (_alFilters.get (i));

			_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
		}
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i = 0; i < _alFilters.size (); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription().substring (0, _alFilters.get(i).getDescription ().indexOf (" ")).toLowerCase()))
								isOk = true;
						}
						if (isOk)
						{
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName ().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName ().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else
							{
								if (_fFile != null)
								{
									if (_fFile.getName ().indexOf (".") > 0)
									{
										String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
										_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
									}
									else
										_jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
								}
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_frame);
		_jfc.removePropertyChangeListener (listener);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	//______________________________________________________________________

	/** Création de la boite d'options 'OuvrirFich' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File[] */

	public static File[] showOpenDialogFilesWithFilters (JDialog _dialog, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		// Same filter setup as showOpenDialogFileWithFilters; only the return value differs.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		if (_fFile != null)
		{
			if (_fFile.isFile ())
			{
				if (CL_File.getExtension(_fFile) != null)
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));

					for (int i = 0; i < _alFilters.size (); i++)
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription ().substring (0, _alFilters.get (i).getDescription().indexOf (" ")).toLowerCase()))
							_jfc.setFileFilter (_alFilters.get (i));
				}
				else
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else
			{
				for (int i = 0; i < _alFilters.size(); i++)
					_jfc.setFileFilter (_alFilters.get (i));

				_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
			}
		}
		else
		{
			for (int i = 0; i < _alFilters.size (); i++)
				_jfc.setFileFilter (_alFilters.get (i));

			_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
		}
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i = 0; i < _alFilters.size (); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription().substring(0, _alFilters.get(i).getDescription().indexOf(" ")).toLowerCase()))
								isOk = true;
						}
						if (isOk)
						{
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName().indexOf(".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName().substring (0, _jfc.getSelectedFile().getName().indexOf("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else
							{
								if (_fFile != null)
								{
									if (_fFile.getName ().indexOf (".") > 0)
									{
										String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
										_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
									}
									else
										_jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
								}
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_dialog);
		_jfc.removePropertyChangeListener (listener);
		// Returns getSelectedFiles on approval, or null on cancel or error. This method leaves the
		// multi-selection setting of _jfc as the caller set it.
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFiles() : null;
	}

	/** Création de la boite d'options 'Ouvrir File' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File[] */

	public static File[] showOpenDialogFilesWithFilters (JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		// Same steps as the JDialog overload above.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		if (_fFile != null)
		{
			if (_fFile.isFile())
			{
				if (CL_File.getExtension(_fFile) != null)
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));

					for (int i = 0; i < _alFilters.size (); i++)
					{
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription ().substring (0, _alFilters.get(i).getDescription().indexOf(" ")).toLowerCase()))
							_jfc.setFileFilter (_alFilters.get (i));
					}
				}
				else
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else
			{
				for (int i = 0; i < _alFilters.size (); i++)
					_jfc.setFileFilter (_alFilters.get (i));

				_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
			}
		}
		else
		{
			for (int i = 0; i < _alFilters.size (); i++)
				_jfc.setFileFilter (_alFilters.get (i));

			_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
		}
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i = 0; i < _alFilters.size (); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription ().substring (0, _alFilters.get(i).getDescription ().indexOf (" ")).toLowerCase()))
								isOk = true;
						}
						if (isOk)
						{
							if (_jfc.getSelectedFile() != null)
							{
								if (_jfc.getSelectedFile().getName ().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile().getName ().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile().getName() + "." + sExt));
							}
							else
							{
								if (_fFile != null)
								{
									if (_fFile.getName ().indexOf (".") > 0)
									{
										String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
										_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
									}
									else
										_jfc.setSelectedFile (new File (_fFile.getName () + "." + sExt));
								}
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_frame);
		_jfc.removePropertyChangeListener (listener);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFiles() : null;
	}

	//______________________________________________________________________

	/** Création de la boite d'options 'Ouvrir Fich/Rep' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _frame JFrame
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFileOrDirectoryWithFilters (JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		// Files and folders can both be approved, and the filter setup below still follows the
		// same branches.
		_jfc.setFileSelectionMode (JFileChooser.FILES_AND_DIRECTORIES);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		if (_fFile != null)
		{
			if (_fFile.isFile())
			{
				if (CL_File.getExtension(_fFile) != null)
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));

					for (int i = 0; i < _alFilters.size (); i++)
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription ().substring (0, _alFilters.get(i). getDescription ().indexOf (" ")).toLowerCase()))
							_jfc.setFileFilter (_alFilters.get (i));
				}
				else
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else
			{
				for (int i = 0; i < _alFilters.size (); i++)
					_jfc.setFileFilter (_alFilters.get (i));

				_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
			}
		}
		else
		{
			for (int i = 0; i < _alFilters.size (); i++)
				_jfc.setFileFilter (_alFilters.get (i));

			_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
		}
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i = 0; i < _alFilters.size(); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription ().substring (0, _alFilters.get(i).getDescription ().indexOf (" ")).toLowerCase()))
								isOk = true;
						}
						// When the chooser holds a selection, only an existing file is renamed,
						// and only when the extension belongs to _alFilters. A folder or a name
						// not yet on disk stays as typed.
						if (_jfc.getSelectedFile() != null)
						{
							if ((_jfc.getSelectedFile ().isFile()) && (isOk))
							{
								if (_jfc.getSelectedFile ().getName ().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile ().getName ().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile ().getName () + "." + sExt));
							}
						}
						else
						{
							// When the chooser holds no selection, the start file is renamed
							// whether or not the extension belongs to _alFilters.
							if ((_fFile != null) && (!_fFile.getPath ().equals ("")))
							{
								if (_fFile.getName ().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_frame);
		_jfc.removePropertyChangeListener (listener);
		// Returns the approved file or folder, or null on cancel or error.
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}

	/** Création de la boite d'options 'Ouvrir Fich/Rep' à partir d'un JFileChooser en titre et boutons personnalisés ...
	 * @param _dialog JDialog
	 * @param _jfc JFileChooser
	 * @param _alFilters ArrayList
	 * @param _sTitle String
	 * @param _sButton String
	 * @param _fFile File
	 * @return File */

	public static File showOpenDialogFileOrDirectoryWithFilters (JDialog _dialog, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// Set up the file chooser properties
        _jfc.setFont (FONT_ARIAL_PLAIN_13);

		// Same steps as the JFrame overload above, including the rename rules of the listener.
		_jfc.setDialogTitle (_sTitle);
		_jfc.setApproveButtonText (_sButton);
		_jfc.setApproveButtonToolTipText (_sTitle);
		_jfc.setFileSelectionMode (JFileChooser.FILES_AND_DIRECTORIES);
		_jfc.setSelectedFile (_fFile);
		_jfc.setAcceptAllFileFilterUsed (true);
		if (_fFile != null)
		{
			if (_fFile.isFile())
			{
				if (CL_File.getExtension(_fFile) != null)
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));

					for (int i = 0; i < _alFilters.size (); i++)
						if (CL_File.getExtension (_fFile).equals (_alFilters.get (i).getDescription ().substring (0, _alFilters.get(i). getDescription ().indexOf (" ")).toLowerCase()))
							_jfc.setFileFilter (_alFilters.get (i));
				}
				else
				{
					for (int i = 0; i < _alFilters.size (); i++)
						_jfc.setFileFilter (_alFilters.get (i));
				}
			}
			else
			{
				for (int i = 0; i < _alFilters.size (); i++)
					_jfc.setFileFilter (_alFilters.get (i));

				_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
			}
		}
		else
		{
			for (int i = 0; i < _alFilters.size (); i++)
				_jfc.setFileFilter (_alFilters.get (i));

			_jfc.setFileFilter (_jfc.getAcceptAllFileFilter ());
		}
		_jfc.rescanCurrentDirectory ();

		// Interception de la commutation de filtres et changement d'extension dans la ligne "Nom du fichier"
		PropertyChangeListener listener = new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals (JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					String sExt = "*";
					if ((_jfc.getFileFilter() != null) && (_jfc.getFileFilter ().getDescription ().indexOf (" ") > 0))
						sExt = _jfc.getFileFilter().getDescription ().substring (0, _jfc.getFileFilter().getDescription().indexOf (" ")).toLowerCase();

					if (!sExt.equals ("*"))
					{
						boolean isOk = false;
						for (int i = 0; i < _alFilters.size(); i++)
						{
							if (sExt.equals (_alFilters.get (i).getDescription ().substring (0, _alFilters.get(i).getDescription ().indexOf (" ")).toLowerCase()))
								isOk = true;
						}
						if (_jfc.getSelectedFile() != null)
						{
							if ((_jfc.getSelectedFile ().isFile()) && (isOk))
							{
								if (_jfc.getSelectedFile ().getName ().indexOf (".") > 0)
								{
									String sRacine = _jfc.getSelectedFile ().getName ().substring (0, _jfc.getSelectedFile().getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_jfc.getSelectedFile ().getName () + "." + sExt));
							}
						}
						else
						{
							if ((_fFile != null) && (!_fFile.getPath ().equals ("")))
							{
								if (_fFile.getName ().indexOf (".") > 0)
								{
									String sRacine = _fFile.getName ().substring (0, _fFile.getName().indexOf ("."));
									_jfc.setSelectedFile (new File (sRacine + "."+  sExt));
								}
								else
									_jfc.setSelectedFile (new File (_fFile.getName() + "." + sExt));
							}
						}
					}
				}
			}
		};
		_jfc.addPropertyChangeListener (listener);

		// Now open chooser
		int resultat = _jfc.showOpenDialog (_dialog);
		_jfc.removePropertyChangeListener (listener);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}
}
