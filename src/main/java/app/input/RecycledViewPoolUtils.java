package app.input;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One view pool shared by the horizontal image strips of every media-set row, so rows reuse each
 * other's item views instead of inflating their own.
 */
@Singleton
public final class RecycledViewPoolUtils extends RecyclerView.RecycledViewPool {
    @Inject
    public RecycledViewPoolUtils() {
    }
}
