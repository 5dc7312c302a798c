/*
 * A supply (stock-in) order submit screen. It takes products from a sticky EventBus list, and
 * supplier, ship info and totals from the intent. It loads returned baskets, works out the payable
 * amount (saleMoney) and the rounding (mlBase, mlMoney), and lets the user pay with one box or
 * split between two. Then it validates the amounts, builds a SupplyOrder and sends it through
 * SupplySavePresenter. saleMoney, mlMoney and selectedBoxes are shared by the watchers, dialogs
 * and event handlers. Each of them rewrites binding.payMoneyEt1 after changing saleMoney, and that
 * rewrite triggers cashWatcher, which clamps the amount against the current rounding.
 */
package com.albefen.lcyg.czb.supply.activity.in;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplySubmitBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.other.SupplySubmitOtherActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyMultiItem;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.supply.fragment.SupplyMlDialogFragment;
import com.albefen.lcyg.czb.supply.fragment.SupplyOtherDataDialogFragment;
import com.albefen.lcyg.czb.supply.presenter.SupplyDetailPresenter;
import com.albefen.lcyg.czb.supply.presenter.SupplySavePresenter;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import com.albefen.lcyg.czb.supply.view.SubmitView;
import com.albefen.lcyg.czb.supply.view.SupplySubmitView;
import ship.ShipInfo;
import app.dao.TenantConfigDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.albefen.lcyg.czb.common.enums.BillType;

