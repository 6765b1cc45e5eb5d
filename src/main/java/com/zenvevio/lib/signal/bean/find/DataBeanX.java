/*
 * Holds one response payload made of a recommended commodity group and a list of series
 * commodities, shaped like the sample JSON in the class comment. It declares no types of its own.
 * Both fields use the nested beans inside MyClassBeanSingle.DataBeanX, so changes to those beans
 * change what this class can hold.
 */
package com.zenvevio.lib.signal.bean.find;

import java.util.List;

public class DataBeanX {
    /**
     * recommendCommodities : {"packageFirst":{"commodityId":6003,"commodityName":"体验课","intro":"体验课是一种:好极了的感觉\u2026\u2026","version":0,"blueVIP":1,"superVIP":0,"SVIPTrial":1,"blueVIPPrice":0,"superVIPPrice":0,"SVIPPrice":5500,"courseList":[{"id":400119,"name":null,"status":0},{"id":400119,"name":null,"status":0}]},"packageVIPNext":{"commodityId":6003,"commodityName":"体验课","intro":"体验课是一种:好极了的感觉\u2026\u2026","version":0,"blueVIP":1,"superVIP":0,"SVIPTrial":1,"blueVIPPrice":0,"superVIPPrice":0,"SVIPPrice":5500,"courseList":[{"id":400119,"name":null,"status":0},{"id":400119,"name":null,"status":0}]},"packageVIP":{"commodityId":6003,"commodityName":"体验课","intro":"体验课是一种:好极了的感觉\u2026\u2026","version":0,"blueVIP":1,"superVIP":0,"SVIPTrial":1,"blueVIPPrice":0,"superVIPPrice":0,"SVIPPrice":5500,"courseList":[{"id":400119,"name":null,"status":0},{"id":400119,"name":null,"status":0}]}}
     * seriesCommodities : [{"commodityId":5001,"commodityName":"云课程","intro":"体验课是一种:好极了的感觉\u2026\u2026","teacherId":null,"teacherName":null,"coverImage":null,"versionName":null,"hardPointNum":0,"blueVIP":1,"superVIP":1,"SVIPTrial":1,"blueVIPPrice":true,"superVIPPrice":true,"SVIPPrice":true},{"commodityId":5001,"commodityName":"云课程","intro":"体验课是一种:好极了的感觉\u2026\u2026","teacherId":null,"teacherName":null,"coverImage":null,"versionName":null,"hardPointNum":0,"blueVIP":1,"superVIP":1,"SVIPTrial":1,"blueVIPPrice":true,"superVIPPrice":true,"SVIPPrice":true}]
     */

    private MyClassBeanSingle.DataBeanX.RecommendCommoditiesBean recommendCommodities;
    /**
     * Both fields stay null until a setter or a deserializer assigns them, so callers must be
     * ready for null.
     */
    private List<MyClassBeanSingle.DataBeanX.SeriesCommoditiesBean> seriesCommodities;

    public MyClassBeanSingle.DataBeanX.RecommendCommoditiesBean getRecommendCommodities() {
        return recommendCommodities;
    }

    public void setRecommendCommodities(MyClassBeanSingle.DataBeanX.RecommendCommoditiesBean recommendCommodities) {
        this.recommendCommodities = recommendCommodities;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean.
     */
    public List<MyClassBeanSingle.DataBeanX.SeriesCommoditiesBean> getSeriesCommodities() {
        return seriesCommodities;
    }

    /**
     * Stores the given reference as is; null is accepted and the getter later returns it.
     */
    public void setSeriesCommodities(List<MyClassBeanSingle.DataBeanX.SeriesCommoditiesBean> seriesCommodities) {
        this.seriesCommodities = seriesCommodities;
    }


}
