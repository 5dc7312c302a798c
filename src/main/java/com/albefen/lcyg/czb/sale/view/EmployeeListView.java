/*
 * Callback that gets a sale summary and an employee list in separate calls, besides the shared
 * DataListener calls.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleSummary2;

import java.util.List;

/**
 * View called back by SaleFilterPresenter.
 */
public interface EmployeeListView extends DataListener {
    void onSummaryLoaded(SaleSummary2 salesSummary);

    void onEmployeesLoaded(List<Employee> employees);
}
