/*
 * Help screen that loads a contact image from the web into the image view and opens the guide
 * screen when the first info item is tapped.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingHelpBinding;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class SettingHelpActivity extends BaseActivity<ActivitySettingHelpBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_help;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // The default QR drawable is shown in the image view while the remote image loads.
        GlideUtils.loadUrlWithPlaceholder(this,"https://www.vendor.example/images/main/contact-kf-xs.png",binding.imageView,R.drawable.ic_default_qr_pic);
    }

    @OnClick({R.id.setting_info01})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.setting_info01) {
            ActivityNavigator.startActivity(this, SettingGuideActivity.class, false);
        }
    }

    /**
     * Static helper that forwards a click to onViewClicked on the given activity.
     */
    static final void onViewClicked_aroundBody0(SettingHelpActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }
}
