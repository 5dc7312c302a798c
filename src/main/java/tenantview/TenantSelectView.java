package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

import app.model.TenantInfo2;

/**
 * 商户选择UI层调用接口
 */
public interface TenantSelectView extends DataListener {

    /**
     * 清空租户选择列表
     */
    void clearList();

    /**
     * 添加租户选择列表接口
     * @param tenants 商户数据
     * @param summary 统计数据
     */
    void showSzPage(List<TenantInfo2> tenants, StockSummary summary);
}
