/*
 * Declares a string-keyed disk cache whose entries each expose two file paths, read through a
 * Snapshot and written through an Editor, plus a Builder that works out the size limit and creates
 * the CacheImpl behind it. A Snapshot can turn into an Editor, and an Editor can commit into a
 * Snapshot, so reading and writing one entry alternate between these two views. build needs a
 * directory set first. The size comes from a share of the volume holding that directory, unless
 * that share is not positive.
 */
package app.cache;

import android.os.StatFs;

import java.io.Closeable;
import java.io.File;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okio.FileSystem;
import okio.Path;

public interface Cache2 {
    Snapshot get(final String s);

    Editor edit(final String s);

    FileSystem fileSystem();

    public interface Editor {
        Snapshot snapshot();

        void abort();

        Path dirtyFile();

        Path cleanFile();
    }

    public interface Snapshot extends Closeable {
        Editor edit();

        Path dirtyFile();

        Path cleanFile();
    }

    public static final class Builder {
        private Path directory;
        private FileSystem fileSystem;
        private CoroutineDispatcher dispatcher;
        // Used as the size when no percentage of the volume is configured.
        private long fallbackMaxSize;
        /**
         * Share of the volume's total bytes. With the default 0.02, a volume of 1,000,000 blocks
         * of 4096 bytes gives 81,920,000 bytes, which lies between the two bounds and is used as
         * is.
         */
        private double maxSizePercentage;
        private long minimumMaxSize;
        private long maximumMaxSize;

        public Builder() {
            fileSystem = FileSystem.SYSTEM;
            maxSizePercentage = 0.02;
            minimumMaxSize = 10485760L;
            maximumMaxSize = 262144000L;
            dispatcher = Dispatchers.getIO();
        }

        public final Builder directory(final Path directory) {
            this.directory = directory;
            return this;
        }

        public final Builder directory(final File directory) {
            // Converts without normalizing, so segments such as ".." stay as given.
            return this.directory(Path.get(directory, false));
        }

        public final Cache2 build() {
            final Path directory = this.directory;
            if (directory == null) {
                // Fails fast because both the size probe and the cache need a directory.
                throw new IllegalStateException(("directory == null").toString());
            }
            long n;
            if (this.maxSizePercentage > 0.0) {
                try {
                    // Size the cache as a share of the volume, kept within the bounds.
                    final File file = directory.toFile();
                    // StatFs needs an existing path, so the directory is created first. The result
                    // is ignored because an already existing directory works just as well, and if
                    // the path still does not exist the probe fails and takes the fallback below.
                    file.mkdir();
                    final String absolutePath = file.getAbsolutePath();
                    final StatFs statFs = new StatFs(absolutePath);
                    n = RangesKt.coerceIn((long) (this.maxSizePercentage * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), this.minimumMaxSize, this.maximumMaxSize);
                }
                catch (Exception ex) {
                    // Any failure while probing the volume falls back to the lower bound instead
                    // of aborting the build.
                    n = this.minimumMaxSize;
                }
            }
            else {
                n = this.fallbackMaxSize;
            }
            return new CacheImpl(n, directory, this.fileSystem, this.dispatcher);
        }
    }
}
