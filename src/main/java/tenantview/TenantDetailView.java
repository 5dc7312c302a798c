package tenantview;

import com.albefen.lcyg.czb.common.bean.DictItem;
import com.albefen.lcyg.czb.common.bean.TenantInfo;

import java.util.List;

/**
 * 商户详情UI层调用接口
 */
public interface TenantDetailView extends TenantSaveView {

    /**
     * 显示商户详情
     * @param tenantInfo 商户对象
     */
    void showTenantInfo(TenantInfo tenantInfo);

    /**
     * 显示提示消息
     * @param msg 提示消息
     */
    void showMessage(String msg);

    /**
     * 显示商户记录
     * @param data 商户记录数据
     */
    void showRecords(List<DictItem> data);
}
