/*
 * Binds a view whose root is an AppCompat Toolbar holding a navigation icon, a title and an action
 * text. There is only bind; RecyclerScreenBinding calls it on its included toolbar view. The root
 * Toolbar is stored twice, as rootToolbar and as the public toolbar field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ToolbarBinding implements ViewBinding {
    public final ImageView navigationIcon;
    public final TextView actionText;
    public final Toolbar toolbar;
    public final TextView titleText;
    private final Toolbar rootToolbar;

    private ToolbarBinding(Toolbar rootToolbar, ImageView navigationIcon, TextView titleText, Toolbar toolbar, TextView actionText) {
        this.rootToolbar = rootToolbar;
        this.navigationIcon = navigationIcon;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.actionText = actionText;
    }

    public static ToolbarBinding bind(View rootView) {
        int fieldId = ResourceIds.toolbarNavigationIconId;
        ImageView navigationIcon = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
        if (navigationIcon != null) {
            fieldId = ResourceIds.toolbarTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
            if (titleText != null) {
                // Cast after the icon and title are found but before the action text is checked,
                // so a non-Toolbar root throws ClassCastException even if actionText is absent.
                Toolbar toolbarView = (Toolbar) rootView;
                fieldId = ResourceIds.toolbarActionTextId;
                TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                if (actionText != null) {
                    // titleText and actionText share a type and are placed by position only.
                    return new ToolbarBinding(toolbarView, navigationIcon, titleText, toolbarView, actionText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public Toolbar getRoot() {
        return rootToolbar;
    }

}
