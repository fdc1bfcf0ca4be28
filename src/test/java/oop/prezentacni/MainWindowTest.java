/*
 * Tests the main window end to end under Swing: each test builds a MainWindow on the event
 * dispatch thread through otevri, reads its private components by reflection with pole, and
 * answers modal JOptionPane dialogs with odpovez, which polls the shown dialogs through
 * najdiVDialogu. The working directory is shared state: konfigurace.xml and konfigurace.xsd are
 * deleted before every test, and logs are written under logy. Any action that opens a modal dialog
 * is posted with invokeLater, because invokeAndWait through edt would block until the dialog
 * closed. Once the action is posted, odpovez finds the dialog and closes it.
 */
package oop.prezentacni;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import oop.Main;

/**
 * Ulohy hlavniho okna pod Xvfb. Surefire spousti testy v target/pracovni, kam okno zapisuje
 * konfigurace.xml.
 */
class MainWindowTest {

	@BeforeEach
	void smazNastaveni() throws Exception {
		// Deleting both files means the window's start-up finds no settings file, so no test sees
		// settings saved by an earlier test.
		Files.deleteIfExists(Path.of("konfigurace.xml"));
		Files.deleteIfExists(Path.of("konfigurace.xsd"));
	}

	@AfterEach
	void zavriOkna() throws Exception {
		// Every window is disposed, dialogs included. Otherwise a window left open by a failed
		// test could be picked up by the Window.getWindows scans of the next test.
		edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	@Test
	void startVytvoriNastaveniAZobraziOkno() throws Exception {
		// Main.main only posts the creation to the event thread, so the loop checks for a shown
		// MainWindow up to 100 times at 100 ms, about 10 s.
		Main.main(new String[0]);
		MainWindow okno = null;
		for (int i = 0; i < 100 && okno == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof MainWindow && w.isShowing()) okno = (MainWindow) w;
		assertNotNull(okno);
		assertTrue(new File("konfigurace.xml").exists() && new File("konfigurace.xsd").exists());
		assertEquals(200, this.<JSpinner>pole(okno, "txtN").getValue());
		assertEquals(10, this.<JSpinner>pole(okno, "txtK").getValue());
	}

	@Test
	void chybneNastaveniNahradiVychozi() throws Exception {
		Files.writeString(Path.of("konfigurace.xml"), vychoziNastaveni().replace("<n>200</n>", "<n>abc</n>"));
		// A FutureTask posted with invokeLater is used instead of edt because the constructor
		// shows an error dialog and would block. The message must quote the bad value 'abc', and
		// afterwards the file must equal the bundled default.
		FutureTask<MainWindow> start = new FutureTask<MainWindow>(MainWindow::new);
		SwingUtilities.invokeLater(start);
		assertTrue(odpovez(JOptionPane.OK_OPTION).getMessage().toString().contains("'abc'"));
		MainWindow okno = start.get(10, TimeUnit.SECONDS);
		assertEquals(vychoziNastaveni(), Files.readString(Path.of("konfigurace.xml")));
		assertEquals(200, this.<JSpinner>pole(okno, "txtN").getValue());
	}

	@Test
	void overeniNastaveni() throws Exception {
		MainWindow okno = otevri();
		JButton overit = pole(okno, "cmdVerifyXML");
		// The click is posted because its result is a modal message; a valid default file must
		// give an information message.
		SwingUtilities.invokeLater(overit::doClick);
		assertEquals(JOptionPane.INFORMATION_MESSAGE, odpovez(JOptionPane.OK_OPTION).getMessageType());

		// Spatny typ hodnoty i soubor, ktery neni cele XML, se ohlasi chybou s jejim popisem
		String[][] pripady = { { vychoziNastaveni().replace("<k>10</k>", "<k>abc</k>"), "Řádek 4:" },
				{ "<konfigurace>", "Řádek 1:" } };
		for (String[] pripad : pripady) {
			Files.writeString(Path.of("konfigurace.xml"), pripad[0]);
			SwingUtilities.invokeLater(overit::doClick);
			JOptionPane zprava = odpovez(JOptionPane.OK_OPTION);
			assertEquals(JOptionPane.ERROR_MESSAGE, zprava.getMessageType());
			assertTrue(zprava.getMessage().toString().contains(pripad[1]), zprava.getMessage().toString());
		}
	}

	@Test
	void nastaveniSeUlozi() throws Exception {
		MainWindow okno = otevri();
		// Bez zmen se pri zavreni na nic nepta
		zavri(okno);
		// Events posted with invokeLater run in order, so this empty task waits until the closing
		// event sent by zavri has been handled.
		edt(() -> {});
		assertFalse(okno.isDisplayable());
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JDialog && w.isShowing());

		okno = otevri();
		MainWindow o = okno;
		edt(() -> {
			this.<JSpinner>pole(o, "txtN").setValue(150);
			this.<JSpinner>pole(o, "txtK").setValue(7);
			this.<JSpinner>pole(o, "txtBarMargin").setValue(3);
			this.<JButton>pole(o, "cmdBarColor").setBackground(new Color(0x12ab34));
			this.<AbstractButton>pole(o, "cmbParserSAX").setSelected(true);
			this.<AbstractButton>pole(o, "chkShowAxisAndValues").setSelected(false);
		});
		// The changed values must trigger a save prompt on close. Answering YES saves them, and
		// the third window must read them back from konfigurace.xml.
		zavri(okno);
		odpovez(JOptionPane.YES_OPTION);
		edt(() -> {});

		okno = otevri();
		assertEquals(150, this.<JSpinner>pole(okno, "txtN").getValue());
		assertEquals(7, this.<JSpinner>pole(okno, "txtK").getValue());
		assertEquals(3, this.<JSpinner>pole(okno, "txtBarMargin").getValue());
		assertEquals(new Color(0x12ab34), this.<JButton>pole(okno, "cmdBarColor").getBackground());
		assertTrue(this.<AbstractButton>pole(okno, "cmbParserSAX").isSelected());
		// The SAX and DOM choices are expected to exclude each other, so the restored SAX choice
		// must leave DOM unselected.
		assertFalse(this.<AbstractButton>pole(okno, "cmbParserDOM").isSelected());
		assertFalse(this.<AbstractButton>pole(okno, "chkShowAxisAndValues").isSelected());
	}

