/*
 * Dialog that shows the user agreement and records consent. initView re-parses the HTML text of
 * two text views so that every link opens PrivacyWebActivity with an address looked up in
 * AgreementUrl. The agree button, or confirming the popup raised by the disagree button, stores
 * isAgreePrivacy as true in ConfigPrefs, notifies dismissListener with the still-open dialog and
 * then dismisses; cancelling that popup ends the process. Clicks reach onViewClicked through the
 * view binding and run via NoFastClickAspect and UserAgreementClickClosure.
 */
package com.albefen.lcyg.czb.login.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.activity.PrivacyWebActivity;
import com.albefen.lcyg.czb.common.enums.AgreementUrl;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogUserAgreementBinding;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserAgreementDialogFragment extends BaseDialogFragment<DialogUserAgreementBinding> {

    /**
     * Made once by the static block below at class load and shared by all instances.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart = null;

    /**
     * Optional; both consent paths check it for null before calling it, and the setter writes this
     * same field.
     */
    public DialogInterface.OnDismissListener dismissListener;

    static {
        ajc$preClinit();
    }

    public static UserAgreementDialogFragment newInstance() {
        Bundle args = new Bundle();
        // An empty arguments Bundle is attached so getArguments returns non-null.
        UserAgreementDialogFragment fragment = new UserAgreementDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Describes onViewClicked for the join point handed to NoFastClickAspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("UserAgreementDialogFragment.java", UserAgreementDialogFragment.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.login.fragment.UserAgreementDialogFragment", "android.view.View", "view",
                        "", "void"), 110);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_agreement;
    }

    @Override
    protected int getDialogHeight() {
        // Eighty percent of the screen height, truncated: a 1999 px screen gives 1599.2, which the
        // cast turns into 1599.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.8);
    }

    @Override
    protected int getDialogWidth() {
        return -1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The layout's text is read back and parsed as HTML so its link tags become tappable
        // spans.
        binding.contentTv.setText(linkifyHtml(binding.contentTv.getText().toString()));
        // LinkMovementMethod routes taps on the text to its ClickableSpans; without it the links
        // do nothing.
        binding.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tipTv.setText(linkifyHtml(binding.tipTv.getText().toString()));
        binding.tipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Not cancelable, so a back press or an outside touch cannot close it and the user must
        // pick agree or disagree.
        setCancelable(false);
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }


    @OnClick({R.id.dis_agree_btn, R.id.agree_btn})
    public void onViewClicked(View view) {
        // The click body runs through NoFastClickAspect, which drops repeated taps.
        try {
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new UserAgreementClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onViewClicked_aroundBody0(UserAgreementDialogFragment fragment, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.agree_btn) {
            // Consent is saved before the listener runs so the listener already sees it, and the
            // listener gets the dialog before dismissAllowingStateLoss closes it.
            ConfigPrefs.putValue("isAgreePrivacy", Boolean.TRUE);
            DialogInterface.OnDismissListener dismissListener = fragment.dismissListener;
            if (dismissListener != null) {
                dismissListener.onDismiss(fragment.getDialog());
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
            // has saved its state.
            fragment.dismissAllowingStateLoss();
        } else if (id == R.id.dis_agree_btn) {
            // Confirming agrees after all; cancelling kills the app.
            new XPopup.Builder(fragment.activity).isDestroyOnDismiss(true)
                    .setPopupCallback(new ConfirmContentGravityListener(fragment))
                    .asConfirm(null, "您未同意以上协议，影响软件的正常使用，将退出App，是否同意以上协议？", () -> {
                        ConfigPrefs.putValue("isAgreePrivacy", Boolean.TRUE);
                        DialogInterface.OnDismissListener dismissListener = fragment.dismissListener;
                        if (dismissListener != null) {
                            dismissListener.onDismiss(fragment.getDialog());
                        }
                        fragment.dismissAllowingStateLoss();
                    }, () -> {
                        // Ends the process without saving consent, calling the listener or
                        // dismissing the dialog.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    })
                    .show();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private CharSequence linkifyHtml(String html) {
        // Html.fromHtml turns anchor tags into URLSpans; copying the result into a
        // SpannableStringBuilder gives mutable text that extra spans can be added to.
        Spanned text = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        URLSpan[] currentSpans = builder.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : currentSpans) {
            makeSpanClickable(builder, span);
        }
        return builder;
    }

    private void makeSpanClickable(SpannableStringBuilder builder, final URLSpan span) {
        // The clickable span reuses the link's exact range and flags so it covers the same
        // characters.
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = span.getURL();
                // The href is upper-cased and used as an AgreementUrl constant name, so an href of
                // abc looks up ABC; an href that names no constant makes valueOf throw
                // IllegalArgumentException.
                ActivityNavigator.startActivityWithExtras(activity, PrivacyWebActivity.class, new String[] {"DATA"},
                        new Object[] {AgreementUrl.valueOf(url.toUpperCase()).getUrl()}, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the primary colour without the default underline.
                ds.setColor(activity.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickable, start, end, flags);
    }

    /**
     * Rethrows the caught Throwable as is, checked or not; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
