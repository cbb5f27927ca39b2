/*
 * Callback interface that hands one value of type T to its receiver.
 */
package com.quavirel.listeners;

public interface BasicListener<T> {

    void callback(T data);
}
