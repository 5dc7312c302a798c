package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * 刷新UI调用接口
 */
public interface ReloadView extends DataListener {

    /**
     * 刷新UI显示
     */
    void reload();
}
