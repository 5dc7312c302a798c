/*
 * Fetches the tenant's closed-order months for a date range and passes them to a TenantStatView,
 * along with the last closed month the server reports. loadClosedOrders sends one GET request. Its
 * observer clears the view when the request starts, and each of the three outcomes calls onRefresh
 * before it shows data, an error message or the business-error response. On success, the
 * last-closed-month value in the response's extra map is also written to the local tenant config
 * before the view is updated.
 */
package app.tenant;

import android.text.TextUtils;

import app.dao.TenantConfigDao;
import app.model.ClosedMonth;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import tenantview.TenantStatView;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ClosedOrderListPresenter extends ViewContainer<TenantStatView> {

    public ClosedOrderListPresenter(TenantStatView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadClosedOrders(String startDate, String endDate){
        // Asks for page 1 with a page size of 1000, so at most the first 1000 records of the range
        // come back. Both dates go through DateUtils.formatDate before they are sent as st and et.
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/order-close",
                new String[]{"pageIndex","pageSize","st","et"},new String[]{
                        "1","1000", DateUtils.formatDate(startDate),DateUtils.formatDate(endDate)
                }).subscribe(new HttpObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<ClosedMonth> closedMonths = JsonUtils.toList(response.getData(),ClosedMonth.class);
                Map<String, Object> others =  response.getOthers();
                Date lastOrderDate = null;
                // The last closed month is optional. If the extra map is null or lacks the key,
                // lastOrderDate stays null and nothing is saved locally.
                if(others!=null){
                    String key = TenantSettingKey.LAST_ORDER_CLOSED_MONTH.name();
                    if(others.containsKey(key)){
                        // A null map value becomes a null string. Only non-empty text is parsed,
                        // as a month-only date; null or empty text leaves lastOrderDate null.
                        String closedMonth = others.get(key) == null ? null : others.get(key).toString();
                        if(!TextUtils.isEmpty(closedMonth)){
                            lastOrderDate = DateUtils.parseDate(closedMonth, DateUtils.DateFormatType.ONLY_MONTH);
                        }
                        //保存变量
                        TenantConfig tenantConfig = new TenantConfig();
                        tenantConfig.setKey(key);
                        tenantConfig.setVal(closedMonth);
                        TenantConfigDao.create().save(tenantConfig);
                    }
                }
                // onRefresh runs before showStats, the same order the error handlers use before
                // showing their message.
                getView().onRefresh();
                getView().showStats(closedMonths,lastOrderDate);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }
        });
    }
}
