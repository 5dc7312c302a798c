/*
 * Shows a summary dialog after a sale-type document is saved, built from one SaleRecord passed in
 * the arguments. initView picks the rows and the total line by BillType: XS and XT show goods and
 * extra rows, SY and TY show only a basket row, and HYJS and HYXDJS show received and discount
 * rows. Each button follows the same BillType split: print sends the record to the matching
 * PrintManager method, and share builds a ShareViewFactory image for WeChat. The caller can chain
 * setOnDismissListener to learn when the dialog closes.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.DialogDocSaleCompleteBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import app.share.ShareViewFactory;

public class SaleCompleteDialogFragment extends BaseDialogFragment<DialogDocSaleCompleteBinding> {

    /**
     * The record is stored as a Serializable under "DATA", so SaleRecord must be serializable;
     * readArguments reads it back under the same key, and initView expects it to be there.
     */
    public static SaleCompleteDialogFragment newInstance(SaleRecord saleOrder) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", saleOrder);
        SaleCompleteDialogFragment fragment = new SaleCompleteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read once in readArguments and then used, without null checks, by initView and by every
     * click branch.
     */
    private SaleRecord saleOrder;
    /**
     * Optional; it is called from onDismiss after the base class has handled the dismissal.
     */
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_doc_sale_complete;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            saleOrder = (SaleRecord) arguments.getSerializable("DATA");
        }
        // With cancelable false, the back key and taps outside do not close the dialog, so it is
        // closed through the cancel and share buttons.
        setCancelable(false);
    }

    @Override
    protected int getDialogWidth() {
        // Ninety percent of the screen width, truncated to an int, for example 1080 px gives 972
        // px.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
    }

    @Override
    protected void onWindowReady(Window window) {
        super.onWindowReady(window);
        window.setBackgroundDrawableResource(R.drawable.shape_white_r5);
    }

    @Override
    protected Dialog createDialog(Bundle savedInstance) {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        binding.vipNameTv.setText(saleOrder.getVipName());
        if (!TextUtils.isEmpty(saleOrder.getVipStoreName())) {
            binding.storeNameLayout.setVisibility(View.VISIBLE);
            binding.storeNameTv.setText(saleOrder.getVipStoreName());
        }
        // Document types without a case here change none of the views, so the layout's default
        // visibility and text stay as they are.
        switch (BillType.of(saleOrder.getDocumentType())) {
            case XS: {
                binding.realMoneyLabel.setText("销售金额");
                binding.realMoneyRow.setVisibility(View.VISIBLE);
                binding.realMoneyTv.setText(MoneyUtils.formatMoney(saleOrder.getRealMoney(), true));
                // doubleOrZero makes a null count act like 0, so the row appears only for a real
                // non-zero count; negative counts still show it.
                if (NullSafe.doubleOrZero(saleOrder.getProductBasketCount()) != 0) {
                    binding.productBasketRow.setVisibility(View.VISIBLE);
                    binding.productBasketTv.setText(MoneyUtils.formatMoney(saleOrder.getProductBasketMoney(), true));
                }
                if (NullSafe.doubleOrZero(saleOrder.getBackBasketCount()) != 0) {
                    binding.backBasketRow.setVisibility(View.VISIBLE);
                    // The back-basket amount uses formatMoneyPlain, while the other rows pass true
                    // to formatMoney, so its text can differ in form from its neighbours.
                    binding.backBasketTv.setText(MoneyUtils.formatMoneyPlain(saleOrder.getBackBasketMoney()));
                }
                if (NullSafe.doubleOrZero(saleOrder.getExtraTotalMoney()) != 0) {
                    binding.extraRow.setVisibility(View.VISIBLE);
                    binding.extraLabel.setText(CommonUtils.getExtraFeeName());
                    binding.extraTv.setText(MoneyUtils.formatMoney(saleOrder.getExtraTotalMoney(), true));
                }
                if (NullSafe.doubleOrZero(saleOrder.getSzTotalMoney()) != 0) {
                    binding.szRow.setVisibility(View.VISIBLE);
                    binding.szTv.setText(MoneyUtils.formatMoney(saleOrder.getSzTotalMoney(), true));
                }

                // The total line is built as spans: the label, the amount with a deep red colour
                // and a 28sp absolute size, then the unit; the colour and size come from resources
                // at run time.
                SpannableFactory.SpanBuilder totalBuilder = SpannableFactory.createEmpty();
                // For XS the total is TotalRealMoney through formatMoneyPlain, while XT formats
                // the same field through formatMoney with true.
                totalBuilder.append2("合计 ")
                        .append2(MoneyUtils.formatMoneyPlain(saleOrder.getTotalRealMoney()))
                        .foregroundColor(activity.getResources().getColor(R.color.colorRedDeep))
                        .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_28))
                        .append2(" 元");
                binding.totalTv.setText(totalBuilder.build());
                break;
            }
            case XT: {
                binding.realMoneyRow.setVisibility(View.VISIBLE);
                binding.realMoneyLabel.setText("退货金额");
                binding.realMoneyTv.setText(MoneyUtils.formatMoney(saleOrder.getRealMoney(), true));

                // For a return, a non-zero product basket count fills the back-basket row with
                // ProductBasketMoney; the product basket row stays as the layout leaves it.
                if (NullSafe.doubleOrZero(saleOrder.getProductBasketCount()) != 0) {
                    binding.backBasketRow.setVisibility(View.VISIBLE);
                    binding.backBasketTv.setText(MoneyUtils.formatMoney(saleOrder.getProductBasketMoney(), true));
                }

                SpannableFactory.SpanBuilder totalBuilder = SpannableFactory.createEmpty();
                totalBuilder.append2("合计 ")
                        .append2(MoneyUtils.formatMoney(saleOrder.getTotalRealMoney(), true))
                        .foregroundColor(activity.getResources().getColor(R.color.colorRedDeep))
                        .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_28))
                        .append2(" 元");
                binding.totalTv.setText(totalBuilder.build());
                break;
            }
            case SY: {
                // SY and TY ignore RealMoney and the extra rows; TotalMoney fills both the single
                // basket row and the total.
                binding.productBasketRow.setVisibility(View.VISIBLE);
                binding.productBasketTv.setText(MoneyUtils.formatMoney(saleOrder.getTotalMoney(), true));

                SpannableFactory.SpanBuilder totalBuilder = SpannableFactory.createEmpty();
                totalBuilder.append2("合计 ")
                        .append2(MoneyUtils.formatMoney(saleOrder.getTotalMoney(), true))
                        .foregroundColor(activity.getResources().getColor(R.color.colorRedDeep))
                        .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_28))
                        .append2(" 元");
                binding.totalTv.setText(totalBuilder.build());
                break;
            }
            case TY: {
                binding.backBasketRow.setVisibility(View.VISIBLE);
                binding.backBasketTv.setText(MoneyUtils.formatMoney(saleOrder.getTotalMoney(), true));

                SpannableFactory.SpanBuilder totalBuilder = SpannableFactory.createEmpty();
                totalBuilder.append2("合计 ")
                        .append2(MoneyUtils.formatMoney(saleOrder.getTotalMoney(), true))
                        .foregroundColor(activity.getResources().getColor(R.color.colorRedDeep))
                        .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_28))
                        .append2(" 元");
                binding.totalTv.setText(totalBuilder.build());
                break;
            }
            // Both settlement types share one branch; the status text is replaced and the received
            // row is always shown.
            case HYJS:
            case HYXDJS: {
                binding.statusTv.setText("结算完成");
                binding.receivedRow.setVisibility(View.VISIBLE);
                binding.receivedTv.setText(MoneyUtils.formatMoney(saleOrder.getReceivedMoney(), true));
                // isNullOrZero hides the discount row when PayDiscountMoney is null or zero.
                if (!NullSafe.isNullOrZero(saleOrder.getPayDiscountMoney())) {
                    binding.discountRow.setVisibility(View.VISIBLE);
                    binding.discountTv.setText(MoneyUtils.formatMoneyPlain(saleOrder.getPayDiscountMoney()));
                }

                SpannableFactory.SpanBuilder totalBuilder = SpannableFactory.createEmpty();
                // The total is received plus discount, for example 95 received and 5 discount show
                // a total of 100.
                totalBuilder.append2("合计 ")
                        .append2(MoneyUtils.sumMoney(saleOrder.getReceivedMoney(), saleOrder.getPayDiscountMoney()))
                        .foregroundColor(activity.getResources().getColor(R.color.colorRedDeep))
                        .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_28))
                        .append2(" 元");
                binding.totalTv.setText(totalBuilder.build());
                break;
            }
        }
    }

    /**
     * Returns this so the listener can be chained onto newInstance before the dialog is shown.
     */
    public SaleCompleteDialogFragment setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base handling runs first and the listener afterwards, so the listener sees a dialog
        // that has already been dismissed.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Clicks arrive through the ButterKnife binding class, which forwards all four views here.
     */
    @OnClick({R.id.title_tv, R.id.print_btn, R.id.cancel_btn, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv: {
                TipAttachPopup.show(activity, "系统设置可开启关闭弹窗功能", view);
                break;
            }
            case R.id.print_btn: {
                // The print method is chosen by the same BillType grouping as initView; each call
                // passes the account balance as text and DocumentMode.CUSTOM.
                switch (BillType.of(saleOrder.getDocumentType())) {
                    case XS:
                    case XT: {
                        PrintManager.getPrinter().printSaleDoc(saleOrder, String.valueOf(saleOrder.getAccountBalance()), DocumentMode.CUSTOM);
                        break;
                    }
                    case SY:
                    case TY: {
                        PrintManager.getPrinter().printBasketDoc(saleOrder, String.valueOf(saleOrder.getAccountBalance()), DocumentMode.CUSTOM);
                        break;
                    }
                    case HYJS:
                    case HYXDJS: {
                        PrintManager.getPrinter().printVipSettlementDoc(saleOrder, String.valueOf(saleOrder.getAccountBalance()), DocumentMode.CUSTOM);
                        break;
                    }
                }
                break;
            }
            case R.id.share_btn: {
                // The share work is posted to the handler, so it runs after this click handler
                // returns, and by then dismissAllowingStateLoss below has already been requested.
                handler.post(() -> {
                    switch (BillType.of(saleOrder.getDocumentType())) {
                        case XS:
                        case XT: {
                            WeChatShare.shareLargeImage(activity, new ShareViewFactory(activity, saleOrder, false, ShareViewFactory.ViewType.SALE).createView());
                            break;
                        }
                        case SY:
                        case TY: {
                            WeChatShare.shareLargeImage(activity, new ShareViewFactory(activity, saleOrder, false, ShareViewFactory.ViewType.BASKET).createView());
                            break;
                        }
                        case HYJS:
                        case HYXDJS: {
                            // The settlement share sets BalanceBeforeMoment on the shared record
                            // to the negated BalanceBefore, with null taken as 0, for example
                            // 120.5 becomes -120.5; this changes the record object itself.
                            saleOrder.setBalanceBeforeMoment(-NullSafe.doubleOrZero(saleOrder.getBalanceBefore()));
                            // Unlike the other two share branches, this ShareViewFactory
                            // constructor is called without the boolean argument.
                            WeChatShare.shareLargeImage(activity, new ShareViewFactory(activity, saleOrder, ShareViewFactory.ViewType.VIP_JS).createView());
                            break;
                        }
                    }
                });
                // The state-loss variant lets the dismissal go ahead even after the host has saved
                // its state.
                dismissAllowingStateLoss();
                break;
            }
            case R.id.cancel_btn: {
                dismissAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * Takes the fragment, the clicked view and a JoinPoint; it ignores the JoinPoint and only
     * forwards the view to onViewClicked.
     */
    static final void onViewClicked_aroundBody0(SaleCompleteDialogFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }
}
