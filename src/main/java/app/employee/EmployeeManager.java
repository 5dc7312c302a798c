/*
 * Reads and writes employees in an ObjectBox box by string id or by employee code. Many public
 * methods only delegate: code lookups go to findByCode, current-employee lookups to
 * getCurrentEmployee, the enabled list to getEmployees, and writes to save. The current employee
 * is found from the id stored under the "employeeID" setting. save runs under a per-table lock,
 * reuses the innerId of a stored row with the same id, and can keep the stored password.
 */
package app.employee;

import android.text.TextUtils;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.employee.bean.EmployeeEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 职员数据管理
 * <p>
 * Employees are looked up by the string id or the employee code; "0000" is the admin's code. The
 * current employee is the one whose id was stored under "employeeID" at login.
 * </p>
 */
public class EmployeeManager {

    private static final String ADMIN_CODE = "0000";

    private static EmployeeManager instance;

    private final Box<Employee> box = BoxStoreHolder.getBoxStore().boxFor(Employee.class);

    private EmployeeManager() {}

    public static synchronized EmployeeManager getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new EmployeeManager();
        }
        return instance;
    }

    public Employee findById(String id) {
        return box.query().equal(EmployeeEntityInfo.id, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    public Employee findByCode(String employeeCode) {
        // The match is exact and case-sensitive; the result is null when no employee has the code,
        // and the first match when several do.
        return box.query().equal(EmployeeEntityInfo.employeeCode, employeeCode, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    public Employee findByEmployeeCode(String employeeCode) {
        return findByCode(employeeCode);
    }

    public Employee getByCode(String employeeCode) {
        return findByCode(employeeCode);
    }

    public Employee getEmployee(String employeeCode) {
        return findByCode(employeeCode);
    }

    public Employee getAdmin() {
        return findByCode(ADMIN_CODE);
    }

    /**
     * 当前登录职员；未登录或本地无此职员时返回 null
     */
    public Employee getCurrentEmployee() {
        String employeeId = ConfigPrefs.getString3("employeeID");
        // An empty or null setting returns null without a query; a stored id with no local
        // employee also gives null, through findById.
        return TextUtils.isEmpty(employeeId) ? null : findById(employeeId);
    }

    public Employee getEmployee() {
        return getCurrentEmployee();
    }

    public Employee getLoginEmployee() {
        return getCurrentEmployee();
    }

    /**
     * 已启用的职员，按工号升序
     */
    public List<Employee> getEmployees() {
        // Only rows with enableFlag true are kept. The sort is on the string code, so it is
        // lexicographic: "0100" comes after "0099", but "100" comes before "99".
        return box.query().equal(EmployeeEntityInfo.enableFlag, true).order(EmployeeEntityInfo.employeeCode).build().find();
    }

    public List<Employee> loadAll() {
        return getEmployees();
    }

    /**
     * 工号最大的职员，用来推算下一个工号
     */
    public Employee getLastEmployee() {
        // There is no enableFlag filter, so disabled employees count too. "Largest" is the
        // lexicographic maximum of the code, so "99" beats "100".
        return box.query().order(EmployeeEntityInfo.employeeCode, QueryBuilder.DESCENDING).build().findFirst();
    }

    /**
     * 按 id 新增或覆盖本地职员。replacePassword 为 false 时，传入的密码为空则保留本地已存的密码。
     */
    public void save(Employee employee, boolean replacePassword) {
        try {
            // Named after the Employee class, so other TableLockManager users of that name wait
            // while the lookup and put run.
            TableLockManager.getLock(employee.getClass().getSimpleName()).lock();
            Employee record = findById(employee.getId());
            if (record != null) {
                // Reusing the stored innerId makes put overwrite that row instead of adding a
                // second row with the same id.
                employee.setInnerId(record.getInnerId());
                // Only a null password keeps the stored one; an empty string is written as given.
                // With replacePassword true, a null password also replaces the stored one.
                // Example: stored "x", incoming null, replacePassword false, and "x" is written
                // back.
                if (!replacePassword && employee.getPassword() == null) {
                    employee.setPassword(record.getPassword());
                }
            }
            box.put(employee);
        } finally {
            TableLockManager.getLock(employee.getClass().getSimpleName()).unlock();
        }
    }

    public void update(Employee employee, boolean replacePassword) {
        save(employee, replacePassword);
    }

    public void upsert(Employee employee, boolean replacePassword) {
        save(employee, replacePassword);
    }

    public void remove(Employee employee) {
        // Matched by string id; the stored row is removed, and nothing happens when it is absent.
        Employee record = findById(employee.getId());
        if (record != null) {
            box.remove(record);
        }
    }

    public void delete(Employee employee) {
        remove(employee);
    }
}
