/*
 * Pairs a backdrop with a flag telling whether it can be selected. The constructor throws when
 * backdrop is null, so getBackdrop never returns null, and neither value can change after
 * construction.
 */
package com.brinedex.data.models.viewholder;

import kotlin.jvm.internal.Intrinsics;

import com.brinedex.data.models.product.Backdrop;

public final class BackdropHolderModel {
    private final Backdrop backdrop;
    private final boolean selectable;

    public BackdropHolderModel(Backdrop backdrop, boolean selectable) {
        Intrinsics.checkNotNullParameter(backdrop, "backdrop");
        this.backdrop = backdrop;
        this.selectable = selectable;
    }

    public final Backdrop getBackdrop() {
        return backdrop;
    }

    public final boolean getSelectable() {
        return selectable;
    }
}
