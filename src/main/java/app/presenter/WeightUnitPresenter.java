/*
 * Sends a PATCH that carries the chosen weight unit in its path, then decides which unit value to
 * keep in the local tenant config under the PRODUCT_WEIGHT_UNIT key. A positive numeric result
 * stores the requested unit. A result of zero or below stores the server's weightUnit from the
 * response extras instead, unless it is missing or "0". Each success path ends with
 * onSaveResult(true) when something was saved or onSaveResult(false) when nothing was. Errors only
 * refresh the view and forward the response or message.
 */
package app.presenter;

import app.dao.TenantConfigDao;
import app.view.ProductWeightView;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WeightUnitPresenter extends ViewContainer<ProductWeightView> {

    public WeightUnitPresenter(ProductWeightView view, BaseActivity activity) {
        super(view, activity);
    }

    public void saveWeightUnit(String unit) {
        // The unit is appended to the path as given, with no encoding step here.
        String url = "https://api.example/api/platform/tenant/config/PRODUCT_WEIGHT_UNIT/" + unit;
        ApiClient.getInstance()
                .patch(url)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared at the start of every save request, before any
                        // response arrives.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // onRefresh runs before parsing, so the view's refresh state ends even if
                        // the data turns out not to be an integer.
                        getView().onRefresh();
                        // 返回值不大于0时，改用服务端返回的 weightUnit
                        if (Integer.parseInt(response.getData().toString()) <= 0) {
                            Map<String, Object> extraMap;
                            // Missing extras, or extras without a weightUnit key, report false and
                            // leave the local config unchanged.
                            if ((extraMap = response.getOthers()) != null && extraMap.containsKey("weightUnit")) {
                                // valueOf turns whatever the map holds into text, so a numeric 2
                                // becomes "2" before it is compared and stored.
                                String weightUnit = String.valueOf(extraMap.get("weightUnit"));
                                // A server unit of "0" counts as no usable unit: nothing is saved
                                // and the result is false.
                                if (!weightUnit.equals("0")) {
                                    TenantConfig config = new TenantConfig();
                                    config.setKey(TenantSettingKey.PRODUCT_WEIGHT_UNIT.name());
                                    config.setVal(weightUnit);

                                    TenantConfigDao.create()
                                            .save(config);

                                    getView().onSaveResult(true);
                                } else {
                                    getView().onSaveResult(false);
                                }
                            } else {
                                getView().onSaveResult(false);
                            }
                        } else {
                            // A positive result keeps the requested unit as the locally stored
                            // value.
                            TenantConfig config = new TenantConfig();
                            config.setKey(TenantSettingKey.PRODUCT_WEIGHT_UNIT.name());
                            config.setVal(unit);

                            TenantConfigDao.create()
                                    .save(config);

                            getView().onSaveResult(true);
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // On a business-level error the whole response goes to the view; no config
                        // is written.
                        getView().onResponse(response);
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        // On a request failure only the error message reaches the view.
                        getView().onMessage(e.getMsg());
                    }
                });
    }
}
