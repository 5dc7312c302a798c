/*
 * Floating search box, centred horizontally and offset down from the top, opened through the
 * static show methods with a prefilled keyword and a hint chosen by SearchType. While the user
 * types, the trimmed text goes to the text listener on every change. The search key or the search
 * button dismisses the popup, and onDismiss then hands the trimmed final text to the result
 * listener if one was set. The popup is destroyed on dismiss, so each show builds a fresh
 * instance.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PositionPopupView;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.fbj.R;

public class SearchPopup extends PositionPopupView {
    private EditText searchEt;
    private final String keyword;
    private final SearchType type;
    private SearchResultListener resultListener;
    private SearchTextListener textListener;

    private SearchPopup(@NonNull Context context, SearchType type, String keyword) {
        super(context);
        this.keyword = keyword;
        this.type = type;
    }

    /**
     * Opens with live text updates only; the vertical offset is the size_dp_80 dimension rounded
     * to pixels.
     */
    public static void show(Context context, SearchType type, String keyword, SearchTextListener l) {
        new XPopup.Builder(context)
                .offsetY(context.getResources().getDimensionPixelSize(R.dimen.size_dp_80))
                .isCenterHorizontal(true)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(Boolean.TRUE)
                .asCustom(new SearchPopup(context, type, keyword).setTextListener(l))
                .show();
    }

    /**
     * Same as show, but also reports the final text on dismissal; here the offset is the
     * size_dp_80 dimension truncated to an int.
     */
    public static void showWithResultListener(Context context, SearchType type, String keyword, SearchTextListener l, SearchResultListener r) {
        new XPopup.Builder(context)
                .offsetY((int) context.getResources().getDimension(R.dimen.size_dp_80))
                .isCenterHorizontal(true)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(Boolean.TRUE)
                .asCustom(new SearchPopup(context, type, keyword).setTextListener(l).setResultListener(r))
                .show();
    }

    @Override
    protected void applyFull() {
        // Without an activity there is no content view to size against, so the layout is left
        // unchanged.
        if (getActivity() == null) {
            return;
        }
        // cover the activity's content view
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        View rootView = getActivityContentView();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(rootView.getWidth(), rootView.getHeight());
        } else {
            params.width = rootView.getWidth();
            params.height = rootView.getHeight();
        }
        // The left margin follows the content view only in view mode, otherwise the popup starts
        // at the left edge; the top margin always follows it.
        params.leftMargin = popupInfo != null && popupInfo.isViewMode ? rootView.getLeft() : 0;
        params.topMargin = rootView.getTop();
        setLayoutParams(params);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        searchEt = findViewById(R.id.title_search_et);
        searchEt.setText(keyword);
        searchEt.setHint(type.getSearchHint());
        // Sale document codes are capped at 23 characters; other search types accept any length.
        if (type == SearchType.SALE_CODE) {
            searchEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        }
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; other editor actions return false and get
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dismiss();
                return true;
            }
            return false;
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textListener != null) {
                    // Trimmed, so typing "ab " reports "ab".
                    textListener.onTextChange(s.toString().trim());
                }
            }
        });
        ((ImageView) findViewById(R.id.title_search_btn)).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (resultListener != null) {
            // Fires on every dismissal, however it was triggered, with the field's trimmed text.
            resultListener.onResult(searchEt.getText().toString().trim());
        }
    }

    @Override
    protected int getPopupWidth() {
        // Leaves a margin of size_dp_40 in total: a 1080 px screen with a 120 px dimension gives a
        // box 960 px wide.
        return DisplayUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.size_dp_40);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_search;
    }

    public SearchPopup setResultListener(SearchResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public SearchPopup setTextListener(SearchTextListener textListener) {
        this.textListener = textListener;
        return this;
    }

    public interface SearchResultListener {
        void onResult(String result);
    }

    public interface SearchTextListener {
        void onTextChange(String text);
    }

    /**
     * Each constant carries the hint shown in the empty field; SALE_CODE also switches on the
     * length cap in onCreate.
     */
    public enum SearchType {
        SALE_DOC("输入客户名称/编号/拼音"),
        DG_DOC("输入导购名称/编号/拼音"),
        PRODUCT("输入商品名称/编号/拼音"),
        SHIPPER("输入送货工名称/编号/拼音"),
        SALE_CODE("输入销售单据编号"),
        ;

        private final String searchHint;

        SearchType(String searchHint) {
            this.searchHint = searchHint;
        }

        public String getSearchHint() {
            return searchHint;
        }
    }
}
