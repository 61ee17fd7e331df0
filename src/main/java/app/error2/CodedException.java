package app.error2;

import c4.o_2;

import t5.k_2;

/**
 * A code of zero is rejected at construction.
 */
public class CodedException extends k_2 {
    private final int code;

    public CodedException(String codeDetails, int code, Throwable cause) {
        super(
                 o_2.h(codeDetails, "Provided message must not be empty."), cause);
        // Zero is reserved for OK, so every instance carries a nonzero code.
        o_2.b(code != 0, "A FirebaseMLException should never be thrown for OK");
        this.code = code;
    }
}
