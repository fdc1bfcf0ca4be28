package oop.aplikacni;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class HistogramTest {

	private static String log(String obsah) throws Exception {
		return Files.writeString(Path.of("histogram.xml"), "<log>" + obsah + "</log>").toString();
	}

	@Test
	void seskupeniNaOkrajichRozsahu() throws Exception {
		String log = log("<zaznam hodnota='-1'/><zaznam hodnota='0'/><zaznam hodnota='9'/><zaznam hodnota='10'/>"
				+ "<zaznam hodnota='24'/><zaznam hodnota='25'/>");
		// N = 25 neni nasobkem K = 10: posledni sloupec 20..24 je uzsi, -1 a 25 lezi mimo rozsah
		Histogram histogram = new Histogram(log, true, 25, 10);
		assertArrayEquals(new int[] { 2, 1, 1 }, histogram.getHistogram());
		histogram.setN(26);
		assertArrayEquals(new int[] { 2, 1, 2 }, histogram.getHistogram());
		histogram.setK(26);
		assertArrayEquals(new int[] { 5 }, histogram.getHistogram());
	}

	@Test
	void domASaxCtouStejneZaznamy() throws Exception {
		// Vnoreny zaznam, odkaz na znak a komentar; jine elementy se nepocitaji
		String log = log("<den><zaznam hodnota='&#51;'/></den><!-- <zaznam hodnota='4'/> -->"
				+ "<zaznam hodnota='5'>text</zaznam><jiny hodnota='6'/>");
		for (boolean dom : new boolean[] { true, false })
			assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 1, 0 }, new Histogram(log, dom, 7, 1).getHistogram());

		// Zaznam bez hodnoty nebo s necelou hodnotou je chyba v obou parserech
		for (String zaznam : new String[] { "<zaznam/>", "<zaznam hodnota='1.5'/>" }) {
			String spatny = log(zaznam);
			for (boolean dom : new boolean[] { true, false })
				assertThrows(Exception.class, () -> new Histogram(spatny, dom, 7, 1));
		}
	}
}
