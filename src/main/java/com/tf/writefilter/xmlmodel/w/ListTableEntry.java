package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A list that paragraphs refer to (\listoverride, w:list): a list definition
 * and the overrides of its levels (\lfolevel).
 */
public class ListTableEntry extends XmlModel {

    /** \ls: the number paragraphs refer to (w:ilfo). */
    private int overrideId;
    /** \listid of the list definition. */
    private Integer listId;
    private ListEntry list;
    private final ArrayList levelOverrides = new ArrayList();

    public void setId(int id) {
        overrideId = id;
    }

    public void setListId(int listId) {
        this.listId = new Integer(listId);
    }

    public Integer getListId() {
        return listId;
    }

    /** The list definition written as w:ilst. */
    public void setList(ListEntry list) {
        this.list = list;
    }

    /** Adds the override of the next level (\lfolevel). */
    public ListLevelEntry addLevelOverride() {
        ListLevelEntry override = new ListLevelEntry();
        override.setLevel(levelOverrides.size());
        levelOverrides.add(override);
        return override;
    }

    /** The override of the level, or null where the list's level stands. */
    public ListLevelEntry getLevelOverride(int level) {
        return level >= 0 && level < levelOverrides.size() ? (ListLevelEntry) levelOverrides.get(level) : null;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        if (list == null) {
            return;
        }
        out.writeStartElement("w", "list", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "ilfo", Integer.toString(overrideId));
        HyperlinkProps.empty(out, "ilst", Integer.toString(list.getId()));
        for (int i = 0; i < levelOverrides.size(); i++) {
            ((ListLevelEntry) levelOverrides.get(i)).writeOverride(out);
        }
        out.writeEndElement();
    }
}
