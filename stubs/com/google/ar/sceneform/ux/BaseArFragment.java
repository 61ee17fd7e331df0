// Stand-in for Sceneform UX (com.google.ar.sceneform.ux) BaseArFragment: its view is an ArSceneView; a stand-in Session is set up on resume and the view resumed/paused with the fragment; not the library's code.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;

public abstract class BaseArFragment extends Fragment {
    private final PlaneDiscoveryController planeDiscoveryController = new PlaneDiscoveryController();
    private ArSceneView arSceneView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (arSceneView == null) {
            arSceneView = new ArSceneView(inflater.getContext());
        }
        return arSceneView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (arSceneView != null && arSceneView.getSession() == null) {
            // The session is made at once, without Sceneform's camera-permission and
            // ARCore-install checks.
            arSceneView.setupSession(new Session(requireContext()));
        }
        if (arSceneView != null) {
            try {
                arSceneView.resume();
            } catch (CameraNotAvailableException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (arSceneView != null) {
            arSceneView.pause();
        }
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    /**
     * Empty and never registered here; Sceneform runs it each frame to hide the plane hint.
     */
    public void onUpdate(FrameTime frameTime) {
    }
}
