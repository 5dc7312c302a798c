/*
 * Header row for an expandable menu list. It wraps a MenuGroup and copies that group's name and
 * resource id at construction. As an AbstractExpandableItem it holds MenuItem children, while
 * count is set separately through setCount.
 */
package com.albefen.lcyg.czb.common.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albefen.lcyg.czb.common.enums.MenuGroup;
import com.albefen.lcyg.czb.common.enums.MenuItem;

public class GroupItem extends AbstractExpandableItem<MenuItem> implements MultiItemEntity {
    private MenuGroup group;
    private int count;
    private String groupName;
    private int resId;


    /**
     * group must be non-null because its name and resource id are read here. They are copied once,
     * so later reads use these copies rather than asking the group again.
     */
    public GroupItem(MenuGroup group) {
        this.group = group;
        this.groupName = group.getGroupName();
        this.resId = group.getResId();
    }

    public String getGroupName() {
        return groupName;
    }

    public MenuGroup getGroup() {
        return group;
    }

    public int getCount() {
        return count;
    }

    public int getResId() {
        return resId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Both this and getLevel return the constant 0, so every GroupItem reports the same item type
     * and sits at level 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

}
