/*
 * Keeps Android activity results until a later caller collects them. storeResult bundles the
 * request code, result code and Intent into an ActivityResult and pushes it onto one stack.
 * takeResult returns only the newest entry and then empties the stack, so any earlier results
 * stored before a take are dropped. Injected callers within the same @Singleton scope share that
 * stack.
 */
package app.navigation;

import android.content.Intent;

import java.util.Stack;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityResultStore {
    @Inject
    public ActivityResultStore() {
    }


    /**
     * Grows by one per storeResult; only its top is ever read.
     */
    private final Stack<ActivityResult> results = new Stack<>();

    private final void addResult(ActivityResult result) {
        results.push(result);
    }

    public final void storeResult(int requestCode, int resultCode, Intent data) {
        addResult(new ActivityResult(requestCode, resultCode, data));
    }

    // Returns the most recent result and discards all stored ones.
    public final ActivityResult takeResult() {
        if (results.isEmpty()) {
            // Null means nothing has been stored since the last take.
            return null;
        }
        var result = results.peek();
        results.clear();
        return result;
    }

    public static final class ActivityResult {

        private final int requestCode;

        private final int resultCode;

        private final Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        public final Intent getData() {
            return this.data;
        }

        public final int getRequestCode() {
            return this.requestCode;
        }

        public final int getResultCode() {
            return this.resultCode;
        }

    }

}
