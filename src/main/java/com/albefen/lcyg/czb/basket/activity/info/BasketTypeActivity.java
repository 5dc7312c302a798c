/*
 * Lists basket types with a status spinner, keyword search and paging, opens an edit dialog for a
 * tapped row and opens a create dialog from the toolbar image. The search text, the spinner
 * position and the IME search action each set state that requestData passes to the presenter, and
 * then reload. Typing is debounced through handler. Clicks on the search icon and the
 * print-setting label pass through NoFastClickAspect before onViewClick_aroundBody0 runs, and
 * add-or-edit events from the bus refresh the list.
 */
package com.albefen.lcyg.czb.basket.activity.info;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.basket.adapter.BasketTypeAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.fragment.BasketTypeInfoDialogFragment;
import com.albefen.lcyg.czb.basket.fragment.PrintBasketSettingDialogFragment;
import com.albefen.lcyg.czb.basket.presenter.BasketTypeListPresenter;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityBasketTypeBinding;
import com.albefen.lcyg.fbj.R;

import app.view.BasketTypeListView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketTypeActivity extends SimpleListDataBaseActivity<BasketType, BasketTypeAdapter, ActivityBasketTypeBinding> implements BasketTypeListView {
    /**
     * Built once in the static initializer and shared by every onViewClick call to describe the
     * advised method.
     */
    private static JoinPoint.StaticPart viewClickStaticPart;

    private BasketTypeListPresenter presenter;

    /**
     * Set from the spinner (true only for position 0) and passed to the presenter on each load.
     */
    private boolean isSearchImmediate = true;
    /**
     * Updated by every text change and by the IME search action. The search icon reuses whatever
     * value it holds.
     */
    private String searchKeyword;

    /**
     * 是否来自销售页面
     */
    private boolean isFromSale;

    /**
     * 重新搜索
     */
    private final Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BasketTypeActivity.java", BasketTypeActivity.class);
        // Describes onViewClick as a method-execution join point: public, one View parameter named
        // view, returning void.
        viewClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClick", "com.albefen.lcyg.czb.basket.activity.info.BasketTypeActivity",
                        "android.view.View", "view", "", "void"), 111);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to true when the extra is absent, and is later passed to the print setting
        // dialog.
        isFromSale = getIntent().getBooleanExtra("IS_FROM_SALE", true);
        EventBus.getDefault().register(this);
        presenter = new BasketTypeListPresenter(this, this);
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new BasketTypeAdapter(this, dataList));
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void requestData() {
        presenter.loadBasketTypes(searchKeyword, null, null, isSearchImmediate, refreshing);
    }

    @Override
    protected void getDetailData(int position) {
        // Opens the row at position in an edit dialog rather than on a new screen.
        SafeDialogUtils.showActivityDialog(this, BasketTypeInfoDialogFragment.newEditInstance(dataList.get(position)));
    }

    @Override
    protected void onPrepareData() {
        binding.totalCountTv.setText("类别: " + pageInfo.getRecordCount().toString());
    }

    @Override
    protected void onDataChanged() {

    }

    /**
     * 初始化View
     */
    @Override
    protected void init() {
        super.init();

        // 状态筛选
        String[] statusString = getResources().getStringArray(R.array.status);
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this, R.layout.spinner_personal, statusString);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.toolbar.getTitleSpinner().setAdapter(statusAdapter);
        // Horizontal padding of 10 dp is applied only above API 23, while the 60 dp dropdown width
        // applies on every version.
        if (Build.VERSION.SDK_INT > 23)
            binding.toolbar.getTitleSpinner().setPadding(DisplayUtils.dpToPx(this, 10), 0, DisplayUtils.dpToPx(this, 10), 0);
        binding.toolbar.getTitleSpinner().setDropDownWidth(DisplayUtils.dpToPx(this, 60));
        binding.toolbar.getTitleSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android spinners also report their initial selection, so this also runs once
                // during setup.
                isSearchImmediate = position == 0;
                reloadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 创建类别
        binding.toolbar.setTitleImageClick(view -> SafeDialogUtils.showActivityDialog(this, BasketTypeInfoDialogFragment.newInstance()));

        // 键盘搜索
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Returning false lets other IME actions get their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件总线
     *
     * @param msg 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType msg) {
        if (msg == EventType.EVENT_BASKET_TYPE_ADD_OR_EDIT) {
            reloadData();
        }
    }


    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the field has focus, autoLoadEnabled is false and typed searches wait 500 ms.
        // Without focus they run at once.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        if (searchRunnable != null)
            // 取消尚未执行的搜索
            handler.removeCallbacks(searchRunnable);
        searchKeyword = s.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    /**
     * The body of onViewClick, reached through the closure. View ids other than the two below do
     * nothing.
     */
    static final void onViewClick_aroundBody0(BasketTypeActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.find_img:
                // The icon reruns the current keyword from page 1 without reading the field again.
                activity.page = 1;
                activity.reloadData();
                break;
            case R.id.print_basket_setting_tv:
                SafeDialogUtils.showActivityDialog(activity, PrintBasketSettingDialogFragment.newInstance(activity.isFromSale));
                break;
        }
    }

    @OnClick({R.id.find_img, R.id.print_basket_setting_tv})
    public void onViewClick(View view) {
        // 点击先交给 NoFastClickAspect 处理，再执行 onViewClick_aroundBody0
        try {
            // The activity is both the executing object and the target, and view is the single
            // argument.
            JoinPoint point = Factory.makeJP(viewClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // Packed as activity, view, join point, the order in which the click closures read
            // their state.
            Object[] os = {this, view, point};
            aspect.aroundJoinPoint(new BasketTypeClickClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, checked or not, through an unchecked
            // generic cast. Its RuntimeException return type only lets the call sit after a throw
            // statement.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_type;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
