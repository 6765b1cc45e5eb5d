/*
 * Builds the waiting screen shown before a lesson starts. The screen picks background, cloud and
 * three SVGA animations from the current time status, and passes the button flags to the embedded
 * countdown. The three animations play once each in a fixed cycle. Child views are bound in
 * onFinishInflate, so init must run after inflation. Later calls then forward status text and
 * countdown time to the countdown view. Button clicks reach the ReadyListener.
 */
package com.zenvevio.course.am.currentlesson.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;

import org.jetbrains.annotations.NotNull;

public class ClassReadyView extends ConstraintLayout implements View.OnClickListener {

    private ImageView ivWait;
    private ImageView ivCloud;
    private SVGAImageView img1;
    private SVGAImageView img2;
    private SVGAImageView img3;
    private LessonCountDownView lessonStatus;
    private TextView callTeacher;
    private TextView lessonGame;
    private ReadyListener listener;
    /**
     * Shared across every showSvga callback, so only the first decoded img2 starts the cycle; it
     * is never reset, so a later init reloads the assets without restarting the cycle itself.
     */
    private boolean firstShow = true;


    public ClassReadyView(Context context) {
        this(context, null);
    }

    public ClassReadyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClassReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Dereferences ivWait and ivCloud directly, so it needs onFinishInflate to have bound them. A
     * time status outside 1 to 4 leaves the images untouched, while the countdown still receives
     * it.
     */
    public void init(String teacherMobile, String lessonSubject, ReadyListener listener) {
        this.listener = listener;
        int timeStatus = TimeUtils.getTimeStatus();
        switch (timeStatus) {
            case 1:
                ivWait.setImageResource(R.drawable.morning);
                Glide.with(ClassReadyView.this).load(R.drawable.morning_cloud).into(ivCloud);
                showSvga("readly1_morning.svga", img1);
                showSvga("readly2_morning.svga", img2);
                showSvga("readly3_morning.svga", img3);
                break;
            // Status 2 swaps the still images but reuses the first branch's animation files.
            case 2:
                ivWait.setImageResource(R.drawable.noon);
                Glide.with(ClassReadyView.this).load(R.drawable.noon_cloud).into(ivCloud);
                showSvga("readly1_morning.svga", img1);
                showSvga("readly2_morning.svga", img2);
                showSvga("readly3_morning.svga", img3);
                break;
            case 3:
            case 4:
                ivWait.setImageResource(R.drawable.night);
                Glide.with(ClassReadyView.this).load(R.drawable.night_cloud).into(ivCloud);
                showSvga("readly1_night.svga", img1);
                showSvga("readly2_night.svga", img2);
                showSvga("readly3_night.svga", img3);
                break;
        }

        if (lessonStatus != null) {
            // The countdown view takes the subject flag as its game switch and shows lessonGame
            // when it is true. It takes the mobile flag to decide whether callTeacher appears when
            // time runs out.
            lessonStatus.setParams(!TextUtils.isEmpty(teacherMobile), callTeacher, lessonGame, !StringUtils.isEmpty(lessonSubject), timeStatus);
        }
    }

    /**
     * Decoding is asynchronous and each call uses its own parser. On a decode error the view is
     * left without a drawable.
     */
    private void showSvga(String path, SVGAImageView view) {
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                if (view != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    view.setImageDrawable(drawable);
                    // Shows the first frame without playing, and plays a single loop so onFinished
                    // fires after each run and can hand off to the next view.
                    view.stepToFrame(0, false);
                    view.setLoops(1);
                    view.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        // Chains the views as img2, then img1, then img3, then back to img2. Each
                        // finished animation starts the next one.
                        @Override
                        public void onFinished() {
                            if (view == img2){
                                img1.startAnimation();
                            }else if (view == img1){
                                img3.startAnimation();
                            }else if (view == img3){
                                img2.startAnimation();
                            }
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    if (firstShow && view == img2){
                        firstShow = false;
                        view.startAnimation();
                    }
                }
            }
        });
    }

    /**
     * Binds the children and wires the two buttons to this listener. This must finish before init
     * or the setters can use the fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivWait = findViewById(R.id.iv_wait);
        ivCloud = findViewById(R.id.iv_cloud);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        lessonStatus = findViewById(R.id.lesson_status);
        callTeacher = findViewById(R.id.call_teacher);
        lessonGame = findViewById(R.id.lesson_game);

        callTeacher.setOnClickListener(this);
        lessonGame.setOnClickListener(this);

    }

    public void setWaitGone() {
        if (ivWait != null) {
            ivWait.setVisibility(View.GONE);
        }
    }

    public void setStatusText(String text) {
        if (lessonStatus != null) {
            lessonStatus.setTitle(text);
        }
    }

    /**
     * The value is handed on as the countdown timer's duration in milliseconds. It is not treated
     * as a clock time.
     */
    public void setTime(long endTime) {
        if (lessonStatus != null) {
            lessonStatus.setTime(endTime);
        }
    }


    /**
     * The countdown view ignores the text it shows itself when time runs out, so passing that text
     * leaves the screen unchanged.
     */
    public void setTestLesson(String name) {
        if (lessonStatus != null) {
            lessonStatus.setTiaoShiLesson(name);
        }
    }

    public void setLessonGameGone() {
        if (lessonGame != null) {
            lessonGame.setVisibility(GONE);
        }
    }

    /**
     * Clicks before init supplies a listener are dropped.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.call_teacher) {
            listener.call();

        } else if (i == R.id.lesson_game) {
            listener.game();

        }
    }

    /**
     * Of these three callbacks, this class only invokes call and game.
     */
    public interface ReadyListener {
        void back();

        void call();

        void game();
    }

    /**
     * Nulls the fields after clearing them, so the null-checked setters skip these views
     * afterwards.
     */
    public void clearSVGAViews(){
        if (img1 != null){
            img1.clearAnimation();
            img1 = null;
        }
        if (img2 != null){
            img2.clearAnimation();
            img2 = null;
        }
        if (img3 != null){
            img3.clearAnimation();
            img3 = null;
        }
    }
}
