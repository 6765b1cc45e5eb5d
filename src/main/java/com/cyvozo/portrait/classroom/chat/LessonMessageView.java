/*
 * Runs a lesson chat panel: it shows a batch of ChatMessageBean items, appends single incoming
 * messages, and lets the user type and send text. Messages are wrapped in LessonChatBeanWrapper
 * inside a ZMRxjava subscribe step and stored in the shared msgList. onNext then updates the
 * RecyclerView, which picks one of three binders by sender role. Sent text and title taps go out
 * as ChatEvent through EventBusHelper. A SoftKeyBroadManager reports visible window heights, which
 * resize fl_message. init() must run before setData or chatMessageEvent, because it finds the
 * views and creates msgList.
 */
package com.cyvozo.portrait.classroom.chat;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.utils.KeyboardUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.chat.adapter.LessonMsgLeftBinder;
import com.cyvozo.portrait.classroom.chat.adapter.LessonMsgRightBinder;
import com.cyvozo.portrait.classroom.chat.adapter.LessonMsgTipBinder;
import com.cyvozo.portrait.classroom.chat.bean.ChatEvent;
import com.cyvozo.portrait.classroom.chat.bean.ChatMessageBean;
import com.cyvozo.portrait.classroom.chat.bean.LessonChatBeanWrapper;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseItems;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseMultiTypeRecyclerView;
import com.cyvozo.portrait.classroom.chat.rxjava.IDefaultAction;
import com.cyvozo.portrait.classroom.chat.rxjava.ZMRxjava;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.NotNull;

public class LessonMessageView extends BaseLessonMessageView implements SoftKeyBroadManager.SoftKeyboardStateListener {


    /**
     * 软键盘
     */
    private SoftKeyBroadManager softKeyBroadManager;
    /**
     * Last nonzero height given to fl_message; it is applied again whenever the input field gains
     * focus.
     */
    private int mHeight;
    /**
     * Largest height given to fl_message so far. It starts at half the first visible height from
     * onSoftKeyboardInit, and refresh() restores it.
     */
    private int rootHeight;
    private String lessonUid = "";
    /**
     * A message shows its time only when it is more than 60000 ms after the previous one; a gap of
     * exactly 60000 ms shows no time.
     */
    private int messageTimeShowDur = 60 * 1000;// a minute
    private int classType;
    private Disposable initMessageDataDisposable;
    /**
     * Backing list shared by setData and chatMessageEvent; both append to it, and the adapter
     * renders it.
     */
    private BaseItems msgList;
    public LessonMessageView(@NotNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lesson_message_single;
    }

    BaseMultiTypeRecyclerView rvLessonMessage;
    LinearLayout llEmpty;
    EditText et_message;
    ConstraintLayout fl_message;
    RelativeLayout rl_title;
    TextView tv_has_new_msg;

