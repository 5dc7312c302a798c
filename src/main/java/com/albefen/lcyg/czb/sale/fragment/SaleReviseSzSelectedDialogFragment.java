/*
 * Shows a list of SzType entries loaded through SzTypeListPresenter and marks those whose ids were
 * passed in as already chosen. Tapping an unchosen row closes this dialog and opens a
 * MaterialDialog that asks for an amount. The presenter returns the list through showSzPage, which
 * refills the list the adapter shares, and onClear and onRefresh show and hide the host activity's
 * loading indicator. A confirmed amount that is neither null nor zero leaves this class only as an
 * EventBus post of a Result2 carrying the SzType. The close button reaches onViewClicked through
 * the view binding and passes a NoFastClickAspect check before the dialog is dismissed.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.ScreenUtils;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.databinding.DialogSaleSzSelectedBinding;
import app.sz.presenter.SzTypeListPresenter;
import app.sz.view.SzTypePageView;
import com.albefen.lcyg.czb.sale.adapter.sz.SaleSzSelectedAdapter;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择支出类型并填写支出金额
 */
public class SaleReviseSzSelectedDialogFragment extends BaseDialogFragment<DialogSaleSzSelectedBinding> implements SzTypePageView {

    /**
     * Describes the onViewClicked execution. The static initializer below builds it once, before
     * any instance exists, and every click reuses it.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;

    static {
        initJoinPoints();
    }

    /**
     * Copies the ids into a new HashSet because Bundle.putSerializable needs a Serializable value,
     * and the Set interface does not promise one. The copy also keeps later changes to the
     * caller's set out of the arguments. readArguments reads the set back.
     */
    public static SaleReviseSzSelectedDialogFragment newInstance(Set<String> selectedIds) {
        Bundle args = new Bundle();
        args.putSerializable("SELECTED_DATA", new HashSet<>(selectedIds));
        SaleReviseSzSelectedDialogFragment fragment = new SaleReviseSzSelectedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initData; its results come back through the SzTypePageView callbacks below.
     */
    private SzTypeListPresenter presenter;

    private SaleSzSelectedAdapter adapter;

    /**
     * The adapter is given this same list instance in initView, so showSzPage must refill it in
     * place rather than assign a new list.
     */
    private List<SzType> szTypes = new ArrayList<>();

    /**
     * Holds the ids the caller has already chosen. readArguments replaces it with the argument
     * set, and it is then used both to ignore taps and to mark rows.
     */
    private Set<String> selectedIds = new HashSet<>();

    // 织入点击过滤切面所需的连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("SaleReviseSzSelectedDialogFragment.java", SaleReviseSzSelectedDialogFragment.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.fragment.SaleReviseSzSelectedDialogFragment",
                        "android.view.View", "view", "", "void"), 165);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置dialog的宽高
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Sets the dialog to 90% of the screen width and 60% of its height, truncated by the
            // int cast; on a 1080×1920 screen that gives 972×1152.
            attributes.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);
            attributes.height = (int) (ScreenUtils.getScreenHeight(activity) * 0.6);
            window.setAttributes(attributes);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_sz_selected;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));// 设置分割线
        adapter = new SaleSzSelectedAdapter(activity, szTypes);
        adapter.bindToRecyclerView(binding.recyclerView);
        // 点击列表项
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            // position indexes szTypes directly, which holds because the adapter was built over
            // this same list.
            final SzType szType = szTypes.get(position);
            if (selectedIds.contains(szType.getId())) {
                // 若已选则忽略
                return;
            }
            // The selection dialog closes before the amount dialog opens. The amount dialog is
            // built on the activity, not on this fragment.
            dismissAllowingStateLoss();
            showReviseDialog(szType);
        });
    }

    /**
     * Builds an amount dialog titled with the type name. With autoDismiss(false) neither button
     * closes the dialog by itself, so each handler dismisses explicitly, and a failed check leaves
     * the dialog open for another try.
     */
    private void showReviseDialog(SzType szType) {
        // 显示输入金额的对话框
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(szType.getSzTypeName())
                .customView(R.layout.dialog_revise_sz, false)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // Only null and an exact zero are refused. For example, "0.00" gives 0.0 and
                    // shows the toast, while any other value is posted.
                    if (szType.getTempSzMoney() == null) {
                        activity.showToast("请填写支出金额");
                        return;
                    }
                    if (szType.getTempSzMoney().doubleValue() == 0.0) {
                        activity.showToast("支出金额不能为0");
                        return;
                    }
                    // The chosen type, carrying its entered amount, leaves this dialog only
                    // through this EventBus event.
                    final Result2 eventMessage = new Result2();
                    eventMessage.status = EventType.EVENT_HANDLE_SALE_SZ;
                    eventMessage.data = szType;
                    EventBus.getDefault().post(eventMessage);

                    dialog.dismiss();
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .autoDismiss(false);
        final MaterialDialog dialog = builder.build();
        dialog.show();
        final View contentView = dialog.getCustomView();
        // Without the custom view there is no field to wire, so the dialog stays shown with no
        // watcher or default amount.
        if (contentView == null) {
            // null 则忽略
            return;
        }
        final EditText zcEt = contentView.findViewById(R.id.zc_et);
        // The watcher gets the same szType whose temp money the confirm handler checks. It is
        // attached before the default text below, so that setText also passes through the watcher.
        zcEt.addTextChangedListener(new MoneyTextWatcher(this, zcEt, szType));
        // 使用默认金额
        final boolean defaultFlag = NumberUtils.getBoolean(szType.getDefaultFlag(), false);
        if (defaultFlag) {
            zcEt.setText(MoneyFormatter.format(szType.getDefaultMoney()));
        }
        // 获取焦点
        dialog.setOnShowListener(dialogInterface -> KeyboardUtils.showSoftInput(zcEt));
    }

    @Override
    public void initData(Bundle data) {
        presenter = new SzTypeListPresenter(this, activity);
        loadData();
    }

    private void loadData() {
        // Requests the list for the HYXSZC bill type; the result arrives in showSzPage.
        presenter.loadSzTypes(BillType.HYXSZC.name(), true, false);
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // When no arguments exist, the empty set from the field initializer stays in place.
        if (arguments != null) {
            selectedIds = (Set<String>) arguments.getSerializable("SELECTED_DATA");
        }
    }

    @Override
    public void showSzPage(List<SzType> szTypes, StockSummary docStatistics) {
        // Clear and addAll refill the list the adapter holds. notifyDataSetChanged at the end then
        // redraws it.
        this.szTypes.clear();
        this.szTypes.addAll(szTypes);
        // 刷新已选标记
        for (SzType szType : szTypes) {
            szType.setSel(selectedIds.contains(szType.getId()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClear() {
        // Presenter callback that shows the activity's loading dialog; onRefresh below hides it.
        activity.showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        activity.dismissLoading();
    }

    @Override
    public void onMessage(String message) {
        activity.showToast(message);
    }

    @Override
    public Dialog createDialog(Bundle bundle) {
        return null;
    }

    public void initListener() {}

    @OnClick(R.id.close_btn)
    public void onViewClicked(View view) {
        // Wraps the call in a join point holding the fragment and the clicked view. It then hands
        // that join point to the around advice with the NoFastClickAspect instance instead of
        // running the body directly.
        JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
        onViewClickedAroundAdvice(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 过滤快速重复点击
    private static final void onViewClickedAroundAdvice(SaleReviseSzSelectedDialogFragment fragment, View view,
            JoinPoint joinPoint, NoFastClickAspect clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first View among the join point's arguments. The one parameter here is that
        // View, so clickedView ends up equal to view.
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // The body runs only when the aspect does not report a fast click on that view. A
        // suppressed click does nothing.
        if (!clickFilter.isFastClick(clickedView)) {
            onViewClickedBody(fragment, view, proceedingJoinPoint);
        }
    }

    private static final void onViewClickedBody(SaleReviseSzSelectedDialogFragment fragment, View view, JoinPoint joinPoint) {
        // close_btn is the only id bound to this method, so every click the binding delivers
        // passes this check.
        if (view.getId() == R.id.close_btn) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
