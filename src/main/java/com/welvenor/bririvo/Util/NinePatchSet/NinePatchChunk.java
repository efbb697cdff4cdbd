/*
 * Turns the border runs into the platform's serialized nine-patch chunk, built in native byte
 * order, and pairs it with the bitmap cropped by one pixel on each side. Every div and padding
 * value is counted from the first content pixel, so all of them refer to the cropped bitmap.
 */
package com.welvenor.bririvo.Util.NinePatchSet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Builds a NinePatchDrawable from an uncompiled .9.png bitmap: the black pixels of the one-pixel
 * border mark the stretchable rows and columns (top, left) and the padding (bottom, right).
 */
public class NinePatchChunk {
	/**
	 * Written into every region's colour slot; in the chunk format this value means the region has
	 * no single colour.
	 */
	private static final int NO_COLOR = 0x00000001;

	public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		ArrayList<Integer> xDivs = blackRuns(bitmap, width, true, 0);
		ArrayList<Integer> yDivs = blackRuns(bitmap, height, false, 0);
		ArrayList<Integer> xPadding = blackRuns(bitmap, width, true, height - 1);
		ArrayList<Integer> yPadding = blackRuns(bitmap, height, false, width - 1);
		// Right and bottom padding come from the last run end: with width 12 and a bottom run over
		// border pixels 3 to 8, the runs are [2, 8], so left is 2 and right is 10 - 8 = 2.
		Rect padding = new Rect(
				xPadding.isEmpty() ? 0 : xPadding.get(0), yPadding.isEmpty() ? 0 : yPadding.get(0),
				xPadding.isEmpty() ? 0 : width - 2 - xPadding.get(xPadding.size() - 1),
				yPadding.isEmpty() ? 0 : height - 2 - yPadding.get(yPadding.size() - 1));
		int colors = (xDivs.size() + 1) * (yDivs.size() + 1);

		ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors)).order(ByteOrder.nativeOrder());
		chunk.put((byte) 1).put((byte) xDivs.size()).put((byte) yDivs.size()).put((byte) colors);
		chunk.putInt(0).putInt(0);
		chunk.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom);
		chunk.putInt(0);
		for (int x : xDivs) {
			chunk.putInt(x);
		}
		for (int y : yDivs) {
			chunk.putInt(y);
		}
		for (int i = 0; i < colors; i++) {
			chunk.putInt(NO_COLOR);
		}
		Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2);
		return new NinePatchDrawable(context.getResources(), content, chunk.array(), padding, srcName);
	}

	// Start and end (exclusive) of each black run along one border line, in content coordinates.
	private static ArrayList<Integer> blackRuns(Bitmap bitmap, int length, boolean horizontal, int line) {
		ArrayList<Integer> runs = new ArrayList<Integer>();
		boolean inRun = false;
		for (int i = 1; i < length - 1; i++) {
			int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
			// Only fully opaque black counts as a marker; any other colour, even dark grey, ends a
			// run.
			boolean black = pixel == Color.BLACK;
			if (black != inRun) {
				runs.add(i - 1);
				inRun = black;
			}
		}
		if (inRun) {
			runs.add(length - 2);
		}
		return runs;
	}
}
