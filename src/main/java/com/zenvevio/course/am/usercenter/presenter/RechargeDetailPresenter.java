package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

/**
 *  充值查询页的presenter
 */

public interface RechargeDetailPresenter {
    /**
     * 获取充值记录列表
     * @param map Hashmap
     */
    void rechargeDetail(HashMap<String, Object> map);

    /**
     * 判断是否有待充值的订单
     * @param map 参数
     */
    void validatePayType(HashMap<String, Object> map);
}
