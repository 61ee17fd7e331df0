/*
 * Specializes the OCR scanner for plate numbers: a text block needs at least 4 characters, and
 * each split piece is reduced to letters, digits and hyphens before validation. The validator's
 * own check is used when it is enabled; otherwise the piece is matched against the validator's
 * remote-config regex. The filtered text is returned with the verdict, so that form is what gets
 * tracked and reported.
 */
package app.scan.ocr;

import kotlin.Pair;

import app.camera10.PlateNumberValidator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PlateScanner extends BaseOcrScanner {

    public PlateScanner(PlateNumberValidator plateScanManager, BaseOcrScanner.ScanListener plateDetectListener) {

        super(plateDetectListener, plateScanManager.getRemoteConfigManager());

        Intrinsics.checkNotNullParameter(plateScanManager, "plateScanManager");
        Intrinsics.checkNotNullParameter(plateDetectListener, "plateDetectListener");

        this.plateScanManager = plateScanManager;

    } /// PlateScanner

    @Override
    public int getMinLength() { return 4; }

    @Override
    public Pair validateResult(String result) {

        Intrinsics.checkNotNullParameter(result, "result");

        String filteredStr = filterSymbols(result, CollectionsKt.listOf('-'));
        boolean validCandidate;

        if (this.plateScanManager.isEnabled()) {
            validCandidate = this.plateScanManager.isValid(filteredStr);
        } else {
            String regexValue = this.plateScanManager.getRemoteConfigValue();
            validCandidate = this.plateScanManager.matchesRegex(filteredStr, regexValue);
        }

        return new Pair(validCandidate, filteredStr);

    } //validateResult

    private final PlateNumberValidator plateScanManager;

} /// PlateScanner
