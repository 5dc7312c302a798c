package view;

import com.albefen.lcyg.czb.employee.bean.Employee;

import app.view.EmployeeView;

/**
 * onEmployeeSaved reports an added or edited employee.
 */
public interface EmployeeAddView extends EmployeeView {
    void onEmployeeSaved(Employee employee);
}
