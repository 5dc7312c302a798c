/*
 * Lets a user finish revising a supply return as a refund: it picks one payment method or a
 * two-method split, applies an optional rounding cut, and sends the revised order with quantities
 * and money negated. The order and product list arrive as sticky EventBus events, which are
 * delivered when initData registers. initPayMode uses the pay checkboxes and keypad, so init must
 * have set those up first. Two amount watchers and the remit-box listener keep the first amount,
 * the second amount and the cut consistent. Pressing OK on the keypad validates and submits; on
 * success the saved order is refetched, broadcast, opened and printed, and sync errors show a
 * dialog that routes by the returned state.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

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
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplyReturnSubmitBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyMultiItem;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.supply.fragment.SupplyMlDialogFragment;
import com.albefen.lcyg.czb.supply.fragment.SupplyOtherDataDialogFragment;
import com.albefen.lcyg.czb.supply.presenter.SupplyDetailPresenter;
import com.albefen.lcyg.czb.supply.presenter.SupplyUpdatePresenter;
import com.albefen.lcyg.fbj.R;

import app.supplier.SupplierCache;
import print.PrintManager;
import com.albefen.lcyg.czb.supply.view.ReviseView;
import com.albefen.lcyg.czb.supply.view.SubmitView;
import ship.ShipInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * Both presenters are built with this activity as their view, so their results come back through
 * the overriding callbacks further down (onUpdateSuccess, showSupplyDetail, onItemRemoved,
 * onMessage).
 */
