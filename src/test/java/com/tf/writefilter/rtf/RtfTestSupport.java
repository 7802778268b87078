package com.tf.writefilter.rtf;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Converts RTF text through RTFReader and reads the Word 2003 XML it gives.
 */
final class RtfTestSupport {

    private final Document document;
    private final XPath xpath;

    private RtfTestSupport(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the elements get no namespace URI, and prefixed steps such
        // as //w:p select nothing.
        factory.setNamespaceAware(true);
        document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        xpath = XPathFactory.newInstance().newXPath();
        // Binds the prefixes the tests write to the Word 2003 XML namespaces; the prefixes inside
        // the XML play no part in matching.
        xpath.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                switch (prefix) {
                case "w": return "http://schemas.microsoft.com/office/word/2003/wordml";
                case "wx": return "http://schemas.microsoft.com/office/word/2003/auxHint";
                case "aml": return "http://schemas.microsoft.com/aml/2001/core";
                case "o": return "urn:schemas-microsoft-com:office:office";
                case "v": return "urn:schemas-microsoft-com:vml";
                default: return null;
                }
            }

            public String getPrefix(String uri) {
                return null;
            }

            public Iterator getPrefixes(String uri) {
                return null;
            }
        });
    }

    /** The XML that RTFReader gives for the RTF text (read as Latin-1 bytes, as RTF is 7-bit). */
    static byte[] convert(String rtf) throws Exception {
        return new RTFReader(new ByteArrayInputStream(rtf.getBytes(StandardCharsets.ISO_8859_1))).toBytes();
    }

    /** Converts the RTF text and parses the XML. */
    static RtfTestSupport read(String rtf) throws Exception {
        return new RtfTestSupport(convert(rtf));
    }

    static RtfTestSupport parse(byte[] xml) throws Exception {
        return new RtfTestSupport(xml);
    }

    /** The string value of the XPath expression. */
    String text(String expression) throws Exception {
        // A path that selects nothing gives the empty string, not an error.
        return xpath.evaluate(expression, document);
    }

    /** How many nodes the XPath expression selects. */
    int count(String expression) throws Exception {
        // The expression must give a node-set; one that gives a number or a string fails when
        // evaluated as NODESET.
        return ((NodeList) xpath.evaluate(expression, document, XPathConstants.NODESET)).getLength();
    }
}
