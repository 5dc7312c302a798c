/*
 * Shows one switch that turns on or off whether shared bills and prints show a basket balance, for
 * customers when opened from sales and for suppliers otherwise. The switch state is read from
 * TenantConfigDao when the view is set up. A click goes through NoFastClickAspect and
 * PrintBasketSettingClickClosure, then saves the new value through TenantConfigPresenter. When the
 * presenter reports the save through showStatus, the switch is read again from TenantConfigDao, so
 * it shows what was stored.
 */
package com.albefen.lcyg.czb.basket.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogPrintBasketSettingBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.tenant.TenantConfigPresenter;

import tenantview.TenantSettingView;

import app.dao.TenantConfigDao;

public class PrintBasketSettingDialogFragment extends BaseDialogFragment<DialogPrintBasketSettingBinding> implements TenantSettingView {

    /**
     * Join point description built once by ajc$preClinit and reused for every switch click.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;

    private TenantConfigPresenter presenter;

    /**
     * Chooses both the label and the setting key: PRINT_BASKET_BALANCE_VIP when true,
     * PRINT_BASKET_BALANCE_SUPPLIER when false.
     */
    private boolean isFromSale;

    static {
        ajc$preClinit();
    }

    public static PrintBasketSettingDialogFragment newInstance(boolean isFromSale) {
        Bundle args = new Bundle();
        args.putBoolean("IS_FROM_SALE", isFromSale);
        PrintBasketSettingDialogFragment fragment = new PrintBasketSettingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Describes the public onViewClicked(View view) returning void, for Factory.makeJP in
     * onViewClicked.
     */
    private static void ajc$preClinit() {
        Factory factory;
        onViewClickedStaticPart = (factory = new Factory("PrintBasketSettingDialogFragment.java", PrintBasketSettingDialogFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                "com.albefen.lcyg.czb.basket.fragment.PrintBasketSettingDialogFragment", "android.view.View", "view", "",
                "void"), 81);
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_print_basket_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new TenantConfigPresenter(this, activity);
    }

    @Override
    protected void initView() {
        if (isFromSale) {
            binding.basketTv.setText("分享账单及打印显示客户欠筐数量");
        } else {
            binding.basketTv.setText("分享账单及打印显示供商欠筐数量");
        }
        // Sets the switch from stored config, not from a default, each time the view is built.
        refreshSwitchState();
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        if (args != null) {
            // Defaults to true when the key is absent; with no arguments at all the field stays
            // false.
            isFromSale = args.getBoolean("IS_FROM_SALE", true);
        }
    }

    @Override
    public void showSettings(Map<String, String> settings) {
    }

    @Override
    public void showStatus(TenantSettingKey tenantSettingKey, boolean status) {
        // Statuses for any other key are ignored.
        if (tenantSettingKey == TenantSettingKey.PRINT_BASKET_BALANCE_VIP
                || tenantSettingKey == TenantSettingKey.PRINT_BASKET_BALANCE_SUPPLIER) {
            refreshSwitchState();
        }
    }

    /**
     * Reached only when the aspect's advice proceeds; point is unused.
     */
    static final void onViewClicked_aroundBody0(PrintBasketSettingDialogFragment fragment, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.switch_btn:
                if (fragment.isFromSale) {
                    // Saves "1" when the switch reads as checked at click time and "0" otherwise,
                    // under the key for the current side.
                    fragment.presenter.saveConfigs(new String[]{TenantSettingKey.PRINT_BASKET_BALANCE_VIP.name()}, new String[]{!fragment.binding.switchBtn.isChecked() ? "0" : "1"}, TenantSettingKey.PRINT_BASKET_BALANCE_VIP);
                } else {
                    fragment.presenter.saveConfigs(new String[]{TenantSettingKey.PRINT_BASKET_BALANCE_SUPPLIER.name()}, new String[]{!fragment.binding.switchBtn.isChecked() ? "0" : "1"}, TenantSettingKey.PRINT_BASKET_BALANCE_SUPPLIER);
                }
                break;
        }
    }

    /**
     * The body runs through NoFastClickAspect.
     */
    @OnClick(R.id.switch_btn)
    public void onViewClicked(View view) {
        // The click body runs through NoFastClickAspect
        try {
            // The fragment is both this and target of the join point, and the view is its only
            // argument.
            JoinPoint point = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new PrintBasketSettingClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables are rethrown unchanged instead of being wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * 刷新开关状态
     */
    private void refreshSwitchState() {
        boolean printBasketVip;
        if (isFromSale) {
            // Checked only when the stored value is exactly "1"; a missing key gives "0", so the
            // switch starts off.
            printBasketVip = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.PRINT_BASKET_BALANCE_VIP.name(), "0").equals("1");
        } else {
            printBasketVip = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.PRINT_BASKET_BALANCE_SUPPLIER.name(), "0").equals("1");
        }
        binding.switchBtn.setChecked(printBasketVip);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
