/*
 * UI callback contract for loading more data and resetting paging.
 */
package tenantview;

import com.albefen.lcyg.czb.core.base.DataListener;

public interface PagingView extends DataListener {

    /**
     * 加载更多
     */
    void loadMore();

    /**
     * 重置分页
     */
    void resetPaging();
}
