/*
 * Loads a single sale by id with a fixed set of related sections and prepares it for DetailView.
 * On success it parses the record and copies the document type down to each product line. It then
 * drops basket items tied to a product and replaces the basket type list with the entries from the
 * response extras that have a non-zero count, before showing the record. onStart clears the view,
 * and every outcome calls onRefresh before its own view call.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.view.DetailView;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaleDetailPresenter extends ViewContainer<DetailView> {

    public SaleDetailPresenter(DetailView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Shorthand that always requests the vip-basket section as well.
     */
    public void loadSale(String id) {
        loadSaleDetail(id, true);
    }

    /**
     * vip appends ",vip-basket" to the Lcyg-Request-Items header, so the header lists six sections
     * when vip is false and seven when it is true.
     */
    public void loadSaleDetail(String id, boolean vip) {
        ApiClient.getInstance()
                .getWithIdAndParams("https://api.vendor.example/api/tenant/sales", id,
                        RequestParams.singleParam("Lcyg-Request-Items", "product,basket,pay,sz,ship,notice-order" + (vip ? ",vip-basket" : ""))
                )
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SaleRecord saleRecord = JsonUtils.toBean(response.getData(), SaleRecord.class);

                        // After this loop every product line carries the parent record's document
                        // type. A null or empty list is skipped.
                        List<SaleDetail> saleDetails = saleRecord.getProductList();
                        if (saleDetails != null && !saleDetails.isEmpty()) {
                            for (SaleDetail saleDetail : saleDetails) {
                                saleDetail.setDocumentType(saleRecord.getDocumentType());
                            }
                        }

                        List<BasketItem> basketItemList = saleRecord.getBasketItemList();
                        if (basketItemList != null && !basketItemList.isEmpty()) {
                            // An explicit Iterator is needed so items can be removed while
                            // traversing; removing inside a for-each loop would throw
                            // ConcurrentModificationException on standard lists.
                            Iterator<BasketItem> it = basketItemList.iterator();
                            while (it.hasNext()) {
                                BasketItem item = it.next();
                                // Only items without a product id remain, so basket rows tied to a
                                // product line are dropped from the shown record.
                                if (item.getProductId() != null) {
                                    it.remove();
                                }
                            }
                        }

                        Map<String, Object> others = response.getOthers();
                        // The basket type list comes from the response extras rather than the
                        // record. When the key is absent, the record keeps whatever
                        // basketTypeInfoList it was parsed with.
                        if (others != null && others.containsKey("basketTypeInfoList")) {
                            List<BasketType> allBasketTypes = JsonUtils.toList(others.get("basketTypeInfoList"), BasketType.class);
                            // Types whose count is null or zero are dropped; for example, counts
                            // 2, 0 and null leave one entry.
                            allBasketTypes.removeIf(basket -> NullSafe.isNullOrZero(basket.getBasketCount()));
                            saleRecord.setBasketTypeInfoList(allBasketTypes);
                        }

                        getView().onRefresh();
                        getView().showSaleDetail(saleRecord);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors pass the full response to onItemRemoved.
                        getView().onItemRemoved(response);
                    }
                });
    }
}
