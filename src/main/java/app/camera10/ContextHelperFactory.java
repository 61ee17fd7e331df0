package app.camera10;

import android.content.Context;

/**
 * Each get call wraps the Context from the stored source in a new CameraWifiConnection. No
 * instance is shared.
 */
public final class ContextHelperFactory implements E9.a_2 {
  private final E9.a_2 contextProvider;

  public ContextHelperFactory(E9.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(E9.a_2 contextProvider) {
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
