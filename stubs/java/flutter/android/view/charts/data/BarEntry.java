// Stand-in for a bar chart library's entry class that a shrinker moved into this package:
// one bar, at slot x with height y.
package flutter.android.view.charts.data;

/**
 * Holds a single value only, whereas the library's entries can also hold stacked values.
 */
public class BarEntry {

    public final float x;
    public final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
