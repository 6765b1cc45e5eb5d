package com.zenvevio.course.am.pointsmall;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The points mall: a product exchanged for points (then listed among the orders), and one the points do not cover. */
public class ProductDetailActivityTest extends MeTabTest {

    /**
     * Product p1 costs 100 points and has 5 sold or in stock as its sells count; the exchange
     * tests read both.
     */
    private static final String CARD = "{\"commodityId\":\"p1\",\"commodityName\":\"学习卡\",\"pics\":\"\",\"expenseOne2OneHours\":100,"
            + "\"expenseDesc\":\"100\",\"costNameInfo\":\"积分\",\"sells\":5,\"commodityType\":1,\"giftGroup\":\"1\"}";

    @Override
    protected String data() {
        // 300 points covers one card at 100.
        return student("{\"points\":300}", "{\"pointsMall\":{\"products\":[" + CARD + "]}}");
    }

    @Test
    public void anExchangeSpendsThePointsAndAppearsAmongTheOrders() {
        logIn();
        ProductDetailActivity detail = exchangeOne();

        assertNotNull(find(dialog(), "兑换成功"));
        JsonObject profile = profile();
        // 300 − 100 = 200 points left, and the product's sells drops from 5 to 4.
        assertEquals(200, profile.get("points").getAsInt());
        assertEquals(4, server.data().getAsJsonObject("pointsMall").getAsJsonArray("products").get(0).getAsJsonObject().get("sells").getAsInt());

        tap(dialog(), "查看明细");
        Intent orders = shadowOf(detail).getNextStartedActivity();
        MyOrderActivity myOrders = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        Idle.settle(null);
        RecyclerView list = ((com.malinskiy.superrecyclerview.SuperRecyclerView) myOrders.findViewById(R.id.superrecycler_view)).getRecyclerView();
        // measure(0, 0) passes UNSPECIFIED for both sides, and the layout then fixes the list at
        // 720x1280 so its rows are bound.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertNotNull(find(list, "学习卡"));
    }

    @Test
    public void anExchangeThePointsDoNotCoverIsRefused() {
        // Set before login and before the product opens: 50 is below the 100-point price.
        profile().addProperty("points", 50);
        logIn();
        exchangeOne();

        assertNotNull(find(dialog(), "积分不足"));
        assertEquals(50, profile().get("points").getAsInt());
        // A refused exchange may leave no pointOrders array at all, which counts as zero orders.
        assertEquals(0, profile().has("pointOrders") ? profile().getAsJsonArray("pointOrders").size() : 0);
    }

    /** Opens the product, asks for one and confirms. */
    private ProductDetailActivity exchangeOne() {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("proId", "p1").putExtra("producttitle", "学习卡")).setup().get();
        Idle.settle(null);
        tap(detail, "立即兑换");
        // The count picker is the latest popup the application showed; its submit button is
        // pressed without changing the count.
        PopupWindow count = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View submit = count.getContentView().findViewById(R.id.btn_submit);
        submit.performClick();
        Idle.settle(null);
        // Confirms the exchange in the dialog that the submit opened.
        tap(dialog(), "确定");
        return detail;
    }

    private JsonObject profile() {
        return server.data().getAsJsonObject("profiles").getAsJsonObject("10001");
    }
}
