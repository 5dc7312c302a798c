/*
 * Binds each RecommendItem to a row of item_recommend_list. A row shows a one-based position, the
 * market and tenant names, the recommended account, the approval state text and an optional
 * free-period date range. Styling depends on the state: FREE shows the state in red, and NORMAL
 * shows the account in the primary colour with a right arrow. Those NORMAL rows are the ones
 * RecommendListActivity lets the user open. Each branch sets both colour and icon, because a
 * recycled row view keeps whatever the previous item set.
 */
package com.albefen.lcyg.czb.recommend.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.ApprovalStatus;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import model.RecommendItem;

/**
 * 推荐数据适配器
 */
public class RecommendListAdapter extends ByBaseQuickAdapter<RecommendItem, BaseViewHolder> {

    public RecommendListAdapter(BaseActivity context, List<RecommendItem> data) {
        super(context, R.layout.item_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendItem item) {
        //序号
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        //市场名称
        helper.setText(R.id.market_name_tv, "市场: " + item.getTargetMarketName());
        // setGone shows the view when its flag is true. So the market line appears for every
        // tenant type except 52, and type 52 also changes the tenant label below from 店铺 to 公司.
        helper.setGone(R.id.market_name_tv, item.getTargetTenantType() != 52);
        //店铺名称
        helper.setText(R.id.tenant_name_tv, (item.getTargetTenantType() == 52 ? "公司: " : "店铺: ") + item.getTargetTenantName());
        //推荐账号
        helper.setText(R.id.recommend_account_tv, item.getTargetUsername());
        //推荐状态
        ApprovalStatus approvalStatus = ApprovalStatus.of(item.getState());
        helper.setText(R.id.state_tv, approvalStatus.desc());
        if (approvalStatus == ApprovalStatus.FREE)
            helper.setTextColor(R.id.state_tv, context.getResources().getColor(R.color.colorRed));
        else helper.setTextColor(R.id.state_tv, context.getResources().getColor(R.color.textColor));
        TextView recommendAccountTv = helper.getView(R.id.recommend_account_tv);
        if (approvalStatus == ApprovalStatus.NORMAL) {
            recommendAccountTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            recommendAccountTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_right_thin, 0);
        } else {
            recommendAccountTv.setTextColor(context.getResources().getColor(R.color.textColor));
            recommendAccountTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // 显示免费周期
        if (item.getStartTime() != null && item.getEndTime() != null) {
            helper.setGone(R.id.free_time_tv, true);
            helper.setText(R.id.free_time_tv, "免费周期: " + DateUtils.formatDate(item.getStartTime(), DateUtils.DateFormatType.ONLY_DAY)
                    + " - " + DateUtils.formatDate(item.getEndTime(), DateUtils.DateFormatType.ONLY_DAY));
        } else {
            helper.setText(R.id.free_time_tv, "");
            helper.setGone(R.id.free_time_tv, false);
        }
    }
}
