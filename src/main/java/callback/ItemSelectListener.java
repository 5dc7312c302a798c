package callback;

/**
 * One item picked from a list, popup or dialog.
 */
public interface ItemSelectListener<T> {
    void onSelect(T item);

    default void onSelected(T item) {
        onSelect(item);
    }

    default void onItemSelect(T item) {
        onSelect(item);
    }

    default void onItemSelected(T item) {
        onSelect(item);
    }
}
