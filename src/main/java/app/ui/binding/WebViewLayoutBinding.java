/*
 * Binds a layout with a ConstraintLayout root holding a Button, an ImageView, two divider Views
 * and a WebView. Both inflate methods end in bind on the inflated root. bind looks up the children
 * by ID in order, takes the root as contentLayout by cast, and throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class WebViewLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button actionButton;
    public final ImageView imageView;
    public final View dividerTop;
    public final View dividerBottom;
    /**
     * The root view itself, not a child; it is the same object as rootView and what getRoot()
     * returns.
     */
    public final ConstraintLayout contentLayout;
    public final WebView webView;

    private WebViewLayoutBinding(ConstraintLayout rootView, Button actionButton,
            ImageView imageView, View dividerTop, View dividerBottom,
            ConstraintLayout contentLayout, WebView webView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    @NonNull
    public static WebViewLayoutBinding bind(@NonNull View view) {
        int id = ResourceIds.webLayoutActionButton;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = ResourceIds.webLayoutImage;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ResourceIds.webLayoutDividerTop;
                View dividerTop = ViewBindings.findChildViewById(view, id);
                if (dividerTop != null) {
                    id = ResourceIds.webLayoutDividerBottom;
                    View dividerBottom = ViewBindings.findChildViewById(view, id);
                    if (dividerBottom != null) {
                        // Cast rather than looked up, because findChildViewById only searches
                        // children. The cast leaves id alone, so a missing WebView is still
                        // reported as ResourceIds.webLayoutWebView. A root of another type throws
                        // ClassCastException here.
                        ConstraintLayout contentLayout = (ConstraintLayout) view;
                        id = ResourceIds.webLayoutWebView;
                        WebView webView = ViewBindings.findChildViewById(view, id);
                        if (webView != null) {
                            // contentLayout is passed for both rootView and contentLayout, which
                            // makes the two fields one object.
                            return new WebViewLayoutBinding(contentLayout, actionButton, imageView,
                                    dividerTop, dividerBottom, contentLayout, webView);
                        }
                    }
                }
            }
        }
        // Example: with the button and image found but dividerTop absent, id holds
        // ResourceIds.webLayoutDividerTop here, and the divider-bottom and WebView lookups never
        // ran.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root gets no parent-derived layout params and is not attached; the
     * caller places it.
     */
    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Always inflated unattached so bind sees the root rather than parent. attachToRoot true
        // needs a non-null parent, and the root is added before bind runs, so a bind failure can
        // leave it attached.
        View root = inflater.inflate(LayoutIds.webViewLayout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
