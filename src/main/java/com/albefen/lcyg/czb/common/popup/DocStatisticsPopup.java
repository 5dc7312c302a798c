/*
 * Shows a popup that spans the screen width, is anchored to a view and summarises document
 * statistics as a header line and a block of labelled figures. Callers normally go through show or
 * showWithExtra, which build the popup with XPopup and pass a StockSummary, an optional extra
 * object, a date range and a DocStatType. The popup keeps these in fields until the library calls
 * onCreate. There the DocStatType picks one branch of a switch, which reads figures from the
 * summary or from extra and formats them with the NumberUtils, WeightUtils and StatTextUtils
 * helpers. In several branches, optional figures that are zero become empty strings in the list
 * given to StatTextUtils, and a total line appears only when one of them is present.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.support.util.DateRangeUtils;
import com.albefen.lcyg.czb.support.util.StatTextUtils;
import com.albefen.lcyg.czb.support.util.ExtraMoneyUtils;
import com.albefen.lcyg.czb.support.util.WeightUtils;
import com.albefen.lcyg.czb.support.util.NullUtils;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.ScreenUtils;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.PayDetail;
import com.albefen.lcyg.fbj.R;

/**
 * Reads all of its state from the constructor fields once, in onCreate, and has no setters, so the
 * fields are fixed from construction onward.
 */
public class DocStatisticsPopup extends AttachPopupView {

    /**
     * Start and end of the reported period, passed unchanged to DateRangeUtils.formatRange by the
     * branches that put a date range in the header; branches that title by record count, such as
     * SALE_CONFIRM, INVENTORY or VIP, never read them.
     */
    private String startDate;
    private String endDate;
    /**
     * Selects the branch in onCreate, and with it which StockSummary getters are read and whether
     * extra is needed.
     */
    private DocStatType docType;
    /**
     * Figures to display; may arrive null, in which case onCreate puts a new StockSummary here
     * before any getter is called.
     */
    private StockSummary stats;
    /**
     * Branch-specific data whose runtime type must match the cast in onCreate: Vip for VIP_DZ,
     * Supplier for SUPPLIER_DZ, String for SZ and SZ_SUMMARY, PayDetail for VIP_SKMX. VIP_CKZD and
     * SUPPLIER_CKZD only test it for null. In every one of these branches a null extra leaves both
     * text views unwritten.
     */
    private Object extra;
    /**
     * Leaves docType null, and onCreate() switches on it. A switch on a null enum throws
     * NullPointerException, so a type must be set before the popup is shown.
     */
    public DocStatisticsPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Leaves extra and both dates null, so it suits types whose branch needs neither, such as
     * SALE_CONFIRM, SUPPLIER, VIP or INVENTORY; a date-titled type would pass null dates to
     * DateRangeUtils.formatRange.
     */
    public DocStatisticsPopup(@NonNull Context context, StockSummary stats, DocStatType type) {
        super(context);
        this.stats = stats;
        this.docType = type;
    }

    /**
     * Adds the date range but not extra, so with this constructor the types that test extra write
     * neither the header nor the content.
     */
    public DocStatisticsPopup(@NonNull Context context, StockSummary stats, String startDate, String endDate, DocStatType type) {
        super(context);
        this.stats = stats;
        this.startDate = startDate;
        this.endDate = endDate;
        this.docType = type;
    }

    /**
     * The constructor used by showWithExtra; stats, extra and the dates may each be null, and
     * onCreate deals with each as described on the fields.
     */
    public DocStatisticsPopup(@NonNull Context context, StockSummary stats, Object extra, String startDate, String endDate, DocStatType type) {
        super(context);
        this.stats = stats;
        this.extra = extra;
        this.startDate = startDate;
        this.endDate = endDate;
        this.docType = type;
    }

