/*
 * Sends the four single-supplier requests to the server and passes each response to the
 * SupplierAddView: create (POST with the supplier as JSON), update (PATCH with the supplier as
 * JSON), delete (by id) and load (by id). Each request subscribes its own anonymous HttpObserver,
 * and all four observers follow one pattern. onStart clears the view, both error callbacks call
 * onRefresh before reporting, and success updates SupplierCache where needed before notifying the
 * view. The class declares no fields and keeps no state between calls.
 */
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
 * until the response arrives and reports errors through onMessage or onItemRemoved.
 */
public class SupplierPresenter extends ViewContainer<SupplierAddView> {

    /**
     * Hands both arguments to ViewContainer; the callbacks below reach the view only through
     * getView().
     */
    public SupplierPresenter(SupplierAddView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Success changes the caller's supplier in place, so the object passed here ends up holding
     * the server's id and px, and that same instance is stored in the cache.
     */
    public void create(Supplier supplier) {
        ApiClient.getInstance().postWithBody(
                "https://server.example/api/tenant/suppliers", JsonUtils.toJsonString(supplier)
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                // onStart runs when the subscription begins, before any response, so the view is
                // cleared as soon as the request goes out.
                getView().onClear();
            }

            @Override
            protected void handleError(ApiError error) {
                // Every outcome in these observers calls onRefresh exactly once, whether the
                // request succeeds, fails or returns a business error.
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse other) {
                getView().onRefresh();
                getView().onItemRemoved(other);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Only id and px are taken from the response body; all other fields of the saved
                // supplier are the ones the caller sent.
                Supplier data = JsonUtils.objectToBean(response.getData(), Supplier.class);
                supplier.setId(data.getId());
                supplier.setPx(data.getPx());
                // The supplier is saved only after its id is set, so the cache entry carries the
                // server-assigned id.
                SupplierCache.getInstance().save(supplier);
                getView().onSaved(supplier, ChangeType.CREATE);
                getView().onRefresh();
            }
        });
    }

    /**
     * Only supplier.getId() is sent, so the id must already be set; the whole object is then used
     * to remove the cache entry.
     */
    public void delete(Supplier supplier) {
        ApiClient.getInstance().deleteWithId(
                "https://server.example/api/tenant/suppliers", supplier.getId()
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                getView().onClear();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse other) {
                getView().onRefresh();
                getView().onItemRemoved(other);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The cache changes only on success, so a failed or rejected delete leaves the
                // cached supplier in place.
                SupplierCache.getInstance().remove(supplier);
                getView().onRefresh();
                // Here onRefresh comes before onSaved; create and update call them in the opposite
                // order.
                getView().onSaved(supplier, ChangeType.DELETE);
            }
        });
    }

    /**
     * The whole supplier is sent as JSON, but the response body is never read and SupplierCache is
     * left unchanged on success.
     */
    public void update(Supplier supplier) {
        ApiClient.getInstance().patchWithBody(
                "https://server.example/api/tenant/suppliers", JsonUtils.toJsonString(supplier)
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                getView().onClear();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse other) {
                getView().onRefresh();
                getView().onItemRemoved(other);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onSaved(supplier, ChangeType.UPDATE);
                getView().onRefresh();
            }
        });
    }

    /**
     * Fetches one supplier by id and passes the parsed object to onSelected; the cache is neither
     * read nor written.
     */
    public void load(String id) {
        ApiClient.getInstance().getWithId("https://server.example/api/tenant/suppliers", id)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse other) {
                        getView().onRefresh();
                        getView().onItemRemoved(other);
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data becomes a new Supplier object, separate from any
                        // instance held in SupplierCache.
                        Supplier supplier = JsonUtils.objectToBean(response.getData(), Supplier.class);
                        getView().onRefresh();
                        getView().onSelected(supplier);
                    }
                });
    }
}
