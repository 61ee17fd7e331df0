/*
 * Represents the result of loading a drawable as one of two cases defined here: Success with the
 * drawable, or Error with the throwable. Callers tell the cases apart with instanceof and read the
 * matching getter.
 */
package com.brinedex.misc.extensions;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResourceResult {

    /**
     * Error keeps Object's equals and hashCode, so two Error values are equal only when they are
     * the same instance.
     */
    public static final class Error extends ResourceResult {
        private final Throwable throwable;

        public Error(Throwable th) {
            super(null);
            this.throwable = th;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }
    }

    public static final class Success extends ResourceResult {
        private final Drawable drawable;

        public Success(Drawable drawable) {
            super(null);
            this.drawable = drawable;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Compares the drawables with null safety, so two Success values that both hold null
            // are equal.
            return Intrinsics.areEqual(this.drawable, success.drawable);
        }

        @Override
        public int hashCode() {
            Drawable drawable = this.drawable;
            if (drawable == null) {
                // Returns 0 for a null drawable, matching equals, which treats two nulls as equal.
                return 0;
            }
            return drawable.hashCode();
        }

        @Override
        public String toString() {
            return "Success(resource=" + this.drawable + ')';
        }
    }

    private ResourceResult() {
    }

    public ResourceResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
