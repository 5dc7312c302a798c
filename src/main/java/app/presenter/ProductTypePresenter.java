/*
 * Manages product types. Add, update and delete go through the tenant product-types endpoint and
 * are mirrored into ProductTypeDao, while loading reads a single large page from the server and
 * passes it straight to a ProductTypeView. Every request builds its own HttpObserver that clears
 * the view on start, calls onRefresh on each completion, sends errors to onMessage and sends
 * business errors to onItemRemoved. Write successes end in onTypeChanged with the affected type,
 * or null after a delete.
 */
package app.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.ProductType;
import app.db2.ProductTypeDao;
import io.reactivex.disposables.Disposable;
import view.ProductTypeView;

import java.util.List;

public class ProductTypePresenter extends ViewContainer<ProductTypeView> {

    public ProductTypePresenter(ProductTypeView view, BaseActivity activity) {
        super(view, activity);
    }

    public void addProductType(ProductType type) {
        ApiClient.getInstance()
                .postWithBody("https://api.example/api/tenant/product-types", JsonUtils.toJsonString(type))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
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
                        // The type stored and reported is the bean parsed from the response, not
                        // the argument, so whatever the server returns, including fields the
                        // caller left unset, reaches the DAO and the view.
                        ProductType addedType = JsonUtils.toBean(response.getData(), ProductType.class);
                        ProductTypeDao.create().upsert(addedType);
                        getView().onRefresh();
                        getView().onTypeChanged(addedType);
                    }
                });
    }

    /**
     * The local row is removed only after the server confirms, and the removal is then reported
     * with a null type.
     */
    public void deleteProductType(ProductType type) {
        ApiClient.getInstance()
                .deleteWithId("https://api.example/api/tenant/product-types", type.getId())
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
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
                        ProductTypeDao.create().remove(type);
                        getView().onRefresh();
                        getView().onTypeChanged(null);
                    }
                });
    }

    public void updateProductType(ProductType type) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/product-types", JsonUtils.toJsonString(type))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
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
                        // Here the caller's object is stored as sent, unlike addProductType, which
                        // stores the server's copy.
                        ProductTypeDao.create().upsert(type);
                        getView().onRefresh();
                        getView().onTypeChanged(type);
                    }
                });
    }

    /**
     * Always lists through the plain product-types URL, never the wm one.
     */
    public void loadProductTypes(boolean silent) {
        loadProductTypesByChannel(false, silent);
    }

    /**
     * The wm flag picks the URL: false gives product-types and true gives product-types/wm. Both
     * request pageIndex 1 with pageSize 1000, so only that first page of types is ever loaded.
     */
    public void loadProductTypesByChannel(boolean wm, boolean silent) {
        String url = "https://api.example/api/tenant/product-types" + (wm ? "/wm" : "");
        ApiClient.getInstance()
                .getWithParams(url, new String[]{"pageIndex", "pageSize"}, new String[]{"1", "1000"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // When silent is set, onClear is skipped and the view keeps its current
                        // state while the request runs.
                        if (!silent) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Listed types go to the view without being written to ProductTypeDao; in
                        // this class, only the add and update methods store types locally.
                        List<ProductType> types = JsonUtils.toList(response.getData(), ProductType.class);
                        getView().onRefresh();
                        getView().showProductTypes(types);
                    }
                });
    }
}
