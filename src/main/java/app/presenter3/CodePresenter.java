/*
 * Requests a newly generated code from the backend and hands it to a dialog view. There are three
 * variants: one keyed by an ObjectType and sent as the codeType query parameter, and two fixed
 * endpoints whose results are tagged SALE_GD and SALE_PH. Each method builds an HttpObserver whose
 * onStart clears the view. Every outcome handler calls onRefresh first, then either shows the code
 * as text or reports the business error or the error message. Only generateCode also resets the
 * code input after a failure.
 */
package app.presenter3;

import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import app.view.BaseDialogListener;
import io.reactivex.disposables.Disposable;

public class CodePresenter<V extends BaseDialogListener> extends ViewContainer<BaseDialogListener> {

    private V view;
    /**
     * Public so callers can reach the activity; it is the same instance given to the ViewContainer
     * constructor.
     */
    public BaseActivity activity;

    public CodePresenter(V view, BaseActivity activity) {
        super(view, activity);
        this.view = view;
        this.activity = activity;

    }

    /**
     * The enum constant's name is the value sent as codeType, so renaming an ObjectType constant
     * changes the request. On success the same type goes back with the code, so the view can tell
     * which kind it received.
     */
    public void generateCode(final ObjectType type) {
        final HttpObserver httpObserver = new HttpObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // String.valueOf turns the response data into text whatever its type; null data
                // becomes the text "null".
                getView().showCode(String.valueOf(response.getData()), type);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
                // Clearing the input after either kind of failure lets the user enter a fresh
                // code; the two fixed-endpoint variants below leave the input as it is.
                getView().resetCodeInput();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
                getView().resetCodeInput();
            }
        };

        ApiClient.getInstance().getWithParams("https://backend.example/api/tenant/codes/gencode",
                new String[]{"codeType"}, new String[]{type.name()}).subscribe(httpObserver);
    }

    /**
     * Same flow as generateCode, but the request has no parameters and a successful result is
     * always tagged SALE_GD.
     */
    public void generateGdCode() {
        final HttpObserver httpObserver = new HttpObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                getView().showCode(String.valueOf(response.getData()), ObjectType.SALE_GD);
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
        };

        ApiClient.getInstance().get("https://backend.example/api/tenant/gd/gencode").subscribe(httpObserver);
    }

    /**
     * Same flow as generateGdCode, against the ph endpoint, with the result tagged SALE_PH.
     */
    public void generatePhCode() {
        final HttpObserver httpObserver = new HttpObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                getView().showCode(String.valueOf(response.getData()), ObjectType.SALE_PH);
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
        };

        ApiClient.getInstance().get("https://backend.example/api/tenant/ph/gencode").subscribe(httpObserver);
    }

    /**
     * Returns the field typed as V, so the handlers above can call dialog-specific methods such as
     * showCode without a cast.
     */
    @Override
    public V getView() {
        return view;
    }
}
