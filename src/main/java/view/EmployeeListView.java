package view;

import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.employee.bean.Employee;

import java.util.List;

import app.view.EmployeeView;

/**
 * onDataLoaded passes the first page with its count; onMoreDataLoaded passes a later page.
 */
public interface EmployeeListView extends EmployeeView {
    void onEmployeeDeleted(Employee employee);

    void onDataLoaded(List<Employee> employees, StockSummary summary);

    void onMoreDataLoaded(List<Employee> employees);
}
