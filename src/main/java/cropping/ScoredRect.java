/*
 * Pairs a crop rectangle with an integer score and orders rectangles by descending score.
 * clipToImage intersects the rectangle with the image bounds, which start at (0,0). transform maps
 * the four corners through a CoordinateMapper and takes their bounding box, so the result stays
 * axis-aligned even when the mapping rotates or flips. Each operation returns a new ScoredRect
 * with the same score.
 */
package cropping;

import android.graphics.PointF;
import android.graphics.RectF;

import app.geometry.Size2;

class ScoredRect implements Comparable {
    final RectF bounds;
    final int score;

    ScoredRect(RectF bounds, int score) {
        this.bounds = bounds;
        this.score = score;
    }

    private void expandToInclude(RectF bounds, PointF p) {
        bounds.left = Math.min(bounds.left, p.x);
        bounds.top = Math.min(bounds.top, p.y);
        bounds.right = Math.max(bounds.right, p.x);
        bounds.bottom = Math.max(bounds.bottom, p.y);
    }

    ScoredRect intersect(RectF imageBounds) {
        RectF result = new RectF();
        // Each edge is clamped on its own. For example, bounds (-20,10,50,90) in a 40x60 image
        // give (0,10,40,60).
        result.set(
                Math.max(imageBounds.left, this.bounds.left),
                Math.max(imageBounds.top, this.bounds.top),
                Math.min(imageBounds.right, this.bounds.right),
                Math.min(imageBounds.bottom, this.bounds.bottom)
        );
        return new ScoredRect(result, score);
    }

    @Override
    public int compareTo(Object another) {
        return compareScore((ScoredRect) another);
    }

    ScoredRect clipToImage(Size2 imageSize) {
        final RectF imageBounds = new RectF(
                0f,
                0f,
                imageSize.getWidth(),
                imageSize.getHeight()
        );

        return intersect(imageBounds);
    }

    public int compareScore(ScoredRect r) {
        // Negated so that higher scores sort first: comparing 900 with 100 gives -1, which puts
        // 900 earlier.
        return -Integer.valueOf(score).compareTo(r.score);
    }

    ScoredRect transform(CoordinateMapper mapper) {
        // Starts inverted at the float extremes so the first mapped corner sets all four edges.
        RectF result = new RectF(
                Float.MAX_VALUE,
                Float.MAX_VALUE,
                -Float.MAX_VALUE,
                -Float.MAX_VALUE
        );
        PointF tmp = new PointF();
        tmp.set(bounds.left, bounds.top);
        // The point that mapPoint returns is what gets used, so a mapper may either change tmp or
        // return a new point.
        tmp = mapper.mapPoint(tmp);
        expandToInclude(result, tmp);

        tmp.set(bounds.right, bounds.top);
        tmp = mapper.mapPoint(tmp);
        expandToInclude(result, tmp);

        tmp.set(bounds.right, bounds.bottom);
        tmp = mapper.mapPoint(tmp);
        expandToInclude(result, tmp);

        tmp.set(bounds.left, bounds.bottom);
        tmp = mapper.mapPoint(tmp);
        expandToInclude(result, tmp);

        return new ScoredRect(result, score);
    }
}
