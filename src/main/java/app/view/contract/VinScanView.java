package app.view.contract;

import android.graphics.Bitmap;

import com.brinedex.data.models.vin.VinModel;

import java.util.List;
import java.util.Set;

/**
 * Screen where a vehicle name or VIN is typed or scanned (VinTypeActivity), driven by
 * app.camera.VinScanPresenter.
 */
public interface VinScanView {

    /**
     * 1 default, 2 searching, 3 search failed, 4 records found, 5 typing.
     */
    void setScanState(int state);

    void hideScanButtons(boolean hidden);

    void showExternalServiceFrame();

    void showExternalServices(Set<String> inputTypes);

    void onVinCodeReceived(String vinCode, boolean needConvert, int requestCode);

    void startTextScan();

    void showVinList(List<VinModel> items);

    void showSearchError(Throwable cause);

    void showControlImage(Bitmap source, Bitmap maskBitmap);

    void clearControlImage();

    void showLoading();

    void hideLoading();

    void showErrorMessage(String message);

    void showError(Throwable error);

    void openCameraScreen(long parentId, long folderId);

    void onRenamed(String newVinCode);

    void closeScreen();
}
