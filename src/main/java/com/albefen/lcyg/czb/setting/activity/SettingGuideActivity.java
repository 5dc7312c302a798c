/*
 * Shows the guide text with each '#' in it turned into an inline menu icon.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.databinding.ActivitySettingGuideBinding;
import com.albefen.lcyg.fbj.R;

public class SettingGuideActivity extends BaseActivity<ActivitySettingGuideBinding> {

    /**
     * Every img tag, whatever its src, resolves to the same ic_menu_black vector. Its bounds are
     * set to the intrinsic size because a drawable with empty bounds is not drawn.
     */
    private Spanned setHtml(String html) {
        return Html.fromHtml(html, source -> {
            VectorDrawableCompat vdCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu_black, null);
            if (vdCompat != null) {
                vdCompat.setBounds(0, 0, vdCompat.getIntrinsicWidth(), vdCompat.getIntrinsicHeight());
            }
            return vdCompat;
        }, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // The text is read from the view and written back as HTML, so '#' acts as an icon marker
        // in the text. The src value is never read by setHtml's getter.
        String htmlString = binding.infoText.getText().toString().replaceAll("#", "<img src='2131230952'>");
        binding.infoText.setText(setHtml(htmlString));
    }
}
