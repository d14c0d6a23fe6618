// Stand-in for a bar chart library's data set class that a shrinker moved into this package:
// a labelled list of entries drawn in one colour, with or without value labels.
package flutter.android.view.charts.data;

import java.util.List;

public class ChartDataSet<T extends BarEntry> {

    public final List<T> entries;
    public final String label;
    public int color = 0xFF3F51B5;
    public boolean drawValues = true;

    public ChartDataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
