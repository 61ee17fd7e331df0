package com.brinedex.ui.activities;

import app.camera360.Camera360Manager;
import app.input.JsonFileIO;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;
import com.brinedex.data.models.camera360.ProcessingSubmitCamera360Model;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.testing.LocalBackend;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import state.MediaSetState;
import store.StateStore;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What ExteriorCameraPresenter / ExteriorArCameraPresenter hand over (jobs 11, 12):
 * Camera360Manager.launchLoadAndSubmitPhoto2 creates the exterior 360 set, posts the video to
 * upload_exterior, reads submit_ability and ends with a submitted set; the capture tests go through
 * the whole run, this one through a retry the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class Exterior360UploadTest {
    @Rule public final LocalBackend backend = new LocalBackend();

    /**
     * A retry whose upload the server refuses with 400 (the video is already there, as after an app stopped
     * before saving its progress) checks the set's status instead and, ready for submit, ends submitted.
     */
    @Test
    public void uploadAnsweredWith400ChecksTheStatus() throws Exception {
        backend.signIn();
        MediaSetModel original = Interior360Test.draftSet(backend);
        File video = new File(backend.app.getFilesDir(), "walk-around.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Camera360Manager manager = backend.app.appComponent.camera360Manager();
        manager.launchLoadAndSubmitPhoto2(new MediaSetCamera360Model(original.getName(), 102, original.getId(), 0L,
                video.getPath(), "Exterior", null, 1L), "video", true);
        StateStore state = (StateStore) manager.getUploadState(original.getId(), "Exterior", "video");
        LocalBackend.await(() -> state.getState().getStateType() == MediaSetState.StateType.SubmittedState);
        long uploaded = state.getState().getMediaSet().getId();
        // progress as saved after creating the set, before the upload was recorded
        File saved = new File(backend.app.appComponent.mediaFileManager().getSavedStatePath(original.getId(), "Exterior", "video"));
        new JsonFileIO().writeJson(new ProcessingSubmitCamera360Model(0, true, false, false, false,
                new MediaSetCamera360Model(original.getName(), 102, original.getId(), uploaded, video.getPath(), "Exterior", null, 1L),
                false), saved.getPath());
        manager.repeatLoadAndSubmitPhoto(original.getId(), "Exterior", "video");
        LocalBackend.await(() -> !saved.exists() && state.getState().getStateType() == MediaSetState.StateType.SubmittedState);
        assertEquals(List.of("ordered 12"), backend.server.sets("v360_exterior"));
    }
}
