package app.scan.engine;

/**
 * Base of the scan engines: keeps the frame size, the mode and what has been processed, so that
 * an engine only has to say how its result reads.
 */
public abstract class AbstractScanEngine implements ScanEngine {

    private int width;
    private int height;
    private int mode;
    private int frameCount;
    private long lastTimestamp;
    private boolean stopped;

    @Override
    public void process(long timestamp, float[] frame) {
        // Frames that arrive after stop are ignored.
        if (stopped) {
            return;
        }
        frameCount++;
        lastTimestamp = timestamp;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    @Override
    public void setMode(int _mode) {
        mode = _mode;
    }

    /**
     * A new engine of the same class with the same size and mode, and nothing processed yet.
     */
    @Override
    public ScanEngine copy() {
        try {
            ScanEngine engine = getClass().getDeclaredConstructor().newInstance();
            engine.setSize(width, height);
            engine.setMode(mode);
            return engine;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void stop() {
        stopped = true;
    }

    protected final String buildResultText() {
        return getName() + ": " + frameCount + " frames of " + width + "x" + height + ", mode " + mode
                + ", last at " + lastTimestamp;
    }
}
