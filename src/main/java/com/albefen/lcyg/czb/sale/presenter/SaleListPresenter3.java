/*
 * Loads a page of sale records and flattens each one into typed MultiItem rows for a list view.
 * loadSales asks the gd endpoint for up to PAGE_SIZE records with product and notice-order data.
 * On success buildSaleItems turns the records into header, product, detail, separator and footer
 * rows. queryFlag decides three things: whether those rows are appended to the view or shown as a
 * new page with the response statistics, which value the Lcyg-Query-Stat header carries, and
 * whether ascDesc is sent at all. initFlag only decides whether the view is cleared when the
 * request starts.
 */
package com.albefen.lcyg.czb.sale.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.SaleListView;

public class SaleListPresenter3 extends ViewContainer<SaleListView> {

  /**
   * Sent as the pageSize query parameter on every request.
   */
  private static final int PAGE_SIZE = 10;

  public SaleListPresenter3(SaleListView view, BaseActivity activity) {
    super(view, activity);
  }

  // Per sale: a header row, one row per product followed by its optional peel, extra,
  // basket and remark rows and a separator, then a footer row.
  private void buildSaleItems(List<MultiItem> multiItems, List<SaleRecord> saleItems) {
    // A sale with a null or empty product list produces only its header and footer rows.
    for (SaleRecord saleItem : saleItems) {
      DocItem docItem = new DocItem();
      docItem.setId(saleItem.getId());
      docItem.setSale(saleItem);
      docItem.setState(saleItem.getState());
      docItem.setDocumentType(saleItem.getDocumentType());
      docItem.setCreatedTime(saleItem.getCreatedTime());
      docItem.setRecordedTime(saleItem.getRecordedTime());
      docItem.setDzName(saleItem.getVipName());
      docItem.setEmployeeName(saleItem.getEmployeeName());
      docItem.setDocCode(saleItem.getSaleCode());
      docItem.setDzMoney(MoneyUtils.formatMoney(saleItem.getTotalSaleMoney()));
      // The same docItem instance is the data for both this header row and the footer row added
      // after the products.
      multiItems.add(new MultiItem(MultiItem.C_DOC_TITLE, docItem));

      List<SaleDetail> productItems = saleItem.getProductList();
      if (productItems != null && !productItems.isEmpty()) {
        for (int i = 0; i < productItems.size(); i++) {
          SaleDetail productItem = productItems.get(i);
          DocItem product = new DocItem();
          product.setId(saleItem.getId());
          product.setSale(saleItem);
          product.setSaleProduct(productItem);
          product.setDzName(productItem.getProductName());
          product.setUnpackFlag(productItem.getUnpackFlag());
          // Products that are not unpacked show their count and weight. Unpacked ones show the
          // unpack count and weight with the unit name when in PACKAGE mode, or the unpack weight
          // with the weight unit when in WEIGHT mode. Any other mode leaves dzCount unset.
          if (!NullSafe.booleanOrDefault(productItem.getUnpackFlag(), false)) {
            product.setDzCount(CommonUtils.formatCountAndWeight(productItem.getProductCount(), productItem.getProductWeight()).trim());
          } else {
            SaleUnitType unitType = SaleUnitType.of(productItem.getUnpackMode());
            if (unitType == SaleUnitType.PACKAGE) {
              product.setDzCount(CommonUtils.formatCountAndWeightWithUnit(productItem.getUnpackCount(), productItem.getUnpackWeight(), productItem.getProductUnitName()).trim());
            } else if (unitType == SaleUnitType.WEIGHT) {
              product.setDzCount(MoneyUtils.formatNumber(productItem.getUnpackWeight()) + CommonUtils.getWeightUnit());
            }
          }
          // Unit prices are shown with three fixed decimals through formatFixed, and the money
          // amounts through formatMoney.
          product.setDzPrice(MoneyUtils.formatFixed(productItem.getProductPrice(), 3));
          product.setDzMoney(MoneyUtils.formatMoney(productItem.getSaleMoney()));
          product.setRealMoney(MoneyUtils.formatMoney(productItem.getRealMoney()));
          multiItems.add(new MultiItem(MultiItem.C_SALE_CONTENT, product));
          // Either peel flag adds one row. Its text starts with the gross weight, followed by
          // "皮重:" as peel count × unit peel weight = peel weight when the first flag is set, and
          // "二皮:" with the second peel weight when the second flag is set.
          if (NullSafe.booleanOrDefault(productItem.getPeelFlag(), false) || NullSafe.booleanOrDefault(productItem.getPeelFlag2(), false)) {
            String peelDesc = "毛重:" + MoneyUtils.formatGrossWeight(productItem.getProductWeight(), productItem.getPeelWeight(), productItem.getPeelWeight2());
            if (NullSafe.booleanOrDefault(productItem.getPeelFlag(), false)) {
              peelDesc += "  皮重:" + MoneyUtils.formatNumber(productItem.getPeelCount()) + "×" + MoneyUtils.formatNumber(productItem.getUnitPeelWeight()) + "=" + MoneyUtils.formatNumber(productItem.getPeelWeight());
            }
            if (NullSafe.booleanOrDefault(productItem.getPeelFlag2(), false)) {
              peelDesc += "  二皮:" + MoneyUtils.formatNumber(productItem.getPeelWeight2());
            }
            product.setDesc(peelDesc);
            // The peel row reuses the product DocItem, so setDesc also changes the object behind
            // the content row added just before it.
            multiItems.add(new MultiItem(MultiItem.C_SALE_CONTENT_PEEL, product));
          }
          if (NullSafe.booleanOrDefault(productItem.getExtraFlag(), false)) {
            // Extra and basket rows are new DocItems that carry the sale id and the sale but no
            // saleProduct, so they can be told apart from the product row.
            DocItem extraItem = new DocItem();
            extraItem.setId(saleItem.getId());
            extraItem.setSale(saleItem);
            extraItem.setDzName(CommonUtils.getExtraFeeName());
            extraItem.setDzCount(MoneyUtils.formatNumber(productItem.getExtraCount()));
            extraItem.setDzPrice(MoneyUtils.formatFixed(productItem.getExtraPrice(), 3));
            extraItem.setDzMoney(MoneyUtils.formatMoney(productItem.getExtraMoney()));
            multiItems.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, extraItem));
          }
          if (NullSafe.booleanOrDefault(productItem.getBasketFlag(), false)) {
            DocItem basketItem = new DocItem();
            basketItem.setId(saleItem.getId());
            basketItem.setSale(saleItem);
            // The basket type name is appended to the "押筐" prefix as it is, so a null name appears
            // as the text "null".
            basketItem.setDzName("押筐" + productItem.getBasketTypeName());
            basketItem.setDzCount(MoneyUtils.formatNumber(productItem.getBasketCount()));
            basketItem.setDzPrice(MoneyUtils.formatFixed(productItem.getUnitBasketPrice(), 3));
            basketItem.setDzMoney(MoneyUtils.formatMoney(productItem.getBasketMoney()));
            multiItems.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, basketItem));
          }
          // The remark is added once per sale, after the detail rows of the last product and
          // before that product's separator.
          if (i == (productItems.size() - 1) && !TextUtils.isEmpty(saleItem.getDescription())) {
            DocItem desc = new DocItem();
            desc.setId(saleItem.getId());
            desc.setSale(saleItem);
            desc.setDesc("备注: " + saleItem.getDescription());
            multiItems.add(new MultiItem(MultiItem.C_SALE_CONTENT_PEEL, desc));
          }
          // Every product, including the last one, ends with a separator row.
          multiItems.add(new MultiItem(MultiItem.C_LINE));
        }
      }
      multiItems.add(new MultiItem(MultiItem.C_DOC_BOTTOM, docItem));
    }
  }

  /**
   * sortType is always sent as "asc"; ascDesc is sent as pt only when queryFlag is true, and is
   * otherwise null. Lcyg-Query-Stat is "0" for a query and "1" otherwise.
   */
  public void loadSales(String ascDesc, String kw, boolean initFlag, boolean queryFlag) {
    ApiClient.getInstanceWithHeaders(RequestParams.toMap(
            new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
            new String[]{"product,notice-order", queryFlag ? "0" : "1"}))
            .getWithParams(
            "https://api.shop.example/api/tenant/gd",
            new String[]{"pageSize", "sortType", "kw", "pt"},
            new String[]{String.valueOf(PAGE_SIZE), "asc", kw, queryFlag ? ascDesc : null})
            .subscribe(new HttpObserver(presenter) {
              @Override
              protected void onStart(Disposable d) {
                // The view is not cleared for the initial load or for a query.
                if (!initFlag && !queryFlag) {
                  getView().onClear();
                }
              }

              @Override
              protected void handleSuccess(ApiResponse response) {
                List<MultiItem> itemList = new ArrayList<>();
                List<SaleRecord> saleItemList = JsonUtils.toList(response.getData(), SaleRecord.class);
                buildSaleItems(itemList, saleItemList);
                StockSummary statistics = response.getStatistics();
                getView().onRefresh();
                // A query appends its rows without statistics, and a normal load passes the
                // statistics along with the page.
                if (queryFlag) {
                  getView().appendSales(itemList, saleItemList);
                } else {
                  getView().showSalesPage(itemList, saleItemList, statistics);
                }
              }

              @Override
              protected void handleError(ApiError error) {
                getView().onRefresh();
                // Here the error message goes to onTitleChanged and the business-error response to
                // onItemAdded, unlike the other sale presenters.
                getView().onTitleChanged(error.getMsg());
              }

              @Override
              protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
              }
            });
  }
}
