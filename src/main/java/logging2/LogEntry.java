/*
 * Holds seven public text fields of a log record and renders them as one comma-separated line that
 * starts with a timestamp. The timestamp is taken each time toString is called, not when the entry
 * is built. Only content, remark and extra are shortened.
 */
package logging2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import util.StringUtils;

/**
 * 日志条目，toString 输出以时间戳开头、逗号分隔的一行；
 * content、remark、extra 超过20个字符时截断为前20个字符。
 */
public class LogEntry {
    /**
     * 数据来源
     */
    public String source;

    /**
     * 分类
     */
    public String category;

    /**
     * 记录人
     */
    public String operator;

    /**
     * 设备信息
     */
    public String device;

    /**
     * 记录内容
     */
    public String content;

    /**
     * 备注
     */
    public String remark;

    /**
     * 备用信息
     */
    public String extra;

    public LogEntry(String source, String category, String operator, String device, String content, String remark, String extra) {
        this.source = source;
        this.category = category;
        this.operator = operator;
        this.device = device;
        this.content = content;
        this.remark = remark;
        this.extra = extra;
    }

    @Override
    public String toString(){
        // The pattern yields 17 digits at millisecond precision, and they reflect the moment of
        // formatting.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        StringBuffer buffer = new StringBuffer(formatter.format(date));

        // Values are concatenated directly, so a null field in this group appears as the text
        // "null".
        buffer.append("," + source);
        buffer.append("," + category);
        buffer.append("," + operator);
        buffer.append("," + device);
        // A 25-character content keeps its first 20 characters. A 20-character content passes the
        // check but substring(0, 20) returns it whole, so only values longer than 20 actually
        // shrink.
        buffer.append("," + (!StringUtils.isEmpty(content) && content.length() >= 20 ?
                content.substring(0, 20) : content));
        buffer.append("," + (!StringUtils.isEmpty(remark) && remark.length() >= 20 ?
                remark.substring(0, 20) : remark));
        buffer.append("," + (!StringUtils.isEmpty(extra) && extra.length() >= 20 ?
                extra.substring(0, 20) : extra));
        return buffer.toString();
    }
}
