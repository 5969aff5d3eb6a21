package uni.UNI2A0D0ED.base;

/**
 * A BaseFragment that calls netRequest() the first time it is resumed (shown), not when its views
 * are created, so pages of a pager load when they are first seen.
 */
public abstract class BaseLazyFragment<P> extends BaseFragment<P> {

    private boolean loaded;

    @Override
    protected void onViewReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            netRequest();
        }
    }
}