    @Override
    public void init() {

        rvLessonMessage = findViewById(R.id.rcl_lesson_message);
        et_message = findViewById(R.id.et_message);
        rl_title = findViewById(R.id.rl_title);
        tv_has_new_msg = findViewById(R.id.tv_has_new_msg);
        llEmpty = findViewById(R.id.ll_empty);
        fl_message = findViewById(R.id.fl_message);
        // Index 2 of getCompoundDrawables is the right-hand drawable, so the layout must give
        // tv_has_new_msg one. Without it this call throws a NullPointerException.
        tv_has_new_msg.getCompoundDrawables()[2].setBounds(0, 0, (int) mContext.getResources().getDimension(R.dimen.x20), (int) mContext.getResources().getDimension(R.dimen.x20));
        initEtMsg();
        initRcy();
        // Tapping the new-message hint jumps to the last adapter item and hides the hint.
        tv_has_new_msg.setOnClickListener(view -> {
            rvLessonMessage.scrollToPosition(rvLessonMessage.getAdapter().getItemCount() - 1);
            tv_has_new_msg.setVisibility(View.GONE);
        });
        // A title tap hides the keyboard and posts a ChatEvent built with no message.
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideSoftInput((Activity) view.getContext());

                EventBusHelper.post(new ChatEvent());
            }
        });
        // The manager listens to global layout changes of et_message's view tree. onGlobalLayout
        // does nothing until the listener below is attached.
        softKeyBroadManager  = new SoftKeyBroadManager(et_message);
        softKeyBroadManager.addSoftKeyboardStateListener(this);
    }

    private void initRcy() {
        // Hides the new-message hint as soon as a scroll makes the last item visible.
        rvLessonMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.getItemCount()-1 == linearLayoutManager.findLastVisibleItemPosition()){
                    tv_has_new_msg.setVisibility(View.GONE);
                }
            }
        });
        // Three binders share one item class, and the linker chooses one per item. Role "student"
        // goes right and "system" gives a tip. Any other role, or a null chatMessage, goes left.
        rvLessonMessage.registerOneToMore(LessonChatBeanWrapper.class, new LessonMsgTipBinder(), new LessonMsgLeftBinder(), new LessonMsgRightBinder())
                .withClassLinker(new ClassLinker<LessonChatBeanWrapper>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<LessonChatBeanWrapper, ?>> index(int position, @NonNull LessonChatBeanWrapper lessonChatBeanWrapper) {
                        if (lessonChatBeanWrapper.chatMessage != null) {
                            if ("student".equals(lessonChatBeanWrapper.chatMessage.getRoule())) {
                                return LessonMsgRightBinder.class;
                            } else if ("system".equals(lessonChatBeanWrapper.chatMessage.getRoule())) {
                                return LessonMsgTipBinder.class;
                            }
                        }
                        return LessonMsgLeftBinder.class;
                    }
                });

        msgList = new BaseItems();

    }



    /**
     * Wraps each message, then shows them in onNext. The first message of the batch always gets a
     * time; each later one is compared only with the message before it in messageList. For
     * timestamps 0, 30000 and 100000, the first and third get times (gap 70000 > 60000), and the
     * second does not (gap 30000).
     */
    public void setData(List<ChatMessageBean> messageList) {
        initMessageDataDisposable = ZMRxjava.subscribeOn(new IDefaultAction<List>() {
            @Override
            public List subscribe(ObservableEmitter<List> emitter) {

                // Stays null for a null or empty input, which onNext treats as empty and answers
                // by showing llEmpty.
                List<LessonChatBeanWrapper> list = null;

                if (!ListUtils.isEmpty(messageList)){
                    list = new ArrayList<>(messageList.size());
                    for (int i = 0; i < messageList.size(); i++) {
                        ChatMessageBean message = messageList.get(i);
                        LessonChatBeanWrapper lessonChatBeanWrapper = new LessonChatBeanWrapper(message);
                        if (i == 0) {//第一条消息要显示时间
                            lessonChatBeanWrapper.showTime = TimeUtils.getTime(message.getTimestamp(), TimeUtils.DATE_FORMAT_TIME);
                        } else {
                            ChatMessageBean lastMessage = messageList.get(i - 1);
                            setIsShowTime(message, lessonChatBeanWrapper, lastMessage);
                        }
                        list.add(lessonChatBeanWrapper);
                    }

                }
                return list;
            }
            @Override
            public void onNext(List list) {
                if (rvLessonMessage != null) {

                    if (!ListUtils.isEmpty(list)) {
                        // The batch is appended, not swapped in, so calling setData twice shows
                        // both batches one after the other.
                        msgList.addAll(list);
                       rvLessonMessage.setItemData(msgList);
                        rvLessonMessage.scrollToPosition(list.size() - 1);

                        llEmpty.setVisibility(View.GONE);
                        rvLessonMessage.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rvLessonMessage.setVisibility(View.GONE);


                    }
                }

            }
        });

    }

    private void initEtMsg(){

        // Together with unlimited max lines, this makes the input wrap long text onto new lines
        // instead of scrolling sideways.
        et_message.setHorizontallyScrolling(false);
        et_message.setMaxLines(Integer.MAX_VALUE);
        et_message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the send action, non-empty text is cleared and posted as a ChatMessageBean
                // with only its text set. This method does not add it to msgList. Returning true
                // consumes the action even when the text is empty.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String message = et_message.getText().toString();
                    if (!TextUtils.isEmpty(message)) {
                        et_message.setText("");
                        ChatMessageBean chatMessageBean = new ChatMessageBean();
                        chatMessageBean.setText(message);
                        EventBusHelper.post(new ChatEvent(chatMessageBean));
                        KeyboardUtil.hideSoftInput((Activity) v.getContext());
                    }
                    return true;
                }
                return false;
            }
        });
        et_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               // On focus, fl_message goes back to mHeight. While mHeight is still 0,
               // onSoftKeyboardOpened ignores the call.
               if (hasFocus){
                   onSoftKeyboardOpened(mHeight);
               }
                Log.e("etmessage", hasFocus  + "  焦点");

            }
        });
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("etmessage",  "  beforeTextChanged");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("etmessage", "  onTextChanged");

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text near 100 characters. The watcher is removed while rewriting so
                // that setText does not re-enter afterTextChanged. Only one character is dropped
                // and the rewrite is not checked again. Typing a 101st character leaves 100, but
                // pasting to reach 110 leaves 109.
                if (s.toString().length() > 100) {
                    et_message.removeTextChangedListener(this);

                    // 超过长度时去掉最后一个字符
                    String str = et_message.getText().toString();
                    str = str.substring(0, str.length() - 1);
                    et_message.setText(str);
                    // setText resets the cursor, so it is moved back to the end.
                    et_message.setSelection(et_message.getText().toString().length());
                    et_message.addTextChangedListener(this);
                }
            }
        });

    }

    /**
     * Scrolls to the newest item, hides the hint and resizes fl_message to the largest height
     * recorded in rootHeight.
     */
    public void refresh() {
        rvLessonMessage.scrollToPosition(rvLessonMessage.getAdapter().getItemCount() - 1);
        tv_has_new_msg.setVisibility(View.GONE);
        onSoftKeyboardOpened(rootHeight);
    }



    /**
     * Sets showTime only when the gap is larger than messageTimeShowDur. Otherwise, or when
     * lastMessage is null, the wrapper's showTime is left as the constructor set it.
     */
    private void setIsShowTime(ChatMessageBean message, LessonChatBeanWrapper lessonChatBeanWrapper, ChatMessageBean lastMessage) {
        if (lastMessage != null) {
            if (message.getTimestamp() - lastMessage.getTimestamp() > messageTimeShowDur) {
                lessonChatBeanWrapper.showTime = TimeUtils.getTime(message.getTimestamp(), TimeUtils.DATE_FORMAT_TIME);
            }
        }

    }

    @Override
    public void chatMessageEvent(ChatMessageBean event) {
        // Messages with empty text are dropped here. Text is checked again inside subscribe.
        if (rvLessonMessage != null && event != null && !TextUtils.isEmpty(event.getText())) {
            ZMRxjava.subscribeOn(new IDefaultAction<ChatMessageBean>() {
                @Override
                public ChatMessageBean subscribe(ObservableEmitter<ChatMessageBean> emitter) {
                    if (TextUtils.isEmpty(event.getText())) {
                        //文本消息为空
                        return null;
                    }
                    LessonChatBeanWrapper lessonChatBeanWrapper = new LessonChatBeanWrapper(event);
                    // The new message is compared with the last item already in msgList. The first
                    // message into an empty list gets no time here, whereas setData always times
                    // its first message.
                    if (msgList.size() > 0) {
                        //仅当与上一条消息间隔大于一分钟才显示时间
                        LessonChatBeanWrapper lastChatMessage = (LessonChatBeanWrapper) msgList.get(msgList.size() - 1);
                        setIsShowTime(event, lessonChatBeanWrapper, lastChatMessage.chatMessage);
                    }
                    msgList.add(lessonChatBeanWrapper);
                    return event;
                }

                @Override
                public void onNext(ChatMessageBean chatMessageBean) {
                    if (llEmpty != null && rvLessonMessage != null && chatMessageBean != null) {
                        llEmpty.setVisibility(View.GONE);
                        rvLessonMessage.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvLessonMessage.getLayoutManager();
                        //判断当前界面可见的最后一条item是否为倒数第二条（若是最后一条刷新时候会滑动到倒数两条）
                        boolean isLast = layoutManager.findLastCompletelyVisibleItemPosition() == msgList.size() - 2;

                        //update items
                        rvLessonMessage.notifyData(msgList);

                        // The scroll must come after notifyData, or position size - 1 would not
                        // exist in the adapter yet.
                        if (isLast) {//保持最后一条一直显示，需要在更新完后进行操作
                            rvLessonMessage.smoothScrollToPosition(msgList.size() - 1);
                            tv_has_new_msg.setVisibility(View.GONE);
                        } else {
                            tv_has_new_msg.setVisibility(View.VISIBLE);
                        }
                    }
                }

            });


        }
    }

    @Override
    public void onSoftKeyboardOpened(int height) {

        // Skips calls made before init() has found fl_message, and skips zero heights.
        if (fl_message == null || height == 0){
            return;
        }

        ViewGroup.LayoutParams layoutParams = fl_message.getLayoutParams();
        mHeight = height;
        // rootHeight only grows, so it keeps the tallest height reported.
        if (height > rootHeight){
            rootHeight = height;
        }
        // fl_message takes exactly the visible window height that was reported, at full width.
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_message.setLayoutParams(layoutParams);
    }

    @Override
    public void onSoftKeyboardClosed(int height) {

    }
    @Override
    public void onSoftKeyboardInit(int height) {

        // On the first layout, the panel starts at half the visible height; for example, 1920 px
        // visible gives a 960 px panel.
        rootHeight = height/2 ;
        onSoftKeyboardOpened(rootHeight);
    }

    @Override
    public void showHideEvent() {
        if (fl_message != null){
            if (fl_message.getVisibility() == View.VISIBLE){
                fl_message.setVisibility(View.GONE);
            }else {
                fl_message.setVisibility(View.VISIBLE);
            }
        }
    }
}
