package app.camera360;

final class NonEmptyStringFilter extends R9.n implements Q9.l_2 {

    public static final NonEmptyStringFilter instance = new NonEmptyStringFilter();

    NonEmptyStringFilter() {
        super(1);
    }

    /**
     * Returns true only when the string equals the empty string.
     */
    public final Boolean isEmpty(String str) {
        R9.m_2.g(str, "it");
        return R9.m_2.b(str, "");
    }

    @Override
    public Object invoke(Object obj) {
        return isEmpty((String) obj);
    }
}
