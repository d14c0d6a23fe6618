package e.s.d;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/s/d/w.java (unused code).
 */
public class j {

    public static void h(Throwable throwable, String className) {
    }
}