    /**
     * Leaves stats null. onCreate() then uses an empty StockSummary, so this suits the types that read
     * their figures from extra.
     */
    public DocStatisticsPopup(@NonNull Context context, Object extra, String startDate, String endDate, DocStatType type) {
        super(context);
        this.extra = extra;
        this.startDate = startDate;
        this.endDate = endDate;
        this.docType = type;
    }

    /**
     * Shorthand for showWithExtra with a null extra, so it fits the types that read only stats; a
     * type that tests extra would leave the popup's text views unwritten.
     */
    public static void show(Context context, View view, StockSummary stats, String startDate, String endDate, DocStatType type, XPopupCallback dismissListener) {
        showWithExtra(context, view, stats, null, startDate,endDate, type, dismissListener);
    }

    /**
     * Uses the constructor that takes both stats and extra, so either may be null here. extra must
     * be the type the chosen DocStatType casts it to, or onCreate() throws ClassCastException.
     */
    public static void showWithExtra(Context context, View triggerView, StockSummary stats, Object extra, String startDate, String endDate, DocStatType type, XPopupCallback dismissListener) {
        // The builder only collects options; they reach the popup through asCustom below.
        XPopup.Builder builder = new XPopup.Builder(context);
        // No dimmed background, so the screen behind the statistics panel stays visible.
        builder.hasShadowBg(false);
        // Anchors the popup to the triggering view, relative to which AttachPopupView positions
        // itself.
        builder.atView(triggerView);
        // This animation takes effect through the getPopupAnimator override, which picks the
        // animator from the popup type.
        builder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
        builder.setPopupCallback(dismissListener);
        // The popup is constructed directly rather than by the builder so the six-argument
        // constructor can carry both stats and extra.
        BasePopupView view = new DocStatisticsPopup(context, stats, extra, startDate, endDate, type);
        // asCustom hands the builder's settings to the view and must run before show(), because
        // initPopupContent reads offsets from popupInfo and the animator is chosen from it.
        builder.asCustom(view);
        view.show();
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain TextViews with ids stat_header_tv and stat_content_tv, since
        // onCreate writes into both.
        return R.layout.popup_doc_statistics;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Uses the base class's animator chosen from popupInfo's animation type, so
        // ScrollAlphaFromBottom from showWithExtra applies instead of the animator AttachPopupView
        // would choose.
        return genAnimatorByPopupType();
    }

