package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.AnchorBinding;
import com.tf.drawing.Drawing;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.ShapeList;
import com.tf.drawing.util.ShapeAnchorUtil;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.drawing.GroupDrawing;
import com.tf.writefilter.drawing.PathProperties;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.GroupDestination;
import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

import java.util.Vector;

/**
 * Destination for a group shape. It collects the group's child elements and,
 * when the group ends, anchors the child shapes relative to the group bounds.
 */
public class GroupShapeDestination
    extends ParentDestination
    implements DrawingObjectParent {

    /** where this group shape be contained. */
    private ParentDestination parentDestination;

    /** group shape's properties. */
    private DrawingObject shapeProps;

    /** the group shape's child shapes' container. */
    private ShapeList shapeGroup;

    /** child elements that are added to the group drawing. */
    private Vector shapes;

    /** drawing state. */
    private PathProperties groupPath;
    

    /**
     * The group shape takes its shape from the parent destination. Its children list is kept so
     * each child can be anchored when the group ends.
     */
    public GroupShapeDestination(RTFReader reader,
                                 ParentDestination parent) {

        super(reader);

        this.parentDestination = parent;
        GroupShape group = new GroupShape();
        group.setShape(parent.getShape());
        this.shapeProps = new DrawingObject(group);
        this.shapeGroup = group.getChildren();
        this.shapes = new Vector();
        this.groupPath = new PathProperties();
    }

    
    /**
     * Text in this destination is ignored.
     * @param text - Specifies the text.
     */
    public void handleText(String text) {
    }


    /**
     * Handles the control word found in the current token in the RTF file.
     * @param word - Specifies the current control word to handle.
     *
     * @return true to indicate that the control word has been handled;
     *         false otherwise.
     */
    public boolean handleControlWord(ControlWord word) {

        switch (word.getCode()) {
            case 1105:
                // Unlike a plain shape container, this passes itself as the parent destination
                // too, so child shapes read inside the properties are added to this group.
                getReader().startDestination(new ShapePropertiesDestination(getReader(), false, this , this ));
                return true;

            case 1111:
                // A nested group is pushed as a GroupDestination and gets no special handling
                // here.
                getReader().pushDestination(new GroupDestination(getReader()));
                return true;
        }

        return false;
    }


    /**
     * Handles the control word with the specified parameter found in the
     * current token in the RTF file.
     * @param word - Specifies the current control word found in the current
     *		         token in the RTF file.
     * @param param - Specifies the control word parameter found in the
     * 		          current token in the RTF file.
     *
     * @return true to indicate that the control word with its parameter has
     *         been handled; false otherwise.
     */
    public boolean handleControlWordParam(ControlWord word, int param) {

        return false;
    }


    /**
     * Called by the reader when entering a new group in the RTF file.
     */
    public void onEnterGroup() {

    }


    /**
     * Called by the reader when leaving the current group in the RTF file.
     */
    public void onExitGroup() {

        Drawing prop = shapeProps.getDrawing();
        GroupDrawing group = new GroupDrawing(prop, Long.toString(prop.getId()));

        // Elements are added to the group drawing in the order addShape received them.
        for (int i=0; i < shapes.size(); i++) {
            group.addElement((VmlElement) shapes.get(i));
        }

        // The group goes to the parent once per group exit, before its children are anchored.
        parentDestination.addDrawing(group);

        PathProperties parent = groupPath;

        // Each child's bounds become an anchor relative to the group's path bounds. Every child's
        // data must be a PathProperties, or the cast throws ClassCastException.
        for (int i=0; i < shapeGroup.size(); i++) {
            Drawing child = shapeGroup.get(i);
            PathProperties path = (PathProperties) child.getData();

            ShapeAnchor rel = ShapeAnchorUtil.createAnchor(parent.getBounds(),
                    path.getBounds());

            child.setAnchor(new AnchorBinding(rel));
        }
    }


    public void onBeginText() {

    }


    public void onEndText() {

    }

    public void addShape(VmlElement child) {

        shapes.add(child);
    }

    public void addXmlModel(XmlModel model) {

        parentDestination.addXmlModel(model);
    }

    public void acceptTextBox(VmlTextBox textbox) {
        // A group shape takes no text box: the box is not stored, and only a debug check with a
        // false condition is raised.
        DebugLog.check(false, "group shape에는 text box를 설정할 수 없습니다.", true);
    }

    public DrawingObject getShapeProps() {

        return this.shapeProps;
    }

    public PathProperties getGroupPath() {

        return groupPath;
    }

    public ShapeBase getShape() {

        return (GroupShape) shapeProps.getDrawing();
    }

    public ParentDestination getParentDestination() {

        return parentDestination;
    }


    public boolean isGroupChild() {

        // a group shape is a group child when its parent destination is one.

        return parentDestination.isGroupChild();
    }

}
