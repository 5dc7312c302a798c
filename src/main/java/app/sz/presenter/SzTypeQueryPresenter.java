/*
 * Shows the SzTypes for a document type straight from SzTypeCodeManager's local store, with no
 * network request. The result therefore depends on what has already been saved there, as
 * SzTypeListPresenter and SzTypeEditPresenter do.
 */
package app.sz.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import app.sz.SzTypeCodeManager;
import app.sz.view.SzTypeListView;

public class SzTypeQueryPresenter extends ViewContainer<SzTypeListView> {

    public SzTypeQueryPresenter(SzTypeListView view, BaseActivity baseActivity) {
        super(view, baseActivity);
    }

    public void queryLocalSzTypes(String documentType) {
        getView().showTypes(SzTypeCodeManager.getInstance().listByDocumentType(documentType, true));
    }
}
