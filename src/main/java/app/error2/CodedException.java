/*
 * Wraps a failure in a Firebase exception that also carries a numeric code; the message must be
 * non-empty.
 */
package app.error2;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.FirebaseException;

public class CodedException extends FirebaseException {
    private final int code;

    public CodedException(String codeDetails, int code, Throwable cause) {
        super(
                 Preconditions.checkNotEmpty(codeDetails, "Provided message must not be empty."), cause);
        // The message is checked first, then the code, so a zero code is rejected before it is
        // stored and every built instance has a nonzero code.
        Preconditions.checkArgument(code != 0, "A FirebaseMLException should never be thrown for OK");
        this.code = code;
    }
}
