package tenantview;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

/**
 * Tenant list view. It shows a page of TenantInfo with its summary, an empty-list hint, or an
 * operation's JSON result.
 */
public interface TenantManageView extends DataListener {

    /**
     * 提示当前列表中没有数据
     */
    void showNoData();

    /**
     * 显示操作结果信息
     * @param result 操作结果数据
     */
    void showJsonResult(JSONObject result);

    /**
     * 显示租户数据
     * @param data 租户数据
     * @param summary 分页统计数据
     */
    void showSzPage(List<TenantInfo> data, StockSummary summary);
}
