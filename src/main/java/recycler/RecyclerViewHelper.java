package recycler;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Sets up vertical lists and ends paged loading. The callers use several names for each.
 */
public class RecyclerViewHelper {

    /**
     * A vertical linear layout.
     */
    public static void setup(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void init(RecyclerView recyclerView) { setup(recyclerView); }

    public static void initRecyclerView(RecyclerView recyclerView) { setup(recyclerView); }

    public static void setupRecyclerView(RecyclerView recyclerView) { setup(recyclerView); }

    public static void setupRecycler(RecyclerView recyclerView) { setup(recyclerView); }

    public static void setupFling(RecyclerView recyclerView) { setup(recyclerView); }

    public static void configure(RecyclerView recyclerView) { setup(recyclerView); }

    public static void apply(RecyclerView recyclerView) { setup(recyclerView); }

    public static void attach(RecyclerView recyclerView) { setup(recyclerView); }

    public static void attachTo(RecyclerView recyclerView) { setup(recyclerView); }

    /**
     * A vertical linear layout with a line between rows.
     */
    public static void addDivider(RecyclerView recyclerView) {
        setup(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    public static void setDivider(RecyclerView recyclerView) { addDivider(recyclerView); }

    /**
     * The page size of the app's paged lists.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * A page shorter than the app's page size is the last one; a full page lets the next one load.
     */
    public static void updateLoadMore(BaseQuickAdapter adapter, int size) {
        updateLoadMore(adapter, size, PAGE_SIZE);
    }

    public static void updateLoadMoreState(BaseQuickAdapter adapter, int size) { updateLoadMore(adapter, size); }

    public static void loadMoreComplete(BaseQuickAdapter adapter, int size) { updateLoadMore(adapter, size); }

    public static void finishLoadMore(BaseQuickAdapter adapter, int size) { updateLoadMore(adapter, size); }

    /**
     * A page shorter than pageSize is the last one.
     */
    public static void updateLoadMore(BaseQuickAdapter adapter, int size, int pageSize) {
        if (size < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public static void updateLoadMoreState(BaseQuickAdapter adapter, int size, int pageSize) { updateLoadMore(adapter, size, pageSize); }
}
