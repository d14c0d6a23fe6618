package e.s.d;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/s/d/t.java (unused code).
 */
public class u {

    public e.u.c_2 a(Class jClass) {
        return null;
    }

    public e.u.d_2 b(Class jClass, String moduleName) {
        return null;
    }

    public String c(l lambda) {
        return null;
    }

    public String e(k function) {
        return null;
    }
}
