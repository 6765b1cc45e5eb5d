/*
 * Shows a chat room's messages in a pull-to-refresh list and sends new ones. All room work is done
 * by the shared ChatPresenterImp, which answers through the ChatView callbacks. onCreateView binds
 * the views and makes this fragment the presenter's view; setLoginStatus then stores the room id
 * and asks the presenter to enter the room if it has not been entered yet. The isSuccessEntry flag
 * gates enabling the send button. Pulling down requests older history anchored at the oldest shown
 * message, new messages are appended at the bottom, and onDestroy exits the room and drops the
 * presenter.
 */
package com.zenvevio.lib.wangyiyun.chat;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.lib.wangyiyun.R;
import com.zenvevio.lib.wangyiyun.chat.adapter.ChatListAdapter;
import com.zenvevio.lib.wangyiyun.chat.presenter.ChatPresenterImp;
import com.zenvevio.lib.wangyiyun.chat.view.ChatView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, ChatView {
    public static final String TAG = ChatFragment.class.getSimpleName();
    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    //每次拉取的历史消息条数
    private final int MESSAGE_NUM = 15;
    private ArrayList<IMMessage> chatList = new ArrayList<IMMessage>();
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Replaced on every setLoginStatus call, including with null. onDestroy, history requests and
     * sending all use whatever value is current.
     */
    private String roomId = "3001";
    private SuperRecyclerView mSuperRecyclerView;
    private TextView emptyText;
    private LinearLayoutManager mlayoutManager;
    private ChatListAdapter chatListAdapter;
    //判断是否正常登陆
    private boolean isLogin;
    /**
     * Shared presenter, obtained in onCreateView and set to null in onDestroy. The send listener
     * and the history requests call it directly, so they rely on running between those two points.
     */
    private ChatPresenterImp mChatPresenterImp;
    //输入编辑区
    private EditText editText;
    //发送按钮
    private Button messageSendButton;

    private ChatRoomInfo roomInfo;
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,  "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_fragment_layout, null);
        ButterKnife.bind(this, view);
         //初始化页面控件
        editText = (EditText) view.findViewById(R.id.chat_edit);
        messageSendButton = (Button) view.findViewById(R.id.chat_leave_word);
        // sendListener is an instance field initialised before onCreateView runs, so it is
        // non-null here.
        messageSendButton.setOnClickListener(sendListener);
        mSuperRecyclerView = (SuperRecyclerView) view.findViewById(R.id.superrecycler_view);
        //显示聊天记录列表
        initRecyclerView();
        //根据edittext是否有内容显示 发送按钮是否是不可点击的
        initView();
        //注册相关的回调函数
        mChatPresenterImp = ChatPresenterImp.getInsance();
        // Must happen before any request such as enterRoom, because results come back through this
        // fragment's ChatView callbacks.
        mChatPresenterImp.setChatView(this);
        mChatPresenterImp.setContext(getActivity());
        return view;
    }

    /**
     * 根据edittext是否有内容,设置发动按钮是否可点击
     */
    private void initView() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables the button and gives it the plain send background. Non-empty
                // text enables it only once isSuccessEntry is true. Before entry the button keeps
                // its previous state, so text typed early stays unsendable until it changes again
                // after entry.
                if (StringUtils.isEmpty(s.toString())) {
                    messageSendButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.message_list_send_bt));
                    messageSendButton.setTextColor(getActivity().getResources().getColor(R.color.whiteBackground));
                    messageSendButton.setEnabled(false);
                } else {
                    if(isSuccessEntry){
                        messageSendButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.red_bck_bt_selector));
                        messageSendButton.setTextColor(getActivity().getResources().getColor(R.color.whiteBackground));
                        messageSendButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    /**
     * Stores both values even when isLogin is false or roomId is null. Entering is attempted only
     * when the user is logged in, roomId is non-null, no entry or history success has happened
     * yet, and the presenter exists. A call made before onCreateView only stores the values, and
     * nothing else in this class triggers the entry later.
     */
    public void setLoginStatus(boolean isLogin,String roomId) {
        this.isLogin = isLogin;
        this.roomId = roomId;
        if(isLogin){
            if(roomId!=null){
                if(!isSuccessEntry){
                    // emptyText is created in initRecyclerView, so it is still null if this runs
                    // before onCreateView.
                    if(emptyText!=null){
                        emptyText.setText("讨论组连接中...");
                    }
                    if(mChatPresenterImp!=null){
                        enterRoom();
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }


    //销毁掉后，设置相关的回掉函数为失败
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Runs whether or not the presenter is still set, using the last stored roomId.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);//注意这里是退出而不是清空
        if(mChatPresenterImp!=null){
            registerObservers(false);
            registerMessageObservers(false);
            // Only reached when the presenter was set.
            mChatPresenterImp.cleanMessageList();
            mChatPresenterImp = null;
        }
    }


    private void registerObservers(boolean register) {
        mChatPresenterImp.registerObservers(register);
    }

    public void clearChatRoom(){
    }

    private void initRecyclerView() {
        mlayoutManager = new LinearLayoutManager(getActivity());
        mSuperRecyclerView.setLayoutManager(mlayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        // Looks up the TextView inside SuperRecyclerView's empty view. emptyText and
        // swipeToRefresh must exist before any status or history callback uses them.
        emptyText = (TextView) mSuperRecyclerView.getEmptyView().findViewById(R.id.textView);
        emptyText.setGravity(Gravity.CENTER);

        emptyText.setTextSize(16);
        emptyText.setText("还没有人说话哦");
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        chatListAdapter = new ChatListAdapter(getActivity());
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        mSuperRecyclerView.setAdapter(chatListAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 登陆网易云信成功后，登陆直播间
     */
    private void enterRoom() {
        mChatPresenterImp.entryRoom(roomId);
    }


    //注册相关的回调
    private void registerMessageObservers(boolean register) {
        mChatPresenterImp.registerMessageObservers(register);
    }

    //获取接入直播间前的聊天记录
    public void getHistoryMessage(long startTime) {
        // Requests up to MESSAGE_NUM, that is 15, messages anchored at startTime. The answer
        // arrives through GetChatHistorySuccess, GetChatHistoryFailed or GetChatHistoryException.
        mChatPresenterImp.getHistoryMessage(roomId, startTime, MESSAGE_NUM);
    }

    /**
     * 默认给出来的消息从新到旧，将它倒过来显示先旧后新
     * @param list
     * @return
     */
    @Nullable
    public List<ChatRoomMessage> reverseList(List<ChatRoomMessage> list) {
        // Returns null rather than an empty list when the input has zero or one element, and a
        // null input throws NullPointerException. Otherwise it returns a new list, so [c, b, a]
        // becomes [a, b, c], and the input is left unchanged.
        List<ChatRoomMessage> newList = null;
        if (!list.isEmpty() && list.size() > 1) {
            newList = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String sayWords = editText.getText().toString();
            // StringUtils.isEmpty decides what counts as empty; the toast is skipped when the
            // fragment has no activity.
            if (StringUtils.isEmpty(sayWords)) {
                if(getActivity()!=null){
                ToastDialog.showToast(getActivity(), "不能发空消息哦 ^-^ ");
                }
            } else {
                // The input is cleared only in sendMessageSuccess, so a failed send keeps the
                // typed text.
                mChatPresenterImp.sendMessage(roomId, editText.getText().toString());
            }
        }
    };


    /**
     * 由上往下拉，获取更多的历史聊天数据
     */
    @Override
    public void onRefresh() {
        // The adapter runs from oldest to newest, so position 0 is the oldest shown message and
        // its time anchors the next, older page. With nothing shown, the current time is used
        // instead.
        if (chatListAdapter.getItemCount() > 0) {

            IMMessage firstMessage = chatListAdapter.getItemBean(0);
            long startTime = firstMessage.getTime();

            getHistoryMessage(startTime);
        } else {
            getHistoryMessage(TimeUtils.getCurrentTimeInLong());
        }
    }

    /**
     * 当用户由上往下拉，拉到顶部后，获取更多的历史聊天记录完成后，显示刷新完成
     */
    private void hideRefresh() {
        // Waits 1000 ms before stopping the spinner, so it stays visible for at least one second
        // after the presenter reports completion.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(false);
            }
        }, 1000);
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }


    @Override
    public void onHideRefresh() {
        hideRefresh();
    }

    /**
     * Starts false and is set to true by entryRoomSuccess or GetChatHistorySuccess. Nothing in
     * this class resets it, so after the first success setLoginStatus never enters a room again,
     * even for a new roomId.
     */
    private boolean isSuccessEntry = false;

    /**
     * 判断是刚刚进入直播间获取历史聊天记录，还是某一个历史事件滑动加载更多的
     * @param list
     * @param allhistoryList
     */
    @Override
    public void GetChatHistorySuccess(final List<ChatRoomMessage> list, List<ChatRoomMessage> allhistoryList) {
        isSuccessEntry = true;
        int itemCount = chatListAdapter.getItemCount();
        int nowItemCount;
        // An empty adapter means this is the first load: allhistoryList is shown in the order
        // given and the view scrolls to the end. Otherwise list holds an older page.
        if (itemCount == 0) {
            emptyText.setText("还没有人说话哦");
            if (!ListUtils.isEmpty(allhistoryList)) {
                chatListAdapter.addAll(allhistoryList);
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, chatListAdapter.getItemCount());
            } else {
                hasNoData();
            }
        } else {
            if (!ListUtils.isEmpty(list)) {
                nowItemCount = chatListAdapter.getItemCount();
                // Reverses the caller's list in place before it is inserted at the top.
                Collections.reverse(list);
                chatListAdapter.addAll(0, list);
                // Scroll target for an older page: with 20 items shown and 15 inserted,
                // nowItemCount is 20 and the target is 35 - 20 - 1 = 14. That is the last inserted
                // message, directly above the previously oldest one.
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, chatListAdapter.getItemCount() - nowItemCount-1);
            } else {
                hasNoData();
            }
        }
    }

    private void hasNoData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回底部", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Scrolls toward the end of the list, the same target used after the first
                        // load.
                        mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, chatListAdapter.getItemCount());
                    }
                })
                .show();
    }

    @Override
    public void GetChatHistoryFailed(int i) {
        Log.i(TAG, "GetChatHistoryFailed: i:" + i);
    }

    @Override
    public void GetChatHistoryException() {
        Log.i(TAG, "GetChatHistoryException");
    }

    @Override
    public void entryRoomSuccess(EnterChatRoomResultData enterChatRoomResultData) {
        Log.i(TAG, "成功进去聊天室:"+roomId);
        // Entry success also lets the next text change enable sending, through isSuccessEntry.
        isSuccessEntry = true;
        emptyText.setText("还没有人说话哦");
    }

    @Override
    public void entryRoomFailed(int code) {
        // Failures and exceptions are only logged: the empty view keeps its previous text and no
        // retry is made here.
        Log.i(TAG,"entryRoomFailed----code:"+code);
    }

    @Override
    public void entryRoomException(Throwable throwable) {
        Log.i(TAG,"entryRoomException:"+throwable.toString());
    }

    @Override
    public void registerMessageObserversEvent(List<ChatRoomMessage> messages) {
        // Appends at the end, then measures how far the last visible row is from the new count.
        // With 50 items after appending and row 46 visible, the distance is 4 and the list follows
        // the new messages; with row 40 visible, the distance is 10 and the reader's position is
        // kept.
        chatListAdapter.addAll(chatListAdapter.getItemCount(), messages);
        int lastVisibleItemPosition = mlayoutManager.findLastVisibleItemPosition();
        int itemCount = chatListAdapter.getItemCount();
        int distance = Math.abs(lastVisibleItemPosition - itemCount);
        //当前显示的聊天记录靠近最新消息时才自动滚动到底部
        if (distance <= 5) {//条件成立的情况就是当前位置在最底部,获取新消息
            mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, itemCount);
        }
        Log.i(TAG, "lastVisibleItemPosition:" + lastVisibleItemPosition);

    }

    @Override
    public void onlineStatusEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
        Log.i(TAG,"onlineStatusEvent---");
        // 网络状态变更观察者
        if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
            Log.i(TAG, "observeOnlineStatus:连接中...");
            // Besides UNLOGIN, CONNECTING is the only status that changes the visible text; the
            // other statuses only log.
            emptyText.setText("讨论组连接中...");
        } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {

            Log.i(TAG, "observeOnlineStatus:登录中...");
        } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
            Log.i(TAG, "observeOnlineStatus:登录完成...");
        } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
            Log.i(TAG, "网络断开");
            int enterErrorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
            Log.d(TAG, "chat room enter error code:" + enterErrorCode);
            // Only enter error code 415 leaves the empty-view text unchanged; any other code shows
            // the reconnect hint.
            if (enterErrorCode != 415) {
                emptyText.setText("讨论组连接失败\r\n可以滑动上面tab页，重新连接讨论组");
            }
        } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {

        }
    }

    @Override
    public void kickOutObserverEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        Log.i(TAG, "kickOutObserver:被踢出聊天室");
        clearChatRoom();
    }

    @Override
    public void sendMessageSuccess(Void aVoid, ChatRoomMessage message) {
        Log.i(TAG, "message.getFromAccount():" + message.getFromAccount());
        chatListAdapter.add(message);
        // Clearing the input fires the text watcher, which disables the send button again.
        editText.setText("");
        // getItemCount() - 1 is the index of the message just appended.
        mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null,  chatListAdapter.getItemCount()-1);
        chatListAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendMessageFailed(int i) {
        Log.i(TAG,"sendMessageFailed:i:"+i);
    }

    @Override
    public void sendMessagException(Throwable throwable) {
        Log.i(TAG,"sendMessagException:throwable:"+throwable.toString());
    }

}
