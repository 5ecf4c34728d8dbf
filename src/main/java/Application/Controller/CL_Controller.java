/*
 * Builds the main window of a desktop tool that pulls e-mail addresses out of documents and writes
 * them to a text file. The constructor lays out a toolbar of FileAction buttons, a form with the
 * separator text and the grouping option, a table of password-protected files and a status bar,
 * then restores saved settings. A scan walks the chosen file or folder and gets plain text for
 * each file from Apache Tika. It matches addresses with a regular expression and collects them
 * into one list, which is written to a temporary file and opened. When Tika reports a file as
 * encrypted, the file is listed in the table so the user can type its password and scan again.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_StyleDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

import org.apache.tika.exception.EncryptedDocumentException;
import org.apache.tika.exception.TikaException;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.AutoDetectParser;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.PasswordProvider;
import org.apache.tika.sax.BodyContentHandler;
import org.xml.sax.SAXException;

public class CL_Controller extends JFrame implements CL_Constants {
  private static final long       serialVersionUID  = -2482392353143829231L;

  /**
   * Points at this frame so that inner classes can use it as the parent of error and information
   * dialogs.
   */
  private CL_Controller           m_controller      = null;
  private CL_AboutDialog          m_dlgAbout        = null;

  // Style
  private CL_StyleDialog          m_dlgStyle        = null;

  private JToolBar                m_toolbar         = new JToolBar();
  private FileAction              m_actChooseDOC    = null;
  private FileAction              m_actScanDOC      = null;
  private FileAction              m_actHelp         = null;
  private FileAction              m_actAbout        = null;
  private FileAction              m_actLastVersion  = null;
  private FileAction              m_actBuy          = null;
  private FileAction              m_actStyle        = null;
  private JLabel                  m_lblDOCFile      = null;
  /**
   * File or folder that Scan works on. It starts as the saved DIRECTORY and is replaced on each
   * Choose. If the chooser returns null, Scan does nothing until another choice is made.
   */
  private File                    m_fileDOC         = null;

  /**
   * Text put between the local part and the domain in the address pattern. It is inserted with
   * Pattern.quote, so regex characters in it match literally. Stored as AROBASE.
   */
  private JTextField              m_txtDOCArobase   = null;
  /**
   * When ticked, results are grouped under one header line per file, sorted within each file and
   * not merged across files. Unticked, the result is one merged, deduplicated, sorted list.
   */
  private JCheckBox               m_chkDOCFilenames = null;

  // Files
  private JTable                  m_tabFiles        = null;
  /**
   * Column 0 holds a file path and column 1 its password. Rows are added only by getContentByFile,
   * and each successful Choose clears them.
   */
  private DefaultTableModel       m_modFiles        = null;

  // Status Bar
  private CL_StatusBar            m_statusBar       = null;

  /**
   * Starts with zero rows and one slot per column, so the table opens empty with both headers.
   */
  private Object[][]              m_oFiles          = null;
  /**
   * Headers are translated once, in the language set when the frame is built. A later language
   * change does not relabel them.
   */
  private final Object[]          m_oColumnsFiles   = { CL_Translations.translateByID(61, CL_Application.m_sLang),
                                                        CL_Translations.translateByID(62, CL_Application.m_sLang) };

  private JScrollPane             m_scrFiles        = null;


  public
  CL_Controller(CL_Application _theApp) {
    this.setTitle("DocEmail");
    this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
    // Closing the window ends the whole process through WindowHandler.
    this.addWindowListener(new WindowHandler());

    // ==========================================================================
    // Init
    // ==========================================================================

    m_controller       = this;

    m_dlgAbout         = new CL_AboutDialog();

    // Style
    m_dlgStyle         = new CL_StyleDialog();

    // Each action's name and tooltip use the same translated text. The name also drives dispatch
    // in FileAction.actionPerformed, so two actions with equal translations would both run the
    // branch listed first.
    m_actChooseDOC     = new FileAction(CL_Translations.translateByID(1,  CL_Application.m_sLang), CL_Translations.translateByID(1,  CL_Application.m_sLang));
    m_actScanDOC       = new FileAction(CL_Translations.translateByID(7,  CL_Application.m_sLang), CL_Translations.translateByID(7,  CL_Application.m_sLang));
    m_actHelp          = new FileAction(CL_Translations.translateByID(2,  CL_Application.m_sLang), CL_Translations.translateByID(2,  CL_Application.m_sLang));
    m_actAbout         = new FileAction(CL_Translations.translateByID(13, CL_Application.m_sLang), CL_Translations.translateByID(13, CL_Application.m_sLang));
    m_actLastVersion   = new FileAction(CL_Translations.translateByID(44, CL_Application.m_sLang), CL_Translations.translateByID(44, CL_Application.m_sLang));
    m_actBuy           = new FileAction(CL_Translations.translateByID(4,  CL_Application.m_sLang), CL_Translations.translateByID(4,  CL_Application.m_sLang));

    // Style
    m_actStyle         = new FileAction(CL_Translations.translateByID(15, CL_Application.m_sLang), CL_Translations.translateByID(15, CL_Application.m_sLang));

    m_actChooseDOC.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/choose.png"));
    m_actScanDOC.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/scan.png"));
    m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/help.png"));
    m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/version.png"));
    m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/telechargement.png"));
    m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/buy.png"));

    // Style
    m_actStyle.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/style.png"));

    // ==========================================================================
    // Toolbar
    // ==========================================================================

    addToolBarButton(m_actChooseDOC);
    addToolBarButton(m_actScanDOC);
    // The separator sets the two document actions apart from the remaining buttons.
    m_toolbar.addSeparator();
    // Style
    addToolBarButton(m_actStyle);

    addToolBarButton(m_actBuy);
    addToolBarButton(m_actLastVersion);
    addToolBarButton(m_actAbout);
    addToolBarButton(m_actHelp);

    // Dark line border with a little extra padding below. With floating turned off, the toolbar
    // stays fixed at the top of the frame.
    m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray), BorderFactory.createEmptyBorder(2, 2, 4, 2)));
    m_toolbar.setFloatable(false);
    this.getContentPane().add(m_toolbar, "North");
    
    // ==========================================================================
    // GUI
    // ==========================================================================

    final JPanel    pnlCenter = new JPanel();

    pnlCenter.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    // NONE fill and WEST anchor keep each component at its preferred size, aligned left in its
    // cell, with 5 pixels of internal padding.
    c.fill    = GridBagConstraints.NONE;
    c.anchor  = GridBagConstraints.WEST;
    c.ipadx   = 5;
    c.ipady   = 5;

    // Documents

    c.gridx   = 0;
    c.gridy   = 0;
    c.gridwidth = 3;
    // Spans three columns. The 600-wide label shows "..." until a choice is made, then the chosen
    // path, and during a scan the file being read.
    pnlCenter.add(m_lblDOCFile = CL_AWT2.createLabel(FONT_ARIAL_PLAIN_13, Color.RED,     600, 0, "..."), c);
    c.gridx   = 0;
    c.gridy   = 1;
    c.gridwidth = 1;
    // Empty labels act as vertical spacers between the form sections.
    pnlCenter.add(new JLabel(" "), c);

    c.gridx   = 0;
    c.gridy   = 2;
    c.gridwidth = 3;
    pnlCenter.add(CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.MAGENTA, 0, 0, CL_Translations.translateByID(9, CL_Application.m_sLang)), c);

    c.gridx   = 0;
    c.gridy   = 3;
    c.gridwidth = 1;
    pnlCenter.add(CL_AWT.createLabel200(CL_Translations.translateByID(5, CL_Application.m_sLang)), c);
    c.gridx   = 1;
    c.gridy   = 3;
    c.gridwidth = 1;
    // The separator field sits in column 1, to the right of its 200-wide label.
    pnlCenter.add(m_txtDOCArobase = CL_AWT.createTextField50(), c);

    c.gridx   = 0;
    c.gridy   = 4;
    c.gridwidth = 3;
    pnlCenter.add(m_chkDOCFilenames = CL_AWT.createCheckBoxB(CL_Translations.translateByID(8, CL_Application.m_sLang)), c);

    c.gridx   = 0;
    c.gridy   = 5;
    c.gridwidth = 1;
    pnlCenter.add(new JLabel(" "), c);


    c.gridx   = 0;
    c.gridy   = 6;
    c.gridwidth = 3;
    pnlCenter.add(CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.MAGENTA, 0, 0, CL_Translations.translateByID(60, CL_Application.m_sLang)), c);

    c.gridx   = 0;
    c.gridy   = 7;
    c.gridwidth = 1;
    pnlCenter.add(new JLabel(" "), c);

    // Table des fichiers
    m_oFiles    = new Object[0][m_oColumnsFiles.length];
    // The custom model is installed before setDataVector, so its edit rule applies as soon as the
    // headers and the zero rows are set.
    m_modFiles  = new myTableModel();
    m_tabFiles  = new JTable(m_modFiles);
    m_modFiles.setDataVector(m_oFiles, m_oColumnsFiles);
    m_tabFiles.setFont(FONT_ARIAL_PLAIN_13);
    // With auto-resize off, the preferred widths of 480 and 100 (580 in all) fit inside the
    // 600-wide scroll pane. With no row sorter, view rows equal model rows, which the path lookups
    // through m_tabFiles.getValueAt depend on.
    m_tabFiles.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    m_tabFiles.setAutoCreateRowSorter(false);
    m_tabFiles.setColumnSelectionAllowed(false);
    m_tabFiles.setAutoscrolls(true);
    m_tabFiles.setRowHeight(20);
    m_tabFiles.getColumnModel().getColumn(0).setPreferredWidth(480);
    m_tabFiles.getColumnModel().getColumn(1).setPreferredWidth(100);
    
    c.gridx   = 0;
    c.gridy   = 8;
    c.gridwidth = 3;
    m_scrFiles = new JScrollPane(m_tabFiles);
    // A fixed preferred size keeps the table area at 600 by 200 however many rows it holds; extra
    // rows scroll.
    m_scrFiles.setPreferredSize(new Dimension(600, 200));
    pnlCenter.add(m_scrFiles, c);

    this.getContentPane().add(pnlCenter, "Center");

    // ==========================================================================
    // Status bar
    // ==========================================================================

    m_statusBar = new CL_StatusBar();
    this.getContentPane().add(m_statusBar, "South");

    // ==========================================================================
    // Center
    // ==========================================================================

    this.setResizable(false);
    // pack sizes the non-resizable frame to its content, and setLocationRelativeTo(null) centres
    // it on the screen.
    this.pack();
    this.setLocationRelativeTo(null);


    // Parameters
    if (CL_Parameters.get("DIRECTORY").equals(""))
      CL_Parameters.set("DIRECTORY", ((new JFileChooser()).getCurrentDirectory()).getPath());
    // If no directory was saved, the chooser's default directory is stored first. A Scan without
    // any Choose therefore reads that folder. restoreParameters must run after the form is built
    // because it writes into the field and the checkbox.
    m_fileDOC = new File(CL_Parameters.get("DIRECTORY"));
    this.restoreParameters();
  }

  /**
   * Fills the separator field and the checkbox from stored settings. Boolean.parseBoolean ticks
   * the box only for "true" in any letter case; any other text leaves it unticked.
   */
  public void
  restoreParameters() {
    m_txtDOCArobase.setText(CL_Parameters.get("AROBASE"));
    m_chkDOCFilenames.setSelected(Boolean.parseBoolean(CL_Parameters.get("LOG_FILENAMES")));
  }

  /**
   * Called at the start of every scan, so the stored settings match what that scan used. The
   * checkbox is stored as "true" or "false", which restoreParameters reads back.
   */
  public void
  saveParameters() {
    CL_Parameters.set("AROBASE",          m_txtDOCArobase.getText());
    CL_Parameters.set("LOG_FILENAMES",    "" + m_chkDOCFilenames.isSelected());
  }


