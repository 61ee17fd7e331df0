/*
 * Turns OCR text blocks into a single confirmed string. receiveDetections keeps blocks at least
 * getMinLength long, splits their text and passes each piece through validateResult. It also posts
 * every kept block's bounding box to the listener on the main thread. The accepted pieces go to
 * trackResults, which counts how often each one recurs across frames and drops those unseen for
 * over 30 frames. Once the top count reaches the remote-config threshold, the string is posted to
 * onBestString, and the tracking state is then cleared on the main thread. Subclasses supply the
 * length limit and the validation.
 */
package app.scan.ocr;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import kotlin.Pair;

import app.mediaset2.RemoteConfigManager;

import app.svg.export.Logger;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public class BaseOcrScanner implements Detector.Processor<TextBlock> {

    /**
     * Both callbacks are invoked from a main-looper Handler post, never on the thread that calls
     * receiveDetections.
     */
    public interface ScanListener {

        abstract class ScanListenerDefaults {
            /**
             * Static companion for the default onBoundingBoxes; it only null-checks the list and
             * does nothing else.
             */
            public static void onBoundingBoxes(ScanListener _self, List boundingBoxes) {
                Intrinsics.checkNotNullParameter(boundingBoxes, "boundingBoxes");
            }
        } /// ScanListenerDefaults

        void onBestString(String str);

        default void onBoundingBoxes(List<Rect> boundingBoxes) { }

    }//interface ScanListener

    /**
     * Per-string tracking record: lastSeen holds the frame index of the latest sighting, and count
     * is sightings minus one, since a new entry starts at -1 and is incremented at once.
     */
    public static final class StringObservation {

        private int lastSeen;
        private int count;

        public StringObservation(int lastSeen, int count) {
            this.lastSeen = lastSeen;
            this.count=count;
        }

        public final int getCount() { return count; }

        public final int getLastSeen() { return lastSeen; }

        public final void setCount(int count) {
            this.count=count;
        }

        public final void setLastSeen(int lastSeen) {
            this.lastSeen = lastSeen;
        }

        /**
         * Value equality over both fields.
         */
        @Override
        public boolean equals(Object obj) {
            if (this==obj) return true;
            if (!(obj instanceof StringObservation)) return false;
            StringObservation stringObservation =(StringObservation)obj;
            if (this.lastSeen!=stringObservation.lastSeen) return false;
            return this.count==stringObservation.count;
        } //ends equals

        /**
         * Consistent with equals; for example, lastSeen 3 and count 2 give 3*31+2 = 95.
         */
        @Override
        public int hashCode() {
            return (this.lastSeen*31)+this.count;
        }

        @Override
        public String toString() {
            return "StringObservation(lastSeen=" + this.lastSeen + ", count=" + this.count + ')';
        }

    } /// StringObservation

    /**
     * The tracking map starts empty, and frameIndex, bestCount and minLength start at zero.
     */
    public BaseOcrScanner(ScanListener listener, RemoteConfigManager remoteConfigManager) {

        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        
        this.remoteConfigManager=remoteConfigManager;
        this.seenStrings=new LinkedHashMap();
        this.listener=listener;

    } /// BaseOcrScanner

    /**
     * Text blocks shorter than this are skipped before splitting; the base returns the minLength
     * field, which nothing here assigns, so it is 0 unless a subclass overrides it.
     */
    public int getMinLength() { return minLength; }

    /**
     * The base version rejects every piece, so a scanner that does not override it never tracks a
     * string; the second element is the normalized text that gets tracked.
     */
    public Pair validateResult(String str) {

        Intrinsics.checkNotNullParameter(str, "result");
        return new Pair(false, "");

    } //validateResult

    /**
     * Threshold from remote config, truncated to int; a string needs a count of at least this,
     * which means threshold+1 sightings, before it is reported.
     */
    private int getMaxCount() {

        return (int)this.remoteConfigManager.getScannersSuccessThreshold();

    } ///getMaxCount

    @Override
    public void release() { }

    //MARK:отфильтровать символы

    public static String getOnlyLettersAndNumbers$default(BaseOcrScanner baseOcrScanner, String str, List list, int i, Object obj) {
        // Bit 2 of the mask means the caller left out the symbol list, so CollectionsKt.emptyList() is used in
        // its place.
        if (obj!=null) {
            // A non-null marker signals a super call, which this helper cannot serve.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOnlyLettersAndNumbers");
        }
        if ((i&2)!=0) list=CollectionsKt.emptyList();
        return baseOcrScanner.filterSymbols(str, list);
    }

    /**
     * Characters keep their order and are joined with no separator or limit; for example, "AB-12
     * 3" with '-' allowed gives "AB-123", and with an empty list gives "AB123". otherSymbols must
     * hold Character objects, because contains compares boxed chars.
     */
    protected final String filterSymbols(String inputString, List otherSymbols) {

        Intrinsics.checkNotNullParameter(inputString, "inputString");
        Intrinsics.checkNotNullParameter(otherSymbols, "otherSymbols");

        // оставляем буквы, цифры и разрешённые символы
        Iterable chars = (Iterable) StringsKt.toList(inputString);
        Collection filtered = new ArrayList();
        for (Object ch : chars) {
            Character character = (Character) ch;
            if (!Character.isLetterOrDigit(character.charValue()) && !otherSymbols.contains(character)) {
                continue;
            }
            filtered.add(ch);
        }

        return CollectionsKt.joinToString(filtered, "", "", "", -1, "...", null);

    } /// getOnlyLettersAndNumbers

    /**
     * Returns the current leader only once its count reaches the threshold; otherwise it returns
     * null.
     */
    private String getBestStringIfConfident() {
        if (this.bestCount >= getMaxCount()) {
            return this.bestString;
        }
        return null;
    } // getBestStringIfConfident

    /**
     * Clears every candidate and the leader; frameIndex keeps counting.
     */
    private void resetTracking() {

        this.seenStrings.clear();
        this.bestCount = 0;
        this.bestString = null;

    } //resetTracking

    //отследить результаты
    private void trackResults(Set scanRes) {

        // First pass: each string in this frame gets lastSeen set to the current frame and its
        // count raised by one, so a first sighting yields count 0.
        Map update = this.seenStrings;

        Iterator it = scanRes.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Logger.errorf("BaseOcr trackResult res = " + str);
            if (update.get(str) == null) {
                Logger.errorf("BaseOcr trackResult seenStrings[res] == null");
                update.put(str, new StringObservation(0, -1));
            }
            Logger.errorf("BaseOcr trackResult old = seenStrings[res] == " + update.get(str));
            StringObservation stringObservation = (StringObservation) update.get(str);
            int count = (stringObservation != null ? stringObservation.getCount() : -1) + 1;
            StringObservation stringObservation2 = (StringObservation) update.get(str);
            if (stringObservation2 != null) {
                stringObservation2.setLastSeen(this.frameIndex);
            }
            StringObservation stringObservation3 = (StringObservation) update.get(str);
            if (stringObservation3 != null) {
                stringObservation3.setCount(count);
            }
            Logger.errorf("BaseOcr trackResult new = seenStrings[res] == " + update.get(str));
        }
        // Second pass marks strings last seen more than 30 frames ago as obsolete; for example,
        // one last seen at frame 10 survives through frameIndex 40 and is marked at 41, since 10 <
        // 41-30.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it2 = update.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            String str2 = (String) entry.getKey();
            StringObservation stringObservation4 = (StringObservation) entry.getValue();
            Logger.errorf("BaseOcr trackResult (string, obs) = (" + str2 + ", " + stringObservation4 + ")");
            if (stringObservation4.getLastSeen() < this.frameIndex - 30) {
                Logger.errorf("BaseOcr trackResult (string, obs) first < frameIndex - 30");
                linkedHashSet.add(str2);
            }
            int count2 = stringObservation4.getCount();
            Logger.errorf("BaseOcr trackResult (string, obs) count = " + count2);
            // bestCount is never lowered here, only by resetTracking, and the strict comparison
            // means an equal count does not replace the current leader.
            if (!linkedHashSet.contains(str2) && count2 > this.bestCount) {
                Logger.errorf("BaseOcr trackResult !obsoleteStrings.contains(string) && count > bestCount");
                this.bestCount = count2;
                this.bestString = str2;
            }
        }
        // Removal waits until iteration ends, so the entry set is not modified while it is being
        // walked.
        Iterator it3 = linkedHashSet.iterator();
        while (it3.hasNext()) {
            String str3 = (String) it3.next();
            Logger.errorf("BaseOcr trackResult seenStrings.remove(" + str3 + ")");
            update.remove(str3);
        }
        // frameIndex advances once per call, whether or not any string was seen.
        this.frameIndex++;
        Logger.errorf("BaseOcr trackResult frameIndex = " + this.frameIndex + " bestCount = " + this.bestCount + " bestString = " + this.bestString);

    } /// trackResults

    //получать распознавания
    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {

        Intrinsics.checkNotNullParameter(detections, "detections");

        Logger.errorf("BaseOcr trackResult frameIndex = " + this.frameIndex + " bestCount = " + this.bestCount + " bestString = " + this.bestString);

        // Insertion-ordered set, so a piece repeated within one frame counts only once for that
        // frame.
        Set linkedHashSet = new LinkedHashSet();

        List scaledBoundingBoxColors = new ArrayList();

        SparseArray detectedItems = detections.getDetectedItems();
        Intrinsics.checkNotNullExpressionValue(detectedItems, "getDetectedItems(...)");

        int size = detectedItems.size();
        for (int i = 0; i < size; i++) {
            TextBlock trackedTextElement = (TextBlock) detectedItems.valueAt(i);
            // The length check applies to the whole block text, before splitting.
            if (trackedTextElement != null && trackedTextElement.getValue().length() >= getMinLength()) {
                String value = trackedTextElement.getValue();
                Intrinsics.checkNotNull(value);
                for (String str : (String[]) ((Collection) StringsKt.split(value, new String[]{"\\W+"}, false, 0)).toArray(new String[0])) {
                    Logger.errorf("BaseOcr receiveDetections s = " + str);
                    Pair validateResult = validateResult(str);
                    if (((Boolean) validateResult.getFirst()).booleanValue()) {
                        Logger.errorf("BaseOcr receiveDetections s validateResult");
                        linkedHashSet.add(validateResult.getSecond());
                    }
                }
                Rect boundingBox = trackedTextElement.getBoundingBox();
                Intrinsics.checkNotNullExpressionValue(boundingBox, "getBoundingBox(...)");
                scaledBoundingBoxColors.add(boundingBox);
            }
        }

        // Boxes are posted every frame, including an empty list when no block qualifies.
        new Handler(Looper.getMainLooper()).post(() -> {
                this.listener.onBoundingBoxes(scaledBoundingBoxColors);
        });

        Logger.errorf("BaseOcr receiveDetections scanRes = " + linkedHashSet);

        String str;
        // Tracking and the confidence check hold this object's lock, because the posted reset
        // changes the same fields from the main thread.
        synchronized (this) {
            trackResults(linkedHashSet);
            str = getBestStringIfConfident();
        }
        if (str != null) {
            // The reset runs on the main thread right after onBestString, under the same lock;
            // frames processed before it runs still see the old counts.
            new Handler(Looper.getMainLooper()).post(() -> {
                this.listener.onBestString(str);
                synchronized (this) {
                    resetTracking();
                }
            });
        }

    }/// receiveDetections

    private final ScanListener listener;

    private final RemoteConfigManager remoteConfigManager;

    /**
     * Number of receiveDetections calls so far; it serves as the clock for lastSeen and expiry.
     */
    private int frameIndex;

    /**
     * Maps each candidate string to its StringObservation; insertion order decides ties for the
     * lead.
     */
    private Map seenStrings;
    private int bestCount;
    private String bestString;

    private int minLength;

}  /// BaseOcrScanner
