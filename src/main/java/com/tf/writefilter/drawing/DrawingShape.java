/*
 * Writes one shape or picture of a drawing as a VML element and, for a picture, as the w:binData
 * element that holds its bytes. resolveImages must run first: it looks up the picture by the
 * layout's image id, and until it runs, writeBinData and writeVml both treat the shape as having
 * no picture. writeVml picks the element from the picture and the shape type. It builds the style
 * from boxOf and the position properties, then adds fill and line, image data, text box and
 * wrapping in that order. The static helpers have package access.
 */
package com.tf.writefilter.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.Drawing;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeProperties;
import com.tf.writefilter.xmlmodel.BinaryCodec;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A shape or a picture written as VML: v:rect, v:roundrect, v:oval, v:line, or
 * v:shape (with its path, or with v:imagedata for a picture), with its
 * position, size, fill and line, and its text box.
 */
public class DrawingShape extends VmlElement {

    private final Drawing drawing;
    /**
     * Not final, since setShapeId may replace the id given to the constructor.
     */
    private String shapeId;
    /** A picture in line with the text (\pict, \shppict), not a floating shape (\shp). */
    private final boolean inline;
    private VmlTextBox textBox;
    private ImageData image;
    /**
     * Set by resolveImages from the layout; it names both the binData element and the imagedata
     * source.
     */
    private int imageId;

    public DrawingShape(Drawing drawing, boolean inline) {
        this(drawing, null, inline);
    }

    public DrawingShape(Drawing drawing, String shapeId, boolean inline) {
        this.drawing = drawing;
        this.shapeId = shapeId;
        this.inline = inline;
    }

    public Drawing getDrawing() {
        return drawing;
    }

    /** The id of the shape among the document's drawings. */
    public void setShapeId(String shapeId) {
        this.shapeId = shapeId;
    }

    public void setTextBox(VmlTextBox textBox) {
        this.textBox = textBox;
    }

    /**
     * Call before writeVml and writeBinData. An id the registry does not hold, such as 0, leaves
     * image null, and the shape is then written without a picture.
     */
    public void resolveImages(ImageRegistry registry) {
        imageId = drawing.getLayout().getImageId();
        image = registry.getImage(imageId);
    }

    public void writeBinData(XMLStreamWriter out) throws XMLStreamException {
        // Without picture bytes there is nothing to encode, so no binData element is written.
        if (image == null || image.getData() == null) {
            return;
        }
        out.writeStartElement("w", "binData", XmlWriterFactory.W);
        out.writeAttribute("w", XmlWriterFactory.W, "name", imageName());
        out.writeCharacters(BinaryCodec.encode(image.getData()));
        out.writeEndElement();
    }

    private String imageName() {
        return "wordml://" + String.format("%08d", imageId) + "." + image.getExtension();
    }

    public void writeVml(XMLStreamWriter out, boolean inGroup) throws XMLStreamException {
        PathProperties path = (PathProperties) drawing.getData();
        int type = drawing.getShapeType();
        String element;
        // A picture is always a v:shape so that v:imagedata can sit inside it. Otherwise the shape
        // type picks the element, and any type not listed falls back to v:shape.
        if (image != null) {
            element = "shape";
        } else if (type == 1 || type == 202) {
            element = "rect";
        } else if (type == 2) {
            element = "roundrect";
        } else if (type == 3) {
            element = "oval";
        } else if (type == 20) {
            element = "line";
        } else {
            element = "shape";
        }
        out.writeStartElement("v", element, XmlWriterFactory.V);
        // A null, empty or "0" id writes no id attribute. In-line pictures get the _x0000_i prefix
        // and floating shapes get _x0000_s.
        if (shapeId != null && shapeId.length() > 0 && !"0".equals(shapeId)) {
            out.writeAttribute("id", (inline ? "_x0000_i" : "_x0000_s") + shapeId);
        }
        if ("shape".equals(element) && image == null) {
            // A path takes precedence over a preset type. coordsize is the extent of the geometry:
            // the default geometry of 0 to 21600 gives coordorigin 0,0 and coordsize 21600,21600.
            if (path != null && path.getPath() != null && path.getPath().length() > 0) {
                out.writeAttribute("coordorigin", path.getGeoLeft() + "," + path.getGeoTop());
                out.writeAttribute("coordsize", (path.getGeoRight() - path.getGeoLeft()) + ","
                        + (path.getGeoBottom() - path.getGeoTop()));
                out.writeAttribute("path", path.getPath());
            } else if (type > 0) {
                out.writeAttribute("o", XmlWriterFactory.O, "spt", Integer.toString(type));
                out.writeAttribute("type", "#_x0000_t" + type);
            }
        }
        // A line is placed by its from and to attributes, so its style leaves out left, top, width
        // and height.
        if ("line".equals(element)) {
            writeLineEnds(out, inGroup);
            out.writeAttribute("style", styleOf(drawing, inline, inGroup, false));
        } else {
            out.writeAttribute("style", styleOf(drawing, inline, inGroup, true));
        }
        writeFillAndLine(out, drawing, image != null);
        if (image != null) {
            out.writeEmptyElement("v", "imagedata", XmlWriterFactory.V);
            // Uses the same name as writeBinData, which ties the picture to its bytes.
            out.writeAttribute("src", imageName());
            writeCrop(out, drawing.getLayout());
            out.writeAttribute("o", XmlWriterFactory.O, "title", "");
        }
        if (textBox != null) {
            textBox.write(out);
        }
        // Only a floating shape outside a group gets w10:wrap.
        if (!inline && !inGroup) {
            writeWrap(out, drawing);
        }
        out.writeEndElement();
    }

