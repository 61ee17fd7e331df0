/*
 * Captures six values at construction, and each time run is called it passes them in the same
 * order to VinTypeActivity.showScanTooltips.
 */
package app.base;

import kotlin.jvm.internal.Ref;

import ui.tooltip.Tooltip;

import com.brinedex.ui.activities.VinTypeActivity;
import com.brinedex.ui.widgets.ScanButtonWrapperView;

import java.util.Map;
import java.util.Set;

public final class VinTypeScanTask implements Runnable {
    public final Map results;
    public final ScanButtonWrapperView scanButton;
    public final VinTypeActivity activity;
    public final Tooltip scanner;
    /**
     * Ref.IntRef is a mutable int holder, so changes made through it are shared with every holder
     * of the same reference.
     */
    public final Ref.IntRef listener;
    public final Set pendingVins;

    public VinTypeScanTask(Map map, ScanButtonWrapperView scanButtonWrapperView, VinTypeActivity vinTypeActivity, Tooltip tooltip, Ref.IntRef scanListener, Set set) {
        // References are stored without copying, so run sees any later changes to the map and set.
        this.results = map;
        this.scanButton = scanButtonWrapperView;
        this.activity = vinTypeActivity;
        this.scanner = tooltip;
        this.listener = scanListener;
        this.pendingVins = set;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VinTypeActivity.showScanTooltips(this.results, this.scanButton, this.activity, this.scanner, this.listener, this.pendingVins);
    }
}
