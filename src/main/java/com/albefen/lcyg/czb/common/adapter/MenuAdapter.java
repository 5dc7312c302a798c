/*
 * Drives a two-level menu in which view type 0 rows are GroupItem headers and type 1 rows are
 * MenuItem entries. Tapping a header either opens the budget page directly or toggles its
 * sub-items through expand and collapse. expandedPosition records the last toggled group so that
 * only one group stays open. Tapping an entry passes through a click throttle, a permission check
 * and an employee-code check. It then either launches the entry's page with extras chosen per
 * entry and clears the insert-date prefs, or, for the two BD entries, posts an EventBus event.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.MenuGroup;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.common.fragment.MenuFragment;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ClickThrottle;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.sale.activity.other.SalePackCalcActivity;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /** Context */
    private final BaseActivity activity;

    /**
     * May be null. When it is present and canClose returns false, a header tap only calls onClose.
     */
    private final MenuFragment.OnMenuCloseListener callback;

    /**
     * -1 means no group has been toggled yet; otherwise it holds the position last passed to
     * expand or collapse.
     */
    private int expandedPosition = -1;

    private boolean expanded = false;

    public MenuAdapter(BaseActivity context, List<MultiItemEntity> data, MenuFragment.OnMenuCloseListener callback) {
        super(data);
        this.activity = context;
        this.callback = callback;
        // The entities' item types must be 0 for GroupItem and 1 for MenuItem, because convert
        // casts according to these types.
        addItemType(0, R.layout.item_menu_group);
        addItemType(1, R.layout.item_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                GroupItem groupItem = (GroupItem) item;
                // An expanded group shows a down arrow and its divider line; a collapsed one shows
                // a right arrow and hides the line.
                helper.setText(R.id.menu_group_name, groupItem.getGroupName())
                        .setImageResource(R.id.menu_res_iv, groupItem.getResId())
                        .setImageResource(R.id.menu_arrow_iv, groupItem.isExpanded() ? R.drawable.ic_arrow_down_thin : R.drawable.ic_arrow_right_thin)
                        .setGone(R.id.line, !groupItem.isExpanded());
                helper.itemView.setOnClickListener(v -> {
                    if (callback != null && !callback.canClose()) {
                        callback.onClose();
                        return;
                    }
                    // 点击预算菜单，直接跳转
                    if (groupItem.getGroup() == MenuGroup.BUDGET) {
                        ActivityNavigator.startActivity(activity, SalePackCalcActivity.class, false);
                        return;
                    }
                    // 没有子菜单时不处理
                    if (!groupItem.hasSubItem()) {
                        return;
                    }
                    // The group's getCount() value is what gets passed as the adapter position to
                    // expand and collapse.
                    int pos = groupItem.getCount();
                    // 之前展开了，且和当前点击的不是同一个，进行隐藏
                    if (expandedPosition != -1 && expandedPosition != pos) {
                        collapse(expandedPosition);
                    }
                    if (groupItem.isExpanded()) {
                        collapse(pos);
                        expanded = false;
                    } else {
                        expand(pos);
                        expanded = true;
                    }
                    // 设置当前展开的位置
                    expandedPosition = pos;
                });
                break;
            }
            case 1: {
                MenuItem menuItem = (MenuItem) item;
                helper.setText(R.id.menu_name, menuItem.getMenuName());
                helper.itemView.setOnClickListener(v -> {
                    // 点击间隔判断
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // 权限校验
                    if (menuItem.getPermissionEnum() != null) {
                        // A false result stops the click; the checker is expected to show its own
                        // toast.
                        boolean check = PermissionChecker.checkPermissionWithToast(menuItem.getPermissionEnum());
                        if (!check) {
                            return;
                        }
                    }
                    // These three entries are reserved for the employee code "0000" read from
                    // ConfigPrefs; any other code gets an information dialog and nothing opens.
                    if ((menuItem == MenuItem.EMPLOYEE ||
                            menuItem == MenuItem.EMPLOYEE_WECHAT ||
                            menuItem == MenuItem.SETTING_ACCOUNT) &&
                            !TextUtils.equals(ConfigPrefs.getString3("employeeCode"), "0000")) {
                        // 这些菜单仅限员工编号为0000的用户操作
                        new MaterialDialog.Builder(activity)
                                .title("系统提示")
                                .content("当前用户无操作权限")
                                .positiveText("确定")
                                .build()
                                .show();
                        return;
                    }
                    // 点击的菜单存在跳转的页面
                    if (menuItem.getClazz() != null) {
                        switch (menuItem) {
                            case SR_DOC:
                            case SR_SUMMARY:
                            case SR_NAME: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"DOCUMENT_TYPE",
                                                "IS_FROM_MENU"},
                                        new Object[]{BillType.SR.name(), Boolean.TRUE}, false);
                                break;
                            }
                            case ZC_DOC:
                            case ZC_SUMMARY:
                            case ZC_NAME: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"DOCUMENT_TYPE",
                                            "IS_FROM_MENU"},
                                        new Object[]{BillType.ZC.name(), Boolean.TRUE}, false);
                                break;
                            }
                            case BASKET:
                            case BASKET_DOC:
                            case BASKET_SUMMARY: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"DOCUMENT_TYPE"},
                                        new Object[]{BillType.SY.name()}, false);
                                break;
                            }
                            case BASKET_SALE_FX:
                            case BASKET_NAME: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"IS_FROM_SALE"},
                                        new Object[]{Boolean.TRUE}, false);
                                break;
                            }
                            case BASKET_RETURN:
                            case BASKET_RETURN_DOC:
                            case BASKET_RETURN_SUMMARY: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"DOCUMENT_TYPE"},
                                        new Object[]{BillType.TY.name()}, false);
                                break;
                            }
                            // 供应
                            case BASKET_SUPPLY_FX:
                            case SUPPLY_BASKET_NAME: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"IS_FROM_SALE"},
                                        new Object[]{Boolean.FALSE}, false);
                                break;
                            }
                            case SUPPLY_BASKET:
                            case SUPPLY_BASKET_DOC:
                            case SUPPLY_BASKET_SUMMARY: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"DOCUMENT_TYPE"},
                                        new Object[]{BillType.GSSY.name()}, false);
                                break;
                            }
                            case SUPPLY_BASKET_RETURN:
                            case SUPPLY_BASKET_RETURN_DOC:
                            case SUPPLY_BASKET_RETURN_SUMMARY: {
                                ActivityNavigator.startActivityWithExtras(activity, menuItem.getClazz(),
                                        new String[]{"DOCUMENT_TYPE"},
                                        new Object[]{BillType.GSTY.name()}, false);
                                break;
                            }
                            default:
                                ActivityNavigator.startActivity(activity, menuItem.getClazz(), false);
                        }
                        // 清空插入时间判断标记
                        ConfigPrefs.remove("insertDate");
                        ConfigPrefs.remove("insertState");
                        EventBus.getDefault().post(EventType.EVENT_CHANGE_INSERT_DATE);
                    }
                    else if (menuItem == MenuItem.SALE_BD ||
                            menuItem == MenuItem.SUPPLY_BD) {
                        // 通过事件通知显示BD对话框
                        EventBus.getDefault().post(new Result2(EventType.EVENT_DO_SHOW_BD_DIALOG, menuItem));
                    }
                });
                break;
            }
        }
    }
}
