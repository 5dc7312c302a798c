/*
 * Screen for picking a single basket type from a paged, searchable list; tapping a row returns
 * that type to the caller at once. Ids from DATA, held in selectedIds, mark rows as checked as
 * each page arrives in showSzPage. The search box text watcher, its keyboard search action and the
 * find_img button each reload using searchKeyword, vipId and supplierId. Flinging the list hides
 * the keyboard and clears the box's focus, which switches later text changes back to immediate
 * searches.
 */
package com.albefen.lcyg.czb.basket.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.basket.adapter.BasketTypeSelectAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.presenter.BasketTypeListPresenter;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.databinding.ActivityBasketTypeSelectBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.view.BasketTypeListView;
import recycler.RecyclerViewHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BasketTypeSelectActivity extends SimpleListDataBaseActivity<BasketType, BasketTypeSelectAdapter, ActivityBasketTypeSelectBinding>
        implements BasketTypeListView {

    // join point used to route onViewClicked through NoFastClickAspect
    private static final JoinPoint.StaticPart VIEW_CLICKED_JOIN_POINT;

    static {
        Factory factory = new Factory("BasketTypeSelectActivity.java", BasketTypeSelectActivity.class);
        VIEW_CLICKED_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity", "android.view.View", "view", "",
                        "void"), 118);
    }

    private BasketTypeListPresenter presenter;
    /**
     * initData replaces this set with the DATA extra, so it is null when none was passed;
     * showSzPage checks for that.
     */
    private Set<String> selectedIds = new HashSet<>(); // 当前已经选中的押筐类别

    private String searchKeyword;
    private String vipId;
    private String supplierId;


    /**
     * ===========================================================================================
     * event handler methods
     * ===========================================================================================
     */
    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus, text changes search after a 500 ms pause; after focus is lost,
        // for example through a fling, they search at once.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // Removing the pending runnable first means a burst of edits leads to one reload, using
        // the keyword from the last edit.
        if (searchRunnable != null)
            handler.removeCallbacks(searchRunnable);
        searchKeyword = s.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500L);
    }

    @OnClick({R.id.find_img})
    public void onViewClicked(View view) {
        try {
            // Each click gets its own JoinPoint; the closure state holds the activity, view and
            // join point for the later call.
            JoinPoint joinPoint = Factory.makeJP(VIEW_CLICKED_JOIN_POINT, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The body runs only if NoFastClickAspect's around advice proceeds through the
            // closure.
            aspect.aroundJoinPoint(new BasketTypeSelectClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice, checked or not, pass through unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // body of onViewClicked, run by NoFastClickAspect through the click closure
    static void onViewClicked_aroundBody0(BasketTypeSelectActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.find_img:
                // Reloads with searchKeyword as last set by the text watcher or the keyboard
                // action.
                activity.reloadData();
                break;
        }
    }


    /**
     * ===========================================================================================
     * base methods
     * ===========================================================================================
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_type_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        selectedIds = (Set<String>) getIntent().getSerializableExtra("DATA");

        Vip vip = (Vip) getIntent().getSerializableExtra("VIP");
        // A VIP or supplier narrows the query only when present and its code is not "0000";
        // otherwise the id stays null.
        if (vip != null && !TextUtils.equals(vip.getVipCode(), "0000"))
            vipId = vip.getId();

        Supplier supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        if (supplier != null && !TextUtils.equals(supplier.getSupplierCode(), "0000"))
            supplierId = supplier.getId();

        BillType billType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));

        binding.toolbar.setTitleText("添加" + billType.getShortDesc());
        binding.findEt.setHint("输入" + billType.getShortDesc() + "名称/编号/拼音");

        // requestData dereferences presenter, so it is created before the first reloadData.
        presenter = new BasketTypeListPresenter(this, this);

        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new BasketTypeSelectAdapter(this, dataList));

        adapter.setOnLoadMoreListener(null, binding.recyclerView);
    }

    @Override
    public void showSzPage(List<BasketType> list, StockSummary stockSummary) {
        if (selectedIds != null) {
            for (BasketType type : list) {
                // Each row is checked exactly when its id is in selectedIds, so a row missing from
                // the set is unchecked; with no DATA extra, rows keep their loaded state.
                type.setChoice(selectedIds.contains(type.getId()));
            }
        }

        // Marking happens before the base class receives the page, so rows arrive already checked.
        super.showSzPage(list, stockSummary);
    }

    @Override
    protected void requestData() {
        presenter.loadBasketTypes(searchKeyword, vipId, supplierId, true, refreshing);
    }

    @Override
    protected void getDetailData(int position) {
        BasketType type = dataList.get(position);
        // Returns the tapped BasketType itself, not a list, under BASKET_TYPE with result code
        // 115.
        type.setChoice(true);

        ActivityNavigator.setResultWithExtras(this, 115, new String[] {"BASKET_TYPE"}, new Object[] {type});
    }

    @Override
    protected void onPrepareData() {
        // Shows the total record count reported by pageInfo, not a count of selected types.
        binding.totalCountTv.setText("类别: " + pageInfo.getRecordCount());
    }

    @Override
    protected void onDataChanged() {
        // no action
    }

    @Override
    protected void init() {
        super.init();

        RecyclerViewHelper.setup(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // 自动隐藏软键盘
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Clearing focus runs onSearchEtFocusChanged(false), which sets autoLoadEnabled
                // back to true; returning false leaves the fling itself to the RecyclerView.
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });

        // 搜索
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search action reads the trimmed text, restarts at page one and reloads,
            // consuming the action; any other action returns false.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                searchKeyword = binding.findEt.getText().toString().trim();
                page = 1;
                reloadData();
                return true;
            }
            return false;
        });
    }

    /**
     * Reloads with the current searchKeyword once the delay chosen in onSearchEtTextChanged has
     * passed.
     */
    private final Runnable searchRunnable = () -> reloadData();

    /**
     * Rethrows any Throwable without declaring it, because T is inferred as an unchecked type at
     * the call site; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
