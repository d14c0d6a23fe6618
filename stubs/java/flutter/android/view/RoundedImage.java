// Stand-in for the rounded-corner image view library widget (makeramen RoundedImageView) that a
// shrinker moved into this package. It is the served library class plus the radius setter callers use.
package flutter.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedImage extends RoundedImageView {

    public RoundedImage(Context context) {
        super(context);
    }

    public RoundedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets all four corner radii, in pixels. */
    public void setRoundedRadius(int radius) {
        setCornerRadius((float) radius);
    }
}
