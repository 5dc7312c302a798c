package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * 加载提示UI调用接口
 */
public interface LoadingView extends DataListener {

    /**
     * 显示加载提示
     */
    void showLoading();

    /**
     * 隐藏加载提示
     */
    void hideLoading();
}
