package app.scan.ocr;

import F9.n;

import app.mediaset2.RemoteConfigManager;
import app.mediaset2.VinValidator;

public final class VinCodeScanner extends BaseOcrScanner {

    public VinCodeScanner(RemoteConfigManager remoteConfigManager, BaseOcrScanner.ScanListener vinCodeDetectListener) {

        super(vinCodeDetectListener, remoteConfigManager);

        R9.m_2.g(remoteConfigManager, "remoteConfigManager");
        R9.m_2.g(vinCodeDetectListener, "vinCodeDetectListener");

        this.remoteConfigManager = remoteConfigManager;
        vinValidator = new VinValidator();

    } /// VinCodeScanner

    /**
     * A VIN is 17 characters, so shorter text elements are skipped before splitting.
     */
    @Override
    public int getMinLength() { return 17; }

    @Override
    public n validateResult(String result) {

        R9.m_2.g(result, "result");

        // Only letters and digits survive before the string is matched against the VIN regex from
        // remote config. The filtered form is what gets tracked.
        String filteredStr = filterSymbols(result, G9.m_2.g());
        boolean matchesPattern = this.vinValidator.matchesPattern(filteredStr, this.remoteConfigManager.getVinRegex());

        return new n(Boolean.valueOf(matchesPattern), filteredStr);

    } //validateResult

    private final RemoteConfigManager remoteConfigManager;

    private final VinValidator vinValidator;

} /// VinCodeScanner
