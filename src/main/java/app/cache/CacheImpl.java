/*
 * Implements the cache on top of Coil's DiskLruCache. Every caller key is hashed before it reaches
 * the journal, and the journal's snapshots and editors are wrapped in small adapters. Each journal
 * entry holds two files: index 0 is exposed as cleanFile and index 1 as dirtyFile, on both
 * snapshots and editors. When the journal yields no snapshot or editor, get and edit return null
 * to their callers.
 */
package app.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

import coil.disk.DiskLruCache;

import kotlinx.coroutines.CoroutineDispatcher;

import okio.ByteString;
import okio.FileSystem;
import okio.Path;

public final class CacheImpl implements Cache2 {
    private final Path directory;
    public static final CacheImpl.Companion Companion = new CacheImpl.Companion((DefaultConstructorMarker)null);
    private final long maxSize;
    private final FileSystem fileSystem;
    private final DiskLruCache journal;

    private final String keyOf(String key) {
        // The SHA-256 digest in lowercase hex is always 64 characters, so any string, including
        // one with spaces or slashes, becomes a key the journal can use as a file name. Equal
        // strings always map to the same entry.
        return ByteString.encodeUtf8(key).sha256().hex();
    }

    @Override
    public Editor edit(final String key) {
        final DiskLruCache.Editor editor = journal.edit(keyOf(key));
        return editor != null ? new RealEditor(editor) : null;
    }

    @Override
    public Snapshot get(final String key) {
        final DiskLruCache.Snapshot snapshot = journal.get(keyOf(key));
        return snapshot != null ? new RealSnapshot(snapshot) : null;
    }

    @Override
    public FileSystem fileSystem() {
        return fileSystem;
    }

    public Path getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public CacheImpl(final long maxSize, final Path directory, final FileSystem fileSystem, final CoroutineDispatcher dispatcher) {
        super();
        this.maxSize = maxSize;
        this.directory = directory;
        this.fileSystem = fileSystem;
        // Uses application version 1 and two values per entry. That value count is what makes file
        // indices 0 and 1 valid in the adapters below.
        journal = new DiskLruCache(fileSystem(), getDirectory(), dispatcher, getMaxSize(), 1, 2);
    }

    private static final class RealSnapshot implements Snapshot {
        private final DiskLruCache.Snapshot snapshot;

        @Override
        public RealEditor edit() {
            // Closes this snapshot while opening an editor for the same entry, so the snapshot
            // must not be read afterwards. Null means the journal would not hand out an editor.
            final DiskLruCache.Editor editor = snapshot.closeAndEdit();
            return editor != null ? new RealEditor(editor) : null;
        }

        @Override
        public void close() {
            snapshot.close();
        }

        @Override
        public Path dirtyFile() {
            return snapshot.file(1);
        }

        @Override
        public Path cleanFile() {
            return snapshot.file(0);
        }

        public RealSnapshot(final DiskLruCache.Snapshot snapshot) {
            super();
            this.snapshot = snapshot;
        }
    }

    private static final class RealEditor implements Editor {
        private final DiskLruCache.Editor entry;

        @Override
        public RealSnapshot snapshot() {
            // Commits the written files and reopens the entry for reading in one step. After this
            // call the editor is finished, and null means no snapshot came back.
            final DiskLruCache.Snapshot snapshot = entry.commitAndGet();
            return snapshot != null ? new RealSnapshot(snapshot) : null;
        }

        @Override
        public void abort() {
            // Discards this edit, leaving the entry as it was before the edit began.
            entry.abort();
        }

        @Override
        public Path dirtyFile() {
            return entry.file(1);
        }

        @Override
        public Path cleanFile() {
            return entry.file(0);
        }

        public RealEditor(final DiskLruCache.Editor entry) {
            super();
            this.entry = entry;
        }
    }

    /**
     * Holds no state; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
