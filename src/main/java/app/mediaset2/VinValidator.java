package app.mediaset2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * VIN rules: a VIN has 17 characters, letters and digits without I, O and Q. Scanned text is
 * normalised (O and Q read as 0, I as 1), cut to the session's regular expression, checked against
 * the remote-config pattern or the session's list of allowed prefixes, and highlighted for display.
 */
public final class VinValidator {

    public static final VinValidator INSTANCE = new VinValidator();

    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");

    @Inject
    public VinValidator() {
    }

    public boolean isValid(String vinCode) {
        return VIN.matcher(vinCode.toUpperCase(Locale.US)).matches();
    }

    /**
     * The whole code must fit the pattern. A pattern that does not compile rejects nothing, as in
     * PlateNumberValidator.matchesRegex.
     */
    public boolean matchesPattern(String code, String regex) {
        try {
            return Pattern.compile(regex).matcher(code).matches();
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * codes is a comma-separated list of prefixes, compared ignoring case. An empty list accepts
     * every code.
     */
    public boolean startsWithAnyCode(String code, String codes) {
        for (String prefix : codes.split(",")) {
            String p = prefix.trim();
            if (code.regionMatches(true, 0, p, 0, p.length())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first part of the code that matches the expression, or the code itself when the
     * expression is empty or nothing matches.
     */
    public String format(String vinCode, String regularExpression) {
        if (regularExpression == null || regularExpression.isEmpty()) {
            return vinCode;
        }
        Matcher matcher = Pattern.compile(regularExpression).matcher(vinCode);
        return matcher.find() ? matcher.group() : vinCode;
    }

    /**
     * Upper case without blanks; O and Q become 0 and I becomes 1, since a VIN never holds them.
     */
    public String normalize(String vinCode) {
        return vinCode.replaceAll("\\s", "").toUpperCase(Locale.US)
                .replace('O', '0').replace('Q', '0').replace('I', '1');
    }

    public SpannableStringBuilder highlight(String vinCode, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(vinCode);
        builder.setSpan(new ForegroundColorSpan(color), 0, vinCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
