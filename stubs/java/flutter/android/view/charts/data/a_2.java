// Stand-in for a bar chart library's (obfuscated) chart data base class that a shrinker moved into
// this package: the data sets that one chart draws.
package flutter.android.view.charts.data;

import java.util.List;

public class a_2 {

    public final List<? extends ChartDataSet<?>> dataSets;

    public a_2(List<? extends ChartDataSet<?>> dataSets) {
        this.dataSets = dataSets;
    }
}
