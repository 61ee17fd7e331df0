/*
 * Holds the ten values of one row state, all fixed at construction, and reads them back through
 * getters. The second constructor swaps in defaults for the arguments whose bits are set in mask
 * and passes the result to the first, so both paths build the same kind of object. toString prints
 * every field except mediaSet.
 */
package state;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One UI state of a 360 / video media set row (Camera360CustomView). Immutable; the Set*Action
 * reducers in app.mediaset2 build a new one for every change. Omitted values (bits of mask in the
 * default-argument constructor, bit n for argument n) take: mediaType "", filePath null,
 * progress 0, mediaSet null, retryCount 0, errorMessage null, flags (false, false, false),
 * isEnabled false, videoPath "".
 */
public final class MediaSetState {

    public enum StateType {
        InitialState,
        LoadingState,
        UploadingState,
        UploadedState,
        FailedState,
        RepeatUploadState,
        AIProcessingState,
        SubmittingState,
        ProcessingState,
        SubmittedState
    }

    /**
     * None of these fields changes after construction; each change of state is a new object.
     */
    private final StateType stateType;
    private final String mediaType;
    private final String filePath;
    private final long progress;
    private final MediaSetModel mediaSet;
    private final long retryCount;
    private final String errorMessage;
    /**
     * Three booleans held as one value; the default is a fresh Triple of false for each state, not
     * a shared one.
     */
    private final Triple<Boolean, Boolean, Boolean> flags;
    private final boolean isEnabled;
    private final String videoPath;

    /**
     * Takes every value as given, nulls included; no argument is checked.
     */
    public MediaSetState(StateType stateType, String mediaType, String filePath, long progress, MediaSetModel mediaSet,
            long retryCount, String errorMessage, Triple<Boolean, Boolean, Boolean> flags, boolean isEnabled, String videoPath) {
        this.stateType = stateType;
        this.mediaType = mediaType;
        this.filePath = filePath;
        this.progress = progress;
        this.mediaSet = mediaSet;
        this.retryCount = retryCount;
        this.errorMessage = errorMessage;
        this.flags = flags;
        this.isEnabled = isEnabled;
        this.videoPath = videoPath;
    }

    public MediaSetState(StateType stateType, String mediaType, String filePath, long progress, MediaSetModel mediaSet,
            long retryCount, String errorMessage, Triple<Boolean, Boolean, Boolean> flags, boolean isEnabled, String videoPath,
            int mask, DefaultConstructorMarker marker) {
        // stateType is argument 0, and bit 1 has no default, so it is always used as given.
        // Example: mask 10 (2 + 8) sets mediaType to "" and progress to 0 and keeps the other
        // passed values. marker is never read; it only keeps this signature apart from the first.
        this(stateType,
                (mask & 2) != 0 ? "" : mediaType,
                (mask & 4) != 0 ? null : filePath,
                (mask & 8) != 0 ? 0L : progress,
                (mask & 16) != 0 ? null : mediaSet,
                (mask & 32) != 0 ? 0L : retryCount,
                (mask & 64) != 0 ? null : errorMessage,
                (mask & 128) != 0 ? new Triple<>(false, false, false) : flags,
                (mask & 256) != 0 ? false : isEnabled,
                (mask & 512) != 0 ? "" : videoPath);
    }

    public StateType getStateType() {
        return stateType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getProgress() {
        return progress;
    }

    public MediaSetModel getMediaSet() {
        return mediaSet;
    }

    /** Delivery time of the product for SubmittedState. */
    public long getRetryCount() {
        return retryCount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the Triple instance the state holds; Triple is immutable, so callers cannot change
     * the state through it.
     */
    public Triple<Boolean, Boolean, Boolean> getFlags() {
        return flags;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * mediaSet is left out of the text, so two states that differ only there print the same.
     */
    @Override
    public String toString() {
        return "MediaSetState(stateType=" + stateType + ", mediaType=" + mediaType + ", filePath=" + filePath
                + ", progress=" + progress + ", retryCount=" + retryCount + ", errorMessage=" + errorMessage
                + ", flags=" + flags + ", isEnabled=" + isEnabled + ", videoPath=" + videoPath + ")";
    }
}
