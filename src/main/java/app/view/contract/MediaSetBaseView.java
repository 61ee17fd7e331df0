package app.view.contract;

/**
 * The view type media set list presenters are attached with.
 */
public interface MediaSetBaseView {
}
