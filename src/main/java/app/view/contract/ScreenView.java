package app.view.contract;

/**
 * The view a screen presenter is handed in onViewAttached.
 */
public interface ScreenView {
}
