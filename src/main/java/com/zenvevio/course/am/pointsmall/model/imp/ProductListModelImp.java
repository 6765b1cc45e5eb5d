/*
 * Requests one page of products for a group through NetworkWrapperAppLib and forwards the parsed
 * ProductBean to a ProductListListener.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.model.ProductListModel;
import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;

import rx.Subscriber;

/**
 * Maps the response code to success or failure; a transport error is reported as a failure.
 */
public class ProductListModelImp implements ProductListModel {
    @Override
    public void getProductList(Context context, int pageNo, int pageSize, int groupId, ProductListListener listener) {
        // Completion of the stream is not forwarded; the listener learns the outcome only from
        // onNext or onError.
        NetworkWrapperAppLib.productList(context, pageNo, pageSize, groupId, new Subscriber<ProductBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped and a fixed retry message is shown instead.
                listener.productListFail("数据请求失败，请稍后再试");

            }

            @Override
            public void onNext(ProductBean productBean) {

                if (productBean != null) {
                    if (productBean.getCode().equals("1")) {
                        listener.productListSuccess(productBean);
                    } else {
                        listener.productListFail(productBean.getMessage());
                    }
                } else {
                    // A null body gets the same text as a transport error, so the UI cannot tell
                    // the two apart.
                    listener.productListFail("数据请求失败，请稍后再试");
                }

            }
        });
    }

}
