package dgviews;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.dg.bean.Dg;

/**
 * View of one shopping guide: a saved, updated or deleted guide, and a guide loaded by id.
 */
public interface DgListView extends DataListener {
    void onDgChanged(Dg dg, ChangeType changeType);

    void onDgLoaded(Dg dg);
}
