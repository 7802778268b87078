/*
 * Collects one RTF picture group into shape properties and an image in the reader's drawing state.
 * Control words set the format code, cropping, goal size and scale. Hex text or a binary block
 * supplies the image bytes, and nested groups go to PictureShapeDestination or
 * IgnoredPictureDestination. On exit, bounds are computed if none were set, a crop anchor is
 * derived, the bytes are registered as ImageData and the returned id is stored on the shape. An
 * inline picture built with a ParentDestination is also registered as a DrawingShape and added to
 * that parent; the DrawingObjectParent constructor leaves that step to its caller.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.Drawing;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeProperties;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.ParentDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObject;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectParent;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeDestinationBase;
import com.tf.writefilter.drawing.DrawingShape;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PictureDestination extends ShapeDestinationBase implements DrawingObjectParent {

    private ParentDestination parentDestination = null;

    private ShapeProperties pictureShape;

    /**
     * Stays -1 until image bytes are registered on exit.
     */
    private int imageId = -1;

    /**
     * -1 means no format word was seen; the bytes are still registered with this value.
     */
    private int imageType = -1;

    /**
     * Holds bytes decoded from hex text; it is closed and set to null on exit unless a binary
     * block was read.
     */
    private ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

	private DrawingObjectParent shapeParent;

    private int goalWidth = 0, goalHeight = 0;

    /**
     * Percentages, so 100 leaves the goal size unchanged.
     */
    private int scaleX = 100, scaleY = 100;

    private double cropLeft = 0.0, cropRight = 0.0, cropTop = 0.0, cropBottom = 0.0;

    private boolean ignoreText = false;

	private boolean scaled = false;

	/**
	 * Once set, hex text is ignored and the collected stream is not used on exit.
	 */
	private boolean hasBinData = false;

	private byte[] binData = null;

	/**
	 * Field initialisers run after super(...), so this copies the base class's isGroup rather than
	 * reading the constructor argument directly.
	 */
	private boolean inline = isGroup;

    public PictureDestination(RTFReader reader, boolean inline, ParentDestination parentDestination) {
        super(reader, inline);
        this.parentDestination = parentDestination;

        // Nested shape-property groups (834) then write into this picture's own shape.
        shapeParent = this;
        
        if (inline) {
			shapeProps.getLayout().setLayoutType(0);
			shapeProps.getLayout().setLayoutFlag(false);
		}


        shapeProps.getDrawing().setShapeType(75);
        // The drawing joins the parent destination's container.
        shapeProps.getDrawing().setContainer(parentDestination.getContainer());
    }

	public PictureDestination(RTFReader reader, boolean inline, DrawingObjectParent parent) {
		super(reader, inline, parent.getShape());
		// parentDestination stays null here, so onExitGroup neither registers nor adds a shape;
		// ShapePictureDestination does that for the shape it owns.
		this.shapeParent = parent;
	}
    
    
    public void handleText(String inputString) {
        if (hasBinData) {
			return;
		}
		
		if (ignoreText) {
            return;
        }

		// each pair of hex digits is one byte
		for (int i = 0; i < inputString.length(); i += 2) {
			// A trailing unpaired digit in a chunk is dropped, e.g. "a1f" writes only 0xA1.
			if (i + 1 < inputString.length()) {
				String hexStr = inputString.substring(i, i + 2);
				dataStream.write(Integer.parseInt(hexStr, 16));
			}
		}

		if (DebugLog.ENABLED) {
			System.out.println("in Dst_PICT.handleText()....");
		}
    }

    public boolean handleControlWord(final ControlWord cw) {
        switch (cw.getId()) {
        case 118:
            // The picture's nested group is given to IgnoredPictureDestination and reported as
            // handled.
            getReader().pushDestination(new IgnoredPictureDestination(getReader()));
            return true;

        case 410:
            // Each format word overwrites imageType, so the last one in the group wins.
            imageType = 7;
            return true;

        case 586:
            imageType = 1;
            return true;

        case 672:
            imageType = 10;
            return true;

        case 834:
            getReader().pushDestination(new PictureShapeDestination(getReader(), shapeParent));
            return true;

		case 835:
			 scaled = true;
	            return true;

        case 867:
            imageType = 4;
            return true;

        default:
            return false;
        }
    }

    public boolean handleControlWordParam(final ControlWord cw, final int param) {
        switch (cw.getId()) {
        case 109:
			hasBinData = true;
			try {
				// readBinaryData reads param bytes; if it throws, hasBinData is already true, so
				// hex text stays ignored and binData stays null, and no image is registered.
				binData = getReader().readBinaryData(param);
			} catch (IOException e) {
			}

			return true;

        case 117:
			return true;

        case 302:
            imageType = 6;
            return true;

        case 828:
            cropBottom = param;
            return true;

        case 829:
            cropLeft = param;
            return true;

        case 830:
            cropRight = param;
            return true;

        case 831:
            cropTop = param;
            return true;

        case 832:
            // Both 832 and 833 set goalHeight; only 833 reports a non-positive value to DebugLog.
            goalHeight = param;
            return true;

        case 833:
            DebugLog.check(param > 0, "pichgoal 값이 0보다 작다.. (parameter : " + param + ")");
            goalHeight = param;
            return true;

        case 836:
        	
			// A negative scale is reported and ignored, keeping the previous value, while 0 is
			// accepted and gives a zero width.
			if (param >= 0) {
				scaleX = param;
			} else {
				DebugLog.check(false,
						"picscalex 값이 적절치 못하다.. (parameter : " + param + ")");
			}
			
            return true;

        case 837:
			if (param >= 0) {
				scaleY = param;
			} else {
				DebugLog.check(false,
						"picscaley 값이 적절치 못하다.. (parameter : " + param + ")");
			}

            return true;

        case 839:
            // Both 839 and 840 set goalWidth; only 840 reports a non-positive value to DebugLog.
            goalWidth = param;
            return true;

        case 840:
            DebugLog.check(param > 0, "picwgoal 값이 0보다 작다.. (parameter : " + param + ")");
            goalWidth = param;
            return true;

        case 1376:
            imageType = 2;
            return true;
        }
        return false;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
		if (DebugLog.ENABLED) {
			System.out.println("in Dst_PICT.close()....");
		}
        pictureShape = shapeProps.getShapeProperties();

		// Size is derived only when both bounds are zero, so bounds already set elsewhere are
		// kept.
		if (shapeProps.getBounds().getHeight() == 0 && shapeProps.getBounds().getWidth() == 0) {
			// goal size minus cropping, scaled by percent
			int width = (goalWidth - (int) (cropLeft + cropRight)) * scaleX
					/ 100;
			int height = (goalHeight - (int) (cropTop + cropBottom)) * scaleY
					/ 100;

			shapeProps.getBounds().setWidth(width);
			shapeProps.getBounds().setHeight(height);
			
            if (cropLeft != 0.0 || cropRight != 0.0 || cropTop != 0.0 || cropBottom != 0.0) {
                // The anchor is the visible part as fractions of the goal size, e.g. cropLeft 100
                // and cropRight 100 of 2000 give 0.05 to 0.95.
                double anchorTopMinX = cropLeft / goalWidth;
                double anchorTopMinY = cropTop / goalHeight;
                double anchorTopMaxX = 1.0 - cropRight / goalWidth;
                double anchorTopMaxY = 1.0 - cropBottom / goalHeight;

                pictureShape.setAnchor(new ShapeAnchor(anchorTopMinX, anchorTopMinY, anchorTopMaxX, anchorTopMaxY));
            }
        }

        try {
			if (DebugLog.ENABLED) {
				System.out
						.println("before handling image data in Dst_PICT.close()....");
			}

			if (!hasBinData) {
				// An empty stream leaves binData null, so no image is registered.
				if (dataStream.size() > 0) {
					binData = dataStream.toByteArray();
				}

				dataStream.close();
				dataStream = null;
			}
			
            if (binData != null) {
				// A missing format is only printed; the ImageData is still built with -1.
				if (imageType == -1) {
					System.err.println("image type is not assigned..");
				}

				ImageData originImageData = new ImageData(binData, imageType);
				// addImage returns the id under which the shape refers to the stored image.
				imageId = getReader().getDrawingState().addImage(originImageData);
                pictureShape.setImageId(imageId);

				if (DebugLog.ENABLED) {
					System.out
							.println("after handling image data in Dst_PICT.close()....");
				}
            }

        } catch (Throwable e) {
        }

		if (inline) {
			// Inline pictures are placed at the origin; only their size matters.
			shapeProps.getBounds().setX(0);
			shapeProps.getBounds().setY(0);
			
			if (parentDestination != null) {
				 Drawing drawing = shapeProps.getDrawing();
				DrawingShape drawingShape = new DrawingShape(drawing, true);
				// The third argument is true unless the parent is a sub-document.
				getReader().getDrawingState().registerShape(shapeProps.getShapeId(), drawingShape, !parentDestination.isSubDocument());
				parentDestination.addShape(drawingShape);
			}
		}
	}

    public void onBeginText() {
    }

    public void onEndText() {
    }

	/**
	 * Text boxes are never kept for a picture; with debugging on, the call is only reported.
	 */
	public void addTextBox(VmlTextBox textBox) {
		if (DebugLog.ENABLED) {
			DebugLog.checkWithFlag(false,
					"inline picture에는 text box가 들어갈 수 없습니다.", true);
		}
    }
	
	/**
	 * This returns the same shapeProps instance that onExitGroup later fills, so a caller that
	 * keeps it sees the final values.
	 */
	public DrawingObject getShape() {
	    return shapeProps;
	}

    public ParentDestination getParentDestination() {
        return parentDestination;
    }

}
