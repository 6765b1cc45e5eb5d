/*
 * Collects the points mall HTTP endpoint paths and picks the base URL they are joined to. Each
 * path constant is relative with no leading slash, and each prefix ends in a slash.
 */
package com.zenvevio.lib.common.constants;

public class ConstantsNetInterfacePointsMall {

    private static final String RELEASE_PREFIX = "https://points-admin.example/app/api/";
    private static final String DEBUG_PREFIX = "https://points-admin-test.example/app/api/";

    /**
     * Hard-coded to false; changing it to true makes every prefix lookup, getChatUrl included,
     * return the test host.
     */
    public static boolean isDebug() { return false; }

    /**
     * Because isDebug returns false, this returns the release prefix, and getChatUrl returns the
     * same value because it only delegates here.
     */
    public static String getNetInterfacePrefix() { return isDebug() ? DEBUG_PREFIX : RELEASE_PREFIX; }

    public static String getChatUrl() {
        return getNetInterfacePrefix();
    }


    public static final String PRODUCT_INDEX = "pointsPurchase/v3/productsIndex";
    //商品详情页
    public static final String POINT_DETAIL = "pointsPurchase/getProById";
    //判断购买资格
    public static final String PURCHASE_CHECK = "pointsPurchase/purchaseCheck";
    //购买
    public static final String PURCHASE = "pointsPurchase/purchaseOpe";
    //获取地址列表
    public static final String FETCH_ADRESS = "addresses/list";
    //删除地址
    public static final String DELETEADRESS = "addresses/delete";
    //添加地址
    public static final String ADD_ADRESS = "addresses/add";
    //编辑地址
    public static final String EDITADRESS = "addresses/edit";
    //兑换订单
    public static final String ORDER_LIST = "pointsPurchase/orderList";
    //积分明细
    public static final String POINTS_LIST = "pointsPurchase/pointsList";


}
