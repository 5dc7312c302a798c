/*
 * Fetches one member record by code from the backend, converts the response data into a Vip, saves
 * it through VipManager and then shows it in the view. The observer clears the view when it
 * starts. Each outcome handler calls onRefresh before showing the record, the business error or
 * the error message.
 */
package app.presenter3;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.Vip;
import app.vip.VipManager;
import app.view.VipView;
import io.reactivex.disposables.Disposable;

public class VipPresenter<V extends VipView> extends ViewContainer<VipView> {

    private V view;
    public BaseActivity activity;

    public VipPresenter(V view, BaseActivity activity) {
        super(view, activity);
        this.view = view;
        this.activity = activity;

    }

    /**
     * Returns the view typed as V, so VipView methods such as showVip need no cast.
     */
    @Override
    public V getView() {
        return view;
    }

    /**
     * 加载会员
     *
     * @param code 编码
     */
    public void loadVips(String code) {

        // The code goes to getWithId with the vips URL, and the observer is built with the
        // activity.
        ApiClient.getInstance().getWithId("https://backend.example/api/tenant/vips", code)
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        Vip vip = JsonUtils.toBean(response.getData(), Vip.class);

                        // Saving comes before onRefresh and showVip, and the converted object is
                        // saved without a null check, unlike the employee flow.
                        VipManager.getInstance().save(vip);

                        getView().onRefresh();
                        getView().showVip(vip);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }
}
