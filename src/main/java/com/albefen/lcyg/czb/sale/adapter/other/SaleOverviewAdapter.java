/*
 * Binds each sales-overview report row to its layout. The constructor maps every ReportItem view
 * type to a layout, and convert switches on the holder's view type to fill text views or to build
 * an MPAndroidChart pie, bar, grouped bar or horizontal bar chart. Each case casts item.getData()
 * (and, for horizontal bars, item.getOtherData()) to the type that view type expects, so whoever
 * builds the ReportItem list must pair each type with matching data. Chart cases rebuild their
 * data sets and call setData on every bind, so a recycled chart view gets the current row's
 * entries.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.albefen.lcyg.czb.common.bean.ReportItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sale.bean.SaleStatItem;
import com.albefen.lcyg.czb.sale.bean.SaleSummary;
import com.albefen.lcyg.czb.sale.bean.PayTypeItem;
import com.albefen.lcyg.czb.sale.bean.PieSlice;
import com.albefen.lcyg.czb.sale.bean.SaleStatistic;
import com.albefen.lcyg.czb.sale.bean.SaleStatItem2;
import com.albefen.lcyg.fbj.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-item adapter over ReportItem rows; the layout for a row comes from its registered view
 * type, while the ITEM case also branches on the data's class.
 */
public class SaleOverviewAdapter extends ByBaseMultiItemQuickAdapter<ReportItem, BaseViewHolder> {

    /**
     * The types passed to addItemType are the view types that convert switches on, so a new type
     * needs both a layout here and a case there. LINE_TYPE binds nothing.
     */
    public SaleOverviewAdapter(@Nullable List<ReportItem> data, BaseActivity activity) {
        // The activity handed to the superclass is what convert later uses as activity for
        // resource colors and TextViewHelper, since no such field is declared in this class.
        super(activity, data);
        addItemType(ReportItem.BAR_CHART, R.layout.item_sale_overview_bar_chart);
        addItemType(ReportItem.MULTI_BAR_CHART, R.layout.item_sale_overview_multi_bar_chart);
        addItemType(ReportItem.PAY_NORMAL_ITEM, R.layout.item_sale_overview_normal);
        addItemType(ReportItem.PAY_DETAIL_TYPE, R.layout.item_sale_overview_sz_cz);
        addItemType(ReportItem.LINE_TYPE, R.layout.item_sale_overview_line);
        addItemType(ReportItem.SALE_TOTAL, R.layout.item_sale_overview_sale_total);
        addItemType(ReportItem.GROUP_TITLE, R.layout.item_sale_overview_type);
        addItemType(ReportItem.PIE_CHART, R.layout.item_sale_overview_pie_chart);
        addItemType(ReportItem.ITEM, R.layout.item_sale_overview_content);
        addItemType(ReportItem.SALE_VIP_ITEM, R.layout.item_sale_overview_content2);
        addItemType(ReportItem.HOR_BAR_CHART, R.layout.item_sale_overview_hor_bar_chart);
        addItemType(ReportItem.PROFIT_TITLE, R.layout.item_sale_overview_profit_title);
        addItemType(ReportItem.PROFIT_ITEM, R.layout.item_sale_overview_profit_content);
    }

