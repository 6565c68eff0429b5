/*
 * Generic envelope for every API reply: errno and errmsg report the outcome and result holds the
 * typed payload.
 */
package com.valrezo.wuhua.base;

public class BaseEntity<T> {
    private String errno;
    private String errmsg;
    private T result;

    public boolean isSuccess() {
        // Success means errno is exactly "000"; null or any other code counts as failure.
        return "000".equals(errno);
    }

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getResult() {
        return result;
    }
}
