/*
 * Collects the drawings met while an RTF document is read, gives each one a shape id and adds them
 * to their containers when reading ends. Shapes are either parked as pending, keyed by their
 * Drawing, or put into numbered picture and shape slots. finish() then gives ids to the pending
 * shapes, adds every collected shape to its container, picture slots before shape slots and each
 * in ascending slot order, and sets up the two top-level layers. The class also wraps the image
 * registry and the OLE object pool. Its static apply methods map numeric property type ids to
 * setters on drawing format objects.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.ColorStop;
import com.tf.drawing.Drawing;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.DrawingGroup;
import com.tf.drawing.DrawingImpl;
import com.tf.drawing.DrawingInfo;
import com.tf.drawing.DrawingLayer;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextBoxFormat;
import com.tf.drawing.TextFormat;
import com.tf.drawing.filter.ArrayProperty;
import com.tf.drawing.filter.PointsProperty;
import com.tf.drawing.util.UnitConverter;
import com.tf.drawing.vml.util.VmlGeometryUtil;
import com.tf.ole.compatibility.OlePool;
import com.tf.ole.compatibility.OleTextConverter;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.ShapeKeys;
import com.tf.writefilter.drawing.DrawingBounds;
import com.tf.writefilter.drawing.DrawingFlag;
import com.tf.writefilter.drawing.DrawingInfoItem;
import com.tf.writefilter.drawing.DrawingInfoList;
import com.tf.writefilter.drawing.DrawingProperties;
import com.tf.writefilter.drawing.DrawingShape;
import com.tf.writefilter.drawing.DrawingType;
import com.tf.writefilter.drawing.ImageRegistry;
import com.tf.writefilter.rtf.drawing.CoordinateList;
import com.tf.writefilter.rtf.drawing.ShapePropertyImpl;
import com.tf.writefilter.xmlmodel.XmlModel;

import java.awt.Color;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

/**
 * Keeps per-document drawing state. Calls to registerShape, placeShape and linkDrawingObject
 * happen while reading, and finish() runs once after the last shape so that every id is final
 * before the layers are refreshed.
 */
public class DrawingState extends DrawingDestination implements DrawingHost, DrawingType {

    /**
     * Holds the two layers built in the constructor; getInfo and getLayer both read from it.
     */
    private DrawingInfoList infoList;
    /**
     * Taken from infoList in the constructor, so images added here are stored in the same registry
     * that infoList holds.
     */
    private ImageRegistry imageRegistry;
    /**
     * Maps a pool name to its pool; the constructor stores the single OLE pool under
     * "OleObjectPool".
     */
    private Hashtable olePools;
    /**
     * Drawing to DrawingShape for main-text pictures that are still waiting for an id; finish()
     * drains it with nextId(true).
     */
    private Hashtable pendingMainTextShapes;
    /**
     * Same as the main-text table, but its shapes take ids from the header range through
     * nextId(false).
     */
    private Hashtable pendingHeaderShapes;
    /**
     * Drawing to the XmlModel whose value must follow that drawing's id, so placeShape and finish
     * can rewrite it when an id is given.
     */
    private Hashtable xmlModels;
    /**
     * Slot index to picture drawing; keys are never negative because placeShape probes past
     * negative keys, which lets finish() walk the slots from 0 upward.
     */
    private Hashtable pictureSlots;
    /**
     * Slot index to non-picture drawing, filled and walked the same way as pictureSlots.
     */
    private Hashtable shapeSlots;
    /**
     * Next candidate main-text id; it starts at 1025 and may later jump to a block taken from
     * nextBlockBase.
     */
    private long nextMainTextId;
    /**
     * Last id of the current main-text block; passing it makes nextId move the counter to a new
     * block.
     */
    private long mainTextIdLimit;
    /**
     * Next candidate header id, starting at 2049.
     */
    private long nextHeaderId;
    /**
     * Last id of the current header block.
     */
    private long headerIdLimit;
    /**
     * Start of the next unused 1024-id block, shared by both ranges, so whichever range runs out
     * first takes the block.
     */
    private long nextBlockBase;
    /**
     * Static, so every DrawingState shares one pool, and each new instance replaces it with a
     * fresh pool that getOle and addOleObject of all instances then use.
     */
    private static OlePool olePool;
    
