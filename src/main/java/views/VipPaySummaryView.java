package views;

import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.vip.bean.PayDetail;
import com.albefen.lcyg.czb.vip.bean.VipPaymentSummary;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import java.util.List;
import java.util.Map;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Customer payment summary rows, extra rows and totals by pay type.
 */
public interface VipPaySummaryView extends DataListener {
    void showSummary(List<VipPaymentSummary> summaries, List<MultiItem> extras, Map<PayType, PayDetail> statistics);
}
