/*
 * Stand-in for androidx.databinding:databinding-runtime's DataBindingUtil (not served here): inflates
 * a layout and binds it through the app's DataBinderMapperImpl and the mappers it depends on.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new com.ralrolor.analyzer.DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the first child of the content frame, while the library binds every root view
        // when a layout has several.
        return bind(content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) getDataBinder(sMapper, root, layoutId);
    }

    private static ViewDataBinding getDataBinder(DataBinderMapper mapper, View root, int layoutId) {
        // Passes a null component, where the library passes the default one set through
        // DataBindingUtil.setDefaultComponent.
        ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            if (binding == null) {
                binding = getDataBinder(dependency, root, layoutId);
            }
        }
        return binding;
    }
}
