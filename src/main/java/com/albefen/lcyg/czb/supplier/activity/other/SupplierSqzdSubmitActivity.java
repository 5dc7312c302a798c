/*
 * Runs a settlement screen for a supplier's outstanding amount. initData reads the supplier, owed
 * amount, isTry flag and the time and id bounds from the intent, and a sticky EventBus list
 * supplies the related orders. The user picks one payment method, or two when the combined switch
 * is on, and enters a rounding-off (抹零) amount and a remark; two watchers and the rounding-off
 * handler cap the amount fields at the owed amount minus the rounding-off amount. The keyboard's
 * OK key validates the input and sends a SupplyOrder with pay records to SupplySavePresenter;
 * showPaymentResult then loads the saved order's detail, and showDebtDetail prints it, posts
 * EVENT_HANDLE_SELECT_SETTLEMENT and finishes.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipSqzdSubmitBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplyStatusPresenter;
import com.albefen.lcyg.czb.supplier.presenter.SupplySavePresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;

import view.HistoryDebtDocView;
import view.PaymentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

public class SupplierSqzdSubmitActivity extends BaseActivity<ActivityVipSqzdSubmitBinding>
    implements PaymentView, HistoryDebtDocView {

  private SupplyStatusPresenter sqzdPresenter;

  private Supplier supplier;

  /**
   * Holds each payment method's checkbox keyed by PayType ordinal; walking it by index visits the
   * boxes in ascending ordinal order.
   */
  private final SparseArray<CheckBox> payModeBoxes = new SparseArray<>(4);

  /**
   * In combined mode this holds one or two boxes, with index 0 feeding the first amount row and
   * index 1 the second; turning combined mode off empties it, and a single-mode tap refills it
   * with one box.
   */
  private final List<CheckBox> selectedBoxes = new ArrayList<>();

  private String remark; // 结算备注

  /**
   * True while the combined-payment switch is on; it decides whether taps toggle a second method
   * and whether a second pay record can be sent.
   */
  private boolean multiPay = false;

  private ActivityKeyboardHelper keyboard;

  private SupplySavePresenter settlePresenter;

  /**
   * Set once from the intent; every amount cap is this value minus the rounding-off amount.
   */
  private double owedMoney = 0D;   // 抹零前欠款

  private String startTime;

  private String endTime;

  private String startId;

  private String endId;

  /**
   * When true, the order is sent with only the time range and without the related orders or ids.
   */
  private boolean isTry = false;

  /**
   * Stored by showPaymentResult and passed on to printing.
   */
  private String settleType;

  /**
   * Set when a submit starts and cleared on validation failure, an error message, a removed-item
   * response or a cancelled load; it is not cleared on success because the screen finishes.
   */
  private boolean submitting = false;

  /**
   * Replaced by the sticky EventBus delivery; it is attached to the order only when isTry is
   * false.
   */
  private List<SupplyOrder> supplyList = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_vip_sqzd_submit;
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventMessage(List<SupplyOrder> list) {
    this.supplyList = list;
    if (supplyList != null) {
      binding.totalCountTv.setText("关联单据" + supplyList.size() + "单");
    }
  }

  /**
   * 给各个支付方式添加监听器
   */
  @Override
  protected void init() {
    // 将各个支付方式CheckBox对象已指定元素为单位存储在SparseArray中, 便于执行特殊操作
    payModeBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
    payModeBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
    payModeBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
    payModeBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);

    binding.discountTipTv.setText("抹零");

    // 处理键盘事件
    keyboard = new ActivityKeyboardHelper(this, false);
    keyboard.showPanel();
    keyboard.hidePanel();
    keyboard.setOnOkClick(() -> {
      // The flag stops a second OK tap from sending the order again while the first save is still
      // in flight.
      if (submitting) return;
      submitting = true;
      if (validateInput()) {
        submitSettlement();
      } else {
        submitting = false;
      }
    });
    // Each amount field has its own watcher, so in combined mode either field can drive the other.
    binding.payMoneyEt1.addTextChangedListener(moneyWatcher);
    binding.payMoneyEt2.addTextChangedListener(paidWatcher);
    binding.payCbxXj.setOnClickListener(this::onCbxClicked);
    binding.payCbxWx.setOnClickListener(this::onCbxClicked);
    binding.payCbxUni.setOnClickListener(this::onCbxClicked);
    binding.payCbxAli.setOnClickListener(this::onCbxClicked);
  }

  @OnFocusChange({R.id.ml_money_et,
      R.id.pay_money_et1,
      R.id.pay_money_et2})
  public void onFocusChanged(View view, boolean hasFocus) {
    // Only gaining focus attaches the custom keyboard to the field; losing focus changes nothing.
    if (hasFocus) keyboard.attachEditTextWithFocus(((EditText) view), true);
  }

  public void onCbxClicked(View v) {
    binding.payMoneyEt1.clearFocus();
    binding.payMoneyEt2.clearFocus();
    final CheckBox box = (CheckBox) v;
    // The switch decides the rule: in combined mode a tap adds or replaces a second method,
    // otherwise the tapped method becomes the only one.
    if (multiPay) {
      toggleMultiPayBox(box, v.getId());
    } else {
      selectSinglePay(v.getId());
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Registration happens before the supplier check, so the sticky order list is delivered even
    // when the error path returns early.
    EventBus.getDefault().register((this));
    supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
    // 获取供应商信息, 如果为空则提示数据错误
    if (supplier == null) {
      CommonUtils.showDataErrorDialog(this);
      // Returning here leaves both presenters unset and no default payment method selected.
      return;
    }
    owedMoney = getIntent().getDoubleExtra("DATA", 0D);
    binding.balanceTv.setText(MoneyUtils.formatMoney(owedMoney));
    // The owed amount seeds both the balance label and the first amount field.
    binding.payMoneyEt1.setText(MoneyUtils.formatMoney(owedMoney));
    isTry = getIntent().getBooleanExtra("IS_TRY", false);
    startTime = getIntent().getStringExtra("START_TIME");
    endTime = getIntent().getStringExtra("END_TIME");
    startId = getIntent().getStringExtra("START_ID");
    endId = getIntent().getStringExtra("END_ID");
    settlePresenter = new SupplySavePresenter(this, this);
    sqzdPresenter = new SupplyStatusPresenter(this, this);
    initDefaultPay();
  }

  @Override
  protected void onLoadingCancelled() {
    super.onLoadingCancelled();
    // A cancelled save lets the OK key submit again.
    submitting = false;
  }

  @Override
  public void showDebtDetail(SupplyOrder order) {
    // settleType is whatever showPaymentResult last stored, or null if it has not run.
    PrintManager.getInstance().printOrder(order, settleType, DocumentMode.NORMAL);
    showToast("结算成功！");
    EventBus.getDefault().post(EventType.EVENT_HANDLE_SELECT_SETTLEMENT);
    finish();
  }

  @Override
  public void onMessage(String msg) {
    submitting = false;
    super.onMessage(msg);
  }

  @Override
  public void showDebt(SupplyOrder order, String reason) {

  }

  @Override
  public void onItemRemoved(ApiResponse response) {
    submitting = false;
    // The screen stays open until the user closes the error dialog; only then is the document
    // event posted and the activity finished.
    showErrorDialogWithListener(response.getMessage(), dialog -> {
      EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
      finish();
    });
  }

  @Override
  public void showPaymentResult(SupplyOrder order, String settleType) {
    this.settleType = settleType;
    // The settle type is kept for printing in showDebtDetail, and the saved order's detail is then
    // requested by its id.
    sqzdPresenter.loadSupplyDetail(order.getId());
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * 多种支付方式已选择
   * 只能选2种
   */
  private void toggleMultiPayBox(CheckBox box, int id) {
    // With two methods already chosen, a third tick unticks the box in slot 1 and takes its place
    // while slot 0 stays; for example, ticking A, then B, then C leaves A and C.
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
      // Unticking a box that is already in the selection ticks it again, so in combined mode a
      // chosen method can only be replaced, never removed.
      for (int i = 0; i < selectedBoxes.size(); i++) {
        if (selectedBoxes.get(i).getId() == id) {
          selectedBoxes.get(i).setChecked(true);
        }
      }
    }
    binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
    binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
    // A second method shows the second row and enables both amount fields, moving the keyboard to
    // the second one; with a single method the row is hidden and the first field disabled.
    if (selectedBoxes.size() > 1) {
      binding.payMoneyLayout.setVisibility(View.VISIBLE);
      binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
      binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
      binding.payMoneyEt1.setEnabled(true);
      binding.payMoneyEt2.setEnabled(true);
      keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
    } else {
      binding.payMoneyLayout.setVisibility(View.GONE);
      binding.payMoneyEt1.setEnabled(false);
      keyboard.hidePanel();
    }
    binding.payTipTv.setVisibility(View.GONE);
  }

  /**
   * 已选中单次支付某种类型
   *
   * @param clickedId 被选中的ID
   */
  private void selectSinglePay(int clickedId) {
    // Exactly one box ends up ticked. checkedBox is null only for an id not held in payModeBoxes, and
    // then the previous selection is kept.
    CheckBox checkedBox = null;
    for (int i = 0; i < payModeBoxes.size(); i++) {
      final CheckBox box = payModeBoxes.valueAt(i);
      if (box.getId() == clickedId) {
        box.setChecked(true);
        checkedBox = box;
      } else {
        box.setChecked(false);
      }
    }
    // In single mode the first amount field is read-only, so it changes only indirectly, through
    // the rounding-off field and the watchers.
    binding.payMoneyLayout.setVisibility(View.GONE);
    if (checkedBox != null) {
      selectedBoxes.clear();
      selectedBoxes.add(checkedBox);
      binding.payMoneyTv1.setText(checkedBox.getText().toString());
      binding.payMoneyTv1.setHint(checkedBox.getHint());
    }
    binding.payMoneyEt1.setEnabled(false);
    keyboard.hidePanel();
  }

  /**
   * 组合支付
   *
   * @param isChecked 组合支付开关是否打开
   */
  @OnCheckedChanged(R.id.pay_cbx_zh)
  public void onCheckChanged(boolean isChecked) {
    // The second label is cleared in both directions, so a stale method does not remain as the
    // second pay mode.
    binding.payMoneyTv2.setText("");
    binding.payMoneyTv2.setHint("");
    clearInputFocus();
    if (isChecked) {
      multiPay = true;
      selectedBoxes.clear();
      // Combined mode starts from the first ticked box in ascending ordinal order; both amount
      // fields stay disabled until a second method is ticked.
      for (int i = 0; i < payModeBoxes.size(); i++) {
        final CheckBox box = payModeBoxes.valueAt(i);
        if (box.isChecked()) {
          selectedBoxes.add(box);
          break;
        }
      }
      binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
      binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
      keyboard.hidePanel();
      binding.payMoneyEt1.setEnabled(false);
      binding.payMoneyEt2.setEnabled(false);
      binding.payMoneyLayout.setVisibility(View.VISIBLE);
      binding.payTipTv.setVisibility(View.VISIBLE);
    } else {
      multiPay = false;
      binding.payMoneyEt2.setText("");
      binding.payMoneyLayout.setVisibility(View.GONE);
      binding.payTipTv.setVisibility(View.GONE);
      // Back in single mode, only the box from slot 0 stays ticked, and the list is emptied
      // afterwards.
      for (int i = 0; i < payModeBoxes.size(); i++) {
        final CheckBox box = payModeBoxes.valueAt(i);
        if (box.getId() == selectedBoxes.get(0).getId()) {
          box.setChecked(true);
          binding.payMoneyTv1.setText(box.getText());
          binding.payMoneyTv1.setHint(box.getHint());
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

  private void clearInputFocus() {
    binding.mlMoneyEt.clearFocus();
    binding.payMoneyEt1.clearFocus();
    binding.payMoneyEt2.clearFocus();
    keyboard.hidePanel();
  }

  /**
   * 支付方式初始化设置为微信支付
   */
  private void initDefaultPay() {
    // 默认选中微信支付
    payModeBoxes.get(PayType.WZF.ordinal()).setChecked(true);
    // Seeds the selection with the box at the WZF ordinal, so single mode starts with one method
    // and the first label carries that method's pay mode hint.
    selectedBoxes.add(payModeBoxes.get(PayType.WZF.ordinal()));
    // 设置默认的支付方式
    binding.payMoneyTv1.setText(payModeBoxes.get(PayType.WZF.ordinal()).getText());
    binding.payMoneyTv1.setHint(payModeBoxes.get(PayType.WZF.ordinal()).getHint());
    // 重置EditText状态
    binding.payMoneyEt1.setEnabled(false);
    // 隐藏键盘
    keyboard.hidePanel();
  }

  /**
   * 支付金额改变监听器
   */
  private final TextWatcher moneyWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // The entered amount is capped at the owed amount minus the rounding-off amount; with a cap
      // of 89.5, a typed 100 is replaced by formatMoney(89.5) and then used as 89.5.
      DecimalInputHelper.filterTwoDecimals(s);
      double mlMoney = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0D);
      double canInput = MoneyUtils.subtract(owedMoney, mlMoney);
      double curMoney = StringUtils.parseDouble(s.toString(), 0D);
      if (curMoney > canInput) {
        s.replace(0, s.length(), MoneyUtils.formatMoney(canInput));
        binding.payMoneyEt1.setSelection(s.length());
        curMoney = canInput;
      }
      // The second field is recalculated only when two methods are chosen, using
      // MoneyUtils.formatSplit of the cap and this amount.
      if (multiPay && selectedBoxes.size() > 1) {
        // The other watcher is detached during the write, so the two fields do not keep rewriting
        // each other.
        binding.payMoneyEt2.removeTextChangedListener(paidWatcher);
        binding.payMoneyEt2.setText(MoneyUtils.formatSplit(canInput, curMoney));
        binding.payMoneyEt2.addTextChangedListener(paidWatcher);
      }
    }
  };

  /**
   * 组合支付第二种支付方式金额改变监听器
   */
  private final TextWatcher paidWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      DecimalInputHelper.filterTwoDecimals(s);
      double mlMoney = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0D);
      double canInput = MoneyUtils.subtract(owedMoney, mlMoney);
      double curMoney = StringUtils.parseDouble(s.toString(), 0D);
      if (curMoney > canInput) {
        s.replace(0, s.length(), MoneyUtils.formatMoney(canInput));
        binding.payMoneyEt2.setSelection(s.length());
        curMoney = canInput;
      }
      // Unlike the first watcher, this one always rewrites the first field, and it detaches
      // moneyWatcher so the write does not echo back.
      binding.payMoneyEt1.removeTextChangedListener(moneyWatcher);
      binding.payMoneyEt1.setText(MoneyUtils.formatSplit(canInput, curMoney));
      binding.payMoneyEt1.addTextChangedListener(moneyWatcher);
    }
  };

  /**
   * 抹零金额改变事件处理
   */
  @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onMlMoneyEtChanged(Editable editable) {
    DecimalInputHelper.filterTwoDecimals(editable);
    double valueMv = StringUtils.parseDouble(editable.toString(), 0D);
    // The rounding-off amount may not exceed the owed amount; a larger entry shows an error and is
    // replaced by the owed amount.
    if (valueMv > owedMoney) {
      showError("抹零金额不能大于欠款");
      valueMv = owedMoney;
      editable.replace(0, editable.length(), MoneyUtils.formatMoney(valueMv));
      binding.mlMoneyEt.setSelection(editable.length());
    }
    // Writing the first amount fires moneyWatcher, which in combined mode with two methods also
    // recomputes the second field.
    binding.payMoneyEt1.setText(MoneyUtils.formatSplit(owedMoney, valueMv));
  }

  // 防止快速重复点击由 NoFastClickAspect 切面处理
  @OnClick(R.id.comment_tv)
  public void onClick(View view) {
    // Cancel clears the remark, and the input callback, which runs on every change, stores the
    // typed text; on dismissal the remark and the comment label are passed to applyArrowStyle.
    new MaterialDialog.Builder(this)
        .title("填写备注")
        .positiveText("确定")
        .negativeText("取消")
        .onNegative((dialog, which) -> remark = null)
        .alwaysCallInputCallback()
        .inputRange(0, 30)
        .input(
            "备注",
            remark, // 显示之前输入的备注
            (dialog, input) -> remark = input.toString())
        .dismissListener(
            dialog -> CommonUtils.applyArrowStyle(this, remark, binding.commentTv))
        .build()
        .show();
  }

  /**
   * Calls the activity's onClick with the given view, which opens the remark dialog.
   */
  static final void onClick_aroundBody0(SupplierSqzdSubmitActivity activity, View view, JoinPoint joinPoint) {
    activity.onClick(view);
  }

  private void submitSettlement() {
    SupplyOrder order = new SupplyOrder();
    order.setSupplierId(supplier.getId());
    order.setSupplierName(supplier.getSupplierName());
    order.setDocumentType(BillType.GSXDJS.name());
    order.setDescription(remark);
    order.setState(OrderStatus.NORMAL.code());
    // In isTry mode both time bounds are always set and no order list or ids are sent; otherwise
    // the related orders are included and each bound or id is set only when it is non-empty.
    if (isTry) {
      order.setSt(DateUtils.parseStartTime(startTime));
      order.setEt(DateUtils.parseEndTime(endTime, true));
    } else {
      order.setSupplyList(supplyList);
      if (!TextUtils.isEmpty(startTime)) {
        order.setSt(DateUtils.parseStartTime(startTime));
      }
      if (!TextUtils.isEmpty(endTime)) {
        order.setEt(DateUtils.parseEndTime(endTime, true));
      }
      if (!TextUtils.isEmpty(startId)) {
        order.setStId(startId);
      }
      if (!TextUtils.isEmpty(endId)) {
        order.setEtId(endId);
      }
    }
    // Pay records are added in order: a YH record for a non-zero rounding-off amount, then the
    // first method, then the second method only in combined mode with a non-zero amount.
    double ml = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0D);
    List<PayRecord> pays = new ArrayList<>();
    if (ml != 0) {
      PayRecord yhPay = new PayRecord();
      yhPay.setPayMode(PayType.YH.name());
      yhPay.setMoney(ml);
      pays.add(yhPay);
    }
    PayRecord firstPay = new PayRecord();
    // The pay mode code comes from the label's hint, not its text; that hint was copied from the
    // chosen checkbox's hint.
    firstPay.setPayMode(binding.payMoneyTv1.getHint().toString());
    firstPay.setMoney(StringUtils.parseDouble(binding.payMoneyEt1.getText().toString(), 0D));
    pays.add(firstPay);
    if (multiPay) {
      double pm = StringUtils.parseDouble(binding.payMoneyEt2.getText().toString(), 0D);
      if (pm != 0) {
        PayRecord secondPay = new PayRecord();
        secondPay.setPayMode(binding.payMoneyTv2.getHint().toString());
        secondPay.setMoney(pm);
        pays.add(secondPay);
      }
    }
    order.setPayList(pays);
    settlePresenter.saveSupply(order);
  }

  /**
   * 检查用户输入
   */
  private boolean validateInput() {
    // The first amount must parse and be non-zero; in combined mode exactly two methods must be
    // chosen, and the second amount must also parse and be non-zero.
    final String pay1 = CommonUtils.getPayModeText(binding.payMoneyTv1.getHint().toString());

    final Double money = StringUtils.parseDoubleOrNull(binding.payMoneyEt1.getText().toString(), null);
    if (money == null) {
      showToast(pay1 + "金额不能为空");
      return false;
    } else if (money == 0D) {
      showToast(pay1 + "金额不能为0");
      return false;
    }
    final Double money2 = StringUtils.parseDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);
    if (multiPay) {
      if (selectedBoxes.size() != 2) {
        showToast("请选择组合支付方式");
        return false;
      }
      final String pay2 = CommonUtils.getPayModeText(binding.payMoneyTv2.getHint().toString());
      if (money2 == null) {
        showToast(pay2 + "金额不能为空");
        return false;
      } else if (money2 == 0D) {
        showToast(pay2 + "金额不能为0");
        return false;
      }
    }
    return true;
  }

}
