/*
 * Connects the activity's views to its handlers. Back, search icon and title send clicks to
 * onViewClicked through debouncing listeners, and the search field sends its text changes and
 * focus changes to the two search methods. unbind removes every listener and drops each view
 * reference. A second unbind throws, because target is null by then.
 */
package com.albefen.lcyg.czb.dg.activity;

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

public class DgWeChatActivity_ViewBinding implements Unbinder {
	private DgWeChatActivity target;
	private View backBtn;
	private View findImg;
	private View findEt;
	private TextWatcher findEtTextWatcher;
	private View titleTextTv;
	@UiThread
	public DgWeChatActivity_ViewBinding(DgWeChatActivity target, View source) {
		this.target = target;
		View view;
		//返回
		view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
		backBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		//搜索
		view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
		findImg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		//导购标题
		view = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onViewClicked'");
		titleTextTv = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		//搜索编辑框
		view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
		findEt = view;
		// Only afterTextChanged is forwarded, which matches the activity's AFTER_TEXT_CHANGED
		// handler.
		findEtTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				target.onSearchEtTextChanged(s);
			}
		}
		;
		((TextView) view).addTextChangedListener(findEtTextWatcher);
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				target.onSearchEtFocusChanged(hasFocus);
			}
		});
	}
	@Override
	@CallSuper
	public void unbind() {
		// target doubles as the bound flag, so calling unbind twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
		//返回
		backBtn.setOnClickListener(null);
		backBtn = null;
		//搜索
		findImg.setOnClickListener(null);
		findImg = null;
		//导购标题
		titleTextTv.setOnClickListener(null);
		titleTextTv = null;
		//搜索编辑框
		((TextView) findEt).removeTextChangedListener(findEtTextWatcher);
		findEtTextWatcher = null;
		findEt.setOnFocusChangeListener(null);
		findEt = null;
	}
}
