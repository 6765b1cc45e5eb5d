/*
 * Holds one download bean in a public field that list code reads and swaps in place.
 */
package com.zenvevio.download.model;

/**
 * A list item that carries a download bean; the holders read and replace {@link #model}.
 */
public class ModelWrapper<T extends BaseDownLoadBean> {

    public T model;

    public ModelWrapper() {
    }

    public ModelWrapper(T model) {
        this.model = model;
    }
}
