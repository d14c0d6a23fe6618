package e.s.c;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/f.java (unused code).
 */
public interface a_2<R> {
}
