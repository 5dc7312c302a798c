/*
 * Appends single-line log records to one file named by static settings that configure sets, and
 * all writers synchronize on the class. writeLines joins the tag and each line into "tag, line1,
 * line2" plus a newline, creating the directory and file when needed. If the write would push the
 * file past the size limit, the file is overwritten so it holds only the new record. log and
 * logException are one-line wrappers, the latter writing a stack trace.
 */
package logging2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class Logger {
    public static String logDir = "";
    public static String logFileName = "";
    public static String logTag = "";

    /**
     * The limit is 51200. It is compared against the file length in bytes plus the new record's
     * length in characters.
     */
    private static final int logFileMax = 50 * 1024;

    public static synchronized void configure(String log_dir, String log_file_name, String log_tag){
        logDir = log_dir;
        logFileName = log_file_name;
        logTag = log_tag;
    }

    public static synchronized void log(String content){
        List<String> content_lines = new ArrayList<String>();
        content_lines.add(content);
        writeLines(content_lines);
    }

    public static synchronized void logException(Throwable exception){
        List<String> content_lines = new ArrayList<String>();
        content_lines.add(stackTraceToString(exception));
        writeLines(content_lines);
    }

    /**
     * 追加写入日志文件；写入后超过上限时覆盖原文件。
     */
    @SuppressWarnings("resource")
    public static synchronized void writeLines(List<String> lines){
        // Nothing is written until a file name and tag that StringUtils does not treat as empty
        // have been supplied, normally by configure.
        if (StringUtils.isEmpty(logFileName) || StringUtils.isEmpty(logTag)){
            return;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(logTag);
        for(String line : lines){
            buffer.append(", " + line);
        }
        buffer.append("\n");

        try{
            File logDirF = new File(logDir);
            if(!logDirF.exists()){
                logDirF.mkdirs();
            }
            File logFile = new File(logDir, logFileName);
            if(!logFile.exists()){
                logFile.createNewFile();
            }
            FileWriter writer = null;
            // Example: a 51,000-byte file plus a 300-character record totals 51,300, which exceeds
            // 51,200, so the file is truncated and holds only this record.
            long resultSize = logFile.length() + buffer.length();
            if(resultSize <= logFileMax){
                writer = new FileWriter(logFile, true);
            } else {
                writer = new FileWriter(logFile);
            }
            writer.write(buffer.toString());
            writer.flush();
            writer.close();
        }catch(Exception e){}
    }

    /**
     * A null throwable gives an empty string.
     */
    public static String stackTraceToString(Throwable exception) {
        StringWriter sw = null;
        String error = "";
        if(exception != null){
            sw = new StringWriter();
            exception.printStackTrace(new PrintWriter(sw));
            error = sw.toString();
        }
        return error;
    }
}