//
// ======================
// AUTOMATIC CLASSES
// ======================
//

  class myTableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isCellEditable(int row, int column) {
      // The path column is read-only. Every other column, which here means the password column,
      // can be edited in place.
      if (column == 0) {
        return false;
      } else {
        return true;
      }
    }
  }

  class WindowHandler extends WindowAdapter {
    @Override
    public void windowClosing(WindowEvent e) {
      // Ends the JVM at once. This handler does not call saveParameters, so only values stored
      // before closing are kept.
      System.exit(0);
    }
  }


//
// ======================
// TOOL BAR BUTTONS
// ======================
//


  private JButton
  addToolBarButton(Action _action) {
    // JToolBar.add builds a button bound to the action. Clearing the text leaves an icon-only
    // button, and the translated tooltip still appears on hover.
    final JButton  button    = m_toolbar.add(_action);

    button.setBorder(BorderFactory.createRaisedBevelBorder());
    button.setFont(FONT_ARIAL_PLAIN_13);
    button.setText(null);

    return button;
  }


//
// ======================
// Actions
// ======================
//

  public class FileAction extends AbstractAction {
    private static final long serialVersionUID  = 1L;
    private String          m_strName           = null;

    /**
     * The name is kept in m_strName only for dispatch. A null tooltip leaves the button without
     * one.
     */
    FileAction(String _strName, String _strTooltip) {
      super(_strName);

      m_strName     = _strName;
      if (_strTooltip != null)
        this.putValue(Action.SHORT_DESCRIPTION, _strTooltip);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Compares this action's name with each action's NAME in turn, and the first equal branch
      // runs. Any action not matched does nothing.
      if (m_strName.equals(m_actChooseDOC.getValue(Action.NAME))) {
        // Choose
        final ArrayList<CL_Filter>    alFilters = new ArrayList<CL_Filter>();

        // Extensions offered in the chooser. The dialog can return a file or a folder.
        alFilters.add(new CL_Filter("doc",  "doc - Microsoft Word"));
        alFilters.add(new CL_Filter("docx", "docx - Microsoft Word"));
        alFilters.add(new CL_Filter("htm",  "htm - Document HTML"));
        alFilters.add(new CL_Filter("html", "html - Document HTML"));
        alFilters.add(new CL_Filter("odf",  "odf - Open Office Suite"));
        alFilters.add(new CL_Filter("pdf",  "pdf - Document Acrobat Reader PDF"));
        alFilters.add(new CL_Filter("ppt",  "ppt - Microsoft PowerPoint"));
        alFilters.add(new CL_Filter("pptx", "pptx - Microsoft PowerPoint"));
        alFilters.add(new CL_Filter("rtf",  "rtf - Rich Text Format"));
        alFilters.add(new CL_Filter("txt",  "txt - Document Text"));
        alFilters.add(new CL_Filter("xls",  "xls - Microsoft Excel"));
        alFilters.add(new CL_Filter("xlsx", "xlsx - Microsoft Excel"));
        alFilters.add(new CL_Filter("xml",  "xml - Document XML"));

        m_fileDOC = CL_OptionOpenPane.showOpenDialogFileOrDirectoryWithFilters((JFrame)null, new JFileChooser(), alFilters, CL_Translations.translateByID(1, CL_Application.m_sLang), CL_Translations.translateByID(3, CL_Application.m_sLang), m_fileDOC);

        // Only an existing choice updates the label and the stored DIRECTORY, and clears the
        // password table so rows from the previous choice are dropped.
        if ((m_fileDOC != null) && m_fileDOC.exists()) {
          m_lblDOCFile.setText(m_fileDOC.getPath());
          CL_Parameters.set("DIRECTORY", m_fileDOC.getPath());
          m_modFiles.setRowCount(0);
        }
      } else if (m_strName.equals(m_actScanDOC.getValue(Action.NAME))) {
        // Scan
        saveParameters();
        // A password still being typed in the table is taken as typed.
        if (m_tabFiles.isEditing())
          m_tabFiles.getCellEditor().stopCellEditing();

        // Scan File or Directory
        if (m_fileDOC != null) {
          // Shared by every file of this scan. In grouped mode it also holds header lines starting
          // with "===" and empty separator lines.
          final ArrayList<String>    arlEmails          = new ArrayList<String>();

          // A single file is read directly. For a folder, its first level is handled here and
          // deeper levels through extractEmails.
          if (m_fileDOC.isFile()) {
            onFileExtractEmails(m_fileDOC, arlEmails);
          } else if (m_fileDOC.isDirectory()) {
            File[] childs = m_fileDOC.listFiles();

            // Hidden entries are skipped here and in every subdirectory. Subdirectories are walked
            // recursively. A folder that cannot be listed gives no entries.
            for (int i=0; (childs != null) && (i<childs.length); i++) {
              if ( ! childs[i].isHidden()) {	  
                if (childs[i].isDirectory())
                  extractEmails(new File(m_fileDOC.getPath() + File.separator + childs[i].getName()), arlEmails);
                if (childs[i].isFile())
                  onFileExtractEmails(new File(m_fileDOC.getPath() + File.separator + childs[i].getName()), arlEmails);
              }
            }
          }

          // In grouped mode every file adds a header and a blank line, so the file is written even
          // when no address was found. In merged mode, finding no addresses shows the information
          // message instead.
          if (arlEmails.size() > 0) {
            OutputStreamWriter osw = null;
            FileOutputStream fos = null;
            try {
              // Fixed output path under the Temp folder of the default path. Deleting and
              // recreating it replaces the previous result. createNewFile throws IOException if
              // that folder is missing, and the catch below shows it.
              File       fileOUT = new File(CL_Path.getDefault() + "Temp/LIST_OF_EXTRACTED_E-MAILS_FROM_DOCUMENT.TXT");
              if (fileOUT.exists())
                fileOUT.delete();
              fileOUT.createNewFile();

              fos = new FileOutputStream(fileOUT);
              // Written as UTF-8 whatever the platform's default charset is.
              osw = new OutputStreamWriter(fos, "UTF-8");

              // Only the merged list is sorted here. Grouped lists keep file order, and each
              // file's addresses were already sorted.
              if ( ! m_chkDOCFilenames.isSelected())
                Collections.sort(arlEmails);

              // j counts address lines only; headers and empty lines are always written and are
              // not counted. Unlicensed, only the first 10 addresses appear. Example: three files
              // holding 4, 5 and 6 addresses give all headers, then 4, 5 and 1 addresses, and the
              // remaining 5 are dropped.
              int    j = 0;
              for (int i=0; i<arlEmails.size(); i++) {
                if ( ! (arlEmails.get(i).startsWith("===")) && ! (arlEmails.get(i).equals(""))) {
                  j ++;
                  if (CL_RegistryUser.isLicenceOK)
                    osw.write(arlEmails.get(i) + "\n");
                  else
                    // Shareware
                    if (j <= 10)
                      osw.write(arlEmails.get(i) + "\n");
                } else {
                  // ===== FILE =====
                  osw.write(arlEmails.get(i) + "\n");
                }
              }

              // Unlicensed runs end with a translated notice framed by star lines.
              if ( ! CL_RegistryUser.isLicenceOK) {
                osw.write("\n");
                osw.write("***********************************************************************************************************************\n");
                osw.write("*" + CL_Translations.translateByID(16, CL_Application.m_sLang) + "\n");
                osw.write("***********************************************************************************************************************\n");
              }
            }
            catch (IOException ex) {
              JOptionPane.showMessageDialog(m_controller, ex.getMessage(), "DocEmail", JOptionPane.ERROR_MESSAGE);
            } 
            finally {
              // Closing the writer flushes it and closes the underlying stream first. The second
              // close on fos then finds it already closed, and any error from it is ignored.
              if (osw != null) {
                try { osw.close(); } catch (Exception ex) {}
              }
              osw = null;
              if (fos != null) {
                try { fos.close(); } catch (Exception ex) {}
              }
              fos = null;
            }

            // Opens the result with the desktop's default application when the platform supports
            // it. A failure to open is shown in a dialog.
            if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
              try { Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Temp/LIST_OF_EXTRACTED_E-MAILS_FROM_DOCUMENT.TXT")); } catch (IOException ex) { JOptionPane.showMessageDialog(m_controller, ex.getMessage(), "DocEmail", JOptionPane.ERROR_MESSAGE); }
          } else
            JOptionPane.showMessageDialog(m_controller, CL_Translations.translateByID(6, CL_Application.m_sLang), "DocEmail", JOptionPane.INFORMATION_MESSAGE);
        }
      } else if (m_strName.equals(m_actAbout.getValue(Action.NAME))) {
        // About
        m_dlgAbout.initialize();
        m_dlgAbout.setVisible(true);
      } else if (m_strName.equals(m_actStyle.getValue(Action.NAME))) {
        // Style
        m_dlgStyle.setVisible(true);
      } else if (m_strName.equals(m_actLastVersion.getValue(Action.NAME))) {
        // Last version
        new CL_AutomaticUpgradeThread(false);
      } else if (m_strName.equals(m_actHelp.getValue(Action.NAME))) {
        // Help
        if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
          try {
            // Opens the help page in the browser with the current language code as a query
            // parameter. URI errors are printed, and I/O errors are ignored.
            Desktop.getDesktop().browse(new URI("https://help.vendor.example/default.aspx?SOFTWARE=DE&LANGUAGE=" + CL_Application.m_sLang));
          } catch (URISyntaxException ex) {
            ex.printStackTrace();  
          } catch (IOException ex) {}
      } else if (m_strName.equals(m_actBuy.getValue(Action.NAME))) {
        // Buy
        if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
          try {
            // Opens the purchase page in the browser with the current language code. Both kinds of
            // failure are only printed.
            Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-docemail/docemail.aspx?LANGUAGE=" + CL_Application.m_sLang));
          } catch (IOException ex) {
            ex.printStackTrace();
          } catch (URISyntaxException ex) {
            ex.printStackTrace();   
          }
      }
    }
  }

  /**
   * Walks depth-first in the order listFiles returns. Each child path is built as parent path,
   * separator and name, the same form used in the table lookups. Entries that are neither files
   * nor directories are ignored.
   */
  private void
  extractEmails(File _in, ArrayList<String> _arlEmails) {
    // Directories

    if (_in.isDirectory()) {
      File[] childs = _in.listFiles();

      // A folder that cannot be listed gives no entries.
      for (int i=0; (childs != null) && (i<childs.length); i++) {
        // Hidden entries, files or folders, are skipped at every depth.
        if ( ! childs[i].isHidden())
          extractEmails(new File(_in.getPath() + File.separator + childs[i].getName()), _arlEmails);
      }
    }

    if (_in.isFile())
      onFileExtractEmails(_in, _arlEmails);
  }

  private void
  onFileExtractEmails(File _in, ArrayList<String> _arlEmails) {
    // The scan runs inside actionPerformed on the Swing event thread. paintImmediately makes the
    // label show the current file at once instead of after the whole scan.
    m_lblDOCFile.setText(_in.getPath());
    m_lblDOCFile.paintImmediately(m_lblDOCFile.getVisibleRect());

    // Holds this file's addresses, each kept once, before they are merged into or appended to the
    // shared list.
    final ArrayList<String> arlTemp = new ArrayList<String>();

    // ==========================================================================
    // Parsing
    // ==========================================================================

    // Check if there is a password given by user for this file
    String sDocument = null;
    int iFound = -1;

    // Matches the exact path string. If several rows match, the last one wins.
    for (int i=0; i<m_tabFiles.getRowCount(); i++) {
      if (m_tabFiles.getValueAt(i, 0).toString().equals(_in.getPath()))
        iFound = i;
    }

    // With no row for the file, a plain parse is used. With a row, whatever column 1 holds is used
    // as the password, including the "???????" placeholder, which fails again and leaves the
    // placeholder in place.
    if (iFound == -1) {
      // No found
      sDocument = getContentByFile(_in);
    } else {
      // There is a password in this entry
      sDocument = getContentWithPasswordByFile(_in, m_tabFiles.getValueAt(iFound, 1).toString());
    }

    if (sDocument != null) {
      // ==========================================================================
      // Retrieve all e-mails
      // ==========================================================================

      Pattern myPattern = Pattern.compile("[a-zA-Z0-9._-]+" + Pattern.quote(m_txtDOCArobase.getText()) + "[a-zA-Z0-9.-]{2,}[.][a-zA-Z]{2,4}"); // E-mails with @
      Matcher myMatcher = myPattern.matcher(sDocument);

      // find scans left to right without overlap. An address repeated in one file is kept once, in
      // the order of its first appearance.
      while (myMatcher.find()) {
        if ( ! isIN(arlTemp, myMatcher.group()))
          arlTemp.add(myMatcher.group());
        // else doublon
      }

      // Filenames
      if (m_chkDOCFilenames.isSelected()) {
        // Grouped output for one file: header, blank line, sorted addresses, then a closing blank
        // line only when at least one address was found.
        Collections.sort(arlTemp);
        _arlEmails.add("===== " + _in.getPath() + " =====");
        _arlEmails.add("");  // Empty line
        for (int i=0; i<arlTemp.size(); i++)
          _arlEmails.add(arlTemp.get(i));
        if (arlTemp.size() > 0)
          _arlEmails.add("");  // Empty line
      } else {
        // Merge results without doublons
        for (int i=0; i<arlTemp.size(); i++) {
          // Each check scans the whole shared list, so merging costs time in proportion to the
          // number of collected addresses squared.
          if (! isIN(_arlEmails, arlTemp.get(i)))
            _arlEmails.add(arlTemp.get(i));
          // else DOUBLONS
        }
      }
    } else {
      // Filenames
      if (m_chkDOCFilenames.isSelected()) {
        // Without text for the file, grouped mode still records its header so that the file shows
        // in the output.
        _arlEmails.add("===== " + _in.getPath() + " =====");
        _arlEmails.add("");  // Empty line
      }
    }
  }

  /**
   * Exact, case-sensitive comparison, so two addresses that differ only in letter case are both
   * kept.
   */
  private boolean
  isIN(ArrayList<String> _arlEmails, String _sEmail) {
    for (int i=0; i<_arlEmails.size(); i++)
      if (_arlEmails.get(i).equals(_sEmail))
        return true;
    return false;
  }

  private String
  getContentByFile(File _in) {
    final AutoDetectParser     parser    = new AutoDetectParser();
    // AutoDetectParser picks a parser from the file's content. A write limit of -1 lets
    // BodyContentHandler keep text of any length. The text collected so far is returned even after
    // a caught exception, which gives an empty string when nothing was read.
    final BodyContentHandler   handler   = new BodyContentHandler(-1);
    final Metadata             metadata  = new Metadata();

    InputStream     stream  = null;

    try {
      // Single File to index
      stream = new FileInputStream(_in); 
      parser.parse(stream, handler, metadata);
    } catch (EncryptedDocumentException e) {
      // An encrypted file is listed once with the "???????" placeholder, using the same path
      // string as the lookup, for the user to overwrite. The check keeps repeated scans from
      // adding duplicate rows.
      boolean    isFound = false;

      for (int i=0; i<m_tabFiles.getRowCount(); i++) {
        if (m_tabFiles.getValueAt(i, 0).toString().equals(_in.getPath()))
          isFound = true;
      }

      // Unwanted Doublons
      if (! isFound) {
        // File is listed in the table with its password ???????
        final Object[] row = new Object[2];
        row[0] = _in.getPath();
        row[1] = "???????";
        m_modFiles.addRow(row);
      }
    } catch (IOException e) {  
      // Read and parse errors are shown in a dialog, and the scan goes on with the next file.
      CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
    } catch (SAXException e) {
      CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
    } catch (TikaException e) {
      CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
    } finally {
      // The stream is closed on every path, and errors on close are ignored.
      if (stream != null) {
        try { 
          stream.close();
        } catch (Exception e) {}
      }
    }

    // Result
    return handler.toString();
  }

  private String
  getContentWithPasswordByFile(File _in, final String _sPassword) {
    final AutoDetectParser      parser    = new AutoDetectParser();
    final BodyContentHandler    handler   = new BodyContentHandler(-1);
    final Metadata              metadata  = new Metadata();
    final ParseContext          context   = new ParseContext();

    // Tika's encrypted-document parsers ask this provider, which always answers with the password
    // from the table.
    context.set(PasswordProvider.class, new PasswordProvider(){
      @Override
      public String getPassword(Metadata metadata) {
        return _sPassword;
      }
    });

    InputStream     stream  = null;

    try {
      // Single File to index
      stream = new FileInputStream(_in); 
      parser.parse(stream, handler, metadata, context);
    } catch (EncryptedDocumentException e) {
      // File password is incorrect, set ???????
      int    iFound = -1;

      // The last row with the same path is the one that gets the placeholder back, showing that
      // the password must be typed again.
      for (int i=0; i<m_tabFiles.getRowCount(); i++) {
        if (m_tabFiles.getValueAt(i, 0).toString().equals(_in.getPath()))
          iFound = i;
      }
      if (iFound > -1) {
        m_tabFiles.setValueAt("???????",        iFound, 1);
      }
    } catch (IOException e) {  
      CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
    } catch (SAXException e) {
      CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
    } catch (TikaException e) {
      CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DocEmail", JOptionPane.ERROR_MESSAGE);
    } finally {
      if (stream != null) {
        try { 
          stream.close();
        } catch (Exception e) {}
      }
    }

    // Result
    return handler.toString();
  }
}
