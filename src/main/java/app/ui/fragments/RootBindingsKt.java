/*
 * Injection setters for ProductsListFragment2, each storing its argument in one field with no null
 * check. setRoot fills attributesManager, setController fills intentUtils and setAdapter fills
 * reportManager.
 */
package app.ui.fragments;

import app.input.IntentUtils;
import app.logging.LogExporter;
import app.mediaset2.SessionManager;

public abstract class RootBindingsKt {
    public static final void setRoot(ProductsListFragment2 productsListFragment2, SessionManager sessionManager) {
        productsListFragment2.attributesManager=sessionManager;
    }

    public static final void setController(ProductsListFragment2 productsListFragment2, IntentUtils intentUtils) {
        productsListFragment2.intentUtils=intentUtils;
    }

    public static final void setAdapter(ProductsListFragment2 productsListFragment2, LogExporter logExporter) {
        productsListFragment2.reportManager=logExporter;
    }
}
