/*
 * Provider that assembles a CameraOpenHelper from three other providers. get() pulls the Activity,
 * DialogManager and LoggerUtils from their providers on every call, casts each to that type and
 * passes them to the static newCameraOpener, which builds a new helper. The static create mirrors
 * the constructor.
 */
package app.camera10;

import android.app.Activity;

import dialogs.DialogManager;
import app.input.LoggerUtils;
import javax.inject.Provider;

public final class CameraHelperFactory implements Provider {
  private final Provider activityProvider;

  private final Provider dialogHelperProvider;

  private final Provider cameraPermissionsProvider;

  public CameraHelperFactory(
      Provider activityProvider,
      Provider dialogHelperProvider,
      Provider cameraPermissionsProvider) {
    this.activityProvider = activityProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.cameraPermissionsProvider = cameraPermissionsProvider;
  }

  public static CameraHelperFactory create(
      Provider activityProvider,
      Provider dialogHelperProvider,
      Provider cameraPermissionsProvider) {
    return new CameraHelperFactory(activityProvider, dialogHelperProvider, cameraPermissionsProvider);
  }

  public static CameraOpenHelper newCameraOpener(
      Activity activity, DialogManager dialogHelper, LoggerUtils cameraPermissions) {
    return new CameraOpenHelper(activity, dialogHelper, cameraPermissions);
  }

  @Override
  public CameraOpenHelper get() {
    // Provider order matters: the third provider must yield the LoggerUtils passed as
    // cameraPermissions, and a provider returning another type fails at its cast with
    // ClassCastException.
    return newCameraOpener((Activity) activityProvider.get(), (DialogManager) dialogHelperProvider.get(), (LoggerUtils) cameraPermissionsProvider.get());
  }
}