    /** from and to of a line: its rectangle's corners, swapped where the line is flipped. */
    private void writeLineEnds(XMLStreamWriter out, boolean inGroup) throws XMLStreamException {
        double[] box = boxOf(drawing, inGroup);
        // The ends are the corners (x, y) and (x + width, y + height) of the box. In a group they
        // are group coordinates with no unit; otherwise they are points.
        String unit = inGroup ? "" : "pt";
        double x1 = box[0];
        double y1 = box[1];
        double x2 = box[0] + box[2];
        double y2 = box[1] + box[3];
        // isPolygonEnabled swaps the x ends and isHyperlinkEnabled swaps the y ends, the same
        // flags that give flip:x and flip:y in styleOf.
        if (drawing.isPolygonEnabled()) {
            double x = x1;
            x1 = x2;
            x2 = x;
        }
        if (drawing.isHyperlinkEnabled()) {
            double y = y1;
            y1 = y2;
            y2 = y;
        }
        out.writeAttribute("from", number(x1) + unit + "," + number(y1) + unit);
        out.writeAttribute("to", number(x2) + unit + "," + number(y2) + unit);
    }

    private static void writeCrop(XMLStreamWriter out, ShapeProperties picture) throws XMLStreamException {
        ShapeAnchor shown = picture.getAnchor();
        if (shown == null) {
            return;
        }
        // The anchor edges are fractions of the picture that is shown. Right and bottom are far
        // edges, so the crop is 1 minus them: right 0.75 crops 0.25.
        writeFraction(out, "cropleft", shown.getLeft());
        writeFraction(out, "croptop", shown.getTop());
        writeFraction(out, "cropright", 1.0 - shown.getRight());
        writeFraction(out, "cropbottom", 1.0 - shown.getBottom());
    }

    private static void writeFraction(XMLStreamWriter out, String name, double fraction) throws XMLStreamException {
        // Only fractions strictly between 0 and 1 are written, in 1/65536 units with the suffix f:
        // 0.25 gives 16384f.
        if (fraction > 0.0 && fraction < 1.0) {
            out.writeAttribute(name, Math.round(fraction * 65536) + "f");
        }
    }

    /** fillcolor, filled, strokecolor, strokeweight, stroked, as given. */
    static void writeFillAndLine(XMLStreamWriter out, Drawing drawing, boolean picture) throws XMLStreamException {
        LineFormat fill = (LineFormat) drawing.getProperty(DrawingType.KEY_FILL);
        FillFormat line = (FillFormat) drawing.getProperty(DrawingType.KEY_LINE);
        // A negative color means it was not given and writes no fillcolor. When isShadowEnabled is
        // false, filled="f" is written.
        if (fill != null) {
            if (fill.getStartArrow() >= 0) {
                out.writeAttribute("fillcolor", hex(fill.getStartArrow()));
            }
            if (!fill.isShadowEnabled()) {
                out.writeAttribute("filled", "f");
            }
        }
        if (line != null) {
            // The same pattern for the line: the color and weight are written only when
            // non-negative, and the weight is in points.
            if (line.getType() >= 0) {
                out.writeAttribute("strokecolor", hex(line.getType()));
            }
            if (line.getWidth() >= 0) {
                out.writeAttribute("strokeweight", number(line.getWidth()) + "pt");
            }
            if (!line.isFillShape()) {
                out.writeAttribute("stroked", "f");
            }
        }
    }

