// Stand-in for Play services' API exception: a failure with a status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode) {
        super("Status code " + statusCode);
    }
}
