package com.tf.writefilter.xmlmodel.w;

import com.tf.common.i18n.LanguageIds;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The document's properties (w:docPr): the attached template, the kinsoku
 * characters, and the separators and continuation notices of footnotes and
 * endnotes.
 */
public class DocPropsSink extends XmlModel {

    private final TextTarget template = new TextTarget();
    /** \fchars: the characters a line may not start with. */
    private DocProperty followingCharacters;
    /** \lchars: the characters a line may not end with. */
    private DocProperty leadingCharacters;
    /** \ftnsep, \ftnsepc, \ftncn. */
    private final ArrayList footnoteSeparators = new ArrayList();
    /** \aftnsep, \aftnsepc, \aftncn. */
    private final ArrayList endnoteSeparators = new ArrayList();

    /** \template: where the template's path goes. */
    public TextTarget getTemplate() {
        return template;
    }

    /** \fchars. */
    public void setFollowingCharacters(DocProperty property) {
        followingCharacters = property;
    }

    /** \lchars. */
    public void setLeadingCharacters(DocProperty property) {
        leadingCharacters = property;
    }

    /** A separator or continuation notice of footnotes (ObjectElement) or endnotes (TextSegment). */
    public void addSeparator(ObjectElement note) {
        (note instanceof TextSegment ? endnoteSeparators : footnoteSeparators).add(note);
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        // With no template, no kinsoku characters and no separators, no w:docPr is written at all.
        if (template.isEmpty() && followingCharacters == null && leadingCharacters == null
                && footnoteSeparators.isEmpty() && endnoteSeparators.isEmpty()) {
            return;
        }
        // The children are written in a fixed order: the template, the two kinsoku elements,
        // footnotePr, then endnotePr.
        out.writeStartElement("w", "docPr", XmlWriterFactory.W);
        template.write(out);
        // \lchars (not to end a line) goes to noLineBreaksAfter, and \fchars (not to start one)
        // goes to noLineBreaksBefore.
        writeKinsoku(out, "noLineBreaksAfter", leadingCharacters);
        writeKinsoku(out, "noLineBreaksBefore", followingCharacters);
        writeSeparators(out, "footnotePr", footnoteSeparators);
        writeSeparators(out, "endnotePr", endnoteSeparators);
        out.writeEndElement();
    }

    private static void writeKinsoku(XMLStreamWriter out, String name, DocProperty property)
            throws XMLStreamException {
        if (property == null) {
            return;
        }
        out.writeEmptyElement("w", name, XmlWriterFactory.W);
        // A language of 0 or less, or one LanguageIds cannot map, gives no lang attribute. The tag
        // is upper-cased, so "ja-JP" becomes "JA-JP".
        Locale locale = property.getLanguage() > 0 ? LanguageIds.toLocale(property.getLanguage()) : null;
        if (locale != null) {
            out.writeAttribute("w", XmlWriterFactory.W, "lang", locale.toLanguageTag().toUpperCase());
        }
        out.writeAttribute("w", XmlWriterFactory.W, "val", property.getCharacters());
    }

    private static void writeSeparators(XMLStreamWriter out, String name, ArrayList separators)
            throws XMLStreamException {
        // No separators means no footnotePr or endnotePr element.
        if (separators.isEmpty()) {
            return;
        }
        out.writeStartElement("w", name, XmlWriterFactory.W);
        for (int i = 0; i < separators.size(); i++) {
            ((XmlModel) separators.get(i)).write(out);
        }
        out.writeEndElement();
    }
}
