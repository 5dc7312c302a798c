package callback;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of HandoverManager: a shift was submitted, or the exit finished and the screens close.
 */
public interface ErrorHandler extends DataListener {
    void onHandoverSubmitted();

    void onForceLogout();
}
