/*
 * Holds a document's description, document type, string id and a boxed px value as a plain
 * serializable bean, with no logic beyond getters and setters.
 */
package com.albefen.lcyg.czb.sz.bean;

import java.io.Serializable;

public class SzDocument implements Serializable {
  private String description;
  private String documentType;
  private String id;
  /**
   * Boxed Integer, so it stays null until set rather than defaulting to 0.
   */
  private Integer px;

  public String getDescription() {
    return description;
  }

  public String getDocumentType() {
    return documentType;
  }

  public String getId() {
    return id;
  }

  public Integer getPx() {
    return px;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDocumentType(String documentType) {
    this.documentType = documentType;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPx(Integer px) {
    this.px = px;
  }
}
