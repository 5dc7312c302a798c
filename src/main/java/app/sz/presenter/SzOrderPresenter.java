/*
 * Handles two server calls for a single SzRecord. reject sends a PUT carrying a reason and the
 * record's id, and loadOrder fetches one record by id. Each call subscribes an HttpObserver:
 * onStart clears the view, and success ends the refresh and shows a record. Both failure paths end
 * the refresh, then pass on the response or the error message. reject updates the caller's own
 * SzRecord in place, so the view can show it as rejected without fetching it again.
 */
package app.sz.presenter;

import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

import app.employee.EmployeeManager;
import app.sz.view.SzDetailView;

import io.reactivex.disposables.Disposable;

import java.util.Date;

/**
 * 收支单据明细控制器
 * 通过网络接口处理单据明细相关操作，通过MVP模式与视图层交互
 */
public class SzOrderPresenter extends ViewContainer<SzDetailView> {

    /**
     * 构造函数
     *
     * @param view 视图层实例
     * @param context 上下文对象
     */
    public SzOrderPresenter(SzDetailView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * 退单
     *
     * @param szRecord 收支记录对象
     * @param description 退单描述/原因
     */
    public void reject(final SzRecord szRecord, String description){
        // Keys and values are paired by position: description first, then id.
        String[] paramKeys = {"description", "id"};
        String[] paramValues = {description, szRecord.getId()};
        ApiClient.getInstance().putWithParams("https://app.example/api/tenant/sz-orders", paramKeys, paramValues)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    /**
                     * 退单成功处理
                     *
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The server's copy is parsed only to read its recorded time. Everything
                        // shown afterwards comes from szRecord, the caller's object.
                        SzRecord record = JsonUtils.toBean(response.getData(), SzRecord.class);
                        Date sysDate = DateUtils.parseDate(response.getSysTime());
                        // The rejection time is the server record's recordedTime, or the
                        // response's parsed system time when that is null. Example: a record with
                        // no recordedTime gets the server clock time from this response.
                        Date recordedTime = record.getRecordedTime() != null ? record.getRecordedTime() : sysDate;
                        // State, reason and time are written onto the caller's record only after
                        // the server accepts the rejection; a failed request leaves it unchanged.
                        szRecord.setState(OrderStatus.REJECTED.code());
                        szRecord.setRejectedDescription(description);
                        szRecord.setRejectedTime(recordedTime);
                        // The rejecting employee is whoever is current locally when the success
                        // callback runs, not a value from the server. A null current employee
                        // would throw at the next line.
                        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                        szRecord.setRejectedEmployeeName(employee.getEmployeeName());
                        szRecord.setRejectedEmployeeCode(employee.getEmployeeCode());

                        getView().onRefresh();
                        // showEditor receives the updated caller object rather than the parsed
                        // server record.
                        getView().showEditor(szRecord);
                    }

                    /**
                     * 退单失败处理
                     *
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    /**
                     * 请求错误处理
                     *
                     * @param e 错误信息
                     */
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }
                });
    }

    /**
     * 加载单据详情
     * @param szRecordId 单据ID
     */
    public void loadOrder(String szRecordId){
        // Fetches a single order by its id.
        ApiClient.getInstance().getWithId("https://app.example/api/tenant/sz-orders", szRecordId)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    /**
                     * 加载成功处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The returned data is parsed into a new SzRecord, which the view receives
                        // in full.
                        SzRecord szRecord = JsonUtils.toBean(response.getData(), SzRecord.class);
                        getView().onRefresh();
                        getView().showDetail(szRecord);
                    }

                    /**
                     * 加载失败处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business failures hand the whole response to the view.
                        getView().onItemRemoved(response);
                    }

                    /**
                     * 请求错误处理
                     * @param e 错误信息
                     */
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        // Transport or parsing errors surface only as their message text.
                        getView().onMessage(e.getMsg());
                    }
                });
    }
}
