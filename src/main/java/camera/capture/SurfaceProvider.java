package camera.capture;

import concurrent.SurfaceFuture;
import resource.Releasable;

/**
 * Provides a surface of a requested size.
 */
public interface SurfaceProvider extends Releasable {
    /**
     * Creates a surface with the given resolution.
     *
     * @param width  The width of the expected surface.
     * @param height The height of the expected surface.
     * @return a {@link SurfaceFuture} for the surface.
     */
    SurfaceFuture createSurface(int width, int height);

    /**
     * Release the obtained surface.
     */
    void release();
}
