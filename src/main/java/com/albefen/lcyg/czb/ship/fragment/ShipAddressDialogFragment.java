/*
 * Lets the user choose a receiving car number and a receiving address for a sale record. Each
 * value comes either from a saved per-VIP list (the "default" fields) or from typed input (the
 * free fields). Arguments supply the SaleRecord and a fromSale flag. initData either asks
 * ShipRecentPresenter for saved items, whose results come back through the AddressView callbacks,
 * or, for VIP code "0000", fills the free fields straight from the record. Text watchers keep each
 * default field and its free counterpart from being active together and gate the submit button;
 * submit either sends a new record through the presenter or, in fromSale mode, writes back into
 * the passed record and fires the dismiss listener.
 */
package com.albefen.lcyg.czb.ship.fragment;

import app.ship.ShipItem;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import filter.TextInputFilter;

import shipview.AddressView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShipItemType;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.CarNoBaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.DialogShipAddressBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.ship.presenter.ShipRecentPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

public class ShipAddressDialogFragment extends CarNoBaseDialogFragment<DialogShipAddressBinding> implements AddressView {

    /**
     * Saved car-number items for the customer, cleared and refilled by onShipItemsLoaded and
     * offered by the default car-number picker.
     */
    private final List<ShipItem> carNoItems = new ArrayList<>();
    /**
     * Saved address items, filled by the same pass in onShipItemsLoaded and offered by the default
     * address picker.
     */
    private final List<ShipItem> addressItems = new ArrayList<>();
    private ShipRecentPresenter presenter;
    /**
     * Record read from the "DATA" argument; in fromSale mode submit writes into this object
     * instead of building a new one.
     */
    private SaleRecord saleInfo;
    /**
     * False unless the "IS_FROM_SALE" argument set it; it chooses between the presenter path and
     * the in-place path in submit.
     */
    private boolean fromSale;
    /**
     * Invoked by submit only on the fromSale path, just before the dialog is dismissed.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Enables submit when at least one of the four fields has text; for example, a typed address
     * with all other fields empty still enables it. Every text watcher calls this, so the button
     * follows each edit.
     */
    private void updateSubmitEnabled() {
        String defaultCarNo = binding.defaultCarNoTv.getText().toString();
        String carNo = binding.carNoTv.getText().toString();
        String defaultAddress = binding.defaultAddressTv.getText().toString();
        String address = binding.addressTv.getText().toString();
        binding.submitBtn.setEnabled(!TextUtils.isEmpty(defaultCarNo)
                || !TextUtils.isEmpty(carNo)
                || !TextUtils.isEmpty(defaultAddress)
                || !TextUtils.isEmpty(address));
    }

