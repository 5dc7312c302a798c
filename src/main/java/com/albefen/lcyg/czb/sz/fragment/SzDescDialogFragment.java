/*
 * Lets the user pick or manage saved descriptions for one bill type in a tall list dialog, or type
 * a description freely. The arguments give the bill type and a starting text; initView places that
 * text in the edit box, and the text watcher keeps desc current. A SzTypePresenter loads the list
 * by the type's name and handles deletes and adds, and the view callbacks either reload the list
 * or drop one row. Pressing a row's submit button, or OK with the typed text, passes a string to
 * the listener and closes the dialog.
 */
package com.albefen.lcyg.czb.sz.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.DialogSzDescBinding;
import com.albefen.lcyg.czb.sz.adapter.SzDescAdapter;
import com.albefen.lcyg.czb.sz.bean.SzDocument;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import app.sz.presenter.SzTypePresenter;
import app.sz.view.SzPagedView;
import org.aspectj.lang.JoinPoint;

public class SzDescDialogFragment extends SimpleListDataBaseDialogFragment<SzDocument, SzDescAdapter, DialogSzDescBinding> implements SzPagedView {

    public interface OnDescSelectListener {
        void onSelect(String desc);
    }

    /**
     * Bill type whose name() keys every load and add; it is read from the arguments and
     * dereferenced in fetchData.
     */
    private BillType documentType;

    private String desc;

    private OnDescSelectListener listener;

    private SzTypePresenter presenter;

    /**
     * Scans the loaded items for a matching id and keeps the position so the adapter can remove
     * that row. It returns null for an empty list or when nothing matches. For example, with ids
     * a, b, c and id b, it returns index 1.
     */
    private IndexedItem<SzDocument> findItemById(String id) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                SzDocument document = items.get(i);
                if (Objects.equals(document.getId(), id)) {
                    return new IndexedItem<>(i, document);
                }
            }
        }
        return null;
    }

    /**
     * Stores the type and the starting text under the same keys readArguments reads back; desc may
     * be null.
     */
    public static SzDescDialogFragment newInstance(BillType docType, String desc) {
        Bundle args = new Bundle();
        args.putSerializable("DOCUMENT_TYPE", docType);
        args.putString("DESC", desc);
        SzDescDialogFragment fragment = new SzDescDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sz_desc;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        this.documentType = (BillType) arguments.getSerializable("DOCUMENT_TYPE");
        this.desc = arguments.getString("DESC");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created before reloadData because fetchData calls it.
        this.presenter = new SzTypePresenter(this, activity);
        reloadData();
    }

    @Override
    protected void initData() {
        initAdapter(new SzDescAdapter(activity, items));
        this.adapter.setOnLoadMoreListener(null, binding.recyclerView);
        // Row buttons: delete asks the presenter to remove that entry, and submit returns the
        // entry's description and closes the dialog.
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete_btn:
                    presenter.delete(items.get(position));
                    break;
                case R.id.submit_btn:
                    if (listener != null) {
                        this.listener.onSelect(items.get(position).getDescription());
                    }
                    this.dismissAllowingStateLoss();
                    break;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the starting text that was passed to newInstance.
        binding.descEt.setText(this.desc);
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        // Height is 85% of the screen, truncated to an int; for example, 1600 px gives 1360.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.85);
    }

    @Override
    protected void fetchData() {
        // refreshing and loadingMore come from the base class and are passed to the presenter
        // unchanged.
        presenter.loadTypes(this.documentType.name(), refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int index) {

    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected void onStatisticsUpdated() {

    }

    public SzDescDialogFragment setListener(SzDescDialogFragment.OnDescSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.add_btn, R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                // Text from the add dialog goes straight to presenter.addType under this bill
                // type, and this dialog stays open.
                SafeDialogUtils.showFragmentDialog(this, SzDescAddDialogFragment.newInstance().setListener(desc -> presenter.addType(documentType.name(), desc)));
                break;
            case R.id.dialog_cancel_btn:
                this.dismissAllowingStateLoss();
                break;
            case R.id.dialog_ok_btn:
                if (listener != null) {
                    // Unlike the add dialog, OK here returns whatever is in the text box, even
                    // when it is empty or null.
                    this.listener.onSelect(this.desc);
                }
                this.dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Static route into onViewClicked for the given fragment and view.
     */
    static final void handleViewClick(SzDescDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    public void clearItems() {
        reloadData();
    }

    @Override
    public void showItem(SzDocument item) {
        IndexedItem<SzDocument> indexedItem = findItemById(item.getId());
        if (indexedItem != null) {
            this.adapter.remove(indexedItem.getIndex());
        }
    }

    @OnTextChanged(value = R.id.desc_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable s) {
        this.desc = s.toString();
    }

}
