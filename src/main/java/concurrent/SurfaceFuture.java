package concurrent;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A surface that becomes available later.
 */
public interface SurfaceFuture extends ListenableFuture<Surface> {
}
