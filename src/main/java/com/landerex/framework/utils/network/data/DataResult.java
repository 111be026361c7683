/*
 * Adds a payload of any type T to the code and message kept by BaseResult.
 */
package com.landerex.framework.utils.network.data;

/**
 * An answer that carries data.
 */
public class DataResult<T> extends BaseResult {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
