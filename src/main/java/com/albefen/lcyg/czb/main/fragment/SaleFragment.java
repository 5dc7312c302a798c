/*
 * Runs the sale screen: a product list filtered by type, a cart of chosen rows (selectedProducts),
 * and per-product running totals (cartSummaryById) that detail screens use to judge remaining
 * stock. Rows reach the cart one at a time through EVENT_HANDLE_PRODUCT, or in bulk through
 * fillCartFromOrder from a pending order, a distribution record, a reused last sale or an AI sale.
 * Presenters created in initData load products, types, totals and counts and answer through the
 * overridden view callbacks. EventBus links the pieces: sticky posts hand products and the cart to
 * other screens, and incoming events trigger fills, clears and reloads. Whenever the cart becomes
 * empty, refreshCartState resets the customer, the settings and the product data.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.SyncSource;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.InsertDocFragment;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.FragmentSaleBinding;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.order.fragment.OrderPendingDialogFragment;
import com.albefen.lcyg.czb.order.presenter.TodayOrderSummaryPresenter;
import com.albefen.lcyg.czb.product.activity.ProductAddActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDocActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
import com.albefen.lcyg.czb.sale.adapter.out.SaleAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.ProductPriceDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleGdDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SalePhDialogFragment;
import com.albefen.lcyg.czb.sale.popup.SaleShopCartPopup;
import com.albefen.lcyg.czb.sale.presenter.GdCountPresenter;
import com.albefen.lcyg.czb.sale.presenter.LatestSalePresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleSummaryPresenter;
import com.albefen.lcyg.czb.sale.presenter.VipMonthPresenter;
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipStoreSelectedActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import callback.FragmentHiddenListener;
import callback.OnShopCartDataChangedListener;
import config.AppConfig;
import app.view.BaseDialogListener;
import view.order.HiddenAware;
import com.lxj.xpopup.interfaces.SimpleCallback;
import app.presenter3.CodePresenter;
import app.presenter3.SyncPresenter;
import app.db2.ProductDao;
import recycler.RecyclerViewHelper;
import com.albefen.lcyg.czb.sale.view.LatestSaleView;
import com.albefen.lcyg.czb.sale.view.ProductListView;
import com.albefen.lcyg.czb.sale.view.SaleEventView;
import com.albefen.lcyg.czb.sale.view.SaleView;
import app.dao.TenantConfigDao;
import app.vip.VipManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * Implements several view interfaces so that the presenters built in initData can push their
 * results back into this fragment through the overridden callbacks further down.
 */
public class SaleFragment extends BaseFragment<FragmentSaleBinding> implements SaleView, BaseDialogListener, SaleEventView, HiddenAware, ProductListView, LatestSaleView {

    // region 成员变量
    private TodayOrderSummaryPresenter orderPresenter;
    /**
     * Package-visible. Drives the product list, the type list and the cart totals through
     * resetProducts, showProducts, loadSaleData and calculateSummary; its answers arrive through
     * the view callbacks below.
     */
    SaleSummaryPresenter productPresenter;
    /**
     * Requests the hang-order (GD) and distribution (PH) codes; the result comes back through
     * showCode with the matching ObjectType.
     */
    private CodePresenter codePresenter;
    /**
     * Loads the pending hang-order count; showGdCount displays it, and EVENT_SYNC_GD_COUNT events
     * update the same label.
     */
    private GdCountPresenter gdCountPresenter;
    /**
     * Loads the month and cumulative purchase counts for a customer; showVip renders them.
     */
    private VipMonthPresenter vipPresenter;
    /**
     * Fetches the customer's latest sale for the reuse button; onLatestSale receives the record.
     */
    private LatestSalePresenter reusePresenter;

    /**
     * Type tabs; selection is kept in sync with selectedTypeId by the click listener and by
     * setProductTypes.
     */
    private CommonProductTypeAdapter typeAdapter;
    private SaleAdapter saleAdapter;
    /**
     * Kept as a field so the product and type sync events can skip reloading while the price
     * dialog is visible.
     */
    private ProductPriceDialogFragment priceDialog;
    private SaleShopCartPopup shopCartPopup;
    /**
     * Created on the first onHidden call with an order and reused afterwards; its data is replaced
     * through setOrderData.
     */
    private OrderPendingDialogFragment pendingOrderDialog;
    /**
     * Set by the pending-order dialog's issue listener and cleared on its dismiss; while true,
     * EVENT_SYNC_NOTICE_ORDER does not reload today's order summary.
     */
    private boolean orderDialogOpen;
    /**
     * Copy of the notice order from EVENT_SEND_ORDER_DATA. Posted sticky next to the cart on
     * submit and given to the GD dialog; refreshCartState drops it once the cart is empty.
     */
    private OrderInfo noticeOrderData;
    /**
     * Latest sale fetched for reuse; held across the data sync that onLatestSale starts and
     * revalidated on EVENT_DOC_AGAIN_SYNC_SUCCESS.
     */
    private SaleRecord pendingSaleOrder;
    /**
     * Last EVENT_SEND_SALE_DATA received while the fragment was not visible; onSupportVisible
     * replays it once and then drops it.
     */
    private Result2 pendingEvent;
    private FragmentHiddenListener hiddenListener;
    private OnShopCartDataChangedListener shopCartListener;

    /**
     * Adapter data for the type tabs; typeIds holds the same ids in the same order, so
     * typeIds.indexOf gives an adapter position.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    private final List<String> typeIds = new ArrayList<>();
    /**
     * Products of the current type shown by saleAdapter; renderProducts replaces its contents
     * wholesale, so row objects change on every reload.
     */
    private final List<Product> displayedProducts = new ArrayList<>();
    /**
     * The cart, package-visible. The same list object is given to SaleShopCartPopup, so rows added
     * or removed here show in the popup. Unpack rows carry the unpack suffix on their id; a
     * multi-open product can have several rows with one id.
     */
    final List<Product> selectedProducts = new ArrayList<>();

    /**
     * Full product set keyed by id, rebuilt by showProducts. Used as the latest product data when
     * checks compare a cart row with the current product, and as the source of inventory and price
     * when a bulk fill builds rows.
     */
    private final Map<String, Product> productById = new HashMap<>();
    /**
     * Keyed by base id (the part before the first "-"). Holds an inventory snapshot plus totals
     * summed over every cart row of that product, plain and unpack; these totals are copied onto
     * displayed and clicked products so detail screens see what the cart already holds.
     */
    private final Map<String, Product> cartSummaryById = new HashMap<>();

    /**
     * Null means no customer chosen. refreshCartState fills in defaultVip whenever the cart has
     * rows, so submit never runs with a null customer.
     */
    private Vip currentVip;
    private Vip defaultVip;
    /**
     * Customer's last balance clear time as a string; handed to InsertDocFragment when the
     * back-date dialog opens.
     */
    private String lastClearDate;

    String selectedTypeId;
    String keyword;

    /**
     * The flags below are cached tenant settings written by loadSaleConfig; taps and fills read
     * these copies rather than storage.
     */
    private boolean allowNegativeInventory;
    private boolean negativePrompt;
    private boolean allowBasket;
    private boolean allowPeel;
    private boolean allowExtra;
    private boolean allowUnpack;
    /**
     * Totals written by showSummary; submit, GD and PH all refuse a negative sale total or one
     * above 9,999,999.99.
     */
    private double saleTotal;
    private double basketTotal;
    private double extraTotal;

    /**
     * Set when a type tab is tapped; the next renderProducts scrolls the list to the top once and
     * clears it.
     */
    private boolean scrollToTop = false;
    /**
     * True from the moment a bulk fill event arrives until the cart empties or a stock dialog is
     * cancelled. Enables the stale-data checks on product taps and blocks notice-order summary
     * reloads.
     */
    private boolean saleInProgress = false;
    // endregion

    // region 利用上次订单
    private void revalidateSaleOrder(SaleRecord saleOrder) {
        // 商品不允许多开而单据中该商品出现多次时，不能继续
        Map<String, Boolean> multiProducts = buildMultiFlagMap(saleOrder);
        // Settings are read from storage here, not from the cached fields, so this check sees
        // whatever the preceding data sync wrote. A stored "1" enables a setting; any other value
        // disables it.
        boolean allowNegative = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        boolean allowBk = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        boolean allowPl = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        boolean allowEx = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        boolean allowUnp = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        // First pass, per row: the product must still exist and be enabled. The first failing row
        // shows a toast and returns, so nothing is posted and the cart stays untouched.
        for (SaleDetail item : saleOrder.getProductList()) {
            Product p = ProductDao.create().findById(item.getProductId());
            if (p == null) {
                showToast("[" + item.getProductName() + "]被禁用，不能继续");
                return;
            } else if (!p.getEnableFlag()) {
                showToast("[" + item.getProductName() + "]被禁用，不能继续");
                return;
            }
            // A product with multi-open off is refused when buildMultiFlagMap marked its id,
            // meaning the reused order carries that product on more than one row of the same kind.
            if (!NullSafe.booleanOrDefault(p.getMultiFlag(), false)
                    && NullSafe.booleanOrDefault(multiProducts.get(item.getProductId()), false)) {
                showToast("[" + item.getProductName() + "]多开关闭，不能继续");
                return;
            }
            // Plain rows must keep the product's current sale mode, and any basket, peel or extra
            // flag the row used needs its setting switched on now.
            if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                if (!Objects.equals(item.getSaleMode(), p.getSaleMode())) {
                    showToast("[" + item.getProductName() + "]销售模式改变，不能继续");
                    return;
                }
                if (!allowBk && NullSafe.booleanOrDefault(item.getBasketFlag(), false)) {
                    showToast("押筐关闭，不能继续");
                    return;
                }
                if (!allowPl && (NullSafe.booleanOrDefault(item.getPeelFlag(), false) ||
                        NullSafe.booleanOrDefault(item.getPeelFlag2(), false))) {
                    showToast("去皮关闭，不能继续");
                    return;
                }
                if (!allowEx && NullSafe.booleanOrDefault(item.getExtraFlag(), false)) {
                    showToast("附加费关闭，不能继续");
                    return;
                }
            } else {
                // Unpack rows need the unpack setting on, and the product's enableUnpack must
                // equal the row's flag, which is true in this branch; a null enableUnpack fails
                // too.
                if (!allowUnp) {
                    showToast("拆包关闭，不能继续");
                    return;
                }
                if (!Objects.equals(p.getEnableUnpack(), item.getUnpackFlag())) {
                    showToast("拆包关闭，不能继续");
                    return;
                }
            }
        }
        // Stock pass, only when negative inventory is not allowed. Totals reset whenever the
        // product id differs from the previous row, so each consecutive run of one product is
        // summed and checked after every row.
        if (!allowNegative) {
            List<SaleDetail> items = saleOrder.getProductList();
            String lastProductId = null;
            Double totalSaleWeight = null;
            Double totalSaleCount = null;
            Double totalUnpackWholeCount = null;
            Double totalUnpackWeight = null;
            for (int i = 0; i < items.size(); i++) {
                SaleDetail item = items.get(i);
                if (i == 0) {
                    lastProductId = item.getProductId();
                }
                if (!Objects.equals(lastProductId, item.getProductId())) {
                    lastProductId = item.getProductId();
                    totalSaleWeight = null;
                    totalSaleCount = null;
                    totalUnpackWholeCount = null;
                    totalUnpackWeight = null;
                }
                // Plain rows add to weight or count by the row's own supply mode; unpack rows add
                // to whole-count or weight by their unpack mode.
                if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                    if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
                        totalSaleWeight = MoneyUtils.add(totalSaleWeight, item.getProductWeight());
                    } else {
                        totalSaleCount = MoneyUtils.add(totalSaleCount, item.getProductCount());
                    }
                } else {
                    if (SaleUnitType.of(item.getUnpackMode()) == SaleUnitType.PACKAGE) {
                        totalUnpackWholeCount = MoneyUtils.add(totalUnpackWholeCount, item.getUnpackCount());
                    } else {
                        totalUnpackWeight = MoneyUtils.add(totalUnpackWeight, item.getUnpackWeight());
                    }
                }

