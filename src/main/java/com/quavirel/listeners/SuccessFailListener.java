/*
 * Reports an async outcome: a result on success, or an error code with a message.
 */
package com.quavirel.listeners;

import com.quavirel.exceptions.ErrorCode;

public interface SuccessFailListener<T> {

    void onSuccess(T data);

    void onFailure(ErrorCode error, String message);
}
