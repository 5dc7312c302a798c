/*
 * Lets the user pick one pay mode, or two in combined pay, for refunding a single basket item,
 * then sends the document through SaleBasketPresenter and handles its SaleDetailView callbacks.
 * initPayMode detaches the keypad that init creates, so init has to run before initData, which
 * reads the vip, basket, total and optional SaleRecord from the intent and picks the starting
 * mode. selectedCheckBoxes holds the chosen pay boxes in order, with slot 0 feeding the first
 * amount row and slot 1 the second. combinedPay decides whether box clicks go to selectPayModeById
 * or togglePayBox. The keypad's OK key runs validateInput and then submitDoc, and the submitting
 * flag blocks repeats until onMessage or onItemRemoved clears it or showSaleMessage navigates
 * away.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.SaleBasketPresenter;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.MoneyParser;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.databinding.ActivityBasketSubmitBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.view.SaleDetailView;
import print.PrintManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Refund screen for a basket. It builds a TY document whose pay amounts are negative. When a
 * SaleRecord is passed in, the document is modified instead of newly submitted.
 */
public class BasketReturnSubmitActivity extends BaseActivity<ActivityBasketSubmitBinding>
        implements SaleDetailView {

    /**
     * When set, onCheckChanged leaves the selections and row labels as they are, and validateInput
     * accepts a combined pay without checking the second row.
     */
    private boolean combinedLocked = false;
    /**
     * 保存支付方式对应的CheckBox
     */
    private SparseArray<CheckBox> payCheckBoxes = new SparseArray<>(5);
    /**
     * Chosen pay boxes in order: index 0 labels the first amount row and index 1 the second.
     * togglePayBox never grows it past two entries, and switching combined pay off empties it.
     */
    List<CheckBox> selectedCheckBoxes = new ArrayList<>();

    /**
     * True while the combined-pay box is checked. Box clicks then toggle a second mode instead of
     * replacing the only one, and submitDoc may add a second pay record.
     */
    boolean combinedPay = false;
    /**
     * Set when the OK key starts a submit. Only a failed validation, onMessage or onItemRemoved
     * reset it.
     */
    private boolean submitting = false;

    /**
     * Created only after the vip and basket checks in initData pass.
     */
    private SaleBasketPresenter docPresenter;

    private Vip vip;
    private BasketItem basket;
    private String comment;

    /**
     * Existing document when editing. showSaleMessage refreshes it from the saved result before
     * broadcasting it.
     */
    private SaleRecord saleDoc;
    private boolean editing;
    /**
     * Screen class returned to after an edit succeeds or is rejected.
     */
    private DocDetailTarget skipMode;
    /**
     * Custom number keypad bound to the first amount field. It is detached whenever that field is
     * locked to the full total.
     */
    private ActivityKeyboardHelper numberKeypad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_submit;
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("退款");
        // Keys are PayType ordinals, so every lookup must use mode.ordinal(). SparseArray iterates
        // in ascending key order, so loops visit modes in enum order.
        payCheckBoxes.put(PayType.XJ.ordinal(), binding.payXjCbx);
        payCheckBoxes.put(PayType.WZF.ordinal(), binding.payWxCbx);
        payCheckBoxes.put(PayType.ZFB.ordinal(), binding.payAliCbx);
        payCheckBoxes.put(PayType.YLK.ordinal(), binding.payUniCbx);
        payCheckBoxes.put(PayType.SZ.ordinal(), binding.paySzCbx);

        binding.payMoneyEt1.addTextChangedListener(primaryAmountWatcher);
        binding.payMoneyEt2.addTextChangedListener(secondaryAmountWatcher);

        // All five pay boxes share onClicked. A CheckBox has already flipped its checked state
        // when its click listener runs, which togglePayBox and selectPayModeById rely on.
        binding.payXjCbx.setOnClickListener(this::onClicked);
        binding.payWxCbx.setOnClickListener(this::onClicked);
        binding.payUniCbx.setOnClickListener(this::onClicked);
        binding.paySzCbx.setOnClickListener(this::onClicked);
        binding.payAliCbx.setOnClickListener(this::onClicked);

        numberKeypad = new ActivityKeyboardHelper(this, false);
        numberKeypad.bindEditText(binding.payMoneyEt1);
        // Validation failure resets submitting at once. Success leaves it set until a presenter
        // callback answers.
        numberKeypad.setOnOkClick(() -> {
            //防止双击确认响应两次
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateInput()) {
                submitDoc();
            } else {
                submitting = false;
            }
        });
    }

    /**
     * Refund total from the TOTAL_PRICE extra, or 0 when the extra is absent. It fills the
     * single-mode amount and is the minimum that validateInput accepts.
     */
    double totalPrice;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // SKIP_MODE carries a DocDetailTarget ordinal. A missing extra falls back to
        // BASKET_DOC_TO_DETAIL.
        skipMode = DocDetailTarget.of(getIntent().getIntExtra("SKIP_MODE",
                DocDetailTarget.BASKET_DOC_TO_DETAIL.ordinal()));
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        basket = (BasketItem) getIntent().getSerializableExtra("DATA");
        totalPrice = getIntent().getDoubleExtra("TOTAL_PRICE", 0.00);
        saleDoc = (SaleRecord) getIntent().getSerializableExtra("SALE");
        // A passed SaleRecord means an existing document is being edited: its comment is preloaded
        // and submit becomes modify.
        editing = saleDoc != null;
        if (editing) {
            comment = saleDoc.getDescription();
            setCommentBackground();
        }
        // initPayMode reads vip, so this check must come first. A screen closed here never gets a
        // presenter or a pay mode.
        if (vip == null || basket == null) {
            UnitHelper.finishActivity(this);
            return;
        }
        binding.totalMoneyTv.setText(MoneyFormatter.format(totalPrice));
        initPayMode();

        docPresenter = new SaleBasketPresenter(this, this);
    }

    /**
     * Presenter progress callbacks: onClear shows the loading indicator and onRefresh hides it.
     */
    @Override
    public void onClear() {
        showLoading();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onError2(String message) {
        showToast(message);
    }

    @Override
    public void showSaleMessage(SaleRecord doc, String message) {
        if (editing) {
            saleDoc.setBasketItemList(doc.getBasketItemList());
            BeanCopyUtils.copy(saleDoc, doc);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, saleDoc));
            ActivityNavigator.backTo(this, skipMode.getClazz());
            PrintManager.getInstance().notifyDoc(saleDoc, message, true);
        } else {
            ActivityNavigator.backTo(this, MainActivity.class);
            PrintManager.getInstance().notifyDoc(doc, message, true);
        }
    }

    @Override
    public void onMessage(String message) {
        onError2(message);
        submitting = false;
    }

    @Override
    public void onItemRemoved(ApiResponse result) {
        // Cleared before any branch, so the user can retry whatever the code is.
        submitting = false;
        ErrorCode syncCode = ErrorCode.of(result.getCode());
        if (syncCode == ErrorCode.SYNC_OUT_ERROR ||
                syncCode == ErrorCode.SYNC_OUT_STATE_ERROR ||
                syncCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            if(!editing) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            ActivityNavigator.backTo(this, MainActivity.class);
                        })
                        .cancelable(false)
                        .build()
                        .show();
            } else {
                Map others = result.getOthers();
                if(others!=null && !others.isEmpty() && others.get("state") != null) {
                    int state = (int) others.get("state");
                    saleDoc.setState(state);
                    EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, saleDoc));
                    new MaterialDialog.Builder(this)
                            .title("系统提示")
                            .content(result.getMessage())
                            .positiveText("确定")
                            .onPositive((dialog, which) -> {
                                if(state==OrderStatus.REJECTED.code()) {
                                    ActivityNavigator.backTo(this, skipMode.getClazz());
                                } else if(state==OrderStatus.MODIFIED.code()) {
                                    EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                                    ActivityNavigator.backTo(this, BasketDocNetDetailActivity.class);
                                }
                            })
                            .cancelable(false)
                            .build()
                            .show();
                } else {
                    new MaterialDialog.Builder(this)
                            .title("系统提示")
                            .content("操作失败 请重新操作")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> {
                                if(editing) {
                                    ActivityNavigator.backTo(this, BasketDocNetDetailActivity.class);
                                } else {
                                    ActivityNavigator.backTo(this, MainActivity.class);
                                }
                            })
                            .cancelable(false)
                            .build()
                            .show();
                }
            }
        } else {
            showError(result.getMessage());
        }
    }

    @OnCheckedChanged(R.id.pay_cbx_zh)
    public void onCheckChanged(boolean isChecked) {
        clearAmountFocus();
        if (isChecked) {
            combinedPay = true;
            if (!combinedLocked) {
                selectedCheckBoxes.clear();
                // Single mode leaves one box checked. SparseArray order means the lowest PayType
                // ordinal wins, and break keeps the list at one entry, e.g. only XJ checked gives
                // [XJ].
                for (int i = 0; i < payCheckBoxes.size(); i++) {
                    CheckBox checkBox = payCheckBoxes.valueAt(i);
                    if (checkBox.isChecked()) {
                        selectedCheckBoxes.add(checkBox);
                        break;
                    }
                }
                // get(0) needs some pay box to be checked when combined pay is switched on.
                binding.payMoneyTv1.setText(selectedCheckBoxes.get(0).getText());
                binding.payMoneyTv1.setHint(selectedCheckBoxes.get(0).getHint());
                binding.payMoneyEt1.setText(MoneyParser.parseMoneyText(binding.payMoneyEt1.getText().toString(), "0"));
                numberKeypad.detach();
                binding.payMoneyEt1.setEnabled(false);
                binding.payMoneyEt2.setEnabled(false);
            }
        } else {
            combinedPay = false;
            // validateInput adds the second amount to the first even outside combined pay. Zeroing
            // it keeps an old second amount from counting toward the total.
            binding.payMoneyEt2.setText(String.valueOf(0));
            if (!combinedLocked) {
                binding.payMoneyLayout.setVisibility(View.GONE);
                for (int i = 0; i < payCheckBoxes.size(); i++) {
                    CheckBox checkBox = payCheckBoxes.valueAt(i);
                    // Matches by view id against slot 0, so only that box stays checked.
                    // setChecked does not fire the click listener, so onClicked is not re-entered.
                    if (checkBox.getId() == selectedCheckBoxes.get(0).getId()) {
                        checkBox.setChecked(true);
                        binding.payMoneyTv1.setText(checkBox.getText());
                        binding.payMoneyTv1.setHint(checkBox.getHint());
                        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
                    } else {
                        checkBox.setChecked(false);
                    }
                }
                selectedCheckBoxes.clear();
            }
            // Both fields stay locked in either branch; amounts become editable only once
            // togglePayBox holds two modes.
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            numberKeypad.detach();
        }
    }

    /**
     * Routes a pay-box click by mode: combined pay adds or swaps a second mode, and single pay
     * replaces the selection.
     */
    public void onClicked(View view) {
        clearAmountFocus();
        if (combinedPay) {
            togglePayBox((CheckBox) view, view.getId());
        } else {
            selectPayModeById(view.getId());
        }
    }

    @OnClick(R.id.comment_tv)
    public void onViewClicked(View view) {
        // The click runs through the click filter advice. The join point carries this activity and
        // the view as its arguments.
        JoinPoint joinPoint = Factory.makeJP(viewClickJoinPoint, this, this, view);
        aroundOnViewClicked(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Drops focus from both amount fields before the selection code rewrites their text and
     * enabled state.
     */
    private void clearAmountFocus() {
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    /**
     * Starting mode: a zero total or the vip code "0000" selects cash and disables SZ. Otherwise,
     * a balance of zero or more selects XJ, and a negative balance selects SZ. E.g. a balance of
     * -12.5 checks SZ and puts the full total in the first amount.
     */
    private void initPayMode() {
        if (totalPrice == 0.00 || "0000".equals(vip.getVipCode())) {
            selectCashPay();
        } else {
            if (vip.getAccountBalance() >= 0.00D) {
                checkPayMode(PayType.XJ);
            } else {
                checkPayMode(PayType.SZ);
            }
        }
    }

    /**
     * The row takes both text and hint from the box. submitDoc sends the hint as the pay mode, and
     * validateInput turns it into the display name. The amount is fixed to the full total and the
     * field is locked.
     */
    private void checkPayMode(PayType mode) {
        payCheckBoxes.get(mode.ordinal()).setChecked(true);
        binding.payMoneyTv1.setText(payCheckBoxes.get(mode.ordinal()).getText());
        binding.payMoneyTv1.setHint(payCheckBoxes.get(mode.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
        selectedCheckBoxes.add(payCheckBoxes.get(mode.ordinal()));

        binding.payMoneyEt1.setEnabled(false);
        numberKeypad.detach();
    }

    /**
     * Same as checkPayMode(XJ), but the SZ box is also disabled, so it cannot be clicked for this
     * document.
     */
    private void selectCashPay() {
        payCheckBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payCheckBoxes.get(PayType.XJ.ordinal()).setChecked(true);
        selectedCheckBoxes.add(payCheckBoxes.get(PayType.XJ.ordinal()));

        binding.payMoneyTv1.setText(payCheckBoxes.get(PayType.XJ.ordinal()).getText());
        binding.payMoneyTv1.setHint(payCheckBoxes.get(PayType.XJ.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
        binding.payMoneyEt1.setEnabled(false);
        numberKeypad.detach();
    }

    /**
     * Called after loading an edited document and whenever the comment dialog closes. A null or
     * empty comment gets bg_pay_type.
     */
    private void setCommentBackground() {
        if (!TextUtils.isEmpty(comment)) {
            binding.commentTv.setBackgroundResource(R.drawable.bg_sale_comment);
        } else {
            binding.commentTv.setBackgroundResource(R.drawable.bg_pay_type);
        }
    }

    /**
     * Pay amounts are negated. E.g. combined rows of 35.00 and 15.00 give records of -35.0 and
     * -15.0 with payModes "hint1,hint2". Single mode, or a second amount that parses to 0, sends
     * only the first record. Count and money come from the basket, not the typed amounts. Editing
     * reuses saleDoc's id and calls updateBasket; otherwise insertBasket is called.
     */
    private void submitDoc() {
        List<PayRecord> payList = new ArrayList<>();

        PayRecord primaryPay = new PayRecord();
        primaryPay.setPayMode(binding.payMoneyTv1.getHint().toString());
        primaryPay.setMoney(-MoneyParser.parseMoney(binding.payMoneyEt1.getText().toString(), 0d));
        payList.add(primaryPay);
        String payModes = primaryPay.getPayMode() + "";

        Double payMoney2 = MoneyParser.parseMoney(binding.payMoneyEt2.getText().toString(), 0d);
        if (combinedPay && payMoney2 != 0D) {
            PayRecord secondaryPay = new PayRecord();
            secondaryPay.setPayMode(binding.payMoneyTv2.getHint().toString());
            secondaryPay.setMoney(-payMoney2);
            payList.add(secondaryPay);
            payModes += "," + secondaryPay.getPayMode();
        }

        List<BasketItem> basketItemList = new ArrayList<>();
        basketItemList.add(basket);

        SaleRecord doc = new SaleRecord();
        doc.setDocumentType(BillType.TY.name());
        doc.setVipId(vip.getId());
        doc.setBasketItemList(basketItemList);
        doc.setPayList(payList);
        doc.setPayModes(payModes);
        doc.setDescription(comment);
        doc.setTotalCount(basket.getBasketCount());
        doc.setTotalMoney(basket.getBasketMoney());
        doc.setState(OrderStatus.NORMAL.code());
        doc.setVipName(vip.getVipName());
        if (editing) {
            doc.setId(saleDoc.getId());
            docPresenter.updateBasket(doc);
        } else {
            docPresenter.insertBasket(doc);
        }
    }

    /**
     * A zero total passes at once. Otherwise the first amount must parse and be non-zero. In
     * combined pay, two modes must be chosen and the second amount must parse and be non-zero,
     * unless combinedLocked returns true early. Finally the sum must reach totalPrice: with a
     * total of 50, 30 + 15 fails and 30 + 20 passes. Each failure toasts the mode name taken from
     * its row's hint.
     */
    private boolean validateInput() {
        if (totalPrice == 0D) {
            return true;
        }
        String primaryDisplayName = UnitHelper.getPayModeName(binding.payMoneyTv1.getHint().toString());
        Double primaryCashAmount = MoneyParser.parseMoney(binding.payMoneyEt1.getText().toString(), (Double) null);
        if (primaryCashAmount == null) {
            showToast(primaryDisplayName + "金额不能为空");
            return false;
        }
        if (primaryCashAmount == 0D) {
            showToast(primaryDisplayName + "金额不能为0");
            return false;
        }
        Double secondaryCashAmount = MoneyParser.parseMoney(binding.payMoneyEt2.getText().toString(), (Double) null);
        if (combinedPay) {
            if (combinedLocked) {
                return true;
            }
            if (selectedCheckBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String secondaryDisplayName = UnitHelper.getPayModeName(binding.payMoneyTv2.getHint().toString());
            if (secondaryCashAmount == null) {
                showToast(secondaryDisplayName + "金额不能为空");
                return false;
            }
            if (secondaryCashAmount == 0D) {
                showToast(secondaryDisplayName + "金额不能为0");
                return false;
            }
        }
        if (MoneyFormatter.sum(primaryCashAmount, secondaryCashAmount) < totalPrice) {
            showToast("退款金额不能小于来筐金额");
            return false;
        }
        return true;
    }

    /**
     * Field initialisers, so both watchers exist before init attaches them to the amount fields.
     */
    TextWatcher primaryAmountWatcher = new PrimaryAmountWatcher(this);
    TextWatcher secondaryAmountWatcher = new SecondaryAmountWatcher(this);

    /**
     * A newly checked box fills slot 0 and then slot 1. With two already chosen, slot 1 is
     * unchecked and replaced, e.g. [XJ, WZF] plus a click on ZFB gives [XJ, ZFB] with WZF
     * unchecked. Unchecking a chosen box checks it again, so a mode can only be displaced, not
     * cleared. Two modes show the second row and unlock both fields; one mode hides that row and
     * locks the first field.
     */
    private void togglePayBox(CheckBox checkBox, int id) {
        if (checkBox.isChecked()) {
            if (selectedCheckBoxes.size() == 0) {
                selectedCheckBoxes.add(0, checkBox);
            } else if (selectedCheckBoxes.size() == 1) {
                selectedCheckBoxes.add(1, checkBox);
            } else if (selectedCheckBoxes.size() == 2) {
                selectedCheckBoxes.get(1).setChecked(false);
                selectedCheckBoxes.set(1, checkBox);
            }
        } else {
            for (int i = 0; i < selectedCheckBoxes.size(); i++) {
                if (selectedCheckBoxes.get(i).getId() == id) {
                    selectedCheckBoxes.get(i).setChecked(true);
                }
            }
        }
        binding.payMoneyTv1.setText(selectedCheckBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedCheckBoxes.get(0).getHint());
        binding.payMoneyEt1.setText(MoneyParser.parseMoneyText(binding.payMoneyEt1.getText().toString(), "0"));
        if (selectedCheckBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedCheckBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedCheckBoxes.get(1).getHint());
            binding.payMoneyEt2.setText(MoneyParser.parseMoneyText(binding.payMoneyEt2.getText().toString(), "0"));
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
        } else {
            binding.payMoneyEt1.setEnabled(false);
            numberKeypad.detach();
            binding.payMoneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks only the box with this id. Clicking the already checked box, which just toggled it
     * off, checks it again. The first row is reset to that mode and the full total, and the second
     * row is hidden.
     */
    private void selectPayModeById(int id) {
        CheckBox checkBox = null;
        for (int i = 0; i < payCheckBoxes.size(); i++) {
            CheckBox payCheckBox = payCheckBoxes.valueAt(i);
            if (payCheckBox.getId() == id) {
                payCheckBox.setChecked(true);
                checkBox = payCheckBox;
            } else {
                payCheckBox.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        if (checkBox != null) {
            binding.payMoneyTv1.setText(checkBox.getText().toString());
            binding.payMoneyTv1.setHint(checkBox.getHint());
        }
        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
        binding.payMoneyEt1.setEnabled(false);
        numberKeypad.detach();
    }

    // Click-filter advice: skips the click body when the aspect rejects the clicked view
    private static final void aroundOnViewClicked(BasketReturnSubmitActivity target,
                                                  View v,
                                                  JoinPoint joinPoint,
                                                  NoFastClickAspect filter,
                                                  ProceedingJoinPoint joinPoint2) {
        // Takes the first View among the join point's arguments, which is the view passed to
        // onViewClicked, and asks the aspect whether it is a fast click.
        View view = null;
        for (Object arg : joinPoint2.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // A fast click ends here without opening the comment dialog.
        if (filter.isFastClick(view)) {
            return;
        }
        handleCommentClick(target, v, joinPoint2);
    }

    /**
     * Opens the dialog only for comment_tv, prefilled with the current comment and limited to 0–20
     * characters. alwaysCallInputCallback writes the text to target.comment on each edit, so a
     * dismissal without OK still keeps it; Cancel sets it to null. Any close refreshes the
     * background.
     */
    private static final void handleCommentClick(BasketReturnSubmitActivity target, View v,
                                                 JoinPoint joinPoint) {
        if (v.getId() == R.id.comment_tv) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            builder.title("填写备注")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onNegative((dialog, which) -> target.comment = null)
                    .alwaysCallInputCallback()
                    .inputRange(0, 20)
                    .input("备注", target.comment, (dialog, which) -> target.comment = which.toString())
                    .dismissListener((dialog) -> target.setCommentBackground())
                    .build()
                    .show();
        }
    }

    /**
     * Runs once from the static initialiser, so viewClickJoinPoint exists before the first comment
     * click. The signature it builds names onViewClicked(View) in this class.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BasketReturnSubmitActivity.java", BasketReturnSubmitActivity.class);
        viewClickJoinPoint = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.basket.activity.opr.BasketReturnSubmitActivity",
                        "android.view.View", "view", "", "void"), 210);
    }

    // Join point of onViewClicked for the click-filter aspect
    private static JoinPoint.StaticPart viewClickJoinPoint;


    static {
        initJoinPoints();
    }
}
