package tenantview;

import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.Map;

/**
 * Shows feature on/off state, either for one TenantSettingKey or for all settings as a string map.
 */
public interface TenantSettingView extends DataListener {

    /**
     * 显示指定功能的开启/关闭状态
     * @param key 指定功能的key
     * @param status 功能的开启/关闭状态
     */
    void showStatus(TenantSettingKey key, boolean status);

    /**
     * 显示功能开启情况
     * @param settings 功能开启记录
     */
    void showSettings(Map<String, String> settings);
}
