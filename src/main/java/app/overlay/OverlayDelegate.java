package app.overlay;

/**
 * The delegate a view names through its delegateClass attribute; ReflectiveLoader hands none out.
 */
public interface OverlayDelegate {
}
