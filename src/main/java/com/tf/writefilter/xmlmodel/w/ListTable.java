package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The document's lists (w:lists): the list definitions (w:listDef) and the
 * lists that paragraphs refer to (w:list).
 */
public class ListTable extends XmlModel {

    private final ArrayList lists = new ArrayList();
    private final ArrayList overrides = new ArrayList();
    /** The lists made for old-style numbering (\pn), by the settings of their group. */
    private final Hashtable oldStyleLists = new Hashtable();

    public void add(ListEntry list) {
        lists.add(list);
    }

    public void addOverride(ListTableEntry override) {
        overrides.add(override);
    }

    /** The list definition of the given \listid. */
    public ListEntry getList(int listId) {
        for (int i = 0; i < lists.size(); i++) {
            ListEntry list = (ListEntry) lists.get(i);
            if (list.getListId() != null && list.getListId().intValue() == listId) {
                return list;
            }
        }
        return null;
    }

    /** The list (w:ilfo) made for old-style numbering with these settings, or 0. */
    public int getOldStyleList(String settings) {
        Integer id = (Integer) oldStyleLists.get(settings);
        return id != null ? id.intValue() : 0;
    }

    public void putOldStyleList(String settings, int listId) {
        oldStyleLists.put(settings, new Integer(listId));
    }

    public void write(XMLStreamWriter out) throws XMLStreamException {
        if (lists.isEmpty() && overrides.isEmpty()) {
            return;
        }
        out.writeStartElement("w", "lists", XmlWriterFactory.W);
        for (int i = 0; i < lists.size(); i++) {
            ((XmlModel) lists.get(i)).write(out);
        }
        for (int i = 0; i < overrides.size(); i++) {
            ((XmlModel) overrides.get(i)).write(out);
        }
        out.writeEndElement();
    }
}
