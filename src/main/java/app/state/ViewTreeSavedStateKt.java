/*
 * Stores a saved-state owner on a view as a tag under the shared ViewTreeIds key.
 */
package app.state;

import android.view.View;

public abstract class ViewTreeSavedStateKt {
    public static final void setViewTreeSavedStateOwner(View view,
                                                       SavedStateOwner savedStateOwner) {
        view.setTag(ViewTreeIds.tagId, savedStateOwner);
    }
}
