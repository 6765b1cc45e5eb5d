/*
 * Declares the points-mall data operations: product list, product detail, pre-purchase check,
 * purchase and order list. Each call takes a context, a map of request parameters and a listener,
 * and reports its outcome through that listener rather than a return value.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.ProductDetailListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductOrderListener;

import java.util.HashMap;

public interface ProductModel {
    //积分商品列表
    void productList(Context context, HashMap<String, Object> MapData, ProductListListener productListListener);

    //积分商品详情
    void pointDetail(Context context, HashMap<String, Object> MapData, ProductDetailListener productDetailListener);

    //购买前检测
    void purseCheck(Context context, HashMap<String, Object> MapData, ProductDetailListener productDetailListener);

    //购买
    void purse(Context context, HashMap<String, Object> MapData, ProductDetailListener productDetailListener);

    //我的订单
    void orderList(Context context, HashMap<String, Object> MapData, ProductOrderListener productOrderListener);
}
