/*
 * Shows a chat conversation as a RecyclerView list. Each message goes to one of two layouts
 * depending on whether its sender id equals the id of the user read from DbUtils when the adapter
 * is built. getItemViewType picks ME or OTHER, and onCreateViewHolder inflates the matching layout
 * and holder. onBindViewHolder fills in the text, the avatar and a time label, and each row's time
 * label depends on the row before it, so the list is expected in send order. The add, set and
 * remove helpers change the backing list and then send the matching RecyclerView change
 * notification.
 */
package com.zenvevio.course.am.message.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.message.bean.MessageListDataListBean;
import com.zenvevio.course.am.message.holder.MessageListOtherHolder;
import com.zenvevio.course.am.message.holder.MessageListUserHolder;
import com.cyvozo.lib.basic.apad.common.glide.transformation.GlideCircleTransform;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MessageListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ME = 0; // 自己发出的消息
    public static final int OTHER = 1; // 其他人发出的消息
    /**
     * This is the backing list. The two-argument constructor replaces it with the caller's list
     * itself, so later add and remove calls also change that caller's list.
     */
    private List<MessageListDataListBean> list = new ArrayList<>();
    private Context context;
    private UserTable user = null;
    /**
     * These are millisecond sizes that setTime uses to split the gap between two messages into
     * days, hours and minutes.
     */
    long dayMillis = 24 * 60 * 60 * 1000;
    long hourMillis = 60 * 60 * 1000;
    long minuteMillis = 60 * 1000;


    /**
     * user is always null at this point, so the current user is read from DbUtils once per
     * adapter, and every item view type depends on it.
     */
    public MessageListRecycleAdapter(Context context) {
        this.context = context;
        if (user == null) {
            user = DbUtils.getUser();
        }
    }

    public MessageListRecycleAdapter(Context context, List<MessageListDataListBean> list) {
        this.context = context;
        this.list = list;
        if (user == null) {
            user = DbUtils.getUser();
        }
    }

    @Override
    public int getItemViewType(int position) {
        MessageListDataListBean messageListDataListBean = list.get(position);
        // The user's id is stored as a string and is parsed on every call, so a non-numeric id
        // throws NumberFormatException.
        if (messageListDataListBean.senderId == Integer.parseInt(user.userid)) {
            return ME;
        } else {
            return OTHER;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ME) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.message_list_item_me, parent, false);
            return new MessageListUserHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.message_list_item_other, parent, false);
            return new MessageListOtherHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MessageListDataListBean messageListDataListBean = list.get(position);

        if (messageListDataListBean != null) {
            // The holder's class, not the view type, decides which branch runs. Both branches call
            // setTime with their own time view, then set the body text and request an avatar with
            // the circle transform and cross-fade. The two branches differ only in the placeholder
            // image.
            if (holder instanceof MessageListUserHolder) {
                TextView meMessageTime = ((MessageListUserHolder) holder).meMessageTime;
                setTime(position, meMessageTime, messageListDataListBean);
                //设置内容
                ((MessageListUserHolder) holder).meTextView.setText(messageListDataListBean.body);

                Glide.with(context).load("")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transform(new GlideCircleTransform())
                        .placeholder(R.mipmap.student)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(((MessageListUserHolder) holder).meImg);

            } else {
                TextView otherMessageTime = ((MessageListOtherHolder) holder).otherMessageTime;
                setTime(position, otherMessageTime, messageListDataListBean);
                //设置内容
                ((MessageListOtherHolder) holder).otherTextView.setText(messageListDataListBean.body);

                Glide.with(context).load("")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transform(new GlideCircleTransform())
                        .placeholder(R.mipmap.teacher)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(((MessageListOtherHolder) holder).otherImg);


            }
        }
    }

    /**
     * 设置时间显示
     */
    private void setTime(int position, TextView messageTime, MessageListDataListBean messageListDataListBean) {
        // createdAt is parsed as a long millisecond value, and a non-numeric value throws
        // NumberFormatException.
        long nowCreateAt = Long.parseLong(messageListDataListBean.createdAt);
        // The first row has no predecessor, so it always shows its time.
        if (position == 0) {
            messageTime.setVisibility(View.VISIBLE);
            messageTime.setText(TimeUtils.getTime(Long.parseLong(messageListDataListBean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
        } else {
            MessageListDataListBean messageListDataListBean1 = list.get(position - 1);
            long prevCreateAt = Long.parseLong(messageListDataListBean1.createdAt);
            long diff = nowCreateAt - prevCreateAt;
            // For example, a gap of 1,620,000 ms gives day 0, hour 0, min 27, and a gap of
            // 90,061,000 ms gives day 1, hour 1, min 1.
            int day = (int) (diff / dayMillis);
            int hour = (int) ((diff % dayMillis) / hourMillis);
            int min = (int) ((diff % dayMillis) % hourMillis / minuteMillis);

            Log.i(TAG, "bean.body:" + messageListDataListBean.body+"position:"+position+";diff:"+diff+";;day:"+day+";;hour:"+hour+";;min:"+min);
            // The label is hidden only when the gap is under a day, under an hour and under five
            // minutes. A 180,000 ms gap hides it, while 300,000 ms or 3,600,000 ms shows it. A
            // negative gap of less than a day also ends with min below 5 and hides the label.
            if (day == 0) {
                if (hour < 1) {
                    if (min >= 5) {//如果两条消息间隔不少于五分钟，则显示时间
                        messageTime.setVisibility(View.VISIBLE);
                        messageTime.setText(TimeUtils.getTime(Long.parseLong(messageListDataListBean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
                    } else {
                        messageTime.setVisibility(View.GONE);
                    }
                } else {
                    messageTime.setVisibility(View.VISIBLE);
                    messageTime.setText(TimeUtils.getTime(Long.parseLong(messageListDataListBean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
                }
            } else {
                messageTime.setVisibility(View.VISIBLE);
                messageTime.setText(TimeUtils.getTime(Long.parseLong(messageListDataListBean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends the item at the end and reports only the new last index as inserted.
     */
    public void add(MessageListDataListBean item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void add(int position, MessageListDataListBean item) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The range start is computed after adding. With 3 rows and 2 new items the size becomes 5, so
     * rows 3 and 4 are reported.
     */
    public void addAll(Collection<? extends MessageListDataListBean> items) {
        list.addAll(items);
        notifyItemRangeInserted(list.size() - items.size(), items.size());
    }

    /**
     * This works the same way as the collection overload, using the array length as the count.
     */
    public void addAll(MessageListDataListBean... items) {
        Collections.addAll(list, items);
        notifyItemRangeInserted(list.size() - items.length, items.length);
    }

    public void addAll(int position, Collection<? extends MessageListDataListBean> items) {
        list.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public void addAll(int position, MessageListDataListBean... items) {
        // Each item is inserted at the next index, so the array keeps its order starting at
        // position. For example, position 2 with items a, b puts a at 2 and b at 3.
        for (int i = position; i < items.length + position; i++) {
            list.add(i, items[i - position]);
        }
        notifyItemRangeInserted(position, items.length);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void set(int position, MessageListDataListBean item) {
        list.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * The index is taken before removal because remove(Object) drops the first equal item, which
     * is the one indexOf found.
     */
    public void remove(MessageListDataListBean item) {
        int position = list.indexOf(item);
        Log.v(TAG, "remove position:" + position);
        list.remove(item);
        notifyItemRemoved(position);
    }

    public void remove(int position) {
        Log.v(TAG, "remove position:" + position);
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void removePositions(Collection<Integer> positions) {
        // The positions are sorted high to low so that removing a later index leaves the earlier
        // ones valid; {1, 3} removes 3 and then 1. The loop variable is an int, so list.remove
        // uses the index overload rather than remove(Object).
        List<Integer> positionsList = new ArrayList<>(positions);
        Collections.sort(positionsList);
        Collections.reverse(positionsList);
        for (int position : positionsList) {
            list.remove(position);
        }
        // A full refresh is used because the removed indices need not be contiguous.
        notifyDataSetChanged();
    }

    public void removeAll(Collection<MessageListDataListBean> items) {
        list.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * This is the log tag used by setTime and the remove methods.
     */
    public static final String TAG = MessageListRecycleAdapter.class.getSimpleName();
}
