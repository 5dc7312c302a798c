package view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of the admin logins (password or phone code).
 */
public interface AuthView extends DataListener {
    void onLoginSuccess();
}
