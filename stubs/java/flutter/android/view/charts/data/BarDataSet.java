// Stand-in for a bar chart library's bar data set class that a shrinker moved into this package.
package flutter.android.view.charts.data;

import java.util.ArrayList;

public class BarDataSet extends ChartDataSet<BarEntry> {

    public BarDataSet(ArrayList<BarEntry> entries, String label) {
        super(entries, label);
    }
}
