/*
 * Stand-in for Huawei Mobile Services (not served by any registry): a small working replacement
 * with only the members the app calls, written from the callers.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() { return statusCode; }
}
