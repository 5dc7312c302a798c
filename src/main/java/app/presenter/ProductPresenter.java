/*
 * Handles single-product operations against the tenant products endpoints: create, update, delete,
 * fetch, cost-price change and image upload, each reporting to a ProductView. All six methods
 * subscribe their own HttpObserver. In each, onStart clears the view, errors go to onMessage,
 * business errors go to onItemRemoved, and onRefresh runs on every completion path. Only create,
 * delete and fetch touch ProductDao; update, cost-price and upload leave the local store as it
 * was. createProduct is the one place that resolves the package, unit and type relations from
 * their own DAOs before storing.
 */
package app.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import app.db2.ProductDao;
import app.db2.ProductPackageDao;
import app.db2.ProductTypeDao;
import app.db2.ProductUnitDao;
import io.reactivex.disposables.Disposable;
import view.ProductView;

import java.io.File;

public class ProductPresenter extends ViewContainer<ProductView> {

    public ProductPresenter(ProductView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The server delete must succeed before the product leaves the local store, so a failed call
     * keeps it cached.
     */
    public void deleteProduct(Product product) {
        ApiClient.getInstance()
                .deleteWithId("https://api.example/api/tenant/products", product.getId())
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
                        ProductDao.create().remove(product);
                        getView().onRefresh();
                        getView().onDeleted();
                    }
                });
    }

    /**
     * The request body is the caller's product serialized to JSON. On success that same instance
     * is completed from the response and saved, so the caller's reference ends up holding the
     * server id.
     */
    public void createProduct(Product product) {
        ApiClient.getInstance()
                .postWithBody("https://api.example/api/tenant/products", JsonUtils.toJsonString(product))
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
                        // Only id, px and imageUrl are copied from the server's copy; every other
                        // field stays as the caller set it.
                        Product savedProduct = JsonUtils.toBean(response.getData(), Product.class);
                        product.setId(savedProduct.getId());
                        product.setPx(savedProduct.getPx());
                        product.setImageUrl(savedProduct.getImageUrl());
                        // Package and unit are optional and are resolved only when their id is
                        // set. The type lookup below has no null check and always runs.
                        if (product.getProductPackageId() != null) {
                            // The to-one targets are set before the upsert, so the stored product
                            // carries links to rows already in the local DAOs.
                            product.productPackageToOne.setTarget(ProductPackageDao.create()
                                    .findById(product.getProductPackageId()));
                        }
                        if (product.getProductUnitId() != null) {
                            product.productUnitToOne.setTarget(ProductUnitDao.create()
                                    .findById(product.getProductUnitId()));
                        }
                        product.productTypeToOne.setTarget(ProductTypeDao.create()
                                .findById(product.getProductTypeId()));
                        // This path calls onSaved before onRefresh, the reverse of most other
                        // success handlers here.
                        ProductDao.create().upsertKeepingInnerId(product);
                        getView().onSaved();
                        getView().onRefresh();
                    }
                });
    }

    /**
     * Only the server is updated; the local ProductDao row is not rewritten here. Readers of the
     * cache see the old values until fetchProduct or a list reload stores new ones.
     */
    public void updateProduct(Product product) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/products", JsonUtils.toJsonString(product))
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
                        getView().onSaved();
                        getView().onRefresh();
                    }
                });
    }

    /**
     * Both values go as string parameters id and costPrice, not as a JSON body. The same costPrice
     * string is passed to onCostPriceUpdated on success, and nothing local changes.
     */
    public void updateCostPrice(String productId, String costPrice) {
        ApiClient.getInstance()
                .patchWithParams("https://api.example/api/tenant/products/cost-price",
                        new String[]{"id", "costPrice"},
                        new String[]{productId, costPrice})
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
                        getView().onCostPriceUpdated(costPrice);
                        getView().onRefresh();
                    }
                });
    }

    /**
     * The file is wrapped by ApiClient.buildFilePart and sent to the upload endpoint with
     * module=product in the query.
     */
    public void uploadProductImage(File file, Product product) {
        ApiClient.getInstance()
                .uploadFile("https://api.example/api/tenant/upload?module=product", ApiClient.buildFilePart(file))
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
                        // The returned data becomes the imageUrl on the caller's instance only. It
                        // is neither saved to ProductDao nor sent to the products endpoint here,
                        // so it reaches the server only through a later createProduct or
                        // updateProduct with this product.
                        product.setImageUrl(String.valueOf(response.getData()));
                        getView().onRefresh();
                        getView().onImageUploaded(product);
                    }
                });
    }

    public void fetchProduct(String productId) {
        ApiClient.getInstance()
                .getWithId("https://api.example/api/tenant/products", productId)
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
                        // The fetched product is a fresh bean built from the response, and
                        // upsertKeepingInnerId stores it before onFetched hands it to the view.
                        Product product = JsonUtils.toBean(response.getData(), Product.class);
                        ProductDao.create().upsertKeepingInnerId(product);
                        getView().onRefresh();
                        getView().onFetched(product);
                    }
                });
    }
}
