/*
 * Screen for checking several basket types from a paged, searchable list and returning them all to
 * the caller. Ids passed in through DATA seed selectedTypes. Each page from
 * BasketTypeListPresenter arrives in showSzPage, which checks the rows whose ids are already
 * selected. Row taps, the all_tv toggle and the submit button change or read selectedTypes, and
 * onPrepareData shows its size. Typing in the search box schedules searchRunnable on the handler,
 * which reloads from page one using searchKeyword, vipId and supplierId. Clicks on all_tv and
 * submit_btn pass through NoFastClickAspect before their body runs in onViewClicked_aroundBody0.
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

import com.albefen.lcyg.czb.basket.adapter.BasketTypeMultiSelectAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.presenter.BasketTypeListPresenter;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivityBasketTypeMultiSelectBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.view.BasketTypeListView;
import recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BasketTypeMultiSelectActivity extends SimpleListDataBaseActivity<BasketType, BasketTypeMultiSelectAdapter, ActivityBasketTypeMultiSelectBinding>
        implements BasketTypeListView {

    // join point used to route onViewClicked through NoFastClickAspect
    private static final JoinPoint.StaticPart VIEW_CLICKED_JOIN_POINT;

    static {
        // Built once for the class: the static part of the join point describing onViewClicked,
        // reused by every click to build a fresh JoinPoint.
        Factory factory = new Factory("BasketTypeMultiSelectActivity.java", BasketTypeMultiSelectActivity.class);
        VIEW_CLICKED_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.basket.activity.info.BasketTypeMultiSelectActivity", "android.view.View", "view", "",
                        "void"), 96);
    }

    private BasketTypeListPresenter presenter;
    /**
     * Keyed by type id in insertion order, so the returned list follows selection order. For ids
     * passed in through DATA, the value is a type carrying only that id until a loaded page
     * contains that type.
     */
    private final HashMap<String, BasketType> selectedTypes = new LinkedHashMap<>();

    /**
     * Decides whether the next all_tv click checks or unchecks; it is set by allChosen from a page
     * or from dataList, and cleared whenever a row is unchecked.
     */
    private boolean allSelected = false;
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
        // While the search box has focus, typed text is searched only after a 500 ms pause; once
        // focus is lost, the next change searches at once.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // Cancelling the pending search before posting a new one merges quick edits: with the box
        // focused, two letters typed 200 ms apart cancel the first post and load once, 500 ms
        // after the second.
        if (searchRunnable != null)
            handler.removeCallbacks(searchRunnable);
        searchKeyword = s.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500L);
    }

    @OnClick({R.id.all_tv, R.id.submit_btn})
    public void onViewClicked(View view) {
        try {
            // Each click gets its own JoinPoint carrying this activity and the clicked view; the
            // closure state holds the activity, view and join point so the body can be called
            // later.
            JoinPoint joinPoint = Factory.makeJP(VIEW_CLICKED_JOIN_POINT, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The body runs only if NoFastClickAspect's around advice proceeds through the
            // closure.
            aspect.aroundJoinPoint(new BasketTypeMultiSelectClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // body of onViewClicked, run by NoFastClickAspect through the click closure
    static void onViewClicked_aroundBody0(BasketTypeMultiSelectActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.all_tv:
                if (activity.dataList.isEmpty()) {
                    // do nothing
                }
                else { // changed selection
                    // When allSelected is false, every loaded row is checked and added; when it is
                    // true, every loaded row is unchecked and removed. Ids passed in but not on a
                    // loaded row stay in selectedTypes.
                    activity.setAllChoice( !activity.allSelected);

                    // The whole list is redrawn because any row's check may have changed, then the
                    // count label is refreshed.
                    activity.adapter.notifyDataSetChanged();

                    activity.onPrepareData();
                }
                break;
            case R.id.submit_btn:
                // Submitting with nothing selected shows an error and keeps the screen open.
                if (activity.selectedTypes.isEmpty()) {
                    activity.showError("请选择押筐名称");
                }
                else {
                    // Sends result code 115 with the selection under BASKET_TYPE; the map's values
                    // view is copied into an ArrayList, a serializable list that later map changes
                    // do not affect.
                    ActivityNavigator.setResultWithExtras(activity, 115, new String[] {"BASKET_TYPE"}, new Object[] {new ArrayList<>(activity.selectedTypes.values())});
                }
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
        return R.layout.activity_basket_type_multi_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A VIP or supplier narrows the query only when present and its code is not "0000";
        // otherwise the id stays null and goes to loadBasketTypes as null.
        Vip vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip != null && !TextUtils.equals(vip.getVipCode(), "0000"))
            vipId = vip.getId();

        Supplier supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        if (supplier != null && !TextUtils.equals(supplier.getSupplierCode(), "0000"))
            supplierId = supplier.getId();

        // The title and the search hint both come from the bill type named by DOCUMENT_TYPE.
        BillType billType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));

        binding.toolbar.setTitleText("添加" + billType.getShortDesc());
        binding.findEt.setHint(billType.getShortDesc() + "名称/编号/拼音");

        List<BasketItem> list = (List<BasketItem>) getIntent().getSerializableExtra("DATA");
        // Only ids are recorded here. showSzPage later fills in the matching objects and checks
        // their rows. A type that no page contains goes back with just its id, so the caller
        // keeps its row.
        if (list != null && !list.isEmpty()) { // 初始化已选中的押筐类别
            for (BasketItem item : list) {
                // Duplicate basket type ids in DATA collapse into one entry, keeping the position
                // of the first.
                if (!selectedTypes.containsKey(item.getBasketTypeId())) {
                    BasketType type = new BasketType();
                    type.setId(item.getBasketTypeId());
                    selectedTypes.put(item.getBasketTypeId(), type);
                }
            }
        }

        // requestData dereferences presenter, so it is created before the first reloadData.
        presenter = new BasketTypeListPresenter(this, this);

        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter is built over dataList, the same list that getDetailData and setAllChoice
        // read by position.
        setAdapter2(new BasketTypeMultiSelectAdapter(this, dataList));

        adapter.setOnLoadMoreListener(null, binding.recyclerView);
    }

    @Override
    public void showSzPage(List<BasketType> list, StockSummary stockSummary) {
        for (BasketType type : list) {
            // Re-marks preselected types on each new page and swaps the id-only placeholder for
            // the loaded object. A put on an existing key keeps its position in the order.
            if (selectedTypes.containsKey(type.getId())) { // 已选中的恢复选中状态
                type.setChoice(true);
                selectedTypes.put(type.getId(), type);
            }
        }

        // True only when every row of this page is checked.
        allSelected = allChosen(list);

        // Rows are marked before the base class receives the page, so they reach the list already
        // checked.
        super.showSzPage(list, stockSummary);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        RecyclerViewHelper.setup(binding.recyclerView);
    }

    @Override
    protected void requestData() {
        // Every load sends the current keyword and the VIP and supplier ids, any of which may be
        // null.
        presenter.loadBasketTypes(searchKeyword, vipId, supplierId, true, refreshing);
    }

    @Override
    protected void getDetailData(int position) {
        // A tap flips the row's check. Checking adds the entry by id, or replaces it in place.
        // Unchecking removes it and clears allSelected, so the next all_tv click checks every row.
        BasketType type = dataList.get(position);

        type.setChoice(!type.isChoice());
        if (type.isChoice())
            selectedTypes.put(type.getId(), type);
        else {
            selectedTypes.remove(type.getId());
            allSelected = false;
        }

        // Only the tapped row is redrawn, then the count label is updated.
        adapter.notifyItemChanged(position);

        onPrepareData();
    }

    @Override
    protected void onPrepareData() {
        // Counts selectedTypes, which includes ids from DATA not yet seen on any page: with three
        // ids passed in and only one on the first page, the label shows 3.
        binding.totalCountTv.setText("类别: " + selectedTypes.size());
    }

    @Override
    protected void onDataChanged() {
        // no action
    }

    @Override
    protected void init() {
        super.init();

        // 搜索
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search action reloads from page one with the trimmed text and consumes
            // the action; any other action returns false and gets default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                page = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    private final Runnable searchRunnable = () -> {
        // Runs after the delay chosen in onSearchEtTextChanged and restarts at page one with
        // whatever searchKeyword holds by then.
        page = 1;
        reloadData();
    };


    /**
     * ===========================================================================================
     * private methods
     * ===========================================================================================
     */
    private void setAllChoice(boolean chosen) {
        // Applies chosen to every row in dataList and mirrors it in selectedTypes. A checked row
        // is put, so a new id goes to the end and an existing one keeps its place. An unchecked
        // row is removed.
        for (BasketType type : dataList) {
            type.setChoice(chosen);
            if (type.isChoice())
                selectedTypes.put(type.getId(), type);
            else
                selectedTypes.remove(type.getId());
        }

        // Example: selecting all 5 loaded rows checks each of them, so allSelected becomes true.
        allSelected = allChosen(dataList);
    }

    /**
     * Returns false at the first unchecked row, and also for an empty list, so [checked,
     * unchecked] and [] both give false while [checked, checked] gives true.
     */
    private static boolean allChosen(List<BasketType> types) {
        for (BasketType type : types)
            if (!type.isChoice())
                return false;
        return !types.isEmpty();
    }

    /**
     * Throws any Throwable without declaring it: T is inferred as an unchecked type where it is
     * called, and the erased cast leaves the object unchanged. The method never returns; the
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
