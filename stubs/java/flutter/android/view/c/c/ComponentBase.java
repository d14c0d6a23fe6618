// Stand-in for a bar chart library's chart component base that a shrinker moved into
// this package: a part of the chart that can be switched off.
package flutter.android.view.c.c;

/**
 * Holds none of the library's offsets, text size or colour.
 */
public class ComponentBase {

    public boolean enabled = true;

    /** Shows or hides this component. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
