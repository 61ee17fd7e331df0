// Stand-in for StfalconImageViewer (com.github.stfalcon-studio), which the registry does not serve.
package com.stfalcon.imageviewer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.stfalcon.imageviewer.common.pager.RecyclingPagerAdapter;
import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A full-screen dialog that pages horizontally through images. Each page is a PhotoView placed
 * in a view holder made by the builder's holder factory, which also loads the image when bound;
 * the overlay view is drawn above the pages.
 */
public class StfalconImageViewer<T> {

    private final Builder<T> builder;
    private AlertDialog dialog;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundColor);
        if (builder.backgroundDrawable != null) {
            root.setBackground(builder.backgroundDrawable);
        }

        RecyclerView pager = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(pager);
        pager.setAdapter(new PageAdapter());
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int current = builder.startPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapped = snapHelper.findSnapView(layoutManager);
                int position = snapped == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapped);
                if (position != RecyclerView.NO_POSITION && position != current) {
                    current = position;
                    if (builder.imageChangeListener != null) {
                        builder.imageChangeListener.onImageChange(position);
                    }
                }
            }
        });
        if (builder.startPosition > 0 && builder.startPosition < builder.images.size()) {
            layoutManager.scrollToPosition(builder.startPosition);
        }
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (builder.overlayView != null) {
            if (builder.overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            }
            root.addView(builder.overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // No swipe-to-dismiss gesture is set up here, unlike the library, where dragging the image
        // vertically closes the viewer.
        dialog = new AlertDialog.Builder(context).setView(root).create();
        dialog.setOnShowListener(shown -> {
            if (builder.dismissListener != null) {
                builder.dismissListener.onShow(dialog);
            }
        });
        dialog.setOnDismissListener(dismissed -> {
            if (builder.dismissListener != null) {
                builder.dismissListener.onDismiss();
            }
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(null);
            if (builder.hiddenStatusBar) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PhotoView photoView = new PhotoView(parent.getContext());
            photoView.setOnClickListener(clicked -> {
                if (builder.imageClickListener != null) {
                    builder.imageClickListener.invoke();
                }
            });
            RecyclingPagerAdapter.ViewHolder page = builder.viewHolderFactory.invoke(photoView);
            page.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(page.itemView) {
            };
            page.itemView.setTag(page);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecyclingPagerAdapter.ViewHolder page = (RecyclingPagerAdapter.ViewHolder) holder.itemView.getTag();
            page.bind(position, builder.images.get(position));
        }

        @Override
        public int getItemCount() {
            return builder.images.size();
        }
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final Function1<? super PhotoView, ? extends RecyclingPagerAdapter.ViewHolder> viewHolderFactory;
        private int startPosition;
        private int backgroundColor = 0xFF000000;
        private Drawable backgroundDrawable;
        private View overlayView;
        private boolean hiddenStatusBar = true;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;
        private Function0<Unit> imageClickListener;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader,
                       Function1<? super PhotoView, ? extends RecyclingPagerAdapter.ViewHolder> viewHolderFactory) {
            // The imageLoader argument is dropped in this stub, unlike the library, which calls it
            // to load each image into its view; here a page shows an image only if the holder made
            // by viewHolderFactory loads it in bind.
            this.context = context;
            this.images = images;
            this.viewHolderFactory = viewHolderFactory;
        }

        public Builder<T> withStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public Builder<T> withBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder<T> withBackgroundDrawable(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public Builder<T> withOverlayView(View view) {
            this.overlayView = view;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) {
            this.hiddenStatusBar = hidden;
            return this;
        }

        /**
         * The image the viewer opens from. This stand-in opens without a transition animation.
         */
        public Builder<T> withTransitionFrom(ImageView imageView) {
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            this.imageChangeListener = listener;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder<T> withImageClickListener(Function0<Unit> listener) {
            this.imageClickListener = listener;
            return this;
        }

        public StfalconImageViewer<T> build() {
            return new StfalconImageViewer<>(this);
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = build();
            viewer.show();
            return viewer;
        }
    }
}
