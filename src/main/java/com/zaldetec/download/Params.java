/*
 * Describes one download's source, destination and type. A Fractory builds parameters only for an
 * engine whose fileType equals its type, and returns null otherwise.
 */
package com.zaldetec.download;

public interface Params {
    String url();

    String dic();

    String parentDic();

    String fileName();

    String id();

    String tag();

    int type();

    abstract class Fractory<T extends Params> {
        abstract public int type();

        public T getParams(DownLoadEngine params) {
            if (type() == params.fileType)
                return get(params);
            else return null;
        }

        public abstract T get(DownLoadEngine params);
    }
}
