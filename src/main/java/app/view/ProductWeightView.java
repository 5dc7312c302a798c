package app.view;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of WeightUnitPresenter: whether the weight unit was saved, or the failed response.
 */
public interface ProductWeightView extends DataListener {
    void onSaveResult(boolean success);

    void onResponse(ApiResponse response);
}
