/*
 * Binds ShipperAddActivity's annotated handlers to its views. The constructor looks up the save
 * button, the three mode checkboxes and four text fields in the given root view. It attaches
 * debounced click listeners to the button and checkboxes, and TextWatchers that forward only
 * afterTextChanged to the text fields. Each view and watcher it attaches is kept in a field, so
 * unbind can detach exactly those objects and drop the references. After unbind the target is
 * null, and a second unbind throws.
 */
package com.albefen.lcyg.czb.ship.activity.info;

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

public class ShipperAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the callbacks. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ShipperAddActivity target;

    private View saveBtnView;
    private View packageCbxView;
    private View weightCbxView;
    private View moneyCbxView;
    private View shipperNameEtView;
    /**
     * Watchers are held in fields rather than created inline because removeTextChangedListener
     * removes only the same instance that was added.
     */
    private TextWatcher shipperNameEtTextWatcher;
    private View packageUnitEtView;
    private TextWatcher packageUnitEtTextWatcher;
    private View weightUnitEtView;
    private TextWatcher weightUnitEtTextWatcher;
    private View moneyUnitEtView;
    private TextWatcher moneyUnitEtTextWatcher;

    @UiThread
    public ShipperAddActivity_ViewBinding(final ShipperAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // naming the handler goes into that error message.
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        saveBtnView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable posted after the previous click. Its flag is shared by every debounced view,
        // so the save button and the checkboxes also block each other within that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.package_cbx, "method 'onCbxClicked'");
        packageCbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so the single onCbxClicked handler can tell which
                // of the three boxes was clicked.
                target.onCbxClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_cbx, "method 'onCbxClicked'");
        weightCbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbxClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.money_cbx, "method 'onCbxClicked'");
        moneyCbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbxClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shipper_name_et, "method 'onShipperNameTextChanged'");
        shipperNameEtView = view;
        // Only afterTextChanged forwards. The activity's handlers edit the Editable, which Android
        // allows in that callback, and the other two callbacks are left empty.
        shipperNameEtTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.onShipperNameTextChanged(editable);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(shipperNameEtTextWatcher);
        // The description names onTextChanged, the activity's handler; the watcher's own
        // onTextChanged method below is a separate, empty callback.
        view = Utils.findRequiredView(source, R.id.package_unit_et, "method 'onTextChanged'");
        packageUnitEtView = view;
        packageUnitEtTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged(editable);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(packageUnitEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.weight_unit_et, "method 'onTextChanged1'");
        weightUnitEtView = view;
        weightUnitEtTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged1(editable);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(weightUnitEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.money_unit_et, "method 'onTextChanged2'");
        moneyUnitEtView = view;
        moneyUnitEtTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged2(editable);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(moneyUnitEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first marks the binding as released before the remaining steps detach
        // each listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each click listener and view reference stops the views from calling into the
        // activity and stops this object from holding them.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        packageCbxView.setOnClickListener(null);
        packageCbxView = null;
        weightCbxView.setOnClickListener(null);
        weightCbxView = null;
        moneyCbxView.setOnClickListener(null);
        moneyCbxView = null;
        ((TextView) shipperNameEtView).removeTextChangedListener(shipperNameEtTextWatcher);
        // The watcher is removed before its field is nulled, because removal needs the same
        // instance.
        shipperNameEtTextWatcher = null;
        shipperNameEtView = null;
        ((TextView) packageUnitEtView).removeTextChangedListener(packageUnitEtTextWatcher);
        packageUnitEtTextWatcher = null;
        packageUnitEtView = null;
        ((TextView) weightUnitEtView).removeTextChangedListener(weightUnitEtTextWatcher);
        weightUnitEtTextWatcher = null;
        weightUnitEtView = null;
        ((TextView) moneyUnitEtView).removeTextChangedListener(moneyUnitEtTextWatcher);
        moneyUnitEtTextWatcher = null;
        moneyUnitEtView = null;
    }
}
