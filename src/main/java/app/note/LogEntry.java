/*
 * Holds one log note as a plain serializable bean with text content, a creation time and a change
 * flag, each read or written directly with no checks.
 */
package app.note;

import java.io.Serializable;
import java.util.Date;

public class LogEntry implements Serializable {

    private String content;
    /**
     * Exposed through isChangeItem and setChangeItem, so bean tools see a property named
     * changeItem.
     */
    private boolean isChangeItem;
    private Date createdTime;

    public String getContent() {
        return content;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public boolean isChangeItem() {
        return isChangeItem;
    }

    public void setChangeItem(boolean isChangeItem) {
        this.isChangeItem = isChangeItem;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }
}
