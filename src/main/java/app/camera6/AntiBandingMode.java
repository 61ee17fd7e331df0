/*
 * A closed set of anti-banding choices, with one singleton per subclass; CaptureParamsMapper maps
 * each one to a camera2 anti-banding constant by instanceof.
 */
package app.camera6;

import app.setting.CameraSetting;

/**
 * Anti-banding (flicker) modes. Each mode keeps one shared INSTANCE.
 */
public abstract class AntiBandingMode implements CameraSetting {
    /**
     * Private, so only the nested classes can extend it, and these four subclasses are the whole
     * set.
     */
    private AntiBandingMode() {
    }

    public static final class Auto extends AntiBandingMode {
        /**
         * Each subclass also has a private constructor, so INSTANCE is its only object and
         * identity comparison between modes is enough.
         */
        public static final Auto INSTANCE = new Auto();

        private Auto() {
        }

        @Override
        public String toString() {
            return "AntiBandingMode.Auto";
        }
    }

    public static final class HZ50 extends AntiBandingMode {
        public static final HZ50 INSTANCE = new HZ50();

        private HZ50() {
        }

        @Override
        public String toString() {
            return "AntiBandingMode.HZ50";
        }
    }

    public static final class HZ60 extends AntiBandingMode {
        public static final HZ60 INSTANCE = new HZ60();

        private HZ60() {
        }

        @Override
        public String toString() {
            return "AntiBandingMode.HZ60";
        }
    }

    public static final class None extends AntiBandingMode {
        public static final None INSTANCE = new None();

        private None() {
        }

        @Override
        public String toString() {
            return "AntiBandingMode.None";
        }
    }
}
