/*
 * Shows a full-screen sign-in reward dialog over a blurred, darkened snapshot of the host
 * activity. It states the growth value earned and the consecutive sign-in days. Both values travel
 * as strings through the arguments set by Instance, are read in onCreate and become highlighted
 * text in onActivityCreated. A previously set invite listener goes onto tv_invite, and tv_close
 * dismisses. onDestroyView unbinds the views and drops the blur bitmaps.
 */
package com.zenvevio.course.am.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.cyvozo.lib.basic.utils.FastBlur;
import com.cyvozo.lib.basic.utils.StringUtils;

@SuppressLint("ValidFragment")
public class SignInDialogFragment extends SafeDialogFragment {

    public static final String DATA_SCORE = "data_score";
    public static final String DATA_DAYS = "data_days";
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    private String mScore;
    private String mCheckDays;
    private Bitmap mBitmap = null;
    private View view;
    private Bitmap overlay = null;
    private Unbinder unbinder;
    /**
     * Applied only in onActivityCreated, so it must be set through setOnInviteFriendsClickListener
     * before then; a later change does not reach tvInvite.
     */
    public View.OnClickListener onInviteClickListener;

    /**
     * Either value may be null or empty; onActivityCreated replaces both with "0" in that case.
     */
    public static SignInDialogFragment Instance(String score, String days) {
        SignInDialogFragment signInDialogFragment = new SignInDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DATA_SCORE, score);
        bundle.putString(DATA_DAYS, days);
        signInDialogFragment.setArguments(bundle);
        return signInDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScore = getArguments().getString(DATA_SCORE);
        mCheckDays = getArguments().getString(DATA_DAYS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before inflation, since a window feature must be set before the dialog gets
        // its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_fragment_sign_in, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(
                new BitmapDrawable(getContext().getResources(), blur()));
        // Stretches the window to the screen in both directions, so the blurred background spans
        // the whole display.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (StringUtils.isEmpty(mScore)) {
            mScore = "0";
        }
        if (StringUtils.isEmpty(mCheckDays)) {
            mCheckDays = "0";
        }


        StringBuilder sb = new StringBuilder();
        // The fixed text is 2 characters before the score, 9 characters (ending in a space)
        // between score and days, and 1 after. For example, score 15 and days 3 give a
        // 15-character message.
        sb.append("获得").append(mScore).append("成长值，连续签到 ").append(mCheckDays).append("天");
        SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

        //关键字高亮
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_ef4c4c));
        // The first highlight covers just the score, from index 2 to 2 plus the score length, so 2
        // to 4 for "15".
        builder.setSpan(span, 2, mScore.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Runs from length - 2 - days length to length - 1, which is 12 to 14 in the 15-character
        // example. This takes in the space before the day count and the count itself, but not the
        // final 天.
        int start = builder.length() - 2 - mCheckDays.length();
        int end = builder.length() - 1;

        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ef4c4c)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMessage.setText(builder);
        if (onInviteClickListener != null) {
            tvInvite.setOnClickListener(onInviteClickListener);
        }
    }

    /*** 高斯模糊**/
    private Bitmap blur() {
        // Reads the activity decor view's drawing cache and returns null when it is unavailable,
        // leaving the dialog background without a bitmap.
        view = getActivity().getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        mBitmap = view.getDrawingCache();
        if (null == mBitmap) {
            return null;
        }
        // Scales the snapshot to one-eighth size and draws 0x66-alpha black over it before
        // blurring, which keeps the blur cheap and dims the result.
        overlay = Bitmap.createBitmap(mBitmap.getWidth() / 8,
                mBitmap.getHeight() / 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        canvas.drawColor(0x66000000);
        overlay = FastBlur.doBlur(overlay, 10, true);
        return overlay;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Unbinder from onCreateView; a second unbind throws, so this must stay the
        // only call per view.
        unbinder.unbind();
        if (overlay != null) {
            overlay = null;
        }
        if (mBitmap != null) {
            mBitmap = null;
        }
        // Turns the decor view's drawing cache back off, matching the setDrawingCacheEnabled(true)
        // in blur.
        if (view != null) {
            view.setDrawingCacheEnabled(false);
        }
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        // Only tv_close is routed here, and it just dismisses.
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    public void setOnInviteFriendsClickListener(View.OnClickListener clickListener) {
        this.onInviteClickListener = clickListener;
    }

}
