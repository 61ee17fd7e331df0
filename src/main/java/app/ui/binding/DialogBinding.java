/*
 * Binds a three-view dialog layout whose root is a LinearLayout. inflate turns LayoutIds.dialog
 * into views, and bind looks up the title, the message and the action button. If one is missing,
 * bind throws a NullPointerException naming the first missing id instead of returning a partly
 * filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class DialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button actionButton;

    private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView messageText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root that bind casts. The parent only
        // supplies layout params, and a true attachToParent then needs a non-null parent for
        // addView.
        View root = inflater.inflate(LayoutIds.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = ResourceIds.dialogTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.dialogMessage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // A view under this id that is not a Button makes the assignment throw
            // ClassCastException rather than take the missing-view path.
            id = ResourceIds.dialogAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new DialogBinding((LinearLayout) rootView, titleText, messageText,
                    actionButton);
        }
        // Reached only through a break. For example, a layout lacking dialogMessage leaves id at
        // ResourceIds.dialogMessage, and that resource's name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
