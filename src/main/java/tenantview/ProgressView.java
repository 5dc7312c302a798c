package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * 进度条UI调用接口
 */
public interface ProgressView extends DataListener {

    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();
}
