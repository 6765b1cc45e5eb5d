package com.zenvevio.course.am.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.find.presenters.SubjectPresenter;
import com.zenvevio.course.am.find.presenters.SubjectPreseterImp;
import com.zenvevio.course.am.find.view.SubjectView;
import com.zenvevio.course.am.openclass.OpenClassDetailActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.signal.bean.find.SubjectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of one public class series ("sid", or a category's "cid"), titled by "seriesName" or "cname";
 * a tap opens the class.
 */
public class SubjectListActivity extends BaseActivity implements SubjectView {
    private final List<SubjectListBean.DataBean.CommodityBean> classes = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subject_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sid = getIntent().getStringExtra("sid");
        if (sid == null) sid = getIntent().getStringExtra("cid");
        String title = getIntent().getStringExtra("seriesName");
        if (title == null) title = getIntent().getStringExtra("cname");
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), title == null ? "" : title);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_list_item, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final SubjectListBean.DataBean.CommodityBean commodity = classes.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(commodity.getCommodityName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenClassDetailActivity.StartOpenClassDetailActivity(SubjectListActivity.this, commodity.getLesId(), false, false);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return classes.size();
            }
        };
        list.setAdapter(adapter);
        SubjectPresenter presenter = new SubjectPreseterImp(this, this);
        presenter.loadData(this, sid, "1", "20");
    }

    @Override
    public void LoadedData(SubjectListBean subjectListBean) {
        classes.clear();
        if (subjectListBean.getData() != null && subjectListBean.getData().getData() != null) {
            classes.addAll(subjectListBean.getData().getData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void LoadError(String msg) {
        ToastDialog.showToast(this, msg);
    }
}
