/*
 * Binds a RelativeLayout root that holds a progress bar, a WebView, an included toolbar and an
 * included nested web layout. bind checks the two direct views, then finds the toolbar and binds
 * it with ToolbarBinding, then finds the nested layout and binds it with NestedWebBinding. It
 * builds the instance only when all four views are present. inflate creates the layout and hands
 * its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class WebProgressBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ProgressBar progressBar;
    public final WebView webView;
    public final ToolbarBinding nestedBinding;
    public final NestedWebBinding nestedWebBinding;

    private WebProgressBinding(RelativeLayout rootView,
                               ProgressBar progressBar,
                               WebView webView,
                               ToolbarBinding nestedBinding,
                               NestedWebBinding nestedWebBinding) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
        this.nestedBinding = nestedBinding;
        this.nestedWebBinding = nestedWebBinding;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static WebProgressBinding bind(@NonNull View root) {
        int id = ResourceIds.webProgressBar;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, id);
        if (progress != null) {
            id = ResourceIds.webProgressWebView;
            WebView web = (WebView) ViewBindings.findChildViewById(root, id);
            if (web != null) {
                id = ResourceIds.toolbar;
                View toolbarView = ViewBindings.findChildViewById(root, id);
                if (toolbarView != null) {
                    // The toolbar is bound before the nested web view is searched, so an error
                    // raised by ToolbarBinding.bind takes precedence over a missing nestedWeb
                    // view.
                    ToolbarBinding nestedBinding = ToolbarBinding.bind(toolbarView);
                    id = ResourceIds.nestedWeb;
                    View nestedWebView = ViewBindings.findChildViewById(root, id);
                    if (nestedWebView != null) {
                        NestedWebBinding nestedWebBinding = NestedWebBinding.bind(nestedWebView);
                        return new WebProgressBinding((RelativeLayout) root, progress, web,
                                nestedBinding, nestedWebBinding);
                    }
                }
            }
        }
        // id names whichever of the four lookups returned null first; exceptions thrown by the
        // nested binds propagate directly and never reach this line.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root for bind, and attaching it through
        // addView requires a non-null parent.
        View root = inflater.inflate(LayoutIds.webProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
