/*
 * Lists the delivery addresses of a selected WeChat user in a dialog, each prefixed with a
 * two-digit sequence number.
 */
package com.albefen.lcyg.czb.order.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.order.bean.WeChatAddress;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 选中微信用户 收货地址弹窗adapter
 *
 */
public class VipWeChatAddressDialogAdapter extends ByBaseQuickAdapter<WeChatAddress, BaseViewHolder> {


    public VipWeChatAddressDialogAdapter(BaseActivity context, List<WeChatAddress> data) {
        super(context, R.layout.dialog_item_vip_wechat_address, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WeChatAddress item) {
        // The sequence number is the layout position plus one, padded with a zero below 10.
        // Position 0 gives "01 " followed by the address, and position 9 gives "10 ".
        helper.setText(R.id.address_tv, (helper.getLayoutPosition() + 1 < 10 ? "0" : "") + (helper.getLayoutPosition() + 1) + " " + item.getAddress());
    }
}
