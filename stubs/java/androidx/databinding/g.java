/* Stand-in: the shortened name of DataBindingUtil that two dialogs call, g.d being inflate. */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class g {

    public static <T extends ViewDataBinding> T d(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                  boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
