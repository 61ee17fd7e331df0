package app.camera10;

import android.app.Activity;

import dialogs.DialogManager;
import app.input.LoggerUtils;

/**
 * Each get call builds a new CameraOpenHelper from the three stored sources. Nothing is cached
 * between calls.
 */
public final class CameraHelperFactory implements E9.a_2 {
  private final E9.a_2 activityProvider;

  private final E9.a_2 dialogHelperProvider;

  private final E9.a_2 cameraPermissionsProvider;

  public CameraHelperFactory(
      E9.a_2 activityProvider,
      E9.a_2 dialogHelperProvider,
      E9.a_2 cameraPermissionsProvider) {
    this.activityProvider = activityProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.cameraPermissionsProvider = cameraPermissionsProvider;
  }

  public static CameraHelperFactory create(
      E9.a_2 activityProvider,
      E9.a_2 dialogHelperProvider,
      E9.a_2 cameraPermissionsProvider) {
    return new CameraHelperFactory(activityProvider, dialogHelperProvider, cameraPermissionsProvider);
  }

  public static CameraOpenHelper newCameraOpener(
      Activity activity, DialogManager dialogHelper, LoggerUtils cameraPermissions) {
    return new CameraOpenHelper(activity, dialogHelper, cameraPermissions);
  }

  @Override
  public CameraOpenHelper get() {
    // The sources are read in constructor order. Each cast throws ClassCastException if a source
    // yields another type.
    return newCameraOpener((Activity) activityProvider.get(), (DialogManager) dialogHelperProvider.get(), (LoggerUtils) cameraPermissionsProvider.get());
  }
}
