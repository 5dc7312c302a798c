/*
 * Serializable holder for a file link record: an id, a file type, an enable flag, a URL string and
 * px, with plain getters and setters and no other logic.
 */
package com.albefen.lcyg.czb.common.bean;

import java.io.Serializable;

public class FileLink implements Serializable {
    private String id;
    private String fileType;
    private Boolean enableFlag;
    private String fileLinkUrl;
    private Integer px;

    /**
     * Returns the boxed Boolean as stored, so using it directly in a condition throws
     * NullPointerException when it was never set.
     */
    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public String getFileLinkUrl() {
        return fileLinkUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public Integer getPx() {
        return px;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setFileLinkUrl(String fileLinkUrl) {
        this.fileLinkUrl = fileLinkUrl;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPx(Integer px) {
        this.px = px;
    }
}
