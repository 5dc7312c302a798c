/*
 * Shows the types of one BillType so the user can pick one, and reports the choice on EventBus as
 * EVENT_CHOICE_SZ_TYPE. initData reads the bill type and any preselected SzType from the intent,
 * registers on the bus and starts a local query. The presenter answers through showTypes, onClear
 * and onRefresh. Tapping a row posts that type; leaving with the back button or handleBack posts
 * the preselected type again, looked up by id. In both cases the activity finishes.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.sz.SzTypeCodeManager;
import app.sz.presenter.SzTypeQueryPresenter;
import app.sz.view.SzTypeListView;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySzTypeSelectedBinding;
import com.albefen.lcyg.czb.sz.adapter.SzTypeSelectedAdapter;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SzTypeSelectedActivity extends BaseActivity<ActivitySzTypeSelectedBinding> implements SzTypeListView {

    private SzTypeQueryPresenter presenter;
    private SzTypeSelectedAdapter adapter;
    /**
     * Comes from the SZ_TYPE extra and may be null, in which case leaving posts nothing.
     */
    private SzType selectedType;
    private BillType documentType;
    /**
     * The adapter keeps this same list, so showTypes refills it in place instead of replacing it.
     */
    private List<SzType> types = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_type_selected;
    }

    @Override
    protected void init() {
        // The toolbar back button goes through confirmSelection, so the preselected type is
        // reported as handleBack reports it.
        binding.toolbar.setBackBtnClick(v -> confirmSelection());
        binding.toolbar.setTitleSpinnerVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        String documentTypeName = getIntent().getStringExtra("DOCUMENT_TYPE");
        selectedType = (SzType) getIntent().getSerializableExtra("SZ_TYPE");
        documentType = BillType.of(documentTypeName);
        binding.toolbar.setTitleText(documentType.getShortDesc() + "名称");
        // Registration comes before the first load so that a sync event arriving during the query
        // still triggers a reload.
        EventBus.getDefault().register(this);
        presenter = new SzTypeQueryPresenter(this, this);
        loadTypes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_SYNC_SZ_TYPE) {
            loadTypes();
        }
    }

    private void loadTypes() {
        // Queries only local data for the current bill type, by enum name, and the result comes
        // back through showTypes.
        presenter.queryLocalSzTypes(documentType.name());
    }

    @Override
    public void handleBack() {
        confirmSelection();
    }

    // On leaving, the preselected type is reloaded by id and posted again
    private void confirmSelection() {
        // getById fetches the type again by id, so the listener gets the stored record rather than
        // the copy passed in the intent.
        if (selectedType != null) {
            Result2 result = new Result2();
            result.status = EventType.EVENT_CHOICE_SZ_TYPE;
            result.data = SzTypeCodeManager.getInstance().getById(selectedType.getId());
            EventBus.getDefault().post(result);
        }
        // finish runs whether or not a type was posted.
        finish();
    }

    @Override
    public void showTypes(List<SzType> types) {
        this.types.clear();
        this.types.addAll(types);
        // The adapter is created and bound on the first result only; later results just notify it,
        // since it already holds this.types.
        if (adapter == null) {
            adapter = new SzTypeSelectedAdapter(this, this.types);
            adapter.bindToRecyclerView(binding.recyclerView);
            // A row tap posts the tapped type and finishes directly, so confirmSelection is
            // skipped and the preselected type is not posted.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Result2 result = new Result2();
                result.status = EventType.EVENT_CHOICE_SZ_TYPE;
                result.data = this.types.get(position);
                EventBus.getDefault().post(result);
                finish();
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        // The count uses the list argument, which equals this.types once the copy above is done.
        TextViewHelper.appendColoredText(binding.totalCountTextView,
                documentType.getShortDesc() + "类: ", String.valueOf(types.size()), R.color.colorRedDeep);
    }

    @Override
    public void onRefresh() {
        // onClear shows the loading dialog and onRefresh hides it, so the presenter is expected to
        // call them as a pair around a query.
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }
}
