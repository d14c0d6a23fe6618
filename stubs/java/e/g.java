package e;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/f.java (unused code).
 */
public class g {

    public static <T> e_2<T> a(e.s.c.a_2<? extends T> initializer) {
        return null;
    }
}
