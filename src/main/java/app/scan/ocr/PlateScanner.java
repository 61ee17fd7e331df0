package app.scan.ocr;

import F9.n;

import app.camera10.PlateNumberValidator;

public final class PlateScanner extends BaseOcrScanner {

    public PlateScanner(PlateNumberValidator plateScanManager, BaseOcrScanner.ScanListener plateDetectListener) {

        super(plateDetectListener, plateScanManager.getRemoteConfigManager());

        R9.m_2.g(plateScanManager, "plateScanManager");
        R9.m_2.g(plateDetectListener, "plateDetectListener");

        this.plateScanManager = plateScanManager;

    } /// PlateScanner

    /**
     * Text elements shorter than 4 characters are skipped before splitting.
     */
    @Override
    public int getMinLength() { return 4; }

    @Override
    public n validateResult(String result) {

        R9.m_2.g(result, "result");

        // Hyphens are kept alongside letters and digits. Validation uses isValid when the manager
        // is enabled, otherwise the remote-config regex.
        String filteredStr = filterSymbols(result, G9.m_2.b('-'));
        boolean validCandidate;

        if (this.plateScanManager.isEnabled()) {
            validCandidate = this.plateScanManager.isValid(filteredStr);
        } else {
            String regexValue = this.plateScanManager.getRemoteConfigValue();
            validCandidate = this.plateScanManager.matchesRegex(filteredStr, regexValue);
        }

        return new n(validCandidate, filteredStr);

    } //validateResult

    private final PlateNumberValidator plateScanManager;

} /// PlateScanner
