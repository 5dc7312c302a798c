/*
 * Holds final references to seventy-four views of a footer item layout: sixteen LinearLayout
 * containers, forty-four TextViews and fourteen plain Views. A concrete subclass finds each view
 * in the inflated tree, casts it and passes it to the single constructor, which stores it
 * unchanged. The fields are public and final, so callers read them directly without looking views
 * up again. The parameter list follows the alphabetical order of the field names, not any slot
 * number or position in the layout.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSaleDocDetailFooterBinding extends ViewDataBinding {
  /**
   * LinearLayout-typed fields such as this one give callers the container's own type. The subclass
   * must find a LinearLayout under the matching id, or its cast fails before this constructor
   * runs.
   */
  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout accountMoneyLayout;

  @NonNull
  public final TextView arrearsTv;

  @NonNull
  public final TextView backBasketTotalTv;

  @NonNull
  public final TextView basketBackTv;

  @NonNull
  public final TextView basketTotalTv;

  @NonNull
  public final TextView basketTv;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TextView countWeightTv;

  @NonNull
  public final LinearLayout creditLayout;

  @NonNull
  public final TextView debtTv;

  @NonNull
  public final TextView depositTv;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView dgOrderTv;

  @NonNull
  public final TextView dgTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView extraMoneyTv;

  /**
   * Typed only as View, so any widget class placed under this id passes the subclass cast. Only
   * View methods are reachable through this reference without a further cast.
   */
  @NonNull
  public final View extraSplitLine;

  @NonNull
  public final TextView extraTotalTv;

  @NonNull
  public final View feeBottomLine;

  @NonNull
  public final View feeLine;

  @NonNull
  public final View feeSummaryLine;

  @NonNull
  public final View feeTopLine;

  @NonNull
  public final TextView grossWeightTv;

  @NonNull
  public final View layoutBottom;

  @NonNull
  public final View layoutFooter;

  @NonNull
  public final View layoutHeader;

  @NonNull
  public final View layoutLine;

  @NonNull
  public final View layoutRow1;

  @NonNull
  public final View layoutSign;

  @NonNull
  public final View layoutStamp;

  /**
   * layoutTitle is the only layout-prefixed field typed as TextView; the others in this run are
   * plain View.
   */
  @NonNull
  public final TextView layoutTitle;

  @NonNull
  public final View layoutTop;

  @NonNull
  public final View layoutTotal;

  @NonNull
  public final TextView mlMoneyTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView notesTv;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final LinearLayout noticeOrderLayout;

  @NonNull
  public final TextView noticeOrderTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final TextView paidTv;

  @NonNull
  public final TextView payModeTv;

  @NonNull
  public final TextView peelTv;

  @NonNull
  public final TextView phTv;

  @NonNull
  public final LinearLayout pointsLayout;

  /**
   * priceTv sits here in field and parameter order, but the subclass fills it from an array slot
   * out of step with its neighbours. Parameter position therefore says nothing about slot number.
   */
  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout realMoneyLayout;

  @NonNull
  public final TextView realMoneyTv;

  @NonNull
  public final TextView rejectInfoTv;

  @NonNull
  public final LinearLayout rejectLayout;

  @NonNull
  public final TextView rejectNoteTv;

  @NonNull
  public final TextView rejectRemarkTv;

  @NonNull
  public final TextView rejectTv;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView returnBasketTv;

  /**
   * revokeBtn is declared as a TextView despite its suffix, so the subclass casts its slot to
   * TextView.
   */
  @NonNull
  public final TextView revokeBtn;

  @NonNull
  public final LinearLayout revokeLayout;

  @NonNull
  public final TextView saleMoneyTv;

  @NonNull
  public final LinearLayout settleLayout;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final TextView szTotalTv;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView totalQuantityTv;

  @NonNull
  public final TextView totalRealMoneyTv;

  @NonNull
  public final TextView totalTv;

  /**
   * Each parameter is assigned to the field of the same name. A caller passing views positionally
   * must keep this exact order, since many adjacent parameters share a type and a swap would still
   * compile.
   */
  protected ItemSaleDocDetailFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountLayout, LinearLayout accountMoneyLayout,
      TextView arrearsTv, TextView backBasketTotalTv, TextView basketBackTv,
      TextView basketTotalTv, TextView basketTv, LinearLayout changeLayout, TextView countWeightTv,
      LinearLayout creditLayout, TextView debtTv, TextView depositTv, LinearLayout descLayout,
      TextView descTv, TextView dgOrderTv, TextView dgTv, TextView discountTv,
      TextView extraMoneyTv, View extraSplitLine, TextView extraTotalTv, View feeBottomLine,
      View feeLine, View feeSummaryLine, View feeTopLine, TextView grossWeightTv, View layoutBottom,
      View layoutFooter, View layoutHeader, View layoutLine, View layoutRow1, View layoutSign,
      View layoutStamp, TextView layoutTitle, View layoutTop, View layoutTotal, TextView mlMoneyTv,
      TextView moneyTv, LinearLayout noteLayout, TextView noteTv, LinearLayout notesLayout,
      TextView notesTv, LinearLayout noticeLayout, LinearLayout noticeOrderLayout,
      TextView noticeOrderTv, TextView noticeTv, LinearLayout orderLayout, TextView orderTv,
      TextView paidTv, TextView payModeTv, TextView peelTv, TextView phTv,
      LinearLayout pointsLayout, TextView priceTv, LinearLayout realMoneyLayout,
      TextView realMoneyTv, TextView rejectInfoTv, LinearLayout rejectLayout, TextView rejectNoteTv,
      TextView rejectRemarkTv, TextView rejectTv, LinearLayout remarkLayout, TextView remarkTv,
      TextView returnBasketTv, TextView revokeBtn, LinearLayout revokeLayout,
      TextView saleMoneyTv, LinearLayout settleLayout, TextView summaryTv,
      TextView szTotalTv, TextView totalCountTv, TextView totalMoneyTv, TextView totalQuantityTv,
      TextView totalRealMoneyTv, TextView totalTv) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it before any
    // field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments copy references only; the views stay part of the inflated layout tree.
    this.accountLayout = accountLayout;
    this.accountMoneyLayout = accountMoneyLayout;
    this.arrearsTv = arrearsTv;
    this.backBasketTotalTv = backBasketTotalTv;
    this.basketBackTv = basketBackTv;
    this.basketTotalTv = basketTotalTv;
    this.basketTv = basketTv;
    this.changeLayout = changeLayout;
    this.countWeightTv = countWeightTv;
    this.creditLayout = creditLayout;
    this.debtTv = debtTv;
    this.depositTv = depositTv;
    this.descLayout = descLayout;
    this.descTv = descTv;
    this.dgOrderTv = dgOrderTv;
    this.dgTv = dgTv;
    this.discountTv = discountTv;
    this.extraMoneyTv = extraMoneyTv;
    this.extraSplitLine = extraSplitLine;
    this.extraTotalTv = extraTotalTv;
    this.feeBottomLine = feeBottomLine;
    this.feeLine = feeLine;
    this.feeSummaryLine = feeSummaryLine;
    this.feeTopLine = feeTopLine;
    this.grossWeightTv = grossWeightTv;
    this.layoutBottom = layoutBottom;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutLine = layoutLine;
    this.layoutRow1 = layoutRow1;
    this.layoutSign = layoutSign;
    this.layoutStamp = layoutStamp;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.layoutTotal = layoutTotal;
    this.mlMoneyTv = mlMoneyTv;
    this.moneyTv = moneyTv;
    this.noteLayout = noteLayout;
    this.noteTv = noteTv;
    this.notesLayout = notesLayout;
    this.notesTv = notesTv;
    this.noticeLayout = noticeLayout;
    this.noticeOrderLayout = noticeOrderLayout;
    this.noticeOrderTv = noticeOrderTv;
    this.noticeTv = noticeTv;
    this.orderLayout = orderLayout;
    this.orderTv = orderTv;
    this.paidTv = paidTv;
    this.payModeTv = payModeTv;
    this.peelTv = peelTv;
    this.phTv = phTv;
    this.pointsLayout = pointsLayout;
    this.priceTv = priceTv;
    this.realMoneyLayout = realMoneyLayout;
    this.realMoneyTv = realMoneyTv;
    this.rejectInfoTv = rejectInfoTv;
    this.rejectLayout = rejectLayout;
    this.rejectNoteTv = rejectNoteTv;
    this.rejectRemarkTv = rejectRemarkTv;
    this.rejectTv = rejectTv;
    this.remarkLayout = remarkLayout;
    this.remarkTv = remarkTv;
    this.returnBasketTv = returnBasketTv;
    this.revokeBtn = revokeBtn;
    this.revokeLayout = revokeLayout;
    this.saleMoneyTv = saleMoneyTv;
    this.settleLayout = settleLayout;
    this.summaryTv = summaryTv;
    this.szTotalTv = szTotalTv;
    this.totalCountTv = totalCountTv;
    this.totalMoneyTv = totalMoneyTv;
    this.totalQuantityTv = totalQuantityTv;
    this.totalRealMoneyTv = totalRealMoneyTv;
    this.totalTv = totalTv;
  }
}
