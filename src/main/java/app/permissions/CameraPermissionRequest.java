package app.permissions;

import dagger.Module;

@Module
public final class CameraPermissionRequest {
}
