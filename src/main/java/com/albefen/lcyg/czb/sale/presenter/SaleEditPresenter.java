/*
 * Submits a sale to the server and keeps local records of unit prices and of saved sz and basket
 * entries. submitSale may back-date the sale from a configured insert date and posts it. On
 * success it stores unpack prices per product and unit prices per basket type, then reports the
 * account balance. loadSzAndBasketItems reads the saved sz rows for a member and all saved basket
 * rows, totals them and joins each basket with the unit price kept for its type.
 * saveSzAndBasketItems replaces those saved rows from edited lists. The unit prices written by
 * submitSale and saveSzAndBasketItems are the ones loadSzAndBasketItems reads back, and both local
 * methods return directly instead of going through an HttpObserver.
 */
package com.albefen.lcyg.czb.sale.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleBasketItemInDB;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.bean.SaleSzItemInDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.basket.BasketTypeInDbRepository;
import app.basket.BasketTypeRepository;
import io.reactivex.disposables.Disposable;
import app.db2.ProductDao;
import com.albefen.lcyg.czb.sale.db.SaleBasketItemRepository;
import com.albefen.lcyg.czb.sale.db.SaleSzItemRepository;
import com.albefen.lcyg.czb.sale.view.SaleEditView;
import app.sz.SzTypeCodeManager;
import app.vip.VipManager;

public class SaleEditPresenter extends ViewContainer<SaleEditView> {

  public SaleEditPresenter(SaleEditView view, BaseActivity activity) {
    super(view, activity);
  }

