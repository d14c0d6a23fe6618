// Stand-in for a bar chart library's (obfuscated) x axis that a shrinker moved into this package:
// an axis drawn along the top or the bottom of the chart.
package flutter.android.view.c.c;

public class h extends AxisBase {

    public enum a_2 { TOP, BOTTOM }

    public a_2 position = a_2.TOP;

    /** Sets the side the labels and axis line are drawn on. */
    public void J(a_2 position) {
        this.position = position;
    }
}
