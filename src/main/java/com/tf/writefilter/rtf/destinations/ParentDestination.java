package com.tf.writefilter.rtf.destinations;

import com.tf.drawing.DrawingLayer;
import com.tf.drawing.ShapeBase;
import com.tf.writefilter.drawing.DrawingInfoList;
import com.tf.writefilter.drawing.DrawingShape;
import com.tf.writefilter.drawing.GroupDrawing;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.xmlmodel.XmlModel;
import com.tf.writefilter.xmlmodel.o.ObjectModel;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.w.ContentContainer;

/**
 * Where finished drawings go. By default (the body or another story) each
 * drawing becomes a run of its own, appended to the current paragraph of the
 * story being filled; a group shape destination overrides this to collect its
 * children. All the add methods end in {@link #addShape(VmlElement)} or
 * {@link #addXmlModel(XmlModel)}.
 */
public class ParentDestination extends Destination {

    public ParentDestination(RTFReader reader) {
        super(reader);
    }

    /** A shape (\shp) or a picture. */
    public void addDrawing(DrawingShape shape) {
        addShape(shape);
    }

    /** A group of shapes (\shpgrp). */
    public void addDrawing(GroupDrawing group) {
        addShape(group);
    }

    /** A drawing element. */
    public void addShape(VmlElement shape) {
        addXmlModel(shape);
    }

    /** An embedded object (\object). */
    public void addModel(XmlModel model) {
        addXmlModel(model);
    }

    /**
     * Puts the model into a run of its own and appends the run to the current
     * paragraph of the story being filled. A drawing first takes its pictures
     * from the document's pictures, an object its data.
     */
    public void addXmlModel(XmlModel model) {
        if (model instanceof VmlElement) {
            DrawingInfoList drawings = (DrawingInfoList) getReader().getDrawingInfo();
            ((VmlElement) model).resolveImages(drawings.getRegistry());
        } else if (model instanceof ObjectModel) {
            ((ObjectModel) model).resolveData(getReader().getDrawingState().getOlePool());
        }
        ContentContainer run = new ContentContainer();
        run.add(model);
        getReader().getRootDestination().getCurrentHandler().addRun(run);
    }

    /** The group that shapes added here belong to; null outside a group. */
    public ShapeBase getShape() {
        return null;
    }

    /** The layer of drawings (main text or headers and footers) that shapes added here belong to. */
    public DrawingLayer getContainer() {
        return getReader().getDrawingState().getLayer(isSubDocument() ? 1 : 0);
    }

    /** Shapes added here are children of a group. */
    public boolean isGroupChild() {
        return false;
    }

    /** Shapes added here are in a header or footer. */
    public boolean isSubDocument() {
        return false;
    }

    public void handleText(String text) {
    }

    public boolean handleControlWord(ControlWord word) {
        return false;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }
}
