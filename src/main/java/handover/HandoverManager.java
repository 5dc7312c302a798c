package handover;

import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.SyncTimer;
import com.albefen.lcyg.czb.shift.bean.Shift;

import io.reactivex.disposables.Disposable;

import callback.ErrorHandler;

/**
 * 交接班。A shift runs from handoverStartTime (saved at login) to handoverEndTime (moved to the
 * server time of every answer by HttpObserver); it is sent to POST /api/tenant/shifts when the
 * user exits, when a shift is handed over, or on the next launch if the app was killed.
 */
public class HandoverManager extends ViewContainer<ErrorHandler> {

    private String ip;

    public HandoverManager(ErrorHandler view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Sends the shift a previous run left open, without progress or messages, and clears its
     * times once the server has it.
     */
    public void checkHandover() {
        JSONObject shift = currentShift();
        if (shift == null) {
            return;
        }
        post(shift, new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void handleSuccess(ApiResponse apiResponse) {
                ConfigPrefs.remove("handoverStartTime");
                ConfigPrefs.remove("handoverEndTime");
            }

            @Override
            protected void handleError(ApiError e) {
            }

            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
            }
        });
    }

    /**
     * Starts the session of the employee who just logged in on this device: the periodic sync
     * runs until stopTasks.
     */
    public void startHandover(String ip) {
        this.ip = ip;
        SyncTimer.start();
    }

    /**
     * Stops the periodic work of the session before an exit.
     */
    public void stopTasks() {
        SyncTimer.stop();
    }

    /**
     * Ends the session: the open shift is sent, then the view closes the screens. The screens
     * close even when the shift could not be sent; it is sent again on the next launch.
     */
    public void logout(String ip) {
        this.ip = ip;
        JSONObject shift = currentShift();
        if (shift == null) {
            getView().onForceLogout();
            return;
        }
        post(shift, new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse apiResponse) {
                ConfigPrefs.remove("handoverStartTime");
                ConfigPrefs.remove("handoverEndTime");
                getView().onRefresh();
                getView().onForceLogout();
            }

            @Override
            protected void handleError(ApiError e) {
                getView().onRefresh();
                getView().onForceLogout();
            }

            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
                getView().onRefresh();
                getView().onForceLogout();
            }
        });
    }

    /**
     * Sends a shift the user handed over.
     */
    public void submitHandover(Shift shift) {
        post(JSON.parseObject(JSON.toJSONString(shift)), new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse apiResponse) {
                ConfigPrefs.remove("handoverStartTime");
                ConfigPrefs.remove("handoverEndTime");
                getView().onRefresh();
                getView().onHandoverSubmitted();
            }

            @Override
            protected void handleError(ApiError e) {
                getView().onRefresh();
                getView().onMessage(e.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
                getView().onRefresh();
                getView().onItemRemoved(apiResponse);
            }
        });
    }

    /**
     * The open shift of this device, or null when no shift was started.
     */
    private JSONObject currentShift() {
        String startTime = ConfigPrefs.getString3("handoverStartTime");
        if (TextUtils.isEmpty(startTime)) {
            return null;
        }
        JSONObject shift = new JSONObject();
        shift.put("onDutyTime", startTime);
        shift.put("offDutyTime", ConfigPrefs.getString3("handoverEndTime"));
        shift.put("employeeId", ConfigPrefs.getString3("employeeID"));
        shift.put("ip", ip);
        return shift;
    }

    private void post(JSONObject shift, HttpObserver observer) {
        JSONArray shifts = new JSONArray();
        shifts.add(shift);
        ApiClient.getInstance().postWithBody("https://server.example/api/tenant/shifts", shifts.toJSONString())
                .subscribe(observer);
    }
}
