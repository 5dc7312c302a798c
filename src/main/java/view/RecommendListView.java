package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

import model.RecommendItem;

/**
 * View of RecommendListPresenter: a first page with its summary, or a further page.
 */
public interface RecommendListView extends DataListener {
    void showSzPage(List<RecommendItem> list, StockSummary info);

    void showSzList(List<RecommendItem> list);
}