    /**
     * The shape's CSS style: in a group its place in the group's coordinates;
     * in line with the text its size; floating its place on the page.
     */
    static String styleOf(Drawing drawing, boolean inline, boolean inGroup, boolean withBox) {
        StringBuffer style = new StringBuffer();
        // The box is computed once. Its numbers are group units in a group and points otherwise,
        // which is why only the non-group branches append pt.
        double[] box = boxOf(drawing, inGroup);
        if (inGroup) {
            style.append("position:absolute");
            if (withBox) {
                style.append(";left:").append(number(box[0])).append(";top:").append(number(box[1]))
                        .append(";width:").append(number(box[2])).append(";height:").append(number(box[3]));
            }
        } else if (inline) {
            // A shape in line with the text is placed by the text flow, so only its size is
            // written.
            style.append("width:").append(number(box[2])).append("pt;height:").append(number(box[3])).append("pt");
        } else {
            style.append("position:absolute");
            if (withBox) {
                style.append(";margin-left:").append(number(box[0])).append("pt;margin-top:").append(number(box[1]))
                        .append("pt;width:").append(number(box[2])).append("pt;height:").append(number(box[3])).append("pt");
            }
            // Alignment and relative frames apply only to floating shapes.
            DrawingProperties place = (DrawingProperties) drawing.getProperty(DrawingType.KEY_POSITION);
            if (place != null) {
                appendPosition(style, "horizontal", place.getHorizontalAlignment(),
                        new String[] { "left", "center", "right", "inside", "outside" },
                        place.getHorizontalAlignmentRelative() >= 0 ? place.getHorizontalAlignmentRelative() : place.getHorizontalRelative(),
                        new String[] { "margin", "page", "text", "char" });
                appendPosition(style, "vertical", place.getVerticalAlignment(),
                        new String[] { "top", "center", "bottom", "inside", "outside" },
                        place.getVerticalAlignmentRelative() >= 0 ? place.getVerticalAlignmentRelative() : place.getVerticalRelative(),
                        new String[] { "margin", "page", "text", "line" });
            }
            TextBoxProperties wrap = (TextBoxProperties) drawing.getProperty(DrawingType.KEY_TEXT_BOX);
            // The shape goes behind the text (z-index -1) when isWrapPolygonEnabled is set or the
            // text box says below text; otherwise it gets z-index 1.
            boolean behind = drawing.isWrapPolygonEnabled() || (wrap != null && wrap.isBelowText());
            style.append(behind ? ";z-index:-1" : ";z-index:1");
        }
        // Written only when the rotation is not zero, in any of the three placements.
        if (drawing.getRotation() != 0.0) {
            style.append(";rotation:").append(number(drawing.getRotation()));
        }
        // Gives flip:x, flip:y, or flip:x y when both flags are set.
        if (withBox && (drawing.isPolygonEnabled() || drawing.isHyperlinkEnabled())) {
            style.append(";flip:").append(drawing.isPolygonEnabled() ? "x" : "")
                    .append(drawing.isPolygonEnabled() && drawing.isHyperlinkEnabled() ? " " : "")
                    .append(drawing.isHyperlinkEnabled() ? "y" : "");
        }
        // isRotationLocked hides the shape.
        if (drawing.isRotationLocked()) {
            style.append(";visibility:hidden");
        }
        return style.toString();
    }

