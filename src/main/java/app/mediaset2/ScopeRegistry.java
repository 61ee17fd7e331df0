/*
 * Maps string keys to coroutine jobs and hands out scopes on the default dispatcher bound to them,
 * so cancelling a key's job cancels the coroutines launched from scopes made with it. Jobs are
 * created lazily by the scope getters. cancel swaps in a fresh job for one key, while cancelAll
 * cancels every job and empties the map.
 */
package app.mediaset2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one cancellable job per key and builds coroutine scopes on top of these jobs.
 */
public final class ScopeRegistry {
    public static final Companion Companion = new Companion(null);
    private final HashMap<String, Job> scopes;

    public ScopeRegistry() {
        this.scopes = new HashMap<>();
    }

    /**
     * The fallback after the lookup applies only if the map holds null. Otherwise every caller of
     * a key gets the same stored job.
     */
    private final Job getOrCreateJob(String key) {
        if (this.scopes.get(key) == null) {
            this.scopes.put(key, JobKt.Job(null));
        }

        Job job = this.scopes.get(key);
        return job == null ? JobKt.Job(null) : job;
    }

    public final void cancelAll() {
        // The loop works on a copy, so writing into scopes during the loop does not disturb the
        // iteration. The fresh jobs put back are then removed by clear, so each key starts over on
        // its next use.
        Map<String, Job> snapshot = new LinkedHashMap<>();
        snapshot.putAll(this.scopes);
        Iterator<Map.Entry<String, Job>> iterator = snapshot.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, Job> entry = iterator.next();
            entry.getValue().cancel(null);
            this.scopes.put(entry.getKey(), JobKt.Job(null));
        }

        this.scopes.clear();
    }

    public final void cancel(String key) {
        Job job = this.scopes.get(key);
        if (job != null) {
            job.cancel(null);
        }

        // A fresh job is stored even for an unknown key. Scopes obtained after cancel run
        // normally, while scopes obtained before stay cancelled.
        this.scopes.put(key, JobKt.Job(null));
    }

    public final kotlinx.coroutines.CoroutineScope getDefaultScope() {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(this.getOrCreateJob("DEFAULT")));
    }

    public final kotlinx.coroutines.CoroutineScope getScope(long mediaSetId, String type) {
        // The key is the id and type joined as text: for example, 12 and "video" give "12video",
        // and a null type gives "12null".
        Job job = this.getOrCreateJob(mediaSetId + type);
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job));
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
