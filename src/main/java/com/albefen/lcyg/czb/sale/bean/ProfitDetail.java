package com.albefen.lcyg.czb.sale.bean;

import java.io.Serializable;

/**
 * One line of the tenant profit list: its name and its money.
 */
public class ProfitDetail implements Serializable {
    private String name;
    private Double money;

    public ProfitDetail() {
    }

    public ProfitDetail(String name, Double money) {
        this.name = name;
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