    /**
     * Sets the main-text range to 1025..2047 and the header range to 2049..3071, with later blocks
     * starting at 3073; creates layers 0 and 1 and registers the OLE pool under its name.
     */
    public DrawingState() {
        nextMainTextId = 1025;
        mainTextIdLimit = 2047;
        nextHeaderId = 2049;
        headerIdLimit = 3071;
        nextBlockBase = 3073;
        infoList = new DrawingInfoList();
        imageRegistry = infoList.getRegistry();
        DrawingInfoItem item0 = new DrawingInfoItem(infoList);
        infoList.addLayer(0, item0);
        DrawingInfoItem item1 = new DrawingInfoItem(infoList);
        infoList.addLayer(1, item1);
        olePools = new Hashtable();
        pendingMainTextShapes = new Hashtable();
        pendingHeaderShapes = new Hashtable();
        xmlModels = new Hashtable();
        pictureSlots = new Hashtable();
        shapeSlots = new Hashtable();
        olePool = new OlePool();
        olePools.put("OleObjectPool", olePool);
    }
    
    /**
     * Returns the list typed as DrawingInfo; layers added to it stay visible through the returned
     * object.
     */
    public final DrawingInfo getInfo() {
        return infoList;
    }
    
    /**
     * Passes the index straight to the list; the constructor creates only indexes 0 and 1.
     */
    public final DrawingLayer getLayer(int n) {
        return infoList.getLayer(n);
    }
    
    /** Keeps a picture's drawing until the document is read, when it gets its id. */
    public final void registerShape(long shapeId, DrawingShape drawingShape, boolean inMainText) {
        // The drawing inside drawingShape is the table key, so finish() can later set the id on
        // both the drawing and its declaration.
        addPendingShape(drawingShape.getDrawing(), drawingShape, inMainText);
    }

    /**
     * A second call with the same Drawing replaces the earlier DrawingShape, so each drawing gets
     * only one id in finish().
     */
    public final void addPendingShape(Drawing srcDraw, DrawingShape drawingShape, boolean inMainText) {
        if (inMainText) {
            pendingMainTextShapes.put(srcDraw, drawingShape);
        } else {
            pendingHeaderShapes.put(srcDraw, drawingShape);
        }
    }
    
    /**
     * Gives an id only when the shape has none (0), drawing pictures from the main-text range, and
     * then updates any linked XmlModel to that id.
     */
    public final void placeShape(Drawing shape, int shapeKey, boolean isPicture) {
        if (shape.getShapeId() == 0) {
            shape.setShapeId(nextId(isPicture));
        }
        if (xmlModels.containsKey(shape)) {
            ((XmlModel) xmlModels.get(shape)).setValue(Long.toString(shape.getShapeId()));
        }
        int i;
        // probe for the first free slot index, starting after the current slot count
        if (isPicture) {
            // Moves on while the key is negative or already taken, trying size, size+1 and so on;
            // e.g. with 3 slots and key 1 taken, it tries 3 and stops there if 3 is free.
            for (i = 0; shapeKey < 0 || pictureSlots.containsKey(ShapeKeys.key(shapeKey)); shapeKey = pictureSlots.size() + i++) {
                //empty statement
            }
            // The slot is stored under the plain Integer that finish() later looks up.
            pictureSlots.put(new Integer(shapeKey), shape);
        } else {
            for (i = 0; shapeKey < 0 || shapeSlots.containsKey(ShapeKeys.key(shapeKey)); shapeKey = shapeSlots.size() + i++) {
                //empty statement
            }
            shapeSlots.put(new Integer(shapeKey), shape);
        }
    }
    
