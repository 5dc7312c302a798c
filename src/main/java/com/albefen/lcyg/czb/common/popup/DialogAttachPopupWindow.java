/*
 * Places an attached popup next to a touch point or an anchor view. It picks above or below and
 * left or right from the space available, and shrinks the content view's layout size when the
 * popup would run past the screen. doAttach works out the usable height, sets isShowUp and
 * isShowLeft, and caps the layout params. It then posts a runnable that runs after the relayout,
 * turns those choices into translationX and translationY, and starts the animation. defaultOffsetX
 * and defaultOffsetY, which subclasses take from the popup info, push the popup away from the
 * point or anchor.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class DialogAttachPopupWindow extends AttachPopupView {

    public DialogAttachPopupWindow(@NonNull Context context) {
        super(context);
    }

    /**
     * These hold the last translation computed by the posted runnable. Each doAttach call
     * overwrites them.
     */
    float offsetX = 0;
    float offsetY = 0;

    // 弹窗可用的最大高度
    float availableHeight = XPopupUtils.getAppHeight(getContext());
    // 上下左右间距
    int margin = XPopupUtils.dp2px(getContext(), 10);

    // 依附的目标的中心y
    float anchorCenterY = 0;

    /**
     * 主要就是限制了最大高度
     */
    @Override
    public void doAttach() {
        // With no popup info there is nothing to attach to, so nothing is sized or animated.
        if (popupInfo == null) {
            return;
        }
        int navBarHeight = getNavBarHeight();
        // The usable height is the app height minus a 10 dp margin and the navigation bar. For
        // example, 2000 - 30 - 120 gives 1850 px.
        availableHeight = XPopupUtils.getAppHeight(getContext()) - margin - navBarHeight;

        final boolean rtl = XPopupUtils.isLayoutRtl(getContext());
        if (popupInfo.touchPoint != null) { //弹窗在某个点上
            // When a long-press point has been recorded, it replaces the given touch point.
            if (XPopup.longClickPoint != null) { //尝试使用手指点击的点来替代
                popupInfo.touchPoint = XPopup.longClickPoint;
            }

            popupInfo.touchPoint.x -= getActivityContentLeft();
            anchorCenterY = popupInfo.touchPoint.y;
            //在上方显示的条件：弹窗高度+上边距>可用高度
            final int offset = getPopupContentView().getMeasuredHeight() + anchorCenterY  > availableHeight ? 1 : 0;

            // offset is 1 when the popup would pass availableHeight if placed at the point. Only
            // in that case can it go up, and then only when the point is in the lower half of the
            // screen. For example, with availableHeight 1850, height 400, y 1600 and a 2160 px
            // screen: 2000 > 1850 and 1600 > 1080, so it shows up.
            if (offset != 0) {
                isShowUp = popupInfo.touchPoint.y > XPopupUtils.getScreenHeight(getContext()) / 2f;
            } else {
                isShowUp = false;
            }

            //右侧还有剩余空间
            isShowLeft = popupInfo.touchPoint.x < XPopupUtils.getAppWidth(getContext()) / 2f;

            // isShowLeft is true when the point is in the left half of the screen, so the popup
            // opens to the right. The caps below allow the space between the point and the status
            // bar when the popup shows up, or between the point and the navigation bar when it
            // shows down, less the margin. For example, y 1600, a 60 px status bar and a 30 px
            // margin allow 1510 px.
            ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();

            //最大高度
            int maxHeight = (int) (isShowUpToTarget() ? (popupInfo.touchPoint.y - getStatusBarHeight() - margin) :
                    XPopupUtils.getScreenHeight(getContext()) - popupInfo.touchPoint.y - margin  - navBarHeight);
            //最大宽度
            int maxWidth = (int) ( (isShowLeft ? XPopupUtils.getAppWidth(getContext()) - popupInfo.touchPoint.x :  popupInfo.touchPoint.x) - margin);

            if(getPopupContentView().getMeasuredHeight() > maxHeight)params.height = maxHeight;
            // The width is never cut below getPopupWidth(), so a set popup width wins over the
            // space limit.
            if(getPopupContentView().getMeasuredWidth() > maxWidth )params.width = Math.max(maxWidth, getPopupWidth());
            getPopupContentView().setLayoutParams(params);

            // Posted so the measured sizes reflect the new layout params. popupInfo may be null by the
            // time this runs, hence the check.
            getPopupContentView().post(new Runnable() {
                @Override
                public void run() {
                    if (popupInfo == null) return;
                    // In LTR, opening right puts the left edge defaultOffsetX past the point.
                    // Opening left puts the right edge that far before the point. For example, x
                    // 900 with a width of 300 gives 600. RTL measures from the right edge and
                    // negates the result.
                    if (rtl) {
                        if (isShowLeft) {
                            offsetX = -(XPopupUtils.getAppWidth(getContext()) - popupInfo.touchPoint.x - getPopupContentView().getMeasuredWidth() - defaultOffsetX);
                        } else {
                            offsetX = -(XPopupUtils.getAppWidth(getContext()) - popupInfo.touchPoint.x + defaultOffsetX);
                        }
                    } else {
                        offsetX = isShowLeft ? popupInfo.touchPoint.x + defaultOffsetX : popupInfo.touchPoint.x - getPopupContentView().getMeasuredWidth() - defaultOffsetX;
                    }
                    //和指定点的x，y坐标对齐
                    if (popupInfo.isCenterHorizontal) {
                        // When popupInfo.isCenterHorizontal is set, the popup moves by half its width so its middle sits
                        // on the point.
                        if (isShowLeft) {
                            if (rtl) {
                                offsetX += getPopupContentView().getMeasuredWidth() / 2f;
                            } else {
                                offsetX -= getPopupContentView().getMeasuredWidth() / 2f;
                            }
                        } else {
                            if (rtl) {
                                offsetX -= getPopupContentView().getMeasuredWidth() / 2f;
                            } else {
                                offsetX += getPopupContentView().getMeasuredWidth() / 2f;
                            }
                        }
                    }

                    // Showing up puts the bottom edge defaultOffsetY above the point. For example,
                    // y 1600, height 400 and offset 10 give 1190. Otherwise the top edge sits
                    // defaultOffsetY below the point.
                    if (isShowUpToTarget()) {
                        offsetY = popupInfo.touchPoint.y - getPopupContentView().getMeasuredHeight() - defaultOffsetY;
                    } else {
                        offsetY = popupInfo.touchPoint.y + defaultOffsetY;
                    }
                    getPopupContentView().setTranslationX(offsetX);
                    getPopupContentView().setTranslationY(offsetY);
                    // The animation starts only after both translations are set, so it begins from
                    // the final position.
                    initAndStartAnimation();
                }
            });

        } else { //依附于某个View
            final Rect rect = getAtViewRect(); //获取依附View的范围坐标

            // Only the horizontal edges are moved into content coordinates. top and bottom stay in
            // screen coordinates.
            rect.left -= getActivityContentLeft();
            rect.right -= getActivityContentLeft();

            int centerX = (rect.left + rect.right) / 2;
            //在上方显示的条件：依附View底部+弹窗高度>可用高度
             boolean above = (rect.bottom + getPopupContentView().getMeasuredHeight() > availableHeight ? true : false);
            anchorCenterY = (rect.top + rect.bottom) / 2f;
            if (above) {
                above = rect.top - getStatusBarHeight() - margin >= getPopupContentView().getMeasuredHeight();
                if (!above) {
                    // 上方空间不够时，计算一下下方空间，上方比较多，就放上面
                    //注意：这里如果上方不够，下方也不够，会强行塞上去
                    above = rect.top - getStatusBarHeight() - margin >
                            availableHeight - rect.bottom;
                }
            }
            isShowUp = above;
            //atView中心在屏幕左半边时，弹窗向右展开
            isShowLeft = centerX < XPopupUtils.getAppWidth(getContext()) / 2;

            //设置限制内容最大高度
            ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();

            // The height cap runs from the anchor's top to the status bar, or from its bottom to
            // the navigation bar, less the margin. The width cap counts from the anchor's left
            // edge when the popup opens right, and from its right edge when it opens left.
            int maxHeight = (int) (isShowUpToTarget() ? (rect.top - getStatusBarHeight() - margin) :
                    XPopupUtils.getScreenHeight(getContext()) - rect.bottom - margin  - navBarHeight);
            int maxWidth = (int) ((isShowLeft ? XPopupUtils.getAppWidth(getContext()) - rect.left : rect.right) - margin);
            if(getPopupContentView().getMeasuredHeight() > maxHeight)params.height = maxHeight;
            if(getPopupContentView().getMeasuredWidth() > maxWidth)params.width = Math.max(maxWidth,getPopupWidth());
            getPopupContentView().setLayoutParams(params);

            //处理宽度显示策略
            getPopupContentView().post(new Runnable() {
                @Override
                public void run() {
                    if (popupInfo == null) return;
                    if (rtl) {
                        // In LTR, opening right aligns the popup's left edge with the anchor's
                        // left edge. Opening left aligns the right edges. RTL computes the same
                        // values from the right side and then negates them.
                        offsetX = isShowLeft ? XPopupUtils.getAppWidth(getContext()) - rect.left - getPopupContentView().getMeasuredWidth() - defaultOffsetX
                                : XPopupUtils.getAppWidth(getContext()) - rect.right + defaultOffsetX;
                        offsetX = -offsetX;
                    } else {
                        offsetX = isShowLeft ? rect.left + defaultOffsetX : rect.right - getPopupContentView().getMeasuredWidth() - defaultOffsetX;
                    }
                    // Centering shifts the popup by half the width difference so the two centres
                    // line up. For example, a 200 px anchor and a 300 px popup opening right in
                    // LTR give offsetX -= 50.
                    if (popupInfo.isCenterHorizontal) {
                        if (isShowLeft) {
                            if (rtl) {
                                offsetX -= (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            } else {
                                offsetX += (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            }
                        } else {
                            if (rtl) {
                                offsetX += (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            } else {
                                offsetX -= (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            }
                        }
                    }

                    // 处理y
                    if (isShowUpToTarget()) {
                        // Above the anchor, the popup's bottom sits defaultOffsetY over the
                        // anchor's top. Below it, the popup's top sits defaultOffsetY under the
                        // anchor's bottom.
                        offsetY = rect.top - getPopupContentView().getMeasuredHeight() - defaultOffsetY;
                    } else {
                        offsetY = rect.bottom + defaultOffsetY;
                    }
                    getPopupContentView().setTranslationX(offsetX);
                    getPopupContentView().setTranslationY(offsetY);
                    initAndStartAnimation();
                }
            });
        }
    }

    /**
     * doAttach reads this once, and its posted runnable reuses that same shifted rect. An anchor
     * that moves between the two is therefore not tracked. This requires popupInfo.atView to be
     * set.
     */
    public Rect getAtViewRect() {
        int[] locations = new int[2];
        // These are screen coordinates of popupInfo.atView with its measured size. A new Rect is built on
        // each call, so U2 may shift it freely.
        popupInfo.atView.getLocationOnScreen(locations);
        Rect rect = new Rect(locations[0], locations[1],
                locations[0] + popupInfo.atView.getMeasuredWidth(),
                locations[1] + popupInfo.atView.getMeasuredHeight());
        return rect;
    }
}
