/*
 * Turns the RecyclerView into a one-item-at-a-time banner: layout attributes configure a
 * BannerLayoutManager, a PagerSnapHelper settles each drag on a single item, and, while auto-play
 * is on, a Handler message loop advances one item every autoPlayDuration ms. Touch, scrolling,
 * attach, detach and window visibility all go through setPlaying, which posts or removes the one
 * delayed WHAT_AUTO_PLAY message. setAdapter must run first, since it registers the scroll
 * listener and opens setPlaying's guard. Each advance and each scroll-state change reports
 * currentIndex to the OnBannerIndexListener.
 */
package com.zenvevio.lib.common.customview.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.lib.common.R;

/**
 * 轮播图（自定义可循环）
 */
public class LoopRecyclerViewBanner extends RecyclerView {

    /**
     * Message code for the single delayed auto-advance message; setPlaying posts and removes
     * messages only under this code.
     */
    private final int WHAT_AUTO_PLAY = 1000;
    /**
     * Index the auto-play loop believes is showing, kept in 0..bannerSize-1 by the handler's
     * modulo and resynced from the layout manager on every scroll-state change.
     */
    private int currentIndex;
    /**
     * Adapter item count; it decides infinite looping (3 or more) and whether the index listener
     * is called (more than 1).
     */
    private int bannerSize = 1;
    /**
     * Until setAdapter has registered its scroll listener, setPlaying ignores every request.
     */
    private boolean hasInit;
    /**
     * True while an advance message is meant to be pending; setPlaying only posts or removes when
     * this flag changes, so repeated calls never stack messages.
     */
    private boolean isPlaying = false;

    private boolean isAutoPlaying = true;//是否自动播放
    private int autoPlayDuration = 3000;//间隔多长时间滚动（毫秒）
    private int itemSpace = 50;//间距
    private float centerScale = 1;//缩小系数
    private float moveSpeed = 1;//滑动速度的比率
    private boolean isScaleX = true;// 是否进行横向缩放
    private boolean isScaleY = true; // 是否进行竖向缩放
    private BannerLayoutManager mLayoutManager;


    public interface OnBannerIndexListener {
        void onBannerIndex(int index);
    }

    private OnBannerIndexListener onBannerIndexListener;

    public void setOnBannerIndexListener(OnBannerIndexListener onBannerIndexListener) {
        this.onBannerIndexListener = onBannerIndexListener;
    }

    public LoopRecyclerViewBanner(Context context) {
        this(context, null);
    }

