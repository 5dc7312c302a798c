/*
 * Inflates one of three share layouts, chosen by a ShareStyle given at construction; the
 * one-argument constructor uses ORDER. createView dispatches on the style. Only the ZD layout is
 * filled with data: the optional money passed in, and a time string read from ConfigPrefs.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.fbj.R;

public class MiniProgramShareView {
    private final LayoutInflater inflater;
    private final ShareStyle style;
    /**
     * Null unless the three-argument constructor is used; a null value blanks both the ZD title
     * and the money text.
     */
    private Double money;

    public MiniProgramShareView(Context context) {
        this(context, ShareStyle.ORDER);
    }

    public MiniProgramShareView(Context context, ShareStyle style) {
        inflater = LayoutInflater.from(context);
        this.style = style;
    }

    public MiniProgramShareView(Context context, ShareStyle style, Double money) {
        inflater = LayoutInflater.from(context);
        this.style = style;
        this.money = money;
    }

    public View createView() {
        // MINI_PROGRAM shares the default branch, so it and any unmatched style inflate the plain
        // mini-program layout.
        switch (style) {
            case ZD:
                return createZdView();
            case ORDER:
                return createOrderView();
            case MINI_PROGRAM:
            default:
                return createMiniProgramView();
        }
    }

    private View createZdView() {
        View view = inflater.inflate(R.layout.view_share_mini_program_zd, null, false);

        TextView tvMoney = view.findViewById(R.id.money_tv);
        TextView tvTime = view.findViewById(R.id.time_tv);
        TextView tvTitle = view.findViewById(R.id.tv);
        // The time shown is formatted from the "sysTime" value stored in ConfigPrefs, not taken
        // from the current clock.
        tvTime.setText(DateUtils.formatTime(ConfigPrefs.getString("sysTime")));
        if (money == null) {
            tvMoney.setText("");
            tvTitle.setText("");
        } else {
            tvTitle.setText("分享时间金额");
            // The span builder gets the label, then the formatted amount on its own line, then the
            // colorYellow color and the size_sp_25 dimension converted to pixels.
            tvMoney.setText(SpannableFactory.createEmpty()
                    .append("金额: ")
                    .appendLine(MoneyUtils.formatMoney(money))
                    .foregroundColor(view.getContext().getResources().getColor(R.color.colorYellow))
                    .absoluteSize(view.getContext().getResources().getDimensionPixelSize(R.dimen.size_sp_25))
                    .build()
            );
        }

        return view;
    }

    /**
     * Both plain layouts are inflated without a parent and receive no data, so each call returns a
     * fresh, unfilled view.
     */
    public View createMiniProgramView() {
        return inflater.inflate(R.layout.view_share_mini_program, null, false);
    }

    public View createOrderView() {
        return inflater.inflate(R.layout.view_share_mini_program_order, null, false);
    }

    public enum ShareStyle {
        ORDER,
        ZD,
        MINI_PROGRAM,
    }
}
