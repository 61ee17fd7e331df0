/*
 * Tracks which cameras can run together, and holds one integer state shared with registered
 * listeners. At construction it asks the camera manager for the sets of camera ids that can be
 * used concurrently and turns each set into a two-way peer map. findConcurrentCamera checks that
 * map against the openCameras list. setState notifies listeners and empties that list when the
 * state leaves 2.
 */
package app.camera9;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;

import app.camera.coordination.CameraStateCoordinator;
import app.camera.core.CameraDetails;
import app.camera.core.CameraLog;
import app.camera.interop.CameraInterop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CameraCoordinator
implements CameraStateCoordinator {
    private final CameraManagerCompat cameraManager;
    private final List listeners;
    /**
     * Maps a camera id to the ids it was paired with. Each pair is stored in both directions, so a
     * list may hold repeats when the same pair appears in several sets.
     */
    private final Map concurrentIdMap;
    /**
     * The camera infos that findConcurrentCamera compares against; setState empties the list when
     * the state leaves 2.
     */
    private List openCameras;
    private Set concurrentCameraIds;
    private int state = 0;

    public CameraCoordinator(CameraManagerCompat cameraManager) {
        this.cameraManager = cameraManager;
        this.concurrentIdMap = new HashMap();
        this.concurrentCameraIds = new HashSet();
        this.listeners = new ArrayList();
        this.openCameras = new ArrayList();
        // Must run after the collections above are created, since it fills concurrentIdMap.
        this.loadConcurrentCameras();
    }

    private void loadConcurrentCameras() {
        Set set;
        try {
            this.concurrentCameraIds = this.cameraManager.getConcurrentCameraIds();
        }
        catch (CameraAccessExceptionCompat e) {
            // On failure the empty set made in the constructor remains, so the loop below adds
            // nothing and the map stays empty.
            CameraLog.error("Camera2CameraCoordinator", "Failed to get concurrent camera ids");
        }
        Iterator iterator = this.concurrentCameraIds.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            set = (Set)iterator.next();
            ArrayList arrayList = new ArrayList(set);
            // Sets with fewer than two ids are skipped. Only the first two ids in the set's
            // iteration order are linked, and any third id is ignored. For {"0","1"} the map gains
            // 0→[1] and 1→[0].
            if (arrayList.size() < 2) continue;
            String firstId = (String)arrayList.get(0);
            String secondId = (String)arrayList.get(1);
            if (!this.concurrentIdMap.containsKey(firstId)) {
                this.concurrentIdMap.put(firstId, new ArrayList());
            }
            if (!this.concurrentIdMap.containsKey(secondId)) {
                this.concurrentIdMap.put(secondId, new ArrayList());
            }
            ((List)this.concurrentIdMap.get(firstId)).add((String)arrayList.get(1));
            ((List)this.concurrentIdMap.get(secondId)).add((String)arrayList.get(0));
        }
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public void addListener(StateListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public String findConcurrentCamera(String string) {
        if (!this.concurrentIdMap.containsKey(string)) {
            return null;
        }
        // Returns the first peer, in list order, whose id matches the camera id of an entry in
        // openCameras. Returns null when the id has no peers or none of them is open.
        Iterator iterator = ((List)this.concurrentIdMap.get(string)).iterator();
        while (iterator.hasNext()) {
            String cameraId = (String)iterator.next();
            Iterator openIterator = this.openCameras.iterator();
            while (openIterator.hasNext()) {
                Object cameraInfo = openIterator.next();
                if (cameraId.equals(CameraInterop.from((CameraDetails)cameraInfo).getCameraId())) {
                    return cameraId;
                }
            }
        }
        return null;
    }

    @Override
    public void setState(int n) {
        // Listeners see the old and new state before the field changes, and only when the value
        // really changes.
        if (n != this.state) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                StateListener listener = (StateListener)iterator.next();
                listener.onStateChanged(this.state, n);
            }
        }
        // Leaving state 2 for any other value empties openCameras; setting 2 while already in 2
        // keeps the list.
        if (this.state == 2) {
            if (n != 2) {
                this.openCameras.clear();
            }
        }
        this.state = n;
    }
}
