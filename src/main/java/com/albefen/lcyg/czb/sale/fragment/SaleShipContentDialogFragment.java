/*
 * Shows the delivery details of a ShipInfo as three labelled lines, for shipper, car number and
 * address, and has one confirm button. Pressing it calls the optional ConfirmCallback before the
 * dialog closes. The text is built once, in initView, from the argument read in readArguments.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogSaleShipContentBinding;
import com.albefen.lcyg.czb.sale.bean.ShipInfo;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class SaleShipContentDialogFragment extends BaseDialogFragment<DialogSaleShipContentBinding> {

    private ShipInfo shipInfo;
    private ConfirmCallback confirmListener;

    public static SaleShipContentDialogFragment newInstance(ShipInfo ship) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", ship);
        SaleShipContentDialogFragment fragment = new SaleShipContentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // There is no null check on the bundle; newInstance always sets one.
        shipInfo = (ShipInfo) arguments.getSerializable("DATA");
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_ship_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // With no ShipInfo the text stays empty. A missing field keeps its label with nothing
        // after it, e.g. a shipper with code "S01" and name "Li" but no car number or address
        // gives "送货工: S01 Li", "车号: ", "地址: ".
        String content = "";
        if (shipInfo != null) {
            content += "送货工: ";
            if (shipInfo.getShipper() != null) {
                content += shipInfo.getShipper().getShipperCode() + " ";
                content += shipInfo.getShipper().getShipperName();
            }
            content += "\n";
            content += "车号: ";
            if (!TextUtils.isEmpty(shipInfo.getCarNo())) {
                content += shipInfo.getCarNo();
            }
            content += "\n";
            content += "地址: ";
            if (!TextUtils.isEmpty(shipInfo.getAddress())) {
                content += shipInfo.getAddress();
            }
            content += "\n";
        }
        // Trimming removes the final newline and the trailing spaces of an empty address label.
        binding.contentTv.setText(content.trim());
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    public SaleShipContentDialogFragment setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Static entry that forwards to onViewClicked; the join point is not used.
     */
    static final void onViewClicked_aroundBody0(SaleShipContentDialogFragment fragment, JoinPoint point) {
        fragment.onViewClicked();
    }
}
