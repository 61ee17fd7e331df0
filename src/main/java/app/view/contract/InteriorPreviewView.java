/*
 * View contract whose single call closes the interior preview.
 */
package app.view.contract;

public interface InteriorPreviewView {
    void closePreview();
}
