package payview;

import com.albefen.lcyg.czb.core.base.DataListener;

import paybean.FeeInfo;

/**
 * View of FeePresenter: the fee info, then the order string handed to the payment task.
 */
public interface SyncListener extends DataListener {
    void onRequestFeeInfoResult(FeeInfo feeInfo);

    void onRequestPayDataResult(String payData);
}
