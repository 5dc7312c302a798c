package callback;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of the logout request: true once the server logged out, false on a network error.
 */
public interface AdminLoginListener extends DataListener {
    void onLogoutState(boolean success);
}
