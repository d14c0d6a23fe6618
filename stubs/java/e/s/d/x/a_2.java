package e.s.d.x;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/s/d/w.java (unused code).
 */
public interface a_2 {
}
