/*
 * Adds, updates and lists product units against the tenant product-units endpoint, keeps
 * ProductUnitDao in step with each success through mergeAndSave, and reports to a ProductUnitView.
 * Add and update clear the view on start, send errors to onMessage and business errors to
 * onItemRemoved, and finish with onUnitChanged. Loading differs: its clear can be skipped with
 * silent, errors go to onTitleChanged and business errors go to onItemAdded, as in the product
 * list.
 */
package app.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import app.db2.ProductUnitDao;
import io.reactivex.disposables.Disposable;
import view.ProductUnitView;

import java.util.List;

public class ProductUnitPresenter extends ViewContainer<ProductUnitView> {

    public ProductUnitPresenter(ProductUnitView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The unit is posted as JSON, and the response data, passed through String.valueOf, becomes
     * its id before the merge. Null data would therefore give the id "null".
     */
    public void addProductUnit(ProductUnit unit) {
        ApiClient.getInstance()
                .postWithBody("https://api.example/api/tenant/product-units", JsonUtils.toJsonString(unit))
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
                        unit.setId(String.valueOf(response.getData()));
                        // The merge runs only after the id is set, so it sees the server's id
                        // rather than whatever the caller held.
                        ProductUnitDao.create().mergeAndSave(unit);
                        getView().onRefresh();
                        getView().onUnitChanged(unit);
                    }
                });
    }

    /**
     * Update merges the caller's object as sent; the response body is not read.
     */
    public void updateProductUnit(ProductUnit unit) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/product-units", JsonUtils.toJsonString(unit))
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
                        ProductUnitDao.create().mergeAndSave(unit);
                        getView().onRefresh();
                        getView().onUnitChanged(unit);
                    }
                });
    }

    /**
     * Only page 1 with pageSize 1000 is requested, so units beyond that page are not loaded.
     */
    public void loadProductUnits(boolean silent) {
        ApiClient.getInstance()
                .getWithParams("https://api.example/api/tenant/product-units", new String[]{"pageIndex", "pageSize"},
                        new String[]{"1", "1000"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // When silent is set, the view keeps its current contents while the
                        // request runs.
                        if (!silent) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<ProductUnit> units = JsonUtils.toList(response.getData(), ProductUnit.class);
                        // Each listed unit is merged into the local store before showProductUnits,
                        // so the DAO and the view hold the same list. ProductUnitDao.create() is
                        // called anew for every unit.
                        for (ProductUnit u : units) {
                            ProductUnitDao.create().mergeAndSave(u);
                        }
                        getView().onRefresh();
                        getView().showProductUnits(units);
                    }
                });
    }
}
