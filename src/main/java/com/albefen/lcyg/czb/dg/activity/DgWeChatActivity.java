/*
 * Lists guide records with a search box and binds one guide row at a time to a WeChat user.
 * Opening a row saves its position in selectedIndex and starts DgWechatSelectedActivity. The
 * result is copied onto that row and sent to the presenter as a new binding or an update, and the
 * presenter's callbacks then write the saved ids back and refresh that one row. Search text is
 * debounced by 500 ms while the field has focus and runs at once otherwise. The activity registers
 * with EventBus in initData and unregisters in onDestroy.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityDgWechatBinding;
import com.albefen.lcyg.czb.dg.adapter.DgWeChatAdapter;
import com.albefen.lcyg.czb.dg.presenter.DgWechatPresenter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.RecyclerViewHelper;

import dgviews.DgWechatView;

import java.io.Serializable;
import org.aspectj.lang.JoinPoint;

/**
 *   导购微信绑定列表
 */
public class DgWeChatActivity extends SimpleListDataBaseActivity<OrderRecord, DgWeChatAdapter, ActivityDgWechatBinding>
		implements DgWechatView {
	/**
	 * One shared instance, so removeCallbacks can cancel a pending search before a new one is
	 * posted.
	 */
	private final Runnable searchRunnable;
	{
		searchRunnable = () -> {
			page = 1;
			reloadData();
		};
	}
	private DgWechatPresenter presenter;
	private String searchKeyword;
	/**
	 * Stays -1 until a row is opened. onActivityResult, onBound and onBindingUpdated index
	 * dataList with it, so they depend on getDetailData having run first.
	 */
	private int selectedIndex = -1;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_dg_wechat;
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		presenter = new DgWechatPresenter(this, this);
		reloadData();
	}
	@Override
	protected void setupListeners() {
		setAdapter2(new DgWeChatAdapter(this, dataList));
	}
	@Override
	protected void requestData() {
		//绑定导购列表
		presenter.loadDgsForWechat(page, searchKeyword, refreshing);
	}
	@Override
	protected void onDataChanged() {

	}
	@Override
	protected void getDetailData(int position) {
		selectedIndex = position;
		OrderRecord record = dataList.get(position);
		//设置微信用户
		String[] paramKeys = {"DATA"};
		Object[] paramValues = {record};
		// Sends the row under the key "DATA" with request code 116. onActivityResult checks the
		// result code for 116, not the request code.
		ActivityNavigator.startActivityForResultWithExtras(this, DgWechatSelectedActivity.class, paramKeys, paramValues, false, 116);
	}
	@Override
	protected void onPrepareData() {
		//导购数量
		binding.totalRecordCountTv.setText("导购:" + NullSafe.intOrZero(pageInfo.getRecordCount()));
		//绑定数量
		binding.totalCountTv.setText("绑定:" + NullSafe.intOrZero(pageInfo.getTotalCount()));
	}
	@Override
	protected void init() {
		super.init();
		RecyclerViewHelper.setup(binding.recyclerView);
		//监听列表滑动，隐藏键盘
		binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener(){
			@Override
			public boolean onFling(int velocityX, int velocityY) {
				//隐藏虚拟键盘
				KeyboardUtils.hideKeyboard(binding.recyclerView);
				//清除搜索焦点
				binding.findEt.clearFocus();
				// Returning false leaves the fling to run as usual; the listener only hides the
				// keyboard and clears focus.
				return false;
			}
		});
		//监听搜索编辑框键盘确定事件
		binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
			// The keyboard's search action reloads at once and skips the debounce.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				//更新
				page = 1;
				reloadData();
				return true;
			}
			return false;
		});
	}
	/**
	 * onActivityResult
	 *
	 * @param requestCode 请求代码
	 * @param resultCode  结果代码
	 * @param data        数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 116 && data != null) {
			Serializable extra = data.getSerializableExtra("WECHAT_USER");
			if (extra == null)
				return;
			//原OrderRecord
			OrderRecord record = dataList.get(selectedIndex);
			//微信ID
			OrderRecord wechatUser = (OrderRecord)extra;
			record.setWechatId(wechatUser.getWechatId());
			//微信昵称
			record.setNickName(wechatUser.getNickName());
			//微信绑定手机号
			record.setWechatMobilePhone(wechatUser.getWechatMobilePhone());

			// A null dgWechatId means the row has no binding yet, so a new one is created;
			// otherwise the existing binding is updated.
			if (record.getDgWechatId() == null){
				//尚无绑定记录
				presenter.bindWechat(record);
			}else {
				//已有绑定记录
				presenter.updateWechatBinding(record);
			}

		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(EventType eventType) {
		// Reloads the list when another screen posts EVENT_HANDLE_DOC.
		if (eventType == EventType.EVENT_HANDLE_DOC){
			//更新列表
			reloadData();
		}
	}
	@OnFocusChange({R.id.find_et})
	public void onSearchEtFocusChanged(boolean hasFocus) {
		//失去焦点时立即搜索，有焦点时延迟搜索
		autoLoadEnabled = !hasFocus;
	}
	@OnTextChanged(value = {R.id.find_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onSearchEtTextChanged(Editable s) {
		if (searchRunnable != null) {
			// Each change cancels the pending search, so only the last one runs. Typing "ab"
			// quickly while focused runs a single search 500 ms after the last key. Trimming turns
			// " ab " into "ab".
			handler.removeCallbacks(searchRunnable);
		}
		String text = s.toString().trim();
		searchKeyword = text;
		handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
	}
	@Override
	protected void onStop() {
		super.onStop();
		//隐藏虚拟键盘
		KeyboardUtils.hideKeyboard(binding.recyclerView);
		//清除搜索焦点
		binding.findEt.clearFocus();
	}
	@OnClick({R.id.back_btn, R.id.title_text_tv, R.id.find_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				//返回
				finish();
				break;
			case R.id.title_text_tv:
				//导购码说明
				String tip = "导购扫码【小程序码】\n" +
						"成功扫码后管理员操作（导购——导购微信\n" +
						"——导购名称行关联导购微信";
				SafeDialogUtils.showActivityDialog(this, CommonNotesDialogFragment.newInstance(tip));
				break;
			case R.id.find_img:
				//搜索
				page = 1;
				//加载数据
				reloadData();
				break;
			default:
				break;
		}
	}

	/**
	 * Forwards the click to the activity's onViewClicked.
	 */
	static final void onViewClicked_aroundBody0(DgWeChatActivity activity, View view, JoinPoint joinPoint) {
		activity.onViewClicked(view);
	}
	@Override
	public void onBindingUpdated(OrderRecord savedRecord) {
		// The success text is shown through onError2.
		onError2("绑定成功");
		OrderRecord record = dataList.get(selectedIndex);
		if (savedRecord != null) {
			//更新绑定ID
			record.setDgWechatId(savedRecord.getDgWechatId());
			//更新昵称
			record.setNickName(savedRecord.getNickName());
		}
		//局部刷新
		adapter.notifyItemChanged(selectedIndex);
	}
	@Override
	public void onBound(OrderRecord savedRecord) {
		onError2("绑定成功");
		OrderRecord record = dataList.get(selectedIndex);
		if (savedRecord != null) {
			//更新绑定ID
			record.setDgWechatId(savedRecord.getDgWechatId());
			//更新昵称
			record.setNickName(savedRecord.getNickName());
			//绑定数量累计
			pageInfo.setTotalCount(NullSafe.intOrZero(pageInfo.getTotalCount()) + 1);
			//更新统计
			onPrepareData();
		}
		//局部刷新
		adapter.notifyItemChanged(selectedIndex);
	}
}
