/*
 * Carries a count paired with a date, both nullable, in a serializable holder.
 */
package com.albefen.lcyg.czb.dg.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 导购统计
 */
@Getter
@Setter
public class DgStats implements Serializable {

    private Long count;
    private Date today;
}
