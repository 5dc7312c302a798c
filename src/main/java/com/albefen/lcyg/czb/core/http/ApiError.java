/*
 * Exception that carries a numeric code and a message for a failed request. The message also goes
 * to Exception, so getMessage and getMsg return the same text, and the second constructor keeps
 * the underlying cause.
 */
package com.albefen.lcyg.czb.core.http;

/**
 * 请求失败时交给观察者的错误，带错误码和提示文字。
 */
public class ApiError extends Exception {

    private final int code;
    private final String msg;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ApiError(Throwable cause, int code, String msg) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
