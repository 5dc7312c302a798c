/*
 * Adds a start and end date range to the paged list fragment. prepareView fills both date labels
 * with today's range before the base setup runs. A click on either label passes through
 * NoFastClickAspect and then opens one reusable date dialog. Picking dates stores the range and
 * reloads from page 1.
 */
package com.albefen.lcyg.czb.core.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.fbj.R;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class SimpleListDataFragment<T, AD extends ByBaseQuickAdapter, VD extends ViewDataBinding>
        extends SimpleListDataBaseFragment<T, AD, VD> {
    /**
     * Static description of onSimpleViewClicked, built once in the static initializer and used to
     * make a join point for each click.
     */
    private static JoinPoint.StaticPart simpleViewClickPart = null;

    protected TextView startView, endView;
    protected String startDate, endDate;
    protected DateDialogFragment dateDialog;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SimpleListDataFragment.java", SimpleListDataFragment.class);
        simpleViewClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSimpleViewClicked", "com.albefen.lcyg.czb.core.base.SimpleListDataFragment",
                        "android.view.View", "view", "", "void"), 129);
    }

    /**
     * Click body that the aspect runs through SimpleViewClickClosure: the start label opens the
     * picker for the start date, the end label opens it for the end date, and other ids do
     * nothing.
     */
    static final void onSimpleViewClicked_aroundBody0(SimpleListDataFragment fragment, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.time_start_tv:
                fragment.showDatePicker(true);
                break;
            case R.id.time_end_tv:
                fragment.showDatePicker(false);
                break;
        }
    }

    @Override
    protected void prepareView() {
        // The date fields are set before super.prepareView, so they are in place when initData
        // runs.
        initDateViews(rootView.findViewById(R.id.time_start_tv),
                rootView.findViewById(R.id.time_end_tv));
        super.prepareView();
    }

    protected void initDateViews(@NonNull TextView start, @NonNull TextView end) {
        startView = start;
        endView = end;
        // Both ends come from the same instant, giving the start and end of today.
        long now = System.currentTimeMillis();
        Date nd = new Date(now);
        startDate = DateUtils.getDayStart(nd);
        endDate = DateUtils.getDayEnd(nd);
        startView.setText(DateUtils.formatDisplayDate(startDate));
        endView.setText(DateUtils.formatDisplayDate(endDate));
    }

    protected void onDateSelected(int which, int mode, int index, String st, String et) {
        // Labels change only for non-empty values, but both fields take the values as given, so an
        // empty st keeps the old label while startDate becomes empty.
        if (!TextUtils.isEmpty(st)) {
            startView.setText(DateUtils.formatDisplayDate(st));
        }
        if (!TextUtils.isEmpty(et)) {
            endView.setText(DateUtils.formatDisplayDate(et));
        }
        startDate = st;
        endDate = et;
        page = 1;
        reloadData();
    }

    protected void showDatePicker(boolean start) {
        // The dialog and its callback are created once; later opens only pass the new side and the
        // current range.
        if (dateDialog == null) {
            dateDialog = DateDialogFragment.newInstance(start, startDate, endDate);
            dateDialog.setOnDateSetCallback(this::onDateSelected);
        } else {
            dateDialog.setArgs(start, startDate, endDate);
        }
        SafeDialogUtils.showActivityDialog(activity, dateDialog);
    }

    // The click body runs through NoFastClickAspect, which guards against repeated fast clicks
    @OnClick({R.id.time_start_tv, R.id.time_end_tv})
    public void onSimpleViewClicked(View view) {
        try {
            // Each click gets a new join point carrying this fragment and the view; the closure
            // state holds the same values for the body.
            JoinPoint point = Factory.makeJP(simpleViewClickPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new SimpleViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast lets any Throwable, checked or not, leave undeclared; the return type
        // exists only so callers can write throw.
        throw (E) thrown;
    }
}
