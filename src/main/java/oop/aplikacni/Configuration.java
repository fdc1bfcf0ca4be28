package oop.aplikacni;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * @file Configuration
 * @brief Nastaveni programu v XML souboru: kazdy klic je element pod korenem "konfigurace".
 * Soubor se overuje proti schematu konfigurace.xsd ve stejnem adresari.
 */
public class Configuration {

	private final File file;
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Map<String, String> loaded = new LinkedHashMap<String, String>();

	/**
	 * @param file Cesta ke konfiguracnimu souboru XML.
	 */
	public Configuration(String file) {
		this.file = new File(file).getAbsoluteFile();
	}

	/**
	 * Overi soubor proti schematu konfigurace.xsd.
	 * @return null pro platny soubor, jinak text vsech nalezenych chyb.
	 */
	public String verify() {
		final StringBuilder errors = new StringBuilder();
		try {
			Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
					.newSchema(new File(file.getParentFile(), "konfigurace.xsd")).newValidator();
			validator.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {}
				public void error(SAXParseException e) { add(e); }
				public void fatalError(SAXParseException e) { add(e); }
				private void add(SAXParseException e) {
					errors.append("Řádek ").append(e.getLineNumber()).append(": ").append(e.getMessage()).append('\n');
				}
			});
			validator.validate(new StreamSource(file));
		} catch (Exception e) {
			// Chyba nezachycena ErrorHandlerem (napr. chybejici soubor); fatalni chyby uz jsou zapsany
			if (errors.length() == 0) errors.append(e.getMessage());
		}
		return errors.length() == 0 ? null : errors.toString().trim();
	}

	/**
	 * Nacte hodnoty ze souboru.
	 */
	public void load() {
		values.clear();
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			for (Node node = doc.getDocumentElement().getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node.getNodeType() == Node.ELEMENT_NODE)
					values.put(node.getNodeName(), node.getTextContent());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loaded.clear();
		loaded.putAll(values);
	}

	/**
	 * Vrati hodnotu klice, nebo null, kdyz klic chybi.
	 */
	public String get(String key) {
		return values.get(key);
	}

	/**
	 * Nastavi hodnotu klice.
	 */
	public void set(String key, String value) {
		values.put(key, value);
	}

	/**
	 * Vrati true, kdyz se hodnoty lisi od nactenych.
	 */
	public boolean isChanged() {
		return !values.equals(loaded);
	}

	/**
	 * Zapise hodnoty do souboru.
	 */
	public void save() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("konfigurace");
		doc.appendChild(root);
		for (Map.Entry<String, String> entry : values.entrySet()) {
			Element element = doc.createElement(entry.getKey());
			element.setTextContent(entry.getValue());
			root.appendChild(element);
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(file));
	}
}
