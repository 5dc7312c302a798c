/*
 * Creates, deletes and updates SzType records on the server and keeps SzTypeCodeManager's local
 * store in step after each successful change. All three methods use the same callback shape.
 * onClear runs at start. A failure calls onRefresh and then onItemRemoved or onMessage. A success
 * updates the store before onRefresh and showTypeAction, which reports the ChangeType. The store
 * is touched only in the success branches.
 */
package app.sz.presenter;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sz.bean.SzType;
import app.sz.SzTypeCodeManager;
import app.sz.view.SzTypeActionView;
import io.reactivex.disposables.Disposable;

public class SzTypeEditPresenter extends ViewContainer<SzTypeActionView> {

    public SzTypeEditPresenter(SzTypeActionView view, BaseActivity baseActivity) {
        super(view, baseActivity);
    }

    public void createSzType(SzType szType) {
        // The whole object is serialized as the POST body. On success the store saves the object
        // decoded from the response data, while showTypeAction is given the caller's argument.
        ApiClient.getInstance().postWithBody("https://api.example/api/tenant/sz-types", JsonUtils.toJsonString(szType)).subscribe(new HttpObserver(presenter) {

             @Override
             protected void handleBusinessError(ApiResponse response) {
                 getView().onRefresh();
                 getView().onItemRemoved(response);
             }

             @Override
             protected void handleError(ApiError apiError) {
                 getView().onRefresh();
                 getView().onMessage(apiError.getMsg());
             }

             @Override
             protected void onStart(Disposable disposable) {
                 // These calls have no showSpinner switch, so the view is cleared at the start of
                 // every create, delete and update.
                 getView().onClear();
             }

             @Override
             protected void handleSuccess(ApiResponse response) {
                 SzType createdSzType = JsonUtils.dataToBean(response.getData(), SzType.class);
                 SzTypeCodeManager.getInstance().save(createdSzType);
                 getView().onRefresh();
                 getView().showTypeAction(szType, ChangeType.CREATE);
             }
         });
    }

    public void deleteSzType(SzType szType) {
        // Only the id is sent. The store entry is removed using the caller's object, and only
        // after the server confirms the delete.
        ApiClient.getInstance().deleteWithId("https://api.example/api/tenant/sz-types", szType.getId()).subscribe(new HttpObserver(presenter) {

                @Override
                protected void handleBusinessError(ApiResponse response) {
                    getView().onRefresh();
                    getView().onItemRemoved(response);
                }

                @Override
                protected void handleError(ApiError apiError) {
                    getView().onRefresh();
                    getView().onMessage(apiError.getMsg());
                }

                @Override
                protected void onStart(Disposable disposable) {
                    getView().onClear();
                }

                @Override
                protected void handleSuccess(ApiResponse response) {
                    // Removal happens before the view is notified, so anything in showTypeAction
                    // that reads the store already sees the type gone.
                    SzTypeCodeManager.getInstance().remove(szType);
                    getView().onRefresh();
                    getView().showTypeAction(szType, ChangeType.DELETE);
                }
            });
   }

    public void updateSzType(SzType szType) {
        // The update goes out as a PATCH carrying the full serialized object. The response data is
        // not read, so on success the store saves the caller's object as given.
        ApiClient.getInstance().patchWithBody("https://api.example/api/tenant/sz-types", JsonUtils.toJsonString(szType)).subscribe(new HttpObserver(presenter) {

             @Override
             protected void handleBusinessError(ApiResponse response) {
                 getView().onRefresh();
                 getView().onItemRemoved(response);
             }

             @Override
             protected void handleError(ApiError apiError) {
                 getView().onRefresh();
                 getView().onMessage(apiError.getMsg());
             }

             @Override
             protected void onStart(Disposable disposable) {
                 getView().onClear();
             }

             @Override
             protected void handleSuccess(ApiResponse response) {
                 SzTypeCodeManager.getInstance().save(szType);
                 getView().onRefresh();
                 getView().showTypeAction(szType, ChangeType.UPDATE);
             }
         });
    }
}