    /**
     * Builds an edit-mode dialog: IS_FROM_SALE is not stored, so readArguments falls back to
     * false.
     */
    public static ShipAddressDialogFragment newInstance(SaleRecord sr) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", sr);
        ShipAddressDialogFragment fragment = new ShipAddressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstance but also stores the flag, so passing true makes submit update the given
     * record instead of calling the presenter.
     */
    public static ShipAddressDialogFragment newInstanceFromSale(SaleRecord sr, boolean fromSale) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", sr);
        args.putBoolean("IS_FROM_SALE", fromSale);
        ShipAddressDialogFragment fragment = new ShipAddressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each pair is resolved with the default field winning: a non-empty default value is used with
     * its Selected flag true, otherwise the typed value is used with the flag false.
     */
    private void submit() {
        String defaultCarNo = binding.defaultCarNoTv.getText().toString();
        String carNo = binding.carNoTv.getText().toString();
        String defaultAddress = binding.defaultAddressTv.getText().toString();
        String address = binding.addressTv.getText().toString();

        if (!fromSale) {
            // 编辑现有记录
            SaleRecord submitData = new SaleRecord();
            // Only the id is taken from saleInfo; every other field of the submitted record is
            // whatever the steps below set.
            submitData.setId(saleInfo.getId());
            
            // 处理车牌号
            if (!TextUtils.isEmpty(defaultCarNo)) {
                submitData.setCarNoSelected(true);
                submitData.setReceiveCarNo(defaultCarNo);
            } else if (!TextUtils.isEmpty(carNo)) {
                // Reached only when the default car number is empty; if both car-number fields are
                // empty, neither branch runs, and the car number and its flag stay unset on
                // submitData.
                submitData.setCarNoSelected(false);
                // The typed part is appended to the province/city prefix text, e.g. prefix "A" and
                // typed "12345" give "A12345".
                String prefix = provinceCityView.getText().toString();
                submitData.setReceiveCarNo(prefix + carNo);
            }

            // 处理地址
            if (!TextUtils.isEmpty(defaultAddress)) {
                submitData.setAddressSelected(true);
                submitData.setReceiveAddress(defaultAddress);
            } else {
                // Unlike the car number, the address is always set, even to an empty string when
                // both address fields are blank.
                submitData.setAddressSelected(false);
                submitData.setReceiveAddress(address);
            }
            
            // The dialog stays open until the presenter reports back through onShipTipSubmitted.
            presenter.submitShipTip(submitData);
        } else {
            // 直接设置saleInfo的值并触发监听器
            if (!TextUtils.isEmpty(defaultCarNo)) {
                saleInfo.setCarNoSelected(true);
                saleInfo.setReceiveCarNo(defaultCarNo);
            } else {
                // Resets the earlier car number first, so an empty typed field leaves an empty
                // string instead of the previous value.
                saleInfo.setCarNoSelected(false);
                saleInfo.setReceiveCarNo("");
                if (!TextUtils.isEmpty(carNo)) {
                    String prefix = provinceCityView.getText().toString();
                    saleInfo.setReceiveCarNo(prefix + carNo);
                }
            }

            if (!TextUtils.isEmpty(defaultAddress)) {
                saleInfo.setAddressSelected(true);
                saleInfo.setReceiveAddress(defaultAddress);
            } else {
                saleInfo.setAddressSelected(false);
                saleInfo.setReceiveAddress(address);
            }

            // 触发监听器并关闭对话框
            if (dismissListener != null) {
                // The listener is called directly and before dismissAllowingStateLoss, so it
                // already sees the updated saleInfo.
                dismissListener.onDismiss(getDialog());
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * For any VIP code other than "0000", saved items are requested and the fields are filled
     * later in onShipItemsLoaded. For "0000", only the free fields are filled from the record,
     * matching initView, which hides the default rows for that code.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShipRecentPresenter(this, activity);
        if (!Objects.equals(saleInfo.getVipCode(), "0000")) {
            presenter.loadShipItems(saleInfo.getVipId());
        } else {
            if (!TextUtils.isEmpty(saleInfo.getReceiveCarNo())) {
                setCarNo(saleInfo.getReceiveCarNo());
            }
            if (!TextUtils.isEmpty(saleInfo.getReceiveAddress())) {
                binding.addressTv.setText(saleInfo.getReceiveAddress());
            }
        }
    }

    /**
     * The address input is capped at 20 characters on top of TextInputFilter. A null record shows
     * a data-error dialog whose button dismisses this dialog, and the rest of setup is skipped.
     */
    @Override
    protected void initView() {
        super.initView();
        binding.addressTv.setFilters(new InputFilter[]{
                new TextInputFilter(),
                new InputFilter.LengthFilter(20)
        });
        if (saleInfo == null) {
            CommonUtils.showDataErrorDialogWithCallback(activity, (dialog, which) -> dismissAllowingStateLoss());
            return;
        }
        binding.vipNameTv.setText(saleInfo.getVipName());
        // For VIP code "0000" the default car-number and default address rows are removed, and the
        // input block gets a 30dp top margin in their place.
        if (Objects.equals(saleInfo.getVipCode(), "0000")) {
            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) binding.inputLayout.getLayoutParams();
            titleLp.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.size_dp_30);
            binding.inputLayout.setLayoutParams(titleLp);
            binding.defaultCarNoLayout.setVisibility(View.GONE);
            binding.defaultAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            saleInfo = (SaleRecord) arguments.getSerializable("DATA");
            fromSale = arguments.getBoolean("IS_FROM_SALE", false);
        }
    }

