/*
 * UI callback contract for clearing status, showing a saved state, and showing or hiding a waiting
 * state.
 */
package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;

public interface TenantStatusView extends DataListener {

    /**
     * 清除状态
     */
    void clearState();

    /**
     * 显示"已保存"状态
     */
    void showSaved();

    /**
     * 显示等待状态
     */
    void showWaiting();

    /**
     * 隐藏等待状态
     */
    void hideWaiting();
}
