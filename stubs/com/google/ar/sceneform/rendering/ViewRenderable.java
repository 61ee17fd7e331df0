// Stand-in for Sceneform (com.google.ar.sceneform) rendering.ViewRenderable: inflates and measures the view, draws nothing; not the library's code.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.ar.sceneform.collision.Box;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    private ViewRenderable(Box box) {
        super(box);
    }

    public static Builder builder() {
        return new Builder();
    }

    public enum VerticalAlignment {
        BOTTOM,
        CENTER,
        TOP
    }

    public static final class Builder {
        private Context context;
        private int resourceId;
        private ViewSizer sizer = new FixedHeightViewSizer(0.25f);

        private Builder() {
        }

        public Builder setView(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        /**
         * The alignment is ignored here; Sceneform uses it to place the view relative to its node.
         */
        public Builder setVerticalAlignment(VerticalAlignment verticalAlignment) {
            return this;
        }

        public Builder setSizer(ViewSizer viewSizer) {
            this.sizer = viewSizer;
            return this;
        }

        /**
         * The future completes before returning, on the caller's thread; Sceneform's completes
         * later.
         */
        public CompletableFuture<ViewRenderable> build() {
            CompletableFuture<ViewRenderable> result = new CompletableFuture<>();
            try {
                View view = LayoutInflater.from(context).inflate(resourceId, null);
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(unspecified, unspecified);
                result.complete(new ViewRenderable(new Box(sizer.getSize(view))));
            } catch (RuntimeException e) {
                result.completeExceptionally(e);
            }
            return result;
        }
    }
}
