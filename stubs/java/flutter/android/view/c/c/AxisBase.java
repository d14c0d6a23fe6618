// Stand-in for a bar chart library's axis base that a shrinker moved into this
// package: an axis with labels, an axis line and grid lines.
package flutter.android.view.c.c;

/**
 * Lacks the library's label switch, so labels always draw while the axis is enabled.
 */
public class AxisBase extends ComponentBase {

    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;

    /** Draws or skips the axis line. */
    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    /** Draws or skips the grid lines. */
    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }
}
