package app.media;

import android.content.Context;
import android.view.View;

import app.holders.AbstractMediaSetViewHolder;
import app.mediaset.submit.SubmitButtonController;
import app.res.StringIds;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ProgressBinding;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Row of a draft media set: its strip of photos with the counts, a submit button driven by a
 * SubmitButtonController and a remove action. A tap on the row hands the set to the item load
 * listener (opens the draft); the remove action hands the set's id to the media click listener.
 */
public final class ClickableMediaSetViewHolder extends AbstractMediaSetViewHolder {
    public static final Companion Companion = new Companion(null);
    private static final String SUBMIT_STATE_KEY = "ClickableMediaSetViewHolder";

    private final ListScreenBinding binding;
    private final SubmitButtonController submitButtonController;
    private Function1<? super Long, Unit> onMediaClick;
    private boolean submitBound;

    public ClickableMediaSetViewHolder(Context context, ListScreenBinding binding) {
        super(context, binding);
        this.binding = binding;
        // The footer stub holds the submit button and its progress bar.
        ProgressBinding submitBinding = ProgressBinding.bind(binding.footerStub.inflate());
        this.submitButtonController = new SubmitButtonController(submitBinding, context);
        binding.titleTextView.setVisibility(View.GONE);
    }

    public final void setOnMediaClick(Function1<? super Long, Unit> onMediaClick) {
        this.onMediaClick = onMediaClick;
    }

    @Override
    public void bindMediaSet(final MediaSetModel model, Product product) {
        super.bindMediaSet(model, product);
        binding.getRoot().setOnClickListener(v -> {
            Function1<MediaSetModel, Unit> listener = getItemLoadListener();
            if (listener != null) {
                listener.invoke(model);
            }
        });
        binding.contentPanelBinding.detailContainerBinding.titleText.setText(getString2(StringIds.MEDIASET_REMOVE));
        binding.contentPanelBinding.detailContainerBinding.getRoot().setOnClickListener(v -> {
            if (onMediaClick != null) {
                onMediaClick.invoke(model.getId());
            }
        });
        // The controller adds its listeners on every bind, so the previous set's are removed first.
        if (submitBound) {
            submitButtonController.unbind(SUBMIT_STATE_KEY);
        }
        submitButtonController.bind(model, SUBMIT_STATE_KEY);
        submitBound = true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
