/*
 * Decides whether the current employee holds every requested permission, optionally toasting the
 * description of the permission that failed.
 */
package com.albefen.lcyg.czb.core.utils;

import android.text.TextUtils;

import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.employee.bean.Employee;

import java.util.Arrays;
import java.util.List;

import app.employee.EmployeeManager;

public class PermissionChecker {

    public static boolean checkPermission(boolean showMsg, PermissionType... permissionTypes) {
        if (permissionTypes == null || permissionTypes.length == 0) {
            // Calling with no permission types is a programming error and throws.
            throw new RuntimeException("no permission");
        }

        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
        if (employee == null) {
            if (showMsg) {
                ToastUtils.showShort(permissionTypes[0].getDescription());
            }
            return false;
        }

        // 管理员，拥有一切权限
        if (employee.getEmployeeCode().equals("0000")) {
            return true;
        }

        if (TextUtils.isEmpty(employee.getPermission())) {
            if (showMsg) {
                ToastUtils.showShort(permissionTypes[0].getDescription());
            }
            return false;
        }

        // The stored list is lower-cased and split on commas, then compared exactly with each
        // type's value; e.g. "A,b" becomes ["a", "b"]. Spaces are not trimmed, so "a, b" yields "
        // b".
        List<String> permissionList = Arrays.asList(employee.getPermission().toLowerCase().split(","));
        for (PermissionType permissionType : permissionTypes) {
            // Every requested type must be present, and the first missing one decides the toast.
            if (!permissionList.contains(permissionType.getPermission())) {
                if (showMsg) {
                    ToastUtils.showShort(permissionType.getDescription());
                }
                return false;
            }
        }

        return true;
    }


    public static boolean checkPermissionWithToast(PermissionType... permissionTypes) {
        return checkPermission(true, permissionTypes);
    }
}
