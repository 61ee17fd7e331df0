package app.di2;

import E9.a_2;
import app.interactor.LoginInteractor;
import app.mediaset2.LoginManager;
import app.preference.AuthPreference;
import d9.b_2;

/**
 * Supplies LoginManager from AuthPreference and LoginInteractor.
 */
public final class LoginManagerFactory implements a_2<LoginManager> {
  private final ManagerModule module;

  private final a_2<AuthPreference> preferenceProvider;

  private final a_2<LoginInteractor> interactorProvider;

  public LoginManagerFactory(ManagerModule module,
      a_2<AuthPreference> preferenceProvider, a_2<LoginInteractor> interactorProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginManager get() {
    // Both providers are asked on every get(), preference first, and a fresh LoginManager is
    // returned each time.
    return provideInstance(module, preferenceProvider.get(), interactorProvider.get());
  }

  public static LoginManagerFactory create(ManagerModule module,
      a_2<AuthPreference> preferenceProvider, a_2<LoginInteractor> interactorProvider) {
    return new LoginManagerFactory(module, preferenceProvider, interactorProvider);
  }

  public static LoginManager provideInstance(ManagerModule module, AuthPreference preference,
      LoginInteractor loginInteractor) {
    return b_2.c(module.createLoginManager(preference, loginInteractor));
  }
}
