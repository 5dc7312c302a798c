/*
 * UI callback contract for clearing results, showing an empty-result hint, and showing or hiding a
 * data-fetching hint.
 */
package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;

public interface ResultView extends DataListener {

    /**
     * 清空结果
     */
    void clearResults();

    /**
     * 显示结果为空提示
     */
    void showEmpty();

    /**
     * 显示拉取数据提示
     */
    void showLoadingState();

    /**
     * 隐藏拉取数据提示
     */
    void hideLoadingState();
}
