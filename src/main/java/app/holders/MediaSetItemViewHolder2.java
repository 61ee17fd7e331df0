package app.holders;

import android.content.Context;
import android.view.View;

import app.mediaset4.MediaSetImagesAdapter;
import app.res.StringIds;
import app.ui.binding.MediaSetItemBinding;

import com.brinedex.data.models.mediaset.MediaSetModel;

/**
 * First row of a media set's detail list: the set's name and id. The rename button shows only
 * when a listener is given (drafts) and calls it.
 */
public final class MediaSetItemViewHolder2 extends BaseHolder {
    private final MediaSetItemBinding binding;

    public MediaSetItemViewHolder2(Context context, MediaSetItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    public final void bind(MediaSetModel mediaSet, final MediaSetImagesAdapter.ItemSelectedListener listener) {
        binding.name.setText(mediaSet.getName());
        binding.mediaSetId.setText(getString2(StringIds.mediaSetId) + ":" + mediaSet.getId());
        binding.editButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        binding.editButton.setOnClickListener(listener != null ? v -> listener.onItemSelected() : null);
    }
}
