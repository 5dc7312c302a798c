package com.albefen.lcyg.czb.login.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the referrer chosen in the spinner; it is sent with the registration.
 */
class ReferralSelectListener implements AdapterView.OnItemSelectedListener {
    private final UserRegisterActivity activity;

    ReferralSelectListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.referrer = activity.referralItems[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.referrer = null;
    }
}
