package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.Date;
import java.util.List;

import app.model.ClosedMonth;

/**
 * 商户数据统计UI层调用接口
 */
public interface TenantStatView extends DataListener {

    /**
     * 显示商户统计数据
     * @param closedMonth 统计数据
     * @param previousMonth 统计月份
     */
    void showStats(List<ClosedMonth> closedMonth, Date previousMonth);
}
