/*
 * Creates, updates and deletes product packages through the tenant product-packages endpoint,
 * mirrors each success into ProductPackageDao and reports to a ProductPackageView. Each request
 * method subscribes its own HttpObserver with the same shape: onStart clears the view, every
 * completion calls onRefresh first, errors go to onMessage and business errors go to
 * onItemRemoved. On success the view receives onPackageChanged with the saved package, or null
 * after a delete. showProductPackages reads only the local store, so it reflects whatever the
 * three write methods last stored.
 */
package app.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.ProductPackage;
import app.db2.ProductPackageDao;
import io.reactivex.disposables.Disposable;
import view.ProductPackageView;

public class ProductPackagePresenter extends ViewContainer<ProductPackageView> {

    public ProductPackagePresenter(ProductPackageView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The package is posted as JSON, and the id the server returns becomes its local id.
     */
    public void addProductPackage(ProductPackage productPackage) {
        ApiClient.getInstance()
                .postWithBody("https://api.example/api/tenant/product-packages", JsonUtils.toJsonString(productPackage))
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
                        // String.valueOf turns the response data into the id, so null data would
                        // store the text "null" as the id.
                        productPackage.setId(String.valueOf(response.getData()));
                        // The upsert runs before onRefresh and onPackageChanged, so the view can
                        // reload from the DAO and see the new row.
                        ProductPackageDao.create().upsert(productPackage);
                        getView().onRefresh();
                        getView().onPackageChanged(productPackage);
                    }
                });
    }

    /**
     * Only the id goes to the server. The local row is removed only after the server confirms, so
     * a failed delete leaves the cache intact.
     */
    public void deleteProductPackage(ProductPackage productPackage) {
        ApiClient.getInstance()
                .deleteWithId("https://api.example/api/tenant/product-packages", productPackage.getId())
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
                        ProductPackageDao.create().remove(productPackage);
                        getView().onRefresh();
                        // Null tells the view that the delete succeeded; no package object is
                        // passed.
                        getView().onPackageChanged(null);
                    }
                });
    }

    public void updateProductPackage(ProductPackage productPackage) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/product-packages", JsonUtils.toJsonString(productPackage))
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
                        // The caller's object is stored, not anything from the response, so local
                        // fields match what was sent rather than what the server may have changed.
                        ProductPackageDao.create().upsert(productPackage);
                        getView().onRefresh();
                        getView().onPackageChanged(productPackage);
                    }
                });
    }

    /**
     * Runs synchronously with no request: the view gets every package currently held in the local
     * DAO.
     */
    public void showProductPackages() {
        getView().showPackages(ProductPackageDao.create().findAll());
    }
}
