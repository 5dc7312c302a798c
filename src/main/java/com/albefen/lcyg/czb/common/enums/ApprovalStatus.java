/*
 * Converts stored integer approval codes into constants, each paired with a display text, and
 * gives the code back through code().
 */
package com.albefen.lcyg.czb.common.enums;

/**
 * 审核状态
 *
 * 0，已驳回
 * 1，审核中
 * 2，免费中
 * 3，已过期
 *
 */
public enum ApprovalStatus {
    REJECTED(0, "已驳回"), NORMAL(1, "审核中"), FREE(2, "免费中"), FINISHED(3, "已过期");

    private final int code;
    private final String desc;
    ApprovalStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * A null code falls back to NORMAL instead of failing, but any integer outside 0 to 3 throws
     * IllegalArgumentException; for example of(3) gives FINISHED and of(7) throws.
     */
    public static ApprovalStatus of(Integer code) {
        if (code == null) {
            return NORMAL;
        }
        switch (code) {
            case 0:
                return REJECTED;
            case 1:
                return NORMAL;
            case 2:
                return FREE;
            case 3:
                return FINISHED;
            default:
                throw new IllegalArgumentException("No state found for code " + code);
        }
    }

    public int code() {
        return code;
    }

    public String desc() {
        return desc;
    }
}
