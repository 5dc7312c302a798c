/*
 * Shows a paged, searchable list of employee records with their WeChat binding, loaded through
 * EmployeeWechatBindPresenter. Tapping a row remembers its position and opens
 * EmployeeWechatSelectedActivity for a result. A returned "VIP" record has its WeChat fields
 * copied into that row, which is then bound or rebound through the presenter. The presenter's
 * callbacks write the new ids back into the row and refresh the counts. An EVENT_HANDLE_DOC posted
 * on EventBus, such as after an unbind on the selection screen, reloads the whole list. Search
 * text is debounced on the shared handler, and the find_img click runs through NoFastClickAspect.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeWechatBinding;
import com.albefen.lcyg.czb.employee.adapter.EmployeeWeChatAdapter;
import com.albefen.lcyg.czb.employee.presenter.EmployeeWechatBindPresenter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.RecyclerViewHelper;

import view.EmployeeWeChatView;

public class EmployeeWeChatActivity extends SimpleListDataBaseActivity<OrderRecord, EmployeeWeChatAdapter, ActivityEmployeeWechatBinding> implements EmployeeWeChatView {

    /**
     * Built once in the static initializer and reused for every click's runtime JoinPoint.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart;

    static {
        initJoinPoints();
    }

    // Search keyword, reloaded after a debounce.
    private String searchKeyword;
    /**
     * A single instance, so handler.removeCallbacks can cancel a search that is still pending. A
     * new keyword always restarts from page 1.
     */
    private final Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    /**
     * Created in initData before the first reloadData, because requestData depends on it.
     */
    private EmployeeWechatBindPresenter presenter;
    /**
     * Stays -1 until a row is opened. onActivityResult, onWechatBound and onWechatBindingUpdated index
     * dataList with it, so they assume it still points at the row that was opened.
     */
    private int selectedPosition = -1;

    private static void initJoinPoints() {
        // Describes onViewClicked(View) as a void method-execution join point for the aspect.
        Factory factory = new Factory("EmployeeWeChatActivity.java", EmployeeWeChatActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.employee.activity.EmployeeWeChatActivity", "android.view.View", "view", "", "void"),
                107);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_wechat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. Without this, onEventMessage would never receive
        // events.
        EventBus.getDefault().register(this);
        presenter = new EmployeeWechatBindPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter shares dataList, so in-place edits to a row appear after notifyItemChanged.
        setAdapter2(new EmployeeWeChatAdapter(this, dataList));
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
        // searchKeyword stays null until the first text change. Results come back through
        // onDataLoaded or onMoreDataLoaded.
        presenter.queryEmployeesByKeyword(this.page, this.searchKeyword, this.refreshing);
    }

    @Override
    protected void getDetailData(int position) {
        selectedPosition = position;
        OrderRecord orderRecord = dataList.get(position);
        String[] variableNameArray = new String[]{"DATA"};
        Object[] variableValueArray = new Object[]{orderRecord};
        // The row is sent under "DATA", which the selection screen reads to decide whether to
        // offer an unbind header.
        ActivityNavigator.startActivityForResultWithExtras(this, EmployeeWechatSelectedActivity.class, variableNameArray, variableValueArray, false, 100);
    }

    @Override
    protected void onPrepareData() {
        // intOrZero turns a null count into 0, so the header reads "职员:0" rather than failing.
        binding.totalCountTv.setText("职员:" + NullSafe.intOrZero(pageInfo.getRecordCount()));
        binding.totalRecordCountTv.setText("绑定:" + NullSafe.intOrZero(pageInfo.getTotalCount()));
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.getTitleTv().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_notes, 0, 0, 0);
        binding.toolbar.setTitleClick(v -> SafeDialogUtils.showActivityDialog(this, CommonNotesDialogFragment.newInstance(
                "●职员扫码【职员小程序】关注成功后、刷新菜单【职员微信】绑定关联职员资料名称\n●职员微信【职员小程序】分享客户账单、结算客户欠款等操作")));
        RecyclerViewHelper.setup(binding.recyclerView);
        // A fling hides the keyboard and clears focus. That fires onSearchEtFocusChanged(false)
        // and turns autoLoadEnabled back on. Returning false lets the RecyclerView fling as usual.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        // The keyword was already stored by the text watcher. Returning true consumes the search
        // action.
        binding.findEt.setOnEditorActionListener((v, actionId, e) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code. 100 is what the selection screen sets
        // in getDetailData, so any other result, such as pressing back, leaves the row unchanged.
        if (resultCode == 100 && data != null) {
            OrderRecord wechatUser = (OrderRecord) data.getSerializableExtra("VIP");
            if (wechatUser == null) return;
            // 保存选择的数据
            OrderRecord record = dataList.get(selectedPosition);
            record.setWechatId(wechatUser.getWechatId());
            record.setNickName(wechatUser.getNickName());
            record.setWechatMobilePhone(wechatUser.getWechatMobilePhone());
            // No employeeWechatId means the row was never bound, so a new binding is created.
            // Otherwise the existing one is updated. The answers arrive in onWechatBound and
            // onWechatBindingUpdated.
            if (record.getEmployeeWechatId() == null) {
                presenter.bindWechat(record);
            } else {
                presenter.updateWechatBinding(record);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // The MAIN thread mode makes reloadData run on the UI thread even if the event is posted
        // from elsewhere.
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean focus) {
        // autoLoadEnabled is false while the box is focused. onSearchEtTextChanged reads it to
        // choose the delay.
        this.autoLoadEnabled = !focus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable it) {
        if (searchRunnable != null) {
            // Cancelling before reposting means only the last change in a burst loads. For
            // example, typing "abc" quickly while focused gives one load for "abc", 500 ms after
            // the "c".
            handler.removeCallbacks(searchRunnable);
        }
        this.searchKeyword = it.toString().trim();
        // 有焦点时延迟500ms加载
        handler.postDelayed(searchRunnable, this.autoLoadEnabled ? 0 : 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboard(binding.recyclerView);
        binding.findEt.clearFocus();
    }

    @Override
    public void onWechatBindingUpdated(OrderRecord orderRecord) {
        // onError2 is used here to show the success text.
        onError2("绑定成功");
        OrderRecord record = dataList.get(selectedPosition);
        if (orderRecord != null) {
            // Storing the new employeeWechatId means a later selection on the same row goes to
            // updateWechatBinding instead of bindWechat.
            record.setEmployeeWechatId(orderRecord.getEmployeeWechatId());
            record.setNickName(orderRecord.getNickName());
        }
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onWechatBound(OrderRecord orderRecord) {
        onError2("绑定成功");
        OrderRecord record = dataList.get(selectedPosition);
        if (orderRecord != null) {
            record.setEmployeeWechatId(orderRecord.getEmployeeWechatId());
            record.setNickName(orderRecord.getNickName());
            // 更新绑定总数
            pageInfo.setTotalCount(NullSafe.intOrZero(pageInfo.getTotalCount()) + 1);
            // Redraws both header counts from pageInfo.
            onPrepareData();
        }
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * The click body reached through the closure. Only find_img is handled, by restarting the list
     * from page 1.
     */
    static final void onViewClicked_aroundBody0(EmployeeWeChatActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.find_img) {
            activity.page = 1;
            activity.reloadData();
        }
    }

    @OnClick(R.id.find_img)
    public void onViewClicked(View view) {
        // 经防重复点击切面执行
        try {
            // Combines the static part with this object and the clicked view to describe this
            // particular call.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The slot order must match what the closure's run method reads.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new EmployeeWeChatViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets the catch block rethrow any Throwable unchanged, checked ones included, without
     * declaring it. The cast to T is unchecked, so the original object propagates. The caller's
     * throw only marks that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
