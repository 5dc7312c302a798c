/*
 * Bottom popup that shows per-day counts held in a TenantInfo2 across its start and end times.
 * onCreate totals the counts and builds a header with the day number, then rewrites the holder's
 * own list in place with one entry per calendar day, filling days that have no record, before
 * handing that list to a RecyclerView adapter. Only the two-argument constructor sets the holder;
 * with the one-argument constructor onCreate dereferences a null holder.
 */
package com.albefen.lcyg.czb.setting.popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.setting.adapter.SettingAccountXsInfoAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.DailyXsCount;
import app.model.TenantInfo2;

public class SettingAccountXsInfoPopup extends BottomPopupView {

    /**
     * The constructors cast the context, so the popup must be built from a BaseActivity or
     * construction throws ClassCastException.
     */
    private BaseActivity activity;

    private TenantInfo2 xsInfoHolder;

    public SettingAccountXsInfoPopup(@NonNull Context context) {
        super(context);
        this.activity = (BaseActivity)context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ImageView closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(v -> dismiss());
        TextView totalCountView = findViewById(R.id.total_record_count_tv);
        // Midnight today (milliseconds left as they are), used as the end point for the day-number
        // header.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        int totalCount = 0;
        // The total is summed from the original records, before the list below is cleared and
        // rebuilt.
        for (DailyXsCount info : xsInfoHolder.getXsInfo()) {
            totalCount += NullSafe.intOrZero(info.getXsCount());
        }
        int daysBetween = DateUtils.daysBetween(xsInfoHolder.getStartTime(), today.getTime());
        totalCountView.setText("第" + daysBetween + "天   " + "共计" + totalCount + "单");

        // Index the existing records by date, then rebuild the list with one entry per day
        Map<String, DailyXsCount> infoMap = new LinkedHashMap<>();
        for (DailyXsCount info : xsInfoHolder.getXsInfo()) {
            infoMap.put(info.getDate(), info);
        }
        // This is the holder's list, not a copy, so rebuilding it changes the data the caller
        // passed in.
        List<DailyXsCount> infos = xsInfoHolder.getXsInfo();
        infos.clear();
        // The loop runs days + 1 times: if daysBetween returns 3, it yields four entries, the
        // start day plus three more.
        int days = DateUtils.daysBetween(xsInfoHolder.getStartTime(), xsInfoHolder.getEndTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(xsInfoHolder.getStartTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        for (int i = 0; i <= days; i++) {
            // Lookups only hit when stored record dates use this same ONLY_DAY format.
            String date = DateUtils.formatDate(calendar.getTime(), DateUtils.DateFormatType.ONLY_DAY);
            DailyXsCount info = new DailyXsCount();
            Calendar today2 = Calendar.getInstance();
            today2.set(Calendar.HOUR_OF_DAY, 0);
            today2.set(Calendar.MINUTE, 0);
            today2.set(Calendar.SECOND, 0);
            // Days up to today default to zero; future days stay without a count
            if (calendar.getTimeInMillis() <= today2.getTimeInMillis()) {
                info.setXsCount(0);
            }
            DailyXsCount temp = infoMap.get(date);
            // A recorded count replaces the default, future days included.
            if (null != temp) {
                info.setXsCount(temp.getXsCount());
            }
            info.setDate(date);
            infos.add(info);
            // Moves to the next calendar day, letting Calendar roll over month and year ends.
            calendar.add(Calendar.DATE, 1);
        }
        SettingAccountXsInfoAdapter adapter = new SettingAccountXsInfoAdapter(activity, infos);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_setting_accout_xs_info;
    }

    @Override
    protected int getPopupHeight() {
        // Integer division runs before the multiply: a 1000-pixel screen gives 1000 / 6 = 166,
        // then 830.
        return DisplayUtils.getScreenHeight(getContext()) / 6 * 5;
    }


    /**
     * The constructor to use: it supplies the holder onCreate depends on.
     */
    public SettingAccountXsInfoPopup(@NonNull Context context, TenantInfo2 xsInfoHolder) {
        super(context);
        this.activity = (BaseActivity)context;
        this.xsInfoHolder = xsInfoHolder;
    }
}
