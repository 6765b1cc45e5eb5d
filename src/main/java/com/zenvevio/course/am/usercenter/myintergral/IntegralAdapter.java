/*
 * Adapter for the points list. Position 0 is always a header holding a collapsible rules grid,
 * positions 1 to n show the records, and an optional footer follows them. Records are read at
 * index position − 1 because the header takes slot 0. The activity supplies the list through
 * setDataList and toggles the footer through isShowFooter, and both getItemCount and
 * getItemViewType depend on these two pieces of state.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.view.MyGridView;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的积分使用的recyleAdapter
 */
public class IntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 普通布局
    private static final int TYPE_ITEM = 0;
    // 脚布局
    private static final int TYPE_FOOTER = 2;

    /**
     * Header type for position 0; together with TYPE_ITEM and TYPE_FOOTER these are the only
     * values getItemViewType returns.
     */
    private static final int TYPE_HEAD = 1;

    // 列表是否显示FooterView
    private boolean mShowFooter = true;

    private ArrayList<GetScoreBean.DataBean.ListBean> fetchSccoreList;
    private Context context;

    public IntegralAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(ArrayList<GetScoreBean.DataBean.ListBean> fetchSccoreList) {
        this.fetchSccoreList = fetchSccoreList;
        // Rebinds every row, including the header and footer, because positions shift with the
        // list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {

            view = LayoutInflater.from(context).inflate(R.layout.internal_item, parent, false);
            holder = new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.footer, parent, false);
            holder = new FooterHolder(view);
        } else if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(context).inflate(R.layout.internal_head, parent, false);
            holder = new HeadHolder(view);
        } else {
            holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 要对position和fetchSccoreList进行判断，不能小于0
        if (holder instanceof MyViewHolder) {

            // position - 1 skips past the header; for example, position 1 reads index 0.
            if (fetchSccoreList != null && fetchSccoreList.get(position - 1) != null) {
                // A type equal to the string "1.0" is shown with a plus sign, and any other type
                // with a minus sign.
                if ("1.0".equals(fetchSccoreList.get(position - 1).getType())) {
                    ((MyViewHolder) holder).tvCount.setText("+" + fetchSccoreList.get(position - 1).getPoints());
                } else {
                    ((MyViewHolder) holder).tvCount.setText("-" + fetchSccoreList.get(position - 1).getPoints());
                }
                ((MyViewHolder) holder).tvOperation.setText(fetchSccoreList.get(position - 1).getDescription());
                // 直接在这里做日期的转化吧
                if (isToday(fetchSccoreList.get(position - 1).getInTime())) {
                    ((MyViewHolder) holder).tvDate.setText("今日");
                } else {
                    // Records not dated today are formatted by TimeUtils.longToStr2; today's
                    // records get the literal today label instead.
                    String itemdata = TimeUtils.longToStr2(fetchSccoreList.get(position - 1).getInTime());
                    ((MyViewHolder) holder).tvDate.setText(itemdata);
                }
            }

        } else if (holder instanceof FooterHolder) {
            // The footer always comes after the header, so its position is above 0 and the text is
            // set.
            if (position > 0) {
                ((FooterHolder) holder).more_data_msg.setText("没有更多支出积分记录哦");
            }
        } else if (holder instanceof HeadHolder) {

            // Eighteen cells, which GridViewAdapter reads as six rows of three, with the first row
            // as column titles.
            String[] title = {"操作", "积分", "限制", "注册", "+20", "新用户注册", "签到", "1～7", "无限", "预约试听课", "+20", "首次", "上正式课", "+10", "每上一小时", "购买课程", "+200", "每购买10课时"};

            // A new grid adapter is created on every bind of the header.
            GridViewAdapter adapter = new GridViewAdapter(context, title);
            ((HeadHolder) holder).myGridView.setAdapter(adapter);

            ((HeadHolder) holder).imgArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The arrow toggles the grid and the notice together: showing them resets the
                    // rotation to 0, and hiding them turns the arrow 90 degrees about its centre.
                    if (((HeadHolder) holder).myGridView.getVisibility() == View.GONE) {
                        ((HeadHolder) holder).myGridView.setVisibility(View.VISIBLE);
                        ((HeadHolder) holder).tvNotice.setVisibility(View.VISIBLE);
                        ((HeadHolder) holder).imgArrow.setPivotX(((HeadHolder) holder).imgArrow.getWidth() / 2);
                        ((HeadHolder) holder).imgArrow.setPivotY(((HeadHolder) holder).imgArrow.getHeight() / 2);
                        ((HeadHolder) holder).imgArrow.setRotation(0);
                    } else {
                        ((HeadHolder) holder).myGridView.setVisibility(View.GONE);
                        ((HeadHolder) holder).tvNotice.setVisibility(View.GONE);
                        ((HeadHolder) holder).imgArrow.setPivotX(((HeadHolder) holder).imgArrow.getWidth() / 2);
                        ((HeadHolder) holder).imgArrow.setPivotY(((HeadHolder) holder).imgArrow.getHeight() / 2);
                        ((HeadHolder) holder).imgArrow.setRotation(90);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 1) {
            return TYPE_HEAD;
        } else {
            // The last position is the footer only when mShowFooter is set, otherwise it is a
            // normal item; for example, 3 records with the footer give 5 items, so position 4 is
            // the footer and positions 1 to 3 are items.
            return position + 1 == getItemCount() ? mShowFooter ? TYPE_FOOTER : TYPE_ITEM : TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        int begin = 0;
        if (mShowFooter) {
            begin = 1;
        }
        // One slot for the header, plus one for the footer when shown, plus the records; a null
        // list still shows the header and the footer.
        return fetchSccoreList == null ? begin + 1 : fetchSccoreList.size() + begin + 1;
    }


    public class FooterHolder extends RecyclerView.ViewHolder {

        TextView more_data_msg;

        public FooterHolder(View view) {
            super(view);
            more_data_msg = (TextView) view.findViewById(R.id.more_data_msg);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount;
        TextView tvOperation;
        ImageView img;
        TextView tvDate;

        public MyViewHolder(View view) {
            super(view);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvOperation = (TextView) view.findViewById(R.id.tv_operation);
            img = (ImageView) view.findViewById(R.id.img_count);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {

        MyGridView myGridView;
        ImageView imgArrow;
        TextView tvNotice;

        public HeadHolder(View view) {
            super(view);
            // 获得gridView的实例
            myGridView = (MyGridView) view.findViewById(R.id.gridview);
            imgArrow = (ImageView) view.findViewById(R.id.img_arrow);
            tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        }

    }

    // FooterView的显示和隐藏
    public void isShowFooter(boolean showFooter) {
        // Only stores the flag and does not notify the view; the activity sets it right after
        // calling setDataList.
        mShowFooter = showFooter;
    }


    /**
     * 判断时间是否为今日
     *
     * @param timestamp 传入时间戳
     */
    public boolean isToday(long timestamp) {
        //设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Both strings use the same year-month-day pattern in the default time zone, so equality
        // means the timestamp falls on the current calendar day.
        Long time1 = new Long(timestamp);
        String sd = sdf.format(new Date(time1));
        //获取当前系统时间
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1.
        int curMonth = cal.get(Calendar.MONTH) + 1; // 月份小于10得补0
        int curDay = cal.get(Calendar.DATE); // 日期小于10得补0
        String DayStr;
        String MonthStr;
        // Zero-padding matches the MM and dd fields of the pattern; for example, 7 March becomes
        // 03 and 07.
        if (curDay < 10) {
            DayStr = "0" + curDay;
        } else {
            DayStr = curDay + "";
        }
        if (curMonth < 10) {
            MonthStr = "0" + curMonth;
        } else {
            MonthStr = curMonth + "";
        }
        String todaycal = curYear + "年" + MonthStr + "月" + DayStr + "日";

        if (StringUtils.isEmpty(todaycal) || StringUtils.isEmpty(sd)) {
            return false;
        }
        return todaycal.equals(sd);
    }
}
