// Stand-in for the circular image view library widget (de.hdodenhof CircleImageView) that a
// shrinker moved into this package. It is the served library class under the name the layouts use.
package flutter.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
