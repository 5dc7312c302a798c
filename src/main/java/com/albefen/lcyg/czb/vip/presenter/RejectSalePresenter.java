/*
 * Sends whole-sale requests for a view and turns the results into view callbacks. rejectSale sends
 * the sale itself as a DELETE body. On success it marks each record in the sale's list as
 * rejected, then reports the sale and an account balance. paySale fetches the pay records of one
 * sale and shows them. Both clear the view when the request starts (paySale only when not silent),
 * and both refresh the view before every other callback.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import views.RejectSaleView;

//销售整单退货接口实现类
public class RejectSalePresenter extends ViewContainer<RejectSaleView> {

    public RejectSalePresenter(RejectSaleView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 整单退货
     * @param sale 销售记录
     */
    public void rejectSale(SaleRecord sale) {
        String url = "https://api.shop.example/api/tenant/sales";
        // The sale is serialized to JSON and sent as the body of a DELETE. The caller's objects
        // are not changed until handleSuccess runs.
        ApiClient.getInstance().deleteWithBody(url, JsonUtils.toJsonString(sale)).subscribe(new HttpObserver(presenter) {
            @Override   //网络请求失败
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override   //网络请求成功
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void handleSuccess(ApiResponse response) {
                // Only the returned sale's rejectedTime is read. The rest of the returned object
                // is not used.
                SaleRecord returnedSale = JsonUtils.toBean(response.getData(), SaleRecord.class);

                // 处理 null 值问题：如果服务器返回的 rejectedTime 为 null，使用 sysTime
                Date returnedRejectedTime = DateUtils.parseDate(response.getSysTime());
                if (returnedSale.getRejectedTime() != null) {
                    returnedRejectedTime = returnedSale.getRejectedTime();
                }

                // 只更新退货相关字段，而不是整体替换 sale 对象
                for(SaleRecord record : sale.getSaleList()) {
                    // Each child record gets the rejected state, the parent sale's description as
                    // the reason, the chosen time and the current employee's name. getSaleList
                    // must not be null, or the loop throws.
                    record.setState(OrderStatus.REJECTED.code());
                    record.setRejectedDescription(sale.getDescription());
                    record.setRejectedTime(returnedRejectedTime);
                    record.setRejectedEmployeeName(EmployeeManager.getInstance().getCurrentEmployee().getEmployeeName());
                }

                Map<String, Object> others = response.getOthers();
                getView().onRefresh();
                // The balance is passed as text. It is null when others is null or empty;
                // otherwise it is String.valueOf the accountBalance entry, which gives the text
                // "null" when that key is absent.
                getView().onRejected(sale, others == null || others.isEmpty() ? null : String.valueOf(others.get("accountBalance")));
            }
        });
    }

    public void paySale(String saleId, boolean silent) {
        String url = "https://api.shop.example/api/tenant/sales/" + saleId + "/pay";
        // This client carries one request header asking for pay items, unlike the plain client
        // rejectSale uses.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items", "pay")).get(url).subscribe(new HttpObserver(presenter) {
            @Override   //网络请求失败
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // On this path a failure message goes to onTitleChanged instead of onMessage, and
                // a business error goes to onItemAdded.
                getView().onTitleChanged(error.getMsg());
            }

            @Override   //网络请求成功
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // With silent set, the view keeps its content while the request runs.
                if(!silent)
                    getView().onClear();
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void handleSuccess(ApiResponse response) {
                // The data is parsed as a list of SaleRecord and passed on unchanged, with null as
                // the second argument.
                List<SaleRecord> saleRecords = JsonUtils.toList(response.getData(), SaleRecord.class);
                getView().onRefresh();
                getView().showSzPage(saleRecords, null);
            }
        });
    }
}
