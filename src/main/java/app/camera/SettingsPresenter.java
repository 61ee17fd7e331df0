/*
 * Keeps the settings screen in step with session, app-lifecycle and product-list events. onStart
 * registers the session, app-state and product listeners and attaches the selection presenter;
 * detach removes them again. An expired trial opens a support-contacts dialog whose confirmation
 * logs out, session updates set the language and store advanced features, and a return to the
 * foreground refetches remote config and reloads products. Product loads and errors end in
 * handleError, which dismisses progress and reports to the view only after setSyncEnabled(false)
 * has armed it.
 */
package app.camera;

import app.camera10.ActivityNavigator;
import dialogs.DialogManager;
import app.input.IntentUtils;
import app.locale.LanguageManager;
import app.mediaset2.AdvancedFeaturesController;
import app.mediaset2.LoginManager;
import app.mediaset2.ProductListManager;
import app.mediaset2.RemoteConfigManager;
import app.mediaset2.SessionManager;
import app.products.ProductListCallback;
import app.navigation.IntentNavigator;
import app.settings.SettingsPreference;
import app.res.StringIds;
import app.svg.export.ActivityStrings;
import app.view.contract.DefaultPresenter;
import app.view.contract.ProductSelectionView;
import app.view.contract.ProductView;
import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.TrialInfoModel;
import com.brinedex.domain.controllers.ApplicationStateController;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class SettingsPresenter extends DefaultPresenter implements ProductListCallback {

	/**
	 * Set by setSyncEnabled(false) and cleared after a single report in handleError.
	 */
	private boolean isShowingError;
	private final ProductSelectionPresenter todoOnlyPresenter;
	private final DialogManager dialogHelper;
	private final LoginManager authManager;
	private final IntentUtils intentUtils;
	private final IntentNavigator settingsNavigator;
	private final ActivityNavigator activityWrapper;
	private final SessionManager sessionAttributesManager;
	private final AdvancedFeaturesController advancedFeaturesDataManager;
	private final RemoteConfigManager remoteConfigManager;
	private final ApplicationStateController applicationStateController;
	private final ActivityStrings resourceProvider;
	private final SettingsPreference settingsPreference;
	private final ProductListManager productsManager;
	private final LanguageManager languageManager;
	/**
	 * Read from settingsPreference at construction and again in onStart. setEnabled changes only
	 * this field, while onStop also writes false to the preference.
	 */
	private boolean settingEnabled;

	private final SessionManager.SessionListener sessionAttributesListener;
	private final ApplicationStateController.ApplicationStateListener appStateListener;

	@Inject
	public SettingsPresenter(
			ProductSelectionPresenter sessionAttributeTodoOnlyPresenter,
			DialogManager dialogHelper,
			LoginManager authManager,
			IntentUtils intentUtils,
			IntentNavigator settingsNavigator,
			ActivityNavigator activityWrapper,
			SessionManager sessionAttributesManager,
			AdvancedFeaturesController advancedFeaturesDataManager,
			RemoteConfigManager remoteConfigManager,
			ApplicationStateController applicationStateController,
			ActivityStrings resourceProvider,
			SettingsPreference settingsPreference,
			ProductListManager productsManager,
			LanguageManager languageManager) {
		this.todoOnlyPresenter = sessionAttributeTodoOnlyPresenter;
		this.dialogHelper = dialogHelper;
		this.authManager = authManager;
		this.intentUtils = intentUtils;
		this.settingsNavigator = settingsNavigator;
		this.activityWrapper = activityWrapper;
		this.sessionAttributesManager = sessionAttributesManager;
		this.advancedFeaturesDataManager = advancedFeaturesDataManager;
		this.remoteConfigManager = remoteConfigManager;
		this.applicationStateController = applicationStateController;
		this.resourceProvider = resourceProvider;
		this.settingsPreference = settingsPreference;
		this.productsManager = productsManager;
		this.languageManager = languageManager;

		// The native library is loaded on every construction; if it cannot be found, construction
		// throws UnsatisfiedLinkError.
		System.loadLibrary("opencv_java4");

		settingEnabled = settingsPreference.isSettingEnabled();

		sessionAttributesListener =
				new SessionManager.SessionListener() {
					@Override
					public void onSessionUpdated(SessionAttributesModel attributes) {
						TrialInfoModel trialInfoModel = attributes.getTrialInfoModel();
						// Without trial info there is no expiry check; the language and advanced
						// features are still applied.
						if (trialInfoModel != null && trialInfoModel.getExpired()) {
							showPurchaseDialog();
						}
						setLanguage(attributes.getLanguage());
						SettingsPresenter.this.advancedFeaturesDataManager.saveAdvancedFeatures(
								attributes.getAdvancedMobileFeaturesModel());
					}
				};

		appStateListener =
				new ApplicationStateController.ApplicationStateListener() {
					@Override
					public void onForeground() {
						SettingsPresenter.this.remoteConfigManager.fetchConfig();
						// setSyncEnabled(true) clears isShowingError, so failures from this
						// foreground refresh do not reach the view.
						setSyncEnabled(true);
					}

					@Override
					public void onBackground() {
						ApplicationStateController.ApplicationStateListener.ApplicationStateListenerDefaults.onBackground(this);
					}
				};
	}

	private void setLanguage(String language) {
		String lang = language;
		// A null or empty language falls back to "en". changeLanguage runs only when the result
		// differs from the current language, so repeated updates with the same value change
		// nothing.
		if (lang == null || lang.length() == 0) {
			lang = "en";
		}
		if (!Intrinsics.areEqual(lang, languageManager.getCurrentLanguage())) {
			languageManager.changeLanguage(lang, false);
		}
	}

	private void handleError(Throwable e) {
		// Progress is dismissed on every call, even when nothing is reported. Example: after
		// setSyncEnabled(false) the flag is true, so the first onError(e) shows e and resets the
		// flag, and a second onError only dismisses progress.
		dialogHelper.dismissProgress();
		if (!isShowingError) {
			return;
		}
		ProductView view = (ProductView) getView();
		if (view != null) {
			view.showError(e);
		}
		isShowingError = false;
	}

	// Shows the support contacts; confirming logs out and returns to the auth screen
	private void showPurchaseDialog() {
		kotlin.Pair contacts = sessionAttributesManager.getCompanySupportContacts();
		dialogHelper.showSupportContacts(
				contacts,
				intentUtils,
				new Function0<Unit>() {
					@Override
					public Unit invoke() {
						// Logout runs first, then the auth screen is opened through
						// activityWrapper, and finish() comes last.
						authManager.logout();
						settingsNavigator.openAuthScreen(activityWrapper);
						activityWrapper.finish();
						return Unit.INSTANCE;
					}
				});
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {}

	@Override
	public void onProductsLoaded(List loadedProducts) {
		// A finished load also ends in handleError(null), which closes the progress dialog opened
		// by setSyncEnabled(false).
		handleError(null);
	}

	@Override
	public void detach() {
		super.detach();
		// Each removal undoes a registration made in onStart.
		productsManager.removeListener(this);
		applicationStateController.removeListener(appStateListener);
		todoOnlyPresenter.detach();
		sessionAttributesManager.removeListener(sessionAttributesListener);
	}

	@Override
	public void onProductsChanged(List list) {
		ProductListCallback.DefaultImpls.onProductsChanged(this, list);
	}

	public void attachView(ProductView view) {
		super.attach(view);
		// A product refresh starts as soon as the view attaches; its result reaches
		// onProductsLoaded or onError only if onStart has already added this presenter as a
		// listener.
		ProductListManager.refresh$default(productsManager, false, 1, null);
	}

	@Override
	public void onError(Throwable e) {
		handleError(e);
	}

	public boolean checkAvailableSets() {
		boolean ok = true;
		TrialInfoModel trialInfo = sessionAttributesManager.getTrialInfo();
		// The dialog appears only when trial info exists and zero sets remain; with no trial info
		// the method returns true. Example: total 10 and available 0 returns false and formats the
		// message with 10.
		if (trialInfo != null && trialInfo.getAvailableSetsCount() == 0) {
			ok = false;
			String message =
					resourceProvider.loadFormattedString(
							StringIds.trial_limit_message, trialInfo.getTotalSetsCount());
			String title = resourceProvider.loadString(StringIds.trial_limit_title);
			String cancel = resourceProvider.loadString(StringIds.cancel);
			dialogHelper.showMessageDialog(
					message, title, cancel, false, null);
		}
		return ok;
	}

	public void setSyncEnabled(boolean enabled) {
		// Disabling sync arms the error report and enabling disarms it.
		isShowingError = !enabled;
		// When isStale(enabled) is false nothing loads, and handleError(null) just dismisses
		// progress and consumes the armed flag.
		if (!productsManager.isStale(enabled)) {
			handleError(null);
			return;
		}
		if (enabled) {
			productsManager.refresh(true);
		} else {
			// If a load is already running, no second one starts; the pending result still arrives
			// through the listener callbacks.
			if (productsManager.isLoading()) {
				handleError(null);
				return;
			}
			// The progress dialog opens before loading starts and is closed by handleError once
			// onProductsLoaded or onError fires.
			dialogHelper.showProgress(StringIds.loading, false, false, null);
			productsManager.startLoading(false);
		}
	}

	public final ProductListManager getProductsManager() {
		return productsManager;
	}

	public boolean isEnabled() {
		return settingEnabled;
	}

	public void onStart() {
		productsManager.addListener(this);
		applicationStateController.addListener(appStateListener);
		// The attached view must also be a ProductSelectionView, or this cast throws
		// ClassCastException.
		todoOnlyPresenter.attachView((ProductSelectionView) getView(), true);
		sessionAttributesManager.addListener(sessionAttributesListener);
		// The enabled flag is re-read from the preference here, and onStop has set that preference
		// to false.
		setEnabled(settingsPreference.isSettingEnabled());
	}

	public void onStop() {
		setEnabled(false);
		// Persisting false means the next onStart reads false unless something else sets the
		// preference again.
		settingsPreference.setSettingEnabled(false);
	}

	public void setEnabled(boolean enabled) {
		settingEnabled = enabled;
	}
}