    /**
     * Called for each bound row and switches on helper.getItemViewType(); the LINE_TYPE case is
     * empty, so that layout is shown as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReportItem item) {
        switch (helper.getItemViewType()) {
            case ReportItem.ITEM:
                // The ITEM row accepts three bean types, tried in this order. All fill the same
                // dot, name, count, money and ratio views, and any other data type leaves the
                // row's views unset.
                if (item.getData() instanceof SaleStatItem2) {
                    SaleStatItem2 bean = (SaleStatItem2) item.getData();
                    // A fresh oval GradientDrawable filled with getColorRes() serves as the row's
                    // color dot; the pie chart case colors slices with the same getter on the same
                    // bean types.
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(bean.getColorRes());
                    gd.setShape(GradientDrawable.OVAL);
                    helper.setImageDrawable(R.id.iv, gd);
                    helper.setText(R.id.type_tv, bean.getName());
                    // The count text is the record count with a unit character appended, so 12
                    // shows as 12 followed by that character.
                    helper.setText(R.id.count_tv, bean.getRecordCount() + "单");
                    helper.setText(R.id.money_tv, MoneyUtils.formatMoney(bean.getSaleMoney()));
                    // Scale is treated as an already computed percentage: it is formatted with
                    // formatMoney and only a % sign is appended, with nothing multiplying it by
                    // 100.
                    helper.setText(R.id.ratio_tv, MoneyUtils.formatMoney(bean.getScale()) + "%");
                } else if (item.getData() instanceof SaleStatItem) {
                    SaleStatItem bean = (SaleStatItem) item.getData();
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(bean.getColorRes());
                    gd.setShape(GradientDrawable.OVAL);
                    helper.setImageDrawable(R.id.iv, gd);
                    helper.setText(R.id.type_tv, bean.getName());
                    helper.setText(R.id.count_tv, bean.getRecordCount() + "单");
                    // For SaleStatItem the money column reads getTotalMoney, whereas the other two
                    // bean types use getSaleMoney.
                    helper.setText(R.id.money_tv, MoneyUtils.formatMoney(bean.getTotalMoney()));
                    helper.setText(R.id.ratio_tv, MoneyUtils.formatMoney(bean.getScale()) + "%");
                } else if (item.getData() instanceof SaleStatistic) {
                    SaleStatistic bean = (SaleStatistic) item.getData();
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(bean.getColorRes());
                    gd.setShape(GradientDrawable.OVAL);
                    helper.setImageDrawable(R.id.iv, gd);
                    helper.setText(R.id.type_tv, bean.getName());
                    helper.setText(R.id.count_tv, bean.getRecordCount() + "单");
                    helper.setText(R.id.money_tv, MoneyUtils.formatMoney(bean.getSaleMoney()));
                    helper.setText(R.id.ratio_tv, MoneyUtils.formatMoney(bean.getScale()) + "%");
                }
                break;
            // The braces scope bean and gd to this case, because later cases in the same switch
            // declare variables with those names. Data must be a SaleStatItem2, and the last
            // column shows profit as money without a % sign.
            case ReportItem.SALE_VIP_ITEM: {
                SaleStatItem2 bean = (SaleStatItem2) item.getData();
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(bean.getColorRes());
                gd.setShape(GradientDrawable.OVAL);
                helper.setImageDrawable(R.id.iv, gd);
                helper.setText(R.id.type_tv, bean.getName());
                helper.setText(R.id.count_tv, bean.getRecordCount() + "单");
                helper.setText(R.id.money_tv, MoneyUtils.formatMoney(bean.getSaleMoney()));
                helper.setText(R.id.ratio_tv, MoneyUtils.formatMoney(bean.getProfit()));
                break;
            }
            case ReportItem.SALE_TOTAL:
                // Data must be a SaleSummary; the row reads as the summary name, a colon, and the
                // formatted total.
                SaleSummary summary = (SaleSummary) item.getData();
                helper.setText(R.id.doc_type_tv, summary.getName() + ": " + MoneyUtils.formatMoney(summary.getTotal()));
                break;
            case ReportItem.GROUP_TITLE:
                // String.valueOf accepts any data object, and null data shows as the text null.
                helper.setText(R.id.doc_type_tv, String.valueOf(item.getData()));
                break;
            case ReportItem.PAY_NORMAL_ITEM:
                // getXj, getWzf, getZfb and getYlk feed cash_tv, wechat_tv, alipay_tv and
                // unionpay_tv respectively, each through formatMoney.
                SaleSummary bean = (SaleSummary) item.getData();
                helper.setText(R.id.cash_tv, MoneyUtils.formatMoney(bean.getXj()))
                        .setText(R.id.wechat_tv, MoneyUtils.formatMoney(bean.getWzf()))
                        .setText(R.id.alipay_tv, MoneyUtils.formatMoney(bean.getZfb()))
                        .setText(R.id.unionpay_tv, MoneyUtils.formatMoney(bean.getYlk()));

                // Runs after the texts are set, so it receives views that already hold the
                // formatted amounts.
                TextViewHelper.showEllipsisContent(activity, (TextView) helper.getView(R.id.cash_tv),
                        (TextView) helper.getView(R.id.wechat_tv), (TextView) helper.getView(R.id.alipay_tv),
                        (TextView) helper.getView(R.id.unionpay_tv));
                break;
            case ReportItem.PAY_DETAIL_TYPE:
                SaleSummary creditSummary = (SaleSummary) item.getData();
                // Only the getSz amount of the SaleSummary is shown in this layout.
                helper.setText(R.id.credit_tv, MoneyUtils.formatMoney(creditSummary.getSz()));

                TextViewHelper.showEllipsisContent(activity,
                        (TextView) helper.getView(R.id.credit_tv));
                break;
            case ReportItem.PIE_CHART:
                // Header totals come from the ReportItem itself (getRecordCount, getTotalMoney),
                // not from the list in getData.
                helper.setText(R.id.total_record_count_tv, "单数:" + item.getRecordCount()).
                        setText(R.id.total_money_tv, "金额:" + MoneyUtils.formatMoney(item.getTotalMoney()));

                PieChart chart = helper.getView(R.id.pie_chart);
                chart.getDescription().setEnabled(false);
                chart.setDrawEntryLabels(false);
                chart.setEntryLabelTextSize(11f);
                chart.setDrawHoleEnabled(false);
                // The center text is drawn only when the total money is exactly 0, so the caption
                // set on the next line appears just for an empty report; any nonzero total hides
                // it.
                chart.setDrawCenterText(item.getTotalMoney() == 0);
                chart.setCenterText("暂无数据");
                chart.setExtraOffsets(20, 5, 20, 5);
                // Rotation is fixed at 90 degrees and touch rotation is off, so the first slice
                // always starts at the same angle.
                chart.setRotationAngle(90);
                chart.setRotationEnabled(false);
                chart.setHighlightPerTapEnabled(true);
                chart.getLegend().setEnabled(false);

                List<PieEntry> entries = new ArrayList();
                List<Integer> colors = new ArrayList<>();

                // Colors and entries are appended together inside each matching branch, which
                // keeps color i aligned with slice i. Elements of other types add to neither list,
                // and non-list data yields an empty data set.
                if (item.getData() instanceof List) {
                    for (Object o : ((List) item.getData())) {
                        if (o instanceof SaleStatItem2) {
                            SaleStatItem2 p = (SaleStatItem2) o;
                            colors.add(p.getColorRes());
                            // The slice size is the scale value, so slice angles are proportional
                            // to the scales of the included items.
                            entries.add(new PieEntry((float) p.getScale()));
                        } else if (o instanceof SaleStatItem) {
                            SaleStatItem p = (SaleStatItem) o;
                            colors.add(p.getColorRes());
                            entries.add(new PieEntry((float) p.getScale()));
                        } else if (o instanceof SaleStatistic) {
                            SaleStatistic p = (SaleStatistic) o;
                            colors.add(p.getColorRes());
                            entries.add(new PieEntry((float) p.getScale()));
                        }
                    }
                }
                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setSliceSpace(3f);
                dataSet.setSelectionShift(5f);
                dataSet.setColors(colors);
                dataSet.setValueLinePart1OffsetPercentage(80.f);
                dataSet.setValueLinePart1Length(0.7f);
                dataSet.setValueLinePart2Length(0.7f);
                // Values are drawn outside the slices with leader lines; the offset and the two
                // part lengths above shape those lines.
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

                PieData data = new PieData(dataSet);
                // getPieLabel receives the raw entry value, since percent values are not enabled
                // on this chart. That value is the scale, formatted with two decimals plus %, so
                // 7.5 gives 7.50%.
                data.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getPieLabel(float f, PieEntry pieEntry) {
                        return new DecimalFormat("##0.00").format(f) + "%";
                    }
                });
                data.setValueTextSize(13f);
                data.setValueTextColor(activity.getResources().getColor(R.color.textColor));
                chart.setData(data);
                // 取消摘要显示
                chart.highlightValues(null);
                // animateY follows setData so the new slices grow in over one second.
                chart.animateY(1000, Easing.EaseInOutQuad);
                chart.invalidate();
                break;
            // Divider row: its layout needs no data binding.
            case ReportItem.LINE_TYPE:
                break;
            case ReportItem.BAR_CHART:
                // Data must be a List<PayTypeItem>. The unchecked cast is not verified until
                // elements are read.
                List<PayTypeItem> payTypeItems = (List<PayTypeItem>) item.getData();
                BarChart chart2 = helper.getView(R.id.bar_chart);
                chart2.getDescription().setEnabled(false);
                chart2.setNoDataText("暂无数据");
                chart2.setScaleEnabled(false);
                chart2.setDrawGridBackground(false);
                chart2.setDrawBarShadow(false);
                chart2.setDrawBorders(false);
                chart2.setExtraBottomOffset(5f);
                chart2.animateY(1000);
                chart2.getLegend().setEnabled(false);

                XAxis xAxis = chart2.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                // Granularity 1 and a label count equal to the item count keep labels on integer x
                // values. These are the bar indices assigned below, so the formatter's (int) value
                // is a list index.
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(payTypeItems.size());
                xAxis.setTextSize(13f);
                xAxis.setTextColor(activity.getResources().getColor(R.color.textColor));
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        // Example: x = 2.0 maps to payTypeItems.get(2).getPayType(). The anonymous
                        // formatter captures this row's list, so each bind installs a formatter
                        // for its own items.
                        return payTypeItems.get((int) value).getPayType();
                    }
                });

                YAxis left = chart2.getAxisLeft();
                // resetAxisMinimum makes the left axis derive its minimum from the data rather
                // than from a fixed value; the right axis is hidden so values appear on one side
                // only.
                left.resetAxisMinimum();

                YAxis right = chart2.getAxisRight();
                right.setEnabled(false);

                List<BarEntry> barEntries = new ArrayList(payTypeItems.size());
                List<Integer> colors2 = new ArrayList<Integer>(payTypeItems.size());
                for (int i = 0; i < payTypeItems.size(); i++) {
                    PayTypeItem payTypeItem = payTypeItems.get(i);
                    barEntries.add(new BarEntry(i, (float) payTypeItem.getMoney()));
                    // Here getColorRes is a color string parsed by Color.parseColor, which throws
                    // IllegalArgumentException for an unrecognized string. Entry i and color i
                    // always describe the same item.
                    colors2.add(Color.parseColor(payTypeItem.getColorRes()));
                }
                BarDataSet dataSet2 = new BarDataSet(barEntries, "");
                dataSet2.setColors(colors2);

                BarData barData = new BarData(dataSet2);
                barData.setHighlightEnabled(false);
                barData.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Bar value labels use grouping separators and two decimals, so 1234.5
                        // shows as 1,234.50.
                        return new DecimalFormat("###,###,###,##0.00").format(value);
                    }
                });
                barData.setValueTextSize(10f);
                barData.setValueTextColor(activity.getResources().getColor(R.color.textColor));
                // Each bar takes half of its one-unit x slot.
                barData.setBarWidth(0.5f);
                chart2.setData(barData);
                chart2.invalidate();
                break;
            case ReportItem.PROFIT_TITLE:
                // Data must be a PieSlice. Its color is a string parsed by Color.parseColor,
                // unlike the ITEM beans, whose getColorRes value goes to setColor directly.
                PieSlice titleSlice = (PieSlice) item.getData();
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(titleSlice.getColorRes()));
                gd.setShape(GradientDrawable.OVAL);
                helper.setImageDrawable(R.id.iv, gd);
                helper.setText(R.id.total_money_tv, titleSlice.getName() + ": " + MoneyUtils.formatMoney(titleSlice.getMoney()));
                break;
            case ReportItem.PROFIT_ITEM:
                PieSlice contentSlice = (PieSlice) item.getData();
                helper.setText(R.id.type_tv, contentSlice.getName());
                helper.setText(R.id.money_tv, MoneyUtils.formatMoney(contentSlice.getMoney()));
                break;
            case ReportItem.HOR_BAR_CHART:
                // The header dot and total come from getOtherData, while getData holds the
                // List<PieSlice> drawn as bars, so both must be set for this type.
                PieSlice headerSlice = (PieSlice) item.getOtherData();
                GradientDrawable gd2 = new GradientDrawable();
                gd2.setColor(Color.parseColor(headerSlice.getColorRes()));
                gd2.setShape(GradientDrawable.OVAL);
                helper.setImageDrawable(R.id.iv, gd2);
                helper.setText(R.id.total_money_tv, headerSlice.getName() + ": " + MoneyUtils.formatMoney(headerSlice.getMoney()));
                List<PieSlice> pieSlices = (List) item.getData();
                HorizontalBarChart chart4 = helper.getView(R.id.hor_bar_chart);
                chart4.getDescription().setEnabled(false);
                chart4.setNoDataText("暂无数据");
                chart4.setScaleEnabled(false);
                chart4.setDrawGridBackground(false);
                chart4.setDrawBarShadow(false);
                chart4.setDrawBorders(false);
                chart4.animateY(1000);
                chart4.getLegend().setEnabled(false);

                // On a HorizontalBarChart the x axis runs vertically, giving one category label
                // per slice index.
                XAxis xAxis2 = chart4.getXAxis();
                xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis2.setDrawGridLines(false);
                xAxis2.setGranularity(1f);
                xAxis2.setLabelCount(pieSlices.size());
                xAxis2.setTextSize(13f);
                xAxis2.setTextColor(activity.getResources().getColor(R.color.textColor));
                xAxis2.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        // The (int) value from the integer x positions below indexes pieSlices
                        // directly, so x = 1.0 labels the bar with pieSlices.get(1).getName().
                        return pieSlices.get((int) value).getName();
                    }
                });

                YAxis left2 = chart4.getAxisLeft();
                // Only one value axis is kept: the left one is hidden and the right one shows
                // values with a data-derived minimum.
                left2.setEnabled(false);

                YAxis right2 = chart4.getAxisRight();
                right2.resetAxisMinimum();

                List<BarEntry> barEntries4 = new ArrayList(pieSlices.size());
                List<Integer> colors4 = new ArrayList<Integer>(pieSlices.size());
                for (int i = 0; i < pieSlices.size(); i++) {
                    PieSlice pieSlice = pieSlices.get(i);
                    // Slice i becomes bar i at x = i, which matches the formatter's index lookup.
                    // Its color string goes through the same Color.parseColor rule as the header.
                    barEntries4.add(new BarEntry(i, (float) pieSlice.getMoney()));
                    colors4.add(Color.parseColor(pieSlice.getColorRes()));
                }
                BarDataSet dataSet4 = new BarDataSet(barEntries4, "");
                dataSet4.setColors(colors4);

                BarData barData4 = new BarData(dataSet4);
                barData4.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Same pattern as the vertical bars: 98765.4 shows as 98,765.40.
                        return new DecimalFormat("###,###,###,##0.00").format(value);
                    }
                });
                barData4.setValueTextSize(10f);
                barData4.setValueTextColor(activity.getResources().getColor(R.color.textColor));
                barData4.setBarWidth(0.5f);
                barData4.setHighlightEnabled(false);
                chart4.setData(barData4);
                chart4.invalidate();
                break;
            case ReportItem.MULTI_BAR_CHART:
                // The profit total uses formatMoneyWithDigits with 5, while the money total uses
                // formatMoney.
                helper.setText(R.id.total_record_count_tv, "单数:" + item.getRecordCount()).
                        setText(R.id.total_money_tv, "金额:" + MoneyUtils.formatMoney(item.getTotalMoney())).
                        setText(R.id.total_profit_tv, "毛利:" + MoneyUtils.formatMoneyWithDigits(item.getTotalProfit(), 5));

                // Data must be a List<SaleStatItem2>. Each item yields one group of two bars:
                // sales money, then profit.
                List<SaleStatItem2> saleStatItems = (List<SaleStatItem2>) item.getData();
                BarChart chart3 = helper.getView(R.id.bar_chart);
                chart3.getDescription().setEnabled(false);
                chart3.setNoDataText("暂无数据");
                chart3.setScaleEnabled(false);
                chart3.setDrawGridBackground(false);
                chart3.setDrawBarShadow(false);
                chart3.setDrawBorders(false);
                chart3.setExtraBottomOffset(5f);
                // Unlike the single-series charts, the legend stays enabled, because the two data
                // sets need their names told apart; it sits at the top right.
                chart3.animateY(1000);

                // 获取图例
                Legend legend = chart3.getLegend();
                // 垂直对齐
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                // 水平对齐
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                // 图示文本大小
                legend.setTextSize(13f);

                XAxis xAxis3 = chart3.getXAxis();
                xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis3.setDrawGridLines(false);
                xAxis3.setGranularity(1f);
                xAxis3.setLabelCount(saleStatItems.size());
                xAxis3.setTextSize(13f);
                xAxis3.setTextColor(activity.getResources().getColor(R.color.textColor));
                // Centered labels place each name in the middle of its group instead of at the
                // group's start.
                xAxis3.setCenterAxisLabels(true);
                xAxis3.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        // The index is truncated, made non-negative and wrapped by the item count,
                        // so any axis value maps into the list. With 3 items, 3.5 gives 3 % 3 = 0
                        // and -1.2 gives 1.
                        return saleStatItems.get((int) Math.abs(value) % saleStatItems.size()).getName();
                    }
                });

                YAxis left3 = chart3.getAxisLeft();
                left3.resetAxisMinimum();

                YAxis right3 = chart3.getAxisRight();
                right3.setEnabled(false);

                List<BarEntry> barEntries3 = new ArrayList(saleStatItems.size());
                List<BarEntry> profitEntries = new ArrayList(saleStatItems.size());

                for (int i = 0; i < saleStatItems.size(); i++) {
                    SaleStatItem2 statItem = saleStatItems.get(i);
                    // Both entries start at x = i; groupBars below moves them to side-by-side
                    // positions inside slot i.
                    barEntries3.add(new BarEntry(i, (float) statItem.getSaleMoney()));
                    profitEntries.add(new BarEntry(i, (float) statItem.getProfit()));
                }
                BarDataSet dataSet3 = new BarDataSet(barEntries3, "销售额");
                // Series colors come from CommonUtils.getChartColor with indices 1 and 3, and the
                // legend shows each data set's label.
                dataSet3.setColor(CommonUtils.getChartColor(1));

                BarDataSet profitDataSet = new BarDataSet(profitEntries, "毛利");
                profitDataSet.setColor(CommonUtils.getChartColor(3));

                BarData barData3 = new BarData(dataSet3, profitDataSet);
                barData3.setHighlightEnabled(false);
                barData3.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return new DecimalFormat("###,###,###,##0.00").format(value);
                    }
                });
                barData3.setValueTextSize(10f);
                barData3.setValueTextColor(activity.getResources().getColor(R.color.textColor));
                // setData comes before the width and grouping steps, because groupBars and
                // getBarData act on the chart's current BarData.
                chart3.setData(barData3);

                float groupSpace = 0.4f;
                float barSpace = 0.02f;
                // With two data sets, barWidth = 0.6 / 2 - 0.02 = 0.28, so one group spans 2 *
                // (0.28 + 0.02) + 0.4 = 1.0 x units.
                float barWidth = 0.6f / barData3.getDataSetCount() - 0.02f;

                barData3.setBarWidth(barWidth);

                xAxis3.setAxisMinimum(0f);
                // getGroupWidth returns that 1.0, so the axis runs from 0 to the item count, for
                // example 0 to 5 for five items, leaving one unit per group.
                xAxis3.setAxisMaximum(chart3.getBarData().getGroupWidth(groupSpace, barSpace) * saleStatItems.size() + 0f);

                // groupBars starts the first group at x = 0 and repositions every entry using the
                // bar width already set. For this reason it follows setBarWidth, and each pair of
                // bars then fills its one-unit slot.
                chart3.groupBars(0f, groupSpace, barSpace);
                chart3.invalidate();
                break;
        }
    }
}