                Product p = ProductDao.create().findById(item.getProductId());
                if (!NullSafe.booleanOrDefault(p.getEnableUnpack(), false)) {
                    // For products without unpacking the remaining stock is inventory minus the
                    // run's total. Example: inventory 10 with rows of 4 and 7 leaves 6, then -1,
                    // and the second row aborts the reuse.
                    double remain = PackagingType.of(p.getSupplyMode()) == PackagingType.WEIGHT
                            ? MoneyUtils.subtract(p.getInventoryWeight(), totalSaleWeight)
                            : MoneyUtils.subtract(p.getInventoryCount(), totalSaleCount);
                    if (remain < 0) {
                        showToast("[" + item.getProductName() + "]库存不足，不能继续");
                        return;
                    }
                } else {
                    // For unpack products the remainder is (package inventory − packages sold) ×
                    // unpackSpec + loose unpack inventory − unpack counts − unpack weights.
                    // Example: 5 packages, 2 sold, spec 10, loose 3 gives 33; an unpack row of 4
                    // leaves 29.
                    double remain = MoneyUtils.subtractAll(MoneyUtils.add(MoneyUtils.multiply(
                            MoneyUtils.subtract(p.getInventoryCount(), totalSaleCount), p.getUnpackSpec()),
                            p.getUnpackInventory()), totalUnpackWholeCount, totalUnpackWeight);
                    if (remain < 0) {
                        showToast("[" + item.getProductName() + "]库存不足，不能继续");
                        return;
                    }
                }
            }
        }

        // Every check passed: the order is posted as EVENT_SEND_SALE_DATA with code REUSE, which
        // onEventMessage(Result2) turns into a cart fill through fillCartFromOrder.
        Result2 result = new Result2();
        result.status = EventType.EVENT_SEND_SALE_DATA;
        result.code = SyncSource.REUSE.ordinal();
        result.data = saleOrder;
        EventBus.getDefault().post(result);
    }

    /**
     * Maps each product id to whether it appears on more than one plain row or more than one
     * unpack row. The counters restart only when an id is seen for the first time, and each row
     * overwrites the entry, so the last row of an id decides its value. Example: rows P, P give P
     * true; P plain plus P unpack give P false.
     */
    private Map<String, Boolean> buildMultiFlagMap(SaleRecord saleOrder) {
        Map<String, Boolean> result = new HashMap<>();
        int singleCount = 0;
        int packageCount = 0;
        for (SaleDetail item : saleOrder.getProductList()) {
            if (!result.containsKey(item.getProductId())) {
                singleCount = 0;
                packageCount = 0;
            }
            if (NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                packageCount++;
            } else {
                singleCount++;
            }
            result.put(item.getProductId(), singleCount > 1 || packageCount > 1);
        }
        return result;
    }
    // endregion

    // region 多开校验与系统配置加载
    private boolean hasMultiOpenItems(String productId, boolean checkUnpackFlag) {
        // Base-id matching also counts the unpack copy of a product, whose id is the base id plus
        // the unpack suffix. With checkUnpackFlag true it returns whether plain rows exceed one;
        // with false, whether unpack rows exceed one.
        int normalCount = 0;
        int unpackCount = 0;
        // Callers pass true when a plain row is about to open (openSaleProductInfo) and false for
        // an unpack row (openUnpackConfirm). Example: two plain rows of P in the cart make the
        // plain check true.
        for (Product item : selectedProducts) {
            if (!item.getId().split("-")[0].equals(productId)) continue;
            if (item.isUnpackSale()) {
                unpackCount++;
            } else {
                normalCount++;
            }
        }
        return checkUnpackFlag ? normalCount > 1 : unpackCount > 1;
    }

    /**
     * Caches tenant settings into the fields that taps and fills read. Negative prompt and show
     * inventory default to on, the rest to off. Every caller runs it only with an empty cart, so
     * settings never change under a half-built cart.
     */
    private void loadSaleConfig() {
        CommonUtils.loadExtraFeeName();
        allowNegativeInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        negativePrompt = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        boolean showInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        allowBasket = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowExtra = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        allowUnpack = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        // Guarded because the adapter is built in prepareView; when present it gets the unpack and
        // inventory display flags and redraws every row.
        if (saleAdapter != null) {
            saleAdapter.setAllowUnpack(allowUnpack);
            saleAdapter.setShowInventory(showInventory);
            saleAdapter.notifyDataSetChanged();
        }
        boolean allowShip = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0").equals("1");
        // The ship icon in the title bar is shown only when the ALLOW_SHIP setting is on.
        binding.titleShipImageView.setVisibility(allowShip ? View.VISIBLE : View.GONE);
    }
    // endregion

    // region 补单日期相关
    final void refreshInsertDateLabel() {
        // Compound drawables are cleared first so the checked icon from an earlier back-date state
        // does not linger after the date returns to today.
        TextView label = binding.titleTextView;
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The default is today's date, so a missing insertDate key shows the normal heading; any
        // other date switches to the smaller red back-date heading, with the checked icon when
        // insertState is true.
        String date = ConfigPrefs.getString2("insertDate",
                DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY));
        if (date.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY))) {
            label.setText("销售收银");
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            label.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            label.setText("补单" + date);
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            label.setTextColor(getResources().getColor(R.color.colorRed));
            if (ConfigPrefs.getBoolean2("insertState", false)) {
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_change_date_checked, 0);
            }
        }
    }

    /**
     * Resets the customer to none, not to defaultVip, and clears the store, statistics and
     * lastClearDate. It also hides the reuse entry and redraws the product list; saleAdapter must
     * already exist.
     */
    private void clearSelectedVip() {
        binding.selectTextView.setText("选择客户");
        binding.clearSelectButton.setVisibility(View.GONE);
        binding.vipStoreTextView.setText("");
        binding.vipStoreTextView.setVisibility(View.GONE);
        binding.vipTjCountTextView.setText("");
        binding.vipTjCountTextView.setVisibility(View.GONE);
        currentVip = null;
        lastClearDate = null;
        saleAdapter.notifyDataSetChanged();
        binding.saleReuseLayout.setVisibility(View.GONE);
    }
    // endregion

    // region 购物车来源填充 —— 总入口
    private void fillCartFromOrder(SaleRecord source, int origin) {
        // AI sales skip validation. For other sources validateSaleOrder may open a confirm dialog
        // and return false; its confirm button clears that product's warning flag and calls this
        // method again, so the next pass goes past that warning.
        if (origin != SyncSource.AI_SALE.ordinal()) {
            if (!validateSaleOrder(source, origin)) return;
        }

        // REUSE keeps the customer already chosen; every other source takes the record's customer,
        // or the default when the record has none.
        if (origin != SyncSource.REUSE.ordinal()) {
            if (source.getVipId() != null)
                currentVip = VipManager.getInstance().findById(source.getVipId());
            else
                currentVip = VipManager.getInstance().getDefault();
            binding.selectTextView.setText(currentVip.getVipName());
            // A customer whose code is "0000" gets no clear button and no month statistics load.
            binding.clearSelectButton.setVisibility(currentVip.getVipCode().equals("0000") ? View.GONE : View.VISIBLE);
            binding.vipStoreTextView.setText("");
            binding.vipStoreTextView.setVisibility(View.GONE);
            if (!Objects.equals(currentVip.getVipCode(), "0000")) {
                // For an ORDER fill with a multi-store customer, the store picker opens instead;
                // its choice comes back as EVENT_SEND_VIP_DATA with SALE_ORDER_TO_SELECT.
                if (origin == SyncSource.ORDER.ordinal() && NullSafe.booleanOrDefault(currentVip.getEnableMultiStore(), false)) {
                    ActivityNavigator.startFragmentActivityWithExtras(this, VipStoreSelectedActivity.class,
                            new String[]{"VIP", "SKIP_MODE"},
                            new Object[]{currentVip, SelectRoute.SALE_ORDER_TO_SELECT.ordinal()}, false);
                } else {
                    vipPresenter.loadVipMonth(currentVip.getId());
                }
            }
        }

        // prevId and unpackWeight carry the loose unpack remainder from row to row; the remainder
        // resets to null when the product id changes, so each product starts again from its own
        // unpackInventory.
        String prevId = null;
        Double unpackWeight = null;
        for (SaleDetail item : source.getProductList()) {
            if (prevId != null && !prevId.equals(item.getProductId())) {
                unpackWeight = null;
            }
            // A fresh Product is built for each row: copyFields first, then the listed fields set
            // explicitly from the row.
            Product p = new Product();
            BeanCopyUtils.copyFields(p, item);
            p.setId(item.getProductId());
            p.setProductName(item.getProductName());
            p.setProductCode(item.getProductCode());
            p.setSaleMode(item.getSaleMode());
            p.setUnpackSale(item.getUnpackFlag());
            p.setUnpackSpec(item.getProductUnpackSpec());
            p.setPackageWeight(item.getPackageWeight());
            p.setDelFlag(item.getProductDelFlag());
            // Rows built here are always marked enabled; the stale-data checks in the cart popup
            // compare this flag with the latest product.
            p.setEnableFlag(true);
            // AI rows are never marked for revision. Other rows are marked unless they carry order
            // data, and the cart popup's onItemClick checks only marked rows.
            if (origin == SyncSource.AI_SALE.ordinal()) {
                p.setReviseData(false);
                p.setAiSaleProduct(true);
            } else {
                p.setReviseData(!NullSafe.booleanOrDefault(item.getOrderData(), false));
            }
            p.setSel(true);

            // When the product is in productById, its current inventory, spec, prices and supply
            // mode replace the row's. AI sales keep the row's own basket, extra and peel values.
            Product cached = productById.get(item.getProductId());
            if (cached != null) {
                p.setProductSpec(cached.getProductSpec());
                p.setInventoryWeight(cached.getInventoryWeight());
                p.setInventoryCount(cached.getInventoryCount());
                p.setUnpackInventory(cached.getUnpackInventory());
                p.setPackagePrice(cached.getPackagePrice());
                p.setWeightPrice(cached.getWeightPrice());
                p.setSupplyMode(cached.getSupplyMode());
                if (origin != SyncSource.AI_SALE.ordinal()) {
                    p.setBasketTypeId(cached.getBasketTypeId());
                    p.setUnitBasketPrice(cached.getUnitBasketPrice());
                    p.setExtraPrice(cached.getExtraPrice());
                    p.setUnitPeelWeight(cached.getUnitPeelWeight());
                }
                // Warning flags come from productById, where validateSaleOrder cleared them on
                // confirm, so a warning the user already accepted is not raised again for the same
                // product.
                p.setShowInventoryWarning(cached.getShowInventoryWarning());
                p.setShowInventoryFloatWarning(cached.getShowInventoryFloatWarning());
                p.setMaxInventoryCount(cached.getMaxInventoryCount());
                p.setMinInventoryCount(cached.getMinInventoryCount());
            }
            // AI rows switch both stock warnings off.
            if (origin == SyncSource.AI_SALE.ordinal()) {
                p.setShowInventoryWarning(false);
                p.setShowInventoryFloatWarning(false);
            }

            if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                ShipType stype = ShipType.of(p.getSaleMode());
                // Plain rows whose sale mode maps to ShipType.NONE are skipped entirely, neither
                // added to the cart nor counted in the summary.
                if (stype == ShipType.NONE) continue;

                // PH fills read the second set of quantity and price fields.
                if (origin == SyncSource.PH.ordinal()) {
                    p.setTempSaleCount(item.getProductCount2());
                    p.setTempSaleWeight(item.getProductWeight2());
                    p.setTempSalePrice(item.getProductPrice2());
                } else {
                    // Other sources store the gross weight, net productWeight plus both peel
                    // weights, as tempSaleWeight. Example: net 12 with peels 1 and 0.5 gives 13.5.
                    p.setTempSaleCount(item.getProductCount());
                    p.setTempSaleWeight(MoneyUtils.addAll(item.getProductWeight(),
                            item.getPeelWeight(), item.getPeelWeight2()));
                    p.setTempSalePrice(item.getProductPrice());
                    // REUSE replaces the old price with the product's current weight or package
                    // price, by ship type, when that price is non-zero; REUSE and AI also copy the
                    // row's basket, extra and peel flags.
                    if (origin == SyncSource.REUSE.ordinal() || origin == SyncSource.AI_SALE.ordinal()) {
                        if (origin == SyncSource.REUSE.ordinal()) {
                            if (stype == ShipType.WEIGHT) {
                                if (NullSafe.doubleOrZero(p.getWeightPrice()) != 0.0) {
                                    p.setTempSalePrice(p.getWeightPrice());
                                }
                            } else {
                                if (NullSafe.doubleOrZero(p.getPackagePrice()) != 0.0) {
                                    p.setTempSalePrice(p.getPackagePrice());
                                }
                            }
                        }
                        p.setEnableBasket(item.getBasketFlag());
                        p.setEnableExtra(item.getExtraFlag());
                        p.setEnablePeel(item.getPeelFlag());
                        p.setEnablePeel2(item.getPeelFlag2());
                    }
                }

                if (stype == ShipType.WEIGHT) {
                    // With peel on, the total is the stored net productWeight × price, not the
                    // gross tempSaleWeight. Example: net 12 at 3 gives 36.
                    if (NullSafe.booleanOrDefault(p.getEnablePeel(), false) ||
                            NullSafe.booleanOrDefault(p.getEnablePeel2(), false)) {
                        p.setTempTotalPrice(MoneyUtils.multiply(item.getProductWeight(), p.getTempSalePrice()));
                    } else {
                        p.setTempTotalPrice(MoneyUtils.multiply(p.getTempSaleWeight(), p.getTempSalePrice()));
                    }
                } else if (stype == ShipType.PACKAGE) {
                    // Package rows total count × price. Example: 4 packages at 2.5 give 10.
                    p.setTempTotalPrice(MoneyUtils.multiply(p.getTempSaleCount(), p.getTempSalePrice()));
                }

                selectedProducts.add(p);
            } else {
                // The suffix keeps an unpack row's id apart from the plain row of the same
                // product, so id lookups in the cart can tell the two kinds apart.
                p.setId(p.getId() + AppConfig.UNPACK_SUFFIX);
                if (origin == SyncSource.PH.ordinal()) {
                    p.setTempUnpackCount(item.getUnpackCount2());
                    p.setTempUnpackWeight(item.getUnpackWeight2());
                    p.setTempSalePrice(item.getProductPrice2());
                } else {
                    p.setTempUnpackCount(item.getUnpackCount());
                    p.setTempUnpackWeight(item.getUnpackWeight());
                    p.setTempSalePrice(item.getProductPrice());
                }
                p.setUnpackMode(item.getUnpackMode());
                p.setUnpackSale(true);
                selectedProducts.add(p);

                // WEIGHT unpack mode totals weight × price. Otherwise the total is count × price,
                // and the weight is derived as count ÷ spec × packageWeight, rounded. Example: 5
                // pieces, spec 10, package weight 20 give weight 10.
                SaleUnitType utype = SaleUnitType.of(item.getUnpackMode());
                if (utype == SaleUnitType.WEIGHT) {
                    p.setTempTotalPrice(MoneyUtils.multiply(p.getTempUnpackWeight(), p.getTempSalePrice()));
                } else {
                    p.setTempUnpackWeight(MoneyUtils.roundWeight(p.getTempUnpackCount() / p.getUnpackSpec() * p.getPackageWeight()));
                    p.setTempTotalPrice(MoneyUtils.multiply(p.getTempUnpackCount(), p.getTempSalePrice()));
                }

                // The loose stock before this row is the product's unpackInventory for the first
                // unpack row of a run, or the leftover from the previous row after that.
                double prevRemaining = unpackWeight == null
                        ? NullSafe.doubleOrZero(p.getUnpackInventory())
                        : NullSafe.doubleOrZero(unpackWeight);
                double currentAmount = utype == SaleUnitType.WEIGHT ? p.getTempUnpackWeight() : p.getTempUnpackCount();
                double spec = item.getProductUnpackSpec();
                double addPackage = 0;
                // When the row needs more than the loose stock, whole packages are opened:
                // ceil((need − loose) ÷ spec), leaving spec − (need − loose) % spec, or 0 on an
                // exact fit. Example: loose 3, need 25, spec 10 gives 3 packages and 8 left.
                // Otherwise no package opens and the leftover is loose − need. spec must be
                // non-zero for this division.
                if (currentAmount > prevRemaining) {
                    addPackage = Math.ceil(MoneyUtils.subtract(currentAmount, prevRemaining) / spec);
                    double remain = MoneyUtils.subtract(currentAmount, prevRemaining) % spec;
                    if (remain == 0.0) {
                        unpackWeight = 0.0;
                    } else {
                        unpackWeight = MoneyUtils.subtract(spec, remain);
                    }
                } else {
                    unpackWeight = MoneyUtils.subtract(prevRemaining, currentAmount);
                }
                p.setTempUnpackWholeCount(addPackage);
                p.setTempUnpackInventoryCount(unpackWeight);
            }

            // The summary for the base id is created on the product's first row with an inventory
            // snapshot. It then gathers unpack counts and opened packages, package counts, or net
            // weight (gross minus both peel weights), according to the row kind.
            Product summary = cartSummaryById.get(item.getProductId());
            if (summary == null) {
                summary = new Product();
                summary.setId(item.getProductId());
                summary.setInventoryCount(p.getInventoryCount());
                summary.setInventoryWeight(p.getInventoryWeight());
                summary.setUnpackInventory(p.getUnpackInventory());
                summary.setUnpackSpec(p.getUnpackSpec());
            }
            cartSummaryById.put(item.getProductId(), summary);
            if (p.isUnpackSale()) {
                summary.setTempTotalUnpackCount(MoneyUtils.add(summary.getTempTotalUnpackCount(), p.getTempUnpackCount()));
                summary.setTempTotalUnpackWholeCount(MoneyUtils.add(summary.getTempTotalUnpackWholeCount(), p.getTempUnpackWholeCount()));
            } else {
                if (PackagingType.of(p.getSupplyMode()) == PackagingType.PACKAGE) {
                    summary.setTempTotalSaleCount(MoneyUtils.add(summary.getTempTotalSaleCount(), p.getTempSaleCount()));
                } else {
                    summary.setTempTotalSaleWeight(MoneyUtils.add(summary.getTempTotalSaleWeight(),
                            MoneyUtils.subtractAll(p.getTempSaleWeight(), p.getPeelWeight(), p.getPeelWeight2())));
                }
            }
            // Overwritten on every row with the current leftover; a plain row of a newly started
            // product id writes null, since the leftover was reset for that id.
            summary.setTempUnpackInventoryCount(unpackWeight);
            prevId = item.getProductId();
        }
        // After the loop the list reloads, refreshCartState ensures a customer and shows the
        // bottom bar, and calculateSummary recomputes the totals that showSummary receives.
        productPresenter.showProducts(selectedTypeId, selectedProducts.isEmpty(), keyword);
        refreshCartState();
        productPresenter.calculateSummary(selectedProducts, productTypes);
        // For AI sales the cart popup opens on the next main-thread turn, unless it is already
        // showing.
        if (origin == SyncSource.AI_SALE.ordinal()) {
            post(() -> {
                if (shopCartPopup != null && !shopCartPopup.isShow())
                    shopCartPopup.show();
            });
        }
    }

    // 开单前的库存提示，用户确认后再重新填充购物车
    private boolean validateSaleOrder(SaleRecord saleOrder, int origin) {
        // ORDER checks each row on its own, with no running totals. A product missing from
        // productById makes the method return false with no dialog, which stops the fill.
        if (origin == SyncSource.ORDER.ordinal()) {
            List<SaleDetail> items = saleOrder.getProductList();
            for (int i = 0; i < items.size(); i++) {
                SaleDetail item = items.get(i);
                Product p = productById.get(item.getProductId());
                if (p == null) {
                    return false;
                }
                // Warnings apply only when negative inventory is allowed and prompting is on; in
                // every other setting the record passes.
                if (allowNegativeInventory && negativePrompt) {
                    double remain;
                    if (PackagingType.of(p.getSupplyMode()) == PackagingType.WEIGHT) {
                        remain = MoneyUtils.subtract(p.getInventoryWeight(), item.getProductWeight());
                    } else {
                        remain = MoneyUtils.subtract(p.getInventoryCount(), item.getProductCount());
                    }
                    // The floor warning fires when it is still enabled for this product, the
                    // minimum is above zero and the remainder falls below it. Example: inventory
                    // 12, row 5, minimum 10 leaves 7, so the dialog opens.
                    if (p.getShowInventoryFloatWarning() && p.getMinInventoryCount() != null
                            && NullSafe.intOrDefault(p.getMinInventoryCount(), 0) > 0
                            && remain < p.getMinInventoryCount().intValue()) {
                        // Returning false right after show() stops the current fill; only the
                        // confirm button restarts it. Cancel turns the floor warning back on for
                        // every cached product and ends the in-progress sale.
                        new MaterialDialog.Builder(activity).title("系统提示")
                                .content("商品库存低于库存下限\n是否继续？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    p.setShowInventoryFloatWarning(false);
                                    fillCartFromOrder(saleOrder, origin);
                                })
                                .negativeText("取消")
                                .onNegative((dialog, which) -> {
                                    for (Product cached : productById.values()) {
                                        cached.setShowInventoryFloatWarning(true);
                                    }
                                    saleInProgress = false;
                                })
                                .cancelable(false).build().show();
                        return false;
                    }
                    // The shortage warning uses the same confirm and cancel pattern, fired when
                    // the remainder drops below zero while the product's shortage warning is on.
                    if (p.getShowInventoryWarning() && remain < 0.0) {
                        new MaterialDialog.Builder(activity).title("系统提示")
                                .content("[" + p.getProductName() + "]库存不足，是否继续？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    p.setShowInventoryWarning(false);
                                    fillCartFromOrder(saleOrder, origin);
                                })
                                .negativeText("取消")
                                .onNegative((dialog, which) -> {
                                    for (Product cached : productById.values()) {
                                        cached.setShowInventoryWarning(true);
                                    }
                                    saleInProgress = false;
                                })
                                .cancelable(false).build().show();
                        return false;
                    }
                }
            }
        } else if (origin == SyncSource.PH.ordinal()) {
            // PH checks keep running totals from the second field set, resetting them when the
            // product id changes, so each row's remainder includes the rows of that product before
            // it. Example: inventory 10 with rows 6 and 6 leaves 4, then -2, and the second row
            // warns.
            List<SaleDetail> items = saleOrder.getProductList();
            Double totalUnpackWeight = null;
            Double totalUnpackCount = null;
            Double totalSaleCount = null;
            Double totalSaleWeight = null;
            String lastProductId = null;
            for (int i = 0; i < items.size(); i++) {
                SaleDetail item = items.get(i);
                Product p = productById.get(item.getProductId());
                if (p == null) {
                    return false;
                }
                if (allowNegativeInventory && negativePrompt) {
                    if (i == 0) {
                        lastProductId = item.getProductId();
                    }
                    if (!Objects.equals(lastProductId, item.getProductId())) {
                        lastProductId = item.getProductId();
                        totalSaleWeight = null;
                        totalUnpackCount = null;
                        totalSaleCount = null;
                    }
                    if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                        if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
                            totalSaleWeight = MoneyUtils.add(totalSaleWeight, item.getProductWeight2());
                        } else {
                            totalSaleCount = MoneyUtils.add(totalSaleCount, item.getProductCount2());
                        }
                    } else {
                        SaleUnitType utype = SaleUnitType.of(item.getUnpackMode());
                        if (utype == SaleUnitType.PACKAGE) {
                            totalUnpackCount = MoneyUtils.add(totalUnpackCount, item.getUnpackCount2());
                        } else if (utype == SaleUnitType.WEIGHT) {
                            totalUnpackWeight = MoneyUtils.add(totalUnpackWeight, item.getUnpackWeight2());
                        }
                    }
                    // The remainder here compares only the plain sale totals with the product's
                    // weight or count inventory, chosen by the product's supply mode.
                    double remain;
                    if (PackagingType.of(p.getSupplyMode()) == PackagingType.WEIGHT) {
                        remain = MoneyUtils.subtract(p.getInventoryWeight(), totalSaleWeight);
                    } else {
                        remain = MoneyUtils.subtract(p.getInventoryCount(), totalSaleCount);
                    }
                    if (p.getShowInventoryFloatWarning() && p.getMinInventoryCount() != null
                            && NullSafe.intOrDefault(p.getMinInventoryCount(), 0) > 0
                            && remain < p.getMinInventoryCount().intValue()) {
                        new MaterialDialog.Builder(activity).title("系统提示")
                                .content("商品库存低于库存下限\n是否继续？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    p.setShowInventoryFloatWarning(false);
                                    fillCartFromOrder(saleOrder, origin);
                                })
                                .negativeText("取消")
                                .onNegative((dialog, which) -> {
                                    for (Product cached : productById.values()) {
                                        cached.setShowInventoryFloatWarning(true);
                                    }
                                    saleInProgress = false;
                                })
                                .cancelable(false).build().show();
                        return false;
                    }
                    if (p.getShowInventoryWarning() && remain < 0.0) {
                        new MaterialDialog.Builder(activity).title("系统提示")
                                .content("[" + p.getProductName() + "]库存不足，是否继续？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    p.setShowInventoryWarning(false);
                                    fillCartFromOrder(saleOrder, origin);
                                })
                                .negativeText("取消")
                                .onNegative((dialog, which) -> {
                                    for (Product cached : productById.values()) {
                                        cached.setShowInventoryWarning(true);
                                    }
                                    saleInProgress = false;
                                })
                                .cancelable(false).build().show();
                        return false;
                    }
                }
            }
        } else if (origin == SyncSource.REUSE.ordinal()) {
            // REUSE applies the same running-total checks as PH, but with the row's primary
            // quantity fields.
            List<SaleDetail> items = saleOrder.getProductList();
            Double totalUnpackCount = null;
            Double totalSaleCount = null;
            Double totalSaleWeight = null;
            Double totalUnpackWeight = null;
            String lastProductId = null;
            for (int i = 0; i < items.size(); i++) {
                SaleDetail item = items.get(i);
                Product p = productById.get(item.getProductId());
                if (p == null) {
                    return false;
                }
                if (allowNegativeInventory && negativePrompt) {
                    if (i == 0) {
                        lastProductId = item.getProductId();
                    }
                    if (!Objects.equals(lastProductId, item.getProductId())) {
                        lastProductId = item.getProductId();
                        totalSaleWeight = null;
                        totalUnpackCount = null;
                        totalSaleCount = null;
                    }
                    if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                        if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
                            totalSaleWeight = MoneyUtils.add(totalSaleWeight, item.getProductWeight());
                        } else {
                            totalSaleCount = MoneyUtils.add(totalSaleCount, item.getProductCount());
                        }
                    } else {
                        SaleUnitType utype = SaleUnitType.of(item.getUnpackMode());
                        if (utype == SaleUnitType.PACKAGE) {
                            totalUnpackCount = MoneyUtils.add(totalUnpackCount, item.getUnpackCount());
                        } else if (utype == SaleUnitType.WEIGHT) {
                            totalUnpackWeight = MoneyUtils.add(totalUnpackWeight, item.getUnpackWeight());
                        }
                    }
                    double remain;
                    if (PackagingType.of(p.getSupplyMode()) == PackagingType.WEIGHT) {
                        remain = MoneyUtils.subtract(p.getInventoryWeight(), totalSaleWeight);
                    } else {
                        remain = MoneyUtils.subtract(p.getInventoryCount(), totalSaleCount);
                    }
                    if (p.getShowInventoryFloatWarning() && p.getMinInventoryCount() != null
                            && (NullSafe.intOrDefault(p.getMinInventoryCount(), 0) > 0
                            && remain < p.getMinInventoryCount().intValue())) {
                        new MaterialDialog.Builder(activity).title("系统提示")
                                .content("商品库存低于库存下限\n是否继续？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    p.setShowInventoryFloatWarning(false);
                                    fillCartFromOrder(saleOrder, origin);
                                })
                                .negativeText("取消")
                                .onNegative((dialog, which) -> {
                                    for (Product cached : productById.values()) {
                                        cached.setShowInventoryFloatWarning(true);
                                    }
                                    saleInProgress = false;
                                })
                                .cancelable(false).build().show();
                        return false;
                    }
                    if (p.getShowInventoryWarning() && remain < 0.0) {
                        new MaterialDialog.Builder(activity).title("系统提示")
                                .content("[" + p.getProductName() + "]库存不足，是否继续？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    p.setShowInventoryWarning(false);
                                    fillCartFromOrder(saleOrder, origin);
                                })
                                .negativeText("取消")
                                .onNegative((dialog, which) -> {
                                    for (Product cached : productById.values()) {
                                        cached.setShowInventoryWarning(true);
                                    }
                                    saleInProgress = false;
                                })
                                .cancelable(false).build().show();
                        return false;
                    }
                }
            }
        }
        // Reached when no warning applied or none was needed, so the caller goes on to build the
        // cart.
        return true;
    }

    /**
     * Strips everything from the first "-" so a suffixed cart id matches its base product in the
     * shown list. Returns the position and the object, or null when the product is not in the
     * current type's list.
     */
    private IndexedItem<Product> findDisplayedProduct(String id) {
        if (id.contains("-")) {
            id = id.split("-")[0];
        }
        for (int i = 0; i < displayedProducts.size(); i++) {
            Product p = displayedProducts.get(i);
            if (p.getId().equals(id)) {
                return new IndexedItem<>(i, p);
            }
        }
        return null;
    }

    /**
     * Exact id match, suffix included; for a product with several rows it returns the earliest
     * one.
     */
    private Product findCartProduct(String id) {
        for (Product p : selectedProducts) {
            if (Objects.equals(id, p.getId())) return p;
        }
        return null;
    }

    /**
     * Like findCartProduct but also returns the position; reverse chooses the last matching row
     * instead of the first.
     */
    private IndexedItem<Product> findCartProductIndex(String id, boolean reverse) {
        if (reverse) {
            for (int i = selectedProducts.size() - 1; i >= 0; i--) {
                Product p = selectedProducts.get(i);
                if (Objects.equals(id, p.getId())) return new IndexedItem<>(i, p);
            }
        } else {
            for (int i = 0; i < selectedProducts.size(); i++) {
                Product p = selectedProducts.get(i);
                if (Objects.equals(id, p.getId())) return new IndexedItem<>(i, p);
            }
        }
        return null;
    }
    // endregion

    // region 列表初始化
    private void initProductTypeAdapter() {
        // The first type becomes the selection, or null when typeIds is still empty at this point;
        // setProductTypes sets it again once the types arrive.
        selectedTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
        typeAdapter = new CommonProductTypeAdapter(activity, productTypes, selectedTypeId);
        typeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        // Tapping the type already selected does nothing. Otherwise the tab scrolls into view, the
        // list is flagged to scroll to the top, products reload for the new type, and the choice
        // is saved as lastProductType.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType type = productTypes.get(position);
            if (TextUtils.equals(selectedTypeId, type.getId())) return;
            binding.productTypeRecyclerView.smoothScrollToPosition(position);
            scrollToTop = true;
            selectedTypeId = type.getId();
            typeAdapter.setSelectedId(selectedTypeId);
            typeAdapter.notifyDataSetChanged();
            productPresenter.showProducts(selectedTypeId, selectedProducts.size() == 0, keyword);
            ConfigPrefs.putValue("lastProductType", selectedTypeId);
        });
    }

    /**
     * Three tap targets per row: the image opens the price editor, but only with an empty cart;
     * the main area opens unpacking when both the setting and the product allow it, else the sale
     * screen; layout1 always opens the sale screen. Products whose sale mode maps to ShipType.NONE
     * ignore the row taps.
     */
    private void initProductAdapter() {
        saleAdapter = new SaleAdapter(activity, displayedProducts);
        saleAdapter.bindToRecyclerView(binding.productRecyclerView);
        saleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Product item = displayedProducts.get(position);
            switch (view.getId()) {
                case R.id.product_img_iv: {
                    if (selectedProducts.size() != 0) {
                        onError2("请先完成当前交易");
                        return;
                    }
                    showProductPriceDialog(item);
                    break;
                }
                case R.id.layout: {
                    if (ShipType.of(item.getSaleMode()) == ShipType.NONE) return;
                    if (allowUnpack && NullSafe.booleanOrDefault(item.getEnableUnpack(), false)) {
                        openUnpackConfirm(item);
                    } else {
                        openSaleProductInfo(item);
                    }
                    break;
                }
                case R.id.layout1: {
                    if (ShipType.of(item.getSaleMode()) == ShipType.NONE) return;
                    openSaleProductInfo(item);
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * Prepares a plain cart row and opens SaleProductInfoActivity. During a bulk-filled sale,
     * products without multi-open get extra checks first: no second plain row, stock still left
     * when negative inventory is off, and the existing cart row still matching the latest product.
     */
    private void openSaleProductInfo(Product item) {
        if (saleInProgress && !NullSafe.booleanOrDefault(item.getMultiFlag(), false)) {
            if (hasMultiOpenItems(item.getId(), true)) {
                showToast("多开模式已关闭");
                return;
            }
            // The remaining stock subtracts the cart totals and, for count stock, the packages
            // opened for unpacking. Example: 10 in stock, 6 sold and 4 opened leaves 0, which is
            // refused because the test is remaining ≤ 0.
            double remaining;
            if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
                remaining = MoneyUtils.subtract(item.getInventoryWeight(), item.getTempTotalSaleWeight());
            } else {
                remaining = MoneyUtils.subtractAll(item.getInventoryCount(),
                        item.getTempTotalSaleCount(), item.getTempTotalUnpackWholeCount());
            }
            if (!allowNegativeInventory && remaining <= 0) {
                showToast("不允许负库存销售");
                return;
            }
            // The cart row is looked up by the full id and the latest product by the base id.
            String pid = item.getId();
            Product cartItem = findCartProduct(pid);
            if (pid.contains("-")) {
                pid = pid.split("-")[0];
            }
            Product latest = productById.get(pid);
            if (cartItem != null && latest != null) {
                if (!item.isUnpackSale()) {
                    if (!Objects.equals(cartItem.getSaleMode(), latest.getSaleMode())) {
                        showToast("销售模式已改变");
                        return;
                    }
                    if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                        if (NullSafe.doubleOrZero(cartItem.getPackageWeight()) !=
                                NullSafe.doubleOrZero(latest.getPackageWeight())) {
                            showToast("商品重量已改变");
                            return;
                        }
                    }
                } else {
                    if (!Objects.equals(cartItem.getUnpackMode(), latest.getUnpackMode())) {
                        showToast("拆分方式已更改");
                        return;
                    }
                }
            }
        }
        // Products without multi-open reuse their existing cart row, so edits change that row.
        // Multi-open products, or a first pick, get a clone priced at the current weight or
        // package price according to the sale mode.
        Product target = null;
        if (!NullSafe.booleanOrDefault(item.getMultiFlag(), false)) {
            target = findCartProduct(item.getId());
        }
        if (target == null) {
            target = item.clone();
            if (ShipType.of(item.getSaleMode()) == ShipType.WEIGHT) {
                target.setTempSalePrice(item.getWeightPrice());
            } else {
                target.setTempSalePrice(item.getPackagePrice());
            }
        }
        // When the cart already holds this product, its totals and inventory snapshot are copied
        // onto the target so the detail screen sees what is already committed.
        Product calculated = cartSummaryById.get(item.getId());
        if (calculated != null) {
            target.setInventoryCount(calculated.getInventoryCount());
            target.setInventoryWeight(calculated.getInventoryWeight());
            target.setTempTotalSaleCount(calculated.getTempTotalSaleCount());
            target.setTempTotalSaleWeight(calculated.getTempTotalSaleWeight());
            target.setTempTotalUnpackCount(calculated.getTempTotalUnpackCount());
            target.setTempTotalUnpackWholeCount(calculated.getTempTotalUnpackWholeCount());
        } else {
            target.setInventoryCount(item.getInventoryCount());
            target.setInventoryWeight(item.getInventoryWeight());
        }
        target.setProductUnitId(item.getProductUnitId());
        target.setProductUnitName(item.getProductUnitName());
        VoiceSpeaker.getInstance().speak(item.getProductName());
        // Posted sticky so the opened screen can pick it up after it starts; the customer passed
        // falls back to defaultVip when none is chosen.
        EventBus.getDefault().postSticky(target);
        ActivityNavigator.startFragmentActivityWithExtras(this, SaleProductInfoActivity.class,
                new String[]{"SKIP_MODE", "VIP", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL"},
                new Object[]{BillOperation.SALE, currentVip == null ? defaultVip : currentVip,
                        allowBasket, allowExtra, allowPeel}, false);
    }

    /**
     * Unpack counterpart of openSaleProductInfo. The cart row is keyed by id plus the unpack
     * suffix, a new row is priced at the custom unpack price, and the summary's loose leftover is
     * copied too.
     */
    private void openUnpackConfirm(Product item) {
        String unpackPid = item.getId() + AppConfig.UNPACK_SUFFIX;
        // The same gate as for plain rows, but checking more than one unpack row and a changed
        // unpack mode or package weight; there is no stock check here.
        if (saleInProgress && !NullSafe.booleanOrDefault(item.getMultiFlag(), false)) {
            if (hasMultiOpenItems(item.getId(), false)) {
                showToast("多开模式已关闭");
                return;
            }
            Product cartItem = findCartProduct(unpackPid);
            if (cartItem != null) {
                if (!Objects.equals(item.getUnpackMode(), cartItem.getUnpackMode())) {
                    showToast("拆分方式已更改");
                    return;
                }
                if (SaleUnitType.of(item.getUnpackMode()) == SaleUnitType.PACKAGE) {
                    if (NullSafe.doubleOrZero(item.getPackageWeight()) !=
                            NullSafe.doubleOrZero(cartItem.getPackageWeight())) {
                        showToast("商品重量已改变");
                        return;
                    }
                }
            }
        }
        Product target = null;
        if (!NullSafe.booleanOrDefault(item.getMultiFlag(), false)) {
            target = findCartProduct(unpackPid);
        }
        if (target == null) {
            target = item.clone();
            target.setId(unpackPid);
            target.setTempSalePrice(item.getCustomUnpackPrice());
        }
        Product calculated = cartSummaryById.get(item.getId());
        if (calculated != null) {
            target.setInventoryCount(calculated.getInventoryCount());
            target.setInventoryWeight(calculated.getInventoryWeight());
            target.setTempTotalSaleCount(calculated.getTempTotalSaleCount());
            target.setTempTotalSaleWeight(calculated.getTempTotalSaleWeight());
            target.setTempTotalUnpackCount(calculated.getTempTotalUnpackCount());
            target.setTempTotalUnpackWholeCount(calculated.getTempTotalUnpackWholeCount());
            target.setTempUnpackInventoryCount(calculated.getTempUnpackInventoryCount());
        } else {
            target.setInventoryCount(item.getInventoryCount());
            target.setInventoryWeight(item.getInventoryWeight());
        }
        target.setProductUnitId(item.getProductUnitId());
        target.setProductUnitName(item.getProductUnitName());
        VoiceSpeaker.getInstance().speak(target.getProductName());
        EventBus.getDefault().postSticky(target);
        ActivityNavigator.startFragmentActivityWithExtras(this, SaleProductUnpackConfirmActivity.class,
                new String[]{"VIP"},
                new Object[]{currentVip == null ? defaultVip : currentVip}, false);
    }

    /**
     * The price editor is only reachable with an empty cart. Confirmed values are written onto the
     * shown product with the same id, saved through mergeAndSave, and the list redraws.
     */
    private void showProductPriceDialog(Product item) {
        priceDialog = ProductPriceDialogFragment.newInstance(item);
        priceDialog.setOnProductOprListener(pricing -> {
            for (Product p : displayedProducts) {
                if (!TextUtils.equals(p.getId(), pricing.getId())) continue;
                p.setWeightPrice(pricing.getWeightPrice());
                p.setPackagePrice(pricing.getPackagePrice());
                p.setPackageWeight(pricing.getPackageWeight());
                p.setSaleMode(pricing.getSaleMode());
                p.setMultiFlag(pricing.getMultiFlag());
                ProductDao.create().mergeAndSave(p);
                break;
            }
            saleAdapter.notifyDataSetChanged();
        });
        SafeDialogUtils.showFragmentDialog(this, priceDialog);
    }
    // endregion

    public static SaleFragment newInstance() {
        return new SaleFragment();
    }

    /**
     * Refreshes the pending hang-order count; runs on start and on every EVENT_TIMER_SYNC.
     */
    private void syncPresenterData() {
        gdCountPresenter.loadGdCount();
    }

    /**
     * The reuse-last-sale entry shows only while a customer is chosen and the cart is empty.
     */
    private void updateVipHintVisibility() {
        if (currentVip != null && selectedProducts.isEmpty()) {
            binding.saleReuseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.saleReuseLayout.setVisibility(View.GONE);
        }
    }

    // region BaseFragment 实现
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale;
    }

    /**
     * Creates every presenter the callbacks and handlers below use and registers this fragment on
     * EventBus; onDestroy unregisters it. The saved type id loaded here can be replaced once the
     * adapter is built.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        defaultVip = VipManager.getInstance().getDefault();
        selectedTypeId = ConfigPrefs.getString3("lastProductType");
        orderPresenter = new TodayOrderSummaryPresenter(this, activity);
        productPresenter = new SaleSummaryPresenter(this, activity);
        codePresenter = new CodePresenter<>(this, activity);
        gdCountPresenter = new GdCountPresenter(this, activity);
        vipPresenter = new VipMonthPresenter(this, activity);
        reusePresenter = new LatestSalePresenter(this, activity);
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
    }

    /**
     * A window-focus listener reloads settings, products, sale data and today's summary on the
     * first focus gain after each loss, but only while visible, with an empty cart and no sale in
     * progress. It then wires the title buttons, the layout managers, both adapters and the cart
     * popup.
     */
    @Override
    public void prepareView() {
        rootView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            // Reset to true whenever focus is lost, so only the first focus gain after a loss
            // triggers the reload.
            private boolean first = true;

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (!isSupportVisible()) return;
                if (hasFocus && first) {
                    first = false;
                    if (selectedProducts.size() == 0 && !saleInProgress) {
                        loadSaleConfig();
                        productPresenter.resetProducts();
                        productPresenter.showProducts(selectedTypeId, true, keyword);
                        productPresenter.loadSaleData();
                        if (orderPresenter != null) {
                            orderPresenter.loadTodaySummary();
                        }
                    }
                } else if (!hasFocus) {
                    first = true;
                }
            }
        });
        binding.titleBackButton.setOnClickListener(new OpenMenuClickListener(this));
        binding.titleTextView.setOnClickListener(new ProductDiscountClickListener(this));
        binding.titleEndTextView.setOnClickListener(new DocNetClickListener(this));
        binding.titleShipImageView.setOnClickListener(new ShipClickListener(this));
        binding.titleOrderImageView.setOnClickListener(new OrderClickListener(this));
        binding.titleImageView.setOnClickListener(new SearchClickListener(this));
        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerViewHelper.attachTo(binding.productRecyclerView);
        // The adapters are created here, after the layout managers; the presenter callbacks later
        // use typeAdapter and saleAdapter directly.
        refreshInsertDateLabel();
        initProductTypeAdapter();
        initProductAdapter();
        initShopCartPopup();
    }

    /**
     * With an empty cart each start reloads settings, products and the hang-order count; a
     * non-empty cart is left exactly as it was.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (selectedProducts.size() == 0) {
            loadSaleConfig();
            productPresenter.resetProducts();
            productPresenter.showProducts(selectedTypeId, true, keyword);
            productPresenter.loadSaleData();
            syncPresenterData();
        }
    }

    @OnClick({R.id.sale_reuse_layout, R.id.product_add_iv, R.id.clear_select_btn,
            R.id.select_layout, R.id.bottom_layout, R.id.submit_btn, R.id.sale_gd_count_tv})
    public void onViewClick(View view) {
        // submit_btn has no break: after its checks pass it falls through into bottom_layout,
        // which opens the cart popup.
        switch (view.getId()) {
            case R.id.sale_reuse_layout: {
                // Needs a chosen customer; the store id is passed when the customer has one, else
                // null.
                if (currentVip == null) return;
                if (currentVip.getVipStore() != null) {
                    reusePresenter.loadLatestSale(currentVip.getId(), currentVip.getVipStore().getId());
                } else {
                    reusePresenter.loadLatestSale(currentVip.getId(), null);
                }
                break;
            }
            // Adding a product is allowed only with an empty cart.
            case R.id.product_add_iv: {
                if (selectedProducts.size() != 0) return;
                ActivityNavigator.startFragmentActivityWithExtras(this, ProductAddActivity.class,
                        new String[]{"IS_FROM_SALE"}, new Object[]{true}, false);
                break;
            }
            case R.id.clear_select_btn: {
                // With an empty cart, clearing leaves no customer at all. With items the default
                // customer takes over, since a non-empty cart always needs one, and lastClearDate
                // follows it.
                if (selectedProducts.isEmpty()) {
                    clearSelectedVip();
                    break;
                }
                currentVip = defaultVip;
                binding.selectTextView.setText(defaultVip.getVipName());
                binding.clearSelectButton.setVisibility(View.GONE);
                binding.vipStoreTextView.setText("");
                binding.vipStoreTextView.setVisibility(View.GONE);
                binding.vipTjCountTextView.setText("");
                binding.vipTjCountTextView.setVisibility(View.GONE);
                saleAdapter.notifyDataSetChanged();
                lastClearDate = NullSafe.dateToString(currentVip.getLastBalanceClearTime());
                VoiceSpeaker.getInstance().speak("客户:" + currentVip.getVipName());
                break;
            }
            // Opened for result with request code 100; onActivityResult acts on result code 100
            // carrying a VIP extra.
            case R.id.select_layout: {
                ActivityNavigator.startFragmentForResultWithExtras(this, VipSelectedActivity.class,
                        new String[]{"SKIP_MODE"}, new Object[]{SelectRoute.SALE_TO_SELECT.ordinal()}, false, 100);
                break;
            }
            case R.id.submit_btn: {
                if (selectedProducts.size() == 0) {
                    activity.showToast("请选择商品");
                    return;
                }
                if (saleTotal < 0.0) {
                    showToastMessage("金额不能小于0");
                    return;
                }
                // 9,999,999.99 is the largest total accepted; the same limit guards submit, GD and
                // PH in the popup.
                if (saleTotal > 9_999_999.99) {
                    showToastMessage("数值过大，请分步操作！");
                    return;
                }
                // 校验通过后继续打开购物车
            }
            case R.id.bottom_layout: {
                if (shopCartPopup == null) return;
                if (!shopCartPopup.isShow()) shopCartPopup.show();
                break;
            }
            // The hang-order list opens only when no trade is pending.
            case R.id.sale_gd_count_tv: {
                if (!checkNoPendingTrade()) return;
                ActivityNavigator.startFragmentActivity(this, SaleGdDocActivity.class, false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static helper that calls onViewClick on the given fragment with the given view.
     */
    static final void onViewClick_aroundBody0(SaleFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClick(view);
    }
    // endregion

    // region 购物车弹窗 & 展示
    private void initShopCartPopup() {
        // The popup shows the shared selectedProducts list directly. On every show it refreshes
        // and passes setGdBtnGone whether the stored insert date equals today.
        shopCartPopup = (SaleShopCartPopup) new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        shopCartPopup.refresh();
                        String insertDate = ConfigPrefs.getString2("insertDate",
                                DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY));
                        shopCartPopup.setGdBtnGone(insertDate.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY)));
                    }
                })
                .asCustom(new SaleShopCartPopup(activity, selectedProducts, BillOperation.SALE)
                        .setListener(new SaleShopCartPopup.SaleShopCartListenerAdapter() {
                            @Override
                            public void onSubmit() {
                                // Submit needs the SALE permission, a non-empty cart and a total
                                // between 0 and 9,999,999.99. The notice order, if any, and the
                                // cart list are posted sticky before SaleSubmitActivity opens with
                                // the customer and the three totals.
                                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE)) return;
                                if (selectedProducts.size() == 0) {
                                    activity.showToast("请选择商品");
                                    return;
                                }
                                if (saleTotal < 0.0) {
                                    showToastMessage("金额不能小于0");
                                    return;
                                }
                                if (saleTotal > 9_999_999.99) {
                                    showToastMessage("数值过大，请分步操作！");
                                    return;
                                }
                                if (noticeOrderData != null) {
                                    EventBus.getDefault().postSticky(noticeOrderData);
                                }
                                EventBus.getDefault().postSticky(selectedProducts);
                                ActivityNavigator.startActivityWithExtras(activity, SaleSubmitActivity.class,
                                        new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY"},
                                        new Object[]{currentVip, saleTotal, basketTotal, extraTotal}, false);
                            }

                            @Override
                            public void onItemDelete(View view, BaseQuickAdapter adapter, int position) {
                                // The row is read before removal so its quantities can be taken
                                // back out of the product's summary.
                                if (selectedProducts.isEmpty()) return;
                                Product removed = selectedProducts.get(position);
                                if (view.getId() == R.id.product_del_iv) {
                                    // After removal refreshCartState runs; if the cart just became
                                    // empty, that call alone resets the screen and reloads
                                    // products.
                                    adapter.remove(position);
                                    refreshCartState();
                                    productPresenter.calculateSummary(selectedProducts, productTypes);

                                    String pid = removed.getId();
                                    if (pid.contains("-")) {
                                        pid = pid.split("-")[0];
                                    }
                                    Product summary = cartSummaryById.get(pid);
                                    if (summary != null) {
                                        // For an unpack row the count is subtracted, then opened
                                        // packages and leftover are recomputed from the remaining
                                        // total against the loose inventory. Example: loose 3,
                                        // spec 10, total 15 gives ceil(12 ÷ 10) = 2 packages and
                                        // 10 − 2 = 8 left; a total ≤ loose opens none.
                                        if (removed.isUnpackSale()) {
                                            summary.setTempTotalUnpackCount(
                                                    MoneyUtils.subtract(summary.getTempTotalUnpackCount(), removed.getTempUnpackCount()));
                                            double wholeCount = 0;
                                            double remainder = 0;
                                            double totalUnpack = summary.getTempTotalUnpackCount();
                                            double inventory = NullSafe.doubleOrZero(summary.getUnpackInventory());
                                            double spec = NullSafe.doubleOrZero(summary.getUnpackSpec());
                                            if (totalUnpack > inventory) {
                                                wholeCount = Math.ceil(MoneyUtils.subtract(totalUnpack, inventory) / spec);
                                                double mod = MoneyUtils.subtract(totalUnpack, inventory) % spec;
                                                if (mod != 0.0) {
                                                    remainder = MoneyUtils.subtract(spec, mod);
                                                }
                                            } else {
                                                remainder = MoneyUtils.subtract(inventory, totalUnpack);
                                            }
                                            summary.setTempTotalUnpackWholeCount(wholeCount);
                                            summary.setTempUnpackInventoryCount(remainder);
                                        } else {
                                            // For a plain row the count and the net weight (gross
                                            // minus both peels) are taken out of the summary.
                                            summary.setTempTotalSaleCount(
                                                    MoneyUtils.subtract(summary.getTempTotalSaleCount(), removed.getTempSaleCount()));
                                            summary.setTempTotalSaleWeight(
                                                    MoneyUtils.subtract(summary.getTempTotalSaleWeight(),
                                                            MoneyUtils.subtractAll(removed.getTempSaleWeight(), removed.getPeelWeight(), removed.getPeelWeight2())));
                                        }
                                    }

                                    // Counts the rows still in the cart for this base id. With
                                    // none left the summary is dropped and the shown product is
                                    // reset to an unselected state with both warnings back on;
                                    // otherwise it takes the updated totals.
                                    int normalCnt = 0;
                                    int unpackCnt = 0;
                                    for (Product p : selectedProducts) {
                                        if (!p.getId().split("-")[0].equals(pid)) continue;
                                        if (p.isUnpackSale()) {
                                            unpackCnt++;
                                        } else {
                                            normalCnt++;
                                        }
                                    }
                                    IndexedItem<Product> displayed = findDisplayedProduct(removed.getId());
                                    if (normalCnt < 1 && unpackCnt < 1) {
                                        cartSummaryById.remove(pid);
                                        if (displayed != null) {
                                            displayed.getObj().setShowInventoryFloatWarning(true);
                                            displayed.getObj().setShowInventoryWarning(true);
                                            displayed.getObj().setTempSaleCount(null);
                                            displayed.getObj().setTempSaleWeight(null);
                                            displayed.getObj().setTempSalePrice(null);
                                            displayed.getObj().setTempTotalPrice(null);
                                            displayed.getObj().setSel(false);
                                            displayed.getObj().setUnpackSale(false);
                                            displayed.getObj().setTempUnpackCount(null);
                                            displayed.getObj().setTempUnpackWeight(null);
                                            displayed.getObj().setTempUnpackWholeCount(null);
                                            displayed.getObj().setTempTotalSaleCount(null);
                                            displayed.getObj().setTempTotalSaleWeight(null);
                                            displayed.getObj().setTempTotalUnpackCount(null);
                                            displayed.getObj().setTempTotalUnpackWholeCount(null);
                                            displayed.getObj().setTempUnpackInventoryCount(null);
                                            saleAdapter.notifyItemChanged(displayed.getIndex());
                                        }
                                    } else {
                                        if (displayed != null) {
                                            if (summary != null) {
                                                displayed.getObj().setTempTotalSaleCount(summary.getTempTotalSaleCount());
                                                displayed.getObj().setTempTotalSaleWeight(summary.getTempTotalSaleWeight());
                                                displayed.getObj().setTempTotalUnpackCount(summary.getTempTotalUnpackCount());
                                                displayed.getObj().setTempTotalUnpackWholeCount(summary.getTempTotalUnpackWholeCount());
                                                displayed.getObj().setTempUnpackInventoryCount(summary.getTempUnpackInventoryCount());
                                            }
                                            saleAdapter.notifyItemChanged(displayed.getIndex());
                                        }
                                    }
                                } else if (view.getId() == R.id.extra_del_iv) {
                                    // Removing an extra fee or a basket only needs the totals
                                    // recomputed.
                                    productPresenter.calculateSummary(selectedProducts, productTypes);
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    productPresenter.calculateSummary(selectedProducts, productTypes);
                                }
                            }

                            @Override
                            public void onItemClick(Product item) {
                                // Tapping a cart row first copies the product's summary totals
                                // onto it, so the edit screen judges stock against the whole cart.
                                String baseId = item.getId();
                                if (baseId.contains("-")) {
                                    baseId = baseId.split("-")[0];
                                }
                                Product summary = cartSummaryById.get(baseId);
                                if (summary != null) {
                                    item.setInventoryCount(summary.getInventoryCount());
                                    item.setInventoryWeight(summary.getInventoryWeight());
                                    item.setTempTotalSaleCount(summary.getTempTotalSaleCount());
                                    item.setTempTotalSaleWeight(summary.getTempTotalSaleWeight());
                                    item.setTempTotalUnpackCount(summary.getTempTotalUnpackCount());
                                    item.setTempTotalUnpackWholeCount(summary.getTempTotalUnpackWholeCount());
                                    item.setTempUnpackInventoryCount(summary.getTempUnpackInventoryCount());
                                }
                                // Rows from a bulk fill marked for revision are checked against
                                // productById: deleted or missing products, a newly disabled
                                // product (null counts as enabled), exhausted stock when negative
                                // inventory is off, and a changed sale mode, unpack mode or
                                // package weight.
                                if (saleInProgress && item.isReviseData()) {
                                    if (NullSafe.booleanOrDefault(item.getDelFlag(), false)) {
                                        showToast("商品已删除");
                                        return;
                                    }
                                    Product latest = productById.get(baseId);
                                    if (latest == null) {
                                        showToast("商品已删除");
                                        return;
                                    }
                                    if (!Objects.equals(item.getEnableFlag(), latest.getEnableFlag())) {
                                        if (!NullSafe.booleanOrDefault(latest.getEnableFlag(), true)) {
                                            showToast("该商品已禁用");
                                            return;
                                        }
                                    }
                                    double remain;
                                    if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
                                        remain = MoneyUtils.subtract(item.getInventoryWeight(), item.getTempTotalSaleWeight());
                                    } else {
                                        remain = MoneyUtils.subtractAll(item.getInventoryCount(),
                                                item.getTempTotalSaleCount(), item.getTempTotalUnpackWholeCount());
                                    }
                                    if (!allowNegativeInventory && remain <= 0) {
                                        showToast("不允许负库存销售");
                                        return;
                                    }
                                    if (!item.isUnpackSale()) {
                                        if (!Objects.equals(item.getSaleMode(), latest.getSaleMode())) {
                                            showToast("销售模式已改变");
                                            return;
                                        }
                                        if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                                            if (NullSafe.doubleOrZero(item.getPackageWeight()) !=
                                                    NullSafe.doubleOrZero(latest.getPackageWeight())) {
                                                showToast("商品重量已改变");
                                                return;
                                            }
                                        }
                                    } else {
                                        if (!Objects.equals(item.getUnpackMode(), latest.getUnpackMode())) {
                                            showToast("拆分方式已更改");
                                            return;
                                        }
                                        if (SaleUnitType.of(item.getUnpackMode()) == SaleUnitType.PACKAGE) {
                                            if (NullSafe.doubleOrZero(item.getPackageWeight()) !=
                                                    NullSafe.doubleOrZero(latest.getPackageWeight())) {
                                                showToast("商品重量已改变");
                                                return;
                                            }
                                        }
                                    }
                                }
                                // The row object itself is posted sticky, so the edit screen works
                                // on the cart's own instance; IS_FROM_SHOP_LIST tells it the row
                                // is already in the cart.
                                EventBus.getDefault().postSticky(item);
                                if (item.isUnpackSale()) {
                                    ActivityNavigator.startActivityWithExtras(activity, SaleProductUnpackConfirmActivity.class,
                                            new String[]{"VIP", "IS_FROM_SHOP_LIST"},
                                            new Object[]{currentVip, true}, false);
                                } else {
                                    ActivityNavigator.startActivityWithExtras(activity, SaleProductInfoActivity.class,
                                            new String[]{"SKIP_MODE", "VIP", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL", "IS_FROM_SHOP_LIST"},
                                            new Object[]{BillOperation.SALE, currentVip, allowBasket, allowExtra, allowPeel, true}, false);
                                }
                            }

                            @Override
                            public void onClear() {
                                // Both the summaries and the rows are cleared before
                                // refreshCartState sees the empty cart and resets the screen.
                                cartSummaryById.clear();
                                selectedProducts.clear();
                                refreshCartState();
                                productPresenter.calculateSummary(selectedProducts, productTypes);
                            }

                            @Override
                            public void onGdSale() {
                                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE)) return;
                                if (selectedProducts.size() == 0) {
                                    showToastMessage("请选择商品");
                                    return;
                                }
                                if (saleTotal < 0.0) {
                                    showToastMessage("金额不能小于0");
                                    return;
                                }
                                if (saleTotal > 9_999_999.99) {
                                    showToastMessage("数值过大，请分步操作！");
                                    return;
                                }
                                // After the same checks as submit, a hang-order code is requested;
                                // showCode opens the dialog when it arrives.
                                codePresenter.generateGdCode();
                            }

                            @Override
                            public void onPhSale() {
                                if (!PermissionChecker.checkPermissionWithToast(PermissionType.PH_KD)) return;
                                if (selectedProducts.size() == 0) {
                                    onError2("请选择商品");
                                    return;
                                }
                                if (saleTotal < 0.0) {
                                    onError2("金额不能小于0");
                                    return;
                                }
                                if (saleTotal > 9_999_999.99) {
                                    onError2("数值过大，请分步操作");
                                    return;
                                }
                                // Distribution refuses any plain row that uses an extra fee, a
                                // basket or peeling; unpack rows are not checked.
                                for (Product item : selectedProducts) {
                                    if (item.isUnpackSale()) continue;
                                    if (NullSafe.booleanOrDefault(item.getEnableExtra(), false)) {
                                        showToast("配货不适用附加费功能");
                                        return;
                                    }
                                    if (NullSafe.booleanOrDefault(item.getEnableBasket(), false)) {
                                        showToast("配货不适用押退筐功能");
                                        return;
                                    }
                                    if (NullSafe.booleanOrDefault(item.getEnablePeel(), false) ||
                                            NullSafe.booleanOrDefault(item.getEnablePeel2(), false)) {
                                        showToast("配货不适用去皮功能");
                                        return;
                                    }
                                }
                                codePresenter.generatePhCode();
                            }
                        }));
    }
    // endregion

    // region 各种回调
    @Override
    public void showCode(String code, ObjectType objType) {
        // After the GD or PH dialog reports a save, the popup closes and EVENT_PRODUCT_CLEAR is
        // posted; this fragment's own handler then empties the cart.
        if (objType == ObjectType.SALE_GD) {
            SafeDialogUtils.showFragmentDialog(this,
                    SaleGdDialogFragment.newInstanceForOrder(code, selectedProducts, currentVip, noticeOrderData)
                            .setListener(() -> {
                                if (shopCartPopup != null) {
                                    shopCartPopup.dismiss();
                                }
                                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                            }));
        } else if (objType == ObjectType.SALE_PH) {
            SafeDialogUtils.showFragmentDialog(this,
                    SalePhDialogFragment.newInstance(code, selectedProducts, currentVip)
                            .setSaveListener(() -> {
                                if (shopCartPopup != null) {
                                    shopCartPopup.dismiss();
                                }
                                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                            }));
        }
    }

    /**
     * Stores the three totals and builds one status line for the popup (ending ▼) and the bottom
     * bar (ending ▲). The count shows the unpack count in brackets when that is non-zero, and
     * weight appears when either weight is non-zero. Example: 3 rows, 5 packages, 2 unpacked give
     * "已选: 3  数量: 5(2)".
     */
    @Override
    public void showSummary(StockSummary summary) {
        saleTotal = summary.getSaleMoney();
        basketTotal = summary.getBasketTotalMoney();
        extraTotal = summary.getExtraMoney();
        typeAdapter.notifyDataSetChanged();
        String statText = "已选: " + selectedProducts.size() + "  ";
        if (summary.getUnpackSaleCount().doubleValue() != 0.0) {
            statText += "数量: " + MoneyUtils.formatQuantity(summary.getSaleCount()) +
                    "(" + MoneyUtils.formatQuantity(summary.getUnpackSaleCount()) + ")  ";
        } else if (summary.getSaleCount().doubleValue() != 0.0) {
            statText += "数量: " + MoneyUtils.formatQuantity(summary.getSaleCount()) + "  ";
        }
        if (summary.getSaleWeight().doubleValue() != 0.0 || summary.getUnpackSaleWeight().doubleValue() != 0.0) {
            statText += "重量: " + MoneyUtils.formatWeight(summary.getSaleWeight(), summary.getUnpackSaleWeight()) +
                    CommonUtils.getWeightUnit() + "  ";
        }
        statText += "金额: " + MoneyUtils.formatMoney(saleTotal, basketTotal, extraTotal) + "  ";
        if (shopCartPopup != null) {
            shopCartPopup.setStat(statText + "▼");
        }
        binding.totalProductCountTextView.setText(statText + "▲");
    }

    @Override
    public void setProductTypes(List<ProductType> types) {
        // The id list is rebuilt first so indexOf finds the saved selection; if it is gone the
        // first type is chosen (or null) and position 0 is used, and the choice is saved.
        typeIds.clear();
        for (ProductType t : types) {
            typeIds.add(t.getId());
        }
        productTypes.clear();
        productTypes.addAll(types);
        int index = typeIds.indexOf(selectedTypeId);
        if (index == -1) {
            selectedTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
            index = 0;
        }
        typeAdapter.setSelectedId(selectedTypeId);
        typeAdapter.notifyDataSetChanged();
        binding.productTypeRecyclerView.smoothScrollToPosition(index);
        ConfigPrefs.putValue("lastProductType", selectedTypeId);
        // With no types the app bar is removed; it is added back at index 0 only when the first
        // child is not already an AppBarLayout, so repeated calls never add it twice.
        if (productTypes.isEmpty()) {
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            View child = binding.coordinatorLayout.getChildAt(0);
            if (child != null && !(child instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    @Override
    public void onLatestSale(SaleRecord orderData) {
        // A found sale is not applied at once: it is held while a data sync runs, and
        // EVENT_DOC_AGAIN_SYNC_SUCCESS later passes it to revalidateSaleOrder.
        if (orderData == null) {
            showToast("该客户没有销售单据");
        } else {
            pendingSaleOrder = orderData;
            new SyncPresenter(this, activity).syncData(false, true);
        }
    }

    /**
     * Shows the month and cumulative purchase counts, treating null counts as 0.
     */
    @Override
    public void showVip(Vip stats) {
        binding.vipTjCountTextView.setVisibility(View.VISIBLE);
        binding.vipTjCountTextView.setText(
                "本月第" + NullSafe.intOrZero(stats.getMonthBoughtTimes()) + "次 " +
                        "累计第" + NullSafe.intOrZero(stats.getYearBoughtTimes()) + "次");
    }

    @Override
    public void renderProducts(List<Product> products) {
        // Products already in the cart get their summary totals and are marked selected before the
        // list is replaced, so a reload keeps the cart visible in the list.
        for (Product p : products) {
            Product summary = cartSummaryById.get(p.getId());
            if (summary == null) continue;
            p.setInventoryCount(summary.getInventoryCount());
            p.setInventoryWeight(summary.getInventoryWeight());
            p.setTempTotalSaleCount(summary.getTempTotalSaleCount());
            p.setTempTotalSaleWeight(summary.getTempTotalSaleWeight());
            p.setTempTotalUnpackCount(summary.getTempTotalUnpackCount());
            p.setTempTotalUnpackWholeCount(summary.getTempTotalUnpackWholeCount());
            p.setTempUnpackInventoryCount(summary.getTempUnpackInventoryCount());
            p.setSel(true);
        }
        displayedProducts.clear();
        displayedProducts.addAll(products);
        saleAdapter.notifyDataSetChanged();
        // Scrolls to the top only after a type change, then clears the flag.
        if (scrollToTop) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollToTop = false;
        }
    }

    @Override
    public void showProducts(List<Product> products) {
        // Replaced wholesale, so lookups always reflect the latest load.
        productById.clear();
        for (Product p : products) {
            productById.put(p.getId(), p);
        }
    }

    @Override
    public void showGdCount(int count) {
        binding.saleGdCountTextView.setText(SpannableFactory.builder()
                .append("取单")
                .append(String.valueOf(count))
                .setForegroundColor(activity.getResources().getColor(R.color.colorPrimary))
                .create());
        // The hang-order label is hidden when the count is zero or negative.
        if (count > 0) {
            binding.saleGdCountTextView.setVisibility(View.VISIBLE);
        } else {
            binding.saleGdCountTextView.setVisibility(View.GONE);
        }
    }

    public void updateDgCount(long count) {
    }

    public void updatePhKdCount(long count) {
    }

    @Override
    public void showProductCount(long delta, int type) {
    }

    @Override
    public void resetCodeInput() {
    }

    @Override
    public void onHidden(NoticeOrder order, long remaining) {
        // A zero remaining count or a null order only dismisses the dialog. Otherwise the dialog
        // is created once and reused: shown when not visible, rebound in place when it is.
        if (remaining == 0 || order == null) {
            if (pendingOrderDialog != null) {
                pendingOrderDialog.dismissAllowingStateLoss();
            }
            return;
        }
        if (pendingOrderDialog == null) {
            pendingOrderDialog = OrderPendingDialogFragment.newInstance(order, String.valueOf(remaining));
            pendingOrderDialog.setCancelable(false);
            // The issue listener mirrors whether the order is being issued as a sale; dismissing
            // always clears orderDialogOpen.
            pendingOrderDialog.setOnOrderIssueListener(isSale -> orderDialogOpen = isSale);
            pendingOrderDialog.setOnDismissListener(dialog -> orderDialogOpen = false);
        } else {
            pendingOrderDialog.setOrderData(order, String.valueOf(remaining));
        }
        if (!pendingOrderDialog.isVisible()) {
            SafeDialogUtils.showFragmentDialog(this, pendingOrderDialog);
        } else {
            pendingOrderDialog.bindOrderData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from customer selection sets the customer with no store and speaks the name;
        // a customer with code "0000" skips the month statistics. data must be non-null for this
        // branch.
        if (resultCode == 100) {
            Vip vip = (Vip) data.getSerializableExtra("VIP");
            if (vip == null) return;
            currentVip = vip;
            binding.selectTextView.setText(vip.getVipName());
            binding.clearSelectButton.setVisibility(View.VISIBLE);
            binding.vipStoreTextView.setText("");
            binding.vipStoreTextView.setVisibility(View.GONE);
            saleAdapter.notifyDataSetChanged();
            lastClearDate = NullSafe.dateToString(currentVip.getLastBalanceClearTime());
            DateGuard.isInsertDateBlocked(activity, currentVip.getLastBalanceClearTime());
            VoiceSpeaker.getInstance().speak("客户:" + currentVip.getVipName());
            if (!currentVip.getVipCode().equals("0000")) {
                vipPresenter.loadVipMonth(currentVip.getId());
            }
            updateVipHintVisibility();
        } else if (resultCode == 101) {
            // Result 101 reloads the list with the cart treated as non-empty and recomputes the
            // totals.
            productPresenter.showProducts(selectedTypeId, false, keyword);
            productPresenter.calculateSummary(selectedProducts, productTypes);
        }
    }
    // endregion

    // region 对话框方法
    private void showInsertDocDialog() {
        // Opens the back-date picker for bill type XS with the customer's last clear date.
        // Changing the date refreshes the title; dismissing with a date still stored posts
        // EVENT_SWITCH_SALE and EVENT_BACK_SALES.
        InsertDocFragment dialog = InsertDocFragment.newInstance(BillType.XS.name(), lastClearDate);
        dialog.setOnInsertChangeListener(() -> refreshInsertDateLabel());
        dialog.setOnDismissListener(() -> {
            if (!TextUtils.isEmpty(ConfigPrefs.getString3("insertDate"))) {
                EventBus.getDefault().post(EventType.EVENT_SWITCH_SALE);
                EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
            }
        });
        SafeDialogUtils.showFragmentDialog(this, dialog);
    }
    // endregion

    // region 事件总线消息处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // Handles plain EventType posts on the main thread.
        switch (eventType) {
            case EVENT_DATA_SYNC_SUCCESS: {
                // After a sync the back-date is cleared unless the checked state insertState was
                // left on.
                if (!ConfigPrefs.getBoolean2("insertState", false)) {
                    ConfigPrefs.remove("insertDate");
                    ConfigPrefs.remove("insertState");
                    refreshInsertDateLabel();
                }
                break;
            }
            case EVENT_CHANGE_INSERT_DATE: {
                refreshInsertDateLabel();
                break;
            }
            case EVENT_CLEAR_NOTIFICATION_POINT: {
                binding.titleBackButton.setShowPoint(false);
                break;
            }
            // Ignored unless a reused sale is waiting; otherwise the synced data is used to
            // revalidate it.
            case EVENT_DOC_AGAIN_SYNC_SUCCESS: {
                if (pendingSaleOrder == null) return;
                revalidateSaleOrder(pendingSaleOrder);
                break;
            }
            // Posted after a GD or PH save: clears summaries and rows, then refreshCartState
            // resets the screen.
            case EVENT_PRODUCT_CLEAR: {
                cartSummaryById.clear();
                selectedProducts.clear();
                refreshCartState();
                productPresenter.calculateSummary(selectedProducts, productTypes);
                break;
            }
            // Reuses the clear button's click logic, so the result depends on whether the cart is
            // empty.
            case EVENT_CLEAR_VIP: {
                onViewClick(binding.clearSelectButton);
                break;
            }
        }
    }

    /**
     * Handles Result2 posts on the main thread; status chooses the branch, and code and data
     * depend on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_TIMER_SYNC: {
                syncPresenterData();
                break;
            }
            case EVENT_SYNC_GD_COUNT: {
                // The count arrives as a Long and is narrowed to int for the label.
                showGdCount(((Long) result.data).intValue());
                break;
            }
            case EVENT_SYNC_PH_KD_COUNT: {
                updatePhKdCount((Long) result.data);
                break;
            }
            case EVENT_SYNC_DG_COUNT: {
                updateDgCount((Long) result.data);
                break;
            }
            case EVENT_SYNC_TENANT_CONFIG: {
                // Settings reload only with an empty cart and a visible fragment, so a sale in
                // progress keeps the rules it started with.
                if (selectedProducts.size() != 0 || !isSupportVisible()) return;
                loadSaleConfig();
                break;
            }
            // Product and type syncs are skipped while the cart has rows or the price editor is
            // showing, so neither the cart nor the editor loses its rows; a type sync also resets
            // the product state.
            case EVENT_SYNC_PRODUCT: {
                if (selectedProducts.size() != 0) return;
                if (priceDialog != null && priceDialog.isVisible()) return;
                productPresenter.showProducts(selectedTypeId, true, keyword);
                productPresenter.loadSaleData();
                break;
            }
            case EVENT_SYNC_PRODUCT_TYPE: {
                if (selectedProducts.size() != 0) return;
                if (priceDialog != null && priceDialog.isVisible()) return;
                productPresenter.resetProducts();
                productPresenter.showProducts(selectedTypeId, true, keyword);
                productPresenter.loadSaleData();
                break;
            }
            case EVENT_HANDLE_PRODUCT: {
                // Only SALE results reach a visible fragment. A multi-open product is appended
                // only when result.success is false; any other product only when no row has its id
                // yet, otherwise the row already in the cart stays.
                if (isHidden() || result.code != BillOperation.SALE.ordinal()) return;
                Product handled = (Product) result.data;
                if (NullSafe.booleanOrDefault(handled.getMultiFlag(), false)) {
                    if (!result.success) {
                        selectedProducts.add(handled);
                    }
                } else if (findCartProductIndex(handled.getId(), false) == null) {
                    selectedProducts.add(handled);
                }
                String pid = handled.getId();
                if (handled.getId().contains("-")) {
                    pid = handled.getId().split("-")[0];
                }
                // The product's summary is created on first use, then all its totals are summed
                // again over every cart row with the same base id. Example: package rows of 2 and
                // 3 give a count of 5.
                Product summary = cartSummaryById.get(pid);
                if (summary == null) {
                    summary = new Product();
                    summary.setId(pid);
                    summary.setInventoryCount(handled.getInventoryCount());
                    summary.setInventoryWeight(handled.getInventoryWeight());
                    summary.setUnpackInventory(handled.getUnpackInventory());
                    summary.setUnpackSpec(handled.getUnpackSpec());
                }
                cartSummaryById.put(pid, summary);
                double totalUnpackWholeCount = 0.0;
                double totalUnpackCount = 0.0;
                double totalSaleCount = 0.0;
                double totalSaleWeight = 0.0;
                for (Product p : selectedProducts) {
                    if (!p.getId().split("-")[0].equals(pid)) continue;
                    if (p.isUnpackSale()) {
                        totalUnpackCount = MoneyUtils.add(totalUnpackCount, p.getTempUnpackCount());
                        totalUnpackWholeCount = MoneyUtils.add(totalUnpackWholeCount, p.getTempUnpackWholeCount());
                    } else if (PackagingType.of(p.getSupplyMode()) == PackagingType.PACKAGE) {
                        totalSaleCount = MoneyUtils.add(totalSaleCount, p.getTempSaleCount());
                    } else {
                        totalSaleWeight = MoneyUtils.add(totalSaleWeight,
                                MoneyUtils.subtractAll(p.getTempSaleWeight(), p.getPeelWeight(), p.getPeelWeight2()));
                    }
                }
                // The loose unpack leftover is not summed; it is taken from the handled row when
                // that row is an unpack row.
                if (handled.isUnpackSale()) {
                    summary.setTempUnpackInventoryCount(handled.getTempUnpackInventoryCount());
                }
                summary.setTempTotalUnpackWholeCount(totalUnpackWholeCount);
                summary.setTempTotalUnpackCount(totalUnpackCount);
                summary.setTempTotalSaleCount(totalSaleCount);
                summary.setTempTotalSaleWeight(totalSaleWeight);
                // The shown product, if in the current list, takes the new totals and is marked
                // selected before the list redraws.
                IndexedItem<Product> displayed = findDisplayedProduct(handled.getId());
                if (displayed != null) {
                    Product shown = displayed.getObj();
                    shown.setTempTotalUnpackWholeCount(totalUnpackWholeCount);
                    shown.setTempTotalUnpackCount(totalUnpackCount);
                    shown.setTempUnpackInventoryCount(summary.getTempUnpackInventoryCount());
                    shown.setTempTotalSaleCount(totalSaleCount);
                    shown.setTempTotalSaleWeight(totalSaleWeight);
                    shown.setSel(true);
                }
                refreshCartState();
                productPresenter.calculateSummary(selectedProducts, productTypes);
                saleAdapter.notifyDataSetChanged();
                break;
            }
            // The back-date dialog opens only for the SALE_BD menu item.
            case EVENT_SHOW_INSERT_DATE: {
                if (result.data == null) return;
                MenuItem item = (MenuItem) result.data;
                if (item != MenuItem.SALE_BD) return;
                showInsertDocDialog();
                break;
            }
            case EVENT_SEND_SALE_DATA: {
                // Fill requests are ignored while the cart has rows. The sale is marked in
                // progress before the visibility check, so a stored request also blocks
                // notice-order reloads.
                if (!selectedProducts.isEmpty()) return;
                saleInProgress = true;
                // While inactive, only the latest fill is kept. onSupportVisible replays it.
                if (!isSupportVisible()) {
                    pendingEvent = result;
                    return;
                }
                // For an ORDER fill the pending-order dialog is closed first if it is visible.
                SaleRecord source = (SaleRecord) result.data;
                if (result.code == SyncSource.ORDER.ordinal()) {
                    if (pendingOrderDialog != null && pendingOrderDialog.isVisible()) {
                        pendingOrderDialog.dismissAllowingStateLoss();
                    }
                }
                fillCartFromOrder(source, result.code);
                break;
            }
            // Only selections started from this screen, plain or order route, are applied. The
            // store name is shown and spoken when present, and customers coded "0000" get no month
            // statistics.
            case EVENT_SEND_VIP_DATA:
            case EVENT_VIP_ADD_OR_EDIT: {
                if (result.code != SelectRoute.SALE_TO_SELECT.ordinal() &&
                        result.code != SelectRoute.SALE_ORDER_TO_SELECT.ordinal()) return;
                Vip vip = (Vip) result.data;
                if (vip == null) return;
                currentVip = vip;
                binding.selectTextView.setText(vip.getVipName());
                binding.clearSelectButton.setVisibility(View.VISIBLE);
                if (vip.getVipStore() != null) {
                    binding.vipStoreTextView.setText(vip.getVipStore().getVipStoreName());
                    binding.vipStoreTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.vipStoreTextView.setText("");
                    binding.vipStoreTextView.setVisibility(View.GONE);
                }
                saleAdapter.notifyDataSetChanged();
                lastClearDate = NullSafe.dateToString(currentVip.getLastBalanceClearTime());
                DateGuard.isInsertDateBlocked(activity, currentVip.getLastBalanceClearTime());
                String voiceMsg = "客户:" + currentVip.getVipName();
                if (vip.getVipStore() != null) {
                    voiceMsg += "," + vip.getVipStore().getVipStoreName();
                }
                VoiceSpeaker.getInstance().speak(voiceMsg);
                if (!currentVip.getVipCode().equals("0000")) {
                    vipPresenter.loadVipMonth(currentVip.getId());
                }
                updateVipHintVisibility();
                break;
            }
            // Today's order summary reloads only when visible, idle (empty cart, no sale in
            // progress, no order dialog) and no other DialogFragment is open; the pending-order
            // dialog itself does not count.
            case EVENT_SYNC_NOTICE_ORDER: {
                if (!isSupportVisible()) return;
                if (!selectedProducts.isEmpty() || saleInProgress) return;
                if (orderDialogOpen) return;
                boolean hasOtherDialog = false;
                List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
                for (Fragment f : fragments) {
                    if (f instanceof DialogFragment && !(f instanceof OrderPendingDialogFragment)) {
                        hasOtherDialog = true;
                        break;
                    }
                }
                if (!hasOtherDialog) {
                    orderPresenter.loadTodaySummary();
                }
                break;
            }
            case EVENT_SEND_ORDER_DATA: {
                if (!selectedProducts.isEmpty()) return;
                NoticeOrder order = (NoticeOrder) result.data;
                if (order == null) return;
                // Copies the notice order into an OrderInfo for use at submit and in the GD
                // dialog.
                noticeOrderData = (OrderInfo) BeanCopyUtils.copyFields(new OrderInfo(), order);
                break;
            }
        }
    }
    // endregion

    // region HiddenAware 接口 & Lifecycle
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment clears the back-date state, so the screen comes back on today's
        // date; the change is then passed to the registered listener.
        super.onHiddenChanged(hidden);
        if (hidden) {
            ConfigPrefs.remove("insertDate");
            ConfigPrefs.remove("insertState");
            refreshInsertDateLabel();
        }
        if (hiddenListener != null) {
            hiddenListener.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A stored fill replays before the idle check, so a replayed fill marks the sale in
        // progress and the summary reload below is skipped.
        if (pendingEvent != null) {
            onEventMessage(pendingEvent);
            pendingEvent = null;
        }
        if (!selectedProducts.isEmpty() || saleInProgress) return;
        // Same rule as EVENT_SYNC_NOTICE_ORDER: reload today's summary only when no other
        // DialogFragment is open.
        boolean hasOtherDialog = false;
        List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment && !(f instanceof OrderPendingDialogFragment)) {
                hasOtherDialog = true;
                break;
            }
        }
        if (!hasOtherDialog && orderPresenter != null) {
            orderPresenter.loadTodaySummary();
        }
    }
    // endregion

    // region 对外工具方法
    public boolean checkNoPendingTrade() {
        // Returns false with a toast while the cart has rows.
        if (selectedProducts.size() != 0) {
            activity.showToast("当前交易未完成");
            return false;
        }
        return true;
    }

    public void refreshCartState() {
        // An empty cart resets everything tied to the sale: the held sale and order, the
        // in-progress flag, the customer, the settings, the products and today's summary. A
        // non-empty cart without a customer takes defaultVip. Both cases then update the reuse
        // entry, the bottom bar and the listener.
        if (selectedProducts.isEmpty()) {
            pendingSaleOrder = null;
            noticeOrderData = null;
            saleInProgress = false;
            clearSelectedVip();
            loadSaleConfig();
            productPresenter.resetProducts();
            productPresenter.showProducts(selectedTypeId, true, keyword);
            productPresenter.loadSaleData();
            orderPresenter.loadTodaySummary();
        } else if (currentVip == null) {
            currentVip = defaultVip;
            binding.selectTextView.setText(defaultVip.getVipName());
            binding.clearSelectButton.setVisibility(View.GONE);
            binding.vipStoreTextView.setText("");
            binding.vipStoreTextView.setVisibility(View.GONE);
            binding.vipTjCountTextView.setText("");
            binding.vipTjCountTextView.setVisibility(View.GONE);
        }
        updateVipHintVisibility();
        binding.bottomLayout.setVisibility(selectedProducts.size() != 0 ? View.VISIBLE : View.GONE);
        if (shopCartListener != null) {
            // The listener is told whether the cart is now empty.
            shopCartListener.onDataChanged(selectedProducts.size() == 0);
        }
    }

    public void setOnFragmentHiddenChangedListener(FragmentHiddenListener listener) {
        this.hiddenListener = listener;
    }

    public void setOnShopCartDataChangedListener(OnShopCartDataChangedListener listener) {
        this.shopCartListener = listener;
    }
    // endregion
}
