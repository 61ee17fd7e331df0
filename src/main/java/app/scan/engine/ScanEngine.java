/*
 * Contract for scan engines that take timestamped float frames and report result text.
 */
package app.scan.engine;

public interface ScanEngine {

    void process(long timestamp, float[] frame);
    String getResultText();
    String getName();
    void setSize(int w, int h);
    void setMode(int _mode);
    ScanEngine copy();
    void stop();

} /// ScanEngine
