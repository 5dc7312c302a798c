package tenantview;

import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * 商户数据对象保存回调接口
 */
public interface TenantSaveView extends DataListener {

    /**
     * 保存成功事件
     * @param tenantInfo 保存成功的数据
     * @param isCreate 是否为创建
     */
    void onTenantSaved(TenantInfo tenantInfo, boolean isCreate);
}
