/*
 * Specializes the OCR scanner for VIN codes: only text blocks of 17 or more characters are
 * considered, and each piece keeps just letters and digits before it is matched against the VIN
 * regex from remote config. The filtered text is what gets tracked and reported; for example, "AB
 * 12-CD" becomes "AB12CD".
 */
package app.scan.ocr;

import kotlin.Pair;

import app.mediaset2.RemoteConfigManager;
import app.mediaset2.VinValidator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class VinCodeScanner extends BaseOcrScanner {

    public VinCodeScanner(RemoteConfigManager remoteConfigManager, BaseOcrScanner.ScanListener vinCodeDetectListener) {

        super(vinCodeDetectListener, remoteConfigManager);

        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(vinCodeDetectListener, "vinCodeDetectListener");

        this.remoteConfigManager = remoteConfigManager;
        vinValidator = new VinValidator();

    } /// VinCodeScanner

    @Override
    public int getMinLength() { return 17; }

    @Override
    public Pair validateResult(String result) {

        Intrinsics.checkNotNullParameter(result, "result");

        String filteredStr = filterSymbols(result, CollectionsKt.emptyList());
        boolean matchesPattern = this.vinValidator.matchesPattern(filteredStr, this.remoteConfigManager.getVinRegex());

        return new Pair(Boolean.valueOf(matchesPattern), filteredStr);

    } //validateResult

    private final RemoteConfigManager remoteConfigManager;

    private final VinValidator vinValidator;

} /// VinCodeScanner
