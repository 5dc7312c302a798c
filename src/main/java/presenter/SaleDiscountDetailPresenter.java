/*
 * Fetches a single sale by its id, asks for its product lines as well, and converts the response
 * data into a SaleRecord for the view. Loading is shown when the request starts. Each of the three
 * outcomes hides it before passing on the record or a message, so the indicator is never left
 * showing after a reply.
 */
package presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.view.SaleDiscountDetailView;

import io.reactivex.disposables.Disposable;

/**
 * Loads one sale document with its product lines for the discount detail screen.
 */
public class SaleDiscountDetailPresenter extends ViewContainer<SaleDiscountDetailView> {

    public SaleDiscountDetailPresenter(SaleDiscountDetailView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * getWithIdAndParams adds the id to the sales URL. The single Lcyg-Request-Items parameter,
     * with the value product, asks for the product lines along with the document.
     */
    public void requestDetail(String id) {
        ApiClient.getInstance()
                .getWithIdAndParams("https://app.example/api/tenant/sales", id,
                        RequestParams.singleParam("Lcyg-Request-Items", "product"))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().showLoading();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().hideLoading();
                        getView().showDetail(JsonUtils.toBean(response.getData(), SaleRecord.class));
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().hideLoading();
                        getView().onMessage(e.getMsg());
                    }

                    // A business error shows the message text from the server's response, and a
                    // transport error shows the ApiError's message. Both go to onMessage.
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().hideLoading();
                        getView().onMessage(response.getMessage());
                    }
                });
    }
}
