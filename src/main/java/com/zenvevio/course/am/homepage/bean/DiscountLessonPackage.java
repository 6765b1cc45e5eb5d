package com.zenvevio.course.am.homepage.bean;

/**
 * <p> 小课包
 */

public class DiscountLessonPackage {
    /**
     * Both time values are zero until they are set.
     */
    public long time;
    public long currentTime;
    public int smallPkgType;
    public String imgUrl;
    /**课包 h5 地址*/
    public String smallPkgUrl;
    /**课包金额*/
    public float smallPkgAmount;
}
