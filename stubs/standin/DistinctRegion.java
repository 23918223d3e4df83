// Part of the stand-ins for ML Kit and MediaPipe (not served here): the one image test their
// detectors share, in place of a model. The image is sampled on a grid of at most 64 by 64 points;
// the background is the mean luminance of the grid's border points; points that differ from it by
// more than 32 (of 255) are marked. When the marked points cover between 2% and 60% of the grid,
// find() returns them with their bounding box in grid cells; otherwise it returns null.
package standin;

import android.graphics.Bitmap;

public final class DistinctRegion {
    private static final int GRID = 64;
    private static final int THRESHOLD = 32;

    public final int width;
    public final int height;
    public final int columns;
    public final int rows;
    public final boolean[] marked;
    public final int count;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private DistinctRegion(int width, int height, int columns, int rows, boolean[] marked, int count,
            int left, int top, int right, int bottom) {
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.rows = rows;
        this.marked = marked;
        this.count = count;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The share of the bounding box that is marked, from 0 to 1. */
    public float fill() {
        return (float) count / ((right - left + 1) * (bottom - top + 1));
    }

    /** Finds the region, or null; a grid smaller than minGrid points a side finds none. */
    public static DistinctRegion find(Bitmap bitmap, int minGrid) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int columns = Math.min(GRID, width);
        int rows = Math.min(GRID, height);
        if (columns < minGrid || rows < minGrid) return null;
        int[] luma = new int[columns * rows];
        long borderSum = 0;
        int borderCount = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int pixel = bitmap.getPixel(column * width / columns, row * height / rows);
                int value = (299 * ((pixel >> 16) & 0xff) + 587 * ((pixel >> 8) & 0xff) + 114 * (pixel & 0xff)) / 1000;
                luma[row * columns + column] = value;
                if (row == 0 || column == 0 || row == rows - 1 || column == columns - 1) {
                    borderSum += value;
                    borderCount++;
                }
            }
        }
        int background = (int) (borderSum / borderCount);
        boolean[] marked = new boolean[columns * rows];
        int count = 0;
        int left = columns;
        int top = rows;
        int right = -1;
        int bottom = -1;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (Math.abs(luma[row * columns + column] - background) > THRESHOLD) {
                    marked[row * columns + column] = true;
                    count++;
                    left = Math.min(left, column);
                    top = Math.min(top, row);
                    right = Math.max(right, column);
                    bottom = Math.max(bottom, row);
                }
            }
        }
        int total = columns * rows;
        if (count * 50 < total || count * 10 > total * 6) return null;
        return new DistinctRegion(width, height, columns, rows, marked, count, left, top, right, bottom);
    }
}
