package com.zenvevio.course.am.pointsmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery addresses (NewAddressListActivity, one screen for the profile, the order confirmation and the points
 * mall): added, deleted, picked, and an exchange sent to one.
 */
public class NewAddressListActivityTest extends MeTabTest {

    /**
     * The one stored address, with id "1"; it is the first row of the list in both tests.
     */
    private static final String HOME = "{\"id\":\"1\",\"addressee\":\"张三\",\"mobile\":\"13800000001\",\"province\":\"北京市\","
            + "\"city\":\"北京市\",\"district\":\"海淀区\",\"addressDetail\":\"中关村大街1号\"}";

    @Override
    protected String data() {
        // The first argument holds the profile (500 points, one address). The second holds an area
        // tree with one choice per level and a product p2 that costs 200.
        return student("{\"points\":500,\"addresses\":[" + HOME + "]}", "{\"areas\":[{\"label\":\"上海市\",\"value\":\"310000\","
                + "\"children\":[{\"label\":\"上海市\",\"value\":\"310100\",\"children\":[{\"label\":\"浦东新区\",\"value\":\"310115\"}]}]}],"
                + "\"pointsMall\":{\"products\":[{\"commodityId\":\"p2\",\"commodityName\":\"台灯\",\"expenseOne2OneHours\":200,"
                + "\"expenseDesc\":\"200\",\"costNameInfo\":\"积分\",\"sells\":3,\"commodityType\":2}]}}");
    }

    @Test
    public void anAddressIsAddedAndAnotherDeleted() {
        logIn();
        // Opened with look_address set, as the profile opens it.
        NewAddressListActivity list = open(new Intent().putExtra("look_address", true));
        assertNotNull(find(rows(list), "张三"));

        tap(list, "新增收货地址");
        // The started intent is only recorded, so the editor is built from it, and the same intent
        // is handed back later as the result.
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddEditAdressActivity add = Robolectric.buildActivity(AddEditAdressActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_shoujianren)).setText("李四");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000002");
        ((EditText) add.findViewById(R.id.et_detail)).setText("世纪大道100号");
        tap(add, "所在地区");
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Province, city and district each offer one choice, so picking position 0 three times
        // gives 上海市 / 上海市 / 浦东新区.
        for (int level = 0; level < 3; level++) pickFirst(picker);
        tap(add, "保存");
        // A successful save finishes the editor.
        assertTrue(add.isFinishing());
        JsonArray addresses = profile().getAsJsonArray("addresses");
        assertEquals(2, addresses.size());
        // The new address is appended after HOME, at index 1.
        JsonObject added = addresses.get(1).getAsJsonObject();
        assertEquals("李四", added.get("addressee").getAsString());
        assertEquals("浦东新区", added.get("district").getAsString());

        // back on the list: long-press the first address for its menu, then delete it
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        Idle.settle(null);
        RecyclerView rows = rows(list);
        // Row 0 is HOME, so deleting it leaves only 李四.
        rows.getChildAt(0).performLongClick();
        Idle.settle(null);
        tap(dialog(), "删除");
        assertEquals(1, profile().getAsJsonArray("addresses").size());
        assertEquals("李四", profile().getAsJsonArray("addresses").get(0).getAsJsonObject().get("addressee").getAsString());
    }

    @Test
    public void anOrderPicksAnAddressAndAnExchangeIsSentToOne() {
        logIn();
        NewAddressListActivity pick = open(new Intent());
        tap(rows(pick), "张三");
        // With no extras, the screen acts as a picker: tapping a row returns the address as a
        // serializable result extra.
        EditAddressBean picked = (EditAddressBean) shadowOf(pick).getResultIntent().getSerializableExtra("address_info");
        assertEquals("中关村大街1号", picked.getAddressDetail());

        // The extras put the screen in exchange mode; goal 200 matches the price of p2.
        NewAddressListActivity exchange = open(new Intent().putExtra("proId", "p2").putExtra("procount", "1")
                .putExtra("goal", "200").putExtra("titleName", "台灯"));
        tap(exchange, "确认兑换");
        tap(dialog(), "确定");
        assertNotNull(find(dialog(), "兑换成功"));
        // 500 points minus the 200-point price leaves 300.
        assertEquals(300, profile().get("points").getAsInt());
        JsonObject order = profile().getAsJsonArray("pointOrders").get(0).getAsJsonObject();
        assertEquals("张三", order.getAsJsonObject("consigneeInfo").get("consigneeName").getAsString());
    }

    private NewAddressListActivity open(Intent intent) {
        NewAddressListActivity list = Robolectric.buildActivity(NewAddressListActivity.class, intent).setup().get();
        Idle.settle(null);
        return list;
    }

    private static RecyclerView rows(NewAddressListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows are measured and laid out to a fixed 720x1280 size so that their items are bound
        // and can be found and tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows;
    }

    /**
     * Settles before each pick, because each level's list is loaded after the previous choice.
     */
    private static void pickFirst(PopupWindow picker) {
        Idle.settle(null);
        View content = picker.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
        ((RecyclerView) content.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Idle.settle(null);
    }

    private JsonObject profile() {
        return server.data().getAsJsonObject("profiles").getAsJsonObject("10001");
    }
}
