/*
 * Shows the list of completed shipments, with a date range, an optional keyword search and paged
 * loading through ShipListPresenter. fetchData hands the presenter the current keyword, dates and
 * a pageTitle cursor, and onDataLoaded moves that cursor to the last loaded record. The list
 * adapter is built on extras, so each child click is resolved through extras. A child click on a
 * row either opens photo viewing or, from the operation button, a password dialog. selectedId
 * carries the chosen record from the click to the presenter's completeShip call once the password
 * matches.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import app.ship.ShipFile;

import shipview.ShipListView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataFragment;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.FragmentShipCompleteBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.ship.adapter.ShipCompleteAdapter;
import com.albefen.lcyg.czb.ship.popup.ShipCompletePopup;
import com.albefen.lcyg.czb.ship.presenter.ShipListPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import app.employee.EmployeeManager;
import org.aspectj.lang.JoinPoint;

public class ShipCompleteFragment extends SimpleListDataFragment<SaleRecord, ShipCompleteAdapter, FragmentShipCompleteBinding>
        implements ShipListView {

    /**
     * Created in initData(Bundle); fetchData dereferences it, so no load may run before that.
     */
    private ShipListPresenter presenter;

    /**
     * Filled on every keystroke by the dialog's input callback and cleared each time the dialog
     * opens, so an old entry is never reused.
     */
    private String password;
    /**
     * Id of the record whose row was clicked last; it is written before the popup opens so the
     * password dialog's confirm step can read it later.
     */
    private String selectedId;
    /**
     * Search text passed to loadShips; null or empty means no keyword filter, and the search icon
     * shows the clear image only while it is set.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ship_complete;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is built before reloadData so the load it starts finds it ready.
        presenter = new ShipListPresenter(this, activity);
        reloadData();   //重新加载数据
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedInstanceState) {
    }

    @Override
    protected void onStatisticsUpdated() {
        // A null ship count from the statistics is shown as 0.
        binding.totalCountTv.setText("送货完成: " + NullSafe.longOrZero(statistics.getShipCount()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the date range and keyword go back to
        // their defaults and the list reloads, so an old search is not left in place.
        if (!hidden) {
            resetSearch();
        }
    }

    private void resetSearch() {
        //重置日期查询
        initDateViews(binding.timeStartTv, binding.timeEndTv);
        keyword = null;
        binding.shipFindImg.setImageResource(R.drawable.ic_search);
        reloadData();
    }

    @OnClick(R.id.ship_find_img)
    public void onViewClicked() {
        // The icon acts as a toggle: with a keyword active, a tap clears it and reloads without
        // opening the popup.
        if (!TextUtils.isEmpty(keyword)) {
            keyword = null;
            reloadData();
            binding.shipFindImg.setImageResource(R.drawable.ic_search);
            return;
        }
        SearchPopup.showWithResultListener(activity, SearchPopup.SearchType.SALE_DOC, keyword,
                null, data -> {
                    // An empty result from the popup is ignored, so the keyword stays null and the
                    // icon keeps the plain search image.
                    if (TextUtils.isEmpty(data)) return;
                    keyword = data;
                    reloadData();
                    binding.shipFindImg.setImageResource(R.drawable.ic_search_clear);
                });
    }

    /**
     * Calls onViewClicked on the given fragment; the join point is not read.
     */
    static final void onViewClicked_aroundBody0(ShipCompleteFragment fragment, JoinPoint joinPoint) {
        fragment.onViewClicked();
    }

    @Override
    protected void fetchData() {
        // The second argument is always an empty string here. pageTitle serves as the paging
        // cursor next to the refreshing and loadingMore flags.
        presenter.loadShips(keyword,
                "", startDate, endDate, pageTitle, refreshing, loadingMore);
    }

    @Override
    protected void onDataLoaded() {
        // pageTitle is passed to loadShips along with the page values. It is reset to null when
        // nothing is loaded.
        if (items.isEmpty()) {
            pageTitle = null;
        } else {
            SaleRecord lastOne = items.get(items.size() - 1);
            // Takes the last record's completion time, formats it and converts it back through
            // toMillisStart, so pageTitle follows that helper's rounding and not the raw timestamp.
            pageTitle = DateUtils.toMillisStart(DateUtils.formatDateTime(lastOne.getCompleteTime()));
        }
    }

    @Override
    public void onCompleteCanceled() {
        // Part of ShipListView; it reloads the whole list so the change just made is shown.
        reloadData();
    }

    @Override
    protected void initData() {
        initAdapter(new ShipCompleteAdapter(activity, extras));

        // Clicks on a whole row do nothing; only the child views handled below respond.
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes extras, the list the adapter was built on, and entries whose data
            // is not a SaleRecord are skipped.
            MultiItem item = extras.get(position);
            if (!(item.getData() instanceof SaleRecord)) {
                return;
            }
            SaleRecord record = (SaleRecord) item.getData();
            if (record == null) return;
            selectedId = record.getId();

            // The operation button opens a small popup anchored to it, and its action leads to the
            // password check.
            if (view.getId() == R.id.opr_tv) {
                new XPopup.Builder(activity)
                        .atView(view)
                        .hasShadowBg(false)
                        .asCustom(new ShipCompletePopup(activity)
                                .setClickListener(v -> showValidatePasswordDialog()))
                        .show();
            } else {
                //查看照片
                List<ShipFile> shipFileList = record.getShipFileList();
                // Each of the three thumbnails opens the viewer at its own index, 0, 1 or 2, in
                // the record's file list.
                switch (view.getId()) {
                    case R.id.pic_iv1:
                        showShipPictures(shipFileList, 0);
                        break;
                    case R.id.pic_iv2:
                        showShipPictures(shipFileList, 1);
                        break;
                    case R.id.pic_iv3:
                        showShipPictures(shipFileList, 2);
                        break;
                }
            }
        });
    }

    private void showShipPictures(List<ShipFile> shipFileList, int index) {
        // Every file URL is added in order, so index still points at the same picture in the
        // viewer.
        List<Object> urls = new ArrayList<>();
        for (ShipFile shipFile : shipFileList) {
            String url = shipFile.getShipFileUrl();
            // 去掉缩略图前缀，显示原图
            if (url.contains("thumb_")) {
                // Every occurrence is removed, so "a/thumb_b.jpg" becomes "a/b.jpg".
                url = url.replace("thumb_", "");
            }
            urls.add(url);
        }
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asImageViewer(null, index, urls, false,
                        false, Color.parseColor("#f1f1f1"),
                        Color.WHITE, 0, false, Color.BLACK, null,
                        new SmartGlideImageLoader(R.drawable.ic_net_error),
                        null)
                .show();
    }

    /**
     * 显示验证密码对话框
     */
    private void showValidatePasswordDialog() {
        // Cleared first so text from an earlier dialog cannot pass the empty check.
        password = null;

        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title("还原")
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    if (TextUtils.isEmpty(password)) {
                        activity.showError("请输入登录密码");
                        return;
                    }

                    Employee employee = EmployeeManager.getInstance().getLoginEmployee();

                    // The typed text goes through CryptoUtils.encrypt and must equal the stored
                    // password of the logged-in employee; without a logged-in employee the check
                    // always fails.
                    if (employee == null || !employee.getPassword().equals(CryptoUtils.encrypt(password))) {
                        activity.showError("登录密码有误，请重新输入");
                        return;
                    }

                    // With autoDismiss off, the dialog stays open after either error above and
                    // closes only here or through the cancel button.
                    dialog1.dismiss();

                    if (selectedId == null) return;

                    presenter.completeShip(selectedId);
                })
                .negativeText("取消")
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .alwaysCallInputCallback()
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input("输入当前职员登录密码", "",
                        (dialog12, input) -> password = input.toString())
                .autoDismiss(false)
                .build();

        // 延迟弹出软键盘
        EditText editText = dialog.getInputEditText();
        // The keyboard is requested 100 ms later because the dialog is shown after this call is
        // queued.
        if (editText != null) {
            editText.postDelayed(() ->
                    KeyboardUtils.showSoftInput(editText), 100L);
        }
        dialog.show();
    }

    @Override
    protected void getDetailData(int position) {

    }
}
