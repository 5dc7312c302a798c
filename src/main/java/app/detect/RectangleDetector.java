package app.detect;

import app.detect.a_2;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import z1.b_2;

/**
 * <p>A somewhat generic detector that looks for a barcode-like rectangular region within an image.
 * It looks within a mostly white region of an image for a region of black and white, but mostly
 * black. It returns the four corners of the region, as best it can determine.</p>
 */
public final class RectangleDetector {

    /**
     * All four bounds are fixed at construction; detect copies them into locals, so one instance
     * can run detect repeatedly from the same start box.
     */
    private final b_2 image;
    private final int width;
    private final int height;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    /**
     * @param image barcode image to decode
     * @throws NotFoundException if image is too small for the default search area
     */
    public RectangleDetector(b_2 image) throws NotFoundException {
        // Starts from a box with initSize 10 centred on (image.j() / 2, image.g() / 2).
        this(image, 10, image.j() / 2, image.g() / 2);
    }

    /**
     * <p>Creates a RectangleDetector instance to use for the given image, starting the search
     * from a square of the given size around the given center.</p>
     *
     * @param image           barcode image to decode
     * @param initSize        initial size of search area in pixels (size of bounding box)
     * @param x               x position of search center
     * @param y               y position of search center
     * @throws NotFoundException if image is too small to accommodate {@code initSize}
     */
    public RectangleDetector(b_2 image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        width = image.g();
        height = image.j();
        // Integer division: initSize 10 or 11 both give halfsize 5, so with x = 50 the box spans
        // left 45 to right 55.
        int halfsize = initSize / 2;
        this.left = x - halfsize;
        this.right = x + halfsize;
        this.top = y - halfsize;
        this.bottom = y + halfsize;
        // Rejects the start box before any scan if an edge lies outside the bounds tested here;
        // detect assumes it starts inside them.
        if (top < 0 || left < 0 || bottom >= width || right >= height) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Shifts each found corner by one pixel; the direction depends on which half
     * the first point lies in.
     *
     * @return {@link ResultPoint}[] describing the corners of the rectangular region
     */
    private ResultPoint[] expandCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
        float x4 = bottomRight.c();
        float y4 = bottomRight.d();
        float x3 = bottomLeft.c();
        float y3 = bottomLeft.d();
        float x2 = topRight.c();
        float y2 = topRight.d();
        float x1 = topLeft.c();
        float y1 = topLeft.d();

        // Input order is bottomRight, bottomLeft, topRight, topLeft; the array returned is
        // topLeft, bottomLeft, topRight, bottomRight.
        ResultPoint[] corners;
        // Example: with height 100 and a bottomRight x of 40 this branch is taken, and a topLeft
        // of (10, 20) becomes (9, 21).
        if (x4 < height / 2.0f) {
            corners = new ResultPoint[]{
                    new ResultPoint(x1 - 1, y1 + 1),
                    new ResultPoint(x3 + 1, y3 + 1),
                    new ResultPoint(x2 - 1, y2 - 1),
                    new ResultPoint(x4 + 1, y4 - 1)
            };
        } else {
            corners = new ResultPoint[]{
                    new ResultPoint(x1 + 1, y1 + 1),
                    new ResultPoint(x3 + 1, y3 - 1),
                    new ResultPoint(x2 - 1, y2 + 1),
                    new ResultPoint(x4 - 1, y4 - 1)
            };
        }
        return corners;
    }

