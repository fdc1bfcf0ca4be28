package oop.aplikacni;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * @file Histogram
 * @brief Hodnoty nactene z logovaciho souboru XML a jejich cetnosti ve skupinach sirky K
 * v rozsahu 0..N-1. Kazdy element "zaznam" nese v atributu "hodnota" jedno cele cislo.
 */
public class Histogram {

	private final List<Integer> values = new ArrayList<Integer>();
	private int n;
	private int k;
	private int[] histogram;

	/**
	 * Nacte logovaci soubor a spocita histogram.
	 * @param filename Cesta k souboru XML.
	 * @param useDOM TRUE: DOM parser. FALSE: SAX parser.
	 * @param n Delka rozsahu (0...N-1).
	 * @param k Sirka skupiny.
	 */
	public Histogram(String filename, boolean useDOM, int n, int k) throws Exception {
		File file = new File(filename);
		if (useDOM) {
			NodeList records = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getElementsByTagName("zaznam");
			for (int i = 0; i < records.getLength(); i++)
				addValue(((Element) records.item(i)).getAttribute("hodnota"));
		} else {
			SAXParserFactory.newInstance().newSAXParser().parse(file, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes)
						throws SAXException {
					if (qName.equals("zaznam")) addValue(attributes.getValue("hodnota"));
				}
			});
		}
		this.n = n;
		this.k = k;
		regroup();
	}

	private void addValue(String value) throws SAXException {
		try {
			values.add(Integer.parseInt(value));
		} catch (NumberFormatException e) {
			throw new SAXException("Hodnota záznamu není celé číslo: \"" + value + "\"");
		}
	}

	/**
	 * Rozdeli nactene hodnoty do ceil(N/K) skupin; hodnoty mimo 0..N-1 se nepocitaji.
	 */
	private void regroup() {
		histogram = new int[(n + k - 1) / k];
		for (int value : values)
			if (value >= 0 && value < n) histogram[value / k]++;
	}

	/**
	 * Cetnosti skupin; sloupec i pocita hodnoty i*K az (i+1)*K-1.
	 */
	public int[] getHistogram() {
		return histogram;
	}

	public int getN() {
		return n;
	}

	public void setN(int n) {
		this.n = n;
		regroup();
	}

	public int getK() {
		return k;
	}

	public void setK(int k) {
		this.k = k;
		regroup();
	}
}
