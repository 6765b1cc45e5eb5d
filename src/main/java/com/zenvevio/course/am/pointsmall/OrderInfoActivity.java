/*
 * Shows the details of one order, received as a Serializable extra under the key "data" that enter
 * writes. onCreate finishes at once when that extra is missing. Otherwise it fills the fields
 * every order shares: name, points, count, a total with its number styled, image and status label.
 * It then branches on the commodity type: 1 runs virtualProduct and 2 runs physicalProduct. Each
 * branch hides the sections that don't apply, and it shows shipment details only when orderStatus
 * is not 1. The copy button puts the consignee's gift code on the system clipboard.
 */
package com.zenvevio.course.am.pointsmall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderInfoActivity extends BaseActivity {

    /**
     * Created in onCreate before either branch runs; virtualProduct uses it to build one card row
     * per account.
     */
    private LayoutInflater inflater;
    private ClipboardManager clipboardManager;
    /**
     * The order on screen; it is non-null past the check in onCreate, and every other method reads
     * it.
     */
    private ProductOrderBean.DataBean data;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.img_order)
    ImageView imgOrder;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.ll_fictitious)
    LinearLayout llFictitious;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_exchange_date)
    TextView tvExchangeDate;
    @BindView(R.id.tv_send_date)
    TextView tvSendDate;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_copy_number)
    TextView tvCopyNumber;
    @BindView(R.id.fl_express_number)
    RelativeLayout flExpressNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBack(toolbar, "订单信息");
        Intent intent = getIntent();
        if (intent != null) {
            // The cast and the "data" key must match what enter puts into the intent.
            data = (ProductOrderBean.DataBean) intent.getSerializableExtra("data");
        }
        inflater = LayoutInflater.from(this);
        // Returning after finish keeps the code below from reading fields of a null order.
        if (data == null) {
            finish();
            return;
        }
        tvShopName.setText(data.getCommodityName());
        // The points value and the cost name are joined directly, with no separator.
        tvIntegral.setText(data.getPointsInfo() + data.getCostNameInfo());
        tvCount.setText(String.format(getResources().getString(R.string.product_count), data.getQuantity()));
        // The total's digits are found inside the formatted sentence so the span styles just the
        // number; for a total of 120, text is "120" and the span covers the three characters from
        // the first "120" in s.
        String text = String.valueOf(data.getTotalPointsInfo());
        String s = String.format(getResources().getString(R.string.total), data.getTotalPointsInfo(), data.getCostNameInfo());
        int start = s.indexOf(text);
        CharSequence charSequence = StringUtils.setSpanSizeAndColorString(this, s, start, start + text
                .length(), R.dimen.text_34px, R.color.black_33);
        tvTotalIntegral.setText(charSequence);

        // Shows a placeholder while loading and a failure image on error; the picture is
        // center-cropped, then its corners are rounded with a 4dp radius, and it cross-fades in.
        Glide.with(this).load(data.getPics())
                .placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(this, 4.0F), 0))
                .transition(DrawableTransitionOptions.withCrossFade()).into(imgOrder);

        tvStatus.setText(OrderStateUtil.toString(data.getOrderStatus()));
        // A type other than 1 or 2 runs neither branch, so the address, shipment and card sections
        // keep their layout defaults.
        int type = data.getCommodityType();
        if (type == 1) //虚拟商品
            virtualProduct();
        else if (type == 2)//实物商品
            physicalProduct();
    }

    /**
     * Virtual orders have no address, courier or express number. Status 1 shows the
     * not-yet-delivered image and hides the send date and card list; any other status shows the
     * delivered image, the send date and one row per account.
     */
    private void virtualProduct() {
        rlAddress.setVisibility(View.GONE);
        tvCompany.setVisibility(View.GONE);
        flExpressNumber.setVisibility(View.GONE);
        tvOrderNumber.setText(String.format(getResources().getString(R.string.order_number), data.getOrderCode()));
        tvExchangeDate.setText(String.format(getResources().getString(R.string.exchange_date), TimeUtils.getTime(data.getInTime())));
        if (data.getOrderStatus() == 1) {
            imgStatus.setImageResource(R.mipmap.pic_fictitious);
            tvSendDate.setVisibility(View.GONE);
            llFictitious.setVisibility(View.GONE);
        } else {
            imgStatus.setImageResource(R.mipmap.pic_fictitious_delivery);
            ProductOrderBean.DataBean.ConsigneeInfoBean consigneeInfo = data.getConsigneeInfo();
            // Without consignee info the method stops after setting the image, leaving the send
            // date and card list as the layout has them.
            if (consigneeInfo == null) return;
            tvSendDate.setText(String.format(getResources().getString(R.string.send_date), TimeUtils.getTime(consigneeInfo
                    .getDeliverTime())));
            ArrayList<ProductOrderBean.DataBean.AccountBean> accountList = consigneeInfo.getAccountList();
            // When the helper reports the account list empty, the card container is hidden and no
            // rows are added.
            if (ListUtils.isEmpty(accountList)) {
                llFictitious.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < accountList.size(); i++) {
                ProductOrderBean.DataBean.AccountBean accountBean = accountList.get(i);
                // Passing the container with attach set to false gives the row its layout params
                // without adding it yet; the loop adds it below.
                View itemView = inflater.inflate(R.layout.fictitious_card_item, llFictitious, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                params.topMargin = ScreenUtils.dp2px(this, 28.0F);
                TextView tvCardAccount = itemView.findViewById(R.id.tv_card_account);
                TextView tvCardPassword = itemView.findViewById(R.id.tv_card_password);
                tvCardAccount.setText(String.format(getResources().getString(R.string.account), accountBean.getAccount()));
                tvCardPassword.setText(String.format(getResources().getString(R.string.card_password), accountBean.getPassword()));
                // The first row keeps its inflated params; each later row gets full width, wrapped
                // height and a 28dp top margin to space it from the row above.
                if (i != 0)
                    llFictitious.addView(itemView, params);
                else llFictitious.addView(itemView);
            }
        }
    }

    /**
     * Physical orders hide the card list and show receiver, phone and an address built by joining
     * province, city, district and detail with no separators.
     */
    private void physicalProduct() {
        llFictitious.setVisibility(View.GONE);
        ProductOrderBean.DataBean.ConsigneeInfoBean consigneeInfo = data.getConsigneeInfo();
        tvOrderNumber.setText(String.format(getResources().getString(R.string.order_number), data.getOrderCode()));
        tvExchangeDate.setText(String.format(getResources().getString(R.string.exchange_date), TimeUtils.getTime(data.getInTime())));
        tvName.setText(String.format(getResources().getString(R.string.receiver_person), consigneeInfo.getConsigneeName()));
        tvPhone.setText(consigneeInfo.getConsigneePhone());
        String address = consigneeInfo.getConsigneeProvince() + consigneeInfo.getConsigneeCity()
                + consigneeInfo.getConsigneeDistrict() + consigneeInfo.getConsigneeAddressDetail();
        tvAddressInfo.setText(String.format(getResources().getString(R.string.address), address));
        int orderStatus = data.getOrderStatus();
        // Status 1 hides send date, courier and express number; any other status fills the courier
        // from getNameCode and the express number from getGiftCode.
        if (orderStatus == 1) {
            imgStatus.setImageResource(R.mipmap.pic_physical);
            tvSendDate.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
            flExpressNumber.setVisibility(View.GONE);
        } else {
            imgStatus.setImageResource(R.mipmap.pic_physical_delivery);
            tvCompany.setText(String.format(getResources().getString(R.string.logistics_company), consigneeInfo.getNameCode()));
            tvSendDate.setText(String.format(getResources().getString(R.string.send_date), TimeUtils.getTime(consigneeInfo
                    .getDeliverTime())));
            tvExpressNumber.setText(String.format(getResources().getString(R.string.express_number), consigneeInfo.getGiftCode()));
        }
    }

    /**
     * Copies the gift code to the system clipboard, then reads back the first item of the primary
     * clip and shows a toast when it is not empty.
     */
    @OnClick(R.id.tv_copy_number)
    public void onViewClicked() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", data.getConsigneeInfo().getGiftCode()));//将文本内容放到系统剪贴板里。
        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);//获取剪贴板的内容
        if (!StringUtils.isEmpty(item.toString())) {
            ToastDialog.showToast(this, "复制成功");
        }
    }

    /**
     * Starts this screen for one order, putting the bean in the intent under "data", the key
     * onCreate reads back with getSerializableExtra.
     */
    public static void enter(Context context,ProductOrderBean.DataBean data) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }
}
