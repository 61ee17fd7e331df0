/*
 * Builds a list of scored crop rectangles around a face or a point, clipped to the image, and
 * hands out the best ones through a CoordinateMapper. create adds the face rectangle with its
 * score. When asked, it also adds a rectangle 1.5 times as large around the same center at a tenth
 * of the score, then clips each rectangle to the image. top sorts by descending score and maps
 * each rectangle with its score. transformed maps only the bounds and returns a new
 * CropCandidates.
 */
package cropping;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.geometry.Size2;

public class CropCandidates {
    final List candidates;

    private CropCandidates(List candidates) {
        this.candidates = candidates;
    }

    private static RectF rectAround(PointF center, float w, float h) {
        return new RectF(
                center.x - w / 2f,
                center.y - h / 2f,
                center.x + w / 2f,
                center.y + h / 2f
        );
    }

    public static CropCandidates create(final Size2 imageSize, final RectF faceRect, int faceScore, boolean useCenterCrop) {
        final List temp = new ArrayList();

        final PointF faceCenter = new PointF(faceRect.centerX(), faceRect.centerY());
        final float faceW = faceRect.width(), faceH = faceRect.height();

        temp.add(new ScoredRect(faceRect, faceScore));

        if (useCenterCrop) {
            // Example: a 100x80 face scored 500 adds a 150x120 box with score 50, centered on the
            // face.
            temp.add(new ScoredRect(
                    rectAround(faceCenter, faceW * 1.5f, faceH * 1.5f),
                    Math.round(0.1f * faceScore)
            ));
        }

        final List result = new ArrayList();
        for (ScoredRect sr : (List<ScoredRect>) temp) {
            result.add(sr.clipToImage(imageSize));
        }

        return new CropCandidates(result);
    }

    public static CropCandidates createForPoint(Size2 imageSize, PointF center) {
        // 1000 is the default score when only a point is given.
        return createForPointScored(imageSize, center, 1000);
    }

    public static CropCandidates createForPointScored(Size2 imageSize, PointF center, int score) {
        final float w = imageSize.getWidth(), h = imageSize.getHeight();

        return create(
                imageSize,
                rectAround(center, 0.05f * w, 0.05f * h),
                score,
                true
        );
    }

    public List top(int n, CoordinateMapper mapper) {
        List result = new ArrayList();
        // Sorts the stored list in place with the highest score first, so later calls see the
        // sorted order.
        Collections.sort(candidates);
        for (ScoredRect sr : (List<ScoredRect>) candidates) {
            result.add(mapper.mapRect(sr.bounds, sr.score));
        }

        // If n is larger than the count, every entry is returned. The result is a sublist view of
        // the freshly built list.
        return result.subList(0, Math.min(n, result.size()));
    }

    public CropCandidates transformed(CoordinateMapper mapper) {
        List result = new ArrayList();
        for (ScoredRect sr : (List<ScoredRect>) candidates) {
            result.add(sr.transform(mapper));
        }

        return new CropCandidates(result);
    }
}