    @Override
    protected int getPopupWidth() {
        // Spans the whole screen width, so the panel is sized neither to its content nor to the
        // anchor view.
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    protected void initPopupContent() {
        // The super call must come first: it sets up the attach container and default offsets,
        // which the lines below then overwrite.
        super.initPopupContent();
        // Replaces the default offsets with exactly those in popupInfo; showWithExtra sets none,
        // so the builder's defaults are used.
        this.defaultOffsetY = popupInfo.offsetY;
        this.defaultOffsetX = popupInfo.offsetX;
        // Zero elevation removes the container's shadow, in line with hasShadowBg(false) in
        // showWithExtra.
        this.attachPopupContainer.setElevation(0);
    }

    @Override
    protected void onCreate() {
        // super.onCreate() runs first so the layout is in place before the two findViewById
        // lookups.
        super.onCreate();
        TextView titleTv = findViewById(R.id.stat_header_tv);
        TextView contentTv = findViewById(R.id.stat_content_tv);
        // Lets the constructors without stats, and a null stats argument, work: every getter below
        // is then read from a fresh summary instead of throwing on null.
        if (this.stats == null) {
            this.stats = new StockSummary();
        }
        // Each case writes the header and content at most once; a DocStatType without a case here
        // leaves both views as the layout provides them.
        switch (docType) {
            case SALE: {
                // Header is the formatted date range; the 11 slots below keep a fixed order, with
                // optional slots 5 to 9 set to empty strings when their figures are zero.
                String title = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title));
                String[] content = new String[11];
                content[0] = "单数: " + stats.getRecordCount();
                // The unpacked count is appended in parentheses only when non-zero, e.g. counts 12
                // and 3 give 件数: 12(3), as formatCount renders them; an unpacked count of 0 or
                // null adds nothing.
                content[1] = "件数: " + NumberUtils.formatCount(stats.getSaleCount())
                        + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : "");
                // One weight is shown, packed plus unpacked, with a null unpacked weight taken as
                // 0 before the add.
                content[2] = "重量: " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), NullUtils.orDefault(stats.getUnpackSaleWeight(), 0d)));
                content[3] = "金额: " + NumberUtils.formatMoney(stats.getSaleMoney());
                content[4] = "抹后金额: " + NumberUtils.formatMoney(stats.getRealMoney());
                // Each flag below passes its amount through NullUtils.orDefault(..., 0d), so a
                // null amount counts as zero and hides its line.
                boolean fee = NullUtils.orDefault(stats.getExtraMoney(), 0d) != 0d;
                content[5] = fee ? ExtraMoneyUtils.getLabel() + ": " + NumberUtils.formatMoney(stats.getExtraMoney()) : "";
                // The 押筐 line appears when either its count or its money is non-zero, so a count
                // of 3 with money 0 still shows count 3 and a zero amount after the slash.
                boolean returnBasket = NullUtils.orDefault(stats.getSyCount(), 0d) != 0 || NullUtils.orDefault(stats.getSyMoney(), 0d) != 0;
                content[6] = returnBasket ? "押筐: " + NumberUtils.formatCount(stats.getSyCount()) + "/" + NumberUtils.formatMoney(stats.getSyMoney()) : "";
                boolean takeBasket = NullUtils.orDefault(stats.getTyCount(), 0d) != 0 || NullUtils.orDefault(stats.getTyMoney(), 0d) != 0;
                // Ty money is negated before formatting, so a stored 20 is shown as -20 after the
                // count.
                content[7] = takeBasket ? "来筐: " + NumberUtils.formatCount(stats.getTyCount()) + "/" + NumberUtils.formatMoney(-NumberUtils.toDouble(stats.getTyMoney())) : "";
                boolean expend = NullUtils.orDefault(stats.getSzMoney(), 0d) != 0d;
                content[8] = expend ? "支出: " + NumberUtils.formatMoney(stats.getSzMoney()) : "";
                boolean debt = NullUtils.orDefault(stats.getQkMoney(), 0d) != 0d;
                content[9] = debt ? "历史欠款: " + NumberUtils.formatMoney(stats.getQkMoney()) : "";
                // The total reads getTotalRealMoney and appears only when at least one optional
                // line is shown; with all five flags false, slots 5 to 10 are empty and the last
                // filled line is 抹后金额.
                content[10] = fee || returnBasket || takeBasket || expend || debt ? "总额: " + NumberUtils.formatMoney(stats.getTotalRealMoney()) : "";
                // The whole array goes to buildCompactContent, empty slots included.
                contentTv.setText(StatTextUtils.buildCompactContent(content));
                break;
            }
            case SALE_CONFIRM:
                // The header counts records under 商品 instead of showing a date range, so the dates
                // are not read here.
                titleTv.setText(StatTextUtils.buildHeader("商品" + ": " + stats.getRecordCount()));
                contentTv.setText(StatTextUtils.buildContent(
                        "件数" + ": " + NumberUtils.formatCount(stats.getSaleCount())
                                + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : ""),
                        "重量" + ": " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), stats.getUnpackSaleWeight())),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSaleMoney())));
                break;
            case SALE_PUT:
                titleTv.setText(StatTextUtils.buildHeader("商品" + ": " + stats.getRecordCount()));
                // The optional 押金 and 总额 lines come from getBasketTotalMoney and getTotalMoney,
                // each replaced by an empty item when its value, defaulted to 0, equals 0.
                contentTv.setText(StatTextUtils.buildCompactContent(
                        "件数" + ": " + NumberUtils.formatCount(stats.getSaleCount())
                                + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : ""),
                        "重量" + ": " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), stats.getUnpackSaleWeight())),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSaleMoney()),
                        NullUtils.orDefault(stats.getExtraMoney(), 0d) != 0d ? ExtraMoneyUtils.getLabel() + ": " + NumberUtils.formatMoney(stats.getExtraMoney()) : "",
                        NullUtils.orDefault(stats.getBasketTotalMoney(), 0d) == 0d ? "" : "押金" + ": " + NumberUtils.formatMoney(stats.getBasketTotalMoney()),
                        NullUtils.orDefault(stats.getTotalMoney(), 0d) == 0d ? "" : "总额" + ": " + NumberUtils.formatMoney(stats.getTotalMoney())
                ));
                break;
            case SALE_REVISE:
                titleTv.setText(StatTextUtils.buildHeader("商品" + ": " + stats.getRecordCount()));
                // Each optional amount is compared with 0 straight from its getter, and Ty money
                // is formatted as returned, not negated as in SALE; a zero amount yields an empty
                // item.
                contentTv.setText(StatTextUtils.buildCompactContent(
                        "件数" + ": " + NumberUtils.formatCount(stats.getSaleCount())
                                + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : ""),
                        "重量" + ": " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), stats.getUnpackSaleWeight())),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSaleMoney()),
                        stats.getExtraMoney() == 0 ? "" : ExtraMoneyUtils.getLabel() + ": " + NumberUtils.formatMoney(stats.getExtraMoney()),
                        stats.getSyMoney() == 0 ? "" : "押筐" + ": " + NumberUtils.formatMoney(stats.getSyMoney()),
                        stats.getSzMoney() == 0 ? "" : "支出" + ": " + NumberUtils.formatMoney(stats.getSzMoney()),
                        stats.getTyMoney() == 0 ? "" : "来筐" + ": " + NumberUtils.formatMoney(stats.getTyMoney()),
                        stats.getTotalMoney() == 0 ? "" : "总额" + ": " + NumberUtils.formatMoney(stats.getTotalMoney())
                ));
                break;
            case SALE_SUMMARY:
                // Ends with a 抹零 line from NumberUtils.formatDifference of sale money and real
                // money, the two amounts shown just above it.
                String title2 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title2));
                contentTv.setText(StatTextUtils.buildContent(
                        "商品" + ": " + stats.getRecordCount(),
                        "件数" + ": " + NumberUtils.formatCount(stats.getSaleCount())
                                + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : ""),
                        "重量" + ": " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), stats.getUnpackSaleWeight())),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSaleMoney()),
                        "抹后金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney()),
                        "抹零" + ": " + NumberUtils.formatDifference(stats.getSaleMoney(), stats.getRealMoney())));
                break;
            case SALE_PRODUCT:
                // 金额 here shows getRealMoney rather than getSaleMoney, and there is no 抹后金额 line.
                String title14 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title14));
                contentTv.setText(StatTextUtils.buildContent(
                        "单数" + ": " + stats.getRecordCount(),
                        "件数" + ": " + NumberUtils.formatCount(stats.getSaleCount())
                                + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : ""),
                        "重量" + ": " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), stats.getUnpackSaleWeight())),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney())));
                break;
            case SUPPLY:
                // The supply branches read the supply getters and, unlike the sale ones, show no
                // unpacked count and add no unpacked weight.
                String title3 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title3));
                contentTv.setText(StatTextUtils.buildContent(
                        "单数" + ": " + stats.getRecordCount(),
                        "件数" + ": " + NumberUtils.formatCount(stats.getSupplyCount()),
                        "重量" + ": " + WeightUtils.format(stats.getSupplyWeight()),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSupplyMoney()),
                        "抹后金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney())));
                break;
            case SUPPLY_CONFIRM:
                titleTv.setText(StatTextUtils.buildHeader("商品" + ": " + stats.getRecordCount()));
                contentTv.setText(StatTextUtils.buildContent(
                        "件数" + ": " + NumberUtils.formatCount(stats.getSupplyCount()),
                        "重量" + ": " + WeightUtils.format(stats.getSupplyWeight()),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSupplyMoney())));
                break;
            case SUPPLY_SUMMARY:
                // Same shape as SALE_SUMMARY but over supply figures, with 抹零 from supply money
                // and real money.
                String title4 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title4));
                contentTv.setText(StatTextUtils.buildContent(
                        "商品" + ": " + stats.getRecordCount(),
                        "件数" + ": " + NumberUtils.formatCount(stats.getSupplyCount()),
                        "重量" + ": " + WeightUtils.format(stats.getSupplyWeight()),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSupplyMoney()),
                        "抹后金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney()),
                        "抹零" + ": " + NumberUtils.formatDifference(stats.getSupplyMoney(), stats.getRealMoney())));
                break;
            case VIP_SETTLEMENT:
                // VIP_SETTLEMENT and SUPPLIER_SETTLEMENT read the same two pay getters; only the
                // label of the third line differs, 优惠 here and 抹零 for suppliers.
                String title5 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title5));
                contentTv.setText(StatTextUtils.buildContent(
                        "单数" + ": " + stats.getRecordCount(),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getPayMoney()),
                        "优惠" + ": " + NumberUtils.formatMoney(stats.getPayDiscountMoney())));
                break;
            case VIP_HISTORY_DEBT:
                String title6 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title6));
                contentTv.setText(StatTextUtils.buildContent(
                        "单数" + ": " + stats.getRecordCount(),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney())));
                break;
            case SUPPLIER_SETTLEMENT:
                String title7 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title7));
                contentTv.setText(StatTextUtils.buildContent(
                        "单数" + ": " + stats.getRecordCount(),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getPayMoney()),
                        "抹零" + ": " + NumberUtils.formatMoney(stats.getPayDiscountMoney())));
                break;
            case VIP_DZ:
                // Without a Vip in extra nothing is written, so the header also keeps the layout's
                // text.
                if (extra != null) {
                    // Throws ClassCastException if extra holds anything other than a Vip.
                    Vip vip = (Vip) extra;
                    String title = DateRangeUtils.formatRange(startDate, endDate);
                    // This header has a second part, the record count followed by 单.
                    titleTv.setText(StatTextUtils.buildHeader(title, "共计: " + stats.getRecordCount() + "单"));
                    String[] content = new String[11];
                    content[0] = "客户" + ": " + vip.getVipName();
                    // The account balance is negated for display: a balance of -150 shows 欠款 as
                    // 150, and a positive balance shows as negative.
                    content[1] = "欠款" + ": " + NumberUtils.formatMoney(-vip.getAccountBalance());
                    // Slots 2 to 10 follow the SALE layout without 抹后金额, with 金额 from getRealMoney
                    // and the same rule that the total appears only when an optional slot is
                    // filled.
                    content[2] = "件数: " + NumberUtils.formatCount(stats.getSaleCount())
                            + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : "");
                    content[3] = "重量" + ": " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), stats.getUnpackSaleWeight()));
                    content[4] = "金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney());
                    boolean fee = NullUtils.orDefault(stats.getExtraMoney(), 0d) != 0d;
                    content[5] = fee ? ExtraMoneyUtils.getLabel() + ": " + NumberUtils.formatMoney(stats.getExtraMoney()) : "";
                    boolean returnBasket = NullUtils.orDefault(stats.getSyCount(), 0d) != 0 || NullUtils.orDefault(stats.getSyMoney(), 0d) != 0;
                    content[6] = returnBasket ? "押筐: " + NumberUtils.formatCount(stats.getSyCount()) + "/" + NumberUtils.formatMoney(stats.getSyMoney()) : "";
                    boolean takeBasket = NullUtils.orDefault(stats.getTyCount(), 0d) != 0 || NullUtils.orDefault(stats.getTyMoney(), 0d) != 0;
                    content[7] = takeBasket ? "来筐: " + NumberUtils.formatCount(stats.getTyCount()) + "/" + NumberUtils.formatMoney(-NumberUtils.toDouble(stats.getTyMoney())) : "";
                    boolean expend = NullUtils.orDefault(stats.getSzMoney(), 0d) != 0d;
                    content[8] = expend ? "支出: " + NumberUtils.formatMoney(stats.getSzMoney()) : "";
                    boolean debt = NullUtils.orDefault(stats.getQkMoney(), 0d) != 0d;
                    content[9] = debt ? "历史欠款: " + NumberUtils.formatMoney(stats.getQkMoney()) : "";
                    content[10] = fee || returnBasket || takeBasket || expend || debt ? "总额: " + NumberUtils.formatMoney(stats.getTotalRealMoney()) : "";
                    contentTv.setText(StatTextUtils.buildCompactContent(content));
                }
                break;
            case SUPPLIER_DZ:
                if (this.extra != null) {
                    Supplier supplier = (Supplier) this.extra;
                    String title = DateRangeUtils.formatRange(this.startDate, this.endDate);
                    // The count comes from getSupplyRecordCount, defaulted to 0, not from
                    // getRecordCount as in VIP_DZ.
                    titleTv.setText(StatTextUtils.buildHeader(title, "共计: " + NullUtils.orDefault(stats.getSupplyRecordCount(), 0) + "单"));
                    contentTv.setText(StatTextUtils.buildContent(
                            "供商" + ": " + supplier.getSupplierName(),
                            "欠款" + ": " + NumberUtils.formatMoney(supplier.getAccountBalance()),
                            "件数" + ": " + NumberUtils.formatCount(stats.getSupplyCount()),
                            "重量" + ": " + WeightUtils.format(stats.getSupplyWeight()),
                            "金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney())));
                }
                break;
            case VIP_CKZD:
                // Runs only when extra is non-null; otherwise both views keep the layout's text.
                if (extra != null) {
                    String title = DateRangeUtils.formatRange(startDate, endDate);
                    titleTv.setText(StatTextUtils.buildHeader(title));
                    // Ten slots: SALE's list without 抹后金额 and with 金额 from getRealMoney, so the
                    // optional lines sit at indexes 4 to 8 and the total at 9.
                    String[] content = new String[10];
                    content[0] = "单数" + ": " + stats.getRecordCount();
                    content[1] = "件数: " + NumberUtils.formatCount(stats.getSaleCount())
                            + (NullUtils.orDefault(stats.getUnpackSaleCount(), 0d) != 0d ? "(" + NumberUtils.formatCount(stats.getUnpackSaleCount()) + ")" : "");
                    content[2] = "重量" + ": " + WeightUtils.format(NumberUtils.add(stats.getSaleWeight(), stats.getUnpackSaleWeight()));
                    content[3] = "金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney());
                    boolean fee = NullUtils.orDefault(stats.getExtraMoney(), 0d) != 0d;
                    content[4] = fee ? ExtraMoneyUtils.getLabel() + ": " + NumberUtils.formatMoney(stats.getExtraMoney()) : "";
                    boolean returnBasket = NullUtils.orDefault(stats.getSyCount(), 0d) != 0 || NullUtils.orDefault(stats.getSyMoney(), 0d) != 0;
                    content[5] = returnBasket ? "押筐: " + NumberUtils.formatCount(stats.getSyCount()) + "/" + NumberUtils.formatMoney(stats.getSyMoney()) : "";
                    boolean takeBasket = NullUtils.orDefault(stats.getTyCount(), 0d) != 0 || NullUtils.orDefault(stats.getTyMoney(), 0d) != 0;
                    content[6] = takeBasket ? "来筐: " + NumberUtils.formatCount(stats.getTyCount()) + "/" + NumberUtils.formatMoney(-NumberUtils.toDouble(stats.getTyMoney())) : "";
                    boolean expend = NullUtils.orDefault(stats.getSzMoney(), 0d) != 0d;
                    content[7] = expend ? "支出: " + NumberUtils.formatMoney(stats.getSzMoney()) : "";
                    boolean debt = NullUtils.orDefault(stats.getQkMoney(), 0d) != 0d;
                    content[8] = debt ? "历史欠款: " + NumberUtils.formatMoney(stats.getQkMoney()) : "";
                    content[9] = fee || returnBasket || takeBasket || expend || debt ? "总额: " + NumberUtils.formatMoney(stats.getTotalRealMoney()) : "";
                    contentTv.setText(StatTextUtils.buildCompactContent(content));
                }
                break;
            case SUPPLIER_CKZD:
                if (extra != null) {
                    String title = DateRangeUtils.formatRange(startDate, endDate);
                    titleTv.setText(StatTextUtils.buildHeader(title));
                    contentTv.setText(StatTextUtils.buildCompactContent(
                            "单数" + ": " + stats.getRecordCount(),
                            "件数" + ": " + NumberUtils.formatCount(stats.getSupplyCount()),
                            "重量" + ": " + WeightUtils.format(stats.getSupplyWeight()),
                            "金额" + ": " + NumberUtils.formatMoney(stats.getRealMoney())));
                }
                break;
            case SUPPLIER:
                titleTv.setText(StatTextUtils.buildHeader("供商" + ": " + stats.getRecordCount()));
                // Supplier 欠款 combines debt and deposit with formatSum, whereas the VIP case below
                // passes the same two getters to formatDifference.
                contentTv.setText(StatTextUtils.buildContent("欠款: " + NumberUtils.formatSum(new Double[]{stats.getDebtMoney(), stats.getDepositMoney()}), ""));
                break;
            case VIP:
                titleTv.setText(StatTextUtils.buildHeader("客户" + ": " + stats.getRecordCount()));
                contentTv.setText(StatTextUtils.buildContent("欠款: " + NumberUtils.formatDifference(stats.getDebtMoney(), stats.getDepositMoney()), ""));
                break;
            case SALE_DISCOUNT:
                String title10 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title10));
                // 折让 reads getPayDiscountMoney, the getter that also backs 优惠 and 抹零 in the
                // settlement cases.
                contentTv.setText(StatTextUtils.buildContent("单数" + ": " + stats.getRecordCount(), "折让" + ": " + NumberUtils.formatMoney(stats.getPayDiscountMoney()), ""));
                break;
            case INVENTORY:
                titleTv.setText(StatTextUtils.buildHeader("商品" + ": " + stats.getRecordCount()));
                contentTv.setText(StatTextUtils.buildContent(
                        "件数" + ": " + NumberUtils.formatCount(stats.getInventoryCount()),
                        "重量" + ": " + WeightUtils.format(stats.getInventoryWeight()),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getInventoryMoney())));
                break;
            case PROFIT:
                String title11 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title11));
                // 利润 is read from getProfit and is not computed from the two lines above it.
                contentTv.setText(StatTextUtils.buildContent(
                        "收入" + ": " + NumberUtils.formatMoney(stats.getIncomeMoney()),
                        "支出" + ": " + NumberUtils.formatMoney(stats.getExpenseMoney()),
                        "利润" + ": " + NumberUtils.formatMoney(stats.getProfit())));
                break;
            case SZ:
                if (extra != null) {
                    String title = DateRangeUtils.formatRange(startDate, endDate);
                    titleTv.setText(StatTextUtils.buildHeader(title));
                    // Throws ClassCastException if extra is not a String; any value other than SR
                    // or ZC, including an empty string, shows both income and expense.
                    String type = (String) extra;
                    switch (type) {
                        case "SR":
                            contentTv.setText(StatTextUtils.buildContent(
                                    "单数" + ": " + stats.getRecordCount(),
                                    "收入" + ": " + NumberUtils.formatMoney(stats.getIncomeMoney()),
                                    ""));
                            break;
                        case "ZC":
                            contentTv.setText(StatTextUtils.buildContent(
                                    "单数" + ": " + stats.getRecordCount(),
                                    "支出" + ": " + NumberUtils.formatMoney(stats.getExpenseMoney()),
                                    ""));
                            break;
                        default:
                            contentTv.setText(StatTextUtils.buildContent(
                                    "单数" + ": " + stats.getRecordCount(),
                                    "收入" + ": " + NumberUtils.formatMoney(stats.getIncomeMoney()),
                                    "支出" + ": " + NumberUtils.formatMoney(stats.getExpenseMoney())));
                            break;
                    }
                }
                break;
            case SZ_SUMMARY:
                if (extra != null) {
                    String title = DateRangeUtils.formatRange(startDate, endDate);
                    titleTv.setText(StatTextUtils.buildHeader(title));
                    String type = (String) extra;
                    switch (type) {
                        case "SR":
                            contentTv.setText(StatTextUtils.buildContent(
                                    "单数" + ": " + NullUtils.orDefault(stats.getTotalCount(), 0),
                                    "类别" + ": " + stats.getRecordCount(),
                                    "收入" + ": " + NumberUtils.formatMoney(stats.getIncomeMoney())));
                            break;
                        case "ZC":
                            contentTv.setText(StatTextUtils.buildContent(
                                    "单数" + ": " + NullUtils.orDefault(stats.getTotalCount(), 0),
                                    "类别" + ": " + stats.getRecordCount(),
                                    "支出" + ": " + NumberUtils.formatMoney(stats.getExpenseMoney())));
                            break;
                        default:
                            contentTv.setText(StatTextUtils.buildContent(
                                    "单数" + ": " + NullUtils.orDefault(stats.getTotalCount(), 0),
                                    "类别" + ": " + stats.getRecordCount(),
                                    "收入" + ": " + NumberUtils.formatMoney(stats.getIncomeMoney()),
                                    "支出" + ": " + NumberUtils.formatMoney(stats.getExpenseMoney())));
                            break;
                    }
                }
                break;
            // extra must be a PayDetail. The second amount follows in parentheses only when
            // it is non-zero.
            case VIP_SKMX:
                if (extra != null) {
                    PayDetail vipStat = (PayDetail) extra;
                    String title = DateRangeUtils.formatRange(startDate, endDate);
                    titleTv.setText(StatTextUtils.buildHeader(title));
                    contentTv.setText(StatTextUtils.buildContent(
                            "金额" + ": " + NumberUtils.formatMoney(vipStat.getMoney()) + (vipStat.getFszMoney() != 0 ? "(" + NumberUtils.formatMoney(vipStat.getFszMoney()) + ")" : ""),
                            ""));
                }
                break;
            case BASKET:
                String title13 = DateRangeUtils.formatRange(startDate, endDate);
                titleTv.setText(StatTextUtils.buildHeader(title13));
                // Both basket kinds show a count and then an amount under the same 金额 label; the
                // Ty amount is negated, so a stored 30 is shown as -30.
                contentTv.setText(StatTextUtils.buildContent(
                        "单数" + ": " + stats.getRecordCount(),
                        "押筐" + ": " + NumberUtils.formatCount(stats.getSyCount()),
                        "金额" + ": " + NumberUtils.formatMoney(stats.getSyMoney()),
                        "来筐" + ": " + NumberUtils.formatCount(stats.getTyCount()),
                        "金额" + ": " + NumberUtils.formatMoney(-NumberUtils.toDouble(stats.getTyMoney()))));
                break;
        }
    }
}