    /**
     * Must run after all shapes are registered; Hashtable key order is not insertion order, so
     * pending shapes get ids in no fixed order.
     */
    public final void finish() {
        Enumeration key = pendingMainTextShapes.keys();
        while (key.hasMoreElements()) {
            Drawing shape = (Drawing) key.nextElement();
            DrawingShape decl = (DrawingShape) pendingMainTextShapes.get(shape);
            // Each pending main-text shape takes a fresh id even if it already had one, and that
            // id goes to the drawing, its declaration and any linked XmlModel.
            long id = nextId(true);
            if (xmlModels.containsKey(shape)) {
                ((XmlModel) xmlModels.get(shape)).setValue(Long.toString(id));
            }
            shape.setShapeId(id);
            decl.setShapeId(Long.toString(id));
            // The drawing is added to the shape list of its own container, so each container
            // receives only the shapes that belong to it.
            shape.getContainer().getShapes().add(shape);
        }
        
        key = pendingHeaderShapes.keys();
        while (key.hasMoreElements()) {
            Drawing shape = (Drawing) key.nextElement();
            DrawingShape decl = (DrawingShape) pendingHeaderShapes.get(shape);
            long id = nextId(false);
            if (xmlModels.containsKey(shape)) {
                ((XmlModel) xmlModels.get(shape)).setValue(Long.toString(id));
            }
            shape.setShapeId(id);
            decl.setShapeId(Long.toString(id));
            shape.getContainer().getShapes().add(shape);
        }
        
        // Walks slot indexes upward and stops once size() entries have been found, skipping gaps;
        // e.g. slots {0, 2, 5} visit n = 0..5 and add three shapes in that order.
        int i = 0;
        int n = 0;
        // The loop ends only because Hashtable values are never null and every key is a
        // non-negative Integer, so every entry is reached.
        while (i < pictureSlots.size()) {
            Drawing shape = (Drawing) pictureSlots.get(new Integer(n));
            if (shape != null) {
                shape.getContainer().getShapes().add(shape);
                i++;
            }
            n++;
        }
        i = 0;
        n = 0;
        while (i < shapeSlots.size()) {
            Drawing shape = (Drawing) shapeSlots.get(new Integer(n));
            if (shape != null) {
                shape.getContainer().getShapes().add(shape);
                i++;
            }
            n++;
        }
        // An empty top-level list only gets a base id (1025 for layer 0, 2048 for layer 1); a
        // non-empty one is refreshed to cover its shapes.
        if (infoList.getTopLevel(0).getShapes().getCount() == 0) {
            infoList.getTopLevel(0).setBaseShapeId(1025L);
        } else {
            infoList.getTopLevel(0).refresh();
        }
        if (infoList.getTopLevel(1).getShapes().getCount() == 0) {
            infoList.getTopLevel(1).setBaseShapeId(2048L);
        } else {
            infoList.getTopLevel(1).refresh();
        }
        // Runs after both layers are set up, once every shape has been added.
        infoList.reset();
    }
    
    public final Hashtable getOlePools() {
        return olePools;
    }
    
    /**
     * Returns the registry's reference for the image; hasImage checks the same references.
     */
    public final int addImage(ImageData imageData) {
        return imageRegistry.registerImage(imageData);
    }
    
    /**
     * True only when the registry returns a non-null image for the reference.
     */
    public final boolean hasImage(int ref) {
        if (imageRegistry.getImage(ref) != null) {
            return true;
        }
        return false;
    }
    
    // Hands out the next id not used by a registered shape; when a range runs out,
    // the next free block of 1024 ids is taken.
    public final long nextId(boolean inMainText) {
        // Picture slots are checked only for main-text ids and shape slots only for header ids, so
        // the check covers just the shapes of the matching kind.
        long id;
        if (inMainText) {
            boolean unique;
            do {
                unique = true;
                // The counter moves past each candidate before the check, so an id that a slot
                // shape already uses is skipped and never offered again.
                id = nextMainTextId++;
                // Example: at 2047 the id 2047 is returned, the counter becomes 2048, which is
                // over the limit, so it jumps to 3073 and the block limit becomes 4096.
                if (nextMainTextId > mainTextIdLimit) {
                    nextMainTextId = nextBlockBase;
                    nextBlockBase += 1024;
                    mainTextIdLimit = nextBlockBase - 1;
                }
                // A candidate counts as used when any slot shape, or any shape nested in a group,
                // already carries it; the loop then draws the next one.
                for (Enumeration shapes = pictureSlots.elements(); shapes.hasMoreElements();) {
                    if (hasId((Drawing) shapes.nextElement(), id)) {
                        unique = false;
                        break;
                    }
                }
            } while (!unique);
        } else {
            boolean unique;
            do {
                unique = true;
                id = nextHeaderId++;
                if (nextHeaderId > headerIdLimit) {
                    nextHeaderId = nextBlockBase;
                    nextBlockBase += 1024;
                    headerIdLimit = nextBlockBase - 1;
                }
                for (Enumeration shapes = shapeSlots.elements(); shapes.hasMoreElements();) {
                    if (hasId((Drawing) shapes.nextElement(), id)) {
                        unique = false;
                        break;
                    }
                }
            } while (!unique);
        }
        return id;
    }
    
