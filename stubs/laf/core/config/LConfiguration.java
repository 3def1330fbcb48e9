/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 * It reads the classpath file exampleprj.xml.
 */
package laf.core.config;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A path such as "/configuration/prj&lt;lgcare&gt;/application/oz/mode" walks the elements from
 * the root; "prj&lt;lgcare&gt;" is the child prj whose attribute name is lgcare. The value is the
 * element's trimmed text.
 */
public class LConfiguration {
	private static final String FILE = "exampleprj.xml";

	private static LConfiguration instance;

	private final Element root;

	private LConfiguration(Element root) {
		this.root = root;
	}

	public static synchronized LConfiguration getInstance() throws LConfigurationException {
		if (instance == null) {
			InputStream in = LConfiguration.class.getClassLoader().getResourceAsStream(FILE);
			if (in == null) throw new LConfigurationException(FILE + " is not on the classpath");
			try {
				instance = new LConfiguration(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
				in.close();
			}
			catch (Exception e) {
				throw new LConfigurationException(FILE + " could not be read", e);
			}
		}
		return instance;
	}

	public String get(String path) throws LConfigurationException {
		Element element = find(path);
		if (element == null) throw new LConfigurationException("No configuration value [" + path + "]");
		return element.getTextContent().trim();
	}

	public String getString(String path, String defaultValue) {
		Element element = find(path);
		return element == null ? defaultValue : element.getTextContent().trim();
	}

	public int getInt(String path, int defaultValue) {
		String value = getString(path, null);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public boolean getBoolean(String path, boolean defaultValue) {
		String value = getString(path, null);
		return value == null ? defaultValue : "true".equalsIgnoreCase(value);
	}

	private Element find(String path) {
		String[] steps = path.substring(1).split("/");
		Element element = steps[0].equals(root.getTagName()) ? root : null;
		for (int i = 1; i < steps.length && element != null; i++) {
			element = child(element, steps[i]);
		}
		return element;
	}

	private static Element child(Element parent, String step) {
		String name = step;
		String attribute = null;
		int open = step.indexOf('<');
		if (open > -1) {
			name = step.substring(0, open);
			attribute = step.substring(open + 1, step.length() - 1);
		}
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(name)
					&& (attribute == null || attribute.equals(((Element) node).getAttribute("name")))) {
				return (Element) node;
			}
		}
		return null;
	}
}
