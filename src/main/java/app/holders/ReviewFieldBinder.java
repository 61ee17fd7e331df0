/*
 * Static setters that assign a media set state manager and a recycled view pool helper to an
 * AbstractMediaSetViewHolder's fields from outside the holder.
 */
package app.holders;

import app.input.RecycledViewPoolUtils;

import app.mediaset2.MediaSetStateManager;

public abstract class ReviewFieldBinder {

    public static void setListener(AbstractMediaSetViewHolder holder, MediaSetStateManager weatherForecast) {
        holder.inboxUploadMediaSetManager = weatherForecast;
    }

    public static void setExtraListener(AbstractMediaSetViewHolder holder, RecycledViewPoolUtils factoryInjector) {
        holder.recycledViewPoolUtils = factoryInjector;
    }
}
