/*
 * Loads suppliers for a ListDataListener in three ways: by page number, by cursor, or as one
 * unpaged option list. Each supplier received is put into the shared SupplierCache singleton
 * before the view sees it. Every loader sends a Lcyg-Query-Stat header, "1" for a fresh list and
 * "0" for an appended page. All loaders follow one callback pattern: an optional onClear at start,
 * onRefresh on every outcome, then showSuppliers with the statistics or showMoreSuppliers for
 * appends. The NoDefault variants only fix withDefault to 0.
 */
package com.albefen.lcyg.czb.supplier.presenter;

import app.supplier.SupplierCache;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import io.reactivex.disposables.Disposable;
import view.ListDataListener;

import java.util.List;

public class SupplierListPresenter extends ViewContainer<ListDataListener> {

    public SupplierListPresenter(ListDataListener view, BaseActivity context) {
        super(view, context);
    }

    /**
     * Page-number loader. pageSize is fixed at 10 and sortField at accountBalance; sortType is
     * passed through unchanged. The append flag decides three things: the header value, whether
     * onClear runs and which view method gets the rows. For example, pageIndex 3 with append true
     * sends header "0", keeps the current rows and calls showMoreSuppliers.
     */
    public void loadSuppliers(int pageIndex, boolean enableFlag, String condition, String sortType, int withDefaultSupplier, boolean showSilent, boolean append) {
        ApiClient.withHeaders(RequestParams.singleParam("Lcyg-Query-Stat", append ? "0" : "1"))
                .getWithParams("https://api.example/api/tenant/suppliers",
                        new String[]{"pageSize", "pageIndex", "kw", "sortType", "sortField", "enableFlag", "withDefault"},
                        new String[]{"10", String.valueOf(pageIndex), condition, sortType, "accountBalance", String.valueOf(enableFlag), String.valueOf(withDefaultSupplier)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // Errors go to onTitleChanged, and business failures go to onItemAdded
                        // with the whole response. Every loader in this class does the same.
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Skipped for silent refreshes and page appends
                        if (!showSilent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Caching happens on appends as well as fresh lists, and it is done before
                        // onRefresh. The cache therefore already holds a page by the time the view
                        // is updated.
                        List<Supplier> suppliers = JsonUtils.objectToList(response.getData(), Supplier.class);
                        for(Supplier supplier : suppliers) {
                            SupplierCache.getInstance().put(supplier);
                        }
                        getView().onRefresh();
                        if(append){
                            getView().showMoreSuppliers(suppliers);
                        }else {
                            // Only a fresh list passes response.getStatistics(). Appended pages
                            // drop it, which matches the "0" header sent for them.
                            getView().showSuppliers(suppliers, response.getStatistics());
                        }
                    }
                });
    }

    /**
     * Shortcut that fixes withDefault to 0; every other argument goes through to loadSuppliers
     * unchanged.
     */
    public void loadSuppliersNoDefault(int pageIndex, boolean enableFlag, String condition, String sortType, boolean showSilent, boolean append) {
        loadSuppliers(pageIndex, enableFlag, condition, sortType, 0, showSilent,append);
    }

    /**
     * Cursor loader. It sends no pageIndex, sortType or sortField, only px as the position. px is
     * sent, and dereferenced, only when append is true, so it may be null for a first page. An
     * append with a null px throws NullPointerException from toString.
     */
    public void loadSuppliersByCursor(Integer px, boolean enableFlag, String condition, int withDefaultSupplier, boolean showSilent, boolean append) {
        ApiClient.withHeaders(RequestParams.singleParam("Lcyg-Query-Stat",append ? "0" : "1"))
                .getWithParams("https://api.example/api/tenant/suppliers",
                        new String[]{"pageSize", "px", "kw",  "enableFlag", "withDefault"},
                        new String[]{"10", !append ? null : px.toString(), condition, String.valueOf(enableFlag), String.valueOf(withDefaultSupplier)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Same rule as the page loader: the list is cleared only for a visible
                        // first page, never for a silent reload or an append.
                        if (!showSilent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Supplier> suppliers = JsonUtils.objectToList(response.getData(), Supplier.class);
                        for(Supplier supplier : suppliers) {
                            SupplierCache.getInstance().put(supplier);
                        }
                        getView().onRefresh();
                        if(append){
                            // Appended cursor pages add rows without statistics, just as appended
                            // numbered pages do.
                            getView().showMoreSuppliers(suppliers);
                        }else {
                            getView().showSuppliers(suppliers, response.getStatistics());
                        }
                    }
                });
    }

    /**
     * Shortcut that fixes withDefault to 0 and otherwise delegates to loadSuppliersByCursor.
     */
    public void loadSuppliersByCursorNoDefault(Integer px, boolean enableFlag, String condition, boolean showSilent, boolean append) {
        loadSuppliersByCursor(px, enableFlag, condition, 0, showSilent,append);
    }

    /**
     * Unpaged option list. It sends no pageSize, pageIndex or cursor, querySource is fixed to "2"
     * and the header is always "1". Results therefore always replace the list through
     * showSuppliers, with statistics, and never append.
     */
    public void loadSupplierOptions(boolean enableFlag, String condition, int withDefaultSupplier, boolean showSilent) {
        ApiClient.withHeaders(RequestParams.singleParam("Lcyg-Query-Stat","1"))
                .getWithParams("https://api.example/api/tenant/suppliers",
                        new String[]{"kw", "enableFlag", "withDefault", "querySource"},
                        new String[]{condition, String.valueOf(enableFlag), String.valueOf(withDefaultSupplier), "2"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // With no append mode here, only showSilent decides whether the view is
                        // cleared.
                        if (!showSilent) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Supplier> suppliers = JsonUtils.objectToList(response.getData(), Supplier.class);
                        for(Supplier supplier : suppliers) {
                            SupplierCache.getInstance().put(supplier);
                        }
                        getView().onRefresh();
                        getView().showSuppliers(suppliers, response.getStatistics());
                    }
                });
    }
}