    /**
     * Checks the shape itself, then its direct children, and recurses into child groups, so ids at
     * any depth of nesting are found.
     */
    public final boolean hasId(Drawing shape, long id) {
        if (shape.getShapeId() == id) {
            return true;
        }
        if (shape instanceof DrawingGroup) {
            IShapeList children = ((DrawingGroup) shape).getChildren();
            for (int i = 0; i < children.getCount(); i++) {
                Drawing child = children.get(i);
                if (child.getShapeId() == id) {
                    return true;
                }
                // The recursive call checks the child's own id again before going into its
                // children.
                if ((child instanceof DrawingGroup) && hasId((DrawingGroup) child, id)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Stores the converter under the key the pool returns from add, so getOle finds it by that
     * key.
     */
    public final String addOleObject(OleTextConverter ole) {
        String key = olePool.add(ole);
        olePool.put(key, ole);
        return key;
    }
    
    /**
     * Reads the shared static pool, so it sees objects added through any instance since the last
     * constructor ran.
     */
    public final OleTextConverter getOle(String key) {
        return (OleTextConverter) olePool.get(key);
    }
    
    public final OlePool getOlePool() {
        return olePool;
    }
    
    /** Links an object to the shape of the id that shows it. */
    public final void linkShapeObject(long shapeId, XmlModel xmlModel) {
        // Sets the id text right away without storing the model, so later id changes do not reach
        // it.
        xmlModel.setValue(Long.toString(shapeId));
    }

    /**
     * The model gets the current id now and is kept in xmlModels, so placeShape and finish update
     * it when the shape gets its final id.
     */
    public final void linkDrawingObject(Drawing shape, XmlModel xmlModel){
        xmlModel.setValue(Long.toString(shape.getShapeId()));
        xmlModels.put(shape, xmlModel);
    }
    
    // The apply methods set the property selected by the type id and return false
    // when the id does not belong to their group.
    public static final boolean applyDrawing(Drawing shape, ShapePropertyImpl spa, String value) {
        // Several ids call the same setter: 1009 and 1132 both set the hyperlink flag, and 1010
        // and 1131 both set the polygon flag.
        switch(spa.getType()) {
            case 0:
                shape.setShapeId(readInt(spa, value)); 
                return true;
            case 1008:
                shape.setRotation(readDouble(spa, value));
                return true;
            case 1009:
                shape.setHyperlinkEnabled(readBoolean(spa, value));
                return true;
            case 1010:
                shape.setPolygonEnabled(readBoolean(spa, value));
                return true;
            case 1013:
                // the list holds x, y pairs
                CoordinateList cl1013 = new CoordinateList(value);
                // Each list value is an int pair; e.g. the pairs (0,0) and (21600,0) give two
                // Points in that order.
                Point[] points = new Point[cl1013.getCount()];
                for(int i = 0; i < cl1013.getCount(); i++) {
                    int[] p = (int[])cl1013.getValue(i);
                    points[i] = new Point(p[0], p[1]);
                }
                shape.setDivisionPoints(points);
                return true;
            case 1014:
                // The four wrap insets are converted with UnitConverter.convert before they are
                // stored.
                shape.getWrapInsets().left = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1015:
                shape.getWrapInsets().top  = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1016:
                shape.getWrapInsets().right  = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1017:
                shape.getWrapInsets().bottom = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1018:
                shape.setWrapPolygonEnabled(readBoolean(spa, value));
                return true;
            case 1020:
                shape.setRotationLocked(readBoolean(spa, value));
                return true;
            case 1043:
                shape.setAspectRatioLocked(readBoolean(spa, value));
                return true;
            case 1049:
                shape.setPositionLocked(readBoolean(spa, value));
                return true;
            case 1120:
                // Ids 1120 to 1129 map to adjust indexes 0 to 9, i.e. index = id - 1120.
                shape.setAdjustValue(0, readInt(spa, value));
                return true;
            case 1121:
                shape.setAdjustValue(1, readInt(spa, value));
                return true;
            case 1122:
                shape.setAdjustValue(2, readInt(spa, value));
                return true;
            case 1123:
                shape.setAdjustValue(3, readInt(spa, value));
                return true;
            case 1124:
                shape.setAdjustValue(4, readInt(spa, value));
                return true;
            case 1125:
                shape.setAdjustValue(5, readInt(spa, value));
                return true;
            case 1126:
                shape.setAdjustValue(6, readInt(spa, value));
                return true;
            case 1127:
                shape.setAdjustValue(7, readInt(spa, value));
                return true;
            case 1128:
                shape.setAdjustValue(8, readInt(spa, value));
                return true;
            case 1129:
                shape.setAdjustValue(9, readInt(spa, value));
                return true;
            case 1131:
                shape.setPolygonEnabled(readBoolean(spa, value));
                return true; 
            case 1132:
                shape.setHyperlinkEnabled(readBoolean(spa, value));
                return true; 
            default:
                return false;
        }
    }

    /**
     * Text box ids in the 1039..1065 range; the insets go through UnitConverter.convert like the
     * wrap insets.
     */
    public static final boolean applyTextBox(TextBoxFormat shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 1039:
                shape.setTextFlow(readInt(spa, value));
                return true;
            case 1051:
                shape.getTextInsets().left = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1052:
                shape.getTextInsets().top = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1053:
                shape.getTextInsets().right = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1054:
                shape.getTextInsets().bottom = UnitConverter.convert(readInt(spa, value));
                return true;
            case 1055:
                shape.setTextLock(readInt(spa, value));
                return true;
            case 1056:
                shape.setWrapFlags(readInt(spa, value));
                return true;
            case 1057:
                shape.setAnchor(readInt(spa, value));
                return true;
            case 1061:
                shape.setAutoColor(readInt(spa, value));
                return true;
            case 1065:
                shape.setInline(readBoolean(spa, value));
                return true;
            default:
                return false;
        }
    }

    /**
     * Takes a LineFormat; colors, numbers and flags are read with the helper that matches each
     * setter.
     */
    public static final boolean applyFill(LineFormat shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 1143:
                shape.setStyle(readInt(spa, value));
                return true;
            case 1144:
                shape.setStartArrow(readColor(spa, value));
                return true;
            case 1145:
                shape.setStartArrowWidth(readDouble(spa, value));
                return true;
            case 1146:
                shape.setEndArrow(readColor(spa, value));
                return true;
            case 1147:
                shape.setEndArrowLength(readDouble(spa, value));
                return true;
            case 1153:
                shape.setWeight(readDouble(spa, value));
                return true;
            case 1154:
                // The dash style is read as an int and widened to double for the setter.
                shape.setDashStyle((double)readInt(spa, value));
                return true;
            case 1155:
                shape.getMargins().setLeft(readDouble(spa, value));
                return true;
            case 1156:
                shape.getMargins().setRight(readDouble(spa, value));
                return true;
            case 1157:
                shape.getMargins().setTop(readDouble(spa, value));
                return true;
            case 1158:
                shape.getMargins().setBottom(readDouble(spa, value));
                return true;
            case 1159:
                // pairs of color and 16.16 fixed-point position
                CoordinateList cl1159 = new CoordinateList(value);
                ColorStop[] stops = new ColorStop[cl1159.getCount()];
                for(int i = 0; i < cl1159.getCount(); i++) {
                    int[] p = (int[])cl1159.getValue(i);
                    // The second value is divided by 65536; e.g. 32768 gives a stop position of
                    // 0.5 and 65536 gives 1.0.
                    stops[i] = new ColorStop(new DrawingColor(p[0]), (p[1] / 65536.0));
                }
                shape.setColorStops(stops);
                return true;
            case 1164:
                shape.setShadowEnabled(readBoolean(spa, value));
                return true;
            default:
                return false;            
        }
    }

    /**
     * Takes a FillFormat; the rect edges and color fields are stored as read, without conversion.
     */
    public static final boolean applyLine(FillFormat shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 1179:
                shape.setType(readColor(spa, value));
                return true;
            case 1180:
                shape.setOpacity(readColor(spa, value));
                return true;
            case 1181:
                shape.setColor(readInt(spa, value));
                return true;
            case 1186:
                // EMU to points
                shape.setWidth(readInt(spa, value)/12700.0);
                return true;
            case 1187:
                shape.setColorExt(readInt(spa, value));
                return true;
            case 1188:
                shape.setColorReserved(readInt(spa, value));
                return true;
            case 1189:
                shape.setFocus(readInt(spa, value));
                return true;
            case 1190:
                shape.setFillId(readInt(spa, value));
                return true;
            case 1191:
                shape.setRecolor(readInt(spa, value));
                return true;
            case 1192:
                shape.setRectLeft(readInt(spa, value));
                return true;
            case 1193:
                shape.setRectRight(readInt(spa, value));
                return true;
            case 1194:
                shape.setRectTop(readInt(spa, value));
                return true;
            case 1195:
                shape.setFillShape(readBoolean(spa, value));
                return true;
            case 1199:
                shape.setShadeColors(readInt(spa, value));
                return true;
            case 1203:
                shape.setRectBottom(readInt(spa, value));
                return true;
            case 1204:
                shape.setDzType(readDouble(spa, value));
                return true;
            default:
                return false;            
        }
    }

    /**
     * Shadow ids 1206..1223; offsets, scale and origin are read as doubles.
     */
    public static final boolean applyShadow(ShadowFormat shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 1206:
                shape.setColor(readInt(spa, value));
                return true;
            case 1207:
                shape.setObscured(readColor(spa, value));
                return true;
            case 1208:
                shape.setShadow3D(readColor(spa, value));
                return true;
            case 1209:
                shape.setType(readDouble(spa, value));
                return true;
            case 1210:
                shape.setColorExt(readInt(spa, value));
                return true;
            case 1211:
                shape.setColorReserved(readInt(spa, value));
                return true;
            case 1212:
                shape.setColorModifier(readInt(spa, value));
                return true;
            case 1213:
                shape.setOpacity(readInt(spa, value));
                return true;
            case 1214:
                shape.setAdditive(readDouble(spa, value));
                return true;
            case 1215:
                shape.setOffsetX(readDouble(spa, value));
                return true;
            case 1216:
                shape.setOffsetY(readDouble(spa, value));
                return true;
            case 1217:
                shape.setScale(readDouble(spa, value));
                return true;
            case 1218:
                shape.setOriginX(readDouble(spa, value));
                return true;
            case 1219:
                shape.setOriginY(readDouble(spa, value));
                return true;
            case 1221:
                shape.setWeight(readDouble(spa, value));
                return true;
            case 1222:
                shape.setSecondOffsetX(readDouble(spa, value));
                return true;
            case 1223:
                shape.setRotated(readBoolean(spa, value));
                return true;
            default:
                return false;            
        }
    }

