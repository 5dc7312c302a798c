/*
 * Runs a manager's upload-and-clean pass and logs any exception through Logger, so the exception
 * does not escape the thread.
 */
package logging2;

public class UploadTask implements Runnable{
    public final LogFileManager manager;

    public UploadTask(LogFileManager mgr) {
        this.manager = mgr;
    }


    @Override
    public void run() {
        try {
            LogFileManager.runCleanup(this.manager);
        }catch (Exception e){
            Logger.logException(e);
        }
    }
}
