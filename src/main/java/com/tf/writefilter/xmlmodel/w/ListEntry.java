/*
 * Models one list definition and writes it as a w:listDef element. Setters fill its ids, kind and
 * name, and addLevel appends levels numbered by their position. write emits the listDefId
 * attribute, the optional lsid, plt, optional tmpl and name children, then each level's w:lvl in
 * the order added. Until setListId is called, listId stays null, so getListId returns null and no
 * lsid is written.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A list definition (\list, w:listDef): its ids, its kind and its levels.
 */
public class ListEntry extends XmlModel {

    public static final int MULTI_LEVEL = 0;
    /** \listsimple */
    public static final int SINGLE_LEVEL = 1;
    /** \listhybrid */
    public static final int HYBRID = 2;

    /**
     * Indexed by type, so the order matches the constants 0, 1, 2; setType must be given one of
     * them or write fails on the lookup.
     */
    private static final String[] TYPES = { "Multilevel", "SingleLevel", "HybridMultilevel" };

    /** The definition's number that lists refer to (w:listDefId). */
    private int definitionId;
    /** \listid (w:lsid). */
    private Integer listId;
    /** \listtemplateid (w:tmpl). */
    private Integer templateId;
    private int type = MULTI_LEVEL;
    /** \listname */
    private String name;
    private final ArrayList levels = new ArrayList();

    public void setId(int id) {
        definitionId = id;
    }

    public int getId() {
        return definitionId;
    }

    /** \listid */
    public void setListId(int id) {
        listId = new Integer(id);
    }

    /** \listtemplateid */
    public void setTemplateId(int id) {
        templateId = new Integer(id);
    }

    /** The \listid that overrides refer to. */
    public Integer getListId() {
        return listId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Adds the next level (\listlevel). */
    public ListLevelEntry addLevel() {
        ListLevelEntry level = new ListLevelEntry();
        // The new level's number is the count before adding: the first level gets 0, the second 1.
        level.setLevel(levels.size());
        levels.add(level);
        return level;
    }

    public ListLevelEntry getLevel(int level) {
        // An index outside the added levels gives null rather than an exception.
        return level >= 0 && level < levels.size() ? (ListLevelEntry) levels.get(level) : null;
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        out.writeStartElement("w", "listDef", XmlWriterFactory.W);
        HyperlinkProps.attribute(out, "listDefId", Integer.toString(definitionId));
        if (listId != null) {
            HyperlinkProps.empty(out, "lsid", hex(listId.intValue()));
        }
        HyperlinkProps.empty(out, "plt", TYPES[type]);
        if (templateId != null) {
            HyperlinkProps.empty(out, "tmpl", hex(templateId.intValue()));
        }
        if (name != null && name.length() > 0) {
            HyperlinkProps.empty(out, "name", name);
        }
        for (int i = 0; i < levels.size(); i++) {
            ((ListLevelEntry) levels.get(i)).write(out);
        }
        out.writeEndElement();
    }

    /** An id as eight hex digits (a long hex number). */
    private static String hex(int id) {
        String digits = Integer.toHexString(id).toUpperCase();
        // Pads on the left to eight digits: 255 gives "FF", then "000000" + "FF" = "000000FF". A
        // negative id already has eight hex digits, so nothing is added.
        return "00000000".substring(digits.length()) + digits;
    }
}
