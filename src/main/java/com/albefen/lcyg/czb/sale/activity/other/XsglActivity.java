/*
 * Shows a sales overview for one employee: totals per payment type, order and customer counts, and
 * a print action. init takes the current employee from EmployeeManager and sets up the title popup
 * and pull-to-refresh. initData creates SaleFilterPresenter and calls loadSummary, which requests
 * both the employee list and the summary for employeeId. Results come back through
 * onEmployeesLoaded and onSummaryLoaded, and printing uses the stored summary and employee.
 * Switching employees is only offered when the stored employeeCode preference is "0000".
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.popup.Employee4XsglPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.databinding.ActivityXsglBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleSummary2;
import com.albefen.lcyg.czb.sale.presenter.SaleFilterPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import print.PrintManager;

import com.lxj.xpopup.enums.PopupAnimation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.employee.EmployeeManager;

import com.albefen.lcyg.czb.sale.view.EmployeeListView;

public class XsglActivity extends BaseActivity<ActivityXsglBinding> implements EmployeeListView {

    private static JoinPoint.StaticPart viewClickedStaticPart = null;
    private SaleFilterPresenter presenter;
    /**
     * Set by pull-to-refresh and passed to loadSalesByCreator; loadSummary resets it, so only the
     * load a refresh started carries true.
     */
    private boolean needRefresh;
    /**
     * Null until onSummaryLoaded runs; while it is null, printing does nothing.
     */
    private SaleSummary2 summary;
    private Employee employee;
    /**
     * Null when the all-sales entry added in onEmployeesLoaded is picked.
     */
    private String employeeId;
    /**
     * List shown by Employee4XsglPopup; onEmployeesLoaded refills it.
     */
    private List<Employee> employees = new ArrayList<>();

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("XsglActivity.java", XsglActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.activity.other.XsglActivity", "",
                        "", "", "void"), 79);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SaleFilterPresenter(this, this);
        loadSummary();
    }

    private void loadSummary() {
        // Both requests go out on every call, so the employee list is fetched again with each
        // summary.
        presenter.loadEmployees();
        presenter.loadSalesByCreator(employeeId,needRefresh);
        needRefresh = false;
    }

    @Override
    public void onEmployeesLoaded(List<Employee> data) {
        // Cleared first so repeated loads do not pile up duplicate rows or extra all-sales
        // entries.
        employees.clear();
        employees.addAll(data);
        // The 全部销售概览 entry goes after the loaded employees, so it is always last; picking it sets
        // employeeId to null.
        Employee newItem = new Employee();
        newItem.setId(null);
        newItem.setEmployeeCode("");
        newItem.setEmployeeName("全部销售概览");
        employees.add(newItem);
    }

    @Override
    protected void init() {
        employee = EmployeeManager.getInstance().getCurrentEmployee();
        employeeId = employee.getId();
        binding.titleBar.setTitlePopupTvText(employee.getEmployeeName());
        binding.titleBar.setTitlePopupTvClick(view-> {
            // For any other stored employeeCode the tap does nothing, and the page stays on the
            // employee set in init.
            if(!TextUtils.equals(ConfigPrefs.getString3("employeeCode"),"0000")) return;
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.titleBar.getTitlePopupTv())
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                    .asCustom(new Employee4XsglPopup(this,employees).setSelectListener(o -> {
                        // The picked entry replaces employee, employeeId and the title, then both
                        // requests are made again.
                        employee = (Employee) o;
                        employeeId = employee.getId();
                        binding.titleBar.setTitlePopupTvText(employee.getEmployeeName());
                        loadSummary();
                    }))
                    .show();
        });
        RefreshHelper.styleRefreshLayout(binding.refreshLayout);
        binding.refreshLayout.setOnRefreshListener(()->{
            // The indicator is stopped at once; onSummaryLoaded also clears it when data arrives.
            RefreshHelper.stopRefreshDefault(binding.refreshLayout);
            needRefresh = true;
            loadSummary();
        });
    }

    /**
     * Print body run by the closure; it returns without printing unless both summary and employee
     * are set.
     */
    static final void onViewClicked_aroundBody0(XsglActivity activity, JoinPoint point) {
        if (activity.summary == null || activity.employee == null) {
            return;
        }
        PrintManager.getInstance().printSaleSummary(activity.summary, activity.employee, DocumentMode.CUSTOM);
    }

    // Click handling runs through NoFastClickAspect to suppress repeated taps
    @OnClick(R.id.print_btn)
    public void onViewClicked() {
        try {
            // Builds a JoinPoint with no arguments; the closure state is {this, point}.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new XsglViewClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the aspect through unchanged, even though the
            // method declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onSummaryLoaded(SaleSummary2 summary) {
        this.summary = summary;
        binding.totalMoneyTv.setText(MoneyUtils.formatMoney(summary.getTotalMoney()));
        binding.wzfTv.setText(MoneyUtils.formatMoney(summary.getWzf()));
        binding.zfbTv.setText(MoneyUtils.formatMoney(summary.getZfb()));
        binding.xjTv.setText(MoneyUtils.formatMoney(summary.getXj()));
        binding.ylkTv.setText(MoneyUtils.formatMoney(summary.getYlk()));
        // Counts are joined with their unit suffix, 单 or 人, without any number formatting.
        binding.fhyXsSlTv.setText(summary.getFhyXsSl() + "单");
        binding.fhyXsJeTv.setText(MoneyUtils.formatMoney(summary.getFhyXsJe()));
        binding.hyXsSlTv.setText("客户销售" + "  " + summary.getHyXsSl() + "单");
        binding.xsHyslTv.setText(summary.getXsHysl() + "人");
        binding.hyXsJeTv.setText(MoneyUtils.formatMoney(summary.getHyXsJe()));
        binding.zcDsTv.setText(summary.getZcDs() + "单");
        binding.zcTv.setText(MoneyUtils.formatMoney(summary.getZc()));
        binding.srDsTv.setText(summary.getSrDs() + "单");
        binding.srTv.setText(MoneyUtils.formatMoney(summary.getSr()));
        binding.szTv.setText(MoneyUtils.formatMoney(summary.getSz()));
        binding.jsTv.setText(MoneyUtils.formatMoney(summary.getJs()));
        binding.jsmlTv.setText(NullSafe.doubleToStringOrEmpty(summary.getJsml()));
        // The breakdown shows only when jsHysl is non-zero, as (jsdt+rest), where rest is js plus
        // jsml minus jsdt. For example, js 100, jsml 2 and jsdt 30 give a rest of 72, appended as
        // MoneyUtils.subtract returns it. Otherwise both fields are blanked so old values do not
        // stay on screen.
        if (summary.getJsHysl() != 0) {
            binding.jsHyslTv.setText(summary.getJsHysl() + "人");
            StringBuilder sb = new StringBuilder().append("(").append(MoneyUtils.formatMoney(summary.getJsdt()));
            sb.append("+").append(MoneyUtils.subtract(MoneyUtils.add(summary.getJs(), summary.getJsml()), summary.getJsdt())).append(")");
            binding.jsdtTv.setText(sb);
        } else {
            binding.jsHyslTv.setText("");
            binding.jsdtTv.setText("");
        }
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xsgl;
    }

    /**
     * The cast to T makes the compiler treat the throw as unchecked; the throwable passes through
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
