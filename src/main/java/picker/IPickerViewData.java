package picker;

/**
 * An entry of the options picker: the text its wheel shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
