package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

/**
 *  消费查询的接口
 */

public interface ConsumeDetailPresenter {
    /**
     * 获取订单列表
     * @param params map 参数
     */
    void consumeDetail(HashMap<String, Object> params);
}
