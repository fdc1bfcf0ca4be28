/*
 * Builds the application's main Swing frame: a toolbar on top, a settings panel on the left laid
 * out by absolute bounds, and a histogram view in the center, each created lazily by its getter.
 * The constructor runs initialize, puts the two parser radio buttons in one group, and then calls
 * loadSettings, which makes sure konfigurace.xml and konfigurace.xsd exist, verifies and loads the
 * configuration, and copies its values into the controls and the histogram view. Spinner, checkbox
 * and color listeners push each change straight into GraphicHistogram. open builds a Histogram
 * from an XML file using the current n and k. When the window closes or Exit is chosen,
 * saveSettings writes the control values back into the Configuration and asks before saving if
 * anything changed.
 */
package oop.prezentacni;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oop.Utils;
import oop.aplikacni.Configuration;
import oop.aplikacni.Histogram;

/**
 * @file MainWindow
 * @brief Definuje hlavni uzivatelske rozhrani programu a jeho komponenty.
 */

public class MainWindow extends javax.swing.JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Each component field starts null and is built on the first call of its getter; code that
	 * reads a field directly relies on initialize having already run that getter.
	 */
	private javax.swing.JPanel jContentPane = null;
	private javax.swing.JMenuBar menuHolder = null;
	private javax.swing.JMenu menuHolder_File = null;
	/**
	 * Shared target of every control listener and of open, so it must exist before any control
	 * fires an event; getJContentPane creates it during initialize.
	 */
	private GraphicHistogram graphicHistogram = null;
	private javax.swing.JPanel componentPanel = null;
	private javax.swing.JToolBar jToolBar = null;
	private javax.swing.JButton cmdShowHideSettings = null;
	private javax.swing.JMenuItem menuHolder_File_Open = null;
	private javax.swing.JMenuItem menuHolder_File_Exit = null;
	private javax.swing.JMenu menuHolder_Help = null;
	private javax.swing.JMenuItem menuHolder_Help_About = null;
	private javax.swing.JLabel lblN = null;
	private javax.swing.JLabel lblK = null;
	private javax.swing.JLabel lblOptionTitle = null;
	private javax.swing.JLabel lblParser = null;
	private javax.swing.JRadioButton cmbParserSAX = null;
	private javax.swing.JRadioButton cmbParserDOM = null;
	private ButtonGroup parserRadioGroup = null;
	private javax.swing.JLabel lblGraphSettings = null;
	private javax.swing.JLabel lblGraphColor = null;
	private javax.swing.JButton cmdBarColor = null;
	private javax.swing.JLabel lblBarMargin = null;
	private javax.swing.JButton cmdVerifyXML = null;
	private javax.swing.JButton cmdAbout = null;
	private javax.swing.JSpinner txtN = null;
	private javax.swing.JSpinner txtK = null;
	private javax.swing.JSpinner txtBarMargin = null;
	private javax.swing.JCheckBox chkShowAxisAndValues = null;
	private javax.swing.JFileChooser fileOpen = null;

	
	/**
	 * Aplikacni konfigurace
	 * @see oop.aplikacni.Configuration
	 */
	private Configuration conf = null;
	
	/**
	 * Ukazuje na adresar, ze kteryho jsme spustili dialogove okno "Otevrit".
	 */
	private String prevPath = null;
	
	/**
	 * Reads the spinners, buttons and checkbox fields directly, so it may only run after
	 * initialize has built them, which is why the constructor calls it last.
	 */
	private void loadSettings(){
		
		// Soubor konfigurace.xml neexistuje - nahrajeme ho z datoveho souboru v JAR
		if(!new File("konfigurace.xml").exists()){
			Utils.getFileFromJar("konfigurace.xml", "konfigurace.xml");
		}
		
		// Soubor konfigurace.xsd neexistuje - nahrajeme ho z datoveho souboru v JAR
		if(!new File("konfigurace.xsd").exists()){
			Utils.getFileFromJar("konfigurace.xsd", "konfigurace.xsd");
		}
		
		conf = new Configuration("konfigurace.xml");
		
		// Overime konfiguracni soubor; pri chybe ho nahradime vychozim souborem z JAR
		
		String errors;
		
		// verify returns null when the file is fine and an error text otherwise; on failure the
		// file from the JAR overwrites the bad one and a fresh Configuration is built, and this
		// replacement is not verified again.
		if((errors = conf.verify()) != null){
			JOptionPane.showMessageDialog(this, "Nastala chyba v konfiguračním souboru:\n\n" + errors + "\n\n" +
					"Bude nahrána výchozí konfigurace programu.", this.getTitle(), JOptionPane.ERROR_MESSAGE);
			
			Utils.getFileFromJar("konfigurace.xml", "konfigurace.xml");
			conf = new Configuration("konfigurace.xml");
		}
		
		// Nahrani konfigurace, jedine co jeste zkusime, je nastaveni vychozimi hodnotami komponent
		// a pak transformace z Configuration objektu
		
		conf.load();
		
		// Defaults are set before reading the configuration so that a failure partway through
		// keeps the values already read and leaves the rest at these defaults; for example, a
		// non-numeric barMargin keeps n and k from the file but leaves margin 1, a black bar
		// color, DOM selected and axes shown.
		txtN.setValue(new Integer(200));
		txtK.setValue(new Integer(10));
		txtBarMargin.setValue(new Integer(1));
		cmdBarColor.setBackground(Utils.hex2Color("#000000"));
		cmbParserDOM.setSelected(true);
		chkShowAxisAndValues.setSelected(true);
		prevPath = ".";
		
		try{
			
			// new Integer(String) throws NumberFormatException on non-numeric text, which jumps to
			// the catch below and skips every later key.
			txtN.setValue(new Integer(conf.get("n")));
			txtK.setValue(new Integer(conf.get("k")));
			txtBarMargin.setValue(new Integer(conf.get("barMargin")));
			cmdBarColor.setBackground(Utils.hex2Color(conf.get("barColor")));
			
			String parser = conf.get("parser");
			// The match ignores case and surrounding spaces, so " SAX " selects SAX; any other
			// text, including "dom" or a typo, falls back to DOM.
			parser = parser.toLowerCase().trim();
			
			if(parser.equals("sax")) cmbParserSAX.setSelected(true);
			else cmbParserDOM.setSelected(true);
			
			// Boolean.valueOf gives true only for "true" in any letter case; every other value
			// gives false.
			chkShowAxisAndValues.setSelected(Boolean.valueOf(conf.get("showAxisAndValues")));
			
			prevPath = conf.get("prevPath");
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		// Copies everything into the histogram explicitly because the bar color has no listener
		// from these setters, and a spinner fires no change event when the value it is given
		// equals its current one.
		try{
			graphicHistogram.setN((Integer)txtN.getValue());
			graphicHistogram.setK((Integer)txtK.getValue());
			graphicHistogram.setBarMargin((Integer)txtBarMargin.getValue());
			graphicHistogram.setBarColor(cmdBarColor.getBackground());
			graphicHistogram.setShowAxisAndValues(chkShowAxisAndValues.isSelected());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * All keys are set first so that isChanged can compare the whole state; any exception is only
	 * printed, and in that case nothing is saved and no question is asked.
	 */
	private void saveSettings(){
		
		try{
			conf.set("n", txtN.getValue().toString());
			conf.set("k", txtK.getValue().toString());
			conf.set("barMargin", txtBarMargin.getValue().toString());
			conf.set("barColor", Utils.color2Hex(cmdBarColor.getBackground()));
			// Stored as "dom" or "sax", the same lowercase form that loadSettings compares
			// against.
			conf.set("parser", cmbParserDOM.isSelected() ? "dom" : "sax");
			conf.set("showAxisAndValues", Boolean.toString(chkShowAxisAndValues.isSelected()));
			conf.set("prevPath", prevPath);
			
			if(conf.isChanged())
				if(JOptionPane.showConfirmDialog(this, "Nastavení programu byla změněna.\n\n" +
						"Chcete změny uložit?", this.getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					conf.save();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Dle konfigurace otevre dany XML.
	 * @param filename Cesta k souboru XML.
	 */
	public void open(String filename){
		// The parser is taken from the radio selection at the moment of the call.
		open(filename, cmbParserDOM.isSelected());
	}
	
	/**
	 * Dle zadaneho XML otevre hisotogram. Nastaveni programu je ignorovano.
	 * @param filename Cesta k souboru XML
	 * @param useDOM TRUE: vyuzij <code>DOMParser</code>. FALSE: vyuzij <code>SAXParser</code>.
	 */
	public void open(String filename, boolean useDOM) { 

		// n and k are read once here for building the Histogram; later spinner changes reach only
		// GraphicHistogram through the spinner listeners.
		int n = (Integer)txtN.getValue();
		int k = (Integer)txtK.getValue();
		
		// Stores the file path itself, not its directory, and does so before parsing, so it is
		// kept even if loading fails; JFileChooser.setCurrentDirectory uses the parent of a path
		// that is not a directory.
		prevPath = new File(filename).getPath();
		
		try {
			// Any exception from building the Histogram is shown with its message, and
			// setHistogram is then skipped, so the previous histogram stays on screen.
			Histogram histogram = new Histogram(filename, useDOM, n, k);
			graphicHistogram.setHistogram(histogram);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Nastala chyba při načítání souboru:\n\n" + e.getMessage(),
					this.getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Konstruktor.
	 */
	public MainWindow(){
		// The order matters: initialize builds every component, the group then makes DOM and SAX
		// mutually exclusive, and loadSettings can only fill in controls that already exist.
		super();
		initialize();
		javax.swing.ButtonGroup group = getParserRadioGroup();
		group.add(getCmbParserDOM());
		group.add(getCmbParserSAX());
		loadSettings();
	}

	/**
	 * Zinicializuje hlavni okno a nasadi listenery pro zachyceni ukonceni programu.
	 */
	private void initialize() {
		this.setSize(685, 422);
		this.setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(getClass().getResource("/ikony/program.png")));
		// Window listeners are notified before the frame applies its close operation, so
		// saveSettings, including its modal question, finishes before the program exits.
		this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		
		this.setJMenuBar(getMenuHolder());
		this.setContentPane(getJContentPane());
		this.setTitle("Analyzátor logovacího souboru, KIV/OOP Jan Ukazka, X00000");
		
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				saveSettings();
			}
		});
	}

	/**
	 * Vrati JContentPane, automaticky jej inicializuje.
	 */
	private javax.swing.JPanel getJContentPane() {
		// The toolbar, the settings panel and the histogram are created here through their
		// getters. Building the panel also creates the spinners, whose listeners refer to
		// graphicHistogram, but they fire only later, after the histogram has been created on the
		// last line.
		if (jContentPane == null) {
			jContentPane = new javax.swing.JPanel();
			jContentPane.setLayout(new java.awt.BorderLayout());
			jContentPane.add(getJToolBar(), java.awt.BorderLayout.NORTH);
			jContentPane.add(getComponentPanel(), java.awt.BorderLayout.LINE_START);
			jContentPane.add(getGraphicHistogram(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}
	
	/**
	 * Vrati objekt hlavniho menu a automaticky jej vytvori.
	 */
	private javax.swing.JMenuBar getMenuHolder() {
		if (menuHolder == null) {
			menuHolder = new javax.swing.JMenuBar();
			menuHolder.add(getMenuHolder_File());
			menuHolder.add(getMenuHolder_Help());
		}
		return menuHolder;
	}

	/**
	 * Vrati objekt menu "Soubory" a automaticky jej vytvori.
	 */
	private javax.swing.JMenu getMenuHolder_File() {
		if (menuHolder_File == null) {
			menuHolder_File = new javax.swing.JMenu();
			menuHolder_File.setText("Soubor");
			menuHolder_File.setMnemonic(java.awt.event.KeyEvent.VK_S);
			menuHolder_File.add(getMenuHolder_File_Open());
			menuHolder_File.addSeparator();
			menuHolder_File.add(getMenuHolder_File_Exit());
		}
		return menuHolder_File;
	}

	/**
	 * Vrati objekt zobrazeni histogramu a automaticky jej vytvori.
	 */
	private GraphicHistogram getGraphicHistogram() {
		if (graphicHistogram == null) {
			graphicHistogram = new GraphicHistogram();
			// The CENTER region of BorderLayout takes whatever space is left, so this preferred
			// size does not limit the histogram's width.
			graphicHistogram.setPreferredSize(new java.awt.Dimension(100, 1));
			graphicHistogram.setMargin(8);
		}
		return graphicHistogram;
	}

	/**
	 * Vrati objekt panelu s komponentami, take automaticky vytvori a inicializuje.
	 */
	private JPanel getComponentPanel() {
		if (componentPanel == null) {
			lblBarMargin = new JLabel();
			lblBarMargin.setBounds(new java.awt.Rectangle(10,200,111,20));
			lblBarMargin.setText("Odsazení sloupců:");
			lblGraphColor = new JLabel();
			lblGraphColor.setBounds(new java.awt.Rectangle(10,175,41,22));
			lblGraphColor.setDisplayedMnemonic(java.awt.event.KeyEvent.VK_B);
			lblGraphColor.setText("Barva:");
			lblGraphSettings = new JLabel();
			lblGraphSettings.setBounds(new java.awt.Rectangle(5,150,117,21));
			lblGraphSettings.setText("Nastavení grafu:");
			lblParser = new JLabel();
			lblParser.setBounds(new java.awt.Rectangle(5,80,119,21));
			lblParser.setText("Výběr parseru:");
			lblOptionTitle = new JLabel();
			lblOptionTitle.setBounds(new java.awt.Rectangle(5,5,127,16));
			lblOptionTitle.setText("Nastavení parametrů:");
			lblK = new JLabel();
			lblK.setText("Krok histogramu:");
			lblK.setBounds(new java.awt.Rectangle(10,50,101,21));
			lblK.setName("labelK");
			lblN = new JLabel();
			lblN.setText("Mez histogramu:");
			lblN.setBounds(new java.awt.Rectangle(10,25,101,21));
			lblN.setName("lblM");
			componentPanel = new JPanel();
			// With no layout manager, each child is placed only by the bounds set on it; a new
			// control without setBounds would have zero size and stay invisible.
			componentPanel.setLayout(null);
			// The LINE_START region uses the preferred width, here 170, and stretches the panel
			// vertically.
			componentPanel.setPreferredSize(new java.awt.Dimension(170,20));
			componentPanel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
			componentPanel.add(lblN, null);
			componentPanel.add(lblK, null);
			componentPanel.add(lblOptionTitle, null);
			componentPanel.add(lblParser, null);
			componentPanel.add(getCmbParserDOM(), null);
			componentPanel.add(getCmbParserSAX(), null);
			componentPanel.setVisible(true);
			componentPanel.add(lblGraphSettings, null);
			componentPanel.add(lblGraphColor, null);
			componentPanel.add(getCmdBarColor(), null);
			componentPanel.add(lblBarMargin, null);
			componentPanel.add(getTxtN(), null);
			componentPanel.add(getTxtK(), null);
			componentPanel.add(getTxtBarMargin(), null);
			componentPanel.add(getChkShowAxisAndValues(), null);
		}
		return componentPanel;
	}

	/**
	 * Vrati objekt tlacitkove listy a automaticky jej vytvori.
	 */
	private javax.swing.JToolBar getJToolBar() {
		if (jToolBar == null) {
			jToolBar = new javax.swing.JToolBar("Tlačítka zrychlene volby");
			jToolBar.add(getCmdShowHideSettings());
			jToolBar.add(getCmdVerifyXML());
			jToolBar.add(getCmdAbout());
		}
		return jToolBar;
	}

	/**
	 * Vrati objekt tlacitka pro zobrazeni / schovani komponent s nastavenim a
	 * automaticky jej vytvori.
	 */
	private javax.swing.JButton getCmdShowHideSettings() {
		if (cmdShowHideSettings == null) {
			cmdShowHideSettings = new javax.swing.JButton();
			cmdShowHideSettings.setSize(new java.awt.Dimension(36,36));
			cmdShowHideSettings.setToolTipText("Zobrazit / Schovat nastavení");
			cmdShowHideSettings.setMnemonic(java.awt.event.KeyEvent.VK_Z);
			cmdShowHideSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ikony/settings_24x24.png")));
			cmdShowHideSettings.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// BorderLayout lays out only visible children, so hiding the panel lets the
					// histogram in CENTER take its width.
					componentPanel.setVisible(!componentPanel.isVisible());
				}
			});
		}
		return cmdShowHideSettings;
	}

	/**
	 * Vrati objekt menu volby "Otevrit" a automaticky jej vytvori.
	 */
	private javax.swing.JMenuItem getMenuHolder_File_Open() {
		if (menuHolder_File_Open == null) {
			menuHolder_File_Open = new javax.swing.JMenuItem();
			menuHolder_File_Open.setText("Vstupní soubor");
			menuHolder_File_Open.setMnemonic(java.awt.event.KeyEvent.VK_T);
			menuHolder_File_Open.setActionCommand("Otevřít...");
			menuHolder_File_Open.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					JFileChooser dialog = getFileOpen();
					// prevPath is "." by default, or a directory or file path taken from the
					// configuration or from the last open; the chooser uses the parent directory
					// of a file path.
					dialog.setCurrentDirectory(new File(prevPath));
					if(dialog.showOpenDialog(menuHolder_File_Open) == JFileChooser.APPROVE_OPTION){
						// The absolute path ends up in prevPath through open, so the next dialog
						// starts in the same folder.
						open(dialog.getSelectedFile().getAbsolutePath());
					}
				}
			});
		}
		return menuHolder_File_Open;
	}

	/**
	 * Vrati objekt menu volby "Konec" a automaticky jej vytvori.
	 */
	private javax.swing.JMenuItem getMenuHolder_File_Exit() {
		if (menuHolder_File_Exit == null) {
			menuHolder_File_Exit = new javax.swing.JMenuItem();
			menuHolder_File_Exit.setText("Konec");
			menuHolder_File_Exit.setMnemonic(java.awt.event.KeyEvent.VK_K);
			menuHolder_File_Exit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// System.exit does not fire windowClosing, so settings are saved here
					// explicitly before exiting.
					saveSettings();
					System.exit(0);
				}
			});
		}
		return menuHolder_File_Exit;
	}

	/**
	 * Vrati objekt menu "O programu". Automaticky ho vytvori.
	 */
	private javax.swing.JMenu getMenuHolder_Help() {
		if (menuHolder_Help == null) {
			menuHolder_Help = new javax.swing.JMenu();
			menuHolder_Help.setText("O programu");
			menuHolder_Help.setMnemonic(java.awt.event.KeyEvent.VK_O);
			menuHolder_Help.add(getMenuHolder_Help_About());
		}
		return menuHolder_Help;
	}

	/**
	 * Vrati objekt menu volby "O autorovi" a automaticky ho vytvori.
	 */
	private javax.swing.JMenuItem getMenuHolder_Help_About() {
		if (menuHolder_Help_About == null) {
			menuHolder_Help_About = new javax.swing.JMenuItem();
			menuHolder_Help_About.setText("O autorovi");
			menuHolder_Help_About.setMnemonic(java.awt.event.KeyEvent.VK_O);
			menuHolder_Help_About.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					showAbout();
				}
			});
		}
		return menuHolder_Help_About;
	}

	/**
	 * Vrati objekt radio buttonu pro volbu parseru SAX a automaticky jej vytvori.
	 */
	private javax.swing.JRadioButton getCmbParserSAX() {
		if (cmbParserSAX == null) {
			cmbParserSAX = new javax.swing.JRadioButton();
			cmbParserSAX.setText("SAX");
			cmbParserSAX.setMnemonic(java.awt.event.KeyEvent.VK_S);
			cmbParserSAX.setBounds(new java.awt.Rectangle(10,120,61,24));
		}
		return cmbParserSAX;
	}

	/**
	 * Vrati objekt radio buttonu pro volbu parseru DOM a automaticky jej vytvori.
	 */
	private javax.swing.JRadioButton getCmbParserDOM() {
		if (cmbParserDOM == null) {
			cmbParserDOM = new javax.swing.JRadioButton();
			cmbParserDOM.setBounds(new java.awt.Rectangle(10,100,61,21));
			// DOM is preselected so that the group has a selection even before loadSettings runs.
			cmbParserDOM.setSelected(true);
			cmbParserDOM.setMnemonic(java.awt.event.KeyEvent.VK_D);
			cmbParserDOM.setText("DOM");
		}
		return cmbParserDOM;
	}
	
	/**
	 * Vrati objekt skupiny buttonu pro volbu parseru. Objekt automaticky vytvori.
	 */
	private ButtonGroup getParserRadioGroup(){
		if(parserRadioGroup == null){
			parserRadioGroup = new ButtonGroup();
		}
		return parserRadioGroup;
	}

	/**
	 * Vrati objekt tlacitka pro volbu barvy sloupcu histogramu. Objekt zaroven
	 * automaticky vytvori.
	 */
	private javax.swing.JButton getCmdBarColor() {
		if (cmdBarColor == null) {
			cmdBarColor = new javax.swing.JButton();
			cmdBarColor.setBounds(new java.awt.Rectangle(50,175,51,21));
			cmdBarColor.setMnemonic(java.awt.event.KeyEvent.VK_B);
			// This initial color is replaced in loadSettings, first with black and then with the
			// configured color.
			cmdBarColor.setBackground(new java.awt.Color(238,72,238));
			cmdBarColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// showDialog returns null when the user cancels, and then the button color and
					// the histogram stay unchanged.
					Color color = JColorChooser.showDialog(cmdBarColor, "Výběr barvy pro sloupečky grafu", cmdBarColor.getBackground());
					if(color != null){
						cmdBarColor.setBackground(color);
						graphicHistogram.setBarColor(color);
					}
				}
			});
		}
		return cmdBarColor;
	}

	/**
	 * Vrati objekt tlacitka pro overeni spravnosti konfiguracniho souboru. Objekt
	 * zaroven automaticky vytvori.
	 */
	private javax.swing.JButton getCmdVerifyXML() {
		if (cmdVerifyXML == null) {
			cmdVerifyXML = new javax.swing.JButton();
			cmdVerifyXML.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ikony/verify_24x24.png")));
			cmdVerifyXML.setMnemonic(java.awt.event.KeyEvent.VK_V);
			cmdVerifyXML.setToolTipText("Ověřit správnost souboru konfigurace.xml");
			cmdVerifyXML.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A local Configuration hides the field, so this checks only the file on disk;
					// the loaded settings and any unsaved changes in the controls are not
					// involved.
					Configuration conf = new Configuration("konfigurace.xml");
					String errors = "";
					
					if((errors = conf.verify()) != null){
						JOptionPane.showMessageDialog(cmdVerifyXML, "Konfigurační soubor se nezdá být správný:\n\n" +
								errors, "Ověření konfiguračního souboru", JOptionPane.ERROR_MESSAGE);
					}else{
						JOptionPane.showMessageDialog(cmdVerifyXML, "Konfigurační soubor byl zcela ověřen a zdá " +
								"se být správný.", "Ověření konfiguračního souboru", JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
		}
		return cmdVerifyXML;
	}

	/**
	 * Vrati objekt tlacitka pro zobrazeni dialogu O aplikaci. Objekt zaroven 
	 * automaticky vytvori.
	 */
	private javax.swing.JButton getCmdAbout() {
		if (cmdAbout == null) {
			cmdAbout = new javax.swing.JButton();
			cmdAbout.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ikony/about_24x24.png")));
			cmdAbout.setToolTipText("Zobrazí dialog s informacemi o autorovi");
			cmdAbout.setMnemonic(java.awt.event.KeyEvent.VK_A);
			cmdAbout.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					showAbout();
				}
			});
		}
		return cmdAbout;
	}
	
	/**
	 * Vrati objekt textoveho pole pro N, automaticky jej vytvori a inicializuje.
	 */
	private javax.swing.JSpinner getTxtN() {
		if (txtN == null) {
			txtN = new javax.swing.JSpinner();
			txtN.setBounds(new java.awt.Rectangle(115,25,51,20));
			txtN.setToolTipText("Mez histogramu");
			// The model starts at 1 with a range of 1 to 599 and a step of 1; loadSettings
			// replaces the starting value.
			txtN.setModel(new javax.swing.SpinnerNumberModel(1, 1, 599, 1));
			txtN.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					graphicHistogram.setN((Integer)txtN.getValue());
				}
			});
		}
		return txtN;
	}
	
	/**
	 * Vrati objekt textoveho pole pro K, automaticky jej vytvori a inicializuje.
	 */
	private javax.swing.JSpinner getTxtK() {
		if (txtK == null) {
			txtK = new javax.swing.JSpinner();
			txtK.setBounds(new java.awt.Rectangle(115,50,51,20));
			txtK.setToolTipText("Krok histogramu");
			txtK.setModel(new javax.swing.SpinnerNumberModel(1, 1, 599, 1));
			txtK.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					graphicHistogram.setK((Integer)txtK.getValue());
				}
			});
		}
		return txtK;
	}

	/**
	 * Vrati objekt textoveho pole pro nastaveni odsazeni sloupcu grafu.
	 */
	private javax.swing.JSpinner getTxtBarMargin() {
		if (txtBarMargin == null) {
			txtBarMargin = new javax.swing.JSpinner();
			txtBarMargin.setBounds(new java.awt.Rectangle(120,200,46,20));
			txtBarMargin.setToolTipText("Odsazení sloupců");
			// The bar margin spans 0 to 20 and starts at 2 until loadSettings sets it.
			txtBarMargin.setModel(new javax.swing.SpinnerNumberModel(2, 0, 20, 1));
			txtBarMargin.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					graphicHistogram.setBarMargin((Integer)txtBarMargin.getValue());
				}
			});
		}
		return txtBarMargin;
	}
	
	/**
	 * Vrati objekt checkboxu pro nastaveni osy a popisku grafu.
	 */
	private javax.swing.JCheckBox getChkShowAxisAndValues() {
		if (chkShowAxisAndValues == null) {
			chkShowAxisAndValues = new javax.swing.JCheckBox();
			chkShowAxisAndValues.setBounds(new java.awt.Rectangle(5,225,154,21));
			chkShowAxisAndValues.setToolTipText("Zobrazit osy a popisky");
			chkShowAxisAndValues.setMnemonic(java.awt.event.KeyEvent.VK_Y);
			chkShowAxisAndValues.setText("Zobrazit osy a popisky");
			// The item listener also fires when setSelected changes the state in code, so
			// loadSettings reaches the histogram through it as well.
			chkShowAxisAndValues.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					graphicHistogram.setShowAxisAndValues(chkShowAxisAndValues.isSelected());
				}
			});
		}
		return chkShowAxisAndValues;
	}
	
	/**
	 * Zobrazi dialog o aplikaci.
	 */
	private void showAbout(){
		JOptionPane.showMessageDialog(this, "Analýza logovacích souborů předzápisu\n\n" +
				"Semestrální práce z předmětu KIV/OOP\n\n" +
				"Naprogramoval: Jan Ukazka, X00000, jan.ukazka@mail.example", "O aplikaci...", 
				JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Vrati dialog pro vyber XML souboru, automaticky jej vytvori.
	 */
	private javax.swing.JFileChooser getFileOpen(){
		if(fileOpen == null){
			fileOpen = new javax.swing.JFileChooser();
			fileOpen.setDialogType(JFileChooser.OPEN_DIALOG);
			fileOpen.setDialogTitle("Otevřít soubor logu...");
			fileOpen.setFileFilter(new javax.swing.filechooser.FileFilter(){
				public boolean accept(File f){
					// Directories are accepted so the user can move through folders; the extension
					// check ignores case, so "LOG.XML" is listed.
					if (f.isDirectory() || f.getName().toLowerCase().endsWith(".xml")){
				      return true;
					}
					return false;
				}
				
				public String getDescription() { 
					return "XML soubor (.xml)"; 
				} 
			});
		}
		return fileOpen;
	}

}
