/*
 * Lets the user pick a WeChat user from a paged, searchable list loaded by
 * WechatEmployeeListPresenter, for the employee record passed in as "DATA". Tapping a row with no
 * employee code returns it to the caller with result code 100 under "VIP". Rows already linked to
 * an employee are ignored. If the passed record has a nickname, a header row offers to unbind it;
 * on success, EVENT_HANDLE_DOC is posted and the screen finishes. Search text is debounced like
 * the list screen. Back, title and find clicks run through NoFastClickAspect.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeWechatSelectedBinding;
import com.albefen.lcyg.czb.employee.adapter.EmployeeWechatSelectedAdapter;
import com.albefen.lcyg.czb.employee.presenter.WechatEmployeeListPresenter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import recycler.RecyclerViewHelper;

import view.EmployeeWechatSelectedView;

public class EmployeeWechatSelectedActivity extends SimpleListDataBaseActivity<OrderRecord, EmployeeWechatSelectedAdapter, ActivityEmployeeWechatSelectedBinding> implements EmployeeWechatSelectedView {

    private static JoinPoint.StaticPart viewClickedStaticPart;

    static {
        initJoinPoints();
    }

    private WechatEmployeeListPresenter presenter;
    private String searchKeyword;
    /**
     * A single instance, so removeCallbacks can cancel the pending search. Unlike the list screen,
     * it does not reset page.
     */
    private final Runnable searchRunnable = () -> reloadData();

    private static void initJoinPoints() {
        Factory factory = new Factory("EmployeeWechatSelectedActivity.java", EmployeeWechatSelectedActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.employee.activity.EmployeeWechatSelectedActivity", "android.view.View", "view", "",
                        "void"), 93);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_wechat_selected;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.presenter = new WechatEmployeeListPresenter(this, this);
        this.reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter shares dataList with the base class.
        setAdapter2(new EmployeeWechatSelectedAdapter(this, dataList));
        // 已绑定微信时显示解除绑定按钮
        OrderRecord employeeWechatBean = (OrderRecord) getIntent().getSerializableExtra("DATA");
        // A missing "DATA" extra or a null nickname means no binding is shown, so no header is
        // added.
        if (employeeWechatBean == null || employeeWechatBean.getNickName() == null) return;

        // Inflated with the RecyclerView as parent but not attached (false), because addHeaderView
        // places it.
        TextView unbindTV = (TextView) LayoutInflater.from(this).inflate(R.layout.item_order_vip_unbind, binding.recyclerView, false);
        adapter.addHeaderView(unbindTV);
        unbindTV.setText("解除绑定微信" + "(" + employeeWechatBean.getNickName() + ")");
        // Sends both the binding id and the employee record id. Success comes back through
        // onWechatUnbound.
        unbindTV.setOnClickListener(v -> presenter.unbindEmployee(employeeWechatBean.getEmployeeWechatId(), employeeWechatBean.getId()));
    }

    @Override
    protected void onDataChanged() {
        // Do nothing
    }

    @Override
    public void onDataLoaded(List<OrderRecord> records, StockSummary summary) {
        showSzPage(records, summary);
    }

    @Override
    public void onMoreDataLoaded(List<OrderRecord> records) {
        showSzList(records);
    }

    @Override
    protected void requestData() {
        this.presenter.queryWechatEmployees(this.page, true, this.searchKeyword, this.refreshing, this.loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        OrderRecord orderRecord = dataList.get(position);
        // 已关联职员的微信不可选择
        if (orderRecord.getEmployeeCode() != null) return;
        // Code 100 and the key "VIP" are exactly what EmployeeWeChatActivity.onActivityResult
        // checks.
        ActivityNavigator.setResultWithExtras(this, 100, new String[]{"VIP"}, new Object[]{orderRecord});
    }

    @Override
    protected void onPrepareData() {
        binding.totalRecordCountTv.setText("微信:" + this.pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        RecyclerViewHelper.setup(binding.recyclerView);
        // Adds a vertical divider between rows.
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                // Clearing focus turns autoLoadEnabled back on through onSearchEtFocusChanged.
                binding.titleSearchEt.clearFocus();
                return false;
            }
        });
        // Reads the keyword straight from the box and restarts from page 1, without waiting for
        // the debounce.
        binding.titleSearchEt.setOnEditorActionListener((v, actionId, e) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                this.searchKeyword = binding.titleSearchEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onWechatUnbound() {
        onError2("解除绑定");
        // Posted before finish so that EmployeeWeChatActivity, which is still registered, reloads
        // and drops the old binding.
        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
        this.finish();
    }

    @OnFocusChange(R.id.title_search_et)
    public void onSearchEtFocusChanged(boolean focus) {
        this.autoLoadEnabled = !focus;
    }

    @OnTextChanged(value = R.id.title_search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable it) {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        this.searchKeyword = it.toString().trim();
        // 有焦点时延迟500ms加载
        handler.postDelayed(searchRunnable, this.autoLoadEnabled ? 0 : 500);
    }

    static final void onViewClicked_aroundBody0(EmployeeWechatSelectedActivity activity, View view, JoinPoint point) {
        // Runs inside the closure. back_btn closes the screen, find_img reloads with the stored
        // keyword and current page, and title_text_tv shows a notes dialog.
        switch (view.getId()) {
            case R.id.back_btn:
                activity.finish();
                break;
            case R.id.find_img:
                activity.reloadData();
                break;
            case R.id.title_text_tv:
                SafeDialogUtils.showActivityDialog(activity, CommonNotesDialogFragment.newInstance(
                        "职员未绑定微信微信仅能分享账单。\n职员绑定微信微信分享账单+分享账单\n内结算操作(结算操作等同软件内结算)"));
                break;
        }
    }

    @OnClick({R.id.back_btn, R.id.title_text_tv, R.id.find_img})
    public void onViewClicked(View view) {
        // 经防重复点击切面执行
        try {
            // Combines the static part with this object and the clicked view.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The state array order matches what WechatSelectedViewClickClosure.run reads.
            aspect.aroundJoinPoint(new WechatSelectedViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, through an unchecked generic cast.
     * The caller's throw only ends the path for type checking.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
