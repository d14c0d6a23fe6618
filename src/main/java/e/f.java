package e;

public final class f extends h {

    /**
     * Only forwards the initializer to g.a.
     */
    public static <T> e_2<T> a(e.s.c.a_2<? extends T> initializer) {
        return g.a(initializer);
    }
}
