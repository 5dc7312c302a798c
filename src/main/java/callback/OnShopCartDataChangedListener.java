package callback;

/**
 * The shop cart changed; empty tells whether it holds nothing now.
 */
public interface OnShopCartDataChangedListener {
    void onShopCartDataChanged(boolean empty);

    default void onDataChanged(boolean empty) {
        onShopCartDataChanged(empty);
    }

    default void onChanged(boolean empty) {
        onShopCartDataChanged(empty);
    }
}
