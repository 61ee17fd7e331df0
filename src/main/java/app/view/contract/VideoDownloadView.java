package app.view.contract;

/**
 * Download progress of a video product: overall cartridge count and progress, and one item.
 */
public interface VideoDownloadView {
    void resetProgress(int index);

    void updateCartridges(int count, int sumProgress);

    void updateProgress(int progress);
}
