/*
 * Plain serializable holder of the annual-fee state. FeePresenter reads it from the server and
 * sends it back whole as the body of the pay request.
 */
package paybean;

import java.io.Serializable;
import java.util.Date;

/**
 * The tenant's annual fee: whether it is open or locked, what is due and how many days remain.
 */
public class FeeInfo implements Serializable {
    /**
     * The three flags are boxed Booleans: a missing one is null, and testing it directly as a
     * condition throws NullPointerException.
     */
    private Boolean openFee;
    private Boolean openFeeLock;
    private Boolean freeFee;
    /**
     * feeMoney, feeTimes and availableDays likewise stay null when absent.
     */
    private Double feeMoney;
    private Integer feeTimes;
    private Integer availableDays;
    /**
     * The setter keeps the caller's Date itself, not a copy.
     */
    private Date expireDate;

    public Boolean getOpenFee() {
        return openFee;
    }

    public void setOpenFee(Boolean openFee) {
        this.openFee = openFee;
    }

    public Boolean getOpenFeeLock() {
        return openFeeLock;
    }

    public void setOpenFeeLock(Boolean openFeeLock) {
        this.openFeeLock = openFeeLock;
    }

    public Boolean getFreeFee() {
        return freeFee;
    }

    public void setFreeFee(Boolean freeFee) {
        this.freeFee = freeFee;
    }

    public Double getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(Double feeMoney) {
        this.feeMoney = feeMoney;
    }

    public Integer getFeeTimes() {
        return feeTimes;
    }

    public void setFeeTimes(Integer feeTimes) {
        this.feeTimes = feeTimes;
    }

    public Integer getAvailableDays() {
        return availableDays;
    }

    public void setAvailableDays(Integer availableDays) {
        this.availableDays = availableDays;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }
}
