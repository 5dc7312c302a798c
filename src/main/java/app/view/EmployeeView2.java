package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.employee.bean.Employee;

/**
 * View of EmployeePresenter2: the current employee.
 */
public interface EmployeeView2 extends DataListener {
    void showEmployee(Employee employee);
}
