// Stand-in for a bar chart library's chart data class that a shrinker moved into this package: the
// data sets that one chart draws.
package flutter.android.view.charts.data;

import java.util.ArrayList;

public class ChartData {

    public final ArrayList<? extends ChartDataSet<?>> dataSets;

    public ChartData(ArrayList<? extends ChartDataSet<?>> dataSets) {
        this.dataSets = dataSets;
    }
}
