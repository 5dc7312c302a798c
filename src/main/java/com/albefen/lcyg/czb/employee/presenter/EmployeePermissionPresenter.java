/*
 * Fetches one employee's permissions as a list of groups and flattens them into rows for a list
 * with several row types. The view receives the rows, the number of groups, and an optional
 * permission string taken from the response's extra fields. Every handler ends with onRefresh;
 * transport errors go to onMessage and business errors to onItemRemoved.
 */
package com.albefen.lcyg.czb.employee.presenter;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.TypeReference;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import view.EmployeePermissionView;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.employee.bean.PermissionItem;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmployeePermissionPresenter extends ViewContainer<EmployeePermissionView> {
    public EmployeePermissionPresenter(EmployeePermissionView baseView, BaseActivity baseActivity) {
        super(baseView, baseActivity);
    }

    public void loadPermissions(String employeeId) {
        // The employee id is concatenated into the path without encoding; a null id yields the
        // path segment "null".
        String url = "https://app.example/api/tenant/employees/" + employeeId + "/permission";
        ApiClient.getInstance()
                .get(url)
                .subscribe(new HttpObserver(presenter){

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // The data is serialized back to JSON and reparsed with a TypeReference,
                        // so the nested lists hold typed PermissionItem objects instead of the
                        // generic structures JsonUtils may have produced.
                        String json = JsonUtils.toJsonString(result.getData());
                        List<List<PermissionItem>> permissionList =
                                JSON.parseObject(json, new TypeReference<List<List<PermissionItem>>>(){});

                        // each group starts with a header row (type 4), followed by its items (type 2)
                        List<MultiItem> multiItems = new ArrayList<>();
                        // Worked example: groups of sizes 2 and 3 give 7 rows (header, item, item,
                        // header, item, item, item). An empty group still contributes its header
                        // row.
                        for(List<PermissionItem> categoryPermissions : permissionList) {
                            // The header row carries 0 as its payload instead of a PermissionItem.
                            multiItems.add(new MultiItem(MultiItem.LINE_TYPE, 0));
                            for(PermissionItem item : categoryPermissions)
                                multiItems.add(new MultiItem(MultiItem.NORMAL_TYPE, item));
                        }

                        // permission stays null when the response has no extra fields or no
                        // "permission" key. If the key is present with a null value,
                        // String.valueOf turns it into the text "null".
                        String permission = null;
                        Map<String, Object> others = result.getOthers();
                        if(others != null && others.containsKey("permission")) {
                            permission = String.valueOf(others.get("permission"));
                        }

                        getView().onRefresh();
                        // The second argument is the number of groups, not the number of rows; in
                        // the example above it is 2, while the row list holds 7.
                        getView().onPermissionsLoaded(multiItems, permissionList.size(), permission);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse result) {
                        getView().onRefresh();
                        getView().onItemRemoved(result);
                    }
                });

    }
}
