/*
 * Checks a plate number against the regular expression stored in the cached session, after
 * converting Cyrillic letters that look like Latin ones. isEnabled and isValid each read the
 * session again on every call. The base class validate decides which of them runs and shows its
 * dialog when the match fails.
 */
package app.camera10;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.mediaset2.RemoteConfigManager;
import app.mediaset2.SessionManager;

import com.brinedex.data.models.SessionAttributesModel;

import dialogs.DialogManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlateNumberValidator extends CodeValidator {
    private Map<Character, Character> characterMap;
    private final RemoteConfigManager remoteConfigManager;

    public PlateNumberValidator(RemoteConfigManager remoteConfigManager, SessionManager sessionAttributesManager, DialogManager dialogHelper) {
        super(sessionAttributesManager, dialogHelper);
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        this.remoteConfigManager = remoteConfigManager;
        // Eleven upper-case and eight lower-case letters are mapped; any character not listed
        // passes through transliterate unchanged.
        this.characterMap = MapsKt.mapOf(TuplesKt.to('\u0410', 'A'), TuplesKt.to('\u0412', 'B'), TuplesKt.to('\u0415', 'E'), TuplesKt.to('\u041a', 'K'), TuplesKt.to('\u041c', 'M'), TuplesKt.to('\u041d', 'H'), TuplesKt.to('\u041e', 'O'), TuplesKt.to('\u0420', 'P'), TuplesKt.to('\u0421', 'C'), TuplesKt.to('\u0422', 'T'), TuplesKt.to('\u0425', 'X'), TuplesKt.to('\u0430', 'a'), TuplesKt.to('\u0441', 'c'), TuplesKt.to('\u0435', 'e'), TuplesKt.to('\u043a', 'k'), TuplesKt.to('\u043e', 'o'), TuplesKt.to('\u0440', 'p'), TuplesKt.to('\u0445', 'x'), TuplesKt.to('\u0443', 'y'));
    }

    // Replaces Cyrillic letters that look like Latin ones with their Latin counterparts.
    private final String transliterate(String string) {
        ArrayList chars = new ArrayList(string.length());
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (this.characterMap.containsKey(Character.valueOf(ch))) {
                ch = ((Character) MapsKt.getValue(this.characterMap, Character.valueOf(ch))).charValue();
            }
            chars.add(Character.valueOf(ch));
        }
        return CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
    }

    @Override
    public boolean isValid(String code) {
        String regularPlateExpression;
        Intrinsics.checkNotNullParameter(code, "code");
        SessionAttributesModel sessionAttrs = getSessionAttributesManager().getCachedSession();
        // A missing session or expression becomes "", which only an empty code fully matches;
        // isEnabled normally keeps validate from reaching this with an empty expression.
        return matchesRegex(code, (sessionAttrs == null || (regularPlateExpression = sessionAttrs.getRegularPlateExpression()) == null) ? "" : regularPlateExpression);
    }

    @Override
    public boolean isEnabled() {
        SessionAttributesModel attributes = getSessionAttributesManager().getCachedSession();
        CharSequence regularPlateExpression = attributes != null ? attributes.getRegularPlateExpression() : null;
        SessionAttributesModel flagAttributes = getSessionAttributesManager().getCachedSession();
        // Enabled only when the expression is non-empty and the session's
        // usePlateRegularExpression flag is true; a missing session disables it.
        return (regularPlateExpression == null || regularPlateExpression.length() == 0 || !(flagAttributes != null && flagAttributes.getUsePlateRegularExpression())) ? false : true;
    }

    public final boolean matchesRegex(String plateCode, String regularExpression) {
        Intrinsics.checkNotNullParameter(plateCode, "plateCode");
        Intrinsics.checkNotNullParameter(regularExpression, "regularExpression");
        // Transliterating first lets a code typed with Cyrillic lookalikes match a Latin-only
        // pattern.
        String normalized = transliterate(plateCode);
        try {
            // The pattern is recompiled on every call, and matches() requires the whole normalized
            // code to fit, not just a substring.
            Matcher matcher = Pattern.compile(regularExpression).matcher(normalized);
            if (matcher != null) {
                return matcher.matches();
            }
            return true;
        } catch (Exception e) {
            // A pattern that fails to compile makes the code count as valid, so an unparsable
            // session expression accepts every code.
            return true;
        }
    }

    /**
     * Reads the remote-config regex, whereas isValid uses the session expression.
     */
    public final String getRemoteConfigValue() {
        return this.remoteConfigManager.getPlateRegex();
    }

    public final RemoteConfigManager getRemoteConfigManager() {
        return this.remoteConfigManager;
    }
}
