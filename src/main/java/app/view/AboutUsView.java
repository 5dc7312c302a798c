package app.view;

import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of the upgrade check; null means no newer version.
 */
public interface AboutUsView extends DataListener {
    void showUpgradeInfo(UpgradeInfo upgradeInfo);
}
