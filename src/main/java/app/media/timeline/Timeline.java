/*
 * Declares what a concrete timeline must supply: how many windows and periods there are, access to
 * them by index, and conversion between a period's index and its uid. Window and Period are
 * mutable holders. getWindow and getPeriod take one as an argument and return one, and set()
 * overwrites every field and returns the same instance, so an implementation can fill the caller's
 * holder and hand it back.
 */
package app.media.timeline;

/**
 * The structure of playable media: windows (what the user sees as one item) made of periods.
 * Times are in microseconds; -9223372036854775807 (C.TIME_UNSET) means unknown.
 */
public abstract class Timeline {
    /**
     * Equals Long.MIN_VALUE + 1, far below any real time or duration, so it cannot be confused
     * with a measured value such as 0.
     */
    public static final long TIME_UNSET = -9223372036854775807L;

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public static final class Window {
        /**
         * One shared object, so a Window whose uid is still identical to DEFAULT_UID has not been
         * given a uid by set().
         */
        public static final Object DEFAULT_UID = new Object();

        public Object uid = DEFAULT_UID;
        public TopBarBinding mediaItem;
        public Object manifest;
        /**
         * These start at TIME_UNSET rather than 0, so an unfilled window reads as unknown instead
         * of as the epoch.
         */
        public long presentationStartTimeMs = TIME_UNSET;
        public long windowStartTimeMs = TIME_UNSET;
        public long elapsedRealtimeEpochOffsetMs = TIME_UNSET;
        public boolean isSeekable;
        public boolean isDynamic;
        public Object liveConfiguration;
        public long defaultPositionUs;
        public long durationUs = TIME_UNSET;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;

        /**
         * Assigns all fourteen instance fields, so nothing from an earlier use of the holder
         * survives.
         */
        public Window set(Object uid, TopBarBinding mediaItem, Object manifest, long presentationStartTimeMs,
                long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic,
                Object liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex,
                int lastPeriodIndex, long positionInFirstPeriodUs) {
            this.uid = uid;
            this.mediaItem = mediaItem;
            this.manifest = manifest;
            this.presentationStartTimeMs = presentationStartTimeMs;
            this.windowStartTimeMs = windowStartTimeMs;
            this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.liveConfiguration = liveConfiguration;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            return this;
        }
    }

    public static final class Period {
        public Object id;
        public Object uid;
        public int windowIndex;
        /**
         * Unknown until set() supplies a length.
         */
        public long durationUs = TIME_UNSET;
        public long positionInWindowUs;

        /**
         * Overwrites all five fields and returns this, like Window.set().
         */
        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            return this;
        }
    }
}
