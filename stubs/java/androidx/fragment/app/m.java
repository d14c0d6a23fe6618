package androidx.fragment.app;

/**
 * Stand-in for FragmentPagerAdapter under its shortened name.
 */
public abstract class m extends FragmentPagerAdapter {

    public m(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
