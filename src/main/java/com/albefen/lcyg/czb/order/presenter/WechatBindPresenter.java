/*
 * Fetches the WeChat binding records for one referenced item. The bind type supplies the URL
 * prefix and so decides which endpoint family is queried. Results are parsed into OrderRecord
 * items and shown with the response statistics, and errors use the same onItemAdded and
 * onTitleChanged callbacks as the list presenters.
 */
package com.albefen.lcyg.czb.order.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.fragment.WechatBindDialogFragment;
import io.reactivex.disposables.Disposable;
import orderview.WechatBindView;

import java.util.List;

/**
 * 微信绑定用户Presenter
 */
public class WechatBindPresenter extends ViewContainer<WechatBindView> {

    public WechatBindPresenter(WechatBindView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 请求用户的微信对接信息
     */
    public void bindWechat(WechatBindDialogFragment.WechatBindType bindType,
                           String refId,
                           boolean isRefresh) {
        // A null bind type ends the call silently: no request is made and the view gets no
        // callback, not even onRefresh.
        if (bindType == null) {
            return;
        }
        // getWithId adds refId to the bind type's prefix plus "/binding-wechat/".
        String url = bindType.getUrlHeader() + "/binding-wechat/";
        ApiClient.getInstance().getWithId(url, refId)
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        // A refresh keeps the current items visible; any other call clears the
                        // view first.
                        if (!isRefresh) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<OrderRecord> orderRecords = JsonUtils.toList(response.getData(), OrderRecord.class);
                        getView().onRefresh();
                        // onRefresh comes first, then the parsed records and the response
                        // statistics replace what is shown.
                        getView().showPagedItems(orderRecords, response.getStatistics());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }
                });
    }

}
