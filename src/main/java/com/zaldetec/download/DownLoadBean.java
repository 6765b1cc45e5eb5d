/*
 * Plain holder for a download's id, URL, directory, name and type.
 */
package com.zaldetec.download;

public class DownLoadBean {

    public String  id;
    public String  url;

    public String preDic;

    public String  fileName;

    public int fileType;

}
