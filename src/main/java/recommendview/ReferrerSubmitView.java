package recommendview;

import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.DataListener;

import model.RecommendItem;

/**
 * View of ReferrerSubmitPresenter: a stored referral, the recommended tenant, an uploaded image's
 * URL, and the end of a submit.
 */
public interface ReferrerSubmitView extends DataListener {
    void showReferrerInfo(RecommendItem recommendItem);

    void onTenantInfoLoaded(TenantInfo tenantInfo);

    void onImagePicked(String url);

    void onSubmitSuccess();
}
