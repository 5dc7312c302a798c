// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;

/**
 * A full-window view shown in its own transparent dialog over the activity. Child 0 is the
 * content view, which holds the subclass's getImplLayoutId() layout.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int DISMISSED = 0, SHOWING = 1, SHOWN = 2, DISMISSING = 3;
    /**
     * The shadow colour is fixed in this stub, whereas XPopup takes it from a shared setting that
     * XPopup.setShadowBgColor can change.
     */
    private static final int SHADOW = 0x7F000000;
    public PopupInfo popupInfo;
    protected PopupAnimator popupContentAnimator;
    /** The inflated getImplLayoutId() layout, or a view a subclass built itself. */
    protected View implView;
    private Dialog dialog;
    private boolean created;
    private int status = DISMISSED;
    private Runnable dismissWithRunnable;
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) onDestroy();
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() { return popupInfo == null ? 0 : popupInfo.maxWidth; }
    protected int getMaxHeight() { return popupInfo == null ? 0 : popupInfo.maxHeight; }
    protected int getPopupWidth() { return popupInfo == null ? 0 : popupInfo.popupWidth; }
    protected int getPopupHeight() { return popupInfo == null ? 0 : popupInfo.popupHeight; }

    public int getAnimationDuration() {
        return popupInfo != null && popupInfo.popupAnimation == com.lxj.xpopup.enums.PopupAnimation.NoAnimation
                ? 10 : XPopup.getAnimationDuration() + 1;
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return implView;
    }

    /** Puts the impl layout into container. */
    protected void addInnerContent(ViewGroup container) {
        if (implView == null && getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        }
        if (implView != null && implView.getParent() == null) container.addView(implView);
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public View getActivityContentView() {
        return getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected int getActivityContentLeft() {
        int[] loc = new int[2];
        getActivityContentView().getLocationOnScreen(loc);
        return loc[0];
    }

    protected int getStatusBarHeight() { return com.lxj.xpopup.util.XPopupUtils.getStatusBarHeight(); }
    protected int getNavBarHeight() { return com.lxj.xpopup.util.XPopupUtils.getNavBarHeight(); }

    /** First-show setup: subclasses add their content here. */
    protected void initPopupContent() { }
    protected void onCreate() { }
    protected void beforeShow() { }
    protected void onShow() { }
    protected void beforeDismiss() { }
    protected void onDismiss() { }

    /** Sizes this view to the window; popups may override to fit the activity's content instead. */
    protected void applyFull() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The animator this popup type uses when the Builder named no popupAnimation. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Animator for popupInfo.popupAnimation, or null when none was named. */
    protected PopupAnimator genAnimatorByPopupType() {
        if (popupInfo == null || popupInfo.popupAnimation == null) return null;
        switch (popupInfo.popupAnimation) {
            case ScaleAlphaFromCenter: case ScaleAlphaFromLeftTop: case ScaleAlphaFromRightTop:
                return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), popupInfo.popupAnimation);
            case ScrollAlphaFromTop: case ScrollAlphaFromRightTop: case ScrollAlphaFromBottom:
                return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), popupInfo.popupAnimation);
            case TranslateFromBottom:
                return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), popupInfo.popupAnimation);
            default:
                return null;
        }
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (popupInfo == null || activity == null || activity.isFinishing()) return this;
        if (status == SHOWING || status == SHOWN) return this;
        status = SHOWING;
        if (dialog == null) createDialog(activity);
        if (activity instanceof LifecycleOwner && lifecycleOwner == null) {
            lifecycleOwner = (LifecycleOwner) activity;
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        applyFull();
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        dialog.show();
        shadow(true);
        post(new Runnable() {
            int tries;
            @Override public void run() {
                if (status != SHOWING || popupInfo == null) return;
                if (!isLaidOut() && tries++ < 5) { post(this); return; }
                positionContent();
            }
        });
        return this;
    }

    /** Places the content once laid out, then animates it in; attach and position popups override. */
    void positionContent() {
        initAndStartAnimation();
    }

    protected void initAndStartAnimation() {
        if (popupContentAnimator == null) {
            popupContentAnimator = genAnimatorByPopupType();
            if (popupContentAnimator == null) popupContentAnimator = getPopupAnimator();
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.initAnimator();
            popupContentAnimator.animateShow();
        }
        postDelayed(this::doAfterShow, getAnimationDuration());
    }

    protected void doAfterShow() {
        if (status != SHOWING || popupInfo == null) return;
        status = SHOWN;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (popupInfo != null && popupInfo.autoOpenSoftInput) {
            EditText et = findEditText(this);
            if (et != null) {
                et.requestFocus();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
            }
        }
    }

    public boolean isShow() {
        return status != DISMISSED;
    }

    public boolean isDismiss() {
        return status == DISMISSED;
    }

    public void dismiss() {
        if (status == DISMISSING || status == DISMISSED) return;
        status = DISMISSING;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        beforeDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (popupContentAnimator != null) popupContentAnimator.animateDismiss();
        shadow(false);
        postDelayed(this::doAfterDismiss, getAnimationDuration());
    }

    /** Dismisses, then runs r once the popup is gone. */
    public void dismissWith(Runnable r) {
        dismissWithRunnable = r;
        dismiss();
    }

    protected void doAfterDismiss() {
        if (status != DISMISSING) return;
        status = DISMISSED;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        onDismiss();
        XPopup.longClickPoint = null;
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable r = dismissWithRunnable;
        dismissWithRunnable = null;
        if (r != null) r.run();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) onDestroy();
    }

    /** Runs when the host activity is destroyed or a destroy-on-dismiss popup closes; the popup can't be shown again. */
    public void onDestroy() {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        lifecycleOwner = null;
        status = DISMISSED;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
        if (popupInfo != null) {
            popupInfo.atView = null;
            popupInfo.xPopupCallback = null;
            popupInfo = null;
        }
    }

    private void createDialog(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (popupInfo != null && popupInfo.isDismissOnBackPressed
                        && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed(BasePopupView.this))) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window starts at the screen's origin, so screen coordinates place the content.
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        w.setSoftInputMode(popupInfo.isMoveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void shadow(boolean in) {
        if (popupInfo == null || !popupInfo.hasShadowBg) {
            setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        ValueAnimator a = ValueAnimator.ofArgb(in ? Color.TRANSPARENT : SHADOW, in ? SHADOW : Color.TRANSPARENT);
        a.addUpdateListener(v -> setBackgroundColor((int) v.getAnimatedValue()));
        a.setDuration(getAnimationDuration()).start();
    }

    /** A tap outside the content dismisses the popup when popupInfo allows it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect r = new Rect();
            View content = getPopupContentView();
            if (content != null) content.getHitRect(r);
            if ((content == null || !r.contains((int) event.getX(), (int) event.getY()))
                    && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText et = findEditText(((ViewGroup) v).getChildAt(i));
                if (et != null) return et;
            }
        }
        return null;
    }
}
