package app.view.contract;

/**
 * Screen listing the advanced feature toggles.
 */
public interface AdvancedFeaturesView {
    void refreshList();
}
