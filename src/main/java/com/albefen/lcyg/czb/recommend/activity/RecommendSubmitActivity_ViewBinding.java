/*
 * Connects the recommendation submit screen's views to RecommendSubmitActivity. The constructor
 * looks up eleven clickable views and gives each a debouncing listener that calls
 * target.onViewClicked with the clicked view. It also attaches a TextWatcher that forwards only
 * afterTextChanged on the account field to target.onEtTextChanged. Every view and the watcher are
 * kept in fields so unbind can detach them later. A second call to unbind throws, because the
 * first call clears the target.
 */
package com.albefen.lcyg.czb.recommend.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class RecommendSubmitActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the callbacks. It becomes null once unbind has run, and that is
     * how a repeated unbind is detected.
     */
    private RecommendSubmitActivity target;

    /**
     * Each view field is used only so that unbind can remove the listener set on that view.
     */
    private View viewSubmitInfo01;
    private View viewSubmitInfo02;
    private View viewSubmitInfo03;
    private View viewSubmitInfo04;
    private View viewSubmitBtn;
    private View viewSubmitIv01;
    private View viewSubmitIv02;
    private View viewSubmitIv03;
    private View viewSubmitIv04;
    private View viewOkBtn;
    private View viewSelectRelationTv;
    /**
     * Kept beside the view below because removeTextChangedListener needs the same watcher instance
     * that was added.
     */
    private TextWatcher viewRecommendAccountEtTextWatcher;
    private View viewRecommendAccountEt;

    @UiThread
    public RecommendSubmitActivity_ViewBinding(final RecommendSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and uses the given text
        // to name the binding that needed it. The same holds for every lookup below.
        view = Utils.findRequiredView(source, R.id.submit_info_01, "method 'onViewClicked'");
        viewSubmitInfo01 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a fast double tap reaches the
        // activity once. All eleven views share one handler, which receives the clicked view so it
        // can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_info_02, "method 'onViewClicked'");
        viewSubmitInfo02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_info_03, "method 'onViewClicked'");
        viewSubmitInfo03 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_info_04, "method 'onViewClicked'");
        viewSubmitInfo04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_iv_01, "method 'onViewClicked'");
        viewSubmitIv01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_iv_02, "method 'onViewClicked'");
        viewSubmitIv02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_iv_03, "method 'onViewClicked'");
        viewSubmitIv03 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_iv_04, "method 'onViewClicked'");
        viewSubmitIv04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
        viewOkBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_relation_tv, "method 'onViewClicked'");
        viewSelectRelationTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view is cast to TextView below, so this id must refer to a TextView or a subclass
        // such as EditText.
        view = Utils.findRequiredView(source, R.id.recommend_account_et, "method 'onEtTextChanged'");
        viewRecommendAccountEt = view;
        // Only afterTextChanged forwards anything, and the other two callbacks are empty. So
        // onEtTextChanged gets the whole Editable after each edit, not the changed range.
        viewRecommendAccountEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onEtTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(viewRecommendAccountEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here, before it would call methods on fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The listeners captured the constructor's target parameter, not this field. They
        // therefore keep calling the activity until they are removed below.
        target = null;
        viewSubmitInfo01.setOnClickListener(null);
        viewSubmitInfo01 = null;
        viewSubmitInfo02.setOnClickListener(null);
        viewSubmitInfo02 = null;
        viewSubmitInfo03.setOnClickListener(null);
        viewSubmitInfo03 = null;
        viewSubmitInfo04.setOnClickListener(null);
        viewSubmitInfo04 = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewSubmitIv01.setOnClickListener(null);
        viewSubmitIv01 = null;
        viewSubmitIv02.setOnClickListener(null);
        viewSubmitIv02 = null;
        viewSubmitIv03.setOnClickListener(null);
        viewSubmitIv03 = null;
        viewSubmitIv04.setOnClickListener(null);
        viewSubmitIv04 = null;
        viewOkBtn.setOnClickListener(null);
        viewOkBtn = null;
        viewSelectRelationTv.setOnClickListener(null);
        viewSelectRelationTv = null;
        ((TextView) viewRecommendAccountEt).removeTextChangedListener(viewRecommendAccountEtTextWatcher);
        viewRecommendAccountEtTextWatcher = null;
        viewRecommendAccountEt = null;
    }
}
