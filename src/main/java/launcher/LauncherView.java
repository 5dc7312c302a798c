package launcher;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.employee.bean.Employee;

import java.util.List;

/**
 * View of the employee login: the local employee list and the server time of a successful login.
 */
public interface LauncherView extends DataListener {
    void showEmployees(List<Employee> employees);

    void onEmployeeLoginSuccess(String sysTime);
}
