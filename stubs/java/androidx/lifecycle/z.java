package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the view-model provider under its shortened name: z.a(activity).a(Class) is
 * ViewModelProviders.of(activity).get(Class).
 */
public class z {
    private final ViewModelProvider provider;

    private z(ViewModelProvider provider) {
        this.provider = provider;
    }

    public static z a(FragmentActivity activity) {
        return new z(ViewModelProviders.of(activity));
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
