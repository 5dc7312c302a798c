package app.view;

import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of CodePresenter: a generated code for the given object type, or a reset of the code input.
 */
public interface BaseDialogListener extends DataListener {
    void showCode(String code, ObjectType type);

    void resetCodeInput();
}
