package e.s.d;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/s/d/t.java (unused code).
 */
public interface l extends e.u.f {
}
