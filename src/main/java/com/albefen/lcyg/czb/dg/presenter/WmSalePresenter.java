/*
 * Loads sale records for a date range and turns each into list rows for a WmSaleView. loadSales
 * fetches ten records per request in descending order and pages forward with a pt value rather
 * than a page number. buildItems flattens every sale into a title row, one content row per product
 * and a bottom row, each holding a DocItem whose display text is already formatted. The rows and
 * the raw records go to the view together, with server statistics only on a fresh load.
 */
package com.albefen.lcyg.czb.dg.presenter;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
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
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import dgviews.WmSaleView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WmSalePresenter extends ViewContainer<WmSaleView> {

	public WmSalePresenter(WmSaleView view, BaseActivity activity) {
		super(view, activity);
	}

	/**
	 * Appends to dest in order and never clears it. Title and bottom rows share one DocItem, so a
	 * change to one shows in the other. Example: a sale with two products adds four rows (title,
	 * content, content, bottom); a sale with a null or empty product list adds only title and
	 * bottom.
	 */
	private void buildItems(List<MultiItem> dest, List<SaleRecord> sales) {
		for (SaleRecord sale : sales) {
			BillType docType = BillType.of(sale.getDocumentType());
			DocItem docItem = new DocItem();
			docItem.setId(sale.getId());
			docItem.setSale(sale);
			docItem.setDocType(docType);
			docItem.setState(sale.getState());
			docItem.setDocumentType(sale.getDocumentType());
			docItem.setCreatedTime(sale.getCreatedTime());
			docItem.setRecordedTime(sale.getRecordedTime());
			docItem.setModifiedTime(sale.getModifiedTime());
			// The party line shows customer, then Dg code and name, each passed through
			// StringUtils.orEmpty.
			docItem.setDzName("客户: " + StringUtils.orEmpty(sale.getVipName()) + "  导购: " +
					StringUtils.orEmpty(sale.getDgCode()) + " " +
					StringUtils.orEmpty(sale.getDgName()));
			docItem.setDocCode(sale.getSaleCode());
			docItem.setTotalMoney(sale.getSaleMoney());
			dest.add(new MultiItem(MultiItem.C_DOC_TITLE, docItem));
			List<SaleDetail> products = sale.getProductList();
			if (products != null && !products.isEmpty()) {
				for (SaleDetail product : products) {
					// Each product's document type is overwritten with its sale's, which changes
					// the SaleDetail objects that are also handed to the view.
					product.setDocumentType(sale.getDocumentType());
					DocItem pItem = new DocItem();
					pItem.setId(sale.getId());
					pItem.setSale(sale);
					pItem.setSaleProduct(product);
					// name
					pItem.setDzName(product.getProductName());
					pItem.setUnpackFlag(product.getUnpackFlag());
					// A null unpack flag counts as false, so such products use the plain
					// count-and-weight text.
					if (!NullSafe.booleanOrDefault(product.getUnpackFlag(), false)) {
						// count - weight
						pItem.setDzCount(CommonUtils.formatCountAndWeight(product.getProductCount(),
								product.getProductWeight()).trim());
					} else {
						// unpack mode
						SaleUnitType unitType = SaleUnitType.of(product.getUnpackMode());
						// Only the PACKAGE and WEIGHT unpack modes set the count text; any other
						// mode leaves dzCount unset.
						if (unitType == SaleUnitType.PACKAGE) {
							// count - weight
							pItem.setDzCount(CommonUtils.formatCountAndWeightWithUnit(product.getUnpackCount(),
									product.getUnpackWeight(), product.getProductUnitName()).trim());
						} else if (unitType == SaleUnitType.WEIGHT) {
							// Weight mode shows only the unpacked weight followed by the weight
							// unit; the unpacked count is not shown.
							pItem.setDzCount(MoneyUtils.formatNumber(product.getUnpackWeight()) +
									CommonUtils.getWeightUnit());
						}
					}
					// price
					pItem.setDzPrice(MoneyUtils.formatFixed(product.getProductPrice(), 3));
					// money
					pItem.setDzMoney(MoneyUtils.formatMoney(product.getSaleMoney()));
					// realMoney repeats the formatted sale money used for dzMoney.
					pItem.setRealMoney(MoneyUtils.formatMoney(product.getSaleMoney()));
					dest.add(new MultiItem(MultiItem.C_SALE_CONTENT, pItem));
				}
			}
			dest.add(new MultiItem(MultiItem.C_DOC_BOTTOM, docItem));
		}
	}

	/**
	 * 加载商品销售记录
	 *
	 * @param st         开始日期
	 * @param et         结束日期
	 * @param pt         pt 参数，仅在加载更多时传递
	 * @param kw         关键字
	 * @param loadMore   加载更多
	 * @param fromSearch 从搜索加载
	 */
	public void loadSales(String st, String et, String pt, String kw,
	                      boolean fromSearch, boolean loadMore) {
		// Lcyg-Query-Stat is "1" on a fresh load and "0" on load-more, matching the fact that only
		// a fresh page displays statistics. The end date is converted through DateUtils.toEndDate
		// with the true flag. pt is sent only for load-more and is null otherwise.
		ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items",
						"Lcyg-Query-Stat"}, new String[]{"product", loadMore ? "0" : "1"}))
				.getWithParams("https://api.example/api/tenant/dg/wm",
                new String[]{"pageSize", "sortType", "kw", "st", "et", "pt"},
                new String[]{"10", "desc", kw, DateUtils.toStartDate(st), DateUtils.toEndDate(et, true),
		                loadMore ? pt : null})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse e) {
                        getView().onRefresh();
                        getView().onItemAdded(e);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // A plain first load clears the view; searches and load-more keep the
                        // current rows.
                        if (!fromSearch && !loadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<MultiItem> items = new ArrayList<>();
                        List<SaleRecord> sales = JsonUtils.toList(response.getData(), SaleRecord.class);
                        // The same SaleRecord objects end up both inside the built rows and in the
                        // raw list passed to the view.
                        buildItems(items, sales);
                        StockSummary statistics = response.getStatistics();
                        getView().onRefresh();
                        // Load-more appends rows and records without statistics; a fresh load
                        // replaces the page and includes the response statistics.
                        if (loadMore) {
                            getView().appendSales(items, sales);
                        } else {
                            getView().showSalesPage(items, sales, statistics);
                        }
                    }
                });
	}
}
