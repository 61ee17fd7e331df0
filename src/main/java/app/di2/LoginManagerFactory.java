/*
 * Creates the LoginManager through ManagerModule.createLoginManager, which wires an AuthPreference
 * and a LoginInteractor into it. get() fetches the preference first and the interactor second,
 * then lets provideInstance call the module and throw on a null result.
 */
package app.di2;

import javax.inject.Provider;
import app.interactor.LoginInteractor;
import app.mediaset2.LoginManager;
import app.preference.AuthPreference;
import dagger.internal.Preconditions;

public final class LoginManagerFactory implements Provider<LoginManager> {
  private final ManagerModule module;

  private final Provider<AuthPreference> preferenceProvider;

  private final Provider<LoginInteractor> interactorProvider;

  public LoginManagerFactory(ManagerModule module,
      Provider<AuthPreference> preferenceProvider, Provider<LoginInteractor> interactorProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginManager get() {
    // Each call queries both providers and builds a new LoginManager, so this factory on its own
    // does not enforce the module's @Singleton scope.
    return provideInstance(module, preferenceProvider.get(), interactorProvider.get());
  }

  public static LoginManagerFactory create(ManagerModule module,
      Provider<AuthPreference> preferenceProvider, Provider<LoginInteractor> interactorProvider) {
    return new LoginManagerFactory(module, preferenceProvider, interactorProvider);
  }

  public static LoginManager provideInstance(ManagerModule module, AuthPreference preference,
      LoginInteractor loginInteractor) {
    return Preconditions.checkNotNullFromProvides(module.createLoginManager(preference, loginInteractor));
  }
}
