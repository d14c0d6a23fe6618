package c.b.b.b.g;

/**
 * Stand-in for the Google Play services task success listener under its shortened name.
 */
public interface h<T> {

    void a(T result);
}
