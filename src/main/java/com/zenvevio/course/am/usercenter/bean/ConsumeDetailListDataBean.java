/*
 * Plain data row for one consumption-detail list entry, which ConsumeDeailHolder binds into a row;
 * toString joins the fields with semicolons.
 */
package com.zenvevio.course.am.usercenter.bean;

public class ConsumeDetailListDataBean {
    public String title;
    public String avatar;
    /**
     * ConsumeDeailHolder calls equals on this code string, so it must be non-null when bound.
     */
    public String tradeType;
    public String content;
    public String remark;



    @Override
    public String toString() {
        String string = "ConsumeDetailListDataBean{" +
                "title:" + title + ";";
        string += "avatar:" + avatar + ";";
        string += "tradeType:" + tradeType + ";";
        string += "content:" + content + ";";
        string += "remark:" + remark + "}";
        return string;
    }
}
