/*
 * Shows the course contract as a web page. Either opener packs its arguments into a HashMap extra.
 * onCreate reads that map back, adds the common request parameters, turns every entry into a query
 * parameter of the contract address and loads the result into the WebView. The two openers differ
 * only in the keys they put, so the server tells the contract kind apart from those keys.
 */
package com.zenvevio.course.am.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The course contract: for an order being confirmed (type 0, from its package, prices and the parent's contact) or
 * for a paid order (type 1, from its contract and order ids), loaded from the server's contract page.
 */
public class ProtocolActivity extends BaseActivity {
    /**
     * Intent extra key under which both openers store the map and onCreate reads it back, so all
     * three must use the same key.
     */
    private static final String PARAMS = "params";

    public static void openProrocolActivity(Context context, int type, String productId, String grade, String name,
                                            String mobile, String address, double unitPrice, double money,
                                            double giftMins, double originPrice, int hours, String couponCode) {
        // HashMap is Serializable, so putExtra stores the whole map; prices travel as Double and
        // hours as Integer until onCreate turns each into text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("productId", productId);
        params.put("grade", grade);
        params.put("parentName", name);
        params.put("parentMobile", mobile);
        params.put("addr", address);
        params.put("unitPrice", unitPrice);
        params.put("money", money);
        params.put("giftMins", giftMins);
        params.put("originPrice", originPrice);
        params.put("hours", hours);
        params.put("couponCode", couponCode);
        context.startActivity(new Intent(context, ProtocolActivity.class).putExtra(PARAMS, params));
    }

    public static void openProrocolActivity2(Context context, int type, int contactId, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("contactId", contactId);
        params.put("id", id);
        context.startActivity(new Intent(context, ProtocolActivity.class).putExtra(PARAMS, params));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_protocol;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "课程协议");
        Map<String, Object> params = (Map<String, Object>) getIntent().getSerializableExtra(PARAMS);
        // The prefix comes from this module's ConstantsNetInterfaceMobile and the path from the
        // library class of the same name, which is why that one is written fully qualified.
        Uri.Builder url = Uri.parse(ConstantsNetInterfaceMobile.getNetInterfacePrefix()
                + com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.PROTOCOL).buildUpon();
        for (Map.Entry<String, Object> e : ZenveVioRequestParamsUtils.addCommonParams(params).entrySet()) {
            // appendQueryParameter encodes each key and value. String.valueOf turns a price of 199
            // into "199.0" and a null value, such as a couponCode passed as null, into "null".
            url.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        WebView webView = findViewById(R.id.protocol_web);
        // With a WebViewClient set, links tapped inside the contract page load in this WebView
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.build().toString());
    }
}
