/*
 * Single-method callback that receives one value of type T.
 */
package com.quavirel;

public interface ICallBack<T> {
    public void call(T value);
}