	@Test
	void oProgramuZNabidkyITlacitka() throws Exception {
		MainWindow okno = otevri();
		// The menu item and the button must both show the same about message containing
		// "Naprogramoval".
		for (String tlacitko : new String[] { "menuHolder_Help_About", "cmdAbout" }) {
			AbstractButton b = pole(okno, tlacitko);
			SwingUtilities.invokeLater(b::doClick);
			assertTrue(odpovez(JOptionPane.OK_OPTION).getMessage().toString().contains("Naprogramoval"));
		}
	}

	@Test
	void tlacitkoSchovaAZobraziNastaveni() throws Exception {
		MainWindow okno = otevri();
		JButton tlacitko = pole(okno, "cmdShowHideSettings");
		Component panel = pole(okno, "componentPanel");
		// Here edt is enough, because toggling the settings panel opens no dialog.
		edt(tlacitko::doClick);
		assertFalse(panel.isVisible());
		edt(tlacitko::doClick);
		assertTrue(panel.isVisible());
	}

	@Test
	void ovladaniGrafuMeniVykresleni() throws Exception {
		MainWindow okno = otevri();
		GraphicHistogram graf = pole(okno, "graphicHistogram");
		// There are four values 0 and two values 10. With N set to 20 and the default K, this
		// gives two bars holding 4 and 2.
		String log = log("0", "0", "0", "0", "10", "10").toString();
		edt(() -> okno.open(log));
		// The colour chooser is modal, so the click is posted. The chooser and its OK button are
		// then found by polling the dialog, the button by its text.
		SwingUtilities.invokeLater(this.<JButton>pole(okno, "cmdBarColor")::doClick);
		JColorChooser vyber = (JColorChooser) najdiVDialogu(c -> c instanceof JColorChooser);
		edt(() -> vyber.setColor(Color.RED));
		JButton ok = (JButton) najdiVDialogu(c -> c instanceof JButton && "OK".equals(((JButton) c).getText()));
		edt(ok::doClick);
		edt(() -> {
			this.<JSpinner>pole(okno, "txtN").setValue(20);
			this.<JSpinner>pole(okno, "txtBarMargin").setValue(4);
		});
		// The first image is drawn with axes; clicking the checkbox turns them off before the
		// second image.
		BufferedImage osy = vykresli(graf);
		edt(this.<AbstractButton>pole(okno, "chkShowAxisAndValues")::doClick);
		BufferedImage obraz = vykresli(graf);

		// Vnitrni sirka 200 px: dva sloupce po 98 px s mezerou 4 px; vyska 102 px, 4 a 2 hodnoty
		assertEquals(92, pixelu(obraz, Color.RED, 50, 50));
		// Pixel column 50 lies in the first bar and 150 in the second. The second bar holds half
		// the count, so it shows 46 red pixels against 92. Column 107 falls in the 4 px gap
		// between the bars.
		assertEquals(46, pixelu(obraz, Color.RED, 150, 150));
		assertEquals(0, pixelu(obraz, Color.RED, 107, 107));
		// Columns 0 to 215 span the whole 216 px image, so any black pixel counts: the image with
		// axes must have some and the one without none.
		assertTrue(pixelu(osy, Color.BLACK, 0, 215) > 0);
		assertEquals(0, pixelu(obraz, Color.BLACK, 0, 215));
	}