    /**
     * Alignment and relation values are stored as plain ints; the layout and overlap flags are
     * read as booleans.
     */
    public static final boolean applyPosition(DrawingProperties shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 1000:
                shape.setHorizontalAlignment(readInt(spa, value));
                return true;
            case 1001:
                shape.setHorizontalAlignmentRelative(readInt(spa, value));
                return true;
            case 1002:
                shape.setVerticalAlignment(readInt(spa, value));
                return true;
            case 1003:
                shape.setVerticalAlignmentRelative(readInt(spa, value));
                return true;
            case 1004:
                shape.setLayoutInCell(readBoolean(spa, value));
                return true;
            case 1005:
                shape.setAllowOverlap(readBoolean(spa, value));
                return true;
            default:
                return false;            
        }
    }

    /**
     * The geometry bounds are stored as read, with no unit conversion.
     */
    public static final boolean applyGeoBounds(DrawingObject shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 1110:
                shape.setGeoLeft(readInt(spa, value));
                return true;
            case 1111:
                shape.setGeoTop(readInt(spa, value));
                return true;
            case 1112:
                shape.setGeoRight(readInt(spa, value));
                return true;
            case 1113:
                shape.setGeoBottom(readInt(spa, value));
                return true;
            default:
                return false;            
        }
    }

    /**
     * The anchor starts as (0, 0, 1, 1) the first time any edge arrives, so edges that were not
     * given keep the full range.
     */
    public static final boolean applyPicture(ShapeProperties shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 317:
                shape.setPseudoInline(readBoolean(spa, value));
                return true;
            case 318:
                shape.setRegroup(readBoolean(spa, value));
                return true;
            case 1089:
                if(!shape.getPropertyMap().containsKey(ShapeProperties.ANCHOR_KEY)) {
                    shape.setAnchor(new ShapeAnchor(0.0, 0.0, 1.0, 1.0));
                }
                shape.getAnchor().setLeft(readDouble(spa, value));
                return true;
            case 1090:
                if(!shape.getPropertyMap().containsKey(ShapeProperties.ANCHOR_KEY)) {
                    shape.setAnchor(new ShapeAnchor(0.0, 0.0, 1.0, 1.0));
                }
                // Right and bottom are stored as 1 minus the value; e.g. a right crop of 0.25
                // gives a right edge of 0.75.
                shape.getAnchor().setRight(1 - readDouble(spa, value));
                return true;
            case 1091:
                if(!shape.getPropertyMap().containsKey(ShapeProperties.ANCHOR_KEY)) {
                    shape.setAnchor(new ShapeAnchor(0.0, 0.0, 1.0, 1.0));
                }
                shape.getAnchor().setTop(readDouble(spa, value));
                return true;
            case 1092:
                if(!shape.getPropertyMap().containsKey(ShapeProperties.ANCHOR_KEY)) {
                    shape.setAnchor(new ShapeAnchor(0.0, 0.0, 1.0, 1.0));
                }
                shape.getAnchor().setBottom(1 - readDouble(spa, value));
                return true;
            case 1096:
                int transparentColor = readInt(spa, value);
                // The components are passed to Color in reverse index order, so index 2 becomes
                // red and index 0 becomes blue.
                int[] colorEle = DrawingColor.toComponents(transparentColor);
                shape.setColor(new Color(colorEle[2], colorEle[1], colorEle[0]));
                return true;
            case 1097:
                shape.setWidth(readDouble(spa, value));
                return true;
            case 1098:
                shape.setHeight(readDouble(spa, value));
                return true;
            default:
                return false;            
        }
    }

    /**
     * The two port ids store the raw string; the others go through the int, double or boolean
     * readers.
     */
    public static final boolean applyText(TextFormat shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
            case 1066:
                shape.setPortX(value);
                return true;
            case 1067:
                shape.setChartMeasure(readInt(spa, value));
                return true;
            case 1068:
                shape.setWordSpacing(readDouble(spa, value));
                return true;
            case 1069:
                shape.setLineHeight(readDouble(spa, value));
                return true;
            case 1070:
                shape.setPortY(value);
                return true;
            case 1072:
                shape.setPermissionEnabled(readBoolean(spa, value));
                return true;
            case 1073:
                shape.setSecondPermissionEnabled(readBoolean(spa, value));
                return true;
            case 1080:
                shape.setLeftIndentEnabled(readBoolean(spa, value));
                return true;
            case 1081:
                shape.setSecondLeftIndentEnabled(readBoolean(spa, value));
                return true;
            default:
                return false;            
        }
    }

    /**
     * Each edge write is followed by a subtraction, so bottom and right end up relative to top and
     * left; e.g. with both edges at 0 beforehand, top 100 then bottom 500 leaves bottom 400, and
     * the reverse order gives the same.
     */
    public static final boolean applyGroupBounds(DrawingBounds shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
        case 1133:
            shape.setBottom(readInt(spa, value));
            shape.setBottom(shape.getBottom()-shape.getTop());
            return true;
        case 1134:
            shape.setLeft(readInt(spa, value));
            shape.setRight(shape.getRight()-shape.getLeft());
            return true;
        case 1135:
            shape.setRight(readInt(spa, value));
            shape.setRight(shape.getRight()-shape.getLeft());
            return true;
        case 1136:
            shape.setTop(readInt(spa, value));
            shape.setBottom(shape.getBottom()-shape.getTop());
            return true;
        default:
            return false;            
        }
    }

    /**
     * Works like applyGroupBounds for ids 1137, 1138, 1139 and 1141.
     */
    public static final boolean applyRelBounds(DrawingBounds shape, ShapePropertyImpl spa, String value) {
        switch(spa.getType()) {
        case 1137:
            shape.setBottom(readInt(spa, value));
            shape.setBottom(shape.getBottom()-shape.getTop());
            return true;
        case 1138:
            shape.setLeft(readInt(spa, value));
            shape.setRight(shape.getRight()-shape.getLeft());
            return true;
        case 1139:
            shape.setRight(readInt(spa, value));
            shape.setRight(shape.getRight()-shape.getLeft());
            return true;
        case 1141:
            shape.setTop(readInt(spa, value));
            shape.setBottom(shape.getBottom()-shape.getTop());
            return true;
        default:
            return false;            
        }
    }

    /**
     * The value is stored inverted: true gives non-floating and false gives floating.
     */
    public static final boolean applyFlag(DrawingFlag shape, ShapePropertyImpl spa, String value) {
        if (spa.getType() == 1304) {
            shape.setFloating(!readBoolean(spa, value));
            return true;
        }
        return false;
    }
    
    /**
     * A NumberFormatException thrown while reading the points or segments gives false, the same
     * result as an unknown id.
     */
    public static final boolean applyObjectPoints(DrawingObject shape, ShapePropertyImpl spa, String value) {
        try {
            switch(spa.getType()) {
                case 0x145: //Points
                    // Type 19 keeps its points only as a PointsProperty under the type id in the
                    // kept properties and does not set them on the shape.
                    if (shape.getShape().getType() == 19) {
                        // type 19 keeps its points in the point map
                        CoordinateList cl0x145 = new CoordinateList(value);
                        Point[] points = new Point[cl0x145.getCount()];
                        for(int i = 0; i < cl0x145.getCount(); i++) {
                            int[] p = (int[])cl0x145.getValue(i);
                            points[i] = new Point(p[0], p[1]);
                        }
                        shape.getKeptProperties().put(new Integer(spa.getType()), new PointsProperty(spa.getType(), points));
                    }
                    else {
                        shape.setPoints(new CoordinateList(value));
                    }
                    return true;
                case 0x146: //Segment
                    // Only writes a debug log entry; the segments are set for every shape type.
                    if (shape.getShape().getType() == 19 && DebugLog.ENABLED) {
                        DebugLog.log("Arc도형의 경우 pSegmentInfo정보를 그냥 유지시켜주어야 한다!!!", DrawingState.class.getName());
                    }
                    shape.setSegments(new CoordinateList(value));
                    // Breaks to the final return, so a handled segment list also gives true.
                    break;
                default:
                    return false;            
            }
        }
        catch(NumberFormatException e) {
            return false;
        }
    return true;
    }
    
    public static final boolean applyAdjustHandles(DrawingObject shape, ShapePropertyImpl spa, String value) {
        if (spa.getType() == 1119) {
            // value: adjust count;geometry count;hex byte data
            String[] pts = value.split(";");
            // The value needs three ';'-separated parts; with fewer, the array index fails and the
            // exception is not caught here.
            int adjCount = Integer.parseInt(pts[0]);
            int geoCount = Integer.parseInt(pts[1]);
            String data = pts[2];
            int[] bdata = new int[data.length() / 2];
            System.out.println("pAdjustHandles length : " + data.length());
            int pos = 0;
            // Reads adjCount * geoCount + 6 bytes, two hex characters each; e.g. 2 adjust values
            // and 4 geometry entries read 14 bytes from the first 28 characters.
            for(int i = 0; i < (adjCount * geoCount + 3 * 2) * 2; i += 2) {
                String temp= data.substring(i, i+2);
                bdata[pos++] = Integer.parseInt(temp, 16);
            }
            ((DrawingImpl)shape.getShape()).applyGeometry(VmlGeometryUtil.toAdjustHandles(new ArrayProperty(341, bdata)));
            return true;
        } 
        return false;
    }
    
    public static final boolean applyGuides(DrawingObject shape, ShapePropertyImpl spa, String value) {
        if (spa.getType() == 1117) {
            // 6 header bytes (count, count, element size), then each x, y as 4 little-endian bytes
            CoordinateList cl = new CoordinateList(value);
            Object[] po = cl.toArray();
            // The count is written twice, low byte first, followed by the element size.
            int[] guideBytes = new int[po.length * cl.getElementSize() + 3 * 2];
            guideBytes[0] = (po.length & 0xFF);
            guideBytes[1] = ((po.length >> 8) & 0xFF);
            guideBytes[2] = (po.length & 0xFF);
            guideBytes[3] = ((po.length >> 8) & 0xFF);
            guideBytes[4] = (cl.getElementSize() & 0xFF);
            guideBytes[5] = ((cl.getElementSize() >> 8) & 0xFF);
            int pos = 6;
            // Writes eight bytes per element; e.g. the point (1, 256) becomes 01 00 00 00 00 01 00
            // 00.
            for(int i = 0; i < po.length; i++) {
                int[] p = (int[])po[i];
                guideBytes[pos++] = (p[0] & 0xFF);
                guideBytes[pos++] = ((p[0] >> 8) & 0xFF);
                guideBytes[pos++] = ((p[0] >> 16) & 0xFF);
                guideBytes[pos++] = ((p[0] >> 24) & 0xFF);
                guideBytes[pos++] = (p[1] & 0xFF);
                guideBytes[pos++] = ((p[1] >> 8) & 0xFF);
                guideBytes[pos++] = ((p[1] >> 16) & 0xFF);
                guideBytes[pos++] = ((p[1] >> 24) & 0xFF);                
            }
            ((DrawingImpl)shape.getShape()).applyGeometry(VmlGeometryUtil.toVertices(new ArrayProperty(342, guideBytes)));
            return true;
        } 
        return false;
    }

    /**
     * Stores the int value under the type id and returns true for every id, so no later group gets
     * the property.
     */
    public static final boolean putValue(Map map, ShapePropertyImpl spa, String val) {
        map.put(new Integer(spa.getType()), new Integer(readInt(spa, val)));
        return true;
    }

    /**
     * Keys inline drawings with "i" and the others with "s"; e.g. drawing 7 gives "i7" inline and
     * "s7" otherwise.
     */
    public static final String makeKey(long drawingId, boolean inline) {
        if (inline) {
            return "i" + drawingId;
        }
        return "s" + drawingId;
    }
}
