/*
 * Submits one SzRecord to the server as a JSON POST. If a backfill date is stored under the
 * insertDate preference, that date becomes the record's created time before sending. On success
 * the server's returned record is merged into the caller's object, stamped with the current local
 * employee, and shown. Failures end the refresh and report the response or the error message.
 */
package app.sz.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

import app.employee.EmployeeManager;
import app.sz.view.SzSaveView;

import io.reactivex.disposables.Disposable;

/**
 * 收支单据保存控制器
 * 通过网络接口提交单据，通过MVP模式与视图层交互
 */
public class SzOrderSavePresenter extends ViewContainer<SzSaveView> {

    /**
     * 构造函数
     * @param view 视图层实例
     * @param context 上下文对象
     */
    public SzOrderSavePresenter(SzSaveView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * 保存收支记录
     * @param szInfo 收支记录对象
     */
    public void saveOrder(final SzRecord szInfo){
        // TextUtils.isEmpty treats both null and "" as unset, and in that case the record is sent
        // unchanged.
        String day = ConfigPrefs.getString3("insertDate");
        if(!TextUtils.isEmpty(day)) {
            // 设置了补录日期时，以该日期作为创建时间
            szInfo.setCreatedTime(DateUtils.parseDate(day, DateUtils.DateFormatType.ONLY_DAY));
            // Both values are set before serialisation at the POST, so they travel in the request
            // body. They also stay on the caller's object afterwards.
            szInfo.setBd(1);
        }

        // The entire record is serialised as the POST body.
        ApiClient.getInstance().postWithBody("https://app.example/api/tenant/sz-orders", JsonUtils.toJsonString(szInfo))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    /**
                     * 保存成功处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SzRecord record = JsonUtils.toBean(response.getData(), SzRecord.class);
                        // szInfo is passed first and the server's record second; szInfo, not the
                        // parsed record, is what gets stamped and shown.
                        BeanCopyUtils.copyFields(szInfo, record);
                        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                        // The employee code and name come from the locally current employee rather
                        // than from the server response.
                        szInfo.setEmployeeCode(employee.getEmployeeCode());
                        szInfo.setEmployeeName(employee.getEmployeeName());

                        getView().onRefresh();
                        // The view receives the caller's updated object.
                        getView().showSzItem(szInfo);
                    }

                    /**
                     * 保存失败处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // A rejected save hands the whole response to the view; szInfo keeps any
                        // backfill values set above.
                        getView().onItemRemoved(response);
                    }

                    /**
                     * 请求错误处理
                     * @param e 错误信息
                     */
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }
                });
    }
}
