package c.b.b.b.g;

/**
 * Stand-in for the Google Play services task failure listener under its shortened name.
 */
public interface g {

    void d(Exception e);
}
