package app.holders;

import android.content.Context;

import app.res.StringIds;
import app.ui.binding.ActionBarBinding;

import com.brinedex.data.models.mediaset.MediaSetModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Last row of a draft's detail list: the button that removes the whole media set. A tap hands the
 * set's id to the click listener.
 */
public final class AddImageViewHolder extends BaseHolder {
    private final ActionBarBinding binding;
    private Function1<? super Long, Unit> clickListener;

    public AddImageViewHolder(Context context, ActionBarBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    public final void setClickListener(Function1<? super Long, Unit> listener) {
        this.clickListener = listener;
    }

    public final void bind(final MediaSetModel mediaSet) {
        binding.titleTextView.setText(getString2(StringIds.MEDIASET_REMOVE));
        binding.titleTextView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.invoke(mediaSet.getId());
            }
        });
    }

    public final void unbind() {
        binding.titleTextView.setOnClickListener(null);
    }
}
