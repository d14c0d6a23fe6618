// Stand-in for a bar chart library's x axis that a shrinker moved into this package:
// an axis drawn along the top or the bottom of the chart.
package flutter.android.view.c.c;

public class XAxis extends AxisBase {

    /**
     * Lacks the library's inside and both-sided positions.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition position = XAxisPosition.TOP;

    /** Sets the side the labels and axis line are drawn on. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
