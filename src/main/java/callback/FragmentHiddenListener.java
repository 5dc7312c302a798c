package callback;

/**
 * A tab fragment was hidden or shown.
 */
public interface FragmentHiddenListener {
    void onHiddenChanged(boolean hidden);
}
