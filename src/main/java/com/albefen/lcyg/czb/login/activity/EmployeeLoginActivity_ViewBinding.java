/*
 * Connects the login button, the forget-password button and the employee spinner in the source
 * view to the activity. Both buttons pass clicks to onClick through debouncing listeners, and the
 * spinner passes the selected position to onItemSelected. Each view is kept in a field so that
 * unbind can remove its listener, and unbind throws if it is called a second time.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class EmployeeLoginActivity_ViewBinding implements Unbinder {
    private EmployeeLoginActivity target;
    private View loginBtn;
    private View forgetPasswordBtn;
    private View employeeSpinner;

    @UiThread
    public EmployeeLoginActivity_ViewBinding(final EmployeeLoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        loginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that onClick can tell the two buttons apart by
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password_btn, "method 'onClick'");
        forgetPasswordBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.employee_spinner, "method 'onItemSelected'");
        employeeSpinner = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on; the parent, the row view and the row id are
                // dropped, and clearing the selection does nothing.
                target.onItemSelected(p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        loginBtn.setOnClickListener(null);
        loginBtn = null;
        forgetPasswordBtn.setOnClickListener(null);
        forgetPasswordBtn = null;
        ((AdapterView<?>) employeeSpinner).setOnItemSelectedListener(null);
        employeeSpinner = null;
    }
}
