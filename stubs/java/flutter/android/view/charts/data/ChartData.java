// Stand-in for a bar chart library's chart data class that a shrinker moved into this package.
package flutter.android.view.charts.data;

import java.util.ArrayList;

public class ChartData extends a_2 {

    public ChartData(ArrayList<? extends ChartDataSet<?>> dataSets) {
        super(dataSets);
    }
}
