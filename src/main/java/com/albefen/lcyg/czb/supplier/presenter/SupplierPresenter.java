package com.albefen.lcyg.czb.supplier.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import app.supplier.SupplierCache;
import view.SupplierAddView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for creating, updating, deleting and loading one supplier. Each call shows loading
 * until the response arrives and reports errors through showRequestError or showRequestFailure.
 */
public class SupplierPresenter extends ViewContainer<SupplierAddView> {

    public SupplierPresenter(SupplierAddView container, BaseActivity presenter) {
        super(container, presenter);
    }

    /**
     * On success, only the server-assigned id and px are copied onto the passed-in supplier. The
     * view then receives the caller's object, not the parsed one.
     */
    public void create(Supplier supplier) {
        ApiClient.getInstance().postWithBody(
                "https://server.example/api/tenant/suppliers", JsonUtils.toJsonString(supplier)
        ).subscribe(new HttpObserver(activity) {
            @Override
            protected void onStart(Disposable disposable) {
                getView().showLoading();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().hideLoading();
                getView().showRequestError(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse other) {
                getView().hideLoading();
                getView().showRequestFailure(other);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                Supplier data = JsonUtils.toBean(response.getData(), Supplier.class);
                supplier.setId(data.getId());
                supplier.setPx(data.getPx());
                // SupplierCache is updated before the view is told of the change.
                SupplierCache.getInstance().save(supplier);
                getView().onSupplierChanged(supplier, ChangeType.CREATE);
                getView().hideLoading();
            }
        });
    }

    public void delete(Supplier supplier) {
        ApiClient.getInstance().deleteWithId(
                "https://server.example/api/tenant/suppliers", supplier.getId()
        ).subscribe(new HttpObserver(activity) {
            @Override
            protected void onStart(Disposable disposable) {
                getView().showLoading();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().hideLoading();
                getView().showRequestError(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse other) {
                getView().hideLoading();
                getView().showRequestFailure(other);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The cache entry is removed only on success. An error or failure leaves
                // SupplierCache unchanged.
                SupplierCache.getInstance().remove(supplier);
                getView().hideLoading();
                getView().onSupplierChanged(supplier, ChangeType.DELETE);
            }
        });
    }

    /**
     * Update leaves SupplierCache untouched and ignores the response data. The view gets the
     * caller's supplier exactly as it was sent.
     */
    public void update(Supplier supplier) {
        ApiClient.getInstance().patchWithBody(
                "https://server.example/api/tenant/suppliers", JsonUtils.toJsonString(supplier)
        ).subscribe(new HttpObserver(activity) {
            @Override
            protected void onStart(Disposable disposable) {
                getView().showLoading();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().hideLoading();
                getView().showRequestError(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse other) {
                getView().hideLoading();
                getView().showRequestFailure(other);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onSupplierChanged(supplier, ChangeType.UPDATE);
                getView().hideLoading();
            }
        });
    }

    /**
     * Load bypasses SupplierCache and passes the parsed supplier straight to the view.
     */
    public void load(String id) {
        ApiClient.getInstance().getWithId("https://server.example/api/tenant/suppliers", id)
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().showLoading();
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().hideLoading();
                        getView().showRequestError(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse other) {
                        getView().hideLoading();
                        getView().showRequestFailure(other);
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        Supplier supplier = JsonUtils.toBean(response.getData(), Supplier.class);
                        getView().hideLoading();
                        getView().showSupplier(supplier);
                    }
                });
    }
}
