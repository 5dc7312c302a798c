/*
 * Loads and uploads tenant profile data for a TenantDetailView, on top of TenantInfoPresenter.
 * Uploads go to a server module chosen by a flag. Tenant info is fetched and saved through
 * TenantInfoDao before the view sees it, and industry dictionary entries are fetched and numbered
 * by position. These observers are built with activity rather than presenter, and they follow the
 * same onClear, onRefresh, onMessage and onItemRemoved pattern.
 */
package app.tenant;

import com.albefen.lcyg.czb.common.bean.DictItem;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import io.reactivex.disposables.Disposable;
import tenantview.TenantDetailView;
import app.dao.TenantInfoDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 租户基本信息
 *
 */
public class TenantInfoPresenter2 extends TenantInfoPresenter<TenantDetailView> {

    public TenantInfoPresenter2(TenantDetailView iView, BaseActivity activity) {
        super(iView, activity);
    }

    /**
     * 上传图片
     *
     * @param file {@link File}
     */
    public void uploadImage(File file) {
        // Always delegates with payCode set to true, so images go to the payment_code module.
        this.uploadFile(file, true);
    }

    /**
     * 上传文件
     *
     * @param payCode true - 收款码
     */
    public void uploadFile(File file, boolean payCode) {
        // true selects payment_code and false selects tenant; toTemp=0 is fixed in the URL.
        String moduleName = payCode ? "payment_code" : "tenant";

        ApiClient.getInstance().uploadFile("https://server.example/api/tenant/upload?module=" + moduleName + "&toTemp=0", ApiClient.buildFilePart(file)).subscribe(new HttpObserver(activity) {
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

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The response data is shown as text through String.valueOf, so a null payload
                // reaches showMessage as the string "null".
                getView().onRefresh();
                getView().showMessage(String.valueOf(response.getData()));
            }
        });
    }

    /**
     * 加载租户信息
     */
    public void loadTenantInfo() {
        ApiClient.getInstance().get("https://server.example/api/platform/tenant").subscribe(new HttpObserver(activity) {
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

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                TenantInfo info = JsonUtils.toBean(response.getData(), TenantInfo.class);
                // The server copy is saved to TenantInfoDao before onRefresh and showTenantInfo
                // run.
                TenantInfoDao.create().save(info);
                getView().onRefresh();
                getView().showTenantInfo(info);
            }
        });
    }

    /**
     * 加载行业字典表
     */
    public void loadIndustryDicts() {
        // Only the industry dictionary is requested, through dictCode=industry.
        ApiClient.getInstance().getWithParams("https://server.example/api/platform/dicts", new String[]{"dictCode"}, new String[]{"industry"}).subscribe(new HttpObserver(activity) {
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

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<DictItem> list = JsonUtils.toList(response.getData(), DictItem.class);
                // A null list becomes an empty one, so showRecords never receives null.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // 设置索引
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIndex(i);
                }
                getView().onRefresh();
                getView().showRecords(list);
            }
        });
    }
}