    public LoopRecyclerViewBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRecyclerViewBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoopRecyclerViewBanner);
        /*
          属性值 1 对应布局方向 0，属性值 2 对应布局方向 1，默认为 0
         */
        int orientation = 0;
        int tmpOrientation = array.getInt(R.styleable.LoopRecyclerViewBanner_lrvb_orientation, 1);
        switch (tmpOrientation) {
            case 1:
                orientation = 0;
                break;
            case 2:
                orientation = 1;
                break;
            default:
                break;
        }
        isAutoPlaying = array.getBoolean(R.styleable.LoopRecyclerViewBanner_lrvb_autoPlaying, isAutoPlaying);
        autoPlayDuration = array.getInt(R.styleable.LoopRecyclerViewBanner_lrvb_autoDuration, autoPlayDuration);
        itemSpace = array.getDimensionPixelOffset(R.styleable.LoopRecyclerViewBanner_lrvb_itemSpace, itemSpace);
        centerScale = array.getFloat(R.styleable.LoopRecyclerViewBanner_lrvb_centerScale, centerScale);
        moveSpeed = array.getFloat(R.styleable.LoopRecyclerViewBanner_lrvb_moveSpeed, moveSpeed);
        isScaleX = array.getBoolean(R.styleable.LoopRecyclerViewBanner_lrvb_scaleX, isScaleX);
        isScaleY = array.getBoolean(R.styleable.LoopRecyclerViewBanner_lrvb_scaleY, isScaleY);
        array.recycle();
        // The layout manager is configured from the attributes before it is attached, so the first
        // layout already uses them.
        mLayoutManager = new BannerLayoutManager(getContext(), orientation);
        mLayoutManager.setItemSpace(itemSpace);
        mLayoutManager.setCenterScale(centerScale);
        mLayoutManager.setMoveSpeed(moveSpeed);
        mLayoutManager.setScaleX(isScaleX);
        mLayoutManager.setScaleY(isScaleY);
        setLayoutManager(mLayoutManager);
        PagerSnapHelper layoutSnapHelper = new PagerSnapHelper();
        layoutSnapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        hasInit = false;
        // A null adapter gives a size of 0, which turns off looping and indicator callbacks.
        bannerSize = adapter != null ? adapter.getItemCount() : 0;
        mLayoutManager.setInfinite(bannerSize >= 3);
        // hasInit was cleared just above, so this call stops at setPlaying's guard; playback can
        // only start from the call made after the listener is registered.
        setPlaying(true);
        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any horizontal scroll, including the banner's own smooth scroll, removes the
                // pending advance; the idle state reposts it, so the next advance comes a full
                // autoPlayDuration after the scroll settles.
                if (dx != 0)
                    setPlaying(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Syncing here lets a manual swipe move the point from which auto-play continues.
                int runPos = mLayoutManager.getCurrentPosition();
                if (currentIndex != runPos)
                    currentIndex = runPos;
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    setPlaying(true);

                // Runs on every state change, so the listener can receive the same index more than
                // once per swipe.
                refreshIndicator();
            }
        });
        hasInit = true;
        setPlaying(true);
    }

    protected synchronized void refreshIndicator() {
        if (bannerSize > 1 && onBannerIndexListener != null) {
            onBannerIndexListener.onBannerIndex(currentIndex);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses auto-play and release or cancel resumes it; the event still goes to
        // super, so dragging works as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setPlaying(false);
                break;
            }
            case MotionEvent.ACTION_UP: {
                setPlaying(true);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                setPlaying(true);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            setPlaying(true);
        } else {
            setPlaying(false);
        }
    }

    public void setAutoPlaying(boolean autoPlaying) {
        // The flag is stored first so that enabling passes setPlaying's guard.
        isAutoPlaying = autoPlaying;
        setPlaying(isAutoPlaying);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        mLayoutManager.setCenterScale(centerScale);
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
        mLayoutManager.setMoveSpeed(moveSpeed);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        mLayoutManager.setItemSpace(itemSpace);
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        // Read only when the next message is posted; a message already pending keeps its old
        // delay.
        this.autoPlayDuration = autoPlayDuration;
    }

    public void setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
    }

    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                int runPos = mLayoutManager.getCurrentPosition();
                // When the layout manager reports a different index, nothing is reposted while
                // isPlaying stays true, so the loop waits for a stop-and-start pair such as a
                // touch or a settled scroll gives.
                if (currentIndex == runPos) {
                    // currentIndex wraps within the item count; in infinite mode the scroll target
                    // may pass the count and the layout manager is relied on to map it back.
                    int nextIndex = currentIndex + 1;
                    // Example with 5 items at index 4: nextIndex is 5, currentIndex becomes 0 and
                    // the looping layout scrolls to 5; with 2 items at index 1 the target is 0
                    // itself. The size check keeps the modulo off zero.
                    currentIndex = bannerSize > 0 ? nextIndex % bannerSize : nextIndex;
                    smoothScrollToPosition(bannerSize >= 3 ? nextIndex : currentIndex);
                    // The next advance is queued without touching isPlaying, which is still true.
                    mHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
                    refreshIndicator();
                }
            }
            return false;
        }
    });

    protected synchronized void setPlaying(boolean playing) {
        if (!isAutoPlaying || !hasInit) {
            return;
        }
        if (!isPlaying && playing) {
            mHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            isPlaying = true;
        } else if (isPlaying && !playing) {
            mHandler.removeMessages(WHAT_AUTO_PLAY);
            isPlaying = false;
        }
    }

    /**
     * The adapter's data was replaced: takes the new item count (and with it infinite looping).
     */
    public void notifyLayoutManager() {
        if (getAdapter() != null) {
            bannerSize = getAdapter().getItemCount();
            mLayoutManager.setInfinite(bannerSize >= 3);
        }
        // Layout is requested even with no adapter set.
        mLayoutManager.requestLayout();
    }
}
