package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of TokenCheckPresenter: the token is still valid, so the recharge page may open.
 */
public interface FeeInfoListener extends DataListener {
    void onTokenValid();
}
