package view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

/**
 * onPermissionsLoaded passes the grouped rows, the group count and the employee's permission codes.
 */
public interface EmployeePermissionView extends DataListener {
    void onPermissionsLoaded(List<MultiItem> items, int groupCount, String permission);
}
