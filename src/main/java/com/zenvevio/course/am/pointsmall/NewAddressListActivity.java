package com.zenvevio.course.am.pointsmall;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.holder.NewEditAddressAdapter;
import com.zenvevio.course.am.pointsmall.presenter.imp.EditAddressPresenterImp;
import com.zenvevio.course.am.pointsmall.view.EditAddressView;

import java.util.ArrayList;

/**
 * 我的地址 (current twin of the old NewAdressListActivity): lists the user's delivery addresses.
 * Opened with extra "look_address" = true (from the profile) it only shows them; otherwise
 * (order confirmation) a picked address goes back as extra "address_info" with RESULT_OK.
 */
public class NewAddressListActivity extends BaseActivity implements EditAddressView {
    private NewEditAddressAdapter adapter;
    private EditAddressPresenterImp presenter;
    private boolean lookAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "我的地址");
        lookAddress = getIntent().getBooleanExtra("look_address", false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewEditAddressAdapter(this);
        adapter.setOnItemListener(address -> {
            if (!lookAddress) {
                setResult(RESULT_OK, new Intent().putExtra("address_info", address));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new EditAddressPresenterImp(this);
        presenter.getDetail(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_address_list;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void updateView(ArrayList<EditAddressBean> beans) {
        adapter.setDataList(beans == null ? new ArrayList<>() : beans);
    }

    @Override
    public void hiddenProgress() {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
