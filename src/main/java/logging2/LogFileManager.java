/*
 * Manages a directory of log files: it uploads the newest file that is not today's and deletes the
 * older ones. uploadAndClean sorts the file names, picks the last one, or the one before it when
 * the last is today's file, and reports its path through the uploader as JSON. It then deletes the
 * files from the start of the sorted list. When the upload fails, the uploaded file is spared, and
 * today's file is never deleted. startUpload runs this pass on a new thread.
 */
package logging2;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import report.LogUploader;
import util.LogFileUtils;

public class LogFileManager{
    public File logDir = null;
    public LogUploader uploader = null;

    public LogFileManager(String path, LogUploader uploader){
        logDir = new File(path);
        this.uploader = uploader;
    }

    /**
     * The pass runs on a new background thread through UploadTask, which logs any exception with
     * Logger.
     */
    public void startUpload(Context context){
        new Thread(new UploadTask(this)).start();
    }

    public static void runCleanup(LogFileManager mgr) throws JSONException {
        mgr.uploadAndClean();
    }

    /**
     * 上传最新的非当天日志文件，并删除更早的日志文件；上传失败时保留该文件。
     */
    public final synchronized void uploadAndClean() throws JSONException {
        if(logDir == null){
            return;
        }

        // Nothing is done if the directory is missing, is not a directory, or has no entries.
        if(!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0){
            return;
        }

        List<String> logFiles = new ArrayList<String>();

        for (String name : logDir.list()) {
            logFiles.add(name);
        }

        // This is plain string order. For names in todayLogName's yyyyMMdd.log form, string order
        // matches date order, so the last entry is the newest.
        Collections.sort(logFiles);

        int size = logFiles.size();
        String logFile = logFiles.get(size-1);
        int compareNums = size;

        if (logFile.equals(todayLogName())){
            // When today's file is the only one, nothing is uploaded or deleted.
            if (logFiles.size() < 2) {
                return ;
            }
            logFile = logFiles.get(size-2);
            compareNums--;
        }

        // The payload has the form {"type":"id","error":"<absolute path>"}.
        String extra = buildErrorJson(LogFileUtils.joinPath(logDir.getAbsolutePath(), logFile));
        // The uploaded file is the last one in the deletion range, so shrinking the count by one
        // keeps it after a failed upload.
        if(!uploader.logCollect(extra)){
            compareNums--;
        }

        // Example with [a, b, c, today]: c is uploaded and compareNums is 3. On success, a, b and
        // c are deleted. On failure, only a and b are deleted.
        for (int i=0;i<compareNums;i++){
            logFile = logFiles.get(i);
            File file = new File(logDir, logFile);
            file.delete();
        }
    }

    public static String todayLogName(){
        Date date = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(date) + ".log";
    }

    /**
     * An empty string is returned if building the JSON throws.
     */
    public static String buildErrorJson(String filePath){
        JSONObject uploadObj = new JSONObject();
        try{
            uploadObj.put("type", "id");
            uploadObj.put("error", filePath);

            return uploadObj.toString();
        }catch(Exception e){
            return "";
        }
    }
}
