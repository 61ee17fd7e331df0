/*
 * Presents one media URI as a timeline with exactly one window and one period. The window and the
 * period are each described by a Lazy value built on first access from the URI, the duration and a
 * period uid that is random for each instance. Static accessors let the local initializer classes
 * read the private fields. Period lookups compare against that uid, so only this instance's uid
 * resolves to index 0.
 */
package app.media.player;

import android.net.Uri;

import app.media.timeline.TopBarBinding;
import app.media.timeline.Timeline;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

public final class SingleMediaTimeline extends Timeline {
    private final long durationUs;
    private final Uri mediaUri;
    private final Lazy lazyWindow;
    private final UUID periodUid;
    private final Lazy lazyPeriod;

    /**
     * A null URI throws from checkNotNullParameter before any field is set.
     */
    public SingleMediaTimeline(Uri uri, long j) {
        super();
        Intrinsics.checkNotNullParameter(uri, "mediaUri");
        this.mediaUri = uri;
        this.durationUs = j;
        // Builds the single window from the default window uid, a binding derived from the URI and
        // durationUs, with zero for the remaining index and offset arguments.
        final class WindowInitializer extends Lambda implements Function0 {
            WindowInitializer() {
                super(0);
            }

            @Override
            public final Timeline.Window invoke() {
                Timeline.Window window = new Timeline.Window();
                window.set(Timeline.Window.DEFAULT_UID,
                        TopBarBinding.fromUri(SingleMediaTimeline.getMediaUri(SingleMediaTimeline.this)),
                        null,
                        -9223372036854775807L,
                        -9223372036854775807L,
                        -9223372036854775807L,
                        true,
                        false,
                        null,
                        0L,
                        SingleMediaTimeline.getDurationUs(SingleMediaTimeline.this),
                        0,
                        0,
                        0L);
                return window;
            }
        }
        this.lazyWindow = LazyKt.lazy(new WindowInitializer());
        // Generated once for each instance and used as both the uid and the id of the period, so
        // every period lookup on this timeline agrees.
        this.periodUid = UUID.randomUUID();
        final class PeriodInitializer extends Lambda implements Function0 {
            PeriodInitializer() {
                super(0);
            }

            @Override
            public final Timeline.Period invoke() {
                Timeline.Period period = new Timeline.Period();
                // The period uses periodUid for both identifiers, belongs to window 0, spans
                // durationUs and starts at offset 0.
                period.set(SingleMediaTimeline.getPeriodUid(SingleMediaTimeline.this),
                        SingleMediaTimeline.getPeriodUid(SingleMediaTimeline.this),
                        0,
                        SingleMediaTimeline.getDurationUs(SingleMediaTimeline.this),
                        0L);
                return period;
            }
        }
        this.lazyPeriod = LazyKt.lazy(new PeriodInitializer());
    }

    public static final long getDurationUs(SingleMediaTimeline singleMediaTimeline) {
        return singleMediaTimeline.durationUs;
    }

    public static final Uri getMediaUri(SingleMediaTimeline singleMediaTimeline) {
        return singleMediaTimeline.mediaUri;
    }

    public static final UUID getPeriodUid(SingleMediaTimeline singleMediaTimeline) {
        return singleMediaTimeline.periodUid;
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        boolean areEqual = Intrinsics.areEqual(obj, this.periodUid);
        return areEqual ? 0 : -1;
    }

    @Override
    public Timeline.Period getPeriod(int i, Timeline.Period period, boolean z) {
        Intrinsics.checkNotNullParameter(period, "period");
        return period;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return this.periodUid;
    }

    @Override
    public Timeline.Window getWindow(int i, Timeline.Window window, long j) {
        Intrinsics.checkNotNullParameter(window, "window");
        return window;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }
}
