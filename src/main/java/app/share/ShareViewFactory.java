/*
 * Builds one share view chosen by ViewType, then measures and lays it out at a fixed width so it
 * has a size without being attached to a window. The sale constructors serve the sale, debt,
 * basket and settlement types. The supplier constructor fixes the type to SUPPLIER_SQZD. Fields
 * belonging to the other kind stay null.
 */
package app.share;

import android.content.Context;
import android.view.View;

import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public class ShareViewFactory {
    private final Context context;
    private final ViewType type;
    //销售单
    private boolean qkMode;
    private SaleRecord sale;
    //供应商账单
    private Supplier supplier;
    private List<SupplyOrder> supplies;
    private StockSummary summary;

    public ShareViewFactory(Context context, SaleRecord sale, ViewType type) {
        this.context = context;
        this.type = type;
        this.sale = sale;
        // qkMode defaults to true here; of the views built below, only SaleDocShareView and
        // BasketShareView are passed it.
        this.qkMode = true;
    }

    public ShareViewFactory(Context context, SaleRecord sale, boolean qkMode, ViewType type) {
        this.context = context;
        this.type = type;
        this.sale = sale;
        this.qkMode = qkMode;
    }

    public ShareViewFactory(Context context, Supplier supplier, List<SupplyOrder> supplies, StockSummary summary) {
        this.context = context;
        // The type is always SUPPLIER_SQZD here, so the sale stays null and qkMode stays false.
        this.type = ViewType.SUPPLIER_SQZD;
        this.supplier = supplier;
        this.supplies = supplies;
        this.summary = summary;
    }

    public View createView() {
        // Stays null if no case matches, and then null is returned without measuring.
        View view = null;
        switch (type) {
            case SALE:
                view = new SaleDocShareView(context, sale, qkMode).getView();
                break;
            case VIP_QK:
                view = new VipDebtShare(context, sale).getView();
                break;
            case BASKET:
                view = new BasketShareView(context, sale, qkMode).getView();
                break;
            case VIP_JS:
                view = new VipSettlementShare(context, sale).getView();
                break;
            case SUPPLIER_SQZD:
                view = new SupplierDebtShare(context, supplier, supplies, summary).getView();
                break;
        }
        if (view != null) {
            // Width is exactly 800 pixels and height is unspecified, so the view takes whatever
            // height its content needs. layout then places it at the origin with that measured
            // size.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(800,
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    /**
     * Each value maps to exactly one view class in createView.
     */
    public enum ViewType {
        SALE,//销售单
        VIP_QK,//客户欠款
        BASKET,//筐单
        VIP_JS,//客户结算单
        SUPPLIER_SQZD,//供应商账单
    }
}