	@Test
	void otevreniLoguZNabidky() throws Exception {
		MainWindow okno = otevri();
		// Both logs land in logy, and opening predchozi first sets the directory the chooser must
		// start in. The filter must accept directories and .xml names in any case.
		Path log = log("1", "2", "15");
		String predchozi = log("100").toString();
		edt(() -> okno.open(predchozi));
		edt(this.<AbstractButton>pole(okno, "cmbParserSAX")::doClick);
		SwingUtilities.invokeLater(this.<AbstractButton>pole(okno, "menuHolder_File_Open")::doClick);
		JFileChooser dialog = (JFileChooser) najdiVDialogu(c -> c instanceof JFileChooser);
		assertEquals(log.getParent().toFile(), dialog.getCurrentDirectory());
		assertTrue(dialog.getFileFilter().accept(new File(".")));
		assertTrue(dialog.getFileFilter().accept(new File("LOG.XML")));
		assertFalse(dialog.getFileFilter().accept(new File("log.txt")));
		edt(() -> {
			dialog.setSelectedFile(log.toFile());
			dialog.approveSelection();
		});
		// Loading runs after approveSelection, so this empty task waits for it. With K = 10, the
		// values 1 and 2 fall in group 0 and 15 in group 1.
		edt(() -> {});
		GraphicHistogram graf = pole(okno, "graphicHistogram");
		assertEquals(2, graf.getHistogram().getHistogram()[0]);
		assertEquals(1, graf.getHistogram().getHistogram()[1]);
	}

	@Test
	void domASaxVykresliStejnyHistogram() throws Exception {
		MainWindow okno = otevri();
		GraphicHistogram graf = pole(okno, "graphicHistogram");
		// With N = 200 and K = 10: 3, 8 and 8 fall in group 0, 120 and 199 in groups 12 and 19,
		// and 250 is out of range. Both parsers must give equal arrays.
		String log = log("3", "8", "8", "120", "199", "250").toString();
		edt(() -> okno.open(log, true));
		int[] dom = graf.getHistogram().getHistogram();
		edt(() -> okno.open(log, false));
		assertArrayEquals(dom, graf.getHistogram().getHistogram());
		assertEquals(3, dom[0]);
	}

	@Test
	void zmenaNAKPreskupiOtevrenyLog() throws Exception {
		MainWindow okno = otevri();
		GraphicHistogram graf = pole(okno, "graphicHistogram");
		Path log = log("4", "5", "12", "205");
		edt(() -> okno.open(log.toString()));
		// Preskupuje nactene hodnoty, soubor uz neni potreba
		Files.delete(log);
		edt(() -> {
			this.<JSpinner>pole(okno, "txtK").setValue(5);
			this.<JSpinner>pole(okno, "txtN").setValue(210);
		});
		int[] sloupce = graf.getHistogram().getHistogram();
		assertEquals(42, sloupce.length);
		assertEquals(1, sloupce[0]);
		assertEquals(1, sloupce[1]);
		assertEquals(1, sloupce[41]);
	}

	@Test
	void chybnyLogOhlasiChybuAPredchoziHistogramZustane() throws Exception {
		MainWindow okno = otevri();
		GraphicHistogram graf = pole(okno, "graphicHistogram");
		String log = log("1").toString();
		edt(() -> okno.open(log));
		// Each failed load must keep this exact Histogram object. The cases run in order: text
		// that is not XML, then a non-integer value, which addValue's message quotes, then a
		// missing file, deleted after the second case wrote it.
		Object predchozi = graf.getHistogram();
		Path spatny = Path.of("spatny.xml");
		// Obsah souboru a duvod, ktery musi zprava uvest
		String[][] pripady = { { "toto neni XML", "prolog" }, { "<log><zaznam hodnota=\"abc\"/></log>", "\"abc\"" },
				{ null, "spatny.xml" } };
		for (String[] pripad : pripady) {
			if (pripad[0] == null) Files.delete(spatny);
			else Files.writeString(spatny, pripad[0]);
			SwingUtilities.invokeLater(() -> okno.open(spatny.toString()));
			String zprava = odpovez(JOptionPane.OK_OPTION).getMessage().toString();
			assertTrue(zprava.startsWith("Nastala chyba při načítání souboru:\n\n"), zprava);
			assertTrue(zprava.contains(pripad[1]), zprava);
		}
		assertSame(predchozi, graf.getHistogram());
	}

