/*
 * Lists saved accounts for switching. The account whose username matches the stored "userName"
 * preference is marked as current, and its login and delete views are hidden. Every other row
 * shows both. Taps on those two views go to the adapter's child-click listener.
 */
package com.albefen.lcyg.czb.setting.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class SettingChangeAccountAdapter extends ByBaseQuickAdapter<TenantInfo, BaseViewHolder> {

    public SettingChangeAccountAdapter(BaseActivity context, List<TenantInfo> data) {
        super(context, R.layout.item_setting_change_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenantInfo item) {
        SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        spanBuilder.append2("账号: " + item.getUsername());
        // Objects.equals lets a missing stored username or item username be compared without a
        // null check. Two nulls count as a match.
        if(Objects.equals(ConfigPrefs.getString3("userName"), item.getUsername())) {
            // The current-account suffix is appended in a smaller 12sp size.
            spanBuilder.append2("(当前账号)")
                    .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
            helper.setGone(R.id.login_tv, false);
            helper.setGone(R.id.delete_iv, false);
        }else {
            // Both branches set visibility, so a recycled row that was last used for the current
            // account gets its buttons back.
            helper.setGone(R.id.login_tv, true);
            helper.setGone(R.id.delete_iv, true);
        }
        helper.setText(R.id.account_tv, spanBuilder.build());
        // Listeners are registered on every row, but on the current account's row the views are
        // hidden and cannot be tapped.
        helper.addOnClickListener(R.id.login_tv, R.id.delete_iv);
    }

}
