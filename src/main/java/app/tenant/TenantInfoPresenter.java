/*
 * Saves edits to the tenant profile. The TenantInfo is serialized to JSON and sent as the body of
 * a PATCH. On success its fields are copied onto the first locally stored TenantInfo, which is
 * saved and then passed to the view together with the isNew flag. The presenter keeps its own view
 * reference typed as V and overrides getView, so callbacks reach the subtype. updateTenant is
 * submitTenant with isNew set to false.
 */
package app.tenant;

import app.dao.TenantInfoDao;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import tenantview.TenantSaveView;

import io.reactivex.disposables.Disposable;

public class TenantInfoPresenter<V extends TenantSaveView> extends ViewContainer<TenantSaveView> {

    /**
     * Stored as V so that getView can return the subtype without a cast.
     */
    private V view;

    /**
     * Handed to HttpObserver in submitTenant in place of the presenter reference the other
     * presenters pass.
     */
    public BaseActivity activity;

    public TenantInfoPresenter(V view,BaseActivity activity) {
        super(view,activity);
        this.view=view;
        this.activity=activity;
    }

    public void updateTenant(TenantInfo tenantInfo){
        submitTenant(tenantInfo,false);
    }

    public void submitTenant(TenantInfo tenantInfo,boolean isNew){
        // The whole TenantInfo is serialized with JsonUtils.toJsonString and sent as the body.
        ApiClient.getInstance().patchWithBody("https://api.example/api/platform/tenant", JsonUtils.toJsonString(tenantInfo))
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // findFirst has to return a stored record here, because it is used without
                        // a null check. copyFields gets the stored record first and the submitted
                        // one second, and the stored record is the one saved and passed on.
                        TenantInfo storedTenantInfo = TenantInfoDao.create().findFirst();
                        BeanCopyUtils.copyFields(storedTenantInfo,tenantInfo);
                        TenantInfoDao.create().save(storedTenantInfo);
                        // isNew is not used for the request; it is only passed through to
                        // onTenantSaved.
                        getView().onTenantSaved(storedTenantInfo,isNew);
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

    @Override
    public V getView() {
        return view;
    }
}
