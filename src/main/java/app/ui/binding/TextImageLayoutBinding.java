/*
 * Binds a layout with a ConstraintLayout root holding a title TextView, an ImageView and a nested
 * ConstraintLayout. inflate builds LayoutIds.textImageLayout and passes the root to bind, which
 * finds the three children by ID in order and throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class TextImageLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final ImageView iconImage;
    /**
     * A child found by ResourceIds.textImageFooterLayout, not the root; findChildViewById never
     * matches the view it starts from.
     */
    public final ConstraintLayout footerLayout;

    private TextImageLayoutBinding(
            ConstraintLayout rootView,
            TextView titleText,
            ImageView iconImage,
            ConstraintLayout footerLayout
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static TextImageLayoutBinding bind(@NonNull View view) {
        int id = ResourceIds.textImageTitleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds.textImageIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = ResourceIds.textImageFooterLayout;
                ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
                if (footerLayout != null) {
                    // The root is cast inline. It must be a ConstraintLayout, or
                    // ClassCastException is thrown after all three lookups have succeeded.
                    return new TextImageLayoutBinding(
                            (ConstraintLayout) view,
                            titleText,
                            iconImage,
                            footerLayout
                    );
                }
            }
        }
        // id still holds the constant whose lookup failed. For example, it is
        // ResourceIds.textImageIconImage when the title is found but the icon is not, so the
        // message names that view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextImageLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflated unattached so bind gets the root rather than parent; attachToRoot true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.textImageLayout, parent, false);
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