    /**
     * Checks from..to inclusive and stops at the first position where image.d is true. An empty
     * range (from > to) returns false.
     */
    private boolean hasBlackInRange(int from, int to, int index, boolean isVertical) {
        if (isVertical) {
            for (int i = from; i <= to; i++) {
                if (image.d(i, index)) {
                    return true;
                }
            }
        } else {
            for (int i = from; i <= to; i++) {
                if (image.d(index, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Samples steep points from (x1, y1) toward (x2, y2), never the end point itself, and returns
     * the first where image.d is true, else null. If steep is 0 the float steps become infinite or
     * NaN, but the loop body never runs.
     */
    private ResultPoint findBlackPoint(float x1, float y1, float x2, float y2) {
        int steep = a_2.c(a_2.a(x1, y1, x2, y2));
        float stepX = (x2 - x1) / steep;
        float stepY = (y2 - y1) / steep;
        int x;
        int y;
        for (int i = 0; i < steep; i++) {
            x = a_2.c(x1 + i * stepX);
            y = a_2.c(y1 + i * stepY);
            if (image.d(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    public ResultPoint[] detect() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean found, failed = false;
        found = true;
        boolean left_ok = false, right_ok = false, top_ok = false, bottom_ok = false;
        // set once a pass over all four borders still found black points
        boolean blackPointFound = false;

        // Repeats while any side moved, because widening one side lengthens the lines the other
        // sides scan.
        while (found) {
            found = false;
            boolean rightBorderNotWhite = true;
            // Until this side first meets a hit (right_ok), it keeps moving across clear lines.
            // After that it stops at the first clear line.
            while ((rightBorderNotWhite || !right_ok) && right < height) {
                rightBorderNotWhite = hasBlackInRange(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    found = true;
                    right_ok = true;
                } else if (!right_ok) {
                    right++;
                }
            }

            // Reaching the bound means no clear margin was found on this side, so the search
            // fails. The other three sides follow the same rule.
            if (right >= height) {
                failed = true;
                break;
            }

            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !bottom_ok) && bottom < width) {
                bottomBorderNotWhite = hasBlackInRange(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    found = true;
                    bottom_ok = true;
                } else if (!bottom_ok) {
                    bottom++;
                }
            }

            if (bottom >= width) {
                failed = true;
                break;
            }

            boolean leftBorderNotWhite = true;
            while ((leftBorderNotWhite || !left_ok) && left >= 0) {
                leftBorderNotWhite = hasBlackInRange(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    found = true;
                    left_ok = true;
                } else if (!left_ok) {
                    left--;
                }
            }

            if (left < 0) {
                failed = true;
                break;
            }

            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !top_ok) && top >= 0) {
                topBorderNotWhite = hasBlackInRange(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    found = true;
                    top_ok = true;
                } else if (!top_ok) {
                    top--;
                }
            }

            if (top < 0) {
                failed = true;
                break;
            }

            if (found) {
                blackPointFound = true;
            }
        }

        // failed is set by whichever side first reaches its bound; the remaining sides are then
        // not scanned.
        if (failed || !blackPointFound) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The horizontal span also caps the diagonal search at every corner.
        int maxSize = right - left;

        ResultPoint bottomLeft = null;
        // Step i scans a diagonal i pixels in from the corner, so the first hit is the point
        // nearest that corner. Example: i = 3 scans from (left, bottom - 3) toward (left + 3,
        // bottom).
        for (int i = 1; i < maxSize; i++) {
            bottomLeft = findBlackPoint(left, bottom - i, left + i, bottom);
            if (bottomLeft != null) {
                break;
            }
        }

        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Same search mirrored for the other three corners; a corner with no hit aborts detection.
        ResultPoint topLeft = null;
        for (int i = 1; i < maxSize; i++) {
            topLeft = findBlackPoint(left, top + i, left + i, top);
            if (topLeft != null) {
                break;
            }
        }

        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint topRight = null;
        for (int i = 1; i < maxSize; i++) {
            topRight = findBlackPoint(right, top + i, right - i, top);
            if (topRight != null) {
                break;
            }
        }

        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint bottomRight = null;
        for (int i = 1; i < maxSize; i++) {
            bottomRight = findBlackPoint(right, bottom - i, right - i, bottom);
            if (bottomRight != null) {
                break;
            }
        }

        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The fixed argument order matters: expandCorners picks its branch from the first point's
        // x.
        return expandCorners(bottomRight, bottomLeft, topRight, topLeft);
    }

}
