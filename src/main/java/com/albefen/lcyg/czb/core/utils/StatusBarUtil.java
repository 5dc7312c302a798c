/*
 * Paints the status bar in a colour or dims it with a translucent black overlay. On Lollipop and
 * later it colours the real bar through the window. On KitKat it makes the bar translucent and
 * inserts a status-bar-high View with a fixed id, reusing that View on later calls. Below KitKat
 * the public methods change nothing. blendColor darkens a colour by an alpha. The drawer variant
 * puts the fake bar first in the drawer's content layout, pads the next child, turns off
 * fitsSystemWindows and adds the overlay.
 */
package com.albefen.lcyg.czb.core.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.drawerlayout.widget.DrawerLayout;

import com.albefen.lcyg.fbj.R;

/**
 * 沉浸式状态栏工具类
 */
public class StatusBarUtil {
    /**
     * 用于设置状态栏颜色，android5.0已经可用原生的api直接设置。
     *
     * @param activity 要改变颜色的Activity
     * @param color    状态栏颜色值
     * @param alpha    0.0-255.0 控制着状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Lollipop and later paint the real bar directly with the blended colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(blendColor(color, alpha));
            } else {
                decorView.addView(createFakeStatusBarView(activity, color, alpha));
            }
            // The content's child ViewGroups then fit system windows, so they are laid out below
            // the translucent bar.
            adjustChildrenFitsSystemWindows(activity);
        }
    }

    /**
     * 抽屉式标题栏方案
     * 修改了setFitsSystemWindows。
     */
    public static void setDrawerStatusBar(Activity activity, DrawerLayout drawerLayout, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The real bar is transparent here; its colour comes from the fake bar in the content
            // layout and its dimming from the overlay added at the end.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
        View fakeStatusBarView = contentLayout.findViewById(R.id.statusbarutil_fake_status_bar_view);
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.getVisibility() == View.GONE) {
                fakeStatusBarView.setVisibility(View.VISIBLE);
            }
            // This colour is not blended; alpha is applied only by the overlay.
            fakeStatusBarView.setBackgroundColor(color);
        } else {
            // Inserted at index 0, so in a LinearLayout it sits above the existing content.
            contentLayout.addView(createFakeStatusBar(activity, color), 0);
        }
        // In any other layout the fake bar does not push siblings down, so the child after it gets
        // top padding of bar height plus the content layout's own top padding, e.g. 24 + 8 = 32
        // px.
        if (!(contentLayout instanceof LinearLayout) && contentLayout.getChildAt(1) != null) {
            contentLayout.getChildAt(1).setPadding(contentLayout.getPaddingLeft(), getStatusBarHeight(activity) + contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        }
        disableFitsSystemWindows(drawerLayout, contentLayout);
        addTranslucentView(activity, alpha);
    }

    /**
     * Alpha 0 makes blendColor return the colour unchanged.
     */
    public static void setStatusBarColorOpaque(Activity activity, @ColorInt int color) {
        setStatusBarColor(activity, color, 0);
    }

    public static void setDrawerStatusBarColor(Activity activity, DrawerLayout drawerLayout, @ColorInt int color) {
        // Alpha 0 leaves the overlay fully transparent, so the bar shows the plain colour.
        setDrawerStatusBar(activity, drawerLayout, color, 0);
    }

    private static void disableFitsSystemWindows(DrawerLayout drawerLayout, ViewGroup contentLayout) {
        // Takes the DrawerLayout's second child as the drawer panel.
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        drawerLayout.setFitsSystemWindows(false);
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
    }

    /**
     * 让ActivityContent下所有ViewGroup使用fitsSystemWindows并裁剪padding。
     */
    private static void adjustChildrenFitsSystemWindows(Activity activity) {
        // Only direct ViewGroup children change; a plain View child is left as is.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0, count = contentView.getChildCount(); i < count; i++) {
            View child = contentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    /**
     * 设置状态栏半透明
     *
     * @param activity 要改变颜色的Activity
     * @param alpha    0.0-255.0 控制着状态栏颜色
     */
    public static void setTranslucentStatus(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentStatus(activity);
        addTranslucentView(activity, alpha);
    }

    /**
     * 设置沉浸式状态栏,并让View腾出状态栏的高度。
     */
    public static void setTransparentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentStatusBar(activity);
        adjustChildrenFitsSystemWindows(activity);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Besides the transparent status bar, Lollipop and later also get a translucent
            // navigation bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static View createFakeStatusBar(Activity activity, @ColorInt int color) {
        return createFakeStatusBarView(activity, color, 0);
    }

    private static View createFakeStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        View fakeStatusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        fakeStatusBarView.setLayoutParams(layoutParams);
        fakeStatusBarView.setBackgroundColor(blendColor(color, alpha));
        fakeStatusBarView.setId(R.id.statusbarutil_fake_status_bar_view);
        return fakeStatusBarView;
    }

    private static View createTranslucentView(Activity activity, int alpha) {
        View translucentView = new View(activity);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        translucentView.setLayoutParams(layoutParams);
        translucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        translucentView.setId(R.id.statusbarutil_translucent_view);
        return translucentView;
    }

    /**
     * 用于设置状态栏半透明
     *
     * @param activity 半透明的Activity
     * @param alpha    0.0-255.0 控制着状态栏颜色
     */
    private static void addTranslucentView(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        // The overlay is found by id and reused, so repeated calls only retint it, e.g. alpha 112
        // gives argb(112, 0, 0, 0).
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View fakeTranslucentView = contentView.findViewById(R.id.statusbarutil_translucent_view);
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            fakeTranslucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            contentView.addView(createTranslucentView(activity, alpha));
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension in pixels.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 计算状态栏颜色
     *
     * @param color color值
     * @param alpha alpha值
     * @return 最终的状态栏颜色
     */
    private static int blendColor(@ColorInt int color, int alpha) {
        // Alpha 0 returns the colour untouched, including its own alpha byte.
        if (alpha == 0) {
            return color;
        }
        // Other alphas scale each channel toward black with rounding and return an opaque colour:
        // alpha 51 gives factor 0.8, so red 200 becomes (int)(160 + 0.5) = 160; alpha 255 yields
        // black.
        float a = 1 - alpha / 255f;

        int red = color >> 16 & 0xff;
        int redBlend = (int) (red * a + 0.5);

        int green = color >> 8 & 0xff;
        int greenBlend = (int) (green * a + 0.5);

        int blue = color & 0xff;
        int blueBlend = (int) (blue * a + 0.5);
        return Color.rgb(redBlend, greenBlend, blueBlend);
    }
}
