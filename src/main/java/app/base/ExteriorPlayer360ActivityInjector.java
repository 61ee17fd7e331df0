/*
 * Sets an ExteriorPlayer360Activity's public factory field, which holds a NetworkUtils, replacing
 * any earlier value.
 */
package app.base;

import app.input.NetworkUtils;

import com.brinedex.ui.activities.ExteriorPlayer360Activity;

public abstract class ExteriorPlayer360ActivityInjector {
    public static void setFactory(ExteriorPlayer360Activity exteriorPlayer360Activity, NetworkUtils factory) {
        exteriorPlayer360Activity.factory = factory;
    }
}