	/** Vytvori okno ve vlakne Swingu, se soucasnym konfigurace.xml. */
	private static MainWindow otevri() throws Exception {
		FutureTask<MainWindow> start = new FutureTask<MainWindow>(MainWindow::new);
		SwingUtilities.invokeLater(start);
		MainWindow okno = start.get(10, TimeUnit.SECONDS);
		// DISPOSE_ON_CLOSE makes a user close only dispose the window, whatever close operation
		// the window sets itself.
		okno.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		return okno;
	}

	/** Zavre okno jako uzivatel; pripadny dotaz na ulozeni zustane otevreny. */
	private static void zavri(MainWindow okno) {
		// Sending WINDOW_CLOSING instead of calling dispose runs the window's own close handling,
		// including any save prompt. It is posted so that a modal prompt does not block the test
		// thread.
		SwingUtilities.invokeLater(() -> okno.dispatchEvent(new WindowEvent(okno, WindowEvent.WINDOW_CLOSING)));
	}

	/** Pocka na dialog JOptionPane, zavre ho danou volbou a vrati ho. */
	private JOptionPane odpovez(int volba) throws Exception {
		JOptionPane pane = (JOptionPane) najdiVDialogu(c -> c instanceof JOptionPane);
		assertNotNull(pane, "dialog se nezobrazil");
		// Setting the value of a JOptionPane closes the dialog built around it and counts as the
		// user's choice.
		edt(() -> pane.setValue(volba));
		return pane;
	}

	/** Az 5 s ceka na zobrazeny dialog s komponentou, ktera splni podminku. */
	private static Component najdiVDialogu(Predicate<Component> podminka) throws Exception {
		// The loop makes 50 tries at 100 ms. It returns null on timeout, which odpovez turns into
		// an assertion failure.
		for (int i = 0; i < 50; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					Component c = najdi(w, podminka);
					if (c != null) return c;
				}
		return null;
	}

	/**
	 * The search is depth first and returns the first matching component, which may be c itself.
	 */
	private static Component najdi(Component c, Predicate<Component> podminka) {
		if (podminka.test(c)) return c;
		if (c instanceof Container)
			for (Component d : ((Container) c).getComponents()) {
				Component nalezeno = najdi(d, podminka);
				if (nalezeno != null) return nalezeno;
			}
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T> T pole(MainWindow okno, String jmeno) {
		try {
			// getDeclaredField finds only fields declared in MainWindow itself. A renamed field
			// fails the test with the reflective cause.
			Field f = MainWindow.class.getDeclaredField(jmeno);
			f.setAccessible(true);
			return (T) f.get(okno);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void edt(Runnable akce) throws Exception {
		// invokeAndWait blocks until the action has run, so assertions after it see the finished
		// state.
		SwingUtilities.invokeAndWait(akce);
	}

	private static String vychoziNastaveni() throws Exception {
		// The bundled resource is the settings file that a fresh start is expected to write.
		return new String(MainWindow.class.getResourceAsStream("/konfigurace.xml").readAllBytes(), "UTF-8");
	}

	/** Zapise log s danymi hodnotami do logy/logP.xml, kde P je pocet hodnot. */
	private static Path log(String... hodnoty) throws Exception {
		StringBuilder xml = new StringBuilder("<log>");
		for (String h : hodnoty) xml.append("<zaznam hodnota=\"").append(h).append("\"/>");
		Files.createDirectories(Path.of("logy"));
		// The absolute path lets its parent be compared with the chooser's directory. The name
		// depends only on the number of values, so two logs of equal length overwrite each other.
		return Files.writeString(Path.of("logy", "log" + hodnoty.length + ".xml").toAbsolutePath(), xml.append("</log>"));
	}

	private static BufferedImage vykresli(GraphicHistogram graf) throws Exception {
		BufferedImage obraz = new BufferedImage(216, 118, BufferedImage.TYPE_INT_RGB);
		edt(() -> {
			// The size is set before painting so the histogram lays itself out for 216 by 118 px.
			// Painting into an offscreen image does not depend on the screen.
			graf.setSize(216, 118);
			graf.paint(obraz.getGraphics());
		});
		return obraz;
	}

	/** Pocet pixelu dane barvy ve sloupcich odX az doX obrazu. */
	private static int pixelu(BufferedImage obraz, Color barva, int odX, int doX) {
		int pocet = 0;
		// Both bounds are inclusive: columns 50 to 50 count one column of pixels.
		for (int x = odX; x <= doX; x++)
			for (int y = 0; y < obraz.getHeight(); y++)
				if (obraz.getRGB(x, y) == barva.getRGB()) pocet++;
		return pocet;
	}
}
