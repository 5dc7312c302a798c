/*
 * Maps server response code strings such as "login.000002" to named constants, so callers can
 * branch on an enum instead of comparing strings. of scans the constants in declaration order and
 * returns the first whose code equals the input. When nothing matches, it falls back to NONE.
 */
package com.albefen.lcyg.czb.common.enums;

public enum ErrorCode {

    LOGIN_NOT_LOGIN_ERROR("login.000000"),

    LOGIN_LACK_INFO_ERROR("login.000001"),

    LOGIN_FAILED_ERROR("login.000002"),

    LOGIN_TENANT_LOGIN_FAILED("login.000003"),

    LOGIN_TENANT_PASSWORD_FAILED("login.000009"),

    WX_LOGIN_FAILED_ERROR("login.000004"),

    LOGIN_NEW_DEVICE_FAILED_ERROR("login.100000"),

    LOGIN_NEW_DEVICE_PASSWORD_FAILED_ERROR("login.100001"),

    LOGIN_NOT_WHITELIST_ERROR("login.100003"),

    LOGIN_NO_ACCOUNT_ERROR("login.000010"),

    LOGIN_ACCOUNT_DISABLE_ERROR("login.000011"),

    DOCUMENT_ERROR("document.000000"),

    DOCUMENT_HAS_BEEN_REJECTED_ERROR("document.000001"),

    DOCUMENT_HAS_BEEN_RETURNED_ERROR("document.000002"),

    DOCUMENT_NOT_EXIST_ERROR("document.000005"),

    DOCUMENT_SALE_CODE_EXIST_ERROR("document.300001"),

    PAY_ERROR("pay.000000"),

    VIP_SALE_SZ_EXCEED_MAX_ERROR("vip.100001"),

    SYNC_OUT_ERROR("sync.000000"),

    SYNC_OUT_STATE_ERROR("sync.000001"),

    SYNC_OUT_RETRY_ERROR("sync.000002"),

    INNER_UPDATE_WITH_LOCK_ERROR("updatewithlock.000000"),

    UPGRADE_ERROR("upgrade.000000"),

    ACCOUNT_CLEAR_ERROR("account_clear.000001"),

    SESSION_ERROR("session.000001"),

    TENANT_DELETED_ERROR("tenant.000003"),

    SHIPPER_NOT_EXIST_ERROR("shipper.000006"),

    SHIPPER_UNBIND_WX_ERROR("shipper.000007"),

    ORDER_CLOSE_ERROR("order_close.000002"),

    /**
     * NONE is the fallback that of returns for any code that no other constant carries.
     */
    NONE(""),
    ;

    private final String errorCode;

    ErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The search is linear over values(). String.equals(null) is false, so a null code also falls
     * through to NONE; the result is never null and can be compared with == without a null check.
     */
    public static ErrorCode of(String code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.errorCode.equals(code)) {
                return errorCode;
            }
        }

        return NONE;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
