package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlModel;

/**
 * A block of a story or a table cell: a paragraph (w:p) or a table (w:tbl).
 */
public abstract class Paragraph extends XmlModel {
}
