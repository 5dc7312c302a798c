/*
 * Shows a paged, searchable list of WeChat order records loaded by WechatDgPresenter, and lets the
 * user pick one or unbind the incoming one. initData creates the presenter and triggers the first
 * load. requestData passes the page, the search keyword and the refresh flags to the presenter,
 * and onPrepareData shows the record count. Picking a row hands the record back as an activity
 * result, and the optional header row asks the presenter to unbind. Search edits are debounced
 * through the shared handler, and view clicks pass through NoFastClickAspect before their body
 * runs.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityDgWechatSelectedBinding;
import com.albefen.lcyg.czb.dg.adapter.DgWechatSelectedAdapter;
import com.albefen.lcyg.czb.dg.presenter.WechatDgPresenter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import dgviews.WechatDgView;
import recycler.RecyclerViewHelper;

public class DgWechatSelectedActivity extends SimpleListDataBaseActivity<OrderRecord, DgWechatSelectedAdapter, ActivityDgWechatSelectedBinding> implements WechatDgView {

    /**
     * Describes onViewClicked for the join point built on each click. It is set once during class
     * initialization.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart;
    private WechatDgPresenter presenter;
    /**
     * The search text sent with each load. It stays null until the user types or searches.
     */
    private String searchKeyword;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so the static part exists before any click can be handled.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DgWechatSelectedActivity.java", DgWechatSelectedActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.dg.activity.DgWechatSelectedActivity",
                        "android.view.View", "view", "", "void"), 93);
    }

    @Override
    public void onUnbound() {
        // WechatDgView callback: it shows the message, posts EVENT_HANDLE_DOC on the default
        // EventBus, then closes the screen.
        onError2("解除绑定");
        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before reloadData, because requestData dereferences it.
        this.presenter = new WechatDgPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void setupListeners() {
        // The adapter shares dataList, which getDetailData indexes by position.
        setAdapter2(new DgWechatSelectedAdapter(this, dataList));
        // The DATA extra is optional. The unbind header appears only when it is present and has a
        // nickname.
        OrderRecord orderRecord = (OrderRecord) this.getIntent().getSerializableExtra("DATA");
        if (orderRecord != null && orderRecord.getNickName() != null) {
            // Inflated with the list as the layout parent but not attached to it, so the adapter
            // can add it as a header.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_order_vip_unbind, binding.recyclerView, false);
            adapter.addHeaderView(textView);
            textView.setText("解除绑定微信【" + orderRecord.getNickName() + "】");
            textView.setOnClickListener(view -> {
                // Sends the incoming record's dgWechatId and id to the presenter.
                presenter.unbindDg(orderRecord.getDgWechatId(), orderRecord.getId());
            });
        }
    }

    @Override
    protected void requestData() {
        presenter.loadWechats(page, true, searchKeyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        OrderRecord record = dataList.get(position);
        // Records that already carry a dg code cannot be picked, so the tap is ignored.
        if (record.getDgCode() != null) return;
        // Returns the chosen record under WECHAT_USER with result code 116.
        ActivityNavigator.setResultWithExtras(this, 116, new String[]{"WECHAT_USER"}, new Object[]{record});
    }

    @Override
    protected void onPrepareData() {
        binding.totalTextView.setText("微信:" + pageInfo.getRecordCount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_wechat_selected;
    }

    @Override
    protected void init() {
        super.init();
        RecyclerViewHelper.setup(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, 1));
        // Returning false lets RecyclerView run its normal fling after the keyboard is hidden and
        // the search focus is dropped.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.editText.clearFocus();
                return false;
            }
        });
        // The keyboard search action resets to page 1 and reloads with the trimmed text. Any other
        // action returns false and is left to default handling.
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKeyword = binding.editText.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    /**
     * A single shared instance lets removeCallbacks cancel a pending reload.
     */
    private final Runnable searchRunnable = () -> {
        reloadData();
    };

    @OnFocusChange(R.id.title_search_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the search field has focus, auto-load is off, and the text handler then waits 500
        // ms.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.title_search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        if (searchRunnable != null) {
            // Cancels any reload still waiting, so only the last edit in a burst triggers a load.
            handler.removeCallbacks(searchRunnable);
        }
        this.searchKeyword = s.toString().trim();
        // Example: with focus, three characters typed within 500 ms post three times, but the
        // first two posts are removed. One reload runs 500 ms after the last character. Without
        // focus, the reload is posted with no delay.
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    // Woven entry point: the click is routed through NoFastClickAspect before reaching the body below.
    @OnClick({R.id.back_btn, R.id.find_img, R.id.title_text_tv})
    public void onViewClicked(View view) {
        try {
            // The activity is both this and the target, and the clicked view is the only argument.
            JoinPoint joinPoint = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The order must match the casts in DgWechatSelectedClickClosure.run: activity, view,
            // join point.
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new DgWechatSelectedClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onViewClicked_aroundBody0(DgWechatSelectedActivity activity, View view, JoinPoint joinPoint) {
        // Ids other than the three listed fall through with no action, and the join point is not
        // read.
        switch (view.getId()) {
            case R.id.back_btn:
                activity.finish();
                break;
            case R.id.find_img:
                activity.reloadData();
                break;
            case R.id.title_text_tv:
                SafeDialogUtils.showActivityDialog(activity, CommonNotesDialogFragment.newInstance("成功关联导购微信、导购微信小程序上\n操作导购开单数据同步到收款软件、\n职员查看导购开单单据销售操作。"));
                break;
        }
    }

    /**
     * T is inferred as RuntimeException at the call sites, and the erased cast lets the original
     * Throwable escape unwrapped. The return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
