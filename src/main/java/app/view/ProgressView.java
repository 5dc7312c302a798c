package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of DocCheckPresenter: the document check passed.
 */
public interface ProgressView extends DataListener {
    void onSuccess();
}
