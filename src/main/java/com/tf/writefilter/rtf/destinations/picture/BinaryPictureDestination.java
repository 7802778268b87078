/*
 * Turns a group of hex-encoded picture text into an image. handleText decodes digit pairs into a
 * byte buffer, and control words set the numeric image type. onExitGroup builds an ImageData from
 * the bytes and type, registers it with the reader's drawing state and hands the returned id to
 * the image holder. One control word instead pushes an IgnoredPictureDestination.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.common.imageutil.ImageData;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;
import com.tf.writefilter.rtf.destinations.drawingobject.ImageDestination;

import java.io.ByteArrayOutputStream;

public class BinaryPictureDestination extends Destination {

	private ImageDestination imageHolder;
	/**
	 * Stays 0 if no type word arrives; when several arrive, the last one wins.
	 */
	private int imageType;

	/**
	 * Remains -1 until onExitGroup registers the image.
	 */
	private int imageId = -1;

	private ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

	private boolean ignoreData = false;

	public BinaryPictureDestination(RTFReader reader, ImageDestination imageHolder) {
		super(reader);
		this.imageHolder = imageHolder;
	}

	public void handleText(String inputString) {
		if (ignoreData) {
            return;
        }
		
		// each pair of hex digits is one byte
		for (int i = 0; i < inputString.length(); i += 2) {
			if (i + 1 < inputString.length()) {
				String hexStr = inputString.substring(i, i + 2);
				dataStream.write(Integer.parseInt(hexStr, 16));
			}
		}
	}

	public boolean handleControlWord(final ControlWord cw) {
		switch (cw.getId()) {
		case 410:
			imageType = 7;
			return true;

		case 586:
			imageType = 1;
			return true;

		case 672:
			imageType = 10;
			return true;

		case 867:
			imageType = 4;
			return true;

		case 118:
			getReader().pushDestination(new IgnoredPictureDestination(getReader()));

			return true;

		default:
			return false;
		}
	}

	public boolean handleControlWordParam(final ControlWord cw, final int param) {
		switch (cw.getId()) {
		// Accepted, but the parameter is not stored.
		case 117:
			return true;

		case 302:
			imageType = 6;
			return true;

		default:
			return false;
		}
	}

	public void onEnterGroup() {
	}

	public void onExitGroup() {
		try {
			if (!ignoreData) {
                try {
                    ImageData imageData = new ImageData(dataStream.toByteArray(), imageType);
                    imageId = getReader().getDrawingState().addImage(imageData);
                    imageHolder.setImageId(imageId);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }

			dataStream.close();
			dataStream = null;
		} catch (Throwable e) {
			if(DebugLog.ENABLED)e.printStackTrace();
		}
	}

	public void onBeginText() {
	}

	public void onEndText() {
	}

}
