/*
 * Renders one upcoming-lesson card in a list and drives its enter-classroom button from a
 * countdown. onBind fixes the local-to-server clock offset through initTimeDiff, fills the views
 * and stores the LessonInfoBean as a view tag. The click listeners registered in
 * initCustomListener read that tag back instead of keeping a field. setEnterText sets the button
 * state at bind time, and again from a per-minute TimeCountDown that is started when tvEnter
 * attaches to the window and cancelled on detach or rebind. The clock offset is cached per lesson
 * UID in a static map that every holder shares.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.TimeCountDown;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.ViewExtend;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.CourseCalendarActivity;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.dialog.BlackDeviceDialog;
import com.zenvevio.course.am.dialog.ClassRestDialog;
import com.zenvevio.course.am.download.bean.TeacherBean;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.PreviewCoursewareActivity;
import com.zenvevio.course.am.mycourses.PreviewCoursewareGuideFragment;
import com.zenvevio.course.am.mycourses.view.IHasLessonGuide;

import java.util.HashMap;

public class WillCourseViewHolder extends BaseViewHolder {


    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.tv_subject)
    CustomTextView tvSubject;
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_device_error)
    CustomTextView tvDeviceError;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_enter)
    CustomTextView tvEnter;
    @BindView(R.id.tv_preview)
    CustomTextView tvPreview;
    @BindView(R.id.ll_class_rest)
    LinearLayout llClassRest;

    private Context mContext;
    private TimeCountDown mTimeCount;

    /**
     * Static, so it is shared by all holders and keyed by lesson UID. The first offset computed
     * for a UID is reused on every later bind of that UID, even if the bean carries a newer server
     * time.
     */
    private static HashMap<String, Long> timeDiffMap = new HashMap<>();
    /**
     * Local clock minus server clock, in ms. Adding it to System.currentTimeMillis() gives an
     * estimate of server "now". For example, local 10:00:05 against server 10:00:00 gives 5000.
     */
    private long timeDiffLocalAndServer;
    /**
     * Server timestamp from the last bind, so re-binding a bean with the same timestamp skips the
     * offset work.
     */
    private long lastCurrentTime;
    private PreviewCoursewareGuideFragment guideFragment;
    private IHasLessonGuide lessonGuide;
    /**
     * List position that should get the preview guide. It stays -1 unless a guide constructor sets
     * it, so ordinary positions never match.
     */
    private int coursewareGuideIndex = -1;
    private int source;//0首页或其他，1我的课程，2课程日历 ，用于区分数据来源
    private OnEnterCourseClickListener onEnterCourseClickListener;

    public WillCourseViewHolder(Context context, ViewGroup parent) {
        this(context, parent, 0);
    }

    public WillCourseViewHolder(Context context, ViewGroup parent, int source) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_will, parent, false));
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.source = source;
        initCustomListener();
    }

    public WillCourseViewHolder(Context context, ViewGroup parent, IHasLessonGuide lessonGuide, int coursewareGuideIndex) {
        this(context, parent, lessonGuide, coursewareGuideIndex, 0);
    }

    /**
     * Delegates to the two-argument constructor, which already sets source 0 and registers
     * listeners, then overwrites source. The listeners read source only when clicked, so the new
     * value applies.
     */
    public WillCourseViewHolder(Context context, ViewGroup parent, IHasLessonGuide lessonGuide, int coursewareGuideIndex, int source) {
        this(context, parent);
        this.lessonGuide = lessonGuide;
        this.coursewareGuideIndex = coursewareGuideIndex;
        this.source = source;
        initCustomListener();
    }

    private void initCustomListener() {
        // The bean comes from the tag that onBind sets only when recess is needed. The dialog
        // opens only if the bean has recess detail. The analytics event depends on source 2 or 1,
        // and nothing is logged for source 0.
        llClassRest.setOnClickListener(v -> {
            Object tag = v.getTag(R.id.recycle_view_item_data);
            if (tag instanceof LessonInfoBean) {
                LessonInfoBean bean = (LessonInfoBean) tag;
                if (2 == source) {
                    AgentConstant.onEventType("3_kcrl_xiuxishijian_btn", "dsk");
                } else if (1 == source) {
                    AgentConstant.onEventType("3_dskc_xiuxishijian_btn", "dsk");
                }
                if (bean.getRecessDetail() != null) {
                    new ClassRestDialog(mContext, bean.getRecessDetail()).show();
                }
            }
        });
        // Logs up to two analytics events, chosen by the host activity and preBtnState 1, 2 or 3.
        // Any other state leaves the key empty and skips logging. The preview screen opens in
        // every case.
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(R.id.recycle_view_item_data);
                if (tag instanceof LessonInfoBean) {
                    LessonInfoBean bean = (LessonInfoBean) tag;
                    // 预习点击统计
                    String pre = "";
                    if (mContext instanceof CourseCalendarActivity) {
                        if (bean.getPreBtnState() == 1) {
                            pre = "3_1dui1_calendar_yx";
                        } else if (bean.getPreBtnState() == 2) {
                            pre = "3_1dui1_calendar_jxyx";
                        } else if (bean.getPreBtnState() == 3) {
                            pre = "3_1dui1_calendar_yyx";
                        }
                    } else if (mContext instanceof FrameActivity) {
                        if (bean.getPreBtnState() == 1) {
                            pre = "3_1dui1_yx";
                        } else if (bean.getPreBtnState() == 2) {
                            pre = "3_1dui1_jxyx";
                        } else if (bean.getPreBtnState() == 3) {
                            pre = "3_1dui1_yyx";
                        }
                    }
                    if (!StringUtils.isEmpty(pre)) {
                        AgentUserStatus.onUserPayEvent(pre);
                    }

                    // The teacher id and name stay empty strings when the bean has no teacher, and
                    // are passed on like that.
                    String teacherId = "";
                    String teacherName = "";
                    TeacherBean teacherBean = bean.getTeacher();
                    if (teacherBean != null) {
                        teacherId = teacherBean.getId();
                        teacherName = teacherBean.getName();
                    }
                    String clickEvent = "";
                    String type = bean.getType();
                    // A lesson counts as trial unless its type contains the same marker that
                    // onBind uses to hide the type badge. A null or empty type is treated as
                    // trial.
                    boolean isTrial = true;
                    if (!TextUtils.isEmpty(type) && type.contains("正式")) {
                        isTrial = false;
                    }
                    // Inside FrameActivity only non-trial lessons log this event. The calendar
                    // logs for both kinds under different keys.
                    if (mContext instanceof FrameActivity && !isTrial) {
                        if (bean.getPreBtnState() == 1) {
                            clickEvent = "click_list_formal_preview";
                        } else if (bean.getPreBtnState() == 2) {
                            clickEvent = "click_list_formal_continuepreview";
                        } else if (bean.getPreBtnState() == 3) {
                            clickEvent = "click_list_formal_previewed";
                        }
                    } else if (mContext instanceof CourseCalendarActivity) {
                        if (isTrial) {
                            if (bean.getPreBtnState() == 1) {
                                clickEvent = "click_calendar_cepingke_preview";
                            } else if (bean.getPreBtnState() == 2) {
                                clickEvent = "click_calendar_cepingke_continuepreview";
                            } else if (bean.getPreBtnState() == 3) {
                                clickEvent = "click_calendar_cepingke_previewed";
                            }
                        } else {
                            if (bean.getPreBtnState() == 1) {
                                clickEvent = "click_calendar_formal_preview";
                            } else if (bean.getPreBtnState() == 2) {
                                clickEvent = "click_calendar_formal_continuepreview";
                            } else if (bean.getPreBtnState() == 3) {
                                clickEvent = "click_calendar_formal_previewed";
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(clickEvent)) {
                        AgentConstant.onEvent(clickEvent);
                    }
                    PreviewCoursewareActivity.start(mContext, bean.getLessonId(), bean.getLessonUID(), teacherId, teacherName, isTrial);
                }
            }
        });
        // Lessons flagged isChildBu ignore taps. The tag written by setEnterText decides the
        // branch, and a missing or non-Boolean tag counts as not enterable.
        tvEnter.setOnClickListener(v -> {
            Object tag = v.getTag(R.id.recycle_view_item_data);
            if (tag instanceof LessonInfoBean) {
                LessonInfoBean bean = (LessonInfoBean) tag;
                if (bean.isChildBu()) {
                    return;
                }
                Object canE = v.getTag(R.id.recycle_view_item_boolean);
                boolean canEnter = canE instanceof Boolean && (boolean) canE;
                if (canEnter) {
                    if (mContext instanceof CourseCalendarActivity) {
                        AgentConstant.onEvent("3_1dui1_calendar_jjs");
                    }
                    // A blacklisted device gets the device dialog in both branches, and the enter
                    // callback is never reached. The cast assumes the holder was built with a
                    // BaseActivity context.
                    if (bean.isBlackListDevice()) {
                        new BlackDeviceDialog().show(((BaseActivity) mContext).getSupportFragmentManager(), "BlackDeviceDialog");
                        return;
                    }
                    if (onEnterCourseClickListener != null) {
                        onEnterCourseClickListener.onEnterCourseClick(bean);
                    }
                } else {
                    if (bean.isBlackListDevice()) {
                        new BlackDeviceDialog().show(((BaseActivity) mContext).getSupportFragmentManager(), "BlackDeviceDialog");
                        return;
                    }
                    // Before the entry window opens, a notice dialog is shown whose two buttons
                    // only dismiss it.
                    CommonDialogStyle commonDialogStyle;
                    String contentStr = "课前20分钟才可进入教室\n请耐心等待哦～";
                    commonDialogStyle = new CommonDialogStyle(contentStr, null, " 我知道了", false, 0,
                            0, 0, 3, "友情提示", true, 0);
                    new WithoutFoxDialog(mContext, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        // The countdown lives only while tvEnter is on screen. Attaching recomputes it from
        // scratch, and detaching cancels it so a recycled or scrolled-away card does not keep
        // ticking.
        tvEnter.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                    mTimeCount = null;
                }
                Object tag = v.getTag(R.id.recycle_view_item_data);
                if (tag instanceof LessonInfoBean) {
                    LessonInfoBean bean = (LessonInfoBean) tag;

                    // For child-flagged lessons no timer is started, so the static text set in
                    // onBind stays.
                    if (bean.isChildBu()) {
                        return;
                    }
                    long countDown = getDiffTime(bean);
                    // Integer division truncates toward zero. A lesson 20 min 59 s away gives 20,
                    // and one already started gives a value of 0 or below; both pass the 20-minute
                    // check when isCanStart is true.
                    int diffMins = (int) (countDown / 60000);
                    // 服务器时间
                    if (diffMins <= 20 && bean.isCanStart()) {
                        setEnterText(true, 0);
                    } else {
                        // Runs when the lesson is outside the window or not startable. The timer
                        // starts from the remaining ms with a one-minute interval. For example,
                        // 1,800,000 ms (30 min) shows the disabled countdown, and a later callback
                        // at 1,200,000 ms gives minute 20 and enables the button.
                        mTimeCount = new TimeCountDown(countDown, 60 * 1000) {

                            @Override
                            public void onTickCallBack(long millisUntilFinished) {
                                boolean isCanE = false;
                                // 服务器时间
                                int minute = (int) (millisUntilFinished / 60000);
                                if (minute <= 20) {
                                    isCanE = true;
                                }

                                setEnterText(isCanE, millisUntilFinished);
                            }


                            @Override
                            public void finishCallBack() {
                                // When the countdown runs out, the button is enabled regardless of
                                // the remaining-time text.
                                setEnterText(true, 0);
                            }

                        };
                        mTimeCount.start();
                    }
                }

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                    mTimeCount = null;
                }
            }
        });

    }

    /**
     * Needs a positive server time in the bean. The lookup by lesson UID happens before any
     * computing, so a UID already seen by any holder reuses its cached offset.
     */
    protected void initTimeDiff(LessonInfoBean item) {
        if (item == null) {
            return;
        }
        if (item.getCurrentTime() <= 0 || item.getCurrentTime() == lastCurrentTime) {
            return;
        }
        lastCurrentTime = item.getCurrentTime();
        Long diff = timeDiffMap.get(item.getLessonUID());
        if (diff != null) {
            timeDiffLocalAndServer = diff;
        } else {
            timeDiffLocalAndServer = System.currentTimeMillis() - item.getCurrentTime();
            timeDiffMap.put(item.getLessonUID(), timeDiffLocalAndServer);
        }
    }

    /**
     * Returns ms until start in server time: startTime minus (local now + offset). For example,
     * start at server 10:30:00, local 10:00:05 and offset 5000 give 1,800,000. A null item gives
     * 0.
     */
    protected long getDiffTime(LessonInfoBean item) {
        long diff = 0;
        if (item != null) {
            long countDown = item.getStartTime() - System.currentTimeMillis() + timeDiffLocalAndServer;
            diff = countDown;
        }
        return diff;
    }

    public void setTopLineVisible(boolean visible) {
        if (visible) {
            lineTop.setVisibility(View.VISIBLE);
        } else {
            lineTop.setVisibility(View.GONE);
        }
    }

    /**
     * Each guard returns early. The guard chain requires a guide host, the preference flag
     * (default true), no guide yet on this holder, and a visible preview button.
     */
    private void getPreviewGuide() {
        if (lessonGuide == null) {
            return;
        }
        boolean is_show_guide = PreferencesUtils.getBoolean("class_preview_guide", true);
        if (!is_show_guide) {
            return;
        }
        if (guideFragment != null) {
            return;
        }
        if (tvPreview == null) {
            return;
        }
        if (tvPreview.getVisibility() != View.VISIBLE) {
            return;
        }
        // Waits for a layout pass so the button's screen position and height are measured. The
        // listener removes itself on its first call.
        tvPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                tvPreview.getLocationOnScreen(location);
                int height = tvPreview.getMeasuredHeight();
                tvPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (guideFragment != null) {
                    return;
                }
                guideFragment = new PreviewCoursewareGuideFragment();
                // Anchors the guide just below the button: same x, and y moved down by the button
                // height.
                guideFragment.setLocation(location[0], location[1] + height);
                lessonGuide.previewGuide(guideFragment);
            }
        });
    }

    /**
     * The bean is the card's only data source. Clock offset first, because getDiffTime and the
     * time text both depend on it.
     */
    public void onBind(LessonInfoBean item, int position) {
        initTimeDiff(item);
        // Any timer from the previous item is dropped. A new one starts only through the attach
        // listener.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        tvTitle.setText(item.getKnowledgeName() == null ? "" : item.getKnowledgeName());
        tvSubject.setText(item.getSubjectText() == null ? "" : item.getSubjectText());
        tvSubject.setBackgroundColorNormal(item.getSubjectColor());

        // The markers are checked in this order, so a type holding several markers gets the first
        // match's badge. Course mode 2 picks the 1v2 assessment image. Null, formal and unknown
        // types hide the badge.
        String type = item.getType();
        if (type == null) {
            ivType.setVisibility(View.GONE);
        } else if (type.contains("调试")) {
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.course_subscript_calss_debugging);
        } else if (type.contains("测评")) {
            if (item.getCourseMode() == 2)
                ivType.setImageResource(R.drawable.course_subscript_calss_assessment_1v2);
            else
                ivType.setImageResource(R.drawable.course_subscript_calss_assessment);
            ivType.setVisibility(View.VISIBLE);
        } else if (type.contains("正式")) {
            ivType.setVisibility(View.GONE);
        } else {
            ivType.setVisibility(View.GONE);
        }

        boolean isBlackDevice = item.isBlackListDevice();
        tvDeviceError.setVisibility(isBlackDevice ? View.VISIBLE : View.GONE);
        // The preview button shows only for a non-blank preState. It always gets the bean tag that
        // its click handler needs.
        tvPreview.setVisibility(StringUtils.isBlank(item.getPreState()) ? View.GONE : View.VISIBLE);
        tvPreview.setText(item.getPreState());
        tvPreview.setTag(R.id.recycle_view_item_data, item);
        // The guide is considered only at the configured position, and getPreviewGuide keeps it to
        // one per holder.
        if (position == coursewareGuideIndex) {
            getPreviewGuide();
        }


        long countDown = getDiffTime(item);
        int diffMins = (int) (countDown / 60000);
        boolean isCanE = false;
        // 服务器时间
        if (diffMins <= 20 && item.isCanStart()) {
            isCanE = true;
        }
        // The date text is built against the estimated server now, not the raw local clock.
        tvTime.setText(TimeUtils.getWillCourseDate(System.currentTimeMillis() + timeDiffLocalAndServer, item.getStartTime(), item.getEndTime()));
        if (item.isNeedRecess()) {
            llClassRest.setVisibility(View.VISIBLE);
            // The recess touch area is widened by 10 dp on every side. Its tag is set only here,
            // so a hidden recess view keeps any stale tag but cannot be tapped.
            int t10 = ScreenUtils.dp2px(10);
            ViewExtend.expandViewTouchDelegate(llClassRest, t10, t10, t10, t10);
            llClassRest.setTag(R.id.recycle_view_item_data, item);
        } else {
            llClassRest.setVisibility(View.GONE);
        }

        // Set before setEnterText, which reads this tag to check the blacklist flag.
        tvEnter.setTag(R.id.recycle_view_item_data, item);

        // Child-flagged lessons get fixed grey text and return before any enter state is written,
        // matching the early returns in the click and attach listeners.
        if (item.isChildBu()) {
            tvEnter.setText("请使用电脑或Pad进行上课");
            tvEnter.setBackgroundColorNormal(mContext.getResources().getColor(R.color.bg_f4f5f7));
            tvEnter.setTextColorNormal(mContext.getResources().getColor(R.color.black_999));
            ivImg.setImageResource(R.drawable.course_img_notattend);
            return;
        }

        if (isCanE) {
            setEnterText(true, 0);
        } else {
            // Grey colours are set here because setEnterText changes colours only in its enabled
            // branch.
            tvEnter.setBackgroundColorNormal(mContext.getResources().getColor(R.color.bg_f4f5f7));
            tvEnter.setTextColorNormal(mContext.getResources().getColor(R.color.black_999));
            ivImg.setImageResource(R.drawable.course_img_notattend);
            setEnterText(false, countDown);
        }
    }

    //设置进入课堂的文本
    private void setEnterText(boolean isCanEnter, long leftTime) {
        // Writes the enabled flag as a tag that the click listener reads back. Colours and image
        // change only when entry is enabled, and blacklisted devices get grey instead of red.
        if (tvEnter == null) {
            return;
        }
        tvEnter.setTag(R.id.recycle_view_item_boolean, isCanEnter);
        if (isCanEnter) {
            boolean isBlackListDevice = false;
            //获取标示
            Object tag = tvEnter.getTag(R.id.recycle_view_item_data);
            if (tag instanceof LessonInfoBean) {
                isBlackListDevice = ((LessonInfoBean) tag).getBlackListDevice();
            }
            tvEnter.setText("进入教室");
            tvEnter.setBackgroundColorNormal(mContext.getResources()
                    .getColor(isBlackListDevice ? R.color.bg_f4f5f7 : R.color.red_ef4c4f));
            tvEnter.setTextColorNormal(mContext.getResources().getColor(isBlackListDevice ? R.color.black_999 : R.color.white));
            ivImg.setImageResource(R.drawable.course_img_attend);
        } else {
            // 一天以内显示倒计时
            if (leftTime <= 86400000L) {
                StringBuilder sb = new StringBuilder();
                long hours = leftTime / 3600000L;
                long minutes = leftTime % 3600000L / 60000L;
                if (hours < 10) {
                    sb.append("0");
                }
                sb.append(hours).append("时");
                if (minutes < 10) {
                    sb.append("0");
                }
                sb.append(minutes).append("分后开课...");
                tvEnter.setText(sb.toString());
            } else {
                tvEnter.setText("未到时间");
            }
        }
    }

    /**
     * The callback fires only for an enabled tap on a non-blacklisted device. If none is set, that
     * tap does nothing.
     */
    public void setOnEnterCourseClickListener(OnEnterCourseClickListener listener) {
        this.onEnterCourseClickListener = listener;
    }

    public interface OnEnterCourseClickListener {
        void onEnterCourseClick(LessonInfoBean bean);
    }
}
