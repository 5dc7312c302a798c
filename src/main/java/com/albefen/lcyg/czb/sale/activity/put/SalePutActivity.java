/*
 * Shows the list of pending sale entries and opens one entry's detail screen when it is tapped.
 * The presenter loads the entries and hands them back through showSalePuts, which refills the list
 * the adapter is bound to. A tap goes through NoFastClickAspect before the detail screen starts.
 * An EventBus deletion event triggers a fresh load, and an empty result closes the screen.
 */
package com.albefen.lcyg.czb.sale.activity.put;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.databinding.ActivitySalePutBinding;
import com.albefen.lcyg.czb.sale.presenter.SalePutPresenter2;
import com.albefen.lcyg.czb.sale.view.SalePutView2;
import com.albefen.lcyg.czb.sale.adapter.put.SalePutAdapter;
import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalePutActivity extends BaseActivity<ActivitySalePutBinding> implements SalePutView2 {

    /**
     * Built once in the static initializer, so each click reuses it when creating its own join
     * point for adapterItemClick(int position).
     */
    private static JoinPoint.StaticPart adapterItemClickJoinPoint = null;

    /**
     * The adapter shares this list object, so showSalePuts refills it in place instead of
     * replacing it, and adapterItemClickBody looks up entries by position in it.
     */
    private List<SalePut> salePuts = new ArrayList<>();
    private SalePutAdapter adapter;
    private SalePutPresenter2 presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SalePutActivity.java", SalePutActivity.class);
        adapterItemClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "adapterItemClick", "com.albefen.lcyg.czb.sale.activity.put.SalePutActivity", "int", "position",
                        "", "void"), 75);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity is passed both as context and as the view, so the results of loadSalePuts
        // come back through showSalePuts.
        presenter = new SalePutPresenter2(this, this);
        presenter.loadSalePuts();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSalePuts(List<SalePut> list) {
        // An empty result closes the screen, for example when a reload after a deletion returns no
        // entries.
        if (list.size() == 0) {
            finish();
            return;
        }
        salePuts.clear();
        salePuts.addAll(list);
        // The adapter is created and bound only on the first non-empty load; later loads only
        // notify it, because the same list object already holds the new rows.
        if (adapter == null) {
            adapter = new SalePutAdapter(this, salePuts);
            adapter.bindToRecyclerView(binding.rvSalePut);
            adapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
        } else {
            adapter.notifyDataSetChanged();
        }
        // The count shown is list.size(), so three entries show the label followed by "3" in the
        // deep red color.
        TextColorHelper.setColorText(binding.tvSalePutCount, "挂单: ", String.valueOf(list.size()), R.color.colorRedDeep);
    }

    private void adapterItemClick(int position) {
        // The position is boxed into the join point's arguments so the aspect can read them.
        JoinPoint joinPoint = Factory.makeJP(adapterItemClickJoinPoint, this, this, Conversions.intObject(position));
        adapterItemClickAdvice(this, position, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click only when the click filter lets the view's click through
    private static final void adapterItemClickAdvice(SalePutActivity activity, int position, JoinPoint joinPoint,
                                                     NoFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The view given to isFastClick is the first View among the join point's arguments, or
        // null when none is a View.
        Object[] args = proceedingJoinPoint.getArgs();
        View view = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (!aspect.isFastClick(view)) {
            adapterItemClickBody(activity, position, proceedingJoinPoint);
        }
    }

    private static final void adapterItemClickBody(SalePutActivity activity, int position, JoinPoint joinPoint) {
        // The position comes from the adapter bound to this same list, so it indexes the entry
        // that was tapped.
        SalePut salePut = activity.salePuts.get(position);
        // The detail screen receives the entry's code under the key "PLATE".
        ActivityNavigator.startActivity(activity, SalePutDetailActivity.class
                , new String[]{"PLATE"}, new Object[]{salePut.getSalePutCode()}, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_put;
    }

    @Override
    protected void init() {
        // This registration pairs with unregister in onDestroy, so the bus holds no reference to
        // the activity after it is destroyed.
        EventBus.getDefault().register(this);
        binding.rvSalePut.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.rvSalePut.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        // Only the deletion event reloads the list, and the main thread mode delivers it on the UI
        // thread.
        if (event == EventType.EVENT_SALES_POST_DEL) {
            presenter.loadSalePuts();
        }
    }
}
