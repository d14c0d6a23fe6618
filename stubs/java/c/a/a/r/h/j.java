package c.a.a.r.h;

/**
 * Stand-in for the image loader's target type; the stand-in passes no target to listeners.
 */
public interface j<R> {
}