    @Override
    protected int getDialogHeight() {
        // 80% of the screen height, e.g. a 2000 px screen gives 1600.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.8);
    }

    @Override
    protected int getDialogWidth() {
        // -1 equals the platform constant ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ship_address;
    }

    /**
     * Typing a temporary car number disables the default car-number picker button, and clearing
     * the text enables it again.
     */
    @OnTextChanged(value = R.id.car_no_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged1(Editable editable) {
        binding.recentDefaultCarNoIv.setEnabled(editable.length() == 0);
        updateSubmitEnabled();
    }

    /**
     * The title_tv, tv1 and tv3 cases only show hint popups. The default pickers use lists already
     * loaded and do nothing when those are empty, while the recent pickers ask the presenter and
     * wait for the onRecent*Loaded callbacks.
     */
    @OnClick({R.id.recent_default_car_no_iv, R.id.recent_car_no_iv, R.id.recent_address_iv, R.id.recent_default_address_iv, R.id.title_tv, R.id.submit_btn, R.id.cancel_btn, R.id.tv1, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv:
                TipAttachPopup.show(activity, "先预设客户收货车号及收货地址、方便该处获取提交送货信息！", view);
                break;
            case R.id.tv1:
                TipAttachPopup.show(activity, "常用车号临时车号不能同时存在、切换使用时先叉掉再输入", view);
                break;
            case R.id.tv3:
                TipAttachPopup.show(activity, "常用地址临时地址不能同时存在、切换使用时先叉掉再输入", view);
                break;
            case R.id.recent_default_car_no_iv:
                if (carNoItems != null && !carNoItems.isEmpty()) {
                    // The chosen item's content goes into the default car-number field, which
                    // through onTextChanged disables the typed car-number controls.
                    SafeDialogUtils.showFragmentDialog(this, LastShipItemDialogFragment.newInstance(ShipItemType.CAR_NO.getCode(), carNoItems)
                            .setListener(item -> binding.defaultCarNoTv.setText(item.getShipItemContent())));
                }
                break;
            case R.id.recent_car_no_iv:
                // The list comes back through onRecentCarsLoaded.
                presenter.loadRecentCars(saleInfo.getVipId());
                break;
            case R.id.recent_default_address_iv:
                if (addressItems != null && !addressItems.isEmpty()) {
                    // The chosen content fills the default address field, which through
                    // onTextChanged2 disables the typed address and its picker.
                    SafeDialogUtils.showFragmentDialog(this, LastShipItemDialogFragment.newInstance(ShipItemType.SHIP_ADDRESS.getCode(), addressItems)
                            .setListener(item -> binding.defaultAddressTv.setText(item.getShipItemContent())));
                }
                break;
            case R.id.recent_address_iv:
                // Unlike loadRecentCars, this takes no VIP id; the list comes back through
                // onRecentAddressesLoaded.
                presenter.loadRecentAddresses();
                break;
            case R.id.cancel_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to onViewClicked with the same view; the join point argument is not used.
     */
    static final void onViewClicked_aroundBody0(ShipAddressDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    /**
     * A null or empty result opens nothing; otherwise a picker opens whose choice replaces the
     * typed address text.
     */
    @Override
    public void onRecentAddressesLoaded(List<String> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        SafeDialogUtils.showFragmentDialog(this, LastCarNoOrAddressDialogFragment
                .newInstance(ShipItemType.SHIP_ADDRESS.getCode(), values)
                .setListener(s -> binding.addressTv.setText(s)));
    }

    /**
     * Same flow for car numbers, except the choice goes through setCarNo instead of straight into
     * a text view.
     */
    @Override
    public void onRecentCarsLoaded(List<String> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        SafeDialogUtils.showFragmentDialog(this, LastCarNoOrAddressDialogFragment
                .newInstance(ShipItemType.CAR_NO.getCode(), values)
                .setListener(s -> setCarNo(s)));
    }

    /**
     * Both lists are cleared before refilling, so repeated loads do not duplicate items.
     */
    @Override
    public void onShipItemsLoaded(List<ShipItem> values) {
        carNoItems.clear();
        addressItems.clear();
        if (values != null && !values.isEmpty()) {
            for (ShipItem value : values) {
                // A null item type counts as 0, so such an item is kept only if 0 matches one of
                // the two ShipItemType codes.
                int shipItemType = NullSafe.intOrZero(value.getShipItemType());
                if (shipItemType == ShipItemType.CAR_NO.getCode()) {
                    carNoItems.add(value);
                } else if (shipItemType == ShipItemType.SHIP_ADDRESS.getCode()) {
                    addressItems.add(value);
                }
            }
        }
        // 设置车牌号
        if (TextUtils.isEmpty(saleInfo.getReceiveCarNo())) {
            // With no car number on the record, the first item flagged default fills the default
            // field; a null flag counts as false.
            for (ShipItem item : carNoItems) {
                if (NullSafe.booleanOrDefault(item.getDefaultFlag(), false)) {
                    binding.defaultCarNoTv.setText(item.getShipItemContent());
                    break;
                }
            }
        } else {
            // A stored car number goes to the default field when CarNoSelected is true, otherwise
            // to the typed field through setCarNo; addresses below follow the same rule.
            if (NullSafe.booleanOrDefault(saleInfo.getCarNoSelected(), false)) {
                binding.defaultCarNoTv.setText(saleInfo.getReceiveCarNo());
            } else {
                setCarNo(saleInfo.getReceiveCarNo());
            }
        }
        // 设置收货地址
        if (TextUtils.isEmpty(saleInfo.getReceiveAddress())) {
            for (ShipItem item : addressItems) {
                if (NullSafe.booleanOrDefault(item.getDefaultFlag(), false)) {
                    binding.defaultAddressTv.setText(item.getShipItemContent());
                    break;
                }
            }
        } else {
            if (NullSafe.booleanOrDefault(saleInfo.getAddressSelected(), false)) {
                binding.defaultAddressTv.setText(saleInfo.getReceiveAddress());
            } else {
                binding.addressTv.setText(saleInfo.getReceiveAddress());
            }
        }
    }

    /**
     * Ends the edit-mode submit: closes the dialog and posts EVENT_REFRESH_SHIP_ZP on the default
     * EventBus for its subscribers.
     */
    @Override
    public void onShipTipSubmitted() {
        dismissAllowingStateLoss();
        EventBus.getDefault().post(EventType.EVENT_REFRESH_SHIP_ZP);
    }

    /**
     * A non-empty default address disables the typed address and its picker, and clearing it
     * enables them again, so only one address source is active at a time.
     */
    @OnTextChanged(value = R.id.default_address_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged2(Editable editable) {
        if (editable.length() != 0) {
            binding.addressTv.setEnabled(false);
            binding.recentAddressIv.setEnabled(false);
        } else {
            binding.addressTv.setEnabled(true);
            binding.recentAddressIv.setEnabled(true);
        }
        updateSubmitEnabled();
    }

    /**
     * Mirror of onTextChanged2: typed address text locks the default address field and its picker.
     */
    @OnTextChanged(value = R.id.address_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged3(Editable editable) {
        if (editable.length() != 0) {
            binding.defaultAddressTv.setEnabled(false);
            binding.recentDefaultAddressIv.setEnabled(false);
        } else {
            binding.defaultAddressTv.setEnabled(true);
            binding.recentDefaultAddressIv.setEnabled(true);
        }
        updateSubmitEnabled();
    }

    /**
     * A default car number locks the province/city prefix, the typed car number and its picker;
     * together with onTextChanged1 this keeps the two car-number sources from being filled at
     * once.
     */
    @OnTextChanged(value = R.id.default_car_no_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        if (editable.length() != 0) {
            provinceCityView.setEnabled(false);
            binding.carNoTv.setEnabled(false);
            binding.recentCarNoIv.setEnabled(false);
        } else {
            provinceCityView.setEnabled(true);
            binding.carNoTv.setEnabled(true);
            binding.recentCarNoIv.setEnabled(true);
        }
        updateSubmitEnabled();
    }

    /**
     * Returns this so it can be chained after newInstanceFromSale; the listener is called only
     * from submit's fromSale path.
     */
    public ShipAddressDialogFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }
}