public class SupplySubmitActivity
        extends BaseActivity<ActivitySupplySubmitBinding>
        implements SupplySubmitView, SubmitView {

    /**
     * Pay checkboxes keyed by PayType ordinal and filled in init. SparseArray keeps its keys
     * sorted, so the valueAt loops visit the boxes in ascending ordinal order.
     */
    private final SparseArray<CheckBox> payBoxes = new SparseArray<>(5);
    /**
     * Slot 0 is the box shown in binding.payMoneyTv1 and paid through binding.payMoneyEt1; slot 1 is the second box in
     * mixed pay. In mixed pay the list never grows past two, and validateInput requires exactly
     * two.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();

    /**
     * Keypad helper that the amount fields attach to; its OK button is the only path to
     * submitSupply.
     */
    private ActivityKeyboardHelper keyboard;

    /**
     * Set in initData when any product has supply baskets enabled. Together with a non-empty
     * basketItems, it decides whether the goods-money breakdown line is shown.
     */
    private boolean hasBasket;
    /**
     * Mirrors the pay_cbx_zh checkbox. It switches box clicks between handleMixBoxClick and
     * selectSinglePay, and makes submitSupply send payMoneyEt2 too.
     */
    private boolean mixPay = false;
    /**
     * Double-submit guard. It is set by the keypad OK and cleared on failed validation, cancelled
     * loading, onMessage and onItemRemoved; it stays set after a successful submit.
     */
    private boolean submitting;
    /**
     * Given by onSubmitSuccess and passed to the printer in showSupplyDetail.
     */
    private String requestId;
    /**
     * True only when the rounded amount left to pay (mlBase) is 0; this lets a 0 in binding.payMoneyEt1 pass
     * validateInput.
     */
    private boolean zeroAllowed = false;

    private Supplier supplier;
    private ShipInfo shipInfo;
    /**
     * Current rounding type; the eraseBtn text follows it through refreshMlTypeText.
     */
    private RoundType mlType;
    /**
     * Amount left to pay after rounding (saleMoney minus the rounding), set by setMlType and
     * onMlMoneyEtChanged.
     */
    private double mlBase;
    /**
     * Goods money from the TOTAL_MONEY extra; it is also one bound of the rounding cap.
     */
    private double totalMoney;
    private double totalBasketMoney;
    /**
     * Payable amount that all pay fields are clamped against. It is recomputed by showBasketItems
     * and replaced by the sale dialog and the basket event.
     */
    private double saleMoney;
    /**
     * Order description from showCommentDialog, up to 30 characters; null after cancel.
     */
    private String comment;

    private SupplySavePresenter submitPresenter;
    private SupplyDetailPresenter queryPresenter;

    /**
     * Set by the sticky event handler; every product becomes one SupplyProductItem in
     * submitSupply.
     */
    private List<Product> products;
    /**
     * Returned basket lines. The list is replaced, not merged, by showBasketItems and the basket
     * event, and it is sent negated.
     */
    private final List<BasketItem> basketItems = new ArrayList<>();
    /**
     * Rebuilt by rebuildBasketItems and handed to SupplyOtherDataDialogFragment.
     */
    private final List<SupplyMultiItem> allItems = new ArrayList<>();

    /**
     * Rounding amount sent as the order's mlMoney.
     */
    private double mlMoney = 0.00d;

    /**
     * Tenant setting ALLOW_SUPPLY_BASKET equal to "1"; it controls the basket row and the loading
     * and saving of basket items.
     */
    private boolean allowSupplyBasket = false;

    /**
     * Keeps binding.payMoneyEt1 within saleMoney minus the rounding money in binding.mlMoneyEt. Example: saleMoney
     * 100 and rounding 0.5 give a limit of 99.5, so typing 120 is replaced with the formatted
     * 99.5.
     */
    private final TextWatcher cashWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone minus sign is cleared so the parse below reads 0 rather than failing.
            if (s.toString().equals("-")) {
                s.replace(0, s.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(s);
            // Reads the rounding from the field text, not from the mlMoney field, so a typed but
            // unprocessed value already counts.
            double mlMoney = StringUtils.toDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0d);
            double maxAllowMoney = MoneyUtils.subtract(saleMoney, mlMoney);
            double inputMoney = StringUtils.toDoubleOrDefault(s.toString(), 0.0d);
            if (maxAllowMoney >= 0) {
                if (inputMoney > maxAllowMoney) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(maxAllowMoney));
                    binding.payMoneyEt1.setSelection(s.length());
                    inputMoney = maxAllowMoney;
                }
            } else {
                // Negative limit case: whatever is typed is treated as negative. Example: limit
                // -30 and typed 12 gives -12, shown with a leading minus. Typed 40 gives -40,
                // which is below -30 and is replaced with -30.
                inputMoney = -Math.abs(inputMoney);
                if (inputMoney < maxAllowMoney) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(maxAllowMoney));
                    binding.payMoneyEt1.setSelection(s.length());
                    inputMoney = maxAllowMoney;
                } else if (inputMoney < 0) {
                    // The minus-prefixed rewrite detaches this watcher so it does not re-run on
                    // its own text.
                    binding.payMoneyEt1.removeTextChangedListener(this);
                    binding.payMoneyEt1.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt1.addTextChangedListener(this);
                    binding.payMoneyEt1.setSelection(binding.payMoneyEt1.getText().length());
                }
            }
            // With two boxes chosen, payMoneyEt2 is refreshed from the limit and this amount.
            // mixWatcher is detached so it does not write back into payMoneyEt1.
            if (mixPay) {
                if (selectedBoxes.size() > 1) {
                    binding.payMoneyEt2.removeTextChangedListener(mixWatcher);
                    binding.payMoneyEt2.setText(MoneyUtils.formatMoneyPair(maxAllowMoney, inputMoney));
                    binding.payMoneyEt2.addTextChangedListener(mixWatcher);
                }
            }
        }
    };

    /**
     * Applies the same limits to binding.payMoneyEt2, then always rewrites binding.payMoneyEt1 from the limit and this
     * amount, with cashWatcher detached to avoid a loop.
     */
    private final TextWatcher mixWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors cashWatcher's handling of a lone minus sign, the two-decimal filter and the
            // clamping, but for payMoneyEt2 and its selection.
            if (s.toString().equals("-")) {
                s.replace(0, s.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(s);
            double mlMoney = StringUtils.toDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0d);
            double maxAllowMoney = MoneyUtils.subtract(saleMoney, mlMoney);
            double inputMoney = StringUtils.toDoubleOrDefault(s.toString(), 0.0d);
            if (maxAllowMoney >= 0) {
                if (inputMoney > maxAllowMoney) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(maxAllowMoney));
                    binding.payMoneyEt2.setSelection(s.length());
                    inputMoney = maxAllowMoney;
                }
            } else {
                inputMoney = -Math.abs(inputMoney);
                if (inputMoney < maxAllowMoney) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(maxAllowMoney));
                    binding.payMoneyEt2.setSelection(s.length());
                    inputMoney = maxAllowMoney;
                } else if (inputMoney < 0) {
                    binding.payMoneyEt2.removeTextChangedListener(this);
                    binding.payMoneyEt2.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt2.addTextChangedListener(this);
                    binding.payMoneyEt2.setSelection(binding.payMoneyEt2.getText().length());
                }
            }
            binding.payMoneyEt1.removeTextChangedListener(cashWatcher);
            binding.payMoneyEt1.setText(MoneyUtils.formatMoneyPair(maxAllowMoney, inputMoney));
            binding.payMoneyEt1.addTextChangedListener(cashWatcher);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_submit;
    }

    @Override
    protected void init() {
        // Keys are ordinals, so payBoxes.get(type.ordinal()) in selectNoCreditPay and
        // setPayTypeFromDialog finds the box for that type.
        payBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);

        keyboard = new ActivityKeyboardHelper(this, false);
        keyboard.attachEditText(binding.payMoneyEt1);
        // The flag is raised before validation so a second OK tap during the request is ignored.
        // It drops back only when validation fails; otherwise a later callback must clear it.
        keyboard.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateInput()) {
                submitSupply();
            } else {
                submitting = false;
            }
        });

        // binding.payMoneyEt1 takes typed input only in mixed pay with two boxes. Otherwise its amount is
        // written by code.
        binding.payMoneyEt1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!mixPay) {
                    keyboard.hidePanel();
                } else {
                    if (selectedBoxes.size() == 1) {
                        keyboard.hidePanel();
                    } else {
                        keyboard.attachEditTextWithFocus(binding.payMoneyEt1, true);
                    }
                }
            }
        });

        binding.payMoneyEt1.addTextChangedListener(cashWatcher);
        // payMoneyEt2 is enabled only once two boxes are chosen in mixed pay, so it always takes
        // the keypad.
        binding.payMoneyEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
            }
        });
        binding.payMoneyEt2.addTextChangedListener(mixWatcher);
        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.attachEditTextWithFocus(binding.mlMoneyEt, true);
            }
        });

        // Clicks go through onViewClicked, which decides which boxes stay checked, instead of the
        // boxes' own checked-change events.
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        allowSupplyBasket =
                TenantConfigDao.create()
                        .getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");

        binding.basketLayout.setVisibility(allowSupplyBasket ? View.VISIBLE : View.GONE);

        // Registering delivers the sticky product list to onEventMessage, which fills products
        // before the check below reads it.
        EventBus.getDefault().register(this);

        // Without products the screen stops here with an error dialog; the presenters are never
        // created and no basket load starts.
        if (products == null || products.isEmpty()) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        for (Product product : products) {
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                hasBasket = true;
                break;
            }
        }

        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        shipInfo = (ShipInfo) getIntent().getSerializableExtra("INFO");
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0);
        submitPresenter = new SupplySavePresenter(this, this);
        queryPresenter = new SupplyDetailPresenter(this, this);
        // Basket loading is requested only after totalMoney and totalBasketMoney are read, since
        // the payable amount is computed from them.
        submitPresenter.loadBasketItems(allowSupplyBasket);
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Lets the user press OK again after the loading dialog is cancelled.
        submitting = false;
    }

    @Override
    public void onSubmitSuccess(SupplyOrder supplyOrder, String requestId) {
        // The requestId is kept for printing. Basket items are saved before the saved order is
        // fetched by its id.
        this.requestId = requestId;
        submitPresenter.saveBasketItems(allowSupplyBasket, basketItems);
        queryPresenter.fetchSupply(supplyOrder.getId());
    }

    /**
     * Recomputes saleMoney: goods money plus the products' basket deposits, less the returned baskets'
     * money (basketMoney, positive). A zero or negative sale forces BML
     * and disables rounding. Otherwise the tenant's default type applies, and RoundType.valueOf
     * throws if the stored name is not a constant.
     */
    public void showBasketItems(List<BasketItem> items, double basketMoney) {
        basketItems.clear();
        basketItems.addAll(items);
        this.saleMoney = MoneyUtils.calculatePayable(this.totalMoney, this.totalBasketMoney, null, null, basketMoney);

        binding.totalMoneyTv.setText(MoneyUtils.formatMoney(this.saleMoney));

        // Nothing positive to pay leaves nothing to round, so BML is set (mlBase equals saleMoney)
        // and the rounding controls are locked.
        if (this.saleMoney <= 0) {
            setMlType(RoundType.BML);
            binding.eraseBtn.setEnabled(false);
            binding.mlMoneyEt.setEnabled(false);
            keyboard.hidePanel();
        } else {
            // BML is the default when the tenant has no SUPPLY_ML_TYPE setting.
            String val = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SUPPLY_ML_TYPE.name(), RoundType.BML.name());
            setMlType(RoundType.valueOf(val));
        }

        // Example: totalMoney 100 and saleMoney 112 give the extra 12 with a "+" prefix. saleMoney
        // 95 gives -5, which keeps its own minus sign, and equal values add no suffix.
        if (hasBasket || !basketItems.isEmpty()) {
            String extraText = "";
            double extraMoney = MoneyUtils.subtract(saleMoney, totalMoney);
            if (extraMoney > 0) {
                extraText = "+" + MoneyUtils.formatMoney(extraMoney);
            } else if (extraMoney < 0) {
                extraText = MoneyUtils.formatMoney(extraMoney);
            }
            binding.totalSaleMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + extraText);
            binding.totalSaleMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.totalSaleMoneyTv.setText("");
            binding.totalSaleMoneyTv.setVisibility(View.GONE);
        }
        // Must follow the basketItems update above, since the rebuilt list includes those items.
        rebuildBasketItems();

        // The credit choice writes saleMoney into binding.payMoneyEt1, so it runs after saleMoney has been
        // computed.
        handler.post(this::checkCredit);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // After an error message the user may submit again.
        submitting = false;
    }

    @OnCheckedChanged(R.id.pay_cbx_zh)
    public void onCheckChanged(boolean isChecked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearInputFocus();
        // Entering mixed pay keeps only the first checked box, in ascending ordinal order, as slot
        // 0. Both amount fields stay disabled until handleMixBoxClick adds a second box.
        if (isChecked) {
            mixPay = true;
            selectedBoxes.clear();
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox box = payBoxes.valueAt(i);
                if (box.isChecked()) {
                    selectedBoxes.add(box);
                    break;
                }
            }
            binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
            binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
            // An empty first amount becomes "0" so cashWatcher and validateInput have a number.
            binding.payMoneyEt1.setText(StringUtils.emptyToDefault(binding.payMoneyEt1.getText().toString(), "0"));
            keyboard.hidePanel();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payTipTv.setVisibility(View.VISIBLE);
        } else {
            mixPay = false;
            // Clearing payMoneyEt2 runs mixWatcher, which rewrites payMoneyEt1. The saleMoney
            // write in the loop below comes later and wins.
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox box = payBoxes.valueAt(i);
                // Leaving mixed pay keeps only the slot-0 box checked and gives it the whole
                // saleMoney.
                if (box.getId() == selectedBoxes.get(0).getId()) {
                    box.setChecked(true);
                    binding.payMoneyTv1.setText(box.getText());
                    binding.payMoneyTv1.setHint(box.getHint());
                    binding.payMoneyEt1.setText(MoneyUtils.formatMoney(saleMoney));
                } else {
                    box.setChecked(false);
                }
            }
            selectedBoxes.clear();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            keyboard.hidePanel();
        }
    }

    @OnClick({R.id.basket_tv, R.id.erase_btn, R.id.total_sale_money_tv, R.id.comment_tv})
    @NoFastClick
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.basket_tv: {
                // The product list goes as a sticky event, so the next screen receives it when it
                // registers; the other values travel as extras.
                EventBus.getDefault().postSticky(new Result2(EventType.EVENT_POST_PRODUCT_DATA, products));
                ActivityNavigator.startActivityWithExtras(this,
                        SupplySubmitOtherActivity.class,
                        new String[]{"SUPPLIER", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "SALE_BASKET_DATA", "IS_HAS_BASKET", "IS_ALLOW_BASKET"},
                        new Object[]{supplier, totalMoney, totalBasketMoney, basketItems, hasBasket, allowSupplyBasket},
                        false);
                break;
            }
            case R.id.erase_btn: {
                clearInputFocus();
                showChangeDialog();
                break;
            }
            case R.id.total_sale_money_tv: {
                SafeDialogUtils.showActivityDialog(this,
                        SupplyOtherDataDialogFragment.newInstanceWithBasket(allItems, basketItems, saleMoney).setDismissCallback(sale -> {
                            // The dialog's sale replaces saleMoney directly, without
                            // calculatePayable. The rounding controls are re-enabled first and
                            // locked again below if the sale is not positive.
                            saleMoney = sale;
                            binding.totalMoneyTv.setText(MoneyUtils.formatMoney(sale));
                            binding.eraseBtn.setEnabled(true);
                            binding.mlMoneyEt.setEnabled(true);
                            if (sale <= 0) {
                                setMlType(RoundType.BML);
                                binding.eraseBtn.setEnabled(false);
                                binding.mlMoneyEt.setEnabled(false);
                                keyboard.hidePanel();
                            } else {
                                // Reapplying a non-BML type recomputes mlBase and binding.mlMoneyEt for
                                // the new saleMoney. BML is skipped so that a hand-typed rounding
                                // amount is not overwritten with 0.
                                if (mlType != RoundType.BML) {
                                    setMlType(mlType);
                                }
                            }
                            if (hasBasket || !basketItems.isEmpty()) {
                                String extraText = "";
                                double extraMoney = MoneyUtils.subtract(saleMoney, totalMoney);
                                if (extraMoney > 0) {
                                    extraText = "+" + MoneyUtils.formatMoney(extraMoney);
                                } else if (extraMoney < 0) {
                                    extraText = MoneyUtils.formatMoney(extraMoney);
                                }
                                binding.totalSaleMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + extraText);
                                binding.totalSaleMoneyTv.setVisibility(View.VISIBLE);
                            } else {
                                binding.totalSaleMoneyTv.setText("");
                                binding.totalSaleMoneyTv.setVisibility(View.GONE);
                            }
                            // The full new sale is written, and cashWatcher then lowers it by the
                            // current rounding.
                            binding.payMoneyEt1.setText(MoneyUtils.formatMoney(sale));
                            if (mixPay) {
                                if (selectedBoxes.size() > 1) {
                                    keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
                                }
                            }
                        }));
                break;
            }
            case R.id.comment_tv: {
                showCommentDialog();
                break;
            }
        }
    }

    static final void onClicked_aroundBody0(SupplySubmitActivity activity, View view, JoinPoint joinPoint) {
        // Passes the call straight to onClicked; the join point is not read.
        activity.onClicked(view);
    }

    /**
     * Does nothing; no progress is shown on this screen.
     */
    public void onSubmitProgress(SupplyOrder supplyOrder, String requestId) {

    }

    @Override
    public void showSupplyDetail(SupplyOrder supplyOrder) {
        // The success dialog cannot be dismissed without OK. OK clears the product list through an
        // event and returns to MainActivity on top of the stack.
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("进货成功")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // When the stored insertState is false, the insert date keys are removed and
                    // listeners are told through EVENT_CHANGE_INSERT_DATE.
                    if (!ConfigPrefs.getBoolean2("insertState", false)) {
                        ConfigPrefs.remove("insertDate");
                        ConfigPrefs.remove("insertState");
                        EventBus.getDefault().post(EventType.EVENT_CHANGE_INSERT_DATE);
                    }
                    EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                    ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                })
                .cancelable(false)
                .build()
                .show();
        // Printing starts as soon as the dialog is shown, not when OK is pressed.
        PrintManager.getInstance().printSupply(supplyOrder, requestId, DocumentMode.NORMAL);
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // The three SYNC_OUT codes end in a locked dialog that clears the products and returns to
        // MainActivity; any other code shows its message and leaves the screen open for another
        // try.
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode != ErrorCode.SYNC_OUT_ERROR
                && errorCode != ErrorCode.SYNC_OUT_STATE_ERROR
                && errorCode != ErrorCode.SYNC_OUT_RETRY_ERROR) {
            showError(response.getMessage());
        } else {
            new MaterialDialog.Builder(this)
                    .title("系统提示").content("操作失败 请重新操作").positiveText("确定")
                    .onPositive((dialog, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                        ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                    })
                    .cancelable(false)
                    .build()
                    .show();
        }
    }

    @OnTextChanged(value = R.id.erase_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        // Rounding cap: min(totalMoney, saleMoney), or the max if the min is negative. Example:
        // totalMoney 100 and saleMoney 80 cap at 80, so typing 90 is replaced with 80. totalMoney
        // 100 and saleMoney -20 cap at 100.
        double maxAllowMlMoney = StringUtils.toDoubleOrDefault(s.toString(), 0d);
        double maxRealMlMoney = Math.min(totalMoney, saleMoney);
        if (maxRealMlMoney < 0) {
            maxRealMlMoney = Math.max(totalMoney, saleMoney);
        }
        if (maxAllowMlMoney > maxRealMlMoney) {
            maxAllowMlMoney = maxRealMlMoney;
            s.replace(0, s.length(), MoneyUtils.formatMoney(maxRealMlMoney));
            binding.mlMoneyEt.setSelection(s.length());
        }
        // This always rewrites binding.payMoneyEt1, which runs cashWatcher again with the new mlMoney.
        binding.payMoneyEt1.setText(MoneyUtils.formatMoneyPair(saleMoney, maxAllowMlMoney));
        // An empty field, or a value that differs from the stored mlMoney, counts as a hand edit
        // and turns the type to BML, so the button stops naming an automatic rounding.
        if (s.length() == 0 || this.mlMoney != maxAllowMlMoney) {
            if (mlType != RoundType.BML) {
                mlType = RoundType.BML;
                refreshMlTypeText();
            }
        }
        this.mlMoney = maxAllowMlMoney;
        // Example: saleMoney 100 and rounding 0.5 give mlBase 99.5. A rounding of 100 gives mlBase
        // 0, which lets validateInput accept a 0 payment.
        mlBase = MoneyUtils.subtract(saleMoney, maxAllowMlMoney);
        this.zeroAllowed = mlBase == 0;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(List<Product> data) {
        this.products = data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        // Only EVENT_HANDLE_SUPPLY_BASKET is handled. args[0] is read as the new sale (a Double)
        // and args[2] as the basket list; args[1] is not read here.
        if (result2.status == EventType.EVENT_HANDLE_SUPPLY_BASKET) {
            Object[] args = result2.args;
            if (args == null || args.length == 0) {
                return;
            }
            clearInputFocus();
            // The sale comes straight from the event, not from calculatePayable. The steps after
            // it repeat the sale dialog's refresh and also rebuild allItems.
            saleMoney = (Double) args[0];
            binding.totalMoneyTv.setText(MoneyUtils.formatMoney(saleMoney));
            basketItems.clear();
            //noinspection unchecked
            basketItems.addAll((List<BasketItem>) args[2]);
            binding.eraseBtn.setEnabled(true);
            binding.mlMoneyEt.setEnabled(true);
            if (saleMoney <= 0) {
                setMlType(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                keyboard.hidePanel();
            } else {
                if (mlType != RoundType.BML) {
                    setMlType(mlType);
                }
            }
            if (hasBasket || !basketItems.isEmpty()) {
                String extraText = "";
                double extraMoney = MoneyUtils.subtract(saleMoney, totalMoney);
                if (extraMoney > 0) {
                    extraText = "+" + MoneyUtils.formatMoney(extraMoney);
                } else if (extraMoney < 0) {
                    extraText = MoneyUtils.formatMoney(extraMoney);
                }
                binding.totalSaleMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + extraText);
                binding.totalSaleMoneyTv.setVisibility(View.VISIBLE);
            } else {
                binding.totalSaleMoneyTv.setText("");
                binding.totalSaleMoneyTv.setVisibility(View.GONE);
            }
            rebuildBasketItems();
            binding.payMoneyEt1.setText(MoneyUtils.formatMoney(saleMoney));
            if (mixPay) {
                if (selectedBoxes.size() > 1) {
                    keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData.
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        // Focus is cleared first so each field's focus listener fires again on its next focus.
        clearInputFocus();
        if (mixPay) {
            handleMixBoxClick((CheckBox) view, view.getId());
        } else {
            selectSinglePay(view.getId());
        }
    }

    private void handleMixBoxClick(CheckBox view, int id) {
        // A CheckBox has already toggled when its click listener runs, so isChecked here is the
        // new state. The first checked box fills slot 0, the second slot 1, and a third replaces
        // slot 1 and unchecks the one it displaces.
        if (view.isChecked()) {
            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, view);
            } else if (selectedBoxes.size() == 1) {
                selectedBoxes.add(1, view);
            } else if (selectedBoxes.size() == 2) {
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, view);
            }
        } else {
            // Unchecking a box that is in the list re-checks it, so a chosen box can only be
            // replaced, not removed, and the list is left as it was.
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == id) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }
        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        binding.payMoneyEt1.setText(StringUtils.emptyToDefault(binding.payMoneyEt1.getText().toString(), "0"));
        // With two boxes both amounts become editable and the keypad goes to payMoneyEt2. With one
        // box, payMoneyEt1 is locked again.
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt2.setText(StringUtils.emptyToDefault(binding.payMoneyEt2.getText().toString(), "0"));
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyEt1.setEnabled(false);
            keyboard.hidePanel();
            binding.payMoneyLayout.setVisibility(View.GONE);
        }
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * Leaves exactly the tapped box checked, even if it was tapped while already checked, and
     * resets binding.payMoneyEt1 to the full saleMoney.
     */
    private void selectSinglePay(int id) {
        CheckBox checked = null;
        for (int i = 0; i < payBoxes.size(); i++) {
            CheckBox box = payBoxes.valueAt(i);
            if (box.getId() == id) {
                box.setChecked(true);
                checked = box;
            } else {
                box.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        // checked stays null only when the id is not in payBoxes; selectedBoxes and the label are
        // then left unchanged.
        if (checked != null) {
            selectedBoxes.clear();
            selectedBoxes.add(checked);
            binding.payMoneyTv1.setText(checked.getText().toString());
            binding.payMoneyTv1.setHint(checked.getHint());
        }
        binding.payMoneyEt1.setText(MoneyUtils.formatMoney(saleMoney));
        binding.payMoneyEt1.setEnabled(false);
        keyboard.hidePanel();
    }

    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    private void checkCredit() {
        // A supplier whose code equals "0000" is not asked about credit and goes straight to the
        // non-credit choice.
        if ("0000".equals(this.supplier.getSupplierCode())) {
            selectNoCreditPay();
            return;
        }
        // Only users with SUPPLIER_SQ permission are asked whether to pay on credit (SZ).
        if (PermissionChecker.checkPermission(false, PermissionType.SUPPLIER_SQ)) {
            showXJSZDialog();
        } else {
            selectNoCreditPay();
        }
    }

    private void selectNoCreditPay() {
        // SZ is locked and WZF is preselected, with the full saleMoney as its amount.
        payBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payBoxes.get(PayType.WZF.ordinal()));
        binding.payMoneyTv1.setText(payBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(payBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyUtils.formatMoney(saleMoney));
        binding.payMoneyEt1.setEnabled(false);
        keyboard.hidePanel();
    }

    private void setMlType(RoundType type) {
        mlType = type;
        refreshMlTypeText();
        switch (type) {
            case MF: {
                // MF uses BigDecimal from the decimal string to cut to one decimal without binary
                // error. Example: saleMoney 123.47 gives mlBase 123.4 (MF), 123 (MJF), 120 (MYJF
                // and MWYJF), 100 (MSYJF) and 123.47 (BML).
                double real = new BigDecimal(String.valueOf(saleMoney))
                        .setScale(1, RoundingMode.DOWN).doubleValue();
                this.mlBase = real;
                break;
            }
            case MJF: {
                this.mlBase = Math.floor(saleMoney);
                break;
            }
            case MYJF: {
                this.mlBase = Math.floor(saleMoney / 10d) * 10d;
                break;
            }
            case MWYJF: {
                this.mlBase = Math.floor(saleMoney / 5d) * 5d;
                break;
            }
            case MSYJF: {
                this.mlBase = Math.floor(saleMoney / 100d) * 100d;
                break;
            }
            case BML: {
                this.mlBase = saleMoney;
                break;
            }
        }
        // The rounding is saleMoney minus mlBase, for example 123.47 - 120 = 3.47. It is then
        // capped like in onMlMoneyEtChanged.
        mlMoney = MoneyUtils.subtract(saleMoney, mlBase);
        double maxRealMlMoney = Math.min(totalMoney, saleMoney);
        if (maxRealMlMoney < 0) {
            maxRealMlMoney = Math.max(totalMoney, saleMoney);
        }
        // Only mlMoney is capped; mlBase keeps its rounded value. Example: saleMoney 150,
        // totalMoney 40 and MSYJF give mlBase 100 and a rounding of 50, capped to 40.
        if (mlMoney > maxRealMlMoney) {
            mlMoney = maxRealMlMoney;
        }
        binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
        // zeroAllowed follows mlBase, so a 0 payment passes validation only when the rounding
        // leaves nothing to pay.
        zeroAllowed = mlBase == 0;
    }

    private void refreshMlTypeText() {
        binding.eraseBtn.setText(mlType.getDesc());
    }

    private void showChangeDialog() {
        SupplyMlDialogFragment fragment = SupplyMlDialogFragment.newInstance();
        // After a type is picked, its rounding is applied and the rounding field gets the keypad
        // for adjustment.
        fragment.setOnMlTypeSelectListener((desc, type) -> {
            setMlType(type);
            keyboard.attachEditTextWithFocus(binding.mlMoneyEt, true);
        });
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    private void showCommentDialog() {
        // alwaysCallInputCallback keeps comment in step with every keystroke. Cancel resets it to
        // null, and on dismiss the comment label is styled from comment.
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> comment = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", comment, (dialog, input) -> comment = input.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                .build()
                .show();
    }

    private void rebuildBasketItems() {
        // Type 1 entries are products that enable supply baskets and are not unpack-sale. Type 2
        // entries are basket items that have both a count and a unit price.
        allItems.clear();
        for (Product product : this.products) {
            if (!product.isUnpackSale()
                    && NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                allItems.add(new SupplyMultiItem(1, product));
            }
        }
        if (basketItems == null || basketItems.isEmpty()) {
            return;
        }
        for (BasketItem item : basketItems) {
            if (item.getBasketCount() != null && item.getUnitBasketPrice() != null) {
                allItems.add(new SupplyMultiItem(2, item));
            }
        }
    }

    private void showXJSZDialog() {
        // The dialog cannot be cancelled, so one of SZ or WZF is always set as the single pay box.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("是否赊账？")
                .positiveText("赊账")
                .onPositive((dialog1, which) -> setPayTypeFromDialog(PayType.SZ))
                .negativeText("否")
                .onNegative((dialog1, which) -> setPayTypeFromDialog(PayType.WZF))
                .cancelable(false)
                .build();
        CommonUtils.setDialogButtonsStyle(dialog);
        dialog.show();
    }

    private void submitSupply() {
        SupplyOrder supplyOrder = new SupplyOrder();
        supplyOrder.setDocumentType(BillType.JH.name());
        supplyOrder.setSupplierId(supplier.getId());
        supplyOrder.setShipId(shipInfo.getId());
        supplyOrder.setCarNo(shipInfo.getCarNo());
        supplyOrder.setShipCarPhone(shipInfo.getMobilePhone());
        supplyOrder.setDescription(comment);

        List<SupplyProductItem> items = new ArrayList<>();
        for (Product product : products) {
            SupplyProductItem item = new SupplyProductItem();
            item.setProductId(product.getId());
            item.setSupplyMode(product.getSupplyMode());
            // Package weight is sent only for PACKAGE supply mode.
            boolean isPackageMode = NullSafe.intOrDefault(product.getSupplyMode(), 0) == PackagingType.PACKAGE.getV();
            if (isPackageMode) {
                item.setPackageWeight(product.getPackageWeight());
            }
            // Missing temporary count, weight or price is sent as 0.
            item.setProductCount(NullSafe.doubleOrZero(product.getTempSupplyCount()));
            item.setSupplyWeight(NullSafe.doubleOrZero(product.getTempSupplyWeight()));
            item.setSupplyPrice(NullSafe.doubleOrZero(product.getTempSupplyPrice()));
            boolean showBasket = NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false);
            // Basket fields are sent only for products that enable supply baskets.
            if (showBasket) {
                item.setBasketTypeId(product.getSupplyBasketTypeId());
                item.setBasketCount(product.getBasketCount());
                item.setUnitBasketPrice(product.getUnitSupplyBasketPrice());
            }
            items.add(item);
        }
        supplyOrder.setMlMoney(mlMoney);
        supplyOrder.setState(OrderStatus.NORMAL.code());
        supplyOrder.setProductList(items);

        List<PayRecord> records = new ArrayList<>();
        PayRecord record = new PayRecord();
        // The pay mode comes from the label's hint, which holds the box's hint; the label text is
        // only for display.
        record.setPayMode(binding.payMoneyTv1.getHint().toString());
        record.setMoney(StringUtils.toDoubleOrDefault(binding.payMoneyEt1.getText().toString(), 0d));
        records.add(record);
        // A second record is added only in mixed pay and only for a non-zero amount.
        if (mixPay) {
            double money = StringUtils.toDoubleOrDefault(binding.payMoneyEt2.getText().toString(), 0d);
            if (money != 0) {
                PayRecord mixRecord = new PayRecord();
                mixRecord.setPayMode(binding.payMoneyTv2.getHint().toString());
                mixRecord.setMoney(money);
                records.add(mixRecord);
            }
        }
        supplyOrder.setPayList(records);

        // Basket items are sent with negated count and money
        List<BasketItem> negatedItems = new ArrayList<>();
        for (BasketItem item : basketItems) {
            // The same count and price filter as rebuildBasketItems, so the order carries exactly
            // the type 2 lines shown in the dialog.
            if (item.getBasketCount() != null && item.getUnitBasketPrice() != null) {
                BasketItem negatedItem = new BasketItem();
                negatedItem.setBasketTypeId(item.getBasketTypeId());
                negatedItem.setBasketCount(-item.getBasketCount());
                negatedItem.setUnitBasketPrice(item.getUnitBasketPrice());
                negatedItem.setBasketMoney(-item.getBasketMoney());
                negatedItems.add(negatedItem);
            }
        }
        supplyOrder.setBasketItemList(negatedItems);
        submitPresenter.saveSupply(supplyOrder);
    }

    private void setPayTypeFromDialog(PayType type) {
        // Adds to selectedBoxes without clearing it, as slot 0 for a later switch to mixed pay.
        payBoxes.get(type.ordinal()).setChecked(true);
        binding.payMoneyTv1.setText(payBoxes.get(type.ordinal()).getText());
        binding.payMoneyTv1.setHint(payBoxes.get(type.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyUtils.formatMoney(saleMoney));
        selectedBoxes.add(payBoxes.get(type.ordinal()));
        binding.payMoneyEt1.setEnabled(false);
        keyboard.hidePanel();
    }

    /**
     * An empty binding.payMoneyEt1 is rejected, and 0 is allowed only when zeroAllowed is set. Mixed pay
     * needs exactly two boxes, and its second amount may never be 0 or empty.
     */
    private boolean validateInput() {
        String payMode = binding.payMoneyTv1.getHint().toString();
        String payModeText = CommonUtils.getPayModeText(payMode);
        // The first amount is checked in every mode, with the label's hint turned into readable
        // text for the messages.
        Double major = StringUtils.toDoubleOrNull(binding.payMoneyEt1.getText().toString(), null);
        if (major == null) {
            showToast(payModeText + "金额不能为空");
            return false;
        }
        if (major == 0 && !zeroAllowed) {
            showToast(payModeText + "金额不能为0");
            return false;
        }
        // The second amount is parsed always but checked only in mixed pay.
        Double mixed = StringUtils.toDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);
        if (mixPay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String mixPayMode = binding.payMoneyTv2.getHint().toString();
            String mixPayModeText = CommonUtils.getPayModeText(mixPayMode);
            if (mixed == null) {
                showToast(mixPayModeText + "金额不能为空");
                return false;
            }
            if (mixed == 0) {
                showToast(mixPayModeText + "金额不能为0");
                return false;
            }
        }
        return true;
    }
}
