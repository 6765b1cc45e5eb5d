/*
 * A view with three slots, each showing a study plan as a front punch-card image, a back face with
 * a matched partner or a matching animation, or an add placeholder. setData fills the slots from
 * the first three plans and keeps the list. flipCard and onClick later read plans from that list
 * by slot position 0–2. Tapping a front card reports its position through OnPunchCardClickListener
 * and disables that card until punchCardError re-enables it, and tapping a back face reports the
 * partner's id. flipCard runs a 3D flip to the back face and, for a matched partner, swaps the
 * ripple for the partner details after 2 seconds.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.studypartner.bean.StudyPlanBean;
import com.zenvevio.course.am.studypartner.bean.StudyPlanListBean;
import com.zenvevio.course.am.widget.RippleImageView;
import com.cyvozo.lib.basic.utils.ListUtils;

public class StudyFlipCardView extends FrameLayout implements View.OnClickListener {


    private Context mContext;
    /**
     * Runs the delayed partner reveal posted by notifyCard; destroy removes its pending callbacks.
     */
    private Handler mHandler = new Handler();

    /**
     * The last list given to setData; flipCard and onClick index it by slot position, so it must
     * be the list currently shown.
     */
    private StudyPlanListBean studyPlanListbean;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;

    private ImageView ivCard1;
    private ImageView ivCard2;
    private ImageView ivCard3;

    private RelativeLayout rlCard1Back;
    private RelativeLayout rlCard2Back;
    private RelativeLayout rlCard3Back;

    private View ivMoji1;
    private View ivMoji2;
    private View ivMoji3;

    private ImageView ivHead1;
    private ImageView ivHead2;
    private ImageView ivHead3;

    private ImageView ivSex1;
    private ImageView ivSex2;
    private ImageView ivSex3;

    private TextView tvName1;
    private TextView tvName2;
    private TextView tvName3;

    private RippleImageView ivRipple1;
    private RippleImageView ivRipple2;
    private RippleImageView ivRipple3;


    private TextView tvMatching1;
    private TextView tvMatching2;
    private TextView tvMatching3;


    private RelativeLayout rlAddWrap1;
    private RelativeLayout rlAddWrap2;
    private RelativeLayout rlAddWrap3;


    /**
     * Loaded once and reused: each flip re-targets this same pair of animators to the slot being
     * flipped.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;

    private OnPunchCardClickListener onPunchCardClickListener;
    private OnStudyPartnerClickListener onStudyPartnerClickListener;

    /**
     * Chains to the three-argument constructor, which inflates the layout and wires the listeners.
     */
    public StudyFlipCardView(@NonNull Context context) {
        this(context, null);
    }

    public StudyFlipCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyFlipCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates layout_study and caches the three sets of slot views; suffixes 1, 2 and 3 map to
     * slot positions 0, 1 and 2.
     */
    private void initView(Context context) {

        mContext = context;
        // With attachToRoot true the inflated content becomes a child of this FrameLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_study, this, true);

        tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        tvTitle3 = (TextView) findViewById(R.id.tv_title3);

        ivCard1 = (ImageView) findViewById(R.id.iv_card1);
        ivCard2 = (ImageView) findViewById(R.id.iv_card2);
        ivCard3 = (ImageView) findViewById(R.id.iv_card3);

        rlCard1Back = (RelativeLayout) findViewById(R.id.rl_card1_back);
        rlCard2Back = (RelativeLayout) findViewById(R.id.rl_card2_back);
        rlCard3Back = (RelativeLayout) findViewById(R.id.rl_card3_back);

        ivMoji1 = findViewById(R.id.iv_moji1);
        ivMoji2 = findViewById(R.id.iv_moji2);
        ivMoji3 = findViewById(R.id.iv_moji3);

        ivHead1 = (ImageView) findViewById(R.id.iv_head1);
        ivHead2 = (ImageView) findViewById(R.id.iv_head2);
        ivHead3 = (ImageView) findViewById(R.id.iv_head3);

        ivSex1 = (ImageView) findViewById(R.id.iv_sex1);
        ivSex2 = (ImageView) findViewById(R.id.iv_sex2);
        ivSex3 = (ImageView) findViewById(R.id.iv_sex3);

        tvName1 = (TextView) findViewById(R.id.tv_name1);
        tvName2 = (TextView) findViewById(R.id.tv_name2);
        tvName3 = (TextView) findViewById(R.id.tv_name3);

        ivRipple1 = (RippleImageView) findViewById(R.id.iv_ripple1);
        ivRipple2 = (RippleImageView) findViewById(R.id.iv_ripple2);
        ivRipple3 = (RippleImageView) findViewById(R.id.iv_ripple3);

        tvMatching1 = (TextView) findViewById(R.id.tv_matching1);
        tvMatching2 = (TextView) findViewById(R.id.tv_matching2);
        tvMatching3 = (TextView) findViewById(R.id.tv_matching3);

        rlAddWrap1 = (RelativeLayout) findViewById(R.id.rl_add_wrap1);
        rlAddWrap2 = (RelativeLayout) findViewById(R.id.rl_add_wrap2);
        rlAddWrap3 = (RelativeLayout) findViewById(R.id.rl_add_wrap3);

        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_card_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_card_in);

        // Front images and back panels share one listener, onClick, which tells them apart by view
        // id; the add placeholders get theirs from setAddStudyClickListener.
        ivCard1.setOnClickListener(this);
        ivCard2.setOnClickListener(this);
        ivCard3.setOnClickListener(this);

        rlCard1Back.setOnClickListener(this);
        rlCard2Back.setOnClickListener(this);
        rlCard3Back.setOnClickListener(this);

    }

    /**
     * Fills up to three slots through setCardInfo, then offers the add placeholder in the next
     * free slot. Plans past the third are ignored. With an empty list no slot is touched, so all
     * slots keep their previous state.
     */
    public void setData(StudyPlanListBean studyPlanListBean) {

        this.studyPlanListbean = studyPlanListBean;

        int size = studyPlanListBean.getPlanList().size();
        for (int i = 0; i < size; i++) {
            // Returns from the whole method, not just the loop, on the fourth plan; size is then
            // at least 4, so the placeholder block below would not run anyway.
            if (i >= 3) {
                return;
            }
            StudyPlanBean studyPlanBean = studyPlanListBean.getPlanList().get(i);
            switch (i) {
                case 0:
                    setCardInfo(studyPlanBean, tvTitle1, ivCard1, rlCard1Back, ivHead1, ivSex1, tvName1, ivMoji1, ivRipple1, tvMatching1, rlAddWrap1);
                    break;
                case 1:
                    setCardInfo(studyPlanBean, tvTitle2, ivCard2, rlCard2Back, ivHead2, ivSex2, tvName2, ivMoji2, ivRipple2, tvMatching2, rlAddWrap2);
                    break;
                case 2:
                    setCardInfo(studyPlanBean, tvTitle3, ivCard3, rlCard3Back, ivHead3, ivSex3, tvName3, ivMoji3, ivRipple3, tvMatching3, rlAddWrap3);
                    break;
            }
        }

        // With one plan, slot 2 shows its add placeholder and slot 3 is hidden, title included;
        // with two plans, slot 3 shows its title and add placeholder.
        if (size < 3) {
            if (size == 1) {

                ivCard2.setVisibility(INVISIBLE);
                rlCard2Back.setVisibility(INVISIBLE);
                rlAddWrap2.setVisibility(VISIBLE);

                ivCard3.setVisibility(INVISIBLE);
                rlCard3Back.setVisibility(INVISIBLE);
                rlAddWrap3.setVisibility(INVISIBLE);
                tvTitle3.setVisibility(INVISIBLE);

            } else if (size == 2) {
                ivCard3.setVisibility(INVISIBLE);
                rlCard3Back.setVisibility(INVISIBLE);
                rlAddWrap3.setVisibility(VISIBLE);
                tvTitle3.setVisibility(VISIBLE);

            }
        }
    }

    /**
     * Picks one of three faces for a slot. If isCanPunchCard is true, the front image shows.
     * Otherwise, if getFriendState is 1, the back shows the partner's name, avatar and gender. In
     * any other case the back shows the ripple and the matching text. The add placeholder is
     * hidden in every case.
     */
    private void setCardInfo(StudyPlanBean studyPlanBean, TextView title, ImageView ivCard, RelativeLayout rlCardBack,
                             ImageView ivHead, ImageView ivSex, TextView tvName, View ivMoji, RippleImageView ivRipple,
                             TextView tvMatching, RelativeLayout rlAddWrap) {
        title.setText(studyPlanBean.getPlanName());
        title.setVisibility(VISIBLE);
        if (studyPlanBean.isCanPunchCard()) {
            ivCard.setVisibility(VISIBLE);
            rlCardBack.setVisibility(INVISIBLE);
            rlAddWrap.setVisibility(INVISIBLE);
            // Glide loads the plan picture asynchronously, so the image may appear after the
            // method returns.
            Glide.with(mContext).load(studyPlanBean.getPicUrl()).into(ivCard);
        } else {
            if (studyPlanBean.getFriendState() == 1) {
                ivCard.setVisibility(INVISIBLE);
                rlCardBack.setVisibility(VISIBLE);
                rlAddWrap.setVisibility(INVISIBLE);

                tvMatching.setVisibility(View.GONE);
                ivRipple.setVisibility(View.GONE);
                // Stops any ripple still running from an earlier call for this slot.
                ivRipple.stopWaveAnimation();
                tvName.setVisibility(View.VISIBLE);
                ivHead.setVisibility(View.VISIBLE);
                ivSex.setVisibility(View.VISIBLE);
                ivMoji.setVisibility(View.VISIBLE);

                tvName.setText(studyPlanBean.getFriendName());

                // The default head image shows while loading and on failure; circleCrop draws the
                // avatar round.
                Glide.with(mContext).load(studyPlanBean.getFriendAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .error(R.mipmap.default_head_img)
                        .placeholder(R.mipmap.default_head_img)
                        .circleCrop()
                        .into(ivHead);

                // The gender string is matched against two fixed labels; any other value,
                // including null, clears the icon.
                if ("男".equals(studyPlanBean.getFriendGender())) {
                    ivSex.setImageResource(R.drawable.companion_img_male);
                } else if ("女".equals(studyPlanBean.getFriendGender())) {
                    ivSex.setImageResource(R.drawable.companion_img_female);
                } else {
                    ivSex.setImageBitmap(null);
                }
            } else {
                ivCard.setVisibility(INVISIBLE);
                rlCardBack.setVisibility(VISIBLE);
                rlAddWrap.setVisibility(INVISIBLE);
                ivRipple.setVisibility(View.VISIBLE);
                ivRipple.startWaveAnimation();
                tvMatching.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                ivHead.setVisibility(View.GONE);
                ivSex.setVisibility(View.GONE);
                ivMoji.setVisibility(View.GONE);
                // The partner count from getFriendNum is spliced into a two-line message, split by
                // the newline.
                tvMatching.setText("发现" + studyPlanBean.getFriendNum() + "个学伴\n自动匹配中...");

            }
        }

    }

    /**
     * Flips the slot at position from its front to its back, using the plan stored by setData. It
     * does nothing if setData was never called or the list is empty. The list is indexed before
     * the switch, so position must be below the list size; values above 2 that are in range select
     * no slot.
     */
    public void flipCard(int position) {
        if (studyPlanListbean == null || ListUtils.isEmpty(studyPlanListbean.getPlanList())) {
            return;
        }

        StudyPlanBean bean = studyPlanListbean.getPlanList().get(position);
        switch (position) {
            case 0:
                notifyCard(bean, ivCard1, rlCard1Back, ivHead1, ivSex1, tvName1, ivMoji1, ivRipple1, tvMatching1);
                break;
            case 1:
                notifyCard(bean, ivCard2, rlCard2Back, ivHead2, ivSex2, tvName2, ivMoji2, ivRipple2, tvMatching2);
                break;
            case 2:
                notifyCard(bean, ivCard3, rlCard3Back, ivHead3, ivSex3, tvName3, ivMoji3, ivRipple3, tvMatching3);
                break;
        }
    }

    /**
     * Makes a front card clickable again after onClick disabled it, so the punch can be retried;
     * positions outside 0–2 are ignored.
     */
    public void punchCardError(int position) {
        switch (position) {
            case 0:
                ivCard1.setClickable(true);
                break;
            case 1:
                ivCard2.setClickable(true);
                break;
            case 2:
                ivCard3.setClickable(true);
                break;
        }
    }

    /**
     * Fills the back face and flips to it. Every call first shows the ripple and the matching
     * text. When getFriendState is 1, the partner details are also set now and revealed 2000 ms
     * later by a posted task that hides the ripple. In any other case the ripple keeps running.
     */
    private void notifyCard(StudyPlanBean bean, ImageView ivCard, final RelativeLayout rlCardBack, final ImageView ivHead, final ImageView ivSex, final TextView tvName, final View ivMoji,
                            final RippleImageView ivRipple, final TextView tvMatching) {
        // Loading the avatar here starts it during the 2-second matching display, before the
        // delayed task makes it visible.
        if (bean.getFriendState() == 1) {

            tvName.setText(bean.getFriendName());

            Glide.with(mContext).load(bean.getFriendAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .error(R.mipmap.default_head_img)
                    .placeholder(R.mipmap.default_head_img)
                    .circleCrop()
                    .into(ivHead);


            if ("男".equals(bean.getFriendGender())) {
                ivSex.setImageResource(R.drawable.companion_img_male);
            } else if ("女".equals(bean.getFriendGender())) {
                ivSex.setImageResource(R.drawable.companion_img_female);
            } else {
                ivSex.setImageBitmap(null);
            }

            // show the matched partner once the matching animation has run for a while
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlCardBack.setVisibility(VISIBLE);
                    ivRipple.setVisibility(View.GONE);
                    ivRipple.stopWaveAnimation();
                    tvMatching.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                    ivHead.setVisibility(View.VISIBLE);
                    ivSex.setVisibility(View.VISIBLE);
                    ivMoji.setVisibility(View.VISIBLE);
                }
            }, 2000);
        }

        // Runs for every plan, including a matched one, whose matching state is then replaced by
        // the delayed task above.
        rlCardBack.setVisibility(VISIBLE);
        tvMatching.setVisibility(View.VISIBLE);
        ivRipple.setVisibility(View.VISIBLE);
        ivRipple.startWaveAnimation();
        tvName.setVisibility(View.GONE);
        ivSex.setVisibility(View.GONE);
        ivMoji.setVisibility(View.GONE);
        tvMatching.setText("发现" + bean.getFriendNum() + "个学伴\n自动匹配中...");

        // Camera distance grows with screen density to keep the 3D rotation's perspective in
        // proportion, e.g. density 2.0 gives 32000.
        float scale = getResources().getDisplayMetrics().density * 16000;
        ivCard.setCameraDistance(scale);
        rlCardBack.setCameraDistance(scale);

        // The out animation runs on the front image and the in animation on the back panel, and
        // both start together.
        mRightOutSet.setTarget(ivCard);
        mLeftInSet.setTarget(rlCardBack);
        mRightOutSet.start();
        mLeftInSet.start();
    }

    /**
     * A front tap reports positions 0–2, and disables that card only when a listener is set. A
     * back tap first checks that the stored list is long enough for the slot, then reads the
     * partner id. It reports the id only if it is positive, so an id of 0 or less reports nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_card1:
                if (onPunchCardClickListener != null) {
                    onPunchCardClickListener.onPunchCardClick(0);
                    ivCard1.setClickable(false);
                }
                break;
            case R.id.iv_card2:
                if (onPunchCardClickListener != null) {
                    onPunchCardClickListener.onPunchCardClick(1);
                    ivCard2.setClickable(false);
                }
                break;
            case R.id.iv_card3:
                if (onPunchCardClickListener != null) {
                    onPunchCardClickListener.onPunchCardClick(2);
                    ivCard3.setClickable(false);
                }
                break;
            case R.id.rl_card1_back:
                if (studyPlanListbean != null && ListUtils.getSize(studyPlanListbean.getPlanList()) > 0
                        && onStudyPartnerClickListener != null) {
                    int stuId = studyPlanListbean.getPlanList().get(0).getStuIdFriend();
                    if (stuId > 0) {
                        onStudyPartnerClickListener.OnStudyPartnerClick(stuId);
                    }
                }
                break;
            case R.id.rl_card2_back:
                if (studyPlanListbean != null && ListUtils.getSize(studyPlanListbean.getPlanList()) > 1
                        && onStudyPartnerClickListener != null) {
                    int stuId = studyPlanListbean.getPlanList().get(1).getStuIdFriend();
                    if (stuId > 0) {
                        onStudyPartnerClickListener.OnStudyPartnerClick(stuId);
                    }
                }
                break;
            case R.id.rl_card3_back:
                if (studyPlanListbean != null && ListUtils.getSize(studyPlanListbean.getPlanList()) > 2
                        && onStudyPartnerClickListener != null) {
                    int stuId = studyPlanListbean.getPlanList().get(2).getStuIdFriend();
                    if (stuId > 0) {
                        onStudyPartnerClickListener.OnStudyPartnerClick(stuId);
                    }
                }
                break;
        }
    }

    public void setOnPunchCardClickListener(OnPunchCardClickListener onPunchCardClickListener) {
        this.onPunchCardClickListener = onPunchCardClickListener;
    }

    public void setOnStudyPartnerClickListener(OnStudyPartnerClickListener onStudyPartnerClickListener) {
        this.onStudyPartnerClickListener = onStudyPartnerClickListener;
    }

    /**
     * All three add placeholders get the one listener passed in, replacing any earlier listener on
     * them.
     */
    public void setAddStudyClickListener(OnClickListener onClickListener) {
        rlAddWrap1.setOnClickListener(onClickListener);
        rlAddWrap2.setOnClickListener(onClickListener);
        rlAddWrap3.setOnClickListener(onClickListener);
    }

    /**
     * A null token removes every pending callback and message on the handler, including delayed
     * reveals from notifyCard; then each ripple that was found is stopped.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (ivRipple1 != null) {
            ivRipple1.stopWaveAnimation();
        }
        if (ivRipple2 != null) {
            ivRipple2.stopWaveAnimation();
        }
        if (ivRipple3 != null) {
            ivRipple3.stopWaveAnimation();
        }
    }

    /**
     * Receives the slot position 0–2 of a tapped front card.
     */
    public interface OnPunchCardClickListener {
        void onPunchCardClick(int position);
    }

    /**
     * Receives the partner id from getStuIdFriend, sent only when it is positive.
     */
    public interface OnStudyPartnerClickListener {
        void OnStudyPartnerClick(int friendId);
    }
}
