/*
 * UI callback that displays a list of file links grouped under a given PayQrCodeType.
 */
package tenantview;

import com.albefen.lcyg.czb.common.bean.FileLink;
import com.albefen.lcyg.czb.common.enums.PayQrCodeType;
import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

public interface TenantActionView extends DataListener {

    /**
     * 显示对应数据
     * @param type 数据类型
     * @param data 需要显示的数据
     */
    void showActionResult(PayQrCodeType type, List<FileLink> data);
}
