/*
 * Feeds a RecyclerView whose position 0 is a header with sign-in status and a
 * MaterialCalendarView, and whose later positions show PointStateBean reward rows. The caller
 * supplies rows plus a ChecktimeInfoBean through setDataList, or a SignBean through setSign; each
 * of these clears the other's header source before rebinding. setMonth marks the given dates on
 * the calendar view saved by the first-built HeadHolder, so it depends on the header having been
 * created. Taps and calendar events go back to the caller through four listener interfaces, each
 * registered by its own setter.
 */
package com.zenvevio.course.am.usercenter.mytask;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.decorators.DefaultEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.SelectedEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.ToDayTextDecorator;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.usercenter.mytask.bean.PointStateBean;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Two view types share one adapter, so holders are told apart with instanceof checks in
 * onBindViewHolder.
 */
public class MytaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw list whose elements are cast to PointStateBean in onBindViewHolder; row positions are
     * shifted by one because of the header.
     */
    private ArrayList datalist;
    /**
     * Header source after setDataList; when non-null it takes priority over signBean in
     * onBindViewHolder.
     */
    private TaskBean.DataBean.ChecktimeInfoBean infobean;
    private ArrayList<TaskBean.DataBean.MonthChecktimeBean> monthlist;
    /**
     * Header source after setSign; it is read only while infobean is null.
     */
    private SignBean signBean;
    /**
     * Always true in this class, so getItemCount always reserves one slot for the header at
     * position 0.
     */
    private boolean mShowFooter = true;
    private DefaultEventDecorator mDefaultEventDecorator;
    private SelectedEventDecorator mSelectedEventDecorator;
    private ToDayTextDecorator mTodayTextDecorator;
    /**
     * Event days gathered from every list passed to setMonth; both event decorators receive this
     * same list instance.
     */
    private ArrayList<CalendarDay> mEventDays = new ArrayList<CalendarDay>();
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;
    private OnChangedListener onChangedListener;
    private OnSignListener onSignListener;
    private OnRuleListener onRuleListener;
    private OnJudgeLoginListener onJudgeLogin;
    /**
     * Makes sure the calendar title, listeners and today decorator are installed only by the first
     * HeadHolder that is built.
     */
    private boolean isfirstload=true;
    /**
     * Calendar of the most recently built HeadHolder; setMonth decorates this view directly
     * instead of rebinding.
     */
    private MaterialCalendarView mMaterialCalendarViewtemp ;
    private static final int TYPE_HEADER=1;
    private static final int TYPE_ITEM=2;

    public MytaskAdapter(Context context){
        this.context=context;
    }
    /**
     * signBean is cleared so that the header binds from the new infobean rather than from an older
     * sign result.
     */
    public void setDataList(ArrayList<PointStateBean> datalist,TaskBean.DataBean.ChecktimeInfoBean infobean){
        this.datalist=datalist;
        this.infobean=infobean;
        this.signBean=null;
        notifyDataSetChanged();
    }
    /**
     * No notifyDataSetChanged here; the calendar decorators are replaced in place, so only the
     * month view is redrawn.
     */
    public void setMonth(ArrayList<TaskBean.DataBean.MonthChecktimeBean> monthlist){
        this.monthlist=monthlist;
        refreshMaterialCalendarView(mMaterialCalendarViewtemp,monthlist);
    }
    /**
     * infobean is cleared, because otherwise its branch in onBindViewHolder would hide the sign
     * result.
     */
    public void setSign(SignBean signBean){
        this.signBean=signBean;
        this.infobean=null;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and every later position is a row, e.g. position 3 gets
        // TYPE_ITEM.
        return position>=1?TYPE_ITEM:TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;
        RecyclerView.ViewHolder holder=null;
        if (viewType==TYPE_ITEM){
            view= LayoutInflater.from(context).inflate(R.layout.mytask_info,parent,false);
            holder=new ItemViewHolder(view);
        }else if (viewType==TYPE_HEADER){
            view=LayoutInflater.from(context).inflate(R.layout.mytask_head,parent,false);
            holder=new HeadHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
          if (holder instanceof ItemViewHolder){
              // Rows are offset by the header: position 3 reads datalist index 2.
              if (position>=1){
                  final PointStateBean itemBean= (PointStateBean) datalist.get(position-1);
                  ((ItemViewHolder) holder).tvItemname.setText(itemBean.getDescription());
                  ((ItemViewHolder) holder).tvNum.setText(""+itemBean.getPoints());
                  // A row with isFirst true shows the category title bar and divider above it; the
                  // else branch hides them again, because a recycled holder may still show them
                  // from an earlier row.
                  if (itemBean.isFirst()){
                      ((ItemViewHolder) holder).layoutNew.setVisibility(View.VISIBLE);
                      ((ItemViewHolder) holder).tvHead.setText(itemBean.getCategoryname());
                      ((ItemViewHolder) holder).viewDvision.setVisibility(View.VISIBLE);
                  }else {
                      ((ItemViewHolder) holder).layoutNew.setVisibility(View.GONE);
                      ((ItemViewHolder) holder).viewDvision.setVisibility(View.GONE);
                  }
                  // Rows with isIsGet use the gold icon and the red point colour; the others use
                  // the silver icon and the grey colour.
                  if (itemBean.isIsGet()){
                      ((ItemViewHolder) holder).img.setImageResource(R.mipmap.small_gold);
                      // From API 23, getColor takes a theme argument (null here); older versions
                      // only have the one-argument form.
                      if (Build.VERSION.SDK_INT>=23){
                          ((ItemViewHolder) holder).tvNum.setTextColor(context.getResources().getColor(R.color.red_fe,null));
                      }else {
                          ((ItemViewHolder) holder).tvNum.setTextColor(context.getResources().getColor(R.color.red_fe));
                      }
                  }else {
                      ((ItemViewHolder) holder).img.setImageResource(R.mipmap.small_silver);
                      if (Build.VERSION.SDK_INT>=23){
                          ((ItemViewHolder) holder).tvNum.setTextColor(context.getResources().getColor(R.color.grey_task,null));
                      }else {
                          ((ItemViewHolder) holder).tvNum.setTextColor(context.getResources().getColor(R.color.grey_task));
                      }
                  }
              }
          }else if (holder instanceof HeadHolder){
              // The stored user is read on every header bind; a null user turns the button text
              // into "未登录" with the disabled background.
              UserTable userTable= DbUtils.getUser();
              if (infobean!=null){
                  // Not yet signed: the result row is hidden and the button is shown. Signed: the
                  // row shows today's score and tomorrow's score instead.
                  if (!infobean.isSignStatus()){
                      ((HeadHolder) holder).rlLoginState.setVisibility(View.GONE);
                      ((HeadHolder) holder).tvUnloginState.setVisibility(View.VISIBLE);
                      if (userTable==null){
                          ((HeadHolder) holder).tvUnloginState.setText("未登录");
                          ((HeadHolder) holder).tvUnloginState.setBackgroundResource(R.drawable.mytask_bt_disenable);
                      }else {
                          ((HeadHolder) holder).tvUnloginState.setText("签到");
                          ((HeadHolder) holder).tvUnloginState.setBackgroundResource(R.drawable.mytask_bt_selector);
                      }
                      ((HeadHolder) holder).tvUnloginState.setEnabled(true);
                  }else {
                      ((HeadHolder) holder).rlLoginState.setVisibility(View.VISIBLE);
                      ((HeadHolder) holder).tvUnloginState.setVisibility(View.GONE);
                      ((HeadHolder) holder).tvJifenCount.setText("+"+infobean.getTodayScore());
                      ((HeadHolder) holder).tvJifenCountTomorrow.setText("明日签到+"+infobean.getTomorrowScore());
                  }
                  ((HeadHolder) holder).tvTotaldays.setText(infobean.getCheckDays());
              }else {
                  // After setSign, the header shows the sign response's scores and day count; if
                  // that response has no data it falls back to the button.
                  if (signBean!=null&&signBean.getData()!=null){
                      ((HeadHolder) holder).rlLoginState.setVisibility(View.VISIBLE);
                      ((HeadHolder) holder).tvUnloginState.setVisibility(View.GONE);
                      ((HeadHolder) holder).tvJifenCount.setText("+"+signBean.getData().getTodayScore());
                      ((HeadHolder) holder).tvJifenCountTomorrow.setText("明日签到+"+signBean.getData().getTomorrowScore());
                      ((HeadHolder) holder).tvTotaldays.setText(signBean.getData().getCheckDays());
                  }else {
                      if (userTable==null){
                          ((HeadHolder) holder).tvUnloginState.setText("未登录");
                          ((HeadHolder) holder).tvUnloginState.setBackgroundResource(R.drawable.mytask_bt_disenable);
                      }else {
                          ((HeadHolder) holder).tvUnloginState.setText("签到");
                          ((HeadHolder) holder).tvUnloginState.setBackgroundResource(R.drawable.mytask_bt_selector);
                      }
                      ((HeadHolder) holder).tvUnloginState.setEnabled(true);
                  }
              }
              ((HeadHolder) holder).tvRule.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      onRuleListener.onRuleClick();
                  }
              });
              // The label is read once here, after the branches above have set it. The click
              // compares that saved text, so "未登录" opens the login check and any other text, such
              // as "签到", triggers the sign callback.
              if (((HeadHolder) holder).tvUnloginState != null) {
                    final String loginStateText=((HeadHolder) holder).tvUnloginState.getText().toString().trim();
                  ((HeadHolder) holder).tvUnloginState.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          if ("未登录".equals(loginStateText)){
                              onJudgeLogin.onJudgeLogin();
                          }else {
                              onSignListener.onItemClick();
                          }
                      }
                  });
              }
          }
    }

    @Override
    public int getItemCount()
    {
        // One header slot plus the rows, e.g. 5 rows give 6 items; with a null list only the
        // header remains.
        int begin = mShowFooter ? 1 : 0;
        if(datalist!=null){
            begin += datalist.size();
        }
        return begin;
    }
    /**
     * Holds the views of one reward row; the header fields above a row are shown only for the
     * first row of its category.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView tvItemname,tvNum,tvHead;
        RelativeLayout layoutNew;
        ImageView img;
        View viewDvision,bottomDvision;
        public ItemViewHolder(View itemView) {
            super(itemView);
            tvItemname= (TextView) itemView.findViewById(R.id.tv_itemname);
            tvNum= (TextView) itemView.findViewById(R.id.tv_num);
            img= (ImageView) itemView.findViewById(R.id.img_register);
            layoutNew= (RelativeLayout) itemView.findViewById(R.id.layout_new);
            viewDvision= itemView.findViewById(R.id.view_devision);
            bottomDvision= itemView.findViewById(R.id.bottom_devision);
            tvHead= (TextView) itemView.findViewById(R.id.tv_head);
        }
    }
    /**
     * Holds the header views; building it also saves the calendar in mMaterialCalendarViewtemp for
     * setMonth.
     */
    public class HeadHolder extends RecyclerView.ViewHolder{
        MaterialCalendarView calendarView;
        LinearLayout rlLoginState;
        TextView tvTotaldays,tvUnloginState,tvJifenCount,tvJifenCountTomorrow,tvRule;

        public HeadHolder(View itemView) {
            super(itemView);
            tvRule= (TextView) itemView.findViewById(R.id.tv_rule);
            rlLoginState= (LinearLayout) itemView.findViewById(R.id.rl_login_state);
            tvJifenCount= (TextView) itemView.findViewById(R.id.tv_jifen_count);
            tvJifenCountTomorrow= (TextView) itemView.findViewById(R.id.tv_jifen_count_tomorrow);
            tvUnloginState= (TextView) itemView.findViewById(R.id.tv_unlogin_state);
            tvTotaldays= (TextView) itemView.findViewById(R.id.tv_totaldays);
            calendarView= (MaterialCalendarView) itemView.findViewById(R.id.calendarView);
            // Each new header holder replaces the saved calendar, but initialization below happens
            // only the first time.
            mMaterialCalendarViewtemp=calendarView;
            if (isfirstload){
                isfirstload=false;
                initMaterialCalendarView(calendarView);
            }
        }
    }
    //初始化日历控件
    private void initMaterialCalendarView(MaterialCalendarView mMaterialCalendarView) {
        // The calendar title uses the year pattern followed by the full month name in the device
        // locale.
        mMaterialCalendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年 MMMM", Locale.getDefault())));
        /**
         * 当用户选择一天时的监听器
         */
        dateSelectedListener = initOnDateSelectedListener();
        /**
         * 当月份更改时监听
         */
        monthChangedListener = initOnMonthChangedListener();
        // Both listeners are created before being attached, so their decorator null checks cover a
        // calendar that has not been through setMonth yet.
        mMaterialCalendarView.setOnDateChangedListener(dateSelectedListener);
        mMaterialCalendarView.setOnMonthChangedListener(monthChangedListener);
        // The calendar opens with today selected, which matches the day set on the today decorator
        // below.
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());
        /**
         * 设置今天文本颜色
         */
        mTodayTextDecorator = new ToDayTextDecorator();
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        mMaterialCalendarView.addDecorators(mTodayTextDecorator);
        // Redraws the calendar so that the newly added decorator takes effect at once.
        mMaterialCalendarView.invalidateDecorators();
    }
    //刷新数据
    private void refreshMaterialCalendarView(MaterialCalendarView mMaterialCalendarView, ArrayList<TaskBean.DataBean.MonthChecktimeBean> dayslist){
        if (dayslist!=null){
            for (TaskBean.DataBean.MonthChecktimeBean monthbean:dayslist) {
                String date=monthbean.getDate();
                Date lessonDate = TimeUtils.strToDate(date);
                CalendarDay day = CalendarDay.from(lessonDate);
                mEventDays.add(day);
            }
        }

        /**
         * 装饰器，设置日程
         */
        mDefaultEventDecorator = new DefaultEventDecorator(Color.RED,mEventDays);
        mSelectedEventDecorator = new SelectedEventDecorator(Color.WHITE, mEventDays);
        // The selection is reset to today in all three decorators and on the calendar itself, so
        // that they agree after a refresh.
        mDefaultEventDecorator.setSelectedDay(CalendarDay.today());
        mSelectedEventDecorator.setSelectedDay(CalendarDay.today());
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());
        // The earlier decorators are removed, so only the new pair and the today decorator stay.
        mMaterialCalendarView.removeDecorators();
        mMaterialCalendarView.addDecorators(mTodayTextDecorator, mDefaultEventDecorator, mSelectedEventDecorator);
        mMaterialCalendarView.invalidateDecorators();
    }

    /**
     * Passes the tapped day on to every decorator that exists so far, then redraws; the event
     * decorators stay null until setMonth runs.
     */
    private OnDateSelectedListener initOnDateSelectedListener() {
        OnDateSelectedListener onDateSelectedListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                if (mDefaultEventDecorator != null) {
                    mDefaultEventDecorator.setSelectedDay(date);
                }
                if (mSelectedEventDecorator != null) {
                    mSelectedEventDecorator.setSelectedDay(date);
                }
                if (mTodayTextDecorator != null) {
                    mTodayTextDecorator.setSelectedDay(date);
                }
                // Decorators only re-evaluate their days when invalidated, so without this line
                // the new selection would not show.
                widget.invalidateDecorators();
            }
        };
        return onDateSelectedListener;
    }
    /**
     * 当月份更改时监听
     */
    private OnMonthChangedListener initOnMonthChangedListener() {
        OnMonthChangedListener onMonthChangedListener = new OnMonthChangedListener(){
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                UserTable userTable = DbUtils.getUser();
                if (userTable!=null){
                    // The year is sent as a string and the month is CalendarDay's value plus one,
                    // e.g. a getMonth() of 2 is reported as 3.
                    onChangedListener.onItemClick(date.getYear()+"",date.getMonth()+1);
                }

            }
        };
        return onMonthChangedListener;
    }
    /**
     * 月改变的接口回调监听
     */
    public interface OnChangedListener{
        void onItemClick(String year,int month);
    }
    public void setOnOnChangedListener(OnChangedListener onItemClickListener){
        this.onChangedListener = onItemClickListener;
    }
    /**
     * Called when the header button is tapped while its label is not "未登录".
     */
    public interface OnSignListener{
        void onItemClick();
    }
    public void setOnSignListener(OnSignListener onItemClickListener){
        this.onSignListener = onItemClickListener;
    }
    /**
     * Called when the header's rule text is tapped.
     */
    public interface OnRuleListener{
        void onRuleClick();
    }
    public void setOnRuleListener(OnRuleListener onClickListener){
        this.onRuleListener=onClickListener;
    }
    /**
     * Called when the header button is tapped while it reads "未登录".
     */
    public interface OnJudgeLoginListener{
        void onJudgeLogin();
    }
    public void setOnJudgeLoginListener(OnJudgeLoginListener OnJudgeLogin){
        this.onJudgeLogin=OnJudgeLogin;
    }
}
