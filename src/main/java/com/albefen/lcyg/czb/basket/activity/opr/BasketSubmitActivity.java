/*
 * Collects payment for one basket item on behalf of one customer (Vip) and submits it as a sale
 * document. The document is either new or an edit of the SaleRecord passed in. The user picks one
 * pay-mode checkbox, or two in combined mode; selectedBoxes holds that ordered choice and feeds
 * the two label/amount rows. On the keypad's OK key, validatePayment checks the amounts against
 * totalPrice and the customer's credit limit. submitSale then builds the document and hands it to
 * SaleBasketPresenter, whose SaleDetailView callbacks here drive loading, printing, navigation and
 * error dialogs. initData calls selectPayMode, which uses the keyboard that init creates, so init
 * must have run before initData.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.albefen.lcyg.czb.support.util.MoneyParser;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.ImageLoader;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.ScreenUtils;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.databinding.ActivityBasketSubmitBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantInfoDao;
import app.view.SaleDetailView;
import print.PrintManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketSubmitActivity extends BaseActivity<ActivityBasketSubmitBinding> implements SaleDetailView {
    /**
     * Static part for the execution of onViewClicked. It is built once in the static initializer
     * and reused to create each click's join point.
     */
    private static JoinPoint.StaticPart viewClickedPart;

    /**
     * Document being edited, present only when the SALE extra was given. showSaleMessage updates
     * it after a successful save, and onItemRemoved updates its state.
     */
    private SaleRecord saleDoc;
    /**
     * Screen class to open after a successful edit or a rejected state. It is read from the
     * SKIP_MODE extra as an ordinal.
     */
    private DocDetailTarget skipMode;
    private Vip vip;
    private BasketItem basketData;
    private boolean editMode;
    /**
     * Amount to collect. Zero makes validatePayment pass at once and makes selectPayMode pick
     * cash.
     */
    double totalPrice;
    /**
     * Remark sent with the document. The remark dialog sets it, cancelling that dialog sets it to
     * null, and in edit mode it starts from the existing document.
     */
    private String description;
    /**
     * When null, onClicked skips its checks and pay-code dialog, but its finally block still
     * updates the boxes.
     */
    private TenantInfo tenant;
    /**
     * Holds the five pay-mode boxes added in init, keyed by PayType ordinal.
     */
    private SparseArray<CheckBox> payModeBoxes = new SparseArray<>(5);
    /**
     * Ordered chosen boxes. Index 0 drives payMoneyTv1/Et1 and index 1 drives payMoneyTv2/Et2;
     * updatePayBoxes keeps the list at two entries or fewer.
     */
    List<CheckBox> selectedBoxes = new ArrayList<>();
    /**
     * Mirrors the combined-payment checkbox. It decides which amount field onClicked reads and
     * whether submitSale adds a second pay record.
     */
    boolean combinedPay = false;
    /**
     * When true, toggling combined mode leaves the selections and amounts as they are.
     * validatePayment then accepts combined payment once the first amount passes.
     */
    private boolean lockPayModes = false;
    /**
     * Created at the end of initData, and only when vip and basketData are present.
     */
    private SaleBasketPresenter submitter;

    /**
     * Re-entry guard for the OK key. See the comment in init.
     */
    private boolean submitting = false;

    static {
        initJoinPoints();
    }

    // Click-filter weaving for onViewClicked
    private static void initJoinPoints() {
        // The source name and class given here become part of every join point signature built
        // from this factory.
        Factory factory = new Factory("BasketSubmitActivity.java", BasketSubmitActivity.class);
        viewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.basket.activity.opr.BasketSubmitActivity",
                        "android.view.View", "view", "", "void"), 217);
    }

    /**
     * Called at the start of each checkbox and combined-toggle handler, so neither amount field
     * keeps focus while rows are rewritten.
     */
    private void clearInputFocus() {
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    /**
     * Both watchers are built with this activity and are registered on the amount fields in init.
     */
    TextWatcher primaryAmountWatcher = new FirstPayMoneyWatcher(this);

    TextWatcher secondaryAmountWatcher = new SecondPayMoneyWatcher(this);

    /**
     * On-screen keypad for the amount fields. Each path that disables a field also detaches it.
     */
    private ActivityKeyboardHelper keyboard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_submit;
    }

    @Override
    protected void init() {
        // Keys are PayType ordinals. SparseArray iterates in key order, so loops over payModeBoxes
        // follow PayType declaration order.
        payModeBoxes.put(PayType.XJ.ordinal(), binding.payXjCbx);
        payModeBoxes.put(PayType.WZF.ordinal(), binding.payWxCbx);
        payModeBoxes.put(PayType.ZFB.ordinal(), binding.payAliCbx);
        payModeBoxes.put(PayType.YLK.ordinal(), binding.payUniCbx);
        payModeBoxes.put(PayType.SZ.ordinal(), binding.paySzCbx);

        // Registered before any text is set, so the setText calls made later by the pay-mode
        // methods also reach the watchers.
        binding.payMoneyEt1.addTextChangedListener(primaryAmountWatcher);
        binding.payMoneyEt2.addTextChangedListener(secondaryAmountWatcher);

        // A CheckBox toggles its checked state before its click listener runs, so onClicked sees
        // the state after the tap.
        binding.payXjCbx.setOnClickListener(this::onClicked);
        binding.payWxCbx.setOnClickListener(this::onClicked);
        binding.payUniCbx.setOnClickListener(this::onClicked);
        binding.paySzCbx.setOnClickListener(this::onClicked);
        binding.payAliCbx.setOnClickListener(this::onClicked);

        // Attached to the first amount field at start. The pay-mode methods called from initData
        // detach it again.
        keyboard = new ActivityKeyboardHelper(this, false);
        keyboard.attachEditText(binding.payMoneyEt1);
        keyboard.setOnOkClick(() -> {
            // submitting stays true from here until validation fails, the request fails or errors,
            // or the credit-limit dialog opens; confirming that dialog sets it again, so repeated
            // OK presses cannot send the document twice.
            if (submitting)
                return;

            submitting = true;
            // validatePayment also returns false after opening the credit-limit dialog. Clearing
            // submitting here is why that dialog's confirm button sets it again.
            if (validatePayment()) {
                submitSale();
            } else {
                submitting = false;
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // If the extra is absent, the default is the ordinal of BASKET_DOC_TO_DETAIL.
        skipMode = DocDetailTarget.of(getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.BASKET_DOC_TO_DETAIL.ordinal()));
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        basketData = (BasketItem) getIntent().getSerializableExtra("DATA");
        totalPrice = getIntent().getDoubleExtra("TOTAL_PRICE", 0.0);
        saleDoc = (SaleRecord) getIntent().getSerializableExtra("SALE");

        editMode = saleDoc != null;

        // Runs before the vip/basket check, so the remark background is set even if the activity
        // then finishes.
        if (editMode) {
            description = saleDoc.getDescription();
            updateCommentBackground();
        }

        // Finishing here skips the rest, so tenant and submitter stay null.
        if (vip == null || basketData == null) {
            UnitHelper.finishActivity(this);
            return;
        }

        binding.totalMoneyTv.setText(MoneyFormatter.format(totalPrice));
        tenant = TenantInfoDao.getInstance().getTenantInfo();
        // Either fixes the payment to cash or asks whether to buy on credit. See selectPayMode.
        selectPayMode();
        submitter = new SaleBasketPresenter(this, this);
    }

    @OnCheckedChanged(R.id.pay_cbx_combined)
    public void onCheckChanged(boolean isChecked) {
        clearInputFocus();

        if (isChecked) {
            combinedPay = true;
            if (!lockPayModes) {
                // Only the first checked box, in PayType ordinal order, starts the combined
                // selection. This needs at least one box to be checked, or get(0) fails.
                selectedBoxes.clear();
                for (int i = 0; i < payModeBoxes.size(); i++) {
                    CheckBox box = payModeBoxes.valueAt(i);
                    if (box.isChecked()) {
                        selectedBoxes.add(box);
                        break;
                    }
                }
                binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
                binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
                // Keeps any typed first amount, or "0" when it is empty. Both fields stay disabled
                // until updatePayBoxes adds a second box.
                binding.payMoneyEt1.setText(MoneyParser.textOrDefault(binding.payMoneyEt1.getText().toString(), "0"));

                keyboard.detach();
                binding.payMoneyEt1.setEnabled(false);
                binding.payMoneyEt2.setEnabled(false);
            }
        } else {
            // Leaving combined mode goes back to the first selected box, with its amount reset to
            // the full total. Every other box is unchecked and selectedBoxes is cut down to that
            // one box. This relies on selectedBoxes being non-empty.
            combinedPay = false;
            // Reset even when lockPayModes is set, so the second amount never carries into a
            // single-mode submission.
            binding.payMoneyEt2.setText(String.valueOf(0));
            if (!lockPayModes) {
                binding.payMoneyLayout.setVisibility(View.GONE);

                for (int i = 0; i < payModeBoxes.size(); i++) {
                    CheckBox box = payModeBoxes.valueAt(i);
                    if (box.getId() == selectedBoxes.get(0).getId()) {
                        box.setChecked(true);
                        binding.payMoneyTv1.setText(box.getText());
                        binding.payMoneyTv1.setHint(box.getHint());
                        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
                    } else {
                        box.setChecked(false);
                    }
                }

                selectedBoxes.subList(1, selectedBoxes.size()).clear();
            }
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);

            keyboard.detach();
        }
    }

    private void selectPayMode() {
        // A zero total or the vip code "0000" skips the credit question and goes straight to cash.
        if (totalPrice == 0 || "0000".equals(vip.getVipCode())) {
            selectCashMode();
            return;
        }
        if (vip.getAllowCredit())
            showCreditDialog();
        else
            selectCashMode();
    }

    /**
     * Disables the credit (SZ) box so it cannot be chosen later. Cash becomes the first selection,
     * with its amount fixed at the total and the field locked.
     */
    private void selectCashMode() {
        payModeBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payModeBoxes.get(PayType.XJ.ordinal()).setChecked(true);
        selectedBoxes.add(payModeBoxes.get(PayType.XJ.ordinal()));
        binding.payMoneyTv1.setText(payModeBoxes.get(PayType.XJ.ordinal()).getText());
        binding.payMoneyTv1.setHint(payModeBoxes.get(PayType.XJ.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
        binding.payMoneyEt1.setEnabled(false);

        keyboard.detach();
    }

    @Override
    public void onError2(String message) {
        showToast(message);
    }

    /**
     * Shows the loading indicator when the presenter calls onClear. onRefresh dismisses it.
     */
    @Override
    public void onClear() {
        showLoading();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    /**
     * Clears submitting after showing the message, so the OK key can submit again.
     */
    @Override
    public void onMessage(String message) {
        onError2(message);
        submitting = false;
    }

    /**
     * Success callback. submitting is not cleared because both branches navigate away. In edit
     * mode, the server's basket list is set on saleDoc and saleDoc is copied with BeanCopyUtils.
     * saleDoc is then posted as EVENT_HANDLE_DOC and printed, and the app goes to the skipMode
     * screen. A new document is printed from the returned record and the app returns to
     * MainActivity.
     */
    @Override
    public void showSaleMessage(SaleRecord doc, String tips) {
        if (editMode) {
            saleDoc.setBasketItemList(doc.getBasketItemList());
            BeanCopyUtils.copy(saleDoc, doc);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, saleDoc));
            ActivityNavigator.navigateTo(this, skipMode.getClazz());
            PrintManager.getInstance().notifyDoc(saleDoc, tips, true);
        } else {
            ActivityNavigator.navigateTo(this, MainActivity.class);
            PrintManager.getInstance().notifyDoc(doc, tips, true);
        }
    }

    /**
     * Failure callback; clears submitting first. Any of the three sync-out codes opens a dialog
     * that cannot be cancelled: for a new document it leads back to MainActivity. In edit mode a
     * server-reported state is stored on saleDoc and posted before the dialog shows the server
     * message. Any other code only shows the error message.
     */
    @Override
    public void onItemRemoved(ApiResponse result) {
        submitting = false;
        ErrorCode code = ErrorCode.of(result.getCode());
        if (code == ErrorCode.SYNC_OUT_ERROR
                || code == ErrorCode.SYNC_OUT_STATE_ERROR
                || code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            if (!editMode) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title("系统提示");
                builder.content("操作失败 请重新操作");
                builder.positiveText("确定");
                builder.onPositive((dialog, which) -> ActivityNavigator.navigateTo(this, MainActivity.class));
                builder.cancelable(false);
                MaterialDialog dialog = builder.build();
                dialog.show();
            } else {
                Map others = result.getOthers();
                if (others != null && !others.isEmpty() && others.get("state") != null) {
                    // The map value is cast from Object to int, so it must be an Integer. A Long
                    // or Double here would throw ClassCastException.
                    int state = (int) others.get("state");
                    saleDoc.setState(state);

                    //通知单据页面进行处理
                    EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, saleDoc));

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("系统提示");
                    builder.content(result.getMessage());
                    builder.positiveText("确定");
                    // A rejected state opens the skipMode screen and a modified state opens the
                    // network detail screen. Any other state only closes the dialog.
                    builder.onPositive((dialog, which) -> {
                        if (state == OrderStatus.REJECTED.code()) {
                            ActivityNavigator.navigateTo(this, skipMode.getClazz());
                        } else if (state == OrderStatus.MODIFIED.code()) {
                            // Posts the bare EventType, not a Result2 carrying the document like
                            // the post above.
                            EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                            ActivityNavigator.navigateTo(this, BasketDocNetDetailActivity.class);
                        }
                    });
                    builder.cancelable(false);
                    MaterialDialog dialog = builder.build();
                    dialog.show();
                } else {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("系统提示");
                    builder.content("操作失败 请重新操作");
                    builder.positiveText("确定");
                    // This branch runs only in edit mode, so confirming opens
                    // BasketDocNetDetailActivity.
                    builder.onPositive((dialog, which) -> {
                        if (editMode) {
                            ActivityNavigator.navigateTo(this, BasketDocNetDetailActivity.class);
                        } else {
                            ActivityNavigator.navigateTo(this, MainActivity.class);
                        }
                    });
                    builder.cancelable(false);
                    MaterialDialog dialog = builder.build();
                    dialog.show();
                }
            }
        } else {
            showError(result.getMessage());
        }
    }

    /**
     * Shows one background when a remark is present and another when description is null or empty.
     */
    private void updateCommentBackground() {
        if (TextUtils.isEmpty(description))
            binding.commentTv.setBackgroundResource(R.drawable.bg_pay_type);
        else
            binding.commentTv.setBackgroundResource(R.drawable.bg_sale_comment);
    }

    /**
     * Cannot be dismissed by tapping outside or pressing back, so one of the two buttons must be
     * chosen. The choice becomes the first selection via setPayModeChecked. Unlike selectCashMode,
     * it leaves the credit box enabled.
     */
    private void showCreditDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("是否赊账？");
        builder.positiveText("赊账");
        builder.onPositive((dialog, which) -> setPayModeChecked(PayType.SZ));
        builder.negativeText("现金");
        builder.onNegative((dialog, which) -> setPayModeChecked(PayType.XJ));
        builder.cancelable(false);
        MaterialDialog dialog = builder.build();
        UnitHelper.styleDialog(dialog);
        dialog.show();
    }

    /**
     * Checks the given pay-mode box and appends it to selectedBoxes. The first row then shows that
     * mode with the full total, locked.
     */
    private void setPayModeChecked(PayType payMode) {
        payModeBoxes.get(payMode.ordinal()).setChecked(true);
        binding.payMoneyTv1.setText(payModeBoxes.get(payMode.ordinal()).getText());
        binding.payMoneyTv1.setHint(payModeBoxes.get(payMode.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
        selectedBoxes.add(payModeBoxes.get(payMode.ordinal()));
        binding.payMoneyEt1.setEnabled(false);

        keyboard.detach();
    }

    @OnClick({R.id.comment_tv})
    public void onViewClicked(View view) {
        JoinPoint joinPoint = Factory.makeJP(viewClickedPart, this, this, view);
        // Calls go through the click filter advice instead of running the body directly.
        onViewClickedAdvice(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Skips the click when the filter reports a repeated click on the view
    private static void onViewClickedAdvice(BasketSubmitActivity activity, View view, JoinPoint joinPoint,
            NoFastClickAspect filter, ProceedingJoinPoint proceedingJoinPoint) {
        // Finds the first View argument, here the clicked view, for the repeated-click check.
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (!filter.isRepeatedClick(clickedView)) {
            onViewClickedBody(activity, view, joinPoint);
        }
    }

    /**
     * Opens a remark dialog limited to 0–20 characters. With alwaysCallInputCallback, description
     * follows each edit as it is typed. Cancel clears it, even a remark saved earlier. Every
     * dismissal refreshes the background.
     */
    private static void onViewClickedBody(BasketSubmitActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.comment_tv) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title("填写备注");
            builder.positiveText("确定");
            builder.negativeText("取消");
            builder.onNegative((dialog, which) -> activity.description = null);
            builder.alwaysCallInputCallback();
            builder.inputRange(0, 20);
            builder.input("备注", activity.description, (dialog, input) -> activity.description = input.toString());
            builder.dismissListener(dialog -> activity.updateCommentBackground());
            MaterialDialog dialog = builder.build();
            dialog.show();
        }
    }

    /**
     * Handles a tap on any pay-mode box. When the box has just become checked, the try block
     * returns at once and only the finally block runs. Tapping a box that was already checked
     * unchecks it, so the amount checks and the pay-code dialog run, and the finally block then
     * checks it again.
     */
    public void onClicked(View view) {
        clearInputFocus();
        CheckBox box = (CheckBox) view;
        try {
            if (tenant == null || box.isChecked()) {
                return;
            }

            // Picks the amount tied to the tapped box. Single mode, or combined mode with one
            // selection, uses the first field. With two selections the box is matched by hint to
            // slot 0 or slot 1. If neither matches, value stays empty and the fill-in toast shows.
            String value = "";
            if (!combinedPay) {
                value = binding.payMoneyEt1.getText().toString();
            } else {
                if (selectedBoxes.size() > 1) {
                    CheckBox firstBox = selectedBoxes.get(0);
                    if (box.getHint().equals(firstBox.getHint())) {
                        value = binding.payMoneyEt1.getText().toString();
                    }
                    CheckBox secondBox = selectedBoxes.get(1);
                    if (box.getHint().equals(secondBox.getHint())) {
                        value = binding.payMoneyEt2.getText().toString();
                    }
                } else {
                    value = binding.payMoneyEt1.getText().toString();
                }
            }

            Double money = MoneyParser.parseNullable(value, (Double) null);
            if (money != null) {
                if (money == 0) {
                    showToast("金额不能为0");
                    return;
                }

                // Only the wx, ali and uni boxes have a pay-code link, taken from the tenant.
                // Other boxes, or empty links, open no dialog.
                String link = "";
                switch (view.getId()) {
                    case R.id.pay_cbx_wx:
                        if (!TextUtils.isEmpty(tenant.getPersonalWechatCodeLinkUrl()))
                            link = tenant.getPersonalWechatCodeLinkUrl();
                        break;
                    case R.id.pay_cbx_ali:
                        if (!TextUtils.isEmpty(tenant.getPersonalAlipayCodeLinkUrl()))
                            link = tenant.getPersonalAlipayCodeLinkUrl();
                        break;
                    case R.id.pay_cbx_uni:
                        if (!TextUtils.isEmpty(tenant.getPersonalYlkCodeLinkUrl()))
                            link = tenant.getPersonalYlkCodeLinkUrl();
                        break;
                    default:
                        break;
                }

                if (!TextUtils.isEmpty(link)) {
                    // Stops a second pay-code dialog from stacking. The dismiss listener clears
                    // the flag.
                    if (!payCodeDialogShowing) {
                        payCodeDialogShowing = true;

                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.customView(R.layout.dialog_pay_code, false);
                        builder.dismissListener(dialog -> payCodeDialogShowing = false);
                        MaterialDialog dialog = builder.build();
                        if (dialog.getCustomView() != null) {
                            View dialogView = dialog.getCustomView();
                            TextView textView = dialogView.findViewById(butterknife.R.id.text);
                            textView.setText(box.getText() + "收款: " + value);
                            ImageView imageView = dialogView.findViewById(R.id.image_view);
                            // Makes the code image at least half the screen width tall.
                            imageView.setMinimumHeight(ScreenUtils.getScreenWidth(this) / 2);
                            ImageLoader.load(this, link, imageView);
                            dialog.show();
                        }
                    }
                }
            } else {
                showToast("请填写" + box.getText() + "金额");
            }
        } finally {
            // Runs after every early return too, so the checked states are always brought back in
            // line with the mode.
            if (combinedPay) {
                updatePayBoxes(box, view.getId());
            } else {
                checkSinglePayBox(view.getId());
            }
        }
    }

    /**
     * Leaves only the box with the given id checked and hides the second row. The first row is set
     * to that box with the full total, locked. selectedBoxes is not changed here.
     */
    private void checkSinglePayBox(int viewId) {
        CheckBox checkedBox = null;
        for (int i = 0; i < payModeBoxes.size(); i++) {
            CheckBox box = payModeBoxes.valueAt(i);
            if (box.getId() == viewId) {
                box.setChecked(true);
                checkedBox = box;
            } else {
                box.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        if (checkedBox != null) {
            binding.payMoneyTv1.setText(checkedBox.getText().toString());
            binding.payMoneyTv1.setHint(checkedBox.getHint());
        }
        binding.payMoneyEt1.setText(MoneyFormatter.format(totalPrice));
        binding.payMoneyEt1.setEnabled(false);

        keyboard.detach();
    }

    /**
     * Keeps up to two selections, and the first slot is never replaced. Example: with [cash],
     * checking the wx box gives [cash, wx]; checking the ali box then unchecks wx and gives [cash,
     * ali]. Tapping a box already in the list, which unchecks it, checks it again, so a selection
     * cannot be removed this way.
     */
    private void updatePayBoxes(CheckBox box, int viewId) {
        boolean isChecked = box.isChecked();

        if (isChecked) {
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
                if (selectedBoxes.get(i).getId() == viewId) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }

        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        binding.payMoneyEt1.setText(MoneyParser.textOrDefault(binding.payMoneyEt1.getText().toString(), "0"));

        // With two selections both rows are editable and the keypad moves to the second field.
        // With one, the second row hides and the first field stays locked.
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt2.setText(MoneyParser.textOrDefault(binding.payMoneyEt2.getText().toString(), "0"));

            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);

            keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyEt1.setEnabled(false);

            keyboard.detach();
            binding.payMoneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pay list from the two rows, using each label's hint as the mode code and its
     * field as the amount. Example: first row 30 and combined second row 20 give two records, with
     * payModes set to the first code, a comma, then the second code. If the second amount is 0,
     * only the first record is sent.
     */
    private void submitSale() {
        List<PayRecord> payItemList = new ArrayList<>();

        PayRecord primaryPayItem = new PayRecord();

        // The label's hint carries the pay-mode code, and its text carries the display name. The
        // same hint is compared with PayType.SZ.name() during validation.
        String code = binding.payMoneyTv1.getHint().toString();
        primaryPayItem.setPayMode(code);

        // An unparseable or empty amount becomes 0.0.
        double money = MoneyParser.parseDouble(binding.payMoneyEt1.getText().toString(), 0.0);
        primaryPayItem.setMoney(money);

        payItemList.add(primaryPayItem);
        String payModes = "" + primaryPayItem.getPayMode();

        if (combinedPay) {
            double money2 = MoneyParser.parseDouble(binding.payMoneyEt2.getText().toString(), 0.0);
            if (money2 != 0.0) {
                PayRecord secondaryPayItem = new PayRecord();
                code = binding.payMoneyTv2.getHint().toString();
                secondaryPayItem.setPayMode(code);
                secondaryPayItem.setMoney(money2);
                payItemList.add(secondaryPayItem);
                payModes += ("," + secondaryPayItem.getPayMode());
            }
        }

        List<BasketItem> basketDataList = new ArrayList<>();
        basketDataList.add(basketData);

        SaleRecord doc = new SaleRecord();
        doc.setDocumentType(BillType.SY.name());
        doc.setVipId(vip.getId());
        doc.setBasketItemList(basketDataList);
        doc.setPayList(payItemList);
        doc.setPayModes(payModes);
        doc.setDescription(description);
        // The count and money totals come from basketData, not from the amounts entered.
        doc.setTotalCount(basketData.getBasketCount());
        doc.setTotalMoney(basketData.getBasketMoney());
        doc.setState(OrderStatus.NORMAL.code());
        doc.setVipName(vip.getVipName());

        // Edit mode reuses the existing id and calls updateBasket; otherwise insertBasket creates
        // a new document.
        if (editMode) {
            doc.setId(saleDoc.getId());
            submitter.updateBasket(doc);
        } else {
            submitter.insertBasket(doc);
        }
    }

    /**
     * Returns true only when submitSale may run now. Example: total 50 with amounts 30 and 20
     * gives a sum of 50, which is not below 50, so it passes. Any null or zero amount, or a
     * combined mode without two selections, stops with a toast.
     */
    private boolean validatePayment() {
        if (totalPrice == 0)
            return true;

        String payMode = UnitHelper.payModeName(binding.payMoneyTv1.getHint().toString());
        Double money1 = MoneyParser.parseNullable(binding.payMoneyEt1.getText().toString(), (Double) null);
        if (money1 == null) {
            showToast(payMode + "金额不能为空");
            return false;
        }

        if (money1 == 0) {
            showToast(payMode + "金额不能为0");
            return false;
        }

        Double money2 = MoneyParser.parseNullable(binding.payMoneyEt2.getText().toString(), (Double) null);
        if (combinedPay) {
            if (lockPayModes)
                return true;

            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }

            String secondaryPayMode = UnitHelper.payModeName(binding.payMoneyTv2.getHint().toString());
            if (money2 == null) {
                showToast(secondaryPayMode + "金额不能为空");
                return false;
            }

            if (money2 == 0) {
                showToast(secondaryPayMode + "金额不能为0");
                return false;
            }
        }

        // money2 is read and added even outside combined mode. Leaving combined mode sets that
        // field to "0".
        if (MoneyFormatter.add(money1, money2) < totalPrice) {
            showToast("收款金额不能小于押筐金额");
            return false;
        }

        Double payMoney = null;
        int payModePosition = -1;

        // Finds the credit (SZ) box, matched by its hint, among the selections. Its slot chooses
        // which amount counts as new credit.
        for (int i = 0; i < selectedBoxes.size(); i++) {
            CheckBox box = selectedBoxes.get(i);
            if (PayType.SZ.name().equals(box.getHint().toString())) {
                payModePosition = i;
                break;
            }
        }

        if (payModePosition != -1) {
            if (payModePosition == 0) {
                payMoney = money1;
            } else if (payModePosition == 1) {
                payMoney = money2;
            } else {
                payMoney = 0.0;
            }

            Double credit = vip.getMaxCredit();
            // A missing or zero maximum credit skips the limit check.
            Double defaultCredit = NumberUtils.orDefault(credit, 0.0);

            if (defaultCredit != 0) {
                // A negative balance counts as existing debt. Example: balance -80 gives 80 owed,
                // and adding 40 of new credit gives 120. That exceeds a limit of 100, so the
                // confirmation dialog opens.
                Double oldCredit = -vip.getAccountBalance();
                Double totalCredit = MoneyFormatter.add(oldCredit, payMoney);
                if (totalCredit > credit) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("系统提示");
                    builder.content("当前客户赊账已超过设置上限 是否继续？");
                    builder.positiveText("确定");
                    builder.onPositive((dialog, which) -> {
                        submitting = true;
                        submitSale();
                    });
                    builder.negativeText("取消");
                    // Cancelling leaves submitting cleared.
                    // Confirming sets submitting again and calls submitSale directly, skipping the
                    // checks above, which already passed.
                    builder.onNegative((dialog, which) -> submitting = false);
                    builder.cancelable(false);
                    builder.build().show();
                    // Returns false so the OK handler does not submit. The dialog's confirm button
                    // submits instead.
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Set while a pay-code dialog is open. See onClicked.
     */
    private boolean payCodeDialogShowing = false;
}
