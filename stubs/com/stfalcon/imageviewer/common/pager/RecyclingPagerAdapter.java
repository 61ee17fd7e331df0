// Stand-in for StfalconImageViewer (com.github.stfalcon-studio), which the registry does not serve.
package com.stfalcon.imageviewer.common.pager;

import android.view.View;

public final class RecyclingPagerAdapter {

    private RecyclingPagerAdapter() {
    }

    /**
     * One page of the viewer: itemView is shown, bind fills it for an item.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void bind(int position, Object item);
    }
}
