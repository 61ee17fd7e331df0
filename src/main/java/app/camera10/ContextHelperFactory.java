/*
 * Provider that builds a CameraWifiConnection from the Context its wrapped provider returns; get()
 * queries contextProvider on every call, so each call yields a separate instance.
 */
package app.camera10;

import android.content.Context;
import javax.inject.Provider;

public final class ContextHelperFactory implements Provider {
  private final Provider contextProvider;

  public ContextHelperFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(Provider contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static CameraWifiConnection newContextHelper(Context context) {
    return new CameraWifiConnection(context);
  }

  @Override
  public CameraWifiConnection get() {
    return newContextHelper((Context) contextProvider.get());
  }
}
