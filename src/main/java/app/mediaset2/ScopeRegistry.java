package app.mediaset2;

import aa.X_2;
import aa.t0_2;
import aa.x0_2;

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
    private final HashMap<String, t0_2> scopes;

    public ScopeRegistry() {
        this.scopes = new HashMap<>();
    }

    /**
     * A key gets its job once and keeps it until cancelled. The fallback returns an unregistered
     * job only if the map still holds no entry.
     */
    private final t0_2 getOrCreateJob(String key) {
        if (this.scopes.get(key) == null) {
            this.scopes.put(key, x0_2.b(null, 1, null));
        }

        t0_2 job = this.scopes.get(key);
        return job == null ? x0_2.b(null, 1, null) : job;
    }

    /**
     * Iterates a copy because the loop writes into scopes. The replacement jobs are then cleared,
     * so later scopes create fresh jobs on demand.
     */
    public final void cancelAll() {
        Map<String, t0_2> snapshot = new LinkedHashMap<>();
        snapshot.putAll(this.scopes);
        Iterator<Map.Entry<String, t0_2>> iterator = snapshot.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, t0_2> entry = iterator.next();
            t0_2.a_2.a(entry.getValue(), null, 1, null);
            this.scopes.put(entry.getKey(), x0_2.b(null, 1, null));
        }

        this.scopes.clear();
    }

    /**
     * Puts a fresh job even for an unknown key, so scopes built after this call never reuse the
     * cancelled one.
     */
    public final void cancel(String key) {
        t0_2 job = this.scopes.get(key);
        if (job != null) {
            t0_2.a_2.a(job, null, 1, null);
        }

        this.scopes.put(key, x0_2.b(null, 1, null));
    }

    public final aa.I_2 getDefaultScope() {
        return aa.J_2.a(X_2.a().A(this.getOrCreateJob("DEFAULT")));
    }

    /**
     * The key is the id followed by the type; id 12 with type "video" gives "12video".
     */
    public final aa.I_2 getScope(long mediaSetId, String type) {
        t0_2 job = this.getOrCreateJob(mediaSetId + type);
        return aa.J_2.a(X_2.a().A(job));
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
