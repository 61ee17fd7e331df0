package com.brinedex.ui.activities;

import app.camera360.Camera360Manager;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.testing.LocalBackend;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What ExteriorCameraPresenter / ExteriorArCameraPresenter hand over (jobs 11, 12):
 * Camera360Manager.launchLoadAndSubmitPhoto2 creates the exterior 360 set, posts the video to
 * upload_exterior, reads submit_ability and ends with a submitted set on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class Exterior360UploadTest {
    @Rule public final LocalBackend backend = new LocalBackend();

    @Test
    public void walkAroundVideoIsUploadedAndSubmitted() throws Exception {
        backend.signIn();
        MediaSetModel original = Interior360Test.draftSet(backend);
        File video = new File(backend.app.getFilesDir(), "walk-around.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Camera360Manager manager = backend.app.appComponent.camera360Manager();
        manager.launchLoadAndSubmitPhoto2(new MediaSetCamera360Model(original.getName(), 102, original.getId(), 0L,
                video.getPath(), "Exterior", null, 1L), "video", true);
        LocalBackend.await(() -> backend.server.sets("v360_exterior").contains("ordered 12"));
    }
}
