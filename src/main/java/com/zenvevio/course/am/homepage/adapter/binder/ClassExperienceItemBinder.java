/*
 * Binds a home-page card that shows the image of one step from a list of experience steps, next to
 * a list of the steps, and moves to the next step every three seconds. The step list is passed
 * around through the image view's tag. Each bind and each rotation stores the list there, and the
 * image click and the rotation runnable read it back. The holder's currentIndex is the shared
 * state: it picks the image, highlights the matching step row and goes into the open-video bus
 * message. Rotation starts when the image attaches to a window and stops when it detaches, and
 * isStartSchedule keeps startScheduleChange from queuing a second callback while one is pending.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.adapter.ItemAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.ClassExperience;
import com.zenvevio.course.am.homepage.bean.OpenVideoBean;
import com.zenvevio.course.am.homepage.widget.ItemLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClassExperienceItemBinder extends ItemViewBinder<ClassExperience, ClassExperienceItemBinder.ViewHolder> {


    public ClassExperienceItemBinder(Context context) {
        super(context);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_home_class_experience, parent, false));
        // The listener is set once per holder and reads the tag when the click happens, so it
        // always sees the list from the most recent bind or rotation.
        holder.imageView.setOnClickListener(v -> {
            Object obj = v.getTag(R.id.recycle_view_item_data);
            // Only the first element's type is checked, and the unchecked cast below relies on
            // that check.
            if (!(obj instanceof List) || ((List) obj).size() <= 0 || !(((List) obj).get(0) instanceof ClassExperience.ExperienceStep)) {
                return;
            }
            sendOpenVideoMessage(holder, (List<ClassExperience.ExperienceStep>) obj);
            // The event name depends on HomeFragment.isAStrategy(), which gives an "A_" or "B_"
            // prefix.
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_1d1_zgmk" : "B_1_1d1_zgmk");
            // Indexes 0 to 3 map to sp1 to sp4, so currentIndex 2 under the A strategy logs
            // "A_1_1d1_sp3". Any other index logs an empty name.
            AgentUserStatus.onUserPayEvent(
                    holder.currentIndex == 0 ? (HomeFragment.isAStrategy() ? "A_1_1d1_sp1" : "B_1_1d1_sp1") :
                            holder.currentIndex == 1 ? (HomeFragment.isAStrategy() ? "A_1_1d1_sp2" : "B_1_1d1_sp2") :
                                    holder.currentIndex == 2 ? (HomeFragment.isAStrategy() ? "A_1_1d1_sp3" : "B_1_1d1_sp3") :
                                            holder.currentIndex == 3 ? (HomeFragment.isAStrategy() ? "A_1_1d1_sp4" : "B_1_1d1_sp4") : "");
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, ClassExperience classExperience) {
        // A null item leaves the holder showing whatever it showed before.
        if (classExperience == null) return;
        // setImageView also stores the list in the image tag, which the click handler and the
        // rotation runnable read later.
        setImageView(holder, classExperience.getList());
        setItemLayout(holder, classExperience.getList());
        initSchedule(holder, classExperience);
        // showInvite is kept on the holder because the click handler only has the holder and the
        // tag list to build its message.
        holder.showInvite = classExperience.isShowInvite();
    }

    private void initSchedule(@NotNull ViewHolder holder, ClassExperience classExperience) {
        // The runnable and the attach listener are created once per holder, so the runnable reads
        // the step list from the image tag, which every bind updates.
        if (holder.runnable == null) {
            holder.runnable = () -> {
                // With three steps and currentIndex 2, this gives 3, and the modulo below wraps it
                // to 0.
                holder.currentIndex += 1;
                List<ClassExperience.ExperienceStep> list = (List<ClassExperience.ExperienceStep>) holder.imageView.getTag(R.id.recycle_view_item_data);
                // Falls back to 4 steps when the list is missing or empty, so num is never 0.
                int num = 4;
                if (list != null && !list.isEmpty()) {
                    num = list.size();
                }

                holder.currentIndex = holder.currentIndex % num;
                setImageView(holder, list);
                setItemLayout(holder, list);
                // The flag is cleared first so that startScheduleChange's guard lets the runnable
                // post itself again, which makes a repeating three-second cycle.
                holder.isStartSchedule = false;
                startScheduleChange(holder);
            };
            // The listener is registered only once, inside the null-runnable guard, so the image
            // view never gets duplicate attach listeners from rebinding.
            holder.imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startScheduleChange(holder);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopScheduleChange(holder);
                }
            });
        }
    }

    /**
     * Posts the runnable on the image view with a 3000 ms delay. The flag turns repeated calls
     * into no-ops until the runnable runs or is stopped.
     */
    private void startScheduleChange(ViewHolder holder) {
        if (holder != null && holder.imageView != null && !holder.isStartSchedule) {
            holder.isStartSchedule = true;
            holder.imageView.postDelayed(holder.runnable, 3000);
        }
    }

    /**
     * Clears the flag and removes the pending callback, so a later start posts a fresh full
     * three-second delay.
     */
    private void stopScheduleChange(ViewHolder holder) {
        if (holder != null && holder.imageView != null && holder.isStartSchedule) {
            holder.isStartSchedule = false;
            holder.imageView.removeCallbacks(holder.runnable);
        }
    }


    /**
     * The image is only reloaded when the list is long enough for currentIndex. Otherwise the old
     * image stays, but the tag is still updated below.
     */
    private void setImageView(ViewHolder holder, List<ClassExperience.ExperienceStep> list) {
        if (getContext() != null && list != null && list.size() > holder.currentIndex) {
            Glide.with(getContext())
                    .load(list.get(holder.currentIndex).getImageURL())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(10))))
                    .placeholder(R.mipmap.home_img_loading_video_default).into(holder.imageView);
        }
        // The tag is set even for a null or short list, so readers of the tag always see the
        // latest list.
        holder.imageView.setTag(R.id.recycle_view_item_data, list);
    }

    /**
     * Publishes the selected index, the whole step list and the invite flag as one OpenVideoBean
     * on RxBus.
     */
    private void sendOpenVideoMessage(ViewHolder holder, List<ClassExperience.ExperienceStep> list) {
        OpenVideoBean bean = new OpenVideoBean();
        bean.index = holder.currentIndex;
        bean.stepList = list;
        bean.showInvite = holder.showInvite;
        RxBus.getInstance().send(bean);
    }

    //构建item
    private void setItemLayout(@NotNull ViewHolder holder, List<ClassExperience.ExperienceStep> list) {
        // The adapter is created on the first bind of this ItemLayout and then reused; later binds
        // only replace its data.
        ItemAdapter itemAdapter = holder.itemLayout.getItemAdapter();
        if (itemAdapter == null) {
            itemAdapter = new ItemAdapter<ClassExperience.ExperienceStep>(getContext(), null) {
                @Override
                protected View getItemView(ViewGroup parent, ClassExperience.ExperienceStep model, int position) {
                    return mInflater.inflate(R.layout.item_experience_step, parent, false);
                }

                @Override
                protected void initItemView(View convertView, ClassExperience.ExperienceStep model, int position) {
                    TextView stepNumTv = (TextView) findViewWithCache(convertView, R.id.step_num, position);
                    View topLineView = findViewWithCache(convertView, R.id.step_top_line, position);
                    View bottomLineView = findViewWithCache(convertView, R.id.step_bottom_line, position);
                    TextView stepTitleTv = (TextView) findViewWithCache(convertView, R.id.step_title, position);

                    // Concatenating with an empty string turns the sort number into text.
                    stepNumTv.setText("" + model.getSort());
                    // The connector line above the first row and the one below the last row are
                    // hidden, so the step chain has no loose ends.
                    if (position == 0) {
                        topLineView.setVisibility(View.GONE);
                    } else {
                        topLineView.setVisibility(View.VISIBLE);
                    }
                    if (position == getItemCount() - 1) {
                        bottomLineView.setVisibility(View.GONE);
                    } else {
                        bottomLineView.setVisibility(View.VISIBLE);
                    }
                    stepTitleTv.setText(model.getTitle());
                    // The row at currentIndex gets the selected background, white text and a
                    // selected number view. Every other row is drawn grey.
                    if (position == holder.currentIndex) {
                        stepTitleTv.setBackgroundResource(R.mipmap.home_cont_btn_video_select);
                        stepTitleTv.setTextColor(0xffffffff);
                        stepNumTv.setSelected(true);
                    } else {
                        stepTitleTv.setBackgroundResource(R.mipmap.home_cont_btn_video_default);
                        stepTitleTv.setTextColor(0xff999999);
                        stepNumTv.setSelected(false);
                    }
                }
            };
            itemAdapter.setOnItemClickListener((v, position, adapter) -> {
                // A row tap moves the shared index, so the image, the highlight and any later
                // click all use the tapped step.
                holder.currentIndex = position;
                holder.itemLayout.notifyDataChange();
                List dataList = adapter.getListData();
                if (!ListUtils.isEmpty(dataList) && dataList.get(0) instanceof ClassExperience.ExperienceStep) {
                    // Reloads using the adapter's current data.
                    setImageView(holder, (List<ClassExperience.ExperienceStep>) dataList);
                }
                // Stopping and then starting restarts the timer, so the next automatic advance
                // comes a full three seconds after the tap.
                stopScheduleChange(holder);
                startScheduleChange(holder);

                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_1d1_zgmk" : "B_1_1d1_zgmk");
            });
            holder.itemLayout.setItemAdapter(itemAdapter).setLayoutType(1);
        }
        itemAdapter.setmListData(list);
        holder.itemLayout.notifyDataChange();
    }

    /**
     * Holds the per-row state that the click handler, the rotation runnable and the step adapter
     * all share.
     */
    protected static class ViewHolder extends BaseViewHolder {
        int currentIndex = 0;
        Runnable runnable;
        boolean isStartSchedule = false;
        /**
         * Stays true until the first bind copies the item's value.
         */
        boolean showInvite = true;
        ImageView imageView;
        ImageView startView;
        ItemLayout itemLayout;


        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_gif);
            startView = view.findViewById(R.id.iv_start_btn);
            itemLayout = view.findViewById(R.id.item_layout);
        }
    }

}