  public void submitSale(SaleRecord sale, String primeFlag) {
    String insertDate = ConfigPrefs.getString3("insertDate");
    // A configured insert date back-dates the sale
    if (!TextUtils.isEmpty(insertDate) && TextUtils.isEmpty(primeFlag)) {
      // The date is parsed in the day-only format, so the created time carries no time of day
      // taken from the setting.
      sale.setCreatedTime(DateUtils.parseDate(insertDate, DateUtils.DateFormatType.ONLY_DAY));
      sale.setBd(1);
    }
    Map<String, String> headers = new HashMap<>();
    // primeFlag is sent as the Lcyg-Validate-Prime-Price header, with "1" as the fallback passed
    // to StringUtils.valueOrDefault.
    headers.put("Lcyg-Validate-Prime-Price", StringUtils.valueOrDefault(primeFlag, "1"));
    ApiClient.getInstanceWithHeaders(headers)
            .postWithBody("https://api.shop.example/api/tenant/sales", JsonUtils.toJsonString(sale))
            .subscribe(new HttpObserver(presenter) {
              @Override
              protected void onStart(Disposable d) {
                getView().onClear();
              }

              @Override
              protected void handleSuccess(ApiResponse response) {
                SaleRecord orderItem = JsonUtils.toBean(response.getData(), SaleRecord.class);
                // The server's record is combined with sale through copyFields, and the price
                // loops and the view callback below read from sale, not from orderItem.
                BeanCopyUtils.copyFields(sale, orderItem);
                // Remember the prices used for unpacked products locally
                for (SaleDetail saleProduct : sale.getProductList()) {
                  if (NullSafe.booleanOrDefault(saleProduct.getUnpackFlag(), false)) {
                    // An id that contains a hyphen is cut at its first hyphen, so "P12-3" becomes
                    // "P12" and the price is stored against the part before it.
                    String productId = saleProduct.getProductId().contains("-") ? saleProduct.getProductId().split("-")[0] : saleProduct.getProductId();
                    Product product = new Product();
                    product.setId(productId);
                    product.setCustomUnpackPrice(saleProduct.getProductPrice());
                    ProductDao.create().mergeAndSave(product);
                  }
                }
                if (sale.getBasketItemList() != null && !sale.getBasketItemList().isEmpty()) {
                  for (BasketItem basketItem : sale.getBasketItemList()) {
                    BasketTypeInDB basketType = new BasketTypeInDB();
                    basketType.setId(basketItem.getBasketTypeId());
                    basketType.setBasketUnitPrice(basketItem.getUnitBasketPrice());
                    // Each basket type's stored unit price is overwritten with the price used in
                    // this sale; if a type appears more than once, the last entry wins.
                    BasketTypeInDbRepository.getInstance().save(basketType);
                  }
                }
                getView().onRefresh();
                Map<String, Object> others = response.getOthers();
                // A null or empty others map gives null. A non-empty map without the
                // accountBalance key gives the text "null", because String.valueOf is applied to
                // the missing value.
                getView().onSaleSubmitted(sale, !(others == null || others.isEmpty()) ?
                        String.valueOf(others.get("accountBalance")) : null);
              }

              @Override
              protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
              }

              @Override
              protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
              }
            });
  }

  /**
   * Each list stays empty and its sum stays 0 when its flag is false. Sz rows are filtered by
   * vipId, but basket rows are read with findAll for every member.
   */
  public void loadSzAndBasketItems(String vipId, boolean szFlag, boolean basketFlag) {
    double szMoneySum = 0;
    List<SaleSzItem> szItemList = new ArrayList<>();
    if (szFlag) {
      List<SaleSzItemInDB> szItems = SaleSzItemRepository.getInstance().findByVipId(vipId);
      for (SaleSzItemInDB szItem : szItems) {
        SaleSzItem item = new SaleSzItem();
        item.setSzTypeId(szItem.getSzTypeId());
        // The type name stays unset when the linked sz type has no target.
        if (szItem.szTypeToOne.getTarget() != null) {
          item.setSzTypeName(szItem.szTypeToOne.getTarget().getSzTypeName());
        }
        item.setSzMoney(szItem.getSzTypeMoney());
        // Every loaded sz item starts checked, so saving without changes writes all of them back.
        item.setChecked(true);
        szItemList.add(item);
        szMoneySum = MoneyUtils.addMoney(szMoneySum, item.getSzMoney());
      }
    }
    double basketMoneySum = 0;
    List<BasketItem> basketItemList = new ArrayList<>();
    if (basketFlag) {
      List<SaleBasketItemInDB> basketItems = SaleBasketItemRepository.getInstance().findAll();
      for (SaleBasketItemInDB basketItem : basketItems) {
        BasketItem item = new BasketItem();
        item.setBasketTypeId(basketItem.getBasketTypeId());
        if (basketItem.basketTypeToOne.getTarget() != null) {
          item.setBasketTypeName(basketItem.basketTypeToOne.getTarget().getBasketTypeName());
        }
        // The unit price comes from BasketTypeInDB, the store that submitSale and
        // saveSzAndBasketItems write, not from the saved basket row; it stays unset when no record
        // exists for the type.
        BasketTypeInDB basketType = BasketTypeInDbRepository.getInstance().findById(basketItem.getBasketTypeId());
        if (basketType != null) {
          item.setUnitBasketPrice(basketType.getBasketUnitPrice());
        }
        basketItemList.add(item);
        // basketMoneySum adds getBasketMoney() from items on which only the type id, the name and
        // the unit price have been set.
        basketMoneySum = MoneyUtils.addMoney(basketMoneySum, item.getBasketMoney());
      }
    }
    getView().onSzAndBasketLoaded(szItemList, szMoneySum, basketItemList, basketMoneySum);
  }

  /**
   * Each flag replaces one saved set: the sz rows of the sale's member, or every saved basket row.
   * The flag sets left untouched are kept as they are.
   */
  public void saveSzAndBasketItems(SaleRecord sale, boolean szFlag, List<SaleSzItem> szItemList,
                                   boolean basketFlag, List<BasketItem> basketItemList) {
    if (szFlag) {
      // Deleting first means unchecked items disappear, and an empty list leaves the member with
      // no saved sz rows.
      SaleSzItemRepository.getInstance().deleteByVipId(sale.getVipId());
      for (SaleSzItem item : szItemList) {
        if (!item.isChecked()) {
          continue;
        }
        SaleSzItemInDB szItemInDB = new SaleSzItemInDB();
        szItemInDB.setVipId(sale.getVipId());
        szItemInDB.setSzTypeId(item.getSzTypeId());
        szItemInDB.setSzTypeMoney(item.getSzMoney());
        szItemInDB.vipToOne.setTarget(VipManager.getInstance().findById(sale.getVipId()));
        szItemInDB.szTypeToOne.setTarget(SzTypeCodeManager.getInstance().findById(item.getSzTypeId()));
        SaleSzItemRepository.getInstance().save(szItemInDB);
      }
    }
    if (basketFlag) {
      SaleBasketItemRepository.getInstance().deleteAll();
      for (BasketItem item : basketItemList) {
        SaleBasketItemInDB itemInDB = new SaleBasketItemInDB();
        itemInDB.setBasketTypeId(item.getBasketTypeId());
        // The linked basket type comes from BasketTypeRepository, while unit prices go to the
        // separate BasketTypeInDbRepository.
        itemInDB.basketTypeToOne.setTarget(BasketTypeRepository.getInstance().findById(item.getBasketTypeId()));
        // A row is saved for every item, but the price is recorded only when the count is non-zero
        // and a price exists. For example, count 0 at price 5 saves a row with no unit price and
        // leaves BasketTypeInDB unchanged, while count 2 at price 5 sets both.
        if (NullSafe.doubleOrZero(item.getBasketCount()) != 0 && item.getUnitBasketPrice() != null) {
          itemInDB.setUnitBasketPrice(item.getUnitBasketPrice());
          BasketTypeInDB basketType = new BasketTypeInDB();
          basketType.setId(item.getBasketTypeId());
          basketType.setBasketUnitPrice(item.getUnitBasketPrice());
          BasketTypeInDbRepository.getInstance().save(basketType);
        }
        SaleBasketItemRepository.getInstance().save(itemInDB);
      }
    }
  }
}
