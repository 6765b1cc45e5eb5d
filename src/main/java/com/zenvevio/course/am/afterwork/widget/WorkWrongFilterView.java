/*
 * A filter panel with two three-column grids: one picks a single collection time, the other any
 * number of question types. The view shares its timeList and typeList by reference with the two
 * adapters, so initData refills those lists in place and then notifies the adapters. On confirm,
 * the selected indexes are mapped back to the lists, a year, a month and a comma-joined type
 * string go to the listener, and an analytics event is logged. Reset only clears the selections,
 * and tapping the bottom area reports a cancel.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.TimeInfoBean;
import com.zenvevio.course.am.constants.AgentConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkWrongFilterView extends FrameLayout implements View.OnClickListener {
    private RecyclerView rvDate;
    private RecyclerView rvTopicType;
    private DateAdapter dateAdapter;
    private TypeAdapter typeAdapter;
    /**
     * This exact list object is given to DateAdapter, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<TimeInfoBean> timeList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private OnBtnClickListener onBtnClickListener;

    public WorkWrongFilterView(Context context) {
        this(context, null);
    }

    public WorkWrongFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkWrongFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wrong_filter, this, true);
        rvDate = findViewById(R.id.rv_date);
        rvTopicType = findViewById(R.id.rv_topic_type);
        // The bottom view acts as the cancel area; its click is routed to onCancel in onClick.
        findViewById(R.id.bottom).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_ensure).setOnClickListener(this);

        // Both grids use 3 columns, which is the same divisor resetHeight uses to count rows.
        rvDate.setLayoutManager(new GridLayoutManager(context, 3));
        rvTopicType.setLayoutManager(new GridLayoutManager(context, 3));

        dateAdapter = new DateAdapter(context, timeList);
        rvDate.setAdapter(dateAdapter);

        typeAdapter = new TypeAdapter(context, typeList);

        rvTopicType.setAdapter(typeAdapter);
    }

    /**
     * Replaces both data sets and the listener, and clears the selections held by the adapters.
     */
    public void initData(List<TimeInfoBean> listTime, List<String> listType, OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        // clear plus addAll keeps the list identity shared with the adapters; a null argument
        // makes addAll throw.
        timeList.clear();
        timeList.addAll(listTime);
        typeList.clear();
        typeList.addAll(listType);
        // Old selection indexes may not exist in the new data, so they are cleared before the
        // adapters are told to rebind.
        dateAdapter.resetPosition();
        typeAdapter.resetPosition();
        dateAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();

        resetHeight(rvTopicType, listType);
        resetHeight(rvDate, listTime);
    }

    /**
     * Fixes a grid's height to 54dp per row so every row shows without scrolling; a null or empty
     * list leaves the height unchanged.
     */
    private void resetHeight(RecyclerView rcv, List list) {
        if (null == list || list.size() <=0) {
            return;
        }

        // The multiplication by 1.0 forces floating-point division so ceil can round up: 7 items
        // give ceil(2.33) = 3 rows, or 162dp, where integer division would give 2.
        int rows = (int) Math.ceil(list.size() * 1.0 / 3);
        int hieght = ScreenUtils.dp2px(54) * rows;
        if (rcv != null && rcv.getLayoutParams() != null) {
            rcv.getLayoutParams().height = hieght;
            rcv.requestLayout();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bottom) {
            if (onBtnClickListener != null) {
                onBtnClickListener.onCancel();
            }
        } else if (id == R.id.btn_reset) {
            // Reset only clears the selections; the listener is not called, so values reach it
            // only on confirm.
            dateAdapter.resetPosition();
            typeAdapter.resetPosition();
            AgentConstant.onEvent("error_practice_restore");
        } else if (id == R.id.btn_ensure) {
            if (onBtnClickListener == null) {
                return;
            }
            // Both stay empty when no time is selected.
            String date = "";
            String time = "";
            // -1 means no time is selected.
            int timePosition = dateAdapter.getSelectPosition();

            if (timePosition >= 0) {
                TimeInfoBean model = timeList.get(timePosition);
                date = model.getYear();
                time = model.getMonth();
            }

            StringBuilder typeStr = new StringBuilder();

            // Positions are kept in tap order, so types are joined in the order the user picked
            // them, not in list order.
            ArrayList<Integer> selectPositions = typeAdapter.getSelectPositions();
            for (int i = 0; i < selectPositions.size(); i++) {
                String text = typeList.get(selectPositions.get(i));
                typeStr.append(text);
                typeStr.append(",");
            }

            // Removes the trailing comma, so "A,B," becomes "A,B"; when nothing is selected the
            // builder is empty and nothing is removed.
            if (typeStr.length() > 0) {
                typeStr.deleteCharAt(typeStr.length() - 1);
            }

            // The listener is called before the analytics event is logged.
            onBtnClickListener.onOk(date, time, typeStr.length() > 0 ? typeStr.toString() : "");
            
            HashMap<String, String>map=new HashMap<>();
            // Year and month are joined with no separator for the analytics value.
            map.put("收录时间",date+time);
            map.put("题型",typeStr.length() > 0 ? typeStr.toString() : "");
            AgentConstant.onEvent("error_practice_choose",map);
        }

    }

    /**
     * onOk receives the year, the month and the comma-separated types, each an empty string when
     * nothing was chosen; onCancel fires on taps on the bottom area.
     */
    public interface OnBtnClickListener {
        void onOk(String year, String month, String typeStr);

        void onCancel();
    }

    /**
     * Single-choice adapter over the view's shared time list; selectPosition is -1 when nothing is
     * chosen.
     */
    static class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {

        private List<TimeInfoBean> mTimeListBeans;
        private Context context;

        private int selectPosition = -1;

        public DateAdapter(Context context, List<TimeInfoBean> mTimeListBeans) {
            this.context = context;
            this.mTimeListBeans = mTimeListBeans;
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(parent, context);
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            // Every selection change calls notifyDataSetChanged, so all rows rebind and the
            // captured position stays current.
            holder.onBind(mTimeListBeans.get(position), selectPosition == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTimeListBeans.size();
        }

        /**
         * Tapping the selected row again clears the choice; comparing against the Integer unboxes
         * it to an int.
         */
        public void setPosition(Integer pos) {
            if (selectPosition == pos) {
                selectPosition = -1;
            } else {
                selectPosition = pos;
            }
            notifyDataSetChanged();
        }

        public void resetPosition() {
            selectPosition = -1;
            notifyDataSetChanged();
        }

        public int getSelectPosition() {
            return selectPosition;
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;
        private ImageView imgSelect;

        public DateViewHolder(ViewGroup viewGroup, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.wrong_pop_item, viewGroup, false));
            tvContent = itemView.findViewById(R.id.tv_content);
            imgSelect = itemView.findViewById(R.id.img_select);
        }

        public void onBind(TimeInfoBean di, boolean isSelect) {
            tvContent.setText(di.getTimeText());
            if (isSelect) {
                tvContent.setSelected(true);
            } else {
                tvContent.setSelected(false);
            }
        }
    }


    /**
     * Multi-choice adapter over the view's shared type list, holding the selected indexes in tap
     * order.
     */
    static class TypeAdapter extends RecyclerView.Adapter<TypeViewHolder> {

        private List<String> types;
        private Context context;

        private ArrayList<Integer> selectPositions;

        public TypeAdapter(Context context, List<String> types) {
            this.types = types;
            this.context = context;
            selectPositions = new ArrayList<>();
        }

        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TypeViewHolder(parent, context);
        }

        @Override
        public void onBindViewHolder(TypeViewHolder holder, int position) {
            holder.onBind(types.get(position), selectPositions.contains(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        /**
         * pos is an Integer, so remove(Object) removes that value, not the element at that index:
         * with [2, 0], tapping 0 leaves [2].
         */
        public void setPosition(Integer pos) {
            if (selectPositions.contains(pos)) {
                selectPositions.remove(pos);
            } else {
                selectPositions.add(pos);
            }
            notifyDataSetChanged();
        }

        public void resetPosition() {
            if (!ListUtils.isEmpty(selectPositions)) {
                selectPositions.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy, so later taps change what a caller holds.
         */
        public ArrayList<Integer> getSelectPositions() {
            return selectPositions;
        }
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView imgSelect;

        public TypeViewHolder(ViewGroup viewGroup, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.wrong_pop_item, viewGroup, false));
            tvContent = itemView.findViewById(R.id.tv_content);
            imgSelect = itemView.findViewById(R.id.img_select);
        }

        /**
         * A selected type marks its text and shows the check image; an unselected one hides the
         * image entirely.
         */
        public void onBind(String type, boolean isSelect) {
            tvContent.setText(type);
            if (isSelect) {
                tvContent.setSelected(true);
                imgSelect.setVisibility(VISIBLE);
            } else {
                tvContent.setSelected(false);
                imgSelect.setVisibility(GONE);
            }
        }
    }

}
