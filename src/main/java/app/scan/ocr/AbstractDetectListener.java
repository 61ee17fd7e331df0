/*
 * Base detector processor whose release does nothing, so subclasses implement only
 * receiveDetections.
 */
package app.scan.ocr;

import com.google.android.gms.vision.Detector;

public abstract class AbstractDetectListener<T> implements Detector.Processor<T> {

    //освободить
    @Override
    public void release() { }

} /// AbstractDetectListener
