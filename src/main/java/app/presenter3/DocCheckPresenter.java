/*
 * Sends a check request for one document and reports only the outcome to a ProgressView; the
 * returned data is not read. The start hook calls onClear, and every outcome calls onRefresh once
 * before onSuccess, onMessage or onItemRemoved.
 */
package app.presenter3;

import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;

import java.text.MessageFormat;

import io.reactivex.disposables.Disposable;

import app.view.ProgressView;

public class DocCheckPresenter extends ViewContainer<ProgressView> {

    public DocCheckPresenter(ProgressView listener, BaseActivity activity) {
        super(listener, activity);
    }

    public void checkDoc(String docType, String docId, OrderStatus status) {
        String url = "https://server.example/api/tenant/docs/{0}/{1}/check/{2}";
        // MessageFormat fills the three placeholders in order. For example, docType "sale", docId
        // "42" and a status code of 3 give .../docs/sale/42/check/3.
        url = MessageFormat.format(url, docType, docId, Integer.valueOf(status.code()));
        ApiClient.getInstance().get(url).subscribe(new HttpObserver(presenter) {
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
                getView().onRefresh();
                getView().onSuccess();
            }
        });
    }
}
