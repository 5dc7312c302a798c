/*
 * Maps layout resource ids to generated binding objects, and maps tag strings back to layout ids.
 * getDataBinder turns a layout id into an internal id through layoutIndexes, then picks one of six
 * internalGetViewDataBinding methods by (internalId - 1) / 50. That method checks the view's tag
 * against one exact string and only then constructs the matching BindingImpl. getLayoutId goes the
 * other way through the InnerLayoutIdLookup table, and convertBrIdToString reads InnerBrLookup.
 * The tables are static and written only in static initialisers here, and they must agree with the
 * case numbers and tag literals for a lookup to end in a binding.
 */
package com.albefen.lcyg.czb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.databinding.ActivityAccountAnnualFeeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityAccountPayBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityAdminPasswordLoginBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityAdminPhoneLoginBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketDocNetDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketFxBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketItemDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketReviseBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketSummaryBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketTypeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketTypeMultiSelectBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityBasketTypeSelectBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityCompletePasswordBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgMiniProgramBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgReturnSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgTcSettingBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgWechatBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgWechatSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityDgYjBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeLoginBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeMiniProgramBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityEmployeePermissionBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeWechatBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeWechatSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityForgetPwdBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityInventoryBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityInventoryCheckBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityInventoryDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityInventoryDocDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityInventorySubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityMainBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityMiniProgramTenantBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityNotificationBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityOrderBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityOrderCloseBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityOrderMiniProgramBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityOrderVipSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityOrderWechatBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityPrivacyWebBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityProductBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityProductInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityProductPackageBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityProductTypeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityProductUnitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityQrLoginBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleAgainBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleDiscountBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleDiscountDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleDocNetDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleDocOptBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdReviseBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdRevisePriceBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleNewProductConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleOverviewBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePackCalcBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePackCalcDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhDocDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhDocReviseBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhKdDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhKdDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhKdReviseBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhMxBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhReviseConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhUnpackConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePhUnpackReviseConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleProductDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleProductInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleProductUnpackConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePutBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySalePutDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleReturnBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleReturnConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleReturnSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleReviseBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleReviseSzBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleShipperSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleSummaryBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleSzBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleSzDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySaleSzTypeSelectBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityScannerBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAboutUsBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountChangeEmailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountChangePhoneBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountChangePwdBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountDeleteBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountFreeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountManagerBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingChangeAccountBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingClearDataBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingGuideBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingHelpBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingMyReferrerBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingPrintBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingPrintDevicesBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingReferrerSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingSystemBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettingTenantManagerBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettlementDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySettlementDocNetDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipVipItemBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipVipItemEditBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipYjBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipperBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipperInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipperMiniProgramBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipperSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipperWechatBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityShipperWechatSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplierBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplierDzBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplierInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplierRechargeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplierSettlementBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyBasketFxBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyDocNetDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductConfirmBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyReturnBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyReturnSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplyReviseBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplySubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySupplySummaryBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySzAddBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySzDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySzDocNetDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySzSummaryBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySzSummaryDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySzTypeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivitySzTypeSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityTenantProfitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityTransferBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityTransferInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityTransferSelectBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityUserRegisterBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipAllBillSqzdBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipAllDzBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipBasketDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipBasketFxBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipBillBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdJsdjBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipDzBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDebtBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDebtDocNetBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDebtDocNetDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipJsdjSaleDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipPaySummaryBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipPaySummaryDetailBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipRechargeBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipSettlementBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipShlsBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipSqzdBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipSqzdSubmitBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipStoreBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipStoreSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipSupplierSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipTjBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipTodayDzBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipTodayReconciliationBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipWechatBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipZdShareBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityVipZdlsBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityWmProductBindingImpl;
import com.albefen.lcyg.czb.databinding.ActivityXsglBindingImpl;
import com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBindingImpl;
import com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBindingImpl;
import com.albefen.lcyg.czb.databinding.CommonSearchWithFindLayoutBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogBasketTypeInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogCarNumberCityBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogChangeEmployeeBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogDgTcSettingBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogDiscountBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogDocSaleCompleteBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogEraseBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogInventoryCheckBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogLastUseBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogOrderBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogOrderCloseBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogOrderPendingBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogPrintBasketSettingBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogPrintMarketExtraLayoutBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogPrintVerPreviewBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogProductPriceBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogProductWeightBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleDescBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleDgSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleGdBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleMlBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleOrderBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleOtherDataBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSalePhBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleShipContentBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleShipperSelectBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSaleSzSelectedBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSettingAccountFreeBindingBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSettingChangeAccountPasswordLoginBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSettingChangeAccountPhoneLoginBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSettingPrintCountBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSettingShowMultiQrCodeBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSettingWechatQrBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogShipAddressBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogShipTcSettingBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSupplierMoreFunctionBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSupplyMlBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSzDescAddBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSzDescBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogSzTypeInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogTenantMiniProgramBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogUserAgreementBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogVipMoreFunctionBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogVipOprBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogVipStoreInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogVipWechatAddressBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogWechatBindListBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogWmProductPriceBindingImpl;
import com.albefen.lcyg.czb.databinding.DialogWmProductShipModeBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentProductSaleBackBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentProductSaleBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentProductSalePhKdBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentProductSupplyBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentSaleBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentSettingChangeMsgPhoneBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentShipCompleteBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentShipWaitBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentShipZpBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentSupplyBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentSzBindingImpl;
import com.albefen.lcyg.czb.databinding.FragmentVipBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemBasketFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemBasketLayoutBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemExtraLayoutBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemInventoryDocDetailFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemInventoryDocDetailHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemPeelLayout2BindingImpl;
import com.albefen.lcyg.czb.databinding.ItemPeelLayoutBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemPrintPreviewFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemPrintPreviewHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemProductInfo1BindingImpl;
import com.albefen.lcyg.czb.databinding.ItemProductInfo2BindingImpl;
import com.albefen.lcyg.czb.databinding.ItemProductInfo4BindingImpl;
import com.albefen.lcyg.czb.databinding.ItemProductInfo5BindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSaleDiscountDetailFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSaleDiscountDetailHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSaleOtherDataHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSalePackCalcBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSalePackCalcFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSalePhReviseFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSalePhReviseHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSaleSzHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSupplyDocDetailFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSupplyDocDetailHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemSupplyDocReviseFooterBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemVipShlsBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemVipShlsHeaderBindingImpl;
import com.albefen.lcyg.czb.databinding.ItemVipWechatInfoBindingImpl;
import com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBindingImpl;
import com.albefen.lcyg.czb.databinding.MenuBindingImpl;
import com.albefen.lcyg.czb.databinding.PopupInventoryCheckBindingImpl;
import com.albefen.lcyg.czb.databinding.PopupSaleShopCartBindingImpl;
import com.albefen.lcyg.czb.databinding.PopupSupplierMoreFunctionBindingImpl;
import com.albefen.lcyg.czb.databinding.PopupSupplyShopCartBindingImpl;
import com.albefen.lcyg.czb.databinding.PopupVipMoreFunctionBindingImpl;
import com.albefen.lcyg.czb.databinding.ViewShareBasketDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ViewShareSaleDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ViewShareSupplierSqzdBindingImpl;
import com.albefen.lcyg.czb.databinding.ViewShareVipJsDocBindingImpl;
import com.albefen.lcyg.czb.databinding.ViewShareVipQkDocBindingImpl;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in static fields, so every instance of this mapper reads the same tables. A
 * layout yields a binding only when three entries agree. The first is a layoutIndexes put that
 * gives its layout id an internal id. The second is a case with that id in the group method that
 * (id - 1) / 50 selects. The third is a tag literal in that case equal to the key
 * InnerLayoutIdLookup holds for the layout. A missing put or a missing case makes getDataBinder
 * return null. A literal that differs from the view's tag makes it throw IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource id to internal id, holding 296 entries numbered 1 to 296. The initial capacity of 296
   * matches the number of puts below, so the array never has to grow while the static block runs.
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder relies on that: 0 means this
   * mapper does not know the layout. That is why internal ids start at 1 and 0 must never be
   * assigned. Lookups are a binary search over the sorted keys, so 296 entries take at most 9
   * comparisons (2^9 = 512 > 296).
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(296);

  static {
    // The static block runs once, during class initialisation, so layoutIndexes is full before any
    // method here can read it. The JVM's class-initialisation lock keeps other threads waiting
    // until the block finishes. Trace for this entry: internal id 1 gives (1 - 1) / 50 = 0, so
    // getDataBinder calls internalGetViewDataBinding0. Its case 1 accepts only the tag
    // "layout/activity_account_annual_fee_0" and then builds ActivityAccountAnnualFeeBindingImpl.
    layoutIndexes.put(R.layout.activity_account_annual_fee, 1);
    layoutIndexes.put(R.layout.activity_account_pay, 2);
    layoutIndexes.put(R.layout.activity_admin_password_login, 3);
    layoutIndexes.put(R.layout.activity_admin_phone_login, 4);
    // SparseIntArray orders its keys by layout id, not by the order of these calls, so the call
    // order decides only which internal id each layout receives. A repeated key would overwrite
    // its earlier value, and the old id's case could then no longer be reached from getDataBinder.
    // A repeated value would send two layouts to one case, where the tag of the layout the case
    // was not written for fails the check and throws. Here activity_basket gets 5, and (5 - 1) /
    // 50 = 0 routes it to group 0.
    layoutIndexes.put(R.layout.activity_basket, 5);
    layoutIndexes.put(R.layout.activity_basket_doc_net, 6);
    layoutIndexes.put(R.layout.activity_basket_doc_net_detail, 7);
    layoutIndexes.put(R.layout.activity_basket_fx, 8);
    // Internal ids only have to be unique and have a matching case; they carry no meaning of their
    // own. activity_basket_item_doc_net takes 9 because it is the ninth call. (9 - 1) / 50 = 0
    // sends it to group 0, where case 9 checks "layout/activity_basket_item_doc_net_0".
    layoutIndexes.put(R.layout.activity_basket_item_doc_net, 9);
    layoutIndexes.put(R.layout.activity_basket_revise, 10);
    layoutIndexes.put(R.layout.activity_basket_summary, 11);
    layoutIndexes.put(R.layout.activity_basket_type, 12);
    layoutIndexes.put(R.layout.activity_basket_type_multi_select, 13);
    layoutIndexes.put(R.layout.activity_basket_type_select, 14);
    layoutIndexes.put(R.layout.activity_complete_password, 15);
    // activity_dg gets 16, and the nine layouts whose names begin with activity_dg_ take 17 to 25.
    // To SparseIntArray these are unrelated integer keys, so only the exact layout id passed to
    // getDataBinder selects one of them. All ten stay in group 0, because even the last gives (25
    // - 1) / 50 = 0.
    layoutIndexes.put(R.layout.activity_dg, 16);
    layoutIndexes.put(R.layout.activity_dg_doc, 17);
    layoutIndexes.put(R.layout.activity_dg_info, 18);
    layoutIndexes.put(R.layout.activity_dg_mini_program, 19);
    layoutIndexes.put(R.layout.activity_dg_return_submit, 20);
    layoutIndexes.put(R.layout.activity_dg_submit, 21);
    layoutIndexes.put(R.layout.activity_dg_tc_setting, 22);
    layoutIndexes.put(R.layout.activity_dg_wechat, 23);
    layoutIndexes.put(R.layout.activity_dg_wechat_selected, 24);
    layoutIndexes.put(R.layout.activity_dg_yj, 25);
    layoutIndexes.put(R.layout.activity_employee, 26);
    layoutIndexes.put(R.layout.activity_employee_info, 27);
    layoutIndexes.put(R.layout.activity_employee_login, 28);
    layoutIndexes.put(R.layout.activity_employee_mini_program, 29);
    layoutIndexes.put(R.layout.activity_employee_permission, 30);
    layoutIndexes.put(R.layout.activity_employee_wechat, 31);
    layoutIndexes.put(R.layout.activity_employee_wechat_selected, 32);
    layoutIndexes.put(R.layout.activity_forget_pwd, 33);
    layoutIndexes.put(R.layout.activity_inventory, 34);
    layoutIndexes.put(R.layout.activity_inventory_check, 35);
    layoutIndexes.put(R.layout.activity_inventory_doc, 36);
    layoutIndexes.put(R.layout.activity_inventory_doc_detail, 37);
    // Trace for activity_main: getDataBinder(component, view, R.layout.activity_main) reads 38
    // here, computes (38 - 1) / 50 = 0 and reaches case 38 of internalGetViewDataBinding0. That
    // case builds ActivityMainBindingImpl only when the view's tag equals
    // "layout/activity_main_0". A view tagged "layout/activity_main_1" raises
    // IllegalArgumentException even though its layout id is known here.
    layoutIndexes.put(R.layout.activity_main, 38);
    layoutIndexes.put(R.layout.activity_mini_program_tenant, 39);
    layoutIndexes.put(R.layout.activity_notification, 40);
    layoutIndexes.put(R.layout.activity_order, 41);
    layoutIndexes.put(R.layout.activity_order_close, 42);
    layoutIndexes.put(R.layout.activity_order_mini_program, 43);
    layoutIndexes.put(R.layout.activity_order_vip_selected, 44);
    layoutIndexes.put(R.layout.activity_privacy_web, 45);
    layoutIndexes.put(R.layout.activity_product, 46);
    layoutIndexes.put(R.layout.activity_product_info, 47);
    layoutIndexes.put(R.layout.activity_product_package, 48);
    layoutIndexes.put(R.layout.activity_product_type, 49);
    // activity_product_unit takes 50, the highest id internalGetViewDataBinding0 covers. If this
    // value became 51, getDataBinder would compute (51 - 1) / 50 = 1 and land on case 51 of
    // internalGetViewDataBinding1. That case's literal is "layout/activity_qr_login_0", so a view
    // from this layout would throw IllegalArgumentException there. Moving a layout to a new id
    // therefore also means moving its case to the matching group and number.
    layoutIndexes.put(R.layout.activity_product_unit, 50);
    // 51 opens the second group: (51 - 1) / 50 = 1, so activity_qr_login is built by
    // internalGetViewDataBinding1, case 51. Every id from here up to 100 goes to that same method.
    layoutIndexes.put(R.layout.activity_qr_login, 51);
    layoutIndexes.put(R.layout.activity_sale_again, 52);
    layoutIndexes.put(R.layout.activity_sale_doc_net, 53);
    layoutIndexes.put(R.layout.activity_sale_doc_net_detail, 54);
    layoutIndexes.put(R.layout.activity_sale_doc_opt, 55);
    layoutIndexes.put(R.layout.activity_sale_gd_detail, 56);
    layoutIndexes.put(R.layout.activity_sale_gd_doc, 57);
    layoutIndexes.put(R.layout.activity_sale_gd_revise, 58);
    layoutIndexes.put(R.layout.activity_sale_gd_revise_price, 59);
    layoutIndexes.put(R.layout.activity_sale_overview, 60);
    layoutIndexes.put(R.layout.activity_sale_pack_calc, 61);
    layoutIndexes.put(R.layout.activity_sale_pack_calc_doc, 62);
    layoutIndexes.put(R.layout.activity_sale_ph, 63);
    layoutIndexes.put(R.layout.activity_sale_ph_confirm, 64);
    layoutIndexes.put(R.layout.activity_sale_ph_doc, 65);
    layoutIndexes.put(R.layout.activity_sale_ph_doc_detail, 66);
    layoutIndexes.put(R.layout.activity_sale_ph_doc_revise, 67);
    layoutIndexes.put(R.layout.activity_sale_ph_kd_detail, 68);
    layoutIndexes.put(R.layout.activity_sale_ph_kd_doc, 69);
    layoutIndexes.put(R.layout.activity_sale_ph_kd_revise, 70);
    layoutIndexes.put(R.layout.activity_sale_ph_mx, 71);
    layoutIndexes.put(R.layout.activity_sale_ph_revise_confirm, 72);
    layoutIndexes.put(R.layout.activity_sale_ph_unpack_confirm, 73);
    layoutIndexes.put(R.layout.activity_sale_ph_unpack_revise_confirm, 74);
    layoutIndexes.put(R.layout.activity_sale_product_doc_net, 75);
    layoutIndexes.put(R.layout.activity_sale_product_info, 76);
    layoutIndexes.put(R.layout.activity_sale_product_unpack_confirm, 77);
    layoutIndexes.put(R.layout.activity_sale_return, 78);
    layoutIndexes.put(R.layout.activity_sale_return_submit, 79);
    layoutIndexes.put(R.layout.activity_sale_revise, 80);
    layoutIndexes.put(R.layout.activity_sale_revise_sz, 81);
    layoutIndexes.put(R.layout.activity_sale_shipper_selected, 82);
    layoutIndexes.put(R.layout.activity_sale_submit, 83);
    layoutIndexes.put(R.layout.activity_sale_summary, 84);
    layoutIndexes.put(R.layout.activity_sale_sz, 85);
    layoutIndexes.put(R.layout.activity_sale_sz_doc_net, 86);
    layoutIndexes.put(R.layout.activity_sale_sz_type_select, 87);
    layoutIndexes.put(R.layout.activity_scanner, 88);
    layoutIndexes.put(R.layout.activity_setting_about_us, 89);
    layoutIndexes.put(R.layout.activity_setting_account, 90);
    layoutIndexes.put(R.layout.activity_setting_account_change_email, 91);
    layoutIndexes.put(R.layout.activity_setting_account_change_phone, 92);
    layoutIndexes.put(R.layout.activity_setting_account_change_pwd, 93);
    layoutIndexes.put(R.layout.activity_setting_account_delete, 94);
    layoutIndexes.put(R.layout.activity_setting_account_free, 95);
    layoutIndexes.put(R.layout.activity_setting_account_manager, 96);
    layoutIndexes.put(R.layout.activity_setting_change_account, 97);
    layoutIndexes.put(R.layout.activity_setting_clear_data, 98);
    layoutIndexes.put(R.layout.activity_setting_guide, 99);
    layoutIndexes.put(R.layout.activity_setting_help, 100);
    layoutIndexes.put(R.layout.activity_setting_my_referrer, 101);
    layoutIndexes.put(R.layout.activity_setting_print, 102);
    layoutIndexes.put(R.layout.activity_setting_print_devices, 103);
    layoutIndexes.put(R.layout.activity_setting_referrer_submit, 104);
    layoutIndexes.put(R.layout.activity_setting_system, 105);
    layoutIndexes.put(R.layout.activity_setting_tenant_manager, 106);
    layoutIndexes.put(R.layout.activity_settlement_doc_net, 107);
    layoutIndexes.put(R.layout.activity_settlement_doc_net_detail, 108);
    layoutIndexes.put(R.layout.activity_ship, 109);
    layoutIndexes.put(R.layout.activity_ship_vip_item, 110);
    layoutIndexes.put(R.layout.activity_ship_vip_item_edit, 111);
    layoutIndexes.put(R.layout.activity_ship_yj, 112);
    layoutIndexes.put(R.layout.activity_shipper, 113);
    layoutIndexes.put(R.layout.activity_shipper_info, 114);
    layoutIndexes.put(R.layout.activity_shipper_mini_program, 115);
    layoutIndexes.put(R.layout.activity_shipper_selected, 116);
    layoutIndexes.put(R.layout.activity_shipper_wechat, 117);
    layoutIndexes.put(R.layout.activity_shipper_wechat_selected, 118);
    layoutIndexes.put(R.layout.activity_supplier, 119);
    layoutIndexes.put(R.layout.activity_supplier_dz, 120);
    layoutIndexes.put(R.layout.activity_supplier_info, 121);
    layoutIndexes.put(R.layout.activity_supplier_recharge, 122);
    layoutIndexes.put(R.layout.activity_supplier_settlement, 123);
    layoutIndexes.put(R.layout.activity_supply_basket_fx, 124);
    layoutIndexes.put(R.layout.activity_supply_doc_net, 125);
    layoutIndexes.put(R.layout.activity_supply_doc_net_detail, 126);
    layoutIndexes.put(R.layout.activity_supply_product_doc_net, 127);
    layoutIndexes.put(R.layout.activity_supply_product_info, 128);
    layoutIndexes.put(R.layout.activity_supply_return, 129);
    layoutIndexes.put(R.layout.activity_supply_return_submit, 130);
    layoutIndexes.put(R.layout.activity_supply_revise, 131);
    layoutIndexes.put(R.layout.activity_supply_submit, 132);
    layoutIndexes.put(R.layout.activity_supply_summary, 133);
    layoutIndexes.put(R.layout.activity_sz_add, 134);
    layoutIndexes.put(R.layout.activity_sz_doc_net, 135);
    layoutIndexes.put(R.layout.activity_sz_doc_net_detail, 136);
    // activity_sz_summary takes 137 and falls in group 2, since (137 - 1) / 50 = 2.
    // activity_sz_summary_doc_net, whose name starts the same way, is added near the end with 286
    // and handled in group 5. The two have separate keys, ids, cases and literals.
    layoutIndexes.put(R.layout.activity_sz_summary, 137);
    layoutIndexes.put(R.layout.activity_sz_type, 138);
    layoutIndexes.put(R.layout.activity_sz_type_selected, 139);
    layoutIndexes.put(R.layout.activity_transfer, 140);
    layoutIndexes.put(R.layout.activity_transfer_info, 141);
    layoutIndexes.put(R.layout.activity_transfer_select, 142);
    layoutIndexes.put(R.layout.activity_vip, 143);
    layoutIndexes.put(R.layout.activity_vip_all_bill_sqzd, 144);
    layoutIndexes.put(R.layout.activity_vip_all_dz, 145);
    layoutIndexes.put(R.layout.activity_vip_basket_doc, 146);
    layoutIndexes.put(R.layout.activity_vip_basket_fx, 147);
    // activity_vip_ckzd_jsdj takes 148, while activity_vip_ckzd, whose name it extends, is added
    // much later with 290. They are separate keys with cases in different groups: (148 - 1) / 50 =
    // 2 and (290 - 1) / 50 = 5. Neither lookup can reach the other's binding.
    layoutIndexes.put(R.layout.activity_vip_ckzd_jsdj, 148);
    layoutIndexes.put(R.layout.activity_vip_dz, 149);
    layoutIndexes.put(R.layout.activity_vip_history_debt, 150);
    layoutIndexes.put(R.layout.activity_vip_history_debt_doc_net, 151);
    layoutIndexes.put(R.layout.activity_vip_history_debt_doc_net_detail, 152);
    layoutIndexes.put(R.layout.activity_vip_history_doc, 153);
    layoutIndexes.put(R.layout.activity_vip_info, 154);
    layoutIndexes.put(R.layout.activity_vip_jsdj_sale_doc, 155);
    layoutIndexes.put(R.layout.activity_vip_pay_summary, 156);
    layoutIndexes.put(R.layout.activity_vip_pay_summary_detail, 157);
    layoutIndexes.put(R.layout.activity_vip_recharge, 158);
    layoutIndexes.put(R.layout.activity_vip_settlement, 159);
    layoutIndexes.put(R.layout.activity_vip_shls, 160);
    layoutIndexes.put(R.layout.activity_vip_sqzd, 161);
    layoutIndexes.put(R.layout.activity_vip_sqzd_submit, 162);
    layoutIndexes.put(R.layout.activity_vip_store, 163);
    layoutIndexes.put(R.layout.activity_vip_store_selected, 164);
    layoutIndexes.put(R.layout.activity_vip_supplier_selected, 165);
    layoutIndexes.put(R.layout.activity_vip_tj, 166);
    layoutIndexes.put(R.layout.activity_vip_today_dz, 167);
    layoutIndexes.put(R.layout.activity_vip_wechat, 168);
    layoutIndexes.put(R.layout.activity_vip_zd_share, 169);
    layoutIndexes.put(R.layout.activity_vip_zdls, 170);
    layoutIndexes.put(R.layout.activity_wm_product, 171);
    layoutIndexes.put(R.layout.activity_xsgl, 172);
    // From 173 the names move from activity_ to common_ and then to dialog_ layouts, but the ids
    // keep counting in one sequence. A layout's group depends on its id alone. So the common and
    // dialog layouts from 173 to 200 share internalGetViewDataBinding3 with the activity layouts
    // 151 to 172.
    layoutIndexes.put(R.layout.common_bottom_stat_layout, 173);
    layoutIndexes.put(R.layout.common_search_with_filter_layout, 174);
    layoutIndexes.put(R.layout.common_search_with_find_layout, 175);
    // The dialog_ layouts run from 176 to 221, so they straddle two group methods. 176 gives 175 /
    // 50 = 3, while 201, the first dialog id past 200, gives 200 / 50 = 4. The two later dialog
    // puts, 292 to 294, go to group 5.
    layoutIndexes.put(R.layout.dialog_basket_type_info, 176);
    layoutIndexes.put(R.layout.dialog_car_number_city, 177);
    layoutIndexes.put(R.layout.dialog_change_employee, 178);
    layoutIndexes.put(R.layout.dialog_dg_tc_setting, 179);
    layoutIndexes.put(R.layout.dialog_doc_sale_complete, 180);
    layoutIndexes.put(R.layout.dialog_inventory_check, 181);
    layoutIndexes.put(R.layout.dialog_last_use, 182);
    layoutIndexes.put(R.layout.dialog_order, 183);
    layoutIndexes.put(R.layout.dialog_order_close, 184);
    layoutIndexes.put(R.layout.dialog_order_pending, 185);
    layoutIndexes.put(R.layout.dialog_print_basket_setting, 186);
    layoutIndexes.put(R.layout.dialog_print_market_extra_layout, 187);
    layoutIndexes.put(R.layout.dialog_print_ver_preview, 188);
    layoutIndexes.put(R.layout.dialog_product_price, 189);
    layoutIndexes.put(R.layout.dialog_product_weight, 190);
    layoutIndexes.put(R.layout.dialog_sale_desc, 191);
    layoutIndexes.put(R.layout.dialog_sale_dg_selected, 192);
    layoutIndexes.put(R.layout.dialog_sale_gd, 193);
    layoutIndexes.put(R.layout.dialog_sale_ml, 194);
    layoutIndexes.put(R.layout.dialog_sale_order, 195);
    layoutIndexes.put(R.layout.dialog_sale_other_data, 196);
    layoutIndexes.put(R.layout.dialog_sale_ph, 197);
    layoutIndexes.put(R.layout.dialog_sale_ship_content, 198);
    layoutIndexes.put(R.layout.dialog_sale_shipper_select, 199);
    layoutIndexes.put(R.layout.dialog_setting_account_free_binding, 200);
    // 201 opens group 4: (201 - 1) / 50 = 4. So dialog_setting_change_account_password_login is
    // built by internalGetViewDataBinding4, case 201, and ids up to 250 follow it there.
    layoutIndexes.put(R.layout.dialog_setting_change_account_password_login, 201);
    layoutIndexes.put(R.layout.dialog_setting_change_account_phone_login, 202);
    layoutIndexes.put(R.layout.dialog_setting_print_count, 203);
    layoutIndexes.put(R.layout.dialog_setting_show_multi_qr_code, 204);
    layoutIndexes.put(R.layout.dialog_setting_wechat_qr, 205);
    layoutIndexes.put(R.layout.dialog_ship_address, 206);
    layoutIndexes.put(R.layout.dialog_ship_tc_setting, 207);
    layoutIndexes.put(R.layout.dialog_supplier_more_function, 208);
    layoutIndexes.put(R.layout.dialog_supply_ml, 209);
    layoutIndexes.put(R.layout.dialog_sz_desc, 210);
    layoutIndexes.put(R.layout.dialog_sz_desc_add, 211);
    layoutIndexes.put(R.layout.dialog_sz_type_info, 212);
    layoutIndexes.put(R.layout.dialog_tenant_mini_program, 213);
    layoutIndexes.put(R.layout.dialog_user_agreement, 214);
    layoutIndexes.put(R.layout.dialog_vip_more_function, 215);
    layoutIndexes.put(R.layout.dialog_vip_opr, 216);
    layoutIndexes.put(R.layout.dialog_vip_store_info, 217);
    layoutIndexes.put(R.layout.dialog_vip_wechat_address, 218);
    layoutIndexes.put(R.layout.dialog_wechat_bind_list, 219);
    layoutIndexes.put(R.layout.dialog_wm_product_price, 220);
    layoutIndexes.put(R.layout.dialog_wm_product_ship_mode, 221);
    // fragment_product_sale takes 222 and fragment_product_sale_back takes 223. Both route to
    // group 4, since 221 / 50 and 222 / 50 both truncate to 4. There, the literals
    // "layout/fragment_product_sale_0" and "layout/fragment_product_sale_back_0" keep the two
    // apart.
    layoutIndexes.put(R.layout.fragment_product_sale, 222);
    layoutIndexes.put(R.layout.fragment_product_sale_back, 223);
    layoutIndexes.put(R.layout.fragment_product_sale_ph_kd, 224);
    layoutIndexes.put(R.layout.fragment_product_supply, 225);
    layoutIndexes.put(R.layout.fragment_sale, 226);
    layoutIndexes.put(R.layout.fragment_setting_change_msg_phone, 227);
    layoutIndexes.put(R.layout.fragment_ship_complete, 228);
    layoutIndexes.put(R.layout.fragment_ship_wait, 229);
    layoutIndexes.put(R.layout.fragment_ship_zp, 230);
    layoutIndexes.put(R.layout.fragment_supply, 231);
    layoutIndexes.put(R.layout.fragment_sz, 232);
    layoutIndexes.put(R.layout.fragment_vip, 233);
    // The item_ layouts begin at 234 and spread over groups 4 and 5. 234 gives 233 / 50 = 4, while
    // item_sale_pack_calc_footer's 251 gives 250 / 50 = 5. The two later item puts, 295 and 296,
    // are in group 5 as well.
    layoutIndexes.put(R.layout.item_basket_footer, 234);
    layoutIndexes.put(R.layout.item_basket_layout, 235);
    layoutIndexes.put(R.layout.item_extra_layout, 236);
    layoutIndexes.put(R.layout.item_inventory_doc_detail_footer, 237);
    layoutIndexes.put(R.layout.item_inventory_doc_detail_header, 238);
    layoutIndexes.put(R.layout.item_peel_layout, 239);
    // item_peel_layout2 (240) follows item_peel_layout (239). The trailing digit is part of the
    // resource name, so the two are separate keys with separate ids, cases and literals.
    layoutIndexes.put(R.layout.item_peel_layout2, 240);
    layoutIndexes.put(R.layout.item_print_preview_footer, 241);
    layoutIndexes.put(R.layout.item_print_preview_header, 242);
    layoutIndexes.put(R.layout.item_product_info1, 243);
    layoutIndexes.put(R.layout.item_product_info2, 244);
    layoutIndexes.put(R.layout.item_product_info4, 245);
    layoutIndexes.put(R.layout.item_product_info5, 246);
    layoutIndexes.put(R.layout.item_sale_doc_detail_footer, 247);
    layoutIndexes.put(R.layout.item_sale_doc_detail_header, 248);
    layoutIndexes.put(R.layout.item_sale_other_data_header, 249);
    layoutIndexes.put(R.layout.item_sale_pack_calc, 250);
    // 251 opens group 5, since (251 - 1) / 50 = 5; this is the last group getDataBinder's switch
    // handles. Every later put in this block also lands there.
    layoutIndexes.put(R.layout.item_sale_pack_calc_footer, 251);
    layoutIndexes.put(R.layout.item_sale_ph_revise_footer, 252);
    layoutIndexes.put(R.layout.item_sale_ph_revise_header, 253);
    layoutIndexes.put(R.layout.item_sale_sz_header, 254);
    layoutIndexes.put(R.layout.item_supply_doc_detail_footer, 255);
    layoutIndexes.put(R.layout.item_supply_doc_detail_header, 256);
    layoutIndexes.put(R.layout.item_supply_doc_revise_footer, 257);
    layoutIndexes.put(R.layout.item_vip_shls, 258);
    layoutIndexes.put(R.layout.item_vip_shls_header, 259);
    layoutIndexes.put(R.layout.item_vip_wechat_info, 260);
    layoutIndexes.put(R.layout.layout_loading_or_error, 261);
    // menu takes 262. Its tag, checked in case 262, is "layout/menu_0", built like the others from
    // "layout/", the layout name and "_0". A short name gets no special handling anywhere in the
    // lookup.
    layoutIndexes.put(R.layout.menu, 262);
    layoutIndexes.put(R.layout.popup_inventory_check, 263);
    layoutIndexes.put(R.layout.popup_sale_shop_cart, 264);
    layoutIndexes.put(R.layout.popup_supplier_more_function, 265);
    layoutIndexes.put(R.layout.popup_supply_shop_cart, 266);
    layoutIndexes.put(R.layout.popup_vip_more_function, 267);
    layoutIndexes.put(R.layout.view_share_basket_doc, 268);
    // The view_share_ layouts take 268 to 272 and all use group 5, since 267 / 50 through 271 / 50
    // each give 5.
    layoutIndexes.put(R.layout.view_share_sale_doc, 269);
    layoutIndexes.put(R.layout.view_share_supplier_sqzd, 270);
    layoutIndexes.put(R.layout.view_share_vip_js_doc, 271);
    // 296 is the highest internal id. (296 - 1) / 50 = 5, so it lands in the last group, which
    // covers 251 to 300. Ids up to 300 can still go into internalGetViewDataBinding5. Id 301 would
    // give (301 - 1) / 50 = 6, which has no case in getDataBinder's switch, and the call would
    // return null.
    layoutIndexes.put(R.layout.view_share_vip_qk_doc, 272);
    // From here the names start over at activity_ while ids continue from 273, so ids follow the
    // order of these calls rather than name order. Routing only needs each id to be used once and
    // to have a case. 273 gives (273 - 1) / 50 = 5, matching case 273 in
    // internalGetViewDataBinding5, which checks "layout/activity_basket_submit_0".
    layoutIndexes.put(R.layout.activity_basket_submit, 273);
    // activity_inventory_submit takes 274, while activity_inventory took 34. So (274 - 1) / 50 = 5
    // and (34 - 1) / 50 = 0 send them to the last and the first group methods.
    layoutIndexes.put(R.layout.activity_inventory_submit, 274);
    layoutIndexes.put(R.layout.activity_order_wechat, 275);
    layoutIndexes.put(R.layout.activity_sale_confirm, 276);
    // Four discount layouts all land in group 5: activity_sale_discount (277),
    // activity_sale_discount_detail (278), and the item_sale_discount_detail footer and header
    // (295, 296). 276, 277, 294 and 295, each divided by 50, all truncate to 5.
    layoutIndexes.put(R.layout.activity_sale_discount, 277);
    layoutIndexes.put(R.layout.activity_sale_discount_detail, 278);
    layoutIndexes.put(R.layout.activity_sale_new_product_confirm, 279);
    layoutIndexes.put(R.layout.activity_sale_put, 280);
    layoutIndexes.put(R.layout.activity_sale_put_detail, 281);
    // activity_sale_return_confirm takes 282, far from activity_sale_return (78) and
    // activity_sale_return_submit (79). Only the id stored here decides its group: (282 - 1) / 50
    // = 5.
    layoutIndexes.put(R.layout.activity_sale_return_confirm, 282);
    layoutIndexes.put(R.layout.activity_supply_confirm, 283);
    layoutIndexes.put(R.layout.activity_supply_product, 284);
    layoutIndexes.put(R.layout.activity_supply_product_confirm, 285);
    layoutIndexes.put(R.layout.activity_sz_summary_doc_net, 286);
    layoutIndexes.put(R.layout.activity_tenant_profit, 287);
    layoutIndexes.put(R.layout.activity_user_register, 288);
    layoutIndexes.put(R.layout.activity_vip_bill, 289);
    // activity_vip_ckzd takes 290. (290 - 1) / 50 = 5 routes it to internalGetViewDataBinding5,
    // case 290, whose literal is "layout/activity_vip_ckzd_0".
    layoutIndexes.put(R.layout.activity_vip_ckzd, 290);
    layoutIndexes.put(R.layout.activity_vip_today_reconciliation, 291);
    layoutIndexes.put(R.layout.dialog_discount, 292);
    // Whole path for one layout: getDataBinder(component, view, R.layout.dialog_erase) reads 293
    // here, computes 292 / 50 = 5 and calls internalGetViewDataBinding5. There, case 293 returns a
    // new DialogEraseBindingImpl if the tag is "layout/dialog_erase_0". It throws
    // IllegalArgumentException for any other non-null tag.
    layoutIndexes.put(R.layout.dialog_erase, 293);
    layoutIndexes.put(R.layout.dialog_sale_sz_selected, 294);
    layoutIndexes.put(R.layout.item_sale_discount_detail_footer, 295);
    // After this last put the values run from 1 to 296, each used once. So every known layout id
    // yields a group index from 0 to 5 and reaches a case that exists. None of the switch methods'
    // trailing null returns is reached from getDataBinder.
    layoutIndexes.put(R.layout.item_sale_discount_detail_header, 296);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the tag with one literal and
   * throws on a mismatch, so a view never gets a binding for a layout it was not tagged for. The
   * BindingImpl is constructed only after the check passes. Every case ends in return or throw, so
   * no case falls through into the next one and no break is needed.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The 50 labels run from 1 to 50 without a gap, which is exactly the range getDataBinder sends
    // here. Every id it passes therefore finds a case.
    switch(internalId) {
      // Case labels are the internal ids stored in layoutIndexes, not layout ids. Case 1 is
      // reached for R.layout.activity_account_annual_fee only because the first put mapped that
      // layout id to 1.
      case 1:
        // The literal is the receiver of equals, so a non-String tag compares false rather than
        // failing with a cast. String.equals accepts only another String, so even a StringBuilder
        // holding the same characters fails. Case and whitespace count too:
        // "Layout/activity_account_annual_fee_0" is rejected.
        if (!"layout/activity_account_annual_fee_0".equals(tag)) {
          // The message names the layout and appends the received tag by string concatenation,
          // which calls the tag's toString. A view tagged "layout/activity_account_annual_fee_1"
          // produces "The tag for activity_account_annual_fee is invalid. Received:
          // layout/activity_account_annual_fee_1". A null tag never gets this far from
          // getDataBinder, which throws its own RuntimeException first.
          throw new IllegalArgumentException("The tag for activity_account_annual_fee is invalid. Received: " + tag);
        }
        // component and view reach the constructor exactly as getDataBinder received them; this
        // class reads nothing from the view except its tag. Each call makes a new binding object,
        // because nothing here caches one per view or per layout.
        return new ActivityAccountAnnualFeeBindingImpl(component, view);
      case 2:
        if (!"layout/activity_account_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_account_pay is invalid. Received: " + tag);
        }
        return new ActivityAccountPayBindingImpl(component, view);
      case 3:
        if (!"layout/activity_admin_password_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_admin_password_login is invalid. Received: " + tag);
        }
        return new ActivityAdminPasswordLoginBindingImpl(component, view);
      case 4:
        if (!"layout/activity_admin_phone_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_admin_phone_login is invalid. Received: " + tag);
        }
        return new ActivityAdminPhoneLoginBindingImpl(component, view);
      case 5:
        // The match must be exact. A view inflated from activity_basket_submit carries
        // "layout/activity_basket_submit_0". It is handled by case 273 in
        // internalGetViewDataBinding5, never by this case, even though its name starts with
        // activity_basket.
        if (!"layout/activity_basket_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket is invalid. Received: " + tag);
        }
        return new ActivityBasketBindingImpl(component, view);
      case 6:
        if (!"layout/activity_basket_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_doc_net is invalid. Received: " + tag);
        }
        return new ActivityBasketDocNetBindingImpl(component, view);
      case 7:
        if (!"layout/activity_basket_doc_net_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_doc_net_detail is invalid. Received: " + tag);
        }
        return new ActivityBasketDocNetDetailBindingImpl(component, view);
      case 8:
        if (!"layout/activity_basket_fx_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_fx is invalid. Received: " + tag);
        }
        return new ActivityBasketFxBindingImpl(component, view);
      case 9:
        if (!"layout/activity_basket_item_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_item_doc_net is invalid. Received: " + tag);
        }
        return new ActivityBasketItemDocNetBindingImpl(component, view);
      case 10:
        if (!"layout/activity_basket_revise_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_revise is invalid. Received: " + tag);
        }
        return new ActivityBasketReviseBindingImpl(component, view);
      case 11:
        if (!"layout/activity_basket_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_summary is invalid. Received: " + tag);
        }
        return new ActivityBasketSummaryBindingImpl(component, view);
      case 12:
        if (!"layout/activity_basket_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_type is invalid. Received: " + tag);
        }
        return new ActivityBasketTypeBindingImpl(component, view);
      case 13:
        if (!"layout/activity_basket_type_multi_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_type_multi_select is invalid. Received: " + tag);
        }
        return new ActivityBasketTypeMultiSelectBindingImpl(component, view);
      case 14:
        if (!"layout/activity_basket_type_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_type_select is invalid. Received: " + tag);
        }
        return new ActivityBasketTypeSelectBindingImpl(component, view);
      case 15:
        if (!"layout/activity_complete_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_complete_password is invalid. Received: " + tag);
        }
        return new ActivityCompletePasswordBindingImpl(component, view);
      case 16:
        // activity_dg has the shortest name of the activity_dg layouts, cases 16 to 25. Because
        // this is a whole-string comparison, tags such as "layout/activity_dg_doc_0" fail here
        // instead of matching as a prefix.
        if (!"layout/activity_dg_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg is invalid. Received: " + tag);
        }
        return new ActivityDgBindingImpl(component, view);
      case 17:
        if (!"layout/activity_dg_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_doc is invalid. Received: " + tag);
        }
        return new ActivityDgDocBindingImpl(component, view);
      case 18:
        if (!"layout/activity_dg_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_info is invalid. Received: " + tag);
        }
        return new ActivityDgInfoBindingImpl(component, view);
      case 19:
        if (!"layout/activity_dg_mini_program_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_mini_program is invalid. Received: " + tag);
        }
        return new ActivityDgMiniProgramBindingImpl(component, view);
      case 20:
        if (!"layout/activity_dg_return_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_return_submit is invalid. Received: " + tag);
        }
        return new ActivityDgReturnSubmitBindingImpl(component, view);
      case 21:
        if (!"layout/activity_dg_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_submit is invalid. Received: " + tag);
        }
        return new ActivityDgSubmitBindingImpl(component, view);
      case 22:
        if (!"layout/activity_dg_tc_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_tc_setting is invalid. Received: " + tag);
        }
        return new ActivityDgTcSettingBindingImpl(component, view);
      case 23:
        if (!"layout/activity_dg_wechat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_wechat is invalid. Received: " + tag);
        }
        return new ActivityDgWechatBindingImpl(component, view);
      case 24:
        if (!"layout/activity_dg_wechat_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_wechat_selected is invalid. Received: " + tag);
        }
        return new ActivityDgWechatSelectedBindingImpl(component, view);
      case 25:
        if (!"layout/activity_dg_yj_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dg_yj is invalid. Received: " + tag);
        }
        return new ActivityDgYjBindingImpl(component, view);
      case 26:
        if (!"layout/activity_employee_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_employee is invalid. Received: " + tag);
        }
        return new ActivityEmployeeBindingImpl(component, view);
      case 27:
        if (!"layout/activity_employee_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_employee_info is invalid. Received: " + tag);
        }
        return new ActivityEmployeeInfoBindingImpl(component, view);
      case 28:
        if (!"layout/activity_employee_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_employee_login is invalid. Received: " + tag);
        }
        return new ActivityEmployeeLoginBindingImpl(component, view);
      case 29:
        if (!"layout/activity_employee_mini_program_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_employee_mini_program is invalid. Received: " + tag);
        }
        return new ActivityEmployeeMiniProgramBindingImpl(component, view);
      case 30:
        if (!"layout/activity_employee_permission_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_employee_permission is invalid. Received: " + tag);
        }
        return new ActivityEmployeePermissionBindingImpl(component, view);
      case 31:
        if (!"layout/activity_employee_wechat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_employee_wechat is invalid. Received: " + tag);
        }
        return new ActivityEmployeeWechatBindingImpl(component, view);
      case 32:
        if (!"layout/activity_employee_wechat_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_employee_wechat_selected is invalid. Received: " + tag);
        }
        return new ActivityEmployeeWechatSelectedBindingImpl(component, view);
      case 33:
        if (!"layout/activity_forget_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        return new ActivityForgetPwdBindingImpl(component, view);
      case 34:
        if (!"layout/activity_inventory_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_inventory is invalid. Received: " + tag);
        }
        // Case 34 serves activity_inventory alone. Check, doc and doc_detail have cases 35 to 37,
        // and activity_inventory_submit is case 274 in the last group.
        return new ActivityInventoryBindingImpl(component, view);
      case 35:
        if (!"layout/activity_inventory_check_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_inventory_check is invalid. Received: " + tag);
        }
        return new ActivityInventoryCheckBindingImpl(component, view);
      case 36:
        if (!"layout/activity_inventory_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_inventory_doc is invalid. Received: " + tag);
        }
        return new ActivityInventoryDocBindingImpl(component, view);
      case 37:
        if (!"layout/activity_inventory_doc_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_inventory_doc_detail is invalid. Received: " + tag);
        }
        return new ActivityInventoryDocDetailBindingImpl(component, view);
      case 38:
        // This literal is also a key in InnerLayoutIdLookup, mapped to R.layout.activity_main. So
        // getLayoutId("layout/activity_main_0") returns a layout id that leads back to this case.
        // Passed to getDataBinder with the same view, it passes this check.
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBindingImpl(component, view);
      case 39:
        if (!"layout/activity_mini_program_tenant_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mini_program_tenant is invalid. Received: " + tag);
        }
        return new ActivityMiniProgramTenantBindingImpl(component, view);
      case 40:
        if (!"layout/activity_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        return new ActivityNotificationBindingImpl(component, view);
      case 41:
        if (!"layout/activity_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        return new ActivityOrderBindingImpl(component, view);
      case 42:
        if (!"layout/activity_order_close_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_close is invalid. Received: " + tag);
        }
        return new ActivityOrderCloseBindingImpl(component, view);
      case 43:
        if (!"layout/activity_order_mini_program_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_mini_program is invalid. Received: " + tag);
        }
        return new ActivityOrderMiniProgramBindingImpl(component, view);
      case 44:
        if (!"layout/activity_order_vip_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_vip_selected is invalid. Received: " + tag);
        }
        return new ActivityOrderVipSelectedBindingImpl(component, view);
      case 45:
        if (!"layout/activity_privacy_web_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_privacy_web is invalid. Received: " + tag);
        }
        return new ActivityPrivacyWebBindingImpl(component, view);
      case 46:
        if (!"layout/activity_product_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        return new ActivityProductBindingImpl(component, view);
      case 47:
        if (!"layout/activity_product_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product_info is invalid. Received: " + tag);
        }
        return new ActivityProductInfoBindingImpl(component, view);
      case 48:
        if (!"layout/activity_product_package_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product_package is invalid. Received: " + tag);
        }
        return new ActivityProductPackageBindingImpl(component, view);
      case 49:
        if (!"layout/activity_product_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product_type is invalid. Received: " + tag);
        }
        return new ActivityProductTypeBindingImpl(component, view);
      // This is the last label in this group. It is reached because getDataBinder subtracts 1
      // before dividing: (50 - 1) / 50 = 0. Dividing 50 / 50 directly would give 1 and send this
      // id to internalGetViewDataBinding1, which has no case 50 and would return null.
      case 50:
        if (!"layout/activity_product_unit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product_unit is invalid. Received: " + tag);
        }
        return new ActivityProductUnitBindingImpl(component, view);
    }
    // Not reached from getDataBinder. It calls this method only for ids 1 to 50, and each of those
    // has a case above that returns a binding or throws. Any other id would give null here.
    return null;
  }

  /**
   * Same scheme as internalGetViewDataBinding0, for internal ids 51 to 100, the ids for which
   * (internalId - 1) / 50 = 1. Worked example: 75 gives 74 / 50 = 1 and arrives here. It builds
   * ActivitySaleProductDocNetBindingImpl once the tag equals
   * "layout/activity_sale_product_doc_net_0", and throws IllegalArgumentException for any other
   * non-null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels run from 51 to 100 with no gap, covering the whole range getDataBinder routes to this
    // method.
    switch(internalId) {
      // First label of group 1. Trace: R.layout.activity_qr_login maps to 51 in layoutIndexes, 50
      // / 50 = 1 selects this method, and this case checks "layout/activity_qr_login_0".
      case 51:
        if (!"layout/activity_qr_login_0".equals(tag)) {
          // The message embeds the tag whatever its type. A view whose tag is the Integer 5 fails
          // the check, since a String never equals an Integer. It gets "The tag for
          // activity_qr_login is invalid. Received: 5".
          throw new IllegalArgumentException("The tag for activity_qr_login is invalid. Received: " + tag);
        }
        return new ActivityQrLoginBindingImpl(component, view);
      case 52:
        if (!"layout/activity_sale_again_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_again is invalid. Received: " + tag);
        }
        return new ActivitySaleAgainBindingImpl(component, view);
      case 53:
        if (!"layout/activity_sale_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySaleDocNetBindingImpl(component, view);
      case 54:
        if (!"layout/activity_sale_doc_net_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_doc_net_detail is invalid. Received: " + tag);
        }
        return new ActivitySaleDocNetDetailBindingImpl(component, view);
      case 55:
        if (!"layout/activity_sale_doc_opt_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_doc_opt is invalid. Received: " + tag);
        }
        return new ActivitySaleDocOptBindingImpl(component, view);
      case 56:
        if (!"layout/activity_sale_gd_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_gd_detail is invalid. Received: " + tag);
        }
        return new ActivitySaleGdDetailBindingImpl(component, view);
      case 57:
        if (!"layout/activity_sale_gd_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_gd_doc is invalid. Received: " + tag);
        }
        return new ActivitySaleGdDocBindingImpl(component, view);
      case 58:
        // The literal for activity_sale_gd_revise is a prefix of case 59's
        // "layout/activity_sale_gd_revise_price_0". Because equals compares whole strings, each of
        // the two views passes only its own case, even though both are in this group.
        if (!"layout/activity_sale_gd_revise_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_gd_revise is invalid. Received: " + tag);
        }
        return new ActivitySaleGdReviseBindingImpl(component, view);
      case 59:
        if (!"layout/activity_sale_gd_revise_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_gd_revise_price is invalid. Received: " + tag);
        }
        return new ActivitySaleGdRevisePriceBindingImpl(component, view);
      case 60:
        if (!"layout/activity_sale_overview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_overview is invalid. Received: " + tag);
        }
        return new ActivitySaleOverviewBindingImpl(component, view);
      case 61:
        if (!"layout/activity_sale_pack_calc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_pack_calc is invalid. Received: " + tag);
        }
        return new ActivitySalePackCalcBindingImpl(component, view);
      case 62:
        if (!"layout/activity_sale_pack_calc_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_pack_calc_doc is invalid. Received: " + tag);
        }
        return new ActivitySalePackCalcDocBindingImpl(component, view);
      case 63:
        // activity_sale_ph opens the activity_sale_ph run, cases 63 to 74. The literal ends in
        // "_ph_0", so tags of the longer names, such as "layout/activity_sale_ph_doc_0", fail
        // here.
        if (!"layout/activity_sale_ph_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph is invalid. Received: " + tag);
        }
        return new ActivitySalePhBindingImpl(component, view);
      case 64:
        if (!"layout/activity_sale_ph_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_confirm is invalid. Received: " + tag);
        }
        return new ActivitySalePhConfirmBindingImpl(component, view);
      case 65:
        if (!"layout/activity_sale_ph_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_doc is invalid. Received: " + tag);
        }
        return new ActivitySalePhDocBindingImpl(component, view);
      case 66:
        if (!"layout/activity_sale_ph_doc_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_doc_detail is invalid. Received: " + tag);
        }
        return new ActivitySalePhDocDetailBindingImpl(component, view);
      case 67:
        if (!"layout/activity_sale_ph_doc_revise_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_doc_revise is invalid. Received: " + tag);
        }
        return new ActivitySalePhDocReviseBindingImpl(component, view);
      case 68:
        if (!"layout/activity_sale_ph_kd_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_kd_detail is invalid. Received: " + tag);
        }
        return new ActivitySalePhKdDetailBindingImpl(component, view);
      case 69:
        if (!"layout/activity_sale_ph_kd_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_kd_doc is invalid. Received: " + tag);
        }
        return new ActivitySalePhKdDocBindingImpl(component, view);
      case 70:
        if (!"layout/activity_sale_ph_kd_revise_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_kd_revise is invalid. Received: " + tag);
        }
        return new ActivitySalePhKdReviseBindingImpl(component, view);
      case 71:
        if (!"layout/activity_sale_ph_mx_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_mx is invalid. Received: " + tag);
        }
        return new ActivitySalePhMxBindingImpl(component, view);
      case 72:
        if (!"layout/activity_sale_ph_revise_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_revise_confirm is invalid. Received: " + tag);
        }
        return new ActivitySalePhReviseConfirmBindingImpl(component, view);
      case 73:
        if (!"layout/activity_sale_ph_unpack_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_unpack_confirm is invalid. Received: " + tag);
        }
        return new ActivitySalePhUnpackConfirmBindingImpl(component, view);
      case 74:
        if (!"layout/activity_sale_ph_unpack_revise_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_ph_unpack_revise_confirm is invalid. Received: " + tag);
        }
        return new ActivitySalePhUnpackReviseConfirmBindingImpl(component, view);
      case 75:
        if (!"layout/activity_sale_product_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_product_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySaleProductDocNetBindingImpl(component, view);
      case 76:
        if (!"layout/activity_sale_product_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_product_info is invalid. Received: " + tag);
        }
        return new ActivitySaleProductInfoBindingImpl(component, view);
      case 77:
        if (!"layout/activity_sale_product_unpack_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_product_unpack_confirm is invalid. Received: " + tag);
        }
        return new ActivitySaleProductUnpackConfirmBindingImpl(component, view);
      case 78:
        // activity_sale_return (78) and activity_sale_return_submit (79) are in this group.
        // activity_sale_return_confirm is case 282 in internalGetViewDataBinding5. Each view
        // passes only its own literal.
        if (!"layout/activity_sale_return_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_return is invalid. Received: " + tag);
        }
        return new ActivitySaleReturnBindingImpl(component, view);
      case 79:
        if (!"layout/activity_sale_return_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_return_submit is invalid. Received: " + tag);
        }
        return new ActivitySaleReturnSubmitBindingImpl(component, view);
      case 80:
        if (!"layout/activity_sale_revise_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_revise is invalid. Received: " + tag);
        }
        return new ActivitySaleReviseBindingImpl(component, view);
      case 81:
        if (!"layout/activity_sale_revise_sz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_revise_sz is invalid. Received: " + tag);
        }
        return new ActivitySaleReviseSzBindingImpl(component, view);
      case 82:
        if (!"layout/activity_sale_shipper_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_shipper_selected is invalid. Received: " + tag);
        }
        return new ActivitySaleShipperSelectedBindingImpl(component, view);
      case 83:
        if (!"layout/activity_sale_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_submit is invalid. Received: " + tag);
        }
        return new ActivitySaleSubmitBindingImpl(component, view);
      case 84:
        if (!"layout/activity_sale_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_summary is invalid. Received: " + tag);
        }
        return new ActivitySaleSummaryBindingImpl(component, view);
      case 85:
        if (!"layout/activity_sale_sz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_sz is invalid. Received: " + tag);
        }
        return new ActivitySaleSzBindingImpl(component, view);
      case 86:
        if (!"layout/activity_sale_sz_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_sz_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySaleSzDocNetBindingImpl(component, view);
      case 87:
        if (!"layout/activity_sale_sz_type_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_sz_type_select is invalid. Received: " + tag);
        }
        return new ActivitySaleSzTypeSelectBindingImpl(component, view);
      case 88:
        if (!"layout/activity_scanner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
        }
        return new ActivityScannerBindingImpl(component, view);
      case 89:
        if (!"layout/activity_setting_about_us_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_about_us is invalid. Received: " + tag);
        }
        return new ActivitySettingAboutUsBindingImpl(component, view);
      case 90:
        if (!"layout/activity_setting_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_account is invalid. Received: " + tag);
        }
        return new ActivitySettingAccountBindingImpl(component, view);
      case 91:
        if (!"layout/activity_setting_account_change_email_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_account_change_email is invalid. Received: " + tag);
        }
        return new ActivitySettingAccountChangeEmailBindingImpl(component, view);
      case 92:
        if (!"layout/activity_setting_account_change_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_account_change_phone is invalid. Received: " + tag);
        }
        return new ActivitySettingAccountChangePhoneBindingImpl(component, view);
      case 93:
        if (!"layout/activity_setting_account_change_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_account_change_pwd is invalid. Received: " + tag);
        }
        return new ActivitySettingAccountChangePwdBindingImpl(component, view);
      case 94:
        if (!"layout/activity_setting_account_delete_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_account_delete is invalid. Received: " + tag);
        }
        return new ActivitySettingAccountDeleteBindingImpl(component, view);
      case 95:
        if (!"layout/activity_setting_account_free_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_account_free is invalid. Received: " + tag);
        }
        return new ActivitySettingAccountFreeBindingImpl(component, view);
      case 96:
        if (!"layout/activity_setting_account_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_account_manager is invalid. Received: " + tag);
        }
        return new ActivitySettingAccountManagerBindingImpl(component, view);
      case 97:
        if (!"layout/activity_setting_change_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_change_account is invalid. Received: " + tag);
        }
        return new ActivitySettingChangeAccountBindingImpl(component, view);
      case 98:
        if (!"layout/activity_setting_clear_data_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_clear_data is invalid. Received: " + tag);
        }
        return new ActivitySettingClearDataBindingImpl(component, view);
      case 99:
        if (!"layout/activity_setting_guide_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_guide is invalid. Received: " + tag);
        }
        return new ActivitySettingGuideBindingImpl(component, view);
      // Last label of group 1: (100 - 1) / 50 = 1 brings id 100 here. 101 gives 100 / 50 = 2 and
      // goes to internalGetViewDataBinding2.
      case 100:
        if (!"layout/activity_setting_help_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_help is invalid. Received: " + tag);
        }
        return new ActivitySettingHelpBindingImpl(component, view);
    }
    // Reached only for ids outside 51 to 100, which getDataBinder never routes here.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, for which (internalId - 1) / 50 = 2. 101 gives 100 / 50 = 2
   * and 150 gives 149 / 50 = 2, because integer division drops the fraction. Tag checks and
   * exceptions work as in the earlier groups. A null return can come only from an id outside the
   * range.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First label of group 2. activity_setting_my_referrer takes 101 because it is the 101st put
      // in layoutIndexes.
      case 101:
        if (!"layout/activity_setting_my_referrer_0".equals(tag)) {
          // A view inflated from a different layout fails too. A tag of
          // "layout/activity_setting_print_0" reaching this case gives "The tag for
          // activity_setting_my_referrer is invalid. Received: layout/activity_setting_print_0".
          // That message names both the expected layout and the tag actually found.
          throw new IllegalArgumentException("The tag for activity_setting_my_referrer is invalid. Received: " + tag);
        }
        return new ActivitySettingMyReferrerBindingImpl(component, view);
      case 102:
        if (!"layout/activity_setting_print_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_print is invalid. Received: " + tag);
        }
        return new ActivitySettingPrintBindingImpl(component, view);
      case 103:
        if (!"layout/activity_setting_print_devices_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_print_devices is invalid. Received: " + tag);
        }
        return new ActivitySettingPrintDevicesBindingImpl(component, view);
      case 104:
        if (!"layout/activity_setting_referrer_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_referrer_submit is invalid. Received: " + tag);
        }
        return new ActivitySettingReferrerSubmitBindingImpl(component, view);
      case 105:
        if (!"layout/activity_setting_system_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_system is invalid. Received: " + tag);
        }
        return new ActivitySettingSystemBindingImpl(component, view);
      case 106:
        if (!"layout/activity_setting_tenant_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting_tenant_manager is invalid. Received: " + tag);
        }
        return new ActivitySettingTenantManagerBindingImpl(component, view);
      case 107:
        if (!"layout/activity_settlement_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_settlement_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySettlementDocNetBindingImpl(component, view);
      case 108:
        if (!"layout/activity_settlement_doc_net_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_settlement_doc_net_detail is invalid. Received: " + tag);
        }
        return new ActivitySettlementDocNetDetailBindingImpl(component, view);
      case 109:
        if (!"layout/activity_ship_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ship is invalid. Received: " + tag);
        }
        return new ActivityShipBindingImpl(component, view);
      case 110:
        if (!"layout/activity_ship_vip_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ship_vip_item is invalid. Received: " + tag);
        }
        return new ActivityShipVipItemBindingImpl(component, view);
      case 111:
        if (!"layout/activity_ship_vip_item_edit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ship_vip_item_edit is invalid. Received: " + tag);
        }
        return new ActivityShipVipItemEditBindingImpl(component, view);
      case 112:
        if (!"layout/activity_ship_yj_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ship_yj is invalid. Received: " + tag);
        }
        return new ActivityShipYjBindingImpl(component, view);
      case 113:
        // activity_shipper is followed by five layouts whose names extend it, cases 114 to 118.
        // The literal "layout/activity_shipper_0" matches none of their tags.
        if (!"layout/activity_shipper_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shipper is invalid. Received: " + tag);
        }
        return new ActivityShipperBindingImpl(component, view);
      case 114:
        if (!"layout/activity_shipper_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shipper_info is invalid. Received: " + tag);
        }
        return new ActivityShipperInfoBindingImpl(component, view);
      case 115:
        if (!"layout/activity_shipper_mini_program_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shipper_mini_program is invalid. Received: " + tag);
        }
        return new ActivityShipperMiniProgramBindingImpl(component, view);
      case 116:
        if (!"layout/activity_shipper_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shipper_selected is invalid. Received: " + tag);
        }
        return new ActivityShipperSelectedBindingImpl(component, view);
      case 117:
        if (!"layout/activity_shipper_wechat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shipper_wechat is invalid. Received: " + tag);
        }
        return new ActivityShipperWechatBindingImpl(component, view);
      case 118:
        if (!"layout/activity_shipper_wechat_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shipper_wechat_selected is invalid. Received: " + tag);
        }
        return new ActivityShipperWechatSelectedBindingImpl(component, view);
      case 119:
        if (!"layout/activity_supplier_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supplier is invalid. Received: " + tag);
        }
        return new ActivitySupplierBindingImpl(component, view);
      case 120:
        if (!"layout/activity_supplier_dz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supplier_dz is invalid. Received: " + tag);
        }
        return new ActivitySupplierDzBindingImpl(component, view);
      case 121:
        if (!"layout/activity_supplier_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supplier_info is invalid. Received: " + tag);
        }
        return new ActivitySupplierInfoBindingImpl(component, view);
      case 122:
        if (!"layout/activity_supplier_recharge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supplier_recharge is invalid. Received: " + tag);
        }
        return new ActivitySupplierRechargeBindingImpl(component, view);
      case 123:
        if (!"layout/activity_supplier_settlement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supplier_settlement is invalid. Received: " + tag);
        }
        return new ActivitySupplierSettlementBindingImpl(component, view);
      case 124:
        if (!"layout/activity_supply_basket_fx_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_basket_fx is invalid. Received: " + tag);
        }
        return new ActivitySupplyBasketFxBindingImpl(component, view);
      case 125:
        if (!"layout/activity_supply_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySupplyDocNetBindingImpl(component, view);
      case 126:
        if (!"layout/activity_supply_doc_net_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_doc_net_detail is invalid. Received: " + tag);
        }
        return new ActivitySupplyDocNetDetailBindingImpl(component, view);
      case 127:
        if (!"layout/activity_supply_product_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_product_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySupplyProductDocNetBindingImpl(component, view);
      case 128:
        if (!"layout/activity_supply_product_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_product_info is invalid. Received: " + tag);
        }
        return new ActivitySupplyProductInfoBindingImpl(component, view);
      case 129:
        if (!"layout/activity_supply_return_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_return is invalid. Received: " + tag);
        }
        return new ActivitySupplyReturnBindingImpl(component, view);
      case 130:
        if (!"layout/activity_supply_return_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_return_submit is invalid. Received: " + tag);
        }
        return new ActivitySupplyReturnSubmitBindingImpl(component, view);
      case 131:
        if (!"layout/activity_supply_revise_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_revise is invalid. Received: " + tag);
        }
        return new ActivitySupplyReviseBindingImpl(component, view);
      case 132:
        if (!"layout/activity_supply_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_submit is invalid. Received: " + tag);
        }
        return new ActivitySupplySubmitBindingImpl(component, view);
      case 133:
        if (!"layout/activity_supply_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_summary is invalid. Received: " + tag);
        }
        return new ActivitySupplySummaryBindingImpl(component, view);
      case 134:
        if (!"layout/activity_sz_add_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sz_add is invalid. Received: " + tag);
        }
        return new ActivitySzAddBindingImpl(component, view);
      case 135:
        if (!"layout/activity_sz_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sz_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySzDocNetBindingImpl(component, view);
      case 136:
        if (!"layout/activity_sz_doc_net_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sz_doc_net_detail is invalid. Received: " + tag);
        }
        return new ActivitySzDocNetDetailBindingImpl(component, view);
      case 137:
        // This is the literal for activity_sz_summary. The longer activity_sz_summary_doc_net is
        // case 286, three groups further on, with the literal
        // "layout/activity_sz_summary_doc_net_0".
        if (!"layout/activity_sz_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sz_summary is invalid. Received: " + tag);
        }
        return new ActivitySzSummaryBindingImpl(component, view);
      case 138:
        if (!"layout/activity_sz_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sz_type is invalid. Received: " + tag);
        }
        return new ActivitySzTypeBindingImpl(component, view);
      case 139:
        if (!"layout/activity_sz_type_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sz_type_selected is invalid. Received: " + tag);
        }
        return new ActivitySzTypeSelectedBindingImpl(component, view);
      case 140:
        if (!"layout/activity_transfer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        return new ActivityTransferBindingImpl(component, view);
      case 141:
        if (!"layout/activity_transfer_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_transfer_info is invalid. Received: " + tag);
        }
        return new ActivityTransferInfoBindingImpl(component, view);
      case 142:
        if (!"layout/activity_transfer_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_transfer_select is invalid. Received: " + tag);
        }
        return new ActivityTransferSelectBindingImpl(component, view);
      case 143:
        if (!"layout/activity_vip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        return new ActivityVipBindingImpl(component, view);
      case 144:
        if (!"layout/activity_vip_all_bill_sqzd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_all_bill_sqzd is invalid. Received: " + tag);
        }
        return new ActivityVipAllBillSqzdBindingImpl(component, view);
      case 145:
        if (!"layout/activity_vip_all_dz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_all_dz is invalid. Received: " + tag);
        }
        return new ActivityVipAllDzBindingImpl(component, view);
      case 146:
        if (!"layout/activity_vip_basket_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_basket_doc is invalid. Received: " + tag);
        }
        return new ActivityVipBasketDocBindingImpl(component, view);
      case 147:
        if (!"layout/activity_vip_basket_fx_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_basket_fx is invalid. Received: " + tag);
        }
        return new ActivityVipBasketFxBindingImpl(component, view);
      case 148:
        // This is the literal for activity_vip_ckzd_jsdj. Case 290 in internalGetViewDataBinding5
        // checks "layout/activity_vip_ckzd_0", so a view tagged for either of these two layouts
        // passes only its own check.
        if (!"layout/activity_vip_ckzd_jsdj_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_ckzd_jsdj is invalid. Received: " + tag);
        }
        return new ActivityVipCkzdJsdjBindingImpl(component, view);
      case 149:
        if (!"layout/activity_vip_dz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_dz is invalid. Received: " + tag);
        }
        return new ActivityVipDzBindingImpl(component, view);
      // Last label of group 2: 149 / 50 = 2 brings id 150 here, and 151 gives 150 / 50 = 3.
      case 150:
        if (!"layout/activity_vip_history_debt_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_history_debt is invalid. Received: " + tag);
        }
        return new ActivityVipHistoryDebtBindingImpl(component, view);
    }
    // Reached only for ids outside 101 to 150, which getDataBinder never sends here.
    return null;
  }

  /**
   * Handles internal ids 151 to 200, those for which (internalId - 1) / 50 = 3. This group mixes
   * activity, common and dialog layouts, because ids follow the put order in layoutIndexes and not
   * the kind of layout. Example: 180 gives 179 / 50 = 3 and builds
   * DialogDocSaleCompleteBindingImpl after matching "layout/dialog_doc_sale_complete_0".
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First label of group 3. activity_vip_history_debt_doc_net takes 151, so 150 / 50 = 3
      // brings it here. Its neighbour activity_vip_history_debt, id 150, is in group 2.
      case 151:
        if (!"layout/activity_vip_history_debt_doc_net_0".equals(tag)) {
          // A trailing space is enough to fail: "layout/activity_vip_history_debt_doc_net_0 " is
          // not equal to the literal. The message then ends in that space, which is easy to miss
          // when read.
          throw new IllegalArgumentException("The tag for activity_vip_history_debt_doc_net is invalid. Received: " + tag);
        }
        return new ActivityVipHistoryDebtDocNetBindingImpl(component, view);
      case 152:
        if (!"layout/activity_vip_history_debt_doc_net_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_history_debt_doc_net_detail is invalid. Received: " + tag);
        }
        return new ActivityVipHistoryDebtDocNetDetailBindingImpl(component, view);
      case 153:
        if (!"layout/activity_vip_history_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_history_doc is invalid. Received: " + tag);
        }
        return new ActivityVipHistoryDocBindingImpl(component, view);
      case 154:
        if (!"layout/activity_vip_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_info is invalid. Received: " + tag);
        }
        return new ActivityVipInfoBindingImpl(component, view);
      case 155:
        if (!"layout/activity_vip_jsdj_sale_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_jsdj_sale_doc is invalid. Received: " + tag);
        }
        return new ActivityVipJsdjSaleDocBindingImpl(component, view);
      case 156:
        if (!"layout/activity_vip_pay_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_pay_summary is invalid. Received: " + tag);
        }
        return new ActivityVipPaySummaryBindingImpl(component, view);
      case 157:
        if (!"layout/activity_vip_pay_summary_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_pay_summary_detail is invalid. Received: " + tag);
        }
        return new ActivityVipPaySummaryDetailBindingImpl(component, view);
      case 158:
        if (!"layout/activity_vip_recharge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_recharge is invalid. Received: " + tag);
        }
        return new ActivityVipRechargeBindingImpl(component, view);
      case 159:
        if (!"layout/activity_vip_settlement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_settlement is invalid. Received: " + tag);
        }
        return new ActivityVipSettlementBindingImpl(component, view);
      case 160:
        if (!"layout/activity_vip_shls_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_shls is invalid. Received: " + tag);
        }
        return new ActivityVipShlsBindingImpl(component, view);
      case 161:
        if (!"layout/activity_vip_sqzd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_sqzd is invalid. Received: " + tag);
        }
        return new ActivityVipSqzdBindingImpl(component, view);
      case 162:
        if (!"layout/activity_vip_sqzd_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_sqzd_submit is invalid. Received: " + tag);
        }
        return new ActivityVipSqzdSubmitBindingImpl(component, view);
      case 163:
        if (!"layout/activity_vip_store_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_store is invalid. Received: " + tag);
        }
        return new ActivityVipStoreBindingImpl(component, view);
      case 164:
        if (!"layout/activity_vip_store_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_store_selected is invalid. Received: " + tag);
        }
        return new ActivityVipStoreSelectedBindingImpl(component, view);
      case 165:
        if (!"layout/activity_vip_supplier_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_supplier_selected is invalid. Received: " + tag);
        }
        return new ActivityVipSupplierSelectedBindingImpl(component, view);
      case 166:
        if (!"layout/activity_vip_tj_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_tj is invalid. Received: " + tag);
        }
        return new ActivityVipTjBindingImpl(component, view);
      case 167:
        if (!"layout/activity_vip_today_dz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_today_dz is invalid. Received: " + tag);
        }
        return new ActivityVipTodayDzBindingImpl(component, view);
      case 168:
        if (!"layout/activity_vip_wechat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_wechat is invalid. Received: " + tag);
        }
        return new ActivityVipWechatBindingImpl(component, view);
      case 169:
        if (!"layout/activity_vip_zd_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_zd_share is invalid. Received: " + tag);
        }
        return new ActivityVipZdShareBindingImpl(component, view);
      case 170:
        if (!"layout/activity_vip_zdls_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_zdls is invalid. Received: " + tag);
        }
        return new ActivityVipZdlsBindingImpl(component, view);
      case 171:
        if (!"layout/activity_wm_product_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_wm_product is invalid. Received: " + tag);
        }
        return new ActivityWmProductBindingImpl(component, view);
      case 172:
        if (!"layout/activity_xsgl_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_xsgl is invalid. Received: " + tag);
        }
        return new ActivityXsglBindingImpl(component, view);
      // First common_ layout. Its literal is built like the activity_ ones, from "layout/", the
      // name and "_0". Nothing in the check depends on the name's prefix.
      case 173:
        if (!"layout/common_bottom_stat_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_bottom_stat_layout is invalid. Received: " + tag);
        }
        return new CommonBottomStatLayoutBindingImpl(component, view);
      case 174:
        if (!"layout/common_search_with_filter_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_search_with_filter_layout is invalid. Received: " + tag);
        }
        return new CommonSearchWithFilterLayoutBindingImpl(component, view);
      case 175:
        if (!"layout/common_search_with_find_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_search_with_find_layout is invalid. Received: " + tag);
        }
        return new CommonSearchWithFindLayoutBindingImpl(component, view);
      case 176:
        if (!"layout/dialog_basket_type_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_basket_type_info is invalid. Received: " + tag);
        }
        return new DialogBasketTypeInfoBindingImpl(component, view);
      case 177:
        if (!"layout/dialog_car_number_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_car_number_city is invalid. Received: " + tag);
        }
        return new DialogCarNumberCityBindingImpl(component, view);
      case 178:
        if (!"layout/dialog_change_employee_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_change_employee is invalid. Received: " + tag);
        }
        return new DialogChangeEmployeeBindingImpl(component, view);
      case 179:
        if (!"layout/dialog_dg_tc_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_dg_tc_setting is invalid. Received: " + tag);
        }
        return new DialogDgTcSettingBindingImpl(component, view);
      case 180:
        if (!"layout/dialog_doc_sale_complete_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_doc_sale_complete is invalid. Received: " + tag);
        }
        return new DialogDocSaleCompleteBindingImpl(component, view);
      case 181:
        if (!"layout/dialog_inventory_check_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_inventory_check is invalid. Received: " + tag);
        }
        return new DialogInventoryCheckBindingImpl(component, view);
      case 182:
        if (!"layout/dialog_last_use_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_last_use is invalid. Received: " + tag);
        }
        return new DialogLastUseBindingImpl(component, view);
      case 183:
        if (!"layout/dialog_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_order is invalid. Received: " + tag);
        }
        return new DialogOrderBindingImpl(component, view);
      case 184:
        if (!"layout/dialog_order_close_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_order_close is invalid. Received: " + tag);
        }
        return new DialogOrderCloseBindingImpl(component, view);
      case 185:
        if (!"layout/dialog_order_pending_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_order_pending is invalid. Received: " + tag);
        }
        return new DialogOrderPendingBindingImpl(component, view);
      case 186:
        if (!"layout/dialog_print_basket_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_print_basket_setting is invalid. Received: " + tag);
        }
        return new DialogPrintBasketSettingBindingImpl(component, view);
      case 187:
        if (!"layout/dialog_print_market_extra_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_print_market_extra_layout is invalid. Received: " + tag);
        }
        return new DialogPrintMarketExtraLayoutBindingImpl(component, view);
      case 188:
        if (!"layout/dialog_print_ver_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_print_ver_preview is invalid. Received: " + tag);
        }
        return new DialogPrintVerPreviewBindingImpl(component, view);
      case 189:
        if (!"layout/dialog_product_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_product_price is invalid. Received: " + tag);
        }
        return new DialogProductPriceBindingImpl(component, view);
      case 190:
        if (!"layout/dialog_product_weight_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_product_weight is invalid. Received: " + tag);
        }
        return new DialogProductWeightBindingImpl(component, view);
      case 191:
        if (!"layout/dialog_sale_desc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_desc is invalid. Received: " + tag);
        }
        return new DialogSaleDescBindingImpl(component, view);
      case 192:
        if (!"layout/dialog_sale_dg_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_dg_selected is invalid. Received: " + tag);
        }
        return new DialogSaleDgSelectedBindingImpl(component, view);
      case 193:
        if (!"layout/dialog_sale_gd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_gd is invalid. Received: " + tag);
        }
        return new DialogSaleGdBindingImpl(component, view);
      case 194:
        if (!"layout/dialog_sale_ml_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_ml is invalid. Received: " + tag);
        }
        return new DialogSaleMlBindingImpl(component, view);
      case 195:
        if (!"layout/dialog_sale_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_order is invalid. Received: " + tag);
        }
        return new DialogSaleOrderBindingImpl(component, view);
      case 196:
        if (!"layout/dialog_sale_other_data_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_other_data is invalid. Received: " + tag);
        }
        return new DialogSaleOtherDataBindingImpl(component, view);
      case 197:
        if (!"layout/dialog_sale_ph_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_ph is invalid. Received: " + tag);
        }
        return new DialogSalePhBindingImpl(component, view);
      case 198:
        if (!"layout/dialog_sale_ship_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_ship_content is invalid. Received: " + tag);
        }
        return new DialogSaleShipContentBindingImpl(component, view);
      case 199:
        if (!"layout/dialog_sale_shipper_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_shipper_select is invalid. Received: " + tag);
        }
        return new DialogSaleShipperSelectBindingImpl(component, view);
      // Last label of group 3, since (200 - 1) / 50 = 3. The layout name ends in "binding", so its
      // class name carries Binding twice: DialogSettingAccountFreeBindingBindingImpl. The literal
      // below is still built from the layout name alone.
      case 200:
        if (!"layout/dialog_setting_account_free_binding_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_setting_account_free_binding is invalid. Received: " + tag);
        }
        return new DialogSettingAccountFreeBindingBindingImpl(component, view);
    }
    // Reached only for ids outside 151 to 200, which getDataBinder never sends here.
    return null;
  }

  /**
   * Handles internal ids 201 to 250, where (internalId - 1) / 50 = 4. Example: fragment_sale has
   * id 226, so 225 / 50 = 4 brings it here. Case 226 builds FragmentSaleBindingImpl once the tag
   * equals "layout/fragment_sale_0", and a different non-null tag throws IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First label of group 4, reached for id 201 because 200 / 50 = 4.
      case 201:
        if (!"layout/dialog_setting_change_account_password_login_0".equals(tag)) {
          // Letter case counts: "layout/Dialog_setting_change_account_password_login_0" fails the
          // equals check. It is echoed unchanged after "Received: ".
          throw new IllegalArgumentException("The tag for dialog_setting_change_account_password_login is invalid. Received: " + tag);
        }
        return new DialogSettingChangeAccountPasswordLoginBindingImpl(component, view);
      case 202:
        if (!"layout/dialog_setting_change_account_phone_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_setting_change_account_phone_login is invalid. Received: " + tag);
        }
        return new DialogSettingChangeAccountPhoneLoginBindingImpl(component, view);
      case 203:
        if (!"layout/dialog_setting_print_count_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_setting_print_count is invalid. Received: " + tag);
        }
        return new DialogSettingPrintCountBindingImpl(component, view);
      case 204:
        if (!"layout/dialog_setting_show_multi_qr_code_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_setting_show_multi_qr_code is invalid. Received: " + tag);
        }
        return new DialogSettingShowMultiQrCodeBindingImpl(component, view);
      case 205:
        if (!"layout/dialog_setting_wechat_qr_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_setting_wechat_qr is invalid. Received: " + tag);
        }
        return new DialogSettingWechatQrBindingImpl(component, view);
      case 206:
        if (!"layout/dialog_ship_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_ship_address is invalid. Received: " + tag);
        }
        return new DialogShipAddressBindingImpl(component, view);
      case 207:
        if (!"layout/dialog_ship_tc_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_ship_tc_setting is invalid. Received: " + tag);
        }
        return new DialogShipTcSettingBindingImpl(component, view);
      case 208:
        if (!"layout/dialog_supplier_more_function_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_supplier_more_function is invalid. Received: " + tag);
        }
        return new DialogSupplierMoreFunctionBindingImpl(component, view);
      case 209:
        if (!"layout/dialog_supply_ml_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_supply_ml is invalid. Received: " + tag);
        }
        return new DialogSupplyMlBindingImpl(component, view);
      case 210:
        // dialog_sz_desc (210) and dialog_sz_desc_add (211) differ only by the "_add" before "_0".
        // The whole-string check keeps each view on its own case.
        if (!"layout/dialog_sz_desc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sz_desc is invalid. Received: " + tag);
        }
        return new DialogSzDescBindingImpl(component, view);
      case 211:
        if (!"layout/dialog_sz_desc_add_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sz_desc_add is invalid. Received: " + tag);
        }
        return new DialogSzDescAddBindingImpl(component, view);
      case 212:
        if (!"layout/dialog_sz_type_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sz_type_info is invalid. Received: " + tag);
        }
        return new DialogSzTypeInfoBindingImpl(component, view);
      case 213:
        if (!"layout/dialog_tenant_mini_program_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_tenant_mini_program is invalid. Received: " + tag);
        }
        return new DialogTenantMiniProgramBindingImpl(component, view);
      case 214:
        if (!"layout/dialog_user_agreement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_user_agreement is invalid. Received: " + tag);
        }
        return new DialogUserAgreementBindingImpl(component, view);
      case 215:
        if (!"layout/dialog_vip_more_function_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_vip_more_function is invalid. Received: " + tag);
        }
        return new DialogVipMoreFunctionBindingImpl(component, view);
      case 216:
        if (!"layout/dialog_vip_opr_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_vip_opr is invalid. Received: " + tag);
        }
        return new DialogVipOprBindingImpl(component, view);
      case 217:
        if (!"layout/dialog_vip_store_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_vip_store_info is invalid. Received: " + tag);
        }
        return new DialogVipStoreInfoBindingImpl(component, view);
      case 218:
        if (!"layout/dialog_vip_wechat_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_vip_wechat_address is invalid. Received: " + tag);
        }
        return new DialogVipWechatAddressBindingImpl(component, view);
      case 219:
        if (!"layout/dialog_wechat_bind_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_wechat_bind_list is invalid. Received: " + tag);
        }
        return new DialogWechatBindListBindingImpl(component, view);
      case 220:
        if (!"layout/dialog_wm_product_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_wm_product_price is invalid. Received: " + tag);
        }
        return new DialogWmProductPriceBindingImpl(component, view);
      case 221:
        if (!"layout/dialog_wm_product_ship_mode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_wm_product_ship_mode is invalid. Received: " + tag);
        }
        return new DialogWmProductShipModeBindingImpl(component, view);
      case 222:
        // First fragment layout. "layout/fragment_product_sale_0" rejects the tags of
        // fragment_product_sale_back and fragment_product_sale_ph_kd, cases 223 and 224, though
        // all three names begin the same way.
        if (!"layout/fragment_product_sale_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_product_sale is invalid. Received: " + tag);
        }
        return new FragmentProductSaleBindingImpl(component, view);
      case 223:
        if (!"layout/fragment_product_sale_back_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_product_sale_back is invalid. Received: " + tag);
        }
        return new FragmentProductSaleBackBindingImpl(component, view);
      case 224:
        if (!"layout/fragment_product_sale_ph_kd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_product_sale_ph_kd is invalid. Received: " + tag);
        }
        return new FragmentProductSalePhKdBindingImpl(component, view);
      case 225:
        if (!"layout/fragment_product_supply_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_product_supply is invalid. Received: " + tag);
        }
        return new FragmentProductSupplyBindingImpl(component, view);
      case 226:
        if (!"layout/fragment_sale_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sale is invalid. Received: " + tag);
        }
        return new FragmentSaleBindingImpl(component, view);
      case 227:
        if (!"layout/fragment_setting_change_msg_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_setting_change_msg_phone is invalid. Received: " + tag);
        }
        return new FragmentSettingChangeMsgPhoneBindingImpl(component, view);
      case 228:
        if (!"layout/fragment_ship_complete_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_ship_complete is invalid. Received: " + tag);
        }
        return new FragmentShipCompleteBindingImpl(component, view);
      case 229:
        if (!"layout/fragment_ship_wait_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_ship_wait is invalid. Received: " + tag);
        }
        return new FragmentShipWaitBindingImpl(component, view);
      case 230:
        if (!"layout/fragment_ship_zp_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_ship_zp is invalid. Received: " + tag);
        }
        return new FragmentShipZpBindingImpl(component, view);
      case 231:
        if (!"layout/fragment_supply_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_supply is invalid. Received: " + tag);
        }
        return new FragmentSupplyBindingImpl(component, view);
      case 232:
        if (!"layout/fragment_sz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sz is invalid. Received: " + tag);
        }
        return new FragmentSzBindingImpl(component, view);
      case 233:
        if (!"layout/fragment_vip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        return new FragmentVipBindingImpl(component, view);
      case 234:
        if (!"layout/item_basket_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_basket_footer is invalid. Received: " + tag);
        }
        return new ItemBasketFooterBindingImpl(component, view);
      case 235:
        if (!"layout/item_basket_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_basket_layout is invalid. Received: " + tag);
        }
        return new ItemBasketLayoutBindingImpl(component, view);
      case 236:
        if (!"layout/item_extra_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_extra_layout is invalid. Received: " + tag);
        }
        return new ItemExtraLayoutBindingImpl(component, view);
      case 237:
        if (!"layout/item_inventory_doc_detail_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_inventory_doc_detail_footer is invalid. Received: " + tag);
        }
        return new ItemInventoryDocDetailFooterBindingImpl(component, view);
      case 238:
        if (!"layout/item_inventory_doc_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_inventory_doc_detail_header is invalid. Received: " + tag);
        }
        return new ItemInventoryDocDetailHeaderBindingImpl(component, view);
      case 239:
        if (!"layout/item_peel_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_peel_layout is invalid. Received: " + tag);
        }
        return new ItemPeelLayoutBindingImpl(component, view);
      case 240:
        // In "layout/item_peel_layout2_0" the 2 is part of the name, and "_0" is the suffix every
        // literal in these switches ends with. A view tagged "layout/item_peel_layout_0" fails
        // this check; only case 239 accepts it.
        if (!"layout/item_peel_layout2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_peel_layout2 is invalid. Received: " + tag);
        }
        return new ItemPeelLayout2BindingImpl(component, view);
      case 241:
        if (!"layout/item_print_preview_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_print_preview_footer is invalid. Received: " + tag);
        }
        return new ItemPrintPreviewFooterBindingImpl(component, view);
      case 242:
        if (!"layout/item_print_preview_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_print_preview_header is invalid. Received: " + tag);
        }
        return new ItemPrintPreviewHeaderBindingImpl(component, view);
      case 243:
        if (!"layout/item_product_info1_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_product_info1 is invalid. Received: " + tag);
        }
        return new ItemProductInfo1BindingImpl(component, view);
      case 244:
        if (!"layout/item_product_info2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_product_info2 is invalid. Received: " + tag);
        }
        return new ItemProductInfo2BindingImpl(component, view);
      case 245:
        if (!"layout/item_product_info4_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_product_info4 is invalid. Received: " + tag);
        }
        return new ItemProductInfo4BindingImpl(component, view);
      case 246:
        if (!"layout/item_product_info5_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_product_info5 is invalid. Received: " + tag);
        }
        return new ItemProductInfo5BindingImpl(component, view);
      case 247:
        if (!"layout/item_sale_doc_detail_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_doc_detail_footer is invalid. Received: " + tag);
        }
        return new ItemSaleDocDetailFooterBindingImpl(component, view);
      case 248:
        if (!"layout/item_sale_doc_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_doc_detail_header is invalid. Received: " + tag);
        }
        return new ItemSaleDocDetailHeaderBindingImpl(component, view);
      case 249:
        if (!"layout/item_sale_other_data_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_other_data_header is invalid. Received: " + tag);
        }
        return new ItemSaleOtherDataHeaderBindingImpl(component, view);
      // Last label of group 4: (250 - 1) / 50 = 4. 251 gives 250 / 50 = 5 and goes to
      // internalGetViewDataBinding5.
      case 250:
        if (!"layout/item_sale_pack_calc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_pack_calc is invalid. Received: " + tag);
        }
        return new ItemSalePackCalcBindingImpl(component, view);
    }
    // Reached only for ids outside 201 to 250, which getDataBinder never sends here.
    return null;
  }

  /**
   * Handles internal ids 251 to 296. The range could go up to 300 before getDataBinder would need
   * a seventh group. The rules match the other groups: the tag must match exactly, otherwise
   * IllegalArgumentException is thrown.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels run from 251 to 296 with no gap. After 272 they follow the second run of puts in
    // layoutIndexes, so case numbers track id order, not name order.
    switch(internalId) {
      // First label of group 5, reached for item_sale_pack_calc_footer, whose id 251 gives 250 /
      // 50 = 5. item_sale_pack_calc, id 250, is in group 4.
      case 251:
        if (!"layout/item_sale_pack_calc_footer_0".equals(tag)) {
          // The "layout/" prefix is part of the literal. A tag of "item_sale_pack_calc_footer_0"
          // without it fails here and is reported after "Received: ".
          throw new IllegalArgumentException("The tag for item_sale_pack_calc_footer is invalid. Received: " + tag);
        }
        return new ItemSalePackCalcFooterBindingImpl(component, view);
      case 252:
        if (!"layout/item_sale_ph_revise_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_ph_revise_footer is invalid. Received: " + tag);
        }
        return new ItemSalePhReviseFooterBindingImpl(component, view);
      case 253:
        if (!"layout/item_sale_ph_revise_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_ph_revise_header is invalid. Received: " + tag);
        }
        return new ItemSalePhReviseHeaderBindingImpl(component, view);
      case 254:
        if (!"layout/item_sale_sz_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_sz_header is invalid. Received: " + tag);
        }
        return new ItemSaleSzHeaderBindingImpl(component, view);
      case 255:
        if (!"layout/item_supply_doc_detail_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_supply_doc_detail_footer is invalid. Received: " + tag);
        }
        return new ItemSupplyDocDetailFooterBindingImpl(component, view);
      case 256:
        if (!"layout/item_supply_doc_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_supply_doc_detail_header is invalid. Received: " + tag);
        }
        return new ItemSupplyDocDetailHeaderBindingImpl(component, view);
      case 257:
        if (!"layout/item_supply_doc_revise_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_supply_doc_revise_footer is invalid. Received: " + tag);
        }
        return new ItemSupplyDocReviseFooterBindingImpl(component, view);
      case 258:
        if (!"layout/item_vip_shls_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_shls is invalid. Received: " + tag);
        }
        return new ItemVipShlsBindingImpl(component, view);
      case 259:
        if (!"layout/item_vip_shls_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_shls_header is invalid. Received: " + tag);
        }
        return new ItemVipShlsHeaderBindingImpl(component, view);
      case 260:
        if (!"layout/item_vip_wechat_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_wechat_info is invalid. Received: " + tag);
        }
        return new ItemVipWechatInfoBindingImpl(component, view);
      case 261:
        if (!"layout/layout_loading_or_error_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_loading_or_error is invalid. Received: " + tag);
        }
        return new LayoutLoadingOrErrorBindingImpl(component, view);
      case 262:
        // menu's literal is "layout/menu_0". A view of this layout tagged otherwise, say
        // "layout/menu_1", produces the message "The tag for menu is invalid. Received:
        // layout/menu_1".
        if (!"layout/menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for menu is invalid. Received: " + tag);
        }
        return new MenuBindingImpl(component, view);
      case 263:
        if (!"layout/popup_inventory_check_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for popup_inventory_check is invalid. Received: " + tag);
        }
        return new PopupInventoryCheckBindingImpl(component, view);
      case 264:
        if (!"layout/popup_sale_shop_cart_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for popup_sale_shop_cart is invalid. Received: " + tag);
        }
        return new PopupSaleShopCartBindingImpl(component, view);
      case 265:
        if (!"layout/popup_supplier_more_function_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for popup_supplier_more_function is invalid. Received: " + tag);
        }
        return new PopupSupplierMoreFunctionBindingImpl(component, view);
      case 266:
        if (!"layout/popup_supply_shop_cart_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for popup_supply_shop_cart is invalid. Received: " + tag);
        }
        return new PopupSupplyShopCartBindingImpl(component, view);
      case 267:
        if (!"layout/popup_vip_more_function_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for popup_vip_more_function is invalid. Received: " + tag);
        }
        return new PopupVipMoreFunctionBindingImpl(component, view);
      case 268:
        if (!"layout/view_share_basket_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_share_basket_doc is invalid. Received: " + tag);
        }
        return new ViewShareBasketDocBindingImpl(component, view);
      case 269:
        if (!"layout/view_share_sale_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_share_sale_doc is invalid. Received: " + tag);
        }
        return new ViewShareSaleDocBindingImpl(component, view);
      case 270:
        if (!"layout/view_share_supplier_sqzd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_share_supplier_sqzd is invalid. Received: " + tag);
        }
        return new ViewShareSupplierSqzdBindingImpl(component, view);
      case 271:
        if (!"layout/view_share_vip_js_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_share_vip_js_doc is invalid. Received: " + tag);
        }
        return new ViewShareVipJsDocBindingImpl(component, view);
      // Cases 272 and 273 hold unrelated layouts. Being neighbours matters only for which group
      // method serves them: this one serves both, since 271 / 50 and 272 / 50 each give 5.
      case 272:
        if (!"layout/view_share_vip_qk_doc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_share_vip_qk_doc is invalid. Received: " + tag);
        }
        return new ViewShareVipQkDocBindingImpl(component, view);
      case 273:
        // activity_basket_submit shares the start of activity_basket (case 5) but has its own id,
        // group and literal. Neither view passes the other's check.
        if (!"layout/activity_basket_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_basket_submit is invalid. Received: " + tag);
        }
        return new ActivityBasketSubmitBindingImpl(component, view);
      case 274:
        if (!"layout/activity_inventory_submit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_inventory_submit is invalid. Received: " + tag);
        }
        return new ActivityInventorySubmitBindingImpl(component, view);
      case 275:
        if (!"layout/activity_order_wechat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_wechat is invalid. Received: " + tag);
        }
        return new ActivityOrderWechatBindingImpl(component, view);
      case 276:
        if (!"layout/activity_sale_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_confirm is invalid. Received: " + tag);
        }
        return new ActivitySaleConfirmBindingImpl(component, view);
      case 277:
        if (!"layout/activity_sale_discount_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_discount is invalid. Received: " + tag);
        }
        return new ActivitySaleDiscountBindingImpl(component, view);
      case 278:
        if (!"layout/activity_sale_discount_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_discount_detail is invalid. Received: " + tag);
        }
        return new ActivitySaleDiscountDetailBindingImpl(component, view);
      case 279:
        if (!"layout/activity_sale_new_product_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_new_product_confirm is invalid. Received: " + tag);
        }
        return new ActivitySaleNewProductConfirmBindingImpl(component, view);
      case 280:
        if (!"layout/activity_sale_put_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_put is invalid. Received: " + tag);
        }
        return new ActivitySalePutBindingImpl(component, view);
      case 281:
        if (!"layout/activity_sale_put_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_put_detail is invalid. Received: " + tag);
        }
        return new ActivitySalePutDetailBindingImpl(component, view);
      case 282:
        if (!"layout/activity_sale_return_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sale_return_confirm is invalid. Received: " + tag);
        }
        return new ActivitySaleReturnConfirmBindingImpl(component, view);
      case 283:
        if (!"layout/activity_supply_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_confirm is invalid. Received: " + tag);
        }
        return new ActivitySupplyConfirmBindingImpl(component, view);
      case 284:
        if (!"layout/activity_supply_product_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_product is invalid. Received: " + tag);
        }
        return new ActivitySupplyProductBindingImpl(component, view);
      case 285:
        if (!"layout/activity_supply_product_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_supply_product_confirm is invalid. Received: " + tag);
        }
        return new ActivitySupplyProductConfirmBindingImpl(component, view);
      case 286:
        if (!"layout/activity_sz_summary_doc_net_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sz_summary_doc_net is invalid. Received: " + tag);
        }
        return new ActivitySzSummaryDocNetBindingImpl(component, view);
      case 287:
        if (!"layout/activity_tenant_profit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_tenant_profit is invalid. Received: " + tag);
        }
        return new ActivityTenantProfitBindingImpl(component, view);
      case 288:
        if (!"layout/activity_user_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_register is invalid. Received: " + tag);
        }
        return new ActivityUserRegisterBindingImpl(component, view);
      case 289:
        if (!"layout/activity_vip_bill_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_bill is invalid. Received: " + tag);
        }
        return new ActivityVipBillBindingImpl(component, view);
      case 290:
        // This is the literal for activity_vip_ckzd. The longer activity_vip_ckzd_jsdj has case
        // 148 in internalGetViewDataBinding2.
        if (!"layout/activity_vip_ckzd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_ckzd is invalid. Received: " + tag);
        }
        return new ActivityVipCkzdBindingImpl(component, view);
      case 291:
        if (!"layout/activity_vip_today_reconciliation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_today_reconciliation is invalid. Received: " + tag);
        }
        return new ActivityVipTodayReconciliationBindingImpl(component, view);
      case 292:
        if (!"layout/dialog_discount_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_discount is invalid. Received: " + tag);
        }
        return new DialogDiscountBindingImpl(component, view);
      case 293:
        if (!"layout/dialog_erase_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_erase is invalid. Received: " + tag);
        }
        return new DialogEraseBindingImpl(component, view);
      case 294:
        if (!"layout/dialog_sale_sz_selected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_sale_sz_selected is invalid. Received: " + tag);
        }
        return new DialogSaleSzSelectedBindingImpl(component, view);
      case 295:
        if (!"layout/item_sale_discount_detail_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_discount_detail_footer is invalid. Received: " + tag);
        }
        return new ItemSaleDiscountDetailFooterBindingImpl(component, view);
      // Highest label in any group. layoutIndexes maps nothing above 296, so this is the last case
      // getDataBinder can reach.
      case 296:
        if (!"layout/item_sale_discount_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sale_discount_detail_header is invalid. Received: " + tag);
        }
        return new ItemSaleDiscountDetailHeaderBindingImpl(component, view);
    }
    // Reached only for an id outside 251 to 300, or for 297 to 300, which have no case. Either way
    // the null return means no binding was made.
    return null;
  }

  /**
   * Resolves a layout id to a binding in two steps: layoutIndexes gives an internal id, then the
   * group method chosen from it checks the tag and constructs the binding. A layout id not in the
   * table gives null. A known layout whose view has a null tag gives RuntimeException. A present
   * tag that differs from the expected literal gives IllegalArgumentException. Otherwise the
   * result is a new BindingImpl for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, which is SparseIntArray's default for a missing key. A known
    // one gives a value from 1 to 296.
    int internalId = layoutIndexes.get(layoutId);
    // Only the ids stored in the table are positive. An unknown layout therefore skips straight to
    // the final null, and its view's tag is never read.
    if(internalId > 0) {
        // View.getTag returns the object last set with setTag(Object). The tag is read once here
        // and passed to the group method, which compares it with its literal.
        Object tag = view.getTag();
        // A null tag is rejected with a plain RuntimeException before any group method runs. So a
        // missing tag and a wrong tag raise different exception types. Code that catches only
        // IllegalArgumentException sees the mismatch case but not this one.
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // internal ids are 1-based and split into groups of 50
        switch((internalId - 1) / 50) {
            // Ids 1 to 50: 0 / 50 through 49 / 50 all give 0. For example, activity_main's 38
            // gives 37 / 50 = 0.
            case 0: {
                // Each branch returns the group method's result directly. Whatever that method
                // returns or throws reaches the caller unchanged, and no branch falls through to
                // the next.
                return internalGetViewDataBinding0(component, view, internalId, tag);
            }
            // Ids 51 to 100: 50 / 50 through 99 / 50 give 1. For example, activity_sale_return's
            // 78 gives 77 / 50 = 1.
            case 1: {
                return internalGetViewDataBinding1(component, view, internalId, tag);
            }
            // Ids 101 to 150: 100 / 50 through 149 / 50 give 2. For example, activity_vip's 143
            // gives 142 / 50 = 2.
            case 2: {
                return internalGetViewDataBinding2(component, view, internalId, tag);
            }
            // Ids 151 to 200: 150 / 50 through 199 / 50 give 3. For example, dialog_order's 183
            // gives 182 / 50 = 3.
            case 3: {
                return internalGetViewDataBinding3(component, view, internalId, tag);
            }
            // Ids 201 to 250: 200 / 50 through 249 / 50 give 4. For example, fragment_vip's 233
            // gives 232 / 50 = 4.
            case 4: {
                return internalGetViewDataBinding4(component, view, internalId, tag);
            }
            // Ids 251 to 296: 250 / 50 through 295 / 50 give 5. For example, dialog_discount's 292
            // gives 291 / 50 = 5.
            case 5: {
                return internalGetViewDataBinding5(component, view, internalId, tag);
            }
        }
    }
    // Reached for a layout id missing from layoutIndexes. A group index above 5 would also land
    // here, but the stored ids 1 to 296 produce only 0 to 5.
    return null;
  }

  /**
   * Handles a layout given as several root views. It returns null for a null or empty array. It
   * throws RuntimeException when the layout is known and views[0] has a null tag. On every other
   * path it returns null, since it constructs no binding. Only the first view's tag is read; the
   * other elements are not looked at.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come first. So a null or empty array returns null instead of
    // throwing NullPointerException or ArrayIndexOutOfBoundsException at views[0].
    if(views == null || views.length == 0) {
        return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not in the table, and then no
    // view is touched at all.
    int internalId = layoutIndexes.get(layoutId);
    if(internalId > 0) {
        // Assumes views[0] is non-null; a null first element would make this getTag call throw
        // NullPointerException.
        Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag. A caller
    // cannot tell those two apart from the result.
    return null;
  }

  /**
   * Returns the layout id stored for a tag, or 0 when the tag is null or not a key. Worked
   * example: "layout/fragment_vip_0" gives R.layout.fragment_vip, which layoutIndexes turns into
   * 233. A later getDataBinder call with that id, and a view carrying the same tag, reaches case
   * 233 in internalGetViewDataBinding4, since (233 - 1) / 50 = 4.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return means a null tag never loads InnerLayoutIdLookup. HashMap would accept a
    // null key anyway and simply return null for it.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers InnerLayoutIdLookup's static initialiser, which fills all 296
    // entries then. The lookup is an exact string match, so any difference in case, prefix or
    // suffix gives no result.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing tmpVal directly would throw NullPointerException for an unknown tag. The
    // conditional turns that case into 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a name for an id in InnerBrLookup. That class's static block runs on the first call
   * here, since this is the only place in this file that reads it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get(int) returns null for a missing key. So convertBrIdToString(0) gives "_all",
    // and any other id, for example 3, gives null rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new single-element list on each call, holding a new instance of the base-adapters
   * mapper, the one dependency this mapper names. No instance is kept, so two calls return
   * distinct lists and distinct mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The full package path is spelled out because that class's simple name, DataBinderMapperImpl,
    // is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initialises it on first access to InnerBrLookup.sKeys. In this file
   * that happens only in convertBrIdToString, so the table is built then, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, so "_all" is the only name convertBrIdToString can return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout-id table for getLayoutId. Being nested, it is initialised separately
   * from the outer class, and getDataBinder never touches it. A process that only calls
   * getDataBinder therefore never runs the puts below. Its keys must stay identical to the
   * literals the group methods compare. If a tag here maps to a layout whose case checks a
   * different string, getDataBinder throws IllegalArgumentException for a view tagged with it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 296, java.util.HashMap rounds the table up to 512 buckets with a
     * resize threshold of 512 * 0.75 = 384. All 296 entries therefore fit without a rehash. Going
     * past 384 entries would make the map resize once during the static block.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(296);

    static {
      // Keys are whole tag strings and values are layout ids, the reverse direction of the
      // literals in the switches. Chained with layoutIndexes, they lead from a tag to its case.
      // "layout/activity_account_annual_fee_0" gives R.layout.activity_account_annual_fee, which
      // layoutIndexes maps to 1. That id is handled by case 1 of internalGetViewDataBinding0 under
      // the same literal.
      sKeys.put("layout/activity_account_annual_fee_0", R.layout.activity_account_annual_fee);
      sKeys.put("layout/activity_account_pay_0", R.layout.activity_account_pay);
      sKeys.put("layout/activity_admin_password_login_0", R.layout.activity_admin_password_login);
      sKeys.put("layout/activity_admin_phone_login_0", R.layout.activity_admin_phone_login);
      // "layout/activity_basket_0" and "layout/activity_basket_submit_0", which is added near the
      // end of this block, are separate keys returning different layout ids.
      sKeys.put("layout/activity_basket_0", R.layout.activity_basket);
      sKeys.put("layout/activity_basket_doc_net_0", R.layout.activity_basket_doc_net);
      sKeys.put("layout/activity_basket_doc_net_detail_0", R.layout.activity_basket_doc_net_detail);
      sKeys.put("layout/activity_basket_fx_0", R.layout.activity_basket_fx);
      sKeys.put("layout/activity_basket_item_doc_net_0", R.layout.activity_basket_item_doc_net);
      sKeys.put("layout/activity_basket_revise_0", R.layout.activity_basket_revise);
      sKeys.put("layout/activity_basket_summary_0", R.layout.activity_basket_summary);
      sKeys.put("layout/activity_basket_type_0", R.layout.activity_basket_type);
      sKeys.put("layout/activity_basket_type_multi_select_0", R.layout.activity_basket_type_multi_select);
      sKeys.put("layout/activity_basket_type_select_0", R.layout.activity_basket_type_select);
      sKeys.put("layout/activity_complete_password_0", R.layout.activity_complete_password);
      sKeys.put("layout/activity_dg_0", R.layout.activity_dg);
      sKeys.put("layout/activity_dg_doc_0", R.layout.activity_dg_doc);
      sKeys.put("layout/activity_dg_info_0", R.layout.activity_dg_info);
      sKeys.put("layout/activity_dg_mini_program_0", R.layout.activity_dg_mini_program);
      sKeys.put("layout/activity_dg_return_submit_0", R.layout.activity_dg_return_submit);
      sKeys.put("layout/activity_dg_submit_0", R.layout.activity_dg_submit);
      sKeys.put("layout/activity_dg_tc_setting_0", R.layout.activity_dg_tc_setting);
      sKeys.put("layout/activity_dg_wechat_0", R.layout.activity_dg_wechat);
      sKeys.put("layout/activity_dg_wechat_selected_0", R.layout.activity_dg_wechat_selected);
      sKeys.put("layout/activity_dg_yj_0", R.layout.activity_dg_yj);
      sKeys.put("layout/activity_employee_0", R.layout.activity_employee);
      sKeys.put("layout/activity_employee_info_0", R.layout.activity_employee_info);
      sKeys.put("layout/activity_employee_login_0", R.layout.activity_employee_login);
      sKeys.put("layout/activity_employee_mini_program_0", R.layout.activity_employee_mini_program);
      sKeys.put("layout/activity_employee_permission_0", R.layout.activity_employee_permission);
      sKeys.put("layout/activity_employee_wechat_0", R.layout.activity_employee_wechat);
      sKeys.put("layout/activity_employee_wechat_selected_0", R.layout.activity_employee_wechat_selected);
      sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_inventory_0", R.layout.activity_inventory);
      sKeys.put("layout/activity_inventory_check_0", R.layout.activity_inventory_check);
      sKeys.put("layout/activity_inventory_doc_0", R.layout.activity_inventory_doc);
      sKeys.put("layout/activity_inventory_doc_detail_0", R.layout.activity_inventory_doc_detail);
      // getLayoutId("layout/activity_main_0") returns R.layout.activity_main, the same layout id
      // that layoutIndexes maps to 38.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mini_program_tenant_0", R.layout.activity_mini_program_tenant);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_order_close_0", R.layout.activity_order_close);
      sKeys.put("layout/activity_order_mini_program_0", R.layout.activity_order_mini_program);
      sKeys.put("layout/activity_order_vip_selected_0", R.layout.activity_order_vip_selected);
      sKeys.put("layout/activity_privacy_web_0", R.layout.activity_privacy_web);
      sKeys.put("layout/activity_product_0", R.layout.activity_product);
      sKeys.put("layout/activity_product_info_0", R.layout.activity_product_info);
      sKeys.put("layout/activity_product_package_0", R.layout.activity_product_package);
      sKeys.put("layout/activity_product_type_0", R.layout.activity_product_type);
      sKeys.put("layout/activity_product_unit_0", R.layout.activity_product_unit);
      sKeys.put("layout/activity_qr_login_0", R.layout.activity_qr_login);
      sKeys.put("layout/activity_sale_again_0", R.layout.activity_sale_again);
      sKeys.put("layout/activity_sale_doc_net_0", R.layout.activity_sale_doc_net);
      sKeys.put("layout/activity_sale_doc_net_detail_0", R.layout.activity_sale_doc_net_detail);
      sKeys.put("layout/activity_sale_doc_opt_0", R.layout.activity_sale_doc_opt);
      sKeys.put("layout/activity_sale_gd_detail_0", R.layout.activity_sale_gd_detail);
      sKeys.put("layout/activity_sale_gd_doc_0", R.layout.activity_sale_gd_doc);
      sKeys.put("layout/activity_sale_gd_revise_0", R.layout.activity_sale_gd_revise);
      sKeys.put("layout/activity_sale_gd_revise_price_0", R.layout.activity_sale_gd_revise_price);
      sKeys.put("layout/activity_sale_overview_0", R.layout.activity_sale_overview);
      sKeys.put("layout/activity_sale_pack_calc_0", R.layout.activity_sale_pack_calc);
      sKeys.put("layout/activity_sale_pack_calc_doc_0", R.layout.activity_sale_pack_calc_doc);
      sKeys.put("layout/activity_sale_ph_0", R.layout.activity_sale_ph);
      sKeys.put("layout/activity_sale_ph_confirm_0", R.layout.activity_sale_ph_confirm);
      sKeys.put("layout/activity_sale_ph_doc_0", R.layout.activity_sale_ph_doc);
      sKeys.put("layout/activity_sale_ph_doc_detail_0", R.layout.activity_sale_ph_doc_detail);
      sKeys.put("layout/activity_sale_ph_doc_revise_0", R.layout.activity_sale_ph_doc_revise);
      sKeys.put("layout/activity_sale_ph_kd_detail_0", R.layout.activity_sale_ph_kd_detail);
      sKeys.put("layout/activity_sale_ph_kd_doc_0", R.layout.activity_sale_ph_kd_doc);
      sKeys.put("layout/activity_sale_ph_kd_revise_0", R.layout.activity_sale_ph_kd_revise);
      sKeys.put("layout/activity_sale_ph_mx_0", R.layout.activity_sale_ph_mx);
      sKeys.put("layout/activity_sale_ph_revise_confirm_0", R.layout.activity_sale_ph_revise_confirm);
      sKeys.put("layout/activity_sale_ph_unpack_confirm_0", R.layout.activity_sale_ph_unpack_confirm);
      sKeys.put("layout/activity_sale_ph_unpack_revise_confirm_0", R.layout.activity_sale_ph_unpack_revise_confirm);
      sKeys.put("layout/activity_sale_product_doc_net_0", R.layout.activity_sale_product_doc_net);
      sKeys.put("layout/activity_sale_product_info_0", R.layout.activity_sale_product_info);
      sKeys.put("layout/activity_sale_product_unpack_confirm_0", R.layout.activity_sale_product_unpack_confirm);
      sKeys.put("layout/activity_sale_return_0", R.layout.activity_sale_return);
      sKeys.put("layout/activity_sale_return_submit_0", R.layout.activity_sale_return_submit);
      sKeys.put("layout/activity_sale_revise_0", R.layout.activity_sale_revise);
      sKeys.put("layout/activity_sale_revise_sz_0", R.layout.activity_sale_revise_sz);
      sKeys.put("layout/activity_sale_shipper_selected_0", R.layout.activity_sale_shipper_selected);
      sKeys.put("layout/activity_sale_submit_0", R.layout.activity_sale_submit);
      sKeys.put("layout/activity_sale_summary_0", R.layout.activity_sale_summary);
      sKeys.put("layout/activity_sale_sz_0", R.layout.activity_sale_sz);
      sKeys.put("layout/activity_sale_sz_doc_net_0", R.layout.activity_sale_sz_doc_net);
      sKeys.put("layout/activity_sale_sz_type_select_0", R.layout.activity_sale_sz_type_select);
      sKeys.put("layout/activity_scanner_0", R.layout.activity_scanner);
      sKeys.put("layout/activity_setting_about_us_0", R.layout.activity_setting_about_us);
      sKeys.put("layout/activity_setting_account_0", R.layout.activity_setting_account);
      sKeys.put("layout/activity_setting_account_change_email_0", R.layout.activity_setting_account_change_email);
      sKeys.put("layout/activity_setting_account_change_phone_0", R.layout.activity_setting_account_change_phone);
      sKeys.put("layout/activity_setting_account_change_pwd_0", R.layout.activity_setting_account_change_pwd);
      sKeys.put("layout/activity_setting_account_delete_0", R.layout.activity_setting_account_delete);
      sKeys.put("layout/activity_setting_account_free_0", R.layout.activity_setting_account_free);
      sKeys.put("layout/activity_setting_account_manager_0", R.layout.activity_setting_account_manager);
      sKeys.put("layout/activity_setting_change_account_0", R.layout.activity_setting_change_account);
      sKeys.put("layout/activity_setting_clear_data_0", R.layout.activity_setting_clear_data);
      sKeys.put("layout/activity_setting_guide_0", R.layout.activity_setting_guide);
      sKeys.put("layout/activity_setting_help_0", R.layout.activity_setting_help);
      sKeys.put("layout/activity_setting_my_referrer_0", R.layout.activity_setting_my_referrer);
      sKeys.put("layout/activity_setting_print_0", R.layout.activity_setting_print);
      sKeys.put("layout/activity_setting_print_devices_0", R.layout.activity_setting_print_devices);
      sKeys.put("layout/activity_setting_referrer_submit_0", R.layout.activity_setting_referrer_submit);
      sKeys.put("layout/activity_setting_system_0", R.layout.activity_setting_system);
      sKeys.put("layout/activity_setting_tenant_manager_0", R.layout.activity_setting_tenant_manager);
      sKeys.put("layout/activity_settlement_doc_net_0", R.layout.activity_settlement_doc_net);
      sKeys.put("layout/activity_settlement_doc_net_detail_0", R.layout.activity_settlement_doc_net_detail);
      sKeys.put("layout/activity_ship_0", R.layout.activity_ship);
      sKeys.put("layout/activity_ship_vip_item_0", R.layout.activity_ship_vip_item);
      sKeys.put("layout/activity_ship_vip_item_edit_0", R.layout.activity_ship_vip_item_edit);
      sKeys.put("layout/activity_ship_yj_0", R.layout.activity_ship_yj);
      sKeys.put("layout/activity_shipper_0", R.layout.activity_shipper);
      sKeys.put("layout/activity_shipper_info_0", R.layout.activity_shipper_info);
      sKeys.put("layout/activity_shipper_mini_program_0", R.layout.activity_shipper_mini_program);
      sKeys.put("layout/activity_shipper_selected_0", R.layout.activity_shipper_selected);
      sKeys.put("layout/activity_shipper_wechat_0", R.layout.activity_shipper_wechat);
      sKeys.put("layout/activity_shipper_wechat_selected_0", R.layout.activity_shipper_wechat_selected);
      sKeys.put("layout/activity_supplier_0", R.layout.activity_supplier);
      sKeys.put("layout/activity_supplier_dz_0", R.layout.activity_supplier_dz);
      sKeys.put("layout/activity_supplier_info_0", R.layout.activity_supplier_info);
      sKeys.put("layout/activity_supplier_recharge_0", R.layout.activity_supplier_recharge);
      sKeys.put("layout/activity_supplier_settlement_0", R.layout.activity_supplier_settlement);
      sKeys.put("layout/activity_supply_basket_fx_0", R.layout.activity_supply_basket_fx);
      sKeys.put("layout/activity_supply_doc_net_0", R.layout.activity_supply_doc_net);
      sKeys.put("layout/activity_supply_doc_net_detail_0", R.layout.activity_supply_doc_net_detail);
      sKeys.put("layout/activity_supply_product_doc_net_0", R.layout.activity_supply_product_doc_net);
      sKeys.put("layout/activity_supply_product_info_0", R.layout.activity_supply_product_info);
      sKeys.put("layout/activity_supply_return_0", R.layout.activity_supply_return);
      sKeys.put("layout/activity_supply_return_submit_0", R.layout.activity_supply_return_submit);
      sKeys.put("layout/activity_supply_revise_0", R.layout.activity_supply_revise);
      sKeys.put("layout/activity_supply_submit_0", R.layout.activity_supply_submit);
      sKeys.put("layout/activity_supply_summary_0", R.layout.activity_supply_summary);
      sKeys.put("layout/activity_sz_add_0", R.layout.activity_sz_add);
      sKeys.put("layout/activity_sz_doc_net_0", R.layout.activity_sz_doc_net);
      sKeys.put("layout/activity_sz_doc_net_detail_0", R.layout.activity_sz_doc_net_detail);
      sKeys.put("layout/activity_sz_summary_0", R.layout.activity_sz_summary);
      sKeys.put("layout/activity_sz_type_0", R.layout.activity_sz_type);
      sKeys.put("layout/activity_sz_type_selected_0", R.layout.activity_sz_type_selected);
      sKeys.put("layout/activity_transfer_0", R.layout.activity_transfer);
      sKeys.put("layout/activity_transfer_info_0", R.layout.activity_transfer_info);
      sKeys.put("layout/activity_transfer_select_0", R.layout.activity_transfer_select);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_vip_all_bill_sqzd_0", R.layout.activity_vip_all_bill_sqzd);
      sKeys.put("layout/activity_vip_all_dz_0", R.layout.activity_vip_all_dz);
      sKeys.put("layout/activity_vip_basket_doc_0", R.layout.activity_vip_basket_doc);
      sKeys.put("layout/activity_vip_basket_fx_0", R.layout.activity_vip_basket_fx);
      // This is the key for activity_vip_ckzd_jsdj. The key for activity_vip_ckzd is added near
      // the end of this block, and the two return different layout ids.
      sKeys.put("layout/activity_vip_ckzd_jsdj_0", R.layout.activity_vip_ckzd_jsdj);
      sKeys.put("layout/activity_vip_dz_0", R.layout.activity_vip_dz);
      sKeys.put("layout/activity_vip_history_debt_0", R.layout.activity_vip_history_debt);
      sKeys.put("layout/activity_vip_history_debt_doc_net_0", R.layout.activity_vip_history_debt_doc_net);
      sKeys.put("layout/activity_vip_history_debt_doc_net_detail_0", R.layout.activity_vip_history_debt_doc_net_detail);
      sKeys.put("layout/activity_vip_history_doc_0", R.layout.activity_vip_history_doc);
      sKeys.put("layout/activity_vip_info_0", R.layout.activity_vip_info);
      sKeys.put("layout/activity_vip_jsdj_sale_doc_0", R.layout.activity_vip_jsdj_sale_doc);
      sKeys.put("layout/activity_vip_pay_summary_0", R.layout.activity_vip_pay_summary);
      sKeys.put("layout/activity_vip_pay_summary_detail_0", R.layout.activity_vip_pay_summary_detail);
      sKeys.put("layout/activity_vip_recharge_0", R.layout.activity_vip_recharge);
      sKeys.put("layout/activity_vip_settlement_0", R.layout.activity_vip_settlement);
      sKeys.put("layout/activity_vip_shls_0", R.layout.activity_vip_shls);
      sKeys.put("layout/activity_vip_sqzd_0", R.layout.activity_vip_sqzd);
      sKeys.put("layout/activity_vip_sqzd_submit_0", R.layout.activity_vip_sqzd_submit);
      sKeys.put("layout/activity_vip_store_0", R.layout.activity_vip_store);
      sKeys.put("layout/activity_vip_store_selected_0", R.layout.activity_vip_store_selected);
      sKeys.put("layout/activity_vip_supplier_selected_0", R.layout.activity_vip_supplier_selected);
      sKeys.put("layout/activity_vip_tj_0", R.layout.activity_vip_tj);
      sKeys.put("layout/activity_vip_today_dz_0", R.layout.activity_vip_today_dz);
      sKeys.put("layout/activity_vip_wechat_0", R.layout.activity_vip_wechat);
      sKeys.put("layout/activity_vip_zd_share_0", R.layout.activity_vip_zd_share);
      sKeys.put("layout/activity_vip_zdls_0", R.layout.activity_vip_zdls);
      sKeys.put("layout/activity_wm_product_0", R.layout.activity_wm_product);
      sKeys.put("layout/activity_xsgl_0", R.layout.activity_xsgl);
      // The common_ keys return layout ids that layoutIndexes maps to 173 to 175, all handled in
      // internalGetViewDataBinding3.
      sKeys.put("layout/common_bottom_stat_layout_0", R.layout.common_bottom_stat_layout);
      sKeys.put("layout/common_search_with_filter_layout_0", R.layout.common_search_with_filter_layout);
      sKeys.put("layout/common_search_with_find_layout_0", R.layout.common_search_with_find_layout);
      sKeys.put("layout/dialog_basket_type_info_0", R.layout.dialog_basket_type_info);
      sKeys.put("layout/dialog_car_number_city_0", R.layout.dialog_car_number_city);
      sKeys.put("layout/dialog_change_employee_0", R.layout.dialog_change_employee);
      sKeys.put("layout/dialog_dg_tc_setting_0", R.layout.dialog_dg_tc_setting);
      sKeys.put("layout/dialog_doc_sale_complete_0", R.layout.dialog_doc_sale_complete);
      sKeys.put("layout/dialog_inventory_check_0", R.layout.dialog_inventory_check);
      sKeys.put("layout/dialog_last_use_0", R.layout.dialog_last_use);
      sKeys.put("layout/dialog_order_0", R.layout.dialog_order);
      sKeys.put("layout/dialog_order_close_0", R.layout.dialog_order_close);
      sKeys.put("layout/dialog_order_pending_0", R.layout.dialog_order_pending);
      sKeys.put("layout/dialog_print_basket_setting_0", R.layout.dialog_print_basket_setting);
      sKeys.put("layout/dialog_print_market_extra_layout_0", R.layout.dialog_print_market_extra_layout);
      sKeys.put("layout/dialog_print_ver_preview_0", R.layout.dialog_print_ver_preview);
      sKeys.put("layout/dialog_product_price_0", R.layout.dialog_product_price);
      sKeys.put("layout/dialog_product_weight_0", R.layout.dialog_product_weight);
      sKeys.put("layout/dialog_sale_desc_0", R.layout.dialog_sale_desc);
      sKeys.put("layout/dialog_sale_dg_selected_0", R.layout.dialog_sale_dg_selected);
      sKeys.put("layout/dialog_sale_gd_0", R.layout.dialog_sale_gd);
      sKeys.put("layout/dialog_sale_ml_0", R.layout.dialog_sale_ml);
      sKeys.put("layout/dialog_sale_order_0", R.layout.dialog_sale_order);
      sKeys.put("layout/dialog_sale_other_data_0", R.layout.dialog_sale_other_data);
      sKeys.put("layout/dialog_sale_ph_0", R.layout.dialog_sale_ph);
      sKeys.put("layout/dialog_sale_ship_content_0", R.layout.dialog_sale_ship_content);
      sKeys.put("layout/dialog_sale_shipper_select_0", R.layout.dialog_sale_shipper_select);
      // The layout name ends in "binding", and the key is built from that name like any other:
      // "layout/", then the name, then "_0".
      sKeys.put("layout/dialog_setting_account_free_binding_0", R.layout.dialog_setting_account_free_binding);
      sKeys.put("layout/dialog_setting_change_account_password_login_0", R.layout.dialog_setting_change_account_password_login);
      sKeys.put("layout/dialog_setting_change_account_phone_login_0", R.layout.dialog_setting_change_account_phone_login);
      sKeys.put("layout/dialog_setting_print_count_0", R.layout.dialog_setting_print_count);
      sKeys.put("layout/dialog_setting_show_multi_qr_code_0", R.layout.dialog_setting_show_multi_qr_code);
      sKeys.put("layout/dialog_setting_wechat_qr_0", R.layout.dialog_setting_wechat_qr);
      sKeys.put("layout/dialog_ship_address_0", R.layout.dialog_ship_address);
      sKeys.put("layout/dialog_ship_tc_setting_0", R.layout.dialog_ship_tc_setting);
      sKeys.put("layout/dialog_supplier_more_function_0", R.layout.dialog_supplier_more_function);
      sKeys.put("layout/dialog_supply_ml_0", R.layout.dialog_supply_ml);
      sKeys.put("layout/dialog_sz_desc_0", R.layout.dialog_sz_desc);
      sKeys.put("layout/dialog_sz_desc_add_0", R.layout.dialog_sz_desc_add);
      sKeys.put("layout/dialog_sz_type_info_0", R.layout.dialog_sz_type_info);
      sKeys.put("layout/dialog_tenant_mini_program_0", R.layout.dialog_tenant_mini_program);
      sKeys.put("layout/dialog_user_agreement_0", R.layout.dialog_user_agreement);
      sKeys.put("layout/dialog_vip_more_function_0", R.layout.dialog_vip_more_function);
      sKeys.put("layout/dialog_vip_opr_0", R.layout.dialog_vip_opr);
      sKeys.put("layout/dialog_vip_store_info_0", R.layout.dialog_vip_store_info);
      sKeys.put("layout/dialog_vip_wechat_address_0", R.layout.dialog_vip_wechat_address);
      sKeys.put("layout/dialog_wechat_bind_list_0", R.layout.dialog_wechat_bind_list);
      sKeys.put("layout/dialog_wm_product_price_0", R.layout.dialog_wm_product_price);
      sKeys.put("layout/dialog_wm_product_ship_mode_0", R.layout.dialog_wm_product_ship_mode);
      // The fragment_ keys return layout ids that layoutIndexes maps to 222 to 233, all handled in
      // internalGetViewDataBinding4.
      sKeys.put("layout/fragment_product_sale_0", R.layout.fragment_product_sale);
      sKeys.put("layout/fragment_product_sale_back_0", R.layout.fragment_product_sale_back);
      sKeys.put("layout/fragment_product_sale_ph_kd_0", R.layout.fragment_product_sale_ph_kd);
      sKeys.put("layout/fragment_product_supply_0", R.layout.fragment_product_supply);
      sKeys.put("layout/fragment_sale_0", R.layout.fragment_sale);
      sKeys.put("layout/fragment_setting_change_msg_phone_0", R.layout.fragment_setting_change_msg_phone);
      sKeys.put("layout/fragment_ship_complete_0", R.layout.fragment_ship_complete);
      sKeys.put("layout/fragment_ship_wait_0", R.layout.fragment_ship_wait);
      sKeys.put("layout/fragment_ship_zp_0", R.layout.fragment_ship_zp);
      sKeys.put("layout/fragment_supply_0", R.layout.fragment_supply);
      sKeys.put("layout/fragment_sz_0", R.layout.fragment_sz);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      // The item_ keys start here. Their layout ids map to 234 to 260 in layoutIndexes, and the
      // two discount-detail keys near the end map to 295 and 296.
      sKeys.put("layout/item_basket_footer_0", R.layout.item_basket_footer);
      sKeys.put("layout/item_basket_layout_0", R.layout.item_basket_layout);
      sKeys.put("layout/item_extra_layout_0", R.layout.item_extra_layout);
      sKeys.put("layout/item_inventory_doc_detail_footer_0", R.layout.item_inventory_doc_detail_footer);
      sKeys.put("layout/item_inventory_doc_detail_header_0", R.layout.item_inventory_doc_detail_header);
      sKeys.put("layout/item_peel_layout_0", R.layout.item_peel_layout);
      sKeys.put("layout/item_peel_layout2_0", R.layout.item_peel_layout2);
      sKeys.put("layout/item_print_preview_footer_0", R.layout.item_print_preview_footer);
      sKeys.put("layout/item_print_preview_header_0", R.layout.item_print_preview_header);
      sKeys.put("layout/item_product_info1_0", R.layout.item_product_info1);
      sKeys.put("layout/item_product_info2_0", R.layout.item_product_info2);
      sKeys.put("layout/item_product_info4_0", R.layout.item_product_info4);
      sKeys.put("layout/item_product_info5_0", R.layout.item_product_info5);
      sKeys.put("layout/item_sale_doc_detail_footer_0", R.layout.item_sale_doc_detail_footer);
      sKeys.put("layout/item_sale_doc_detail_header_0", R.layout.item_sale_doc_detail_header);
      sKeys.put("layout/item_sale_other_data_header_0", R.layout.item_sale_other_data_header);
      sKeys.put("layout/item_sale_pack_calc_0", R.layout.item_sale_pack_calc);
      // This key's layout id maps to 251, the first id of group 5, while the key before it maps to
      // 250 in group 4. Adjacent keys here can land in different group methods.
      sKeys.put("layout/item_sale_pack_calc_footer_0", R.layout.item_sale_pack_calc_footer);
      sKeys.put("layout/item_sale_ph_revise_footer_0", R.layout.item_sale_ph_revise_footer);
      sKeys.put("layout/item_sale_ph_revise_header_0", R.layout.item_sale_ph_revise_header);
      sKeys.put("layout/item_sale_sz_header_0", R.layout.item_sale_sz_header);
      sKeys.put("layout/item_supply_doc_detail_footer_0", R.layout.item_supply_doc_detail_footer);
      sKeys.put("layout/item_supply_doc_detail_header_0", R.layout.item_supply_doc_detail_header);
      sKeys.put("layout/item_supply_doc_revise_footer_0", R.layout.item_supply_doc_revise_footer);
      sKeys.put("layout/item_vip_shls_0", R.layout.item_vip_shls);
      sKeys.put("layout/item_vip_shls_header_0", R.layout.item_vip_shls_header);
      sKeys.put("layout/item_vip_wechat_info_0", R.layout.item_vip_wechat_info);
      sKeys.put("layout/layout_loading_or_error_0", R.layout.layout_loading_or_error);
      // The shortest key, "layout/menu_0", returns R.layout.menu, which layoutIndexes maps to 262.
      sKeys.put("layout/menu_0", R.layout.menu);
      sKeys.put("layout/popup_inventory_check_0", R.layout.popup_inventory_check);
      sKeys.put("layout/popup_sale_shop_cart_0", R.layout.popup_sale_shop_cart);
      sKeys.put("layout/popup_supplier_more_function_0", R.layout.popup_supplier_more_function);
      sKeys.put("layout/popup_supply_shop_cart_0", R.layout.popup_supply_shop_cart);
      sKeys.put("layout/popup_vip_more_function_0", R.layout.popup_vip_more_function);
      sKeys.put("layout/view_share_basket_doc_0", R.layout.view_share_basket_doc);
      sKeys.put("layout/view_share_sale_doc_0", R.layout.view_share_sale_doc);
      sKeys.put("layout/view_share_supplier_sqzd_0", R.layout.view_share_supplier_sqzd);
      sKeys.put("layout/view_share_vip_js_doc_0", R.layout.view_share_vip_js_doc);
      // view_share_vip_qk_doc returns the layout id that layoutIndexes gives internal id 272,
      // handled in internalGetViewDataBinding5.
      sKeys.put("layout/view_share_vip_qk_doc_0", R.layout.view_share_vip_qk_doc);
      // These keys follow the second run of layoutIndexes puts, ids 273 onward. Their place in
      // this block has no effect on lookups, because HashMap lookups do not depend on insertion
      // order.
      sKeys.put("layout/activity_basket_submit_0", R.layout.activity_basket_submit);
      sKeys.put("layout/activity_inventory_submit_0", R.layout.activity_inventory_submit);
      sKeys.put("layout/activity_order_wechat_0", R.layout.activity_order_wechat);
      sKeys.put("layout/activity_sale_confirm_0", R.layout.activity_sale_confirm);
      sKeys.put("layout/activity_sale_discount_0", R.layout.activity_sale_discount);
      sKeys.put("layout/activity_sale_discount_detail_0", R.layout.activity_sale_discount_detail);
      sKeys.put("layout/activity_sale_new_product_confirm_0", R.layout.activity_sale_new_product_confirm);
      sKeys.put("layout/activity_sale_put_0", R.layout.activity_sale_put);
      sKeys.put("layout/activity_sale_put_detail_0", R.layout.activity_sale_put_detail);
      sKeys.put("layout/activity_sale_return_confirm_0", R.layout.activity_sale_return_confirm);
      sKeys.put("layout/activity_supply_confirm_0", R.layout.activity_supply_confirm);
      sKeys.put("layout/activity_supply_product_0", R.layout.activity_supply_product);
      sKeys.put("layout/activity_supply_product_confirm_0", R.layout.activity_supply_product_confirm);
      sKeys.put("layout/activity_sz_summary_doc_net_0", R.layout.activity_sz_summary_doc_net);
      sKeys.put("layout/activity_tenant_profit_0", R.layout.activity_tenant_profit);
      sKeys.put("layout/activity_user_register_0", R.layout.activity_user_register);
      sKeys.put("layout/activity_vip_bill_0", R.layout.activity_vip_bill);
      sKeys.put("layout/activity_vip_ckzd_0", R.layout.activity_vip_ckzd);
      sKeys.put("layout/activity_vip_today_reconciliation_0", R.layout.activity_vip_today_reconciliation);
      // Round trip: getLayoutId("layout/dialog_discount_0") returns R.layout.dialog_discount, and
      // layoutIndexes maps that to 292. (292 - 1) / 50 = 5 selects internalGetViewDataBinding5.
      // Case 292 checks this same string before building DialogDiscountBindingImpl.
      sKeys.put("layout/dialog_discount_0", R.layout.dialog_discount);
      sKeys.put("layout/dialog_erase_0", R.layout.dialog_erase);
      sKeys.put("layout/dialog_sale_sz_selected_0", R.layout.dialog_sale_sz_selected);
      sKeys.put("layout/item_sale_discount_detail_footer_0", R.layout.item_sale_discount_detail_footer);
      // Last of the 296 keys, one for each layoutIndexes entry. HashMap.put with a key already
      // present replaces its value, so a repeated tag here would keep only the later layout id.
      sKeys.put("layout/item_sale_discount_detail_header_0", R.layout.item_sale_discount_detail_header);
    }
  }
}
