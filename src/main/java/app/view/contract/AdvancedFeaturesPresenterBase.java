package app.view.contract;

import app.camera.BasePresenter;
import com.brinedex.data.models.insidedata.SettingsRowModel;

/**
 * Presenter of the advanced features screen: loads the features and applies one toggle.
 */
public abstract class AdvancedFeaturesPresenterBase extends BasePresenter<AdvancedFeaturesView> {

    public abstract void loadFeatures();

    public abstract void onFeatureToggled(SettingsRowModel feature, boolean isChecked);
}
