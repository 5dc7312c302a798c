/*
 * Binds sale products to rows where the user types a piece count and a per-piece package weight,
 * and keeps each product's total weight equal to MoneyUtils.multiply of the two as they are typed.
 * On each bind, convert fills the labels and hints, makes the keyboard action move focus down, and
 * calls bindCountWatcher once per input. bindCountWatcher swaps the PackCountWatcher kept in the
 * EditText's tag for a new one tied to the current item. The watcher writes the parsed value into
 * the shared SaleBillProduct, recomputes the weight, refreshes the weight view and posts
 * EVENT_CHANGE_PRODUCT_COUNT on EventBus.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleBillProduct;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SalePackCalcAdapter extends ByBaseQuickAdapter<SaleBillProduct, BaseViewHolder> {
    public SalePackCalcAdapter(BaseActivity activity, @Nullable List<SaleBillProduct> data) {
        super(activity, R.layout.item_sale_pack_calc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleBillProduct item) {
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.product_name_tv, item.getProductName());
        helper.setText(R.id.unit_tv, "件重量");
        // The same weight_tv view is fetched again below as a CustomHintTextView for its custom
        // hint.
        helper.setText(R.id.weight_tv, NullSafe.valueIfNotNull(item.getProductWeight(), MoneyUtils.formatNumber(item.getProductWeight())));

        EditText countEdt = helper.getView(R.id.count_tv);

        // A null hint count counts as zero, so both null and 0 fall back to the fixed prompt.
        if (NullSafe.doubleOrZero(item.getHintProductCount()) != 0) {
            countEdt.setHint(MoneyUtils.formatNumber(item.getHintProductCount()));
        } else {
            countEdt.setHint("填写件数");
        }

        // The keyboard action only moves focus to the next focusable view below, so the user can
        // step from count to weight and on to the next row.
        countEdt.setOnEditorActionListener((v, actionId, event) -> {
            //返回false 系统默认操作
            //返回true 系统不处理
            View nextView = v.focusSearch(View.FOCUS_DOWN);
            if (nextView != null) {
                //找到下一个view
                nextView.requestFocus(View.FOCUS_DOWN);
            }
            return true;
        });

        EditText weightEdt = helper.getView(R.id.package_weight_tv);
        weightEdt.setOnEditorActionListener((v, actionId, event) -> {
            //返回false 系统默认操作
            //返回true 系统不处理
            View nextView = v.focusSearch(View.FOCUS_DOWN);
            if (nextView != null) {
                //找到下一个view
                nextView.requestFocus(View.FOCUS_DOWN);
            }
            return true;
        });

        // A weight hint is shown only while the item carries a nonzero hint weight; the watchers
        // clear it once a nonzero weight is computed.
        CustomHintTextView weightHintView = helper.getView(R.id.weight_tv);
        if (NullSafe.doubleOrZero(item.getHintProductWeight()) != 0) {
            weightHintView.setCustomHint(MoneyUtils.formatNumber(item.getHintProductWeight()));
        } else {
            weightHintView.setCustomHint("获取重量");
        }

        // Type 1 edits the product count and type 2 edits the package weight; both update the same
        // weight view.
        bindCountWatcher(helper, item, countEdt, 1, weightHintView);
        bindCountWatcher(helper, item, weightEdt, 2, weightHintView);

        helper.addOnClickListener(R.id.more_iv);
        // Rows alternate backgrounds by position, so position 0 is white, 1 is blue, 2 is white
        // again.
        helper.itemView.setBackgroundResource(helper.getLayoutPosition() % 2 == 0
                ? R.drawable.bg_line_white
                : R.drawable.bg_line_blue);
    }

    // type 1: product count input, type 2: package weight input
    private void bindCountWatcher(BaseViewHolder holder, SaleBillProduct item, EditText editText, int type, CustomHintTextView hintView) {
        // A recycled view still holds the watcher from its previous item in its tag; removing it
        // first keeps the setText below from writing into that old item.
        if (editText.getTag() instanceof PackCountWatcher) {
            editText.removeTextChangedListener((PackCountWatcher) editText.getTag());
        }
        switch (type) {
            case 1:
                // The text is set while no watcher is attached, so rebinding neither changes the
                // model nor posts an event; a null value clears the field so the hint shows.
                editText.setText(item.getProductCount() != null ? MoneyUtils.formatNumber(item.getProductCount()) : null);
                break;
            case 2:
                editText.setText(item.getPackageWeight() != null ? MoneyUtils.formatNumber(item.getPackageWeight()) : null);
                break;
        }
        PackCountWatcher weightWatcher = new PackCountWatcher(holder, editText, item, type, hintView);
        editText.addTextChangedListener(weightWatcher);
        // The tag is where the next bind finds this watcher to remove it.
        editText.setTag(weightWatcher);
    }

    /**
     * Bound to one item and one field; type selects which field afterTextChanged updates.
     */
    private class PackCountWatcher implements TextWatcher {
        private final BaseViewHolder holder;
        private final int type;
        private final EditText editText;
        private final CustomHintTextView hintView;
        private final SaleBillProduct item;

        public PackCountWatcher(BaseViewHolder helper, EditText editText, SaleBillProduct item, int type, CustomHintTextView hintView) {
            this.holder = helper;
            this.type = type;
            this.editText = editText;
            this.hintView = hintView;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (type) {
                case 1:
                    updateProductCount(s);
                    break;
                case 2:
                    updatePackageWeight(s);
                    break;
            }
            // Posted after every edit, including ones that leave the value unparsed or null.
            EventBus.getDefault().post(EventType.EVENT_CHANGE_PRODUCT_COUNT);
        }

        /**
         * Typing replaces any suggested count: the field's hint goes back to the fixed prompt and
         * the item's hint count is cleared.
         */
        private void updateProductCount(Editable s) {
            editText.setHint("填写件数");
            item.setHintProductCount(null);
            DecimalInputHelper.filterDecimals(s, 1);
            DecimalInputHelper.filterDecimalInput(editText, 5);
            // The text is parsed only after the DecimalInputHelper filters have run on it; empty
            // or unparseable text yields null.
            Double productCount = StringUtils.parseDoubleOrDefault(s.toString(), null);
            item.setProductCount(productCount);
            // A missing package weight counts as 0, so a count with no weight gives weight 0
            // rather than null; e.g. count 3 and package weight 2.5 give multiply(3, 2.5) = 7.5.
            double packageWeight = NullSafe.doubleOrDefault(item.getPackageWeight(), 0D);
            item.setProductWeight(productCount == null ? null : MoneyUtils.multiply(productCount, packageWeight));
            hintView.setText(NullSafe.doubleToPlainOrEmpty(item.getProductWeight()));
            // Only a nonzero weight clears the weight hint; a zero or null result leaves any
            // earlier hint in place.
            if (NullSafe.doubleOrZero(item.getProductWeight()) != 0) {
                item.setHintProductWeight(null);
                hintView.setCustomHint("获取重量");
            }
        }

        /**
         * Mirrors updateProductCount with the roles swapped, except that it leaves the count hint
         * untouched; a null count counts as 0, so the weight becomes 0 until a count is entered.
         */
        private void updatePackageWeight(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);
            DecimalInputHelper.filterDecimalInput(editText, 5);
            Double packageWeight = StringUtils.parseDoubleOrDefault(s.toString(), null);
            item.setPackageWeight(packageWeight);
            double productCount = NullSafe.doubleOrDefault(item.getProductCount(), 0D);
            item.setProductWeight(packageWeight == null ? null : MoneyUtils.multiply(packageWeight, productCount));
            hintView.setText(NullSafe.doubleToPlainOrEmpty(item.getProductWeight()));
            if (NullSafe.doubleOrZero(item.getProductWeight()) != 0) {
                item.setHintProductWeight(null);
                hintView.setCustomHint("获取重量");
            }
        }
    }
}
