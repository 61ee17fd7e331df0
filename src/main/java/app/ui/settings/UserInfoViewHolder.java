/*
 * Settings header holder that shows the company name, the user name and the app version from the
 * model. Each tap on the action layout changes the caption text. A null model leaves the views and
 * the click listener as they were.
 */
package app.ui.settings;

import app.holders.BaseHolder;

import app.ui.binding.ConstraintCaptionBinding;

import android.content.Context;
import android.view.View;

import com.brinedex.data.models.insidedata.SettingUserInfoRowModel;

public final class UserInfoViewHolder extends BaseHolder {
    private final ConstraintCaptionBinding binding;
    /**
     * Starts false. A tap that writes the version sets it true, a tap that writes the build sets
     * it false, and bind never resets it.
     */
    private boolean showingBuild;

    public UserInfoViewHolder(Context context, ConstraintCaptionBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    // Switches the caption between the app version and the build code
    private static final void onCaptionClick(UserInfoViewHolder holder, SettingUserInfoRowModel data, View view) {
        // From a new holder, the first tap finds false and writes the same "v" version text on one
        // line. The second tap finds true and writes "Build", a newline and the code on two lines.
        // The third tap shows the version again.
        holder.binding.captionText.setLines(holder.showingBuild ? 2 : 1);
        if (holder.showingBuild) {
            holder.binding.captionText.setText("Build\n" + data.getBuildCode());
            holder.showingBuild = false;
        } else {
            holder.binding.captionText.setText("v" + data.getAppVersion());
            holder.showingBuild = true;
        }
    }

    public final void bind(SettingUserInfoRowModel data) {
        if (data == null) {
            return;
        }
        this.binding.titleText.setText(data.getCompanyName());
        this.binding.subtitleText.setText(data.getName());
        this.binding.captionText.setText("v" + data.getAppVersion());
        this.binding.actionLayout.setOnClickListener(view -> onCaptionClick(this, data, view));
    }
}
