package callback;

/**
 * Click on an adapter's empty view (1) or error view (2).
 */
public interface OnEmptyOrErrorClickListener {
    void onEmptyOrErrorClick(int type);
}
