/*
 * Saves and loads tenant setting values by name against two server endpoints, and mirrors
 * successful saves into the local TenantConfigDao store. saveConfigs and savePhConfigs take
 * parallel names/values arrays and send them as a PATCH. Only after the server accepts them is
 * each pair written locally and showStatus(key, true) reported; any failure reports
 * showStatus(key, false) and writes nothing locally. loadConfigs asks the server for a batch of
 * names and hands the returned map to showSettings without touching the local store.
 */
package app.tenant;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import io.reactivex.disposables.Disposable;
import tenantview.TenantSettingView;
import app.dao.TenantConfigDao;

import java.util.Map;

/**
 * 参数设置
 *
 */
public class TenantConfigPresenter extends ViewContainer<TenantSettingView> {

    public TenantConfigPresenter(TenantSettingView iView, BaseActivity activity) {
        super(iView, activity);
    }

    /**
     * 保存租户设置
     *
     * @param names  设置项名称
     * @param values 设置项值
     * @param key    {@link TenantSettingKey}
     */
    public void saveConfigs(String[] names, String[] values, TenantSettingKey key) {
        // names and values are parallel, so values[i] belongs to names[i]. values must be at least
        // as long as names, or the success loop throws ArrayIndexOutOfBoundsException after the
        // server has already accepted the change. The key argument is not sent; it only tells the
        // view which setting group the status belongs to.
        ApiClient.getInstance().patchWithFilteredParams("https://server.example/api/platform/tenant/config", names, values, false).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().showStatus(key, false);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().showStatus(key, false);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // 保存修改记录
                for (int i = 0, j = names.length; i < j; i++) {
                    // An existing local row for the name is reused and only its value changed; a
                    // missing one is created with the name as its key. For example, names
                    // {"a","b"} with values {"1","2"} write a=1 and b=2.
                    TenantConfig config = TenantConfigDao.create().findByKey(names[i]);
                    if (config == null) {
                        config = new TenantConfig();
                        config.setKey(names[i]);
                    }
                    config.setVal(values[i]);
                    TenantConfigDao.create().save(config);
                }
                getView().onRefresh();
                // onError2 carries the success text here, followed by the positive status for key.
                getView().onError2("设置成功");
                getView().showStatus(key, true);
            }
        });
    }

    /**
     * 保存租户设置
     *
     * @param names  设置项名称
     * @param values 设置项值
     * @param key    {@link TenantSettingKey}
     */
    public void savePhConfigs(String[] names, String[] values, TenantSettingKey key) {
        // Same flow as saveConfigs but against the ph config endpoint and through patchWithParams.
        // The accepted values still go to the same local TenantConfigDao store.
        ApiClient.getInstance().patchWithParams("https://server.example/api/tenant/ph/config", names, values).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().showStatus(key, false);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().showStatus(key, false);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // 保存修改记录
                for (int i = 0, j = names.length; i < j; i++) {
                    TenantConfig config = TenantConfigDao.create().findByKey(names[i]);
                    if (config == null) {
                        config = new TenantConfig();
                        config.setKey(names[i]);
                    }
                    config.setVal(values[i]);
                    TenantConfigDao.create().save(config);
                }
                getView().onRefresh();
                getView().onError2("设置成功");
                getView().showStatus(key, true);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }
        });
    }

    /**
     * 加载设置项
     *
     * @param names 设置项名称
     */
    public void loadConfigs(String... names) {
        // A null or empty argument returns before any request, so the view gets no callback at
        // all, not even onClear.
        if (names == null || names.length == 0) return;
        // The body is an array of single-field objects; for example, loadConfigs("x", "y") sends
        // [{"name":"x"},{"name":"y"}].
        JSONArray jsonArray = new JSONArray();
        for (String name : names) {
            JSONObject object = new JSONObject();
            object.put("name", name);
            jsonArray.add(object);
        }
        // 请求配置项
        ApiClient.getInstance().postWithBody("https://server.example/api/platform/tenant/config/batchget", JsonUtils.toJsonString(jsonArray)).subscribe(new HttpObserver(presenter) {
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
                // The response data is read as one JSON object and turned into a String map for
                // showSettings; nothing is written to the local store on load.
                Map<String, String> map = JsonUtils.toStringMap(JsonUtils.toJSONObject(response.getData()));
                getView().onRefresh();
                getView().showSettings(map);
            }
        });
    }
}
