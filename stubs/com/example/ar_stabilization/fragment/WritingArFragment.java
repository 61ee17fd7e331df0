// Stand-in for the ar_stabilization library's WritingArFragment (an ArFragment that reports its session); not the library's code.
package com.example.ar_stabilization.fragment;

import com.google.ar.core.Session;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.ux.ArFragment;

public class WritingArFragment extends ArFragment {
    private OnSessionCreatedListener onSessionCreatedListener;

    public ArSceneView getSceneView() {
        return getArSceneView();
    }

    public void setOnSessionCreatedListener(OnSessionCreatedListener listener) {
        onSessionCreatedListener = listener;
    }

    @Override
    public void onResume() {
        boolean hadSession = getArSceneView() != null && getArSceneView().getSession() != null;
        super.onResume();
        Session session = getArSceneView() == null ? null : getArSceneView().getSession();
        if (!hadSession && session != null && onSessionCreatedListener != null) {
            onSessionCreatedListener.onSessionCreated(session);
        }
    }

    public interface OnSessionCreatedListener {
        void onSessionCreated(Session session);
    }
}
