package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A tab stop (w:tab): its kind (\tqc, \tqr, ...), position (\tx, \tb) and leader (\tldot, ...).
 */
public class BorderEntry {

    /**
     * Kinds outside 0..7 are written as "left"; 5 is "left" as well.
     */
    private static final String[] KINDS = { "left", "center", "right", "decimal", "bar", "left", "list", "clear" };
    private static final String[] LEADERS = { "none", "dot", "hyphen", "underscore", "middle-dot", "heavy" };

    private int kind;
    private int position;
    private int leader;

    /** 0 left, 1 center, 2 right, 3 decimal, 4 bar, 6 list, 7 cleared. */
    public void setKind(int kind) {
        this.kind = kind;
    }

    /** The position in twips. */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** 0 none, 1 dots, 2 hyphens, 3 underline, 4 middle dots, 5 thick line. */
    public void setLeader(int leader) {
        this.leader = leader;
    }

    public int getLeader() {
        return leader;
    }

    /** Tab stops are the same where they stand at the same place. */
    public boolean equals(Object other) {
        // Only the position counts: two stops at 720 twips with different kinds or leaders are
        // equal, and hashCode agrees.
        return other instanceof BorderEntry && ((BorderEntry) other).position == position;
    }

    public int hashCode() {
        return position;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeEmptyElement("w", "tab", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "val", KINDS[kind >= 0 && kind < KINDS.length ? kind : 0]);
        // Leader 0 or a value out of range writes no leader attribute.
        if (leader > 0 && leader < LEADERS.length) {
            HyperlinkProps.attribute(out, "leader", LEADERS[leader]);
        }
        HyperlinkProps.attribute(out, "pos", Integer.toString(position));
    }
}
