/*
 * Kotlin single-argument predicate that answers true only for the empty string; its shared
 * instance is passed to removeAll so empty entries are dropped from type lists.
 */
package app.camera360;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class NonEmptyStringFilter extends Lambda implements Function1 {

    public static final NonEmptyStringFilter instance = new NonEmptyStringFilter();

    NonEmptyStringFilter() {
        super(1);
    }

    public final Boolean isEmpty(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        return Intrinsics.areEqual(str, "");
    }

    @Override
    public Object invoke(Object obj) {
        return isEmpty((String) obj);
    }
}
