package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.employee.bean.Employee;

/**
 * View of EmployeePresenter: one employee loaded by code.
 */
public interface EmployeeView extends DataListener {
    void showEmployee(Employee employee);
}
