/*
 * Function object that returns System.currentTimeMillis boxed as a Long; the super call records
 * the referenced method's owner, name and signature.
 */
package app.runtime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SystemTimeSource extends FunctionReferenceImpl implements Function0 {
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    SystemTimeSource() {
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Long invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