    /**
     * mso-position-horizontal (posh 1 .. 5) and what the position is relative
     * to (posrelh, else \shpbx...); the same vertically.
     */
    private static void appendPosition(StringBuffer style, String direction, int alignment, String[] alignments,
            int relative, String[] relatives) {
        // Alignment 0 (absolute) and -1 (not given) write nothing. Alignments 1 to 5 index the
        // array from 0, so posh 2 gives center.
        if (alignment > 0 && alignment <= alignments.length) {
            style.append(";mso-position-").append(direction).append(':').append(alignments[alignment - 1]);
        }
        // The caller passes posrelh when it is given and the \shpbx value otherwise. posrelh -1
        // with \shpbxpage (1) gives page.
        if (relative >= 0 && relative < relatives.length) {
            style.append(";mso-position-").append(direction).append("-relative:").append(relatives[relative]);
        }
    }

    /** The namespace of w10:wrap, declared where it is written. */
    private static final String W10 = "urn:schemas-microsoft-com:office:word";

    /**
     * How text wraps around a floating shape (\shpwr, \shpwrk) as w10:wrap;
     * nothing for no wrapping (the shape lies in front of or behind the text).
     */
    static void writeWrap(XMLStreamWriter out, Drawing drawing) throws XMLStreamException {
        TextBoxProperties wrap = (TextBoxProperties) drawing.getProperty(DrawingType.KEY_TEXT_BOX);
        if (wrap == null) {
            return;
        }
        String type;
        // Codes 6, 1, 2 and 5 map to wrap types. Code 7 (none), -1 and any other code write no
        // element at all.
        switch (wrap.getWrapType()) {
        case 6: type = "topAndBottom"; break;
        case 1: type = "square"; break;
        case 2: type = "tight"; break;
        case 5: type = "through"; break;
        default: return;
        }
        out.writeEmptyElement("w10", "wrap", W10);
        // The w10 namespace is declared on the element itself, so it does not rely on any
        // enclosing declaration.
        out.writeNamespace("w10", W10);
        out.writeAttribute("type", type);
        String[] sides = { "both", "left", "right", "largest" };
        // Side 0 (both) and -1 (not given) write no side attribute.
        if (wrap.getWrapSide() > 0 && wrap.getWrapSide() < sides.length) {
            out.writeAttribute("side", sides[wrap.getWrapSide()]);
        }
    }

    /**
     * x, y, width, height: in a group in the group's coordinates (relLeft ..
     * relBottom, or the shape's own rectangle); otherwise in points.
     */
    static double[] boxOf(Drawing drawing, boolean inGroup) {
        PathProperties path = (PathProperties) drawing.getData();
        DrawingBounds bounds = (DrawingBounds) drawing.getProperty(DrawingType.KEY_BOUNDS);
        if (inGroup) {
            // Inside a group, bounds count only when some edge was read; otherwise the shape's own
            // rectangle is used unscaled.
            if (bounds != null && bounds.isGiven()) {
                return new double[] { bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight() };
            }
            return new double[] { path.getLeft(), path.getTop(), path.getWidth(), path.getHeight() };
        }
        // Outside a group, twips are divided by 20 to give points, so a width of 1440 gives 72.
        // The path rectangle is used unless both its width and height are zero.
        if (path != null && (path.getWidth() != 0 || path.getHeight() != 0)) {
            return new double[] { path.getLeft() / 20.0, path.getTop() / 20.0, path.getWidth() / 20.0, path.getHeight() / 20.0 };
        }
        if (bounds != null) {
            return new double[] { bounds.getLeft() / 20.0, bounds.getTop() / 20.0, bounds.getWidth() / 20.0, bounds.getHeight() / 20.0 };
        }
        // With neither a path nor bounds, the box is all zeros.
        return new double[4];
    }

    /** A COLORREF (0x00BBGGRR) as #RRGGBB. */
    static String hex(int colorRef) {
        // The low byte is red, so 0x000000FF gives #FF0000.
        int red = colorRef & 0xFF;
        int green = (colorRef >> 8) & 0xFF;
        int blue = (colorRef >> 16) & 0xFF;
        return String.format("#%02X%02X%02X", red, green, blue);
    }

    /** A number without a needless fraction. */
    static String number(double value) {
        // Whole values lose their fraction, so 12.0 gives 12. Other values are rounded to two
        // places, so 12.345 gives 12.35.
        if (value == Math.rint(value)) {
            return Long.toString((long) value);
        }
        return String.valueOf(Math.round(value * 100) / 100.0);
    }
}
