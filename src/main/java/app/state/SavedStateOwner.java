/*
 * Narrows SavedStateRegistryOwner by redeclaring getSavedStateRegistry for owners used here.
 */
package app.state;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends SavedStateRegistryOwner {
    SavedStateRegistry getSavedStateRegistry();
}
