package e.u;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/s/d/t.java (unused code).
 */
public interface c_2 {
}