public class SupplyReturnReviseSubmitActivity
        extends BaseActivity<ActivitySupplyReturnSubmitBinding>
        implements ReviseView, SubmitView {

    /**
     * Pay checkboxes keyed by PayType ordinal and filled in init; SparseArray iterates in
     * ascending key order, which is the order onCheckChanged scans to find the first checked box.
     */
    private final SparseArray<CheckBox> payCheckBoxes = new SparseArray<>(5);
    /**
     * Ordered chosen methods: index 0 feeds the first amount row and index 1 the second;
     * togglePayBox never lets it grow past two entries.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();
    private final List<SupplyMultiItem> basketItems = new ArrayList<>();

    private ActivityKeyboardHelper keyboard;

    /**
     * True while the combination checkbox is on; decides whether clicks go to togglePayBox or
     * selectSinglePay, and whether a second pay record is sent.
     */
    private boolean mixedPay = false;
    /**
     * Lets validateInput accept a first amount of 0; set only when the rounded payable is exactly
     * 0, e.g. a payable of 80 with the hundreds rule floors to 0.
     */
    private boolean zeroAllowed = false;
    /**
     * True when any product has the basket flag, including unpack-sale products that
     * buildBasketItems leaves out; it only controls the goods-plus-basket breakdown text.
     */
    private boolean hasBasket;
    /**
     * Cleared on validation failure, cancelled loading, onMessage and onItemRemoved; a successful
     * update leaves it set.
     */
    private boolean submitting = false; // 防止重复提交

    /**
     * Order being revised, set by the sticky revise event; initData reads its description and
     * submitRevise reads its id and supplier, so the event must arrive before initData.
     */
    private SupplyOrder doc;
    private List<Product> products;
    private Supplier supplier;

    /**
     * Rule shown on the erase button; switched back to BML whenever the typed cut differs from the
     * rule's result.
     */
    private RoundType roundType;
    /**
     * Payable after rounding, i.e. payableTotal minus the cut before capping.
     */
    private double roundedMoney;

    /**
     * Goods money plus basket money, the amount the refund starts from; e.g. 100.00 goods and
     * 23.45 baskets give 123.45.
     */
    private double payableTotal;
    private double totalMoney;
    private double totalBasketMoney;

    /**
     * Cut currently applied; submitRevise sends it negated and sends payableTotal minus it as the
     * real money.
     */
    private double mlMoney = 0;

    private SupplyUpdatePresenter submitPresenter;
    private SupplyDetailPresenter reviseDocPresenter;
    /**
     * Print message from onUpdateSuccess, held until showSupplyDetail passes it to printing.
     */
    private String submitMessage;
    private ShipInfo ship;
    private String comment;
    /**
     * Screen class opened after a successful revise or a rejected state; falls back to
     * SUPPLY_DOC_TO_DETAIL when the intent has no SKIP_MODE extra.
     */
    private DetailTarget skipMode;

    @Override
    protected void initData(Bundle bundle) {
        // EventBus hands already posted sticky events to a subscriber during register, which is
        // what fills products, doc and supplier before the check below.
        EventBus.getDefault().register(this);
        if (products == null || products.isEmpty()) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        // 检测是否有带筐商品
        for (Product i : products) {
            if (NullSafe.booleanOrDefault(i.getEnableSupplyBasket(), false)) {
                hasBasket = true;
                break;
            }
        }

        skipMode = DetailTarget.of(getIntent().getIntExtra("SKIP_MODE", DetailTarget.SUPPLY_DOC_TO_DETAIL.ordinal()));
        ship = (ShipInfo) getIntent().getSerializableExtra("INFO");

        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0);
        // The payable shown and paid is goods plus baskets, e.g. 100.00 + 23.45 = 123.45.
        payableTotal = MoneyUtils.addMoney(totalMoney, totalBasketMoney);

        binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(payableTotal));

        comment = doc.getDescription();
        CommonUtils.applyArrowStyle(this, comment, binding.commentTv);

        // 初始化抹零：默认不抹零
        applyRoundType(RoundType.BML);
        // The erase amount stays locked until a rounding rule is picked through the erase dialog.
        binding.eraseBtn.setEnabled(true);
        binding.etRemitMoney.setEnabled(false);

        if (hasBasket) {
            binding.moneyDetailTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + "+"
                    + MoneyUtils.formatMoney(totalBasketMoney));
            binding.moneyDetailTv.setVisibility(View.VISIBLE);
        } else {
            binding.moneyDetailTv.setText("");
            binding.moneyDetailTv.setVisibility(View.GONE);
        }

        // 构建带筐商品列表数据
        buildBasketItems();
        // initPayMode dereferences supplier and uses keyboard and payCheckBoxes, so it needs both
        // the revise event and init to have run.
        initPayMode();

        // The presenters are created last; they are used only by submitRevise and onUpdateSuccess,
        // which run after OK is pressed.
        submitPresenter = new SupplyUpdatePresenter(this, this);
        reviseDocPresenter = new SupplyDetailPresenter(this, this);
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Cancelling the loading dialog reopens OK so the user can submit again.
        submitting = false;
    }

    /**
     * 构建带筐商品列表（不含拆包销售商品）
     */
    private void buildBasketItems() {
        basketItems.clear();
        for (Product product : products) {
            if (!product.isUnpackSale() && NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                // Each basket product that is not sold unpacked becomes one entry of item type 1
                // for the dialog opened from the total amount.
                basketItems.add(new SupplyMultiItem(1, product));
            }
        }
    }

    /**
     * 接收进货单数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        // Result2 events of any other type are ignored.
        if (event.status == EventType.EVENT_SUPPLY_DOC_REVISE) {
            doc = (SupplyOrder) event.data;
            supplier = SupplierCache.getInstance().getSupplier(doc.getSupplierId());
            // For any supplier code other than "0000", each SZ or YE record already on the order
            // has its money added to the cached supplier's balance, so initPayMode's balance > 0
            // test includes it; e.g. balance 50 plus an SZ record of 30 gives 80. The supplier
            // must be in the cache, and PayType.valueOf throws if a record's mode is not a PayType
            // name.
            if (!"0000".equals(doc.getSupplierCode()) && doc.getPayList() != null) {
                for (PayRecord r : doc.getPayList()) {
                    PayType type = PayType.valueOf(r.getPayMode());
                    if (type == PayType.SZ || type == PayType.YE) {
                        supplier.setAccountBalance(MoneyUtils.addMoney(supplier.getAccountBalance(), r.getMoney()));
                    }
                }
            }
        }
    }

    @Override
    protected void init() {
        binding.titleBar.setTitleText("进货退款");

        // 初始化支付方式控件集合
        payCheckBoxes.put(PayType.XJ.ordinal(), binding.xjCb);
        payCheckBoxes.put(PayType.WZF.ordinal(), binding.wzfCb);
        payCheckBoxes.put(PayType.ZFB.ordinal(), binding.zfbCb);
        payCheckBoxes.put(PayType.YLK.ordinal(), binding.ylkCb);
        payCheckBoxes.put(PayType.SZ.ordinal(), binding.szCb);

        // 数字键盘
        keyboard = new ActivityKeyboardHelper(this, false);
        keyboard.attachEditText(binding.firstMoneyEt);
        // submitting is set before validation, so a second OK press during the request is ignored;
        // it is cleared again if validation fails.
        keyboard.setOnOkClick(() -> {
            if (submitting) return;
            submitting = true;
            if (validateInput()) {
                submitRevise();
            } else {
                submitting = false;
            }
        });

        // 金额输入框获得焦点时切换键盘
        binding.firstMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            // The first box gets the keypad only in mixed mode with two methods chosen; with one
            // method its amount is the fixed total, so the keypad is taken away.
            if (hasFocus) {
                if (!mixedPay) {
                    keyboard.detach();
                } else {
                    if (selectedBoxes.size() == 1) {
                        keyboard.detach();
                    } else {
                        keyboard.attachEditTextWithFocus(binding.firstMoneyEt, true);
                    }
                }
            }
        });
        binding.firstMoneyEt.addTextChangedListener(primaryMoneyWatcher);

        binding.secondMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) keyboard.attachEditTextWithFocus(binding.secondMoneyEt, true);
        });
        binding.secondMoneyEt.addTextChangedListener(secondaryMoneyWatcher);

        binding.etRemitMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) keyboard.attachEditTextWithFocus(binding.etRemitMoney, true);
        });

        // 支付方式点击
        binding.xjCb.setOnClickListener(this::onViewClicked);
        binding.wzfCb.setOnClickListener(this::onViewClicked);
        binding.ylkCb.setOnClickListener(this::onViewClicked);
        binding.szCb.setOnClickListener(this::onViewClicked);
        binding.zfbCb.setOnClickListener(this::onViewClicked);

        binding.extraLayout.setVisibility(View.GONE);
    }

    /**
     * 第一个结算金额输入框监听
     */
    private final TextWatcher primaryMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Replacing s inside afterTextChanged re-enters this watcher; the second pass sees a
            // value equal to the max, not above it, and stops.
            DecimalInputHelper.filterTwoDecimals(s);

            // 结算金额不能超过应付金额减去抹零金额
            double remitMoney = StringUtils.parseDoubleOrDefault(binding.etRemitMoney.getText().toString(), 0);
            // The max is payable minus the typed cut, e.g. 123.45 − 3.45 = 120.00, so typing 150
            // becomes 120.00.
            double maxMoney = MoneyUtils.subtract(payableTotal, remitMoney);
            double settleMoney = StringUtils.parseDoubleOrDefault(s.toString(), 0);

            // 超出时截断为最大金额
            if (settleMoney > maxMoney) {
                s.replace(0, s.length(), MoneyUtils.formatMoney(maxMoney));
                binding.firstMoneyEt.setSelection(s.length());
                settleMoney = maxMoney;
            }

            // With two methods the second box is refilled through formatMoneyPair from the max and
            // this amount; its watcher is removed around setText so it does not write back into
            // this box and loop.
            if (mixedPay && selectedBoxes.size() > 1) {
                binding.secondMoneyEt.removeTextChangedListener(secondaryMoneyWatcher);
                binding.secondMoneyEt.setText(MoneyUtils.formatMoneyPair(maxMoney, settleMoney));
                binding.secondMoneyEt.addTextChangedListener(secondaryMoneyWatcher);
            }
        }
    };

    /**
     * 第二个结算金额输入框监听
     */
    private final TextWatcher secondaryMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);

            // 结算金额不能超过应付金额减去抹零金额
            double remitMoney = StringUtils.parseDoubleOrDefault(binding.etRemitMoney.getText().toString(), 0);
            double maxMoney = MoneyUtils.subtract(payableTotal, remitMoney);
            double settleMoney = StringUtils.parseDoubleOrDefault(s.toString(), 0);

            // 超出时截断为最大金额
            if (settleMoney > maxMoney) {
                s.replace(0, s.length(), MoneyUtils.formatMoney(maxMoney));
                binding.secondMoneyEt.setSelection(s.length());
                settleMoney = maxMoney;
            }

            // The same guard in reverse, but without a mixedPay check: the first box is rewritten
            // even when onCheckChanged empties this box on leaving mixed mode, after which that
            // method sets the first amount again.
            binding.firstMoneyEt.removeTextChangedListener(primaryMoneyWatcher);
            binding.firstMoneyEt.setText(MoneyUtils.formatMoneyPair(maxMoney, settleMoney));
            binding.firstMoneyEt.addTextChangedListener(primaryMoneyWatcher);
        }
    };

    /**
     * 初始化默认支付方式
     */
    private void initPayMode() {
        boolean defaultCash = false;
        // Supplier code "0000", or no SUPPLIER_SQ permission, takes the default path; otherwise SZ
        // is picked when the balance is above 0 and WZF when it is not.
        if ("0000".equals(supplier.getSupplierCode())) {
            defaultCash = true;
        } else {
            // 检查权限
            boolean perm = PermissionChecker.checkPermission(false, PermissionType.SUPPLIER_SQ);
            if (!perm) {
                defaultCash = true;
            } else if (supplier.getAccountBalance() > 0) {
                selectPayMode(PayType.SZ);
            } else {
                selectPayMode(PayType.WZF);
            }
        }

        if (defaultCash) {
            selectDefaultPayMode();
        }
    }

    /**
     * 选中指定支付方式，金额为应付总额
     */
    private void selectPayMode(PayType type) {
        // Appends to selectedBoxes without clearing it, so it expects the list to be empty, as it
        // is when initPayMode runs.
        payCheckBoxes.get(type.ordinal()).setChecked(true);
        binding.firstPayModeTv.setText(payCheckBoxes.get(type.ordinal()).getText());
        binding.firstPayModeTv.setHint(payCheckBoxes.get(type.ordinal()).getHint());
        binding.firstMoneyEt.setText(MoneyUtils.formatMoney(payableTotal));
        selectedBoxes.add(payCheckBoxes.get(type.ordinal()));
        binding.firstMoneyEt.setEnabled(false);
        keyboard.detach();
    }

    /**
     * 默认选择 WZF，并禁用 SZ
     */
    private void selectDefaultPayMode() {
        // On the default path the SZ box is disabled, so SZ cannot be chosen later for this
        // supplier.
        payCheckBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payCheckBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payCheckBoxes.get(PayType.WZF.ordinal()));
        binding.firstPayModeTv.setText(payCheckBoxes.get(PayType.WZF.ordinal()).getText());
        binding.firstPayModeTv.setHint(payCheckBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.firstMoneyEt.setText(MoneyUtils.formatMoney(payableTotal));
        binding.firstMoneyEt.setEnabled(false);
        keyboard.detach();
    }

    /**
     * 切换多选支付框逻辑（最多 2 种）
     */
    private void togglePayBox(CheckBox box, int id) {
        // A newly checked box fills slot 0, then slot 1; with both full it replaces slot 1 and
        // unchecks the box it pushes out, so slot 0 stays fixed. Clicking a box already in the
        // list unchecks it, and the loop checks it again, so a chosen method cannot be removed
        // this way.
        if (box.isChecked()) {
            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, box);
            } else if (selectedBoxes.size() == 1) {
                selectedBoxes.add(1, box);
            } else if (selectedBoxes.size() == 2) {
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, box);
            }
        } else {
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == id) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }

        // 把第一个选中文本赋值给第一种支付方式，并根据选中状态初始化输入框
        binding.firstPayModeTv.setText(selectedBoxes.get(0).getText());
        binding.firstPayModeTv.setHint(selectedBoxes.get(0).getHint());
        // Keeps the current first amount text, or writes "0" when the box is empty.
        binding.firstMoneyEt.setText(StringUtils.valueOrDefault(binding.firstMoneyEt.getText().toString(), "0"));

        if (selectedBoxes.size() > 1) {
            // 多选：展开第二种支付方式 UI
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.secondPayModeTv.setText(selectedBoxes.get(1).getText());
            binding.secondPayModeTv.setHint(selectedBoxes.get(1).getHint());
            binding.secondMoneyEt.setText(StringUtils.valueOrDefault(binding.secondMoneyEt.getText().toString(), "0"));
            // With two methods both amounts become editable and the keypad moves to the second
            // box.
            binding.firstMoneyEt.setEnabled(true);
            binding.secondMoneyEt.setEnabled(true);
            keyboard.attachEditTextWithFocus(binding.secondMoneyEt, true);
        } else {
            // 单选：第一个输入框禁用，隐藏第二种
            binding.firstMoneyEt.setEnabled(false);
            keyboard.detach();
            binding.secondPayLayout.setVisibility(View.GONE);
        }
        binding.combinationTipTv.setVisibility(View.GONE);
    }

    /**
     * 选择单一支付方式（非混合支付模式）
     */
    private void selectSinglePay(int id) {
        CheckBox checkedBox = null;

        // Only the clicked box stays checked; every other box in payCheckBoxes is unchecked.
        for (int i = 0; i < payCheckBoxes.size(); i++) {
            CheckBox box = payCheckBoxes.valueAt(i);
            if (box.getId() == id) {
                box.setChecked(true);
                checkedBox = box;
                continue;
            }
            box.setChecked(false);
        }

        binding.secondPayLayout.setVisibility(View.GONE);
        if (checkedBox != null) {
            selectedBoxes.clear();
            selectedBoxes.add(checkedBox);
            binding.firstPayModeTv.setText(checkedBox.getText().toString());
            binding.firstPayModeTv.setHint(checkedBox.getHint());
        }
        // The single method's amount is reset to the full payableTotal and locked.
        binding.firstMoneyEt.setText(MoneyUtils.formatMoney(payableTotal));
        binding.firstMoneyEt.setEnabled(false);
        keyboard.detach();
    }

    /**
     * 切换混合支付模式
     */
    @OnCheckedChanged(R.id.pay_cbx_zh)
    public void onCheckChanged(boolean checked) {
        binding.secondPayModeTv.setText("");
        binding.secondPayModeTv.setHint("");
        clearInputFocus();
        if (checked) {
            // selectedBoxes is rebuilt from the first checked box in key order, which becomes the
            // first row; both amount boxes stay locked until togglePayBox adds a second method.
            mixedPay = true;
            selectedBoxes.clear();
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox box = payCheckBoxes.valueAt(i);
                if (box.isChecked()) {
                    selectedBoxes.add(box);
                    break;
                }
            }
            binding.firstPayModeTv.setText(selectedBoxes.get(0).getText());
            binding.firstPayModeTv.setHint(selectedBoxes.get(0).getHint());
            binding.firstMoneyEt.setText(StringUtils.valueOrDefault(binding.firstMoneyEt.getText().toString(), "0"));
            keyboard.detach();
            binding.firstMoneyEt.setEnabled(false);
            binding.secondMoneyEt.setEnabled(false);
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.combinationTipTv.setVisibility(View.VISIBLE);
        } else {
            // Only the box in slot 0 stays checked and takes the full payable total; selectedBoxes
            // is cleared afterwards, so no method is tracked until the next click.
            mixedPay = false;
            binding.secondMoneyEt.setText("");
            binding.secondPayLayout.setVisibility(View.GONE);
            binding.combinationTipTv.setVisibility(View.GONE);
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox box = payCheckBoxes.valueAt(i);
                if (box.getId() == selectedBoxes.get(0).getId()) {
                    box.setChecked(true);
                    binding.firstPayModeTv.setText(box.getText());
                    binding.firstPayModeTv.setHint(box.getHint());
                    binding.firstMoneyEt.setText(MoneyUtils.formatMoney(payableTotal));
                } else {
                    box.setChecked(false);
                }
            }
            selectedBoxes.clear();
            binding.firstMoneyEt.setEnabled(false);
            binding.secondMoneyEt.setEnabled(false);
            keyboard.detach();
        }
    }

    /**
     * 支付方式点击
     */
    public void onViewClicked(View view) {
        clearInputFocus();
        if (mixedPay) {
            togglePayBox((CheckBox) view, view.getId());
        } else {
            selectSinglePay(view.getId());
        }
    }

    /**
     * 清除所有金额输入框焦点
     */
    private void clearInputFocus() {
        binding.etRemitMoney.clearFocus();
        binding.firstMoneyEt.clearFocus();
        binding.secondMoneyEt.clearFocus();
    }

    /**
     * 校验输入金额
     */
    private boolean validateInput() {
        // Names come from the hint of the mode label, which holds the pay-mode code that
        // submitRevise also sends; getPayModeText turns it into display text.
        String firstName = CommonUtils.getPayModeText(binding.firstPayModeTv.getHint().toString());
        Double firstMoney = StringUtils.parseNullableDouble(binding.firstMoneyEt.getText().toString(), null);
        if (firstMoney == null) {
            showToast(firstName + "金额不能为空");
            return false;
        }
        // A first amount of 0 passes only when zeroAllowed; the second amount has no such
        // exception.
        if (firstMoney == 0.0 && !zeroAllowed) {
            showToast(firstName + "金额不能为0");
            return false;
        }

        Double secondMoney = StringUtils.parseNullableDouble(binding.secondMoneyEt.getText().toString(), null);
        if (mixedPay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String secondName = CommonUtils.getPayModeText(binding.secondPayModeTv.getHint().toString());
            if (secondMoney == null) {
                showToast(secondName + "金额不能为空");
                return false;
            }
            if (secondMoney == 0.0) {
                showToast(secondName + "金额不能为0");
                return false;
            }
        }

        // The amounts together must cover the basket refund; e.g. with baskets of 20.00, a single
        // amount of 15.00 is rejected.
        if (MoneyUtils.addValues(firstMoney, secondMoney) < totalBasketMoney) {
            showToast("退款金额不能小于退筐金额");
            return false;
        }
        return true;
    }

    private void showChangeDialog() {
        SupplyMlDialogFragment frag = SupplyMlDialogFragment.newInstance();
        // Picking a rule recomputes the cut, then unlocks the remit box and gives it the keypad so
        // the cut can be adjusted by hand.
        frag.setOnMlTypeSelectListener((value, type) -> {
            applyRoundType(type);
            binding.etRemitMoney.setEnabled(true);
            keyboard.attachEditTextWithFocus(binding.etRemitMoney, true);
        });
        SafeDialogUtils.showActivityDialog(this, frag);
    }

    private void showCommentDialog() {
        // The input callback runs on every keystroke, so comment tracks the text as it is typed;
        // Cancel sets it to null, input is limited to 30 characters, and the comment label is
        // restyled on dismiss.
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, action) -> comment = null)
                .alwaysCallInputCallback().inputRange(0, 30)
                .input("备注", comment, (d, v) -> comment = v.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                .build().show();
    }

    /**
     * 应用抹零方式，并更新界面展示
     */
    private void applyRoundType(RoundType type) {
        roundType = type;
        updateRoundDesc();

        // Worked on a payable of 123.45: MF truncates to one decimal (123.4), MJF floors to a
        // whole number (123), MYJF to a multiple of 10 (120), MWYJF to a multiple of 5 (120),
        // MSYJF to a multiple of 100 (100), and BML leaves 123.45.
        switch (type) {
            case MF:
                roundedMoney = new BigDecimal(String.valueOf(payableTotal))
                        .setScale(1, RoundingMode.DOWN).doubleValue();
                break;
            case MJF:
                roundedMoney = Math.floor(payableTotal);
                break;
            case MYJF:
                roundedMoney = Math.floor(payableTotal / 10) * 10;
                break;
            case MWYJF:
                roundedMoney = Math.floor(payableTotal / 5) * 5;
                break;
            case MSYJF:
                roundedMoney = Math.floor(payableTotal / 100) * 100;
                break;
            case BML:
                roundedMoney = payableTotal;
                break;
        }

        // The cut is capped at the smaller of goods money and payable, or the larger when that
        // smaller is negative; e.g. goods 5 with baskets 20 gives a payable of 25, the hundreds
        // rule floors it to 0, and the cut of 25 is capped to 5.
        mlMoney = MoneyUtils.subtract(payableTotal, roundedMoney);
        double allowed = Math.min(totalMoney, payableTotal);
        if (allowed < 0) allowed = Math.max(totalMoney, payableTotal);
        if (mlMoney > allowed) {
            mlMoney = allowed;
        }
        binding.etRemitMoney.setText(MoneyUtils.formatMoney(mlMoney));
        // zeroAllowed follows roundedMoney, which is computed before the cap.
        zeroAllowed = roundedMoney == 0;
    }

    private void updateRoundDesc() {
        binding.eraseBtn.setText(roundType.getDesc());
    }

    /**
     * 抹零金额变化监听
     */
    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        // An empty box parses as 0.
        double input = StringUtils.parseDoubleOrDefault(s.toString(), 0);

        // 最大抹零金额限制
        double allowed = Math.min(totalMoney, payableTotal);
        // Same cap as applyRoundType, so a typed cut above goods money is cut back to it.
        if (allowed < 0) allowed = Math.max(totalMoney, payableTotal);

        if (input > allowed) {
            s.replace(0, s.length(), MoneyUtils.formatMoney(allowed));
            binding.etRemitMoney.setSelection(s.length());
            input = allowed;
        }

        // 实收=应收-抹零；第二结算框联动
        binding.firstMoneyEt.setText(MoneyUtils.formatMoneyPair(payableTotal, input));

        // A value equal to mlMoney keeps the chosen rule; any other value, or an empty box, drops
        // it to BML and relabels the erase button.
        if (s.length() == 0 || mlMoney != input) {
            if (roundType != RoundType.BML) {
                roundType = RoundType.BML;
                updateRoundDesc();
            }
        }

        mlMoney = input;
        // roundedMoney and zeroAllowed follow the typed cut; e.g. a payable of 25 with no baskets
        // and a cut of 25 gives 0, which then allows a first amount of 0.
        roundedMoney = MoneyUtils.subtractValues(Double.valueOf(payableTotal), Double.valueOf(input));
        zeroAllowed = (roundedMoney == 0);
    }


    public void onDocCached(SupplyOrder doc, String printMsg) {
    }

    @Override
    public void onUpdateSuccess(SupplyOrder doc, String printMsg) {
        this.submitMessage = printMsg;
        // Refetches the saved order by id; the result comes back in showSupplyDetail.
        reviseDocPresenter.fetchSupply(doc.getId());
    }

    /**
     * 进货单修订成功
     */
    @Override
    public void showSupplyDetail(SupplyOrder doc) {
        // The refreshed order is broadcast first, then the skipMode screen is opened with
        // clear-top, then the order is printed in revise mode with the stored message.
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));
        ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
        PrintManager.getInstance().printDocument(doc, submitMessage, DocumentMode.REVISE);
    }

    @Override
    public void onItemRemoved(ApiResponse resp) {
        // Any failure reopens OK.
        submitting = false;
        ErrorCode error = ErrorCode.of(resp.getCode());
        // For these three sync codes the response's "state" entry decides the route; other codes
        // only show the message.
        if (error == ErrorCode.SYNC_OUT_ERROR
                || error == ErrorCode.SYNC_OUT_STATE_ERROR
                || error == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = resp.getOthers();
            // Without a state, the only way on is back to the network detail screen, and the
            // dialog cannot be cancelled.
            if (others == null || others.isEmpty() || others.get("state") == null) {
                new MaterialDialog.Builder(this).title("系统提示").content("操作失败 请重新操作").positiveText("确定")
                        .onPositive((dialog, which) ->
                                ActivityNavigator.startActivityClearTop(this, SupplyDocNetDetailActivity.class))
                        .cancelable(false)
                        .build().show();
            } else {
                // The state is cast to int, so the map must hold an Integer. The order's state is
                // updated and broadcast before the dialog; on confirm, REJECTED opens the skipMode
                // screen, MODIFIED posts the bare event type and opens the network detail screen,
                // and any other state only closes the dialog.
                int state = (int) others.get("state");
                doc.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));
                new MaterialDialog.Builder(this)
                        .title("系统提示").content(resp.getMessage()).positiveText("确定")
                        .onPositive((dialog, which) -> {
                            if (state == OrderStatus.REJECTED.code()) {
                                ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
                            } else if (state == OrderStatus.MODIFIED.code()) {
                                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                                ActivityNavigator.startActivityClearTop(this, SupplyDocNetDetailActivity.class);
                            }
                        })
                        .cancelable(false)
                        .build().show();
            }
        } else {
            showError(resp.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // Presenter messages also reopen OK.
        submitting = false;
    }

    /**
     * 提交修订后的退货单：商品数量、重量、筐数与金额均取负值
     */
    private void submitRevise() {
        // The new order carries the revised order's id and supplier, bill type JT, ship details
        // from the intent's INFO extra and the current comment; ship must be non-null here.
        SupplyOrder order = new SupplyOrder();
        order.setId(doc.getId());
        order.setDocumentType(BillType.JT.name());
        order.setSupplierId(doc.getSupplierId());
        order.setShipId(ship.getId());
        order.setCarNo(ship.getCarNo());
        order.setShipCarPhone(ship.getMobilePhone());
        order.setDescription(comment);

        List<SupplyProductItem> productItems = new ArrayList<>();
        for (Product product : products) {
            SupplyProductItem item = new SupplyProductItem();
            item.setProductId(product.getId());
            item.setSupplyMode(product.getSupplyMode());
            // Package weight is sent only for PACKAGE supply mode; a null mode counts as 0.
            if (NullSafe.intOrDefault(product.getSupplyMode(), 0) == PackagingType.PACKAGE.getV()) {
                item.setPackageWeight(product.getPackageWeight());
            }
            // Count, weight and basket count are negated while prices stay positive; e.g. 3 units
            // at 10.00 go out as −3 at 10.00.
            item.setProductCount(-NullSafe.doubleOrZero(product.getTempSupplyCount()));
            item.setSupplyWeight(-NullSafe.doubleOrZero(product.getTempSupplyWeight()));
            item.setSupplyPrice(NullSafe.doubleOrZero(product.getTempSupplyPrice()));
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                item.setBasketTypeId(product.getSupplyBasketTypeId());
                item.setBasketCount(-product.getBasketCount());
                item.setUnitBasketPrice(product.getUnitSupplyBasketPrice());
            }
            productItems.add(item);
        }

        // E.g. payable 123.45 with a cut of 3.45 sends real money −120.00 and a cut of −3.45.
        order.setRealMoney(-MoneyUtils.subtract(payableTotal, mlMoney));
        order.setMlMoney(-mlMoney);
        order.setState(OrderStatus.NORMAL.code());
        order.setProductList(productItems);

        List<PayRecord> payList = new ArrayList<>();
        PayRecord firstPay = new PayRecord();
        // Each pay record uses the mode label's hint as its code and the negated amount; a second
        // record is added only in mixed mode with a non-zero amount.
        firstPay.setPayMode(binding.firstPayModeTv.getHint().toString());
        firstPay.setMoney(-StringUtils.parseDoubleOrDefault(binding.firstMoneyEt.getText().toString(), 0));
        payList.add(firstPay);
        if (mixedPay) {
            double secondMoney = StringUtils.parseDoubleOrDefault(binding.secondMoneyEt.getText().toString(), 0);
            if (secondMoney != 0) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.secondPayModeTv.getHint().toString());
                secondPay.setMoney(-secondMoney);
                payList.add(secondPay);
            }
        }
        order.setPayList(payList);

        submitPresenter.updateSupply(order);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_return_submit;
    }

    // 快速重复点击由 NoFastClickAspect 过滤
    @OnClick({R.id.total_sale_money_tv, R.id.erase_btn, R.id.comment_tv})
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.comment_tv) {
            showCommentDialog();
        } else if (id == R.id.erase_btn) {
            clearInputFocus();
            showChangeDialog();
        } else if (id == R.id.total_sale_money_tv) {
            showOtherDataDialog();
        }
    }

    /**
     * Calls onClicked on the given activity with the given view.
     */
    static final void onClicked_aroundBody0(SupplyReturnReviseSubmitActivity activity, View view, JoinPoint joinPoint) {
        activity.onClicked(view);
    }

    /**
     * 显示带筐商品等其他数据
     */
    private void showOtherDataDialog() {
        // Shows the basket entries built in initData.
        SupplyOtherDataDialogFragment frag = SupplyOtherDataDialogFragment.newInstanceJh(basketItems, false);
        SafeDialogUtils.showActivityDialog(this, frag);
    }

    /**
     * 在 Activity 销毁时取消 EventBus 注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the sticky subscribers stop receiving events after this screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收商品列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(List<Product> event) {
        // Sticky product list; initData shows the data-error dialog when it is null or empty.
        products = event;
    }

}
