/*
 * Lists sale documents page by page and shows a footer of totals that always includes money. The
 * list is filtered by a document type chosen from a popup, an optional search text, and the start
 * and end dates held by the base class. Pages are requested through SaleListPresenter5, with the
 * last row's second creation timestamp as the keyword. Changing the type or the search text
 * triggers a reload. Tapping a row opens SalePhDocDetailActivity for that document, and a Result2
 * EVENT_HANDLE_DOC event reloads the list.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PhDocTarget;
import com.albefen.lcyg.czb.common.popup.DocTypeWithoutRevisePopup;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySalePhMxBinding;
import com.albefen.lcyg.czb.sale.adapter.ph.SalePhMxAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleListPresenter5;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.albefen.lcyg.czb.sale.view.SaleListView;

public class SalePhMxActivity extends SimpleListDataActivity<SaleRecord, SalePhMxAdapter, ActivitySalePhMxBinding>
        implements SaleListView {

    /**
     * Runs the filtered, paged query whose results come back through SaleListView.
     */
    private SaleListPresenter5 presenter;
    /**
     * Type code taken from the hint of the chosen popup item; it is null until one is chosen, so
     * the first queries pass no type.
     */
    private String docTypeName;
    /**
     * Search text from SearchPopup; null or empty means no search, and whether it is set decides
     * what the title icon does.
     */
    private String searchKeyword;

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        presenter = new SaleListPresenter5(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // The last row's getCreatedTimestamp2 value is sent as the keyword with the next query; an
        // empty list clears it.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp2().toString();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SalePhMxAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        // All filters go in together with the paging keyword and the refreshing and loadingMore
        // flags.
        presenter.query(docTypeName, startDate, endDate, keyword, searchKeyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        MultiItem item = extraList.get(position);
        // Only rows holding a DocItem with a sale open the detail screen; any other row does
        // nothing.
        SaleRecord record = item.getData() instanceof DocItem ? ((DocItem) item.getData()).getSale() : null;
        if (record == null) {
            return;
        }

        // The detail screen gets the document id, docTypeName passed through StringUtils.truncate
        // with length 1 as STATE, and DOC_NET_TO_DETAIL as SKIP_MODE.
        ActivityNavigator.startActivityWithExtras(this, SalePhDocDetailActivity.class,
                new String[]{"ID", "STATE", "SKIP_MODE"},
                new Object[]{record.getId(), StringUtils.truncate(docTypeName, 1), PhDocTarget.DOC_NET_TO_DETAIL},
                false);
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        double weight = MoneyUtils.add(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        // Unlike SalePhKdDocActivity, money is always part of the summary. The unpacked count is
        // added in parentheses only when non-zero, and weight sums the packed and unpacked values.
        binding.bottomStatLayout.summaryTv.setText(
                TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(),
                        "数量: " + MoneyUtils.formatQuantity(pageInfo.getSaleCount()) +
                                (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0d) == 0 ? "" : "(" + MoneyUtils.formatQuantity(pageInfo.getUnpackSaleCount()) + ")"),
                        "重量: " + MoneyUtils.formatQuantity(weight),
                        "金额: " + MoneyUtils.formatMoney(pageInfo.getSaleMoney())));
    }

    @Override
    protected void init() {
        super.init();

        // The title icon either clears the current search or opens the search popup
        binding.toolbar.setTitleImageClick(v -> {
            // With a search active, a tap clears it and restores the plain search icon; otherwise
            // it opens the popup with the current, empty keyword.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            } else {
                SearchPopup.showWithResultListener(this, SearchPopup.SearchType.SALE_DOC, searchKeyword, null,
                        (s) -> {
                            // An empty result is ignored, leaving no search active and the icon
                            // unchanged.
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }

                            searchKeyword = s;
                            reloadData();
                            // The clear icon signals that the next tap will drop the search.
                            binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                            binding.toolbar.setTitleImageTintColor(Color.WHITE);
                        });
            }
        });

        binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        // The label starts at the default text while docTypeName is still null.
        binding.searchWithFilterLayout.docTypeTv.setText("有效单据");
        binding.searchWithFilterLayout.docTypeTv.setOnClickListener(v -> {
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.searchWithFilterLayout.docTypeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // The arrow points down while the popup is open and turns right again
                            // once it closes.
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new DocTypeWithoutRevisePopup(this).setClickListener((view) -> {
                        // The hint of the chosen item holds the document type
                        TextView textView = (TextView) view;
                        docTypeName = textView.getHint().toString();
                        binding.searchWithFilterLayout.docTypeTv.setText(textView.getText().toString());

                        // The keyword is cleared so the new type's query does not continue from
                        // the last row of the old results; refreshing is reset before the reload.
                        refreshing = false;
                        keyword = null;
                        reloadData();
                    }))
                    .show();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initData registered, so a destroyed activity stops receiving reload
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        // Any Result2 EVENT_HANDLE_DOC, such as the one SalePhKdDocActivity posts after loading a
        // document, triggers a full reload here.
        if (message.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_mx;
    }
}
