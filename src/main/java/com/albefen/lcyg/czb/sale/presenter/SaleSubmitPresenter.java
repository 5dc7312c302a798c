/*
 * Submits a sale as JSON in a PUT request. On success it merges the server's record with the
 * caller's, stores the custom unpack prices of flagged product lines in the local product store,
 * and shows the result with any account balance. A separate method, not tied to the request, saves
 * per-unit basket prices to the local basket type repository when asked. onStart clears the view,
 * and each outcome calls onRefresh before its own view call.
 */
package com.albefen.lcyg.czb.sale.presenter;

import app.basket.BasketTypeInDbRepository;
import app.db2.ProductDao;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.view.SaleSubmitView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class SaleSubmitPresenter extends ViewContainer<SaleSubmitView> {

    public SaleSubmitPresenter(SaleSubmitView view, BaseActivity activity) {
        super(view, activity);
    }

    public void submitSale(SaleRecord saleRecord) {
        ApiClient.getInstance()
                .put("https://api.vendor.example/api/tenant/sales", JsonUtils.toJsonString(saleRecord))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SaleRecord baseRecord = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        // The parsed server record and saleRecord are merged through BeanCopyUtils
                        // before the product lines below are read. saleRecord is the object the
                        // view later receives.
                        BeanCopyUtils.copyFields(saleRecord, baseRecord);
                        // 保存分装
                        for (SaleDetail detail : saleRecord.getProductList()) {
                            // Only lines whose unpack flag is true are saved, and a null flag
                            // counts as false.
                            if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                                String productId = detail.getProductId();
                                // A composite id keeps only the part before the first hyphen; for
                                // example, "p12-3" becomes "p12", so the price is stored on the
                                // base product id.
                                if (productId.contains("-")) {
                                    productId = productId.split("-")[0];
                                }
                                // A Product holding just the id and the line's price as its custom
                                // unpack price is passed to ProductDao.mergeAndSave.
                                Product product = new Product();
                                product.setId(productId);
                                product.setCustomUnpackPrice(detail.getProductPrice());
                                ProductDao.create().mergeAndSave(product);
                            }
                        }
                        getView().onRefresh();
                        Map<String, Object> others = response.getOthers();
                        // accountBalance is null when the extras map is null or empty; otherwise
                        // the value under "accountBalance" goes through String.valueOf.
                        String accountBalance = (others == null || others.isEmpty()) ? null : String.valueOf(others.get("accountBalance"));
                        getView().showSaleSubmitted(saleRecord, accountBalance);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }
                });
    }

    /**
     * Does nothing when updateBasketPrice is false. Otherwise, each item with a non-zero count and
     * a non-null unit price is saved as a BasketTypeInDB keyed by its basket type id. For example,
     * with counts 0, 3 and 2 where the last item has no unit price, only the second item is saved.
     */
    public void updateBasketPrices(boolean updateBasketPrice, List<BasketItem> basketItems) {
        if (updateBasketPrice) {
            for (BasketItem basketItem : basketItems) {
                // A null count reads as zero here, so such items are skipped.
                if (NullSafe.doubleOrZero(basketItem.getBasketCount()) != 0.0d) {
                    if (basketItem.getUnitBasketPrice() != null) {
                        BasketTypeInDB basketTypeInDB = new BasketTypeInDB();
                        basketTypeInDB.setId(basketItem.getBasketTypeId());
                        basketTypeInDB.setBasketUnitPrice(basketItem.getUnitBasketPrice());
                        BasketTypeInDbRepository.getInstance().save(basketTypeInDB);
                    }
                }
            }
        }
    }
}
