/*
 * Shows one chat room's messages in a landscape list and passes user actions to a chat presenter,
 * which reports back through the ChatView callbacks. onCreateView builds the list, attaches this
 * fragment and the activity to the presenter and asks it to enter the room. The room id comes from
 * the getInstance arguments, or from setRoomId or setChat. Pull-to-refresh requests older history
 * before the oldest shown item, while history pages, live messages and sent messages arrive as
 * callbacks that insert into the adapter and scroll. The empty-view text also serves as a
 * connection status label, and onDestroy leaves the room.
 */
package com.zenvevio.lib.wangyiyun.chat;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.lib.wangyiyun.R;
import com.zenvevio.lib.wangyiyun.chat.adapter.LandChatListAdapter;
import com.zenvevio.lib.wangyiyun.chat.presenter.ChatPresenterImp;
import com.zenvevio.lib.wangyiyun.chat.view.ChatView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LandChatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener,ChatView {

    public static final String TAG = LandChatFragment.class.getSimpleName();
    /**
     * Notified after a message this user sent has been added to the list; sendMessageSuccess calls
     * it without a null check, so setListener must run before any send can succeed.
     */
    public interface SendMessageSuccessListener{
         void sendMessageSuccess();
    }

    private SuperRecyclerView mSuperRecyclerView;
    private LinearLayoutManager mlayoutManager;
    private LandChatListAdapter mLandCharListAdapter;
    private SwipeRefreshLayout swipeToRefresh;
    private SendMessageSuccessListener sendListener;
    private ChatPresenterImp mChatPresenterImp;


    /**
     * Page size passed with every history request.
     */
    private final int MESSAGE_NUM = 15;

    private ArrayList<IMMessage> chatList = new ArrayList<>();

    private boolean isLogin = false;
    private boolean isFirstEntry = true;
    private String roomId;
    /**
     * Set true on entry success or on any history success; while it stays false, setChat tries to
     * enter the room again.
     */
    private boolean isSuccessEntryRoom = false;
    private TextView emptyText;
    private ChatRoomInfo roomInfo;
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    /**
     * The id is stored under the "roomId" key that onCreate reads back, so it is kept in the
     * fragment arguments when Android recreates the fragment.
     */
    public static LandChatFragment getInstance(String idString){
        LandChatFragment chatFragment = new LandChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", idString);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.land_chat_fragment_layout,null);
        ButterKnife.bind(this,view);
        mSuperRecyclerView = (SuperRecyclerView)view.findViewById(R.id.superrecycler_view);
        // Must run before enterRoom, because the presenter callbacks write to emptyText, the
        // adapter and the layout manager that it creates.
        initRecyclerView();
        //开始逻辑
        mChatPresenterImp = ChatPresenterImp.getInsance();
        // The presenter from getInsance gets this fragment as its view and the activity as its
        // context before the room is entered.
        mChatPresenterImp.setChatView(this);
        mChatPresenterImp.setContext(getActivity());
        enterRoom();
        return view;
    }

    //设置聊天页面的roomId
    public void setRoomId(String id){
        // Only fills a missing id, so an id already read from the arguments is never replaced.
        if(roomId == null)
            roomId = id;
    }
    //还没有成功进入ROOM时，再次调用进入ROOM
    public void setChat(String id){
        // Fills roomId only if it is missing, then retries entry only while no entry or history
        // callback has succeeded. The null check covers a call made before the view, and with it
        // emptyText, exists.
        if(roomId == null)
            roomId = id;
        if(!isSuccessEntryRoom) {
            if(emptyText != null)
                emptyText.setText("讨论组连接中...");
            enterRoom();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only set once the view was made, so the message list and observers are
        // cleared only then; the room is left either way.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        if(mChatPresenterImp != null) {
            mChatPresenterImp.cleanMessageList();
            registerObservers(false);
            registerMessageObservers(false);
            mChatPresenterImp = null;
        }
    }

    //发送聊天消息
    public void sendMessage(String content){
        // Empty content is dropped without reaching the presenter.
        if(!StringUtils.isEmpty(content)) {
            mChatPresenterImp.sendMessage(roomId,content);
        }
    }


    private void registerObservers(boolean register) {
        mChatPresenterImp.registerObservers(register);
    }

    public void clearChatRoom() {

    }


    private void initRecyclerView() {
        mlayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the newest, last items against the bottom edge, even when
        // the list is shorter than the screen.
        mlayoutManager.setStackFromEnd(true);//从这里开始进行显示
        mSuperRecyclerView.setLayoutManager(mlayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);

        View viewEmpty = mSuperRecyclerView.getEmptyView();
        // Kept as a field because later callbacks replace this text with connection status
        // messages.
        emptyText = (TextView)viewEmpty.findViewById(R.id.textView);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText("还没有人说话哦");

        mLandCharListAdapter = new LandChatListAdapter(getActivity());

        // Kept so hideRefresh can stop the spinner later.
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        mSuperRecyclerView.setAdapter(mLandCharListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void enterRoom() {
      mChatPresenterImp.entryRoom(roomId);
    }


    private void registerMessageObservers(boolean register) {
        mChatPresenterImp.registerMessageObservers(register);
    }

    //过滤对应ROOM的消息
    public boolean isMyMessage(ChatRoomMessage message) {
        // A message matches only if it is a chat-room session and its non-null session id equals
        // roomId; a null roomId never matches, because equals(null) is false.
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(roomId);
    }
    public void getHistoryMessage(long time){
        mChatPresenterImp.getHistoryMessage(roomId,time,MESSAGE_NUM);
    }

    //将返回的List倒一下
    public List<ChatRoomMessage> reverseList(List<ChatRoomMessage> imMessages){
        // Returns a new reversed list only when there are two or more items, for example [a,b,c]
        // becomes [c,b,a]. An empty or one-item input returns null, and a null input throws.
        List<ChatRoomMessage> tmpList = null;
        if(!imMessages.isEmpty()&&imMessages.size()>1){
            tmpList = new ArrayList<ChatRoomMessage>();
            for (int i =  imMessages.size()-1; i >= 0; i--){
                tmpList.add(imMessages.get(i));
            }
        }
        return tmpList;
    }

    private void onMessageLoaded(List<ChatRoomMessage> imMessages) {
        imMessages.size();
        if (chatList.size() > 0) {
        //去除重复的
        for(IMMessage message:imMessages){
                for (IMMessage item: chatList) {
                    if(item.isTheSame(message)){
                        chatList.remove(item);
                        break;
                    }
                }
            }
    }
        List<IMMessage> firstList = new ArrayList<>();
        for(IMMessage message:imMessages){
            firstList.add(message);
        }
    }

    @Override
    public void onRefresh() {
        //添加更多的历史
        if(mLandCharListAdapter.getItemCount()>0) {
            // History is always inserted at position 0, so item 0 is the oldest shown message, and
            // its time marks where older history should start; with an empty list the current time
            // is used instead.
            IMMessage message = mLandCharListAdapter.getItemBean(0);
            long startTime = message.getTime();
            getHistoryMessage(startTime);
        }else {
            getHistoryMessage(TimeUtils.getCurrentTimeInLong());
        }

    }
    private void hideRefresh(){
        // The spinner is cleared one second later through a post on the refresh view, not at once.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(false);
            }
        },1000);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    }

    @Override
    public void onHideRefresh() {
        // Called by the presenter once a refresh round is over.
        hideRefresh();
    }

    /**
     * 聊天消息历史返回成功
     */
    @Override
    public void GetChatHistorySuccess(List<ChatRoomMessage> chatRoomMessages,List<ChatRoomMessage> allHistoryList) {
        // With an empty adapter the whole accumulated history is shown and the list scrolls to the
        // end. Otherwise only the new page is reversed in place, which changes the caller's list,
        // and inserted at the top. Example: 10 items and a 15-message page give 25 items, and the
        // scroll target is 25 - 10 - 1 = 14, the last newly inserted item.
        isSuccessEntryRoom = true;
        int itemCount = mLandCharListAdapter.getItemCount();
        if (itemCount == 0) {
        //没有一条数据
            emptyText.setText("还没有人说话哦");
            if(!ListUtils.isEmpty(allHistoryList)){
                mLandCharListAdapter.addAll(allHistoryList);
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(),null,mLandCharListAdapter.getItemCount());
            }else
                hasNoData();
        } else {
            if (!ListUtils.isEmpty(chatRoomMessages)) {
                int beforeItemCount = mLandCharListAdapter.getItemCount();
                Collections.reverse(chatRoomMessages);
                mLandCharListAdapter.addAll(0,chatRoomMessages);
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, mLandCharListAdapter.getItemCount() - beforeItemCount-1);
            }else
               hasNoData();
        }
    }

    private void hasNoData(){
        // The snackbar action lets the user jump back to the newest message after paging to the
        // top.
        Snackbar.make(mSuperRecyclerView,"没有更多数据了",Snackbar.LENGTH_SHORT).setAction("返回底部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(),null,mLandCharListAdapter.getItemCount());
            }
        }).show();
    }


    /**
     * 聊天历史请求失败
     */
    @Override
    public void GetChatHistoryFailed(int i) {
        Log.i(TAG,"GetChatHistoryFailed: i:"+i);
    }

    /**
     * 聊天历史请求异常
     */
    @Override
    public void GetChatHistoryException() {
        Log.i(TAG,"GetChatHistoryException");
    }

    @Override
    public void entryRoomSuccess(EnterChatRoomResultData enterChatRoomResultData) {
        Log.i(TAG,"成功进去聊天室:"+roomId);
        isSuccessEntryRoom = true;
        // Restores the empty-list hint, since a status callback may have set a connecting or
        // failure text.
        emptyText.setText("还没有人说话哦");

    }

    @Override
    public void entryRoomFailed(int i) {
         Log.i(TAG,"entryRoomFailed: code:"+i);
    }

    @Override
    public void entryRoomException(Throwable throwable) {
         Log.i(TAG,"entryRoomException:"+throwable.toString());
    }

    @Override
    public void registerMessageObserversEvent(List<ChatRoomMessage> messages) {
        // Live messages are always appended after the last item.
        mLandCharListAdapter.addAll(mLandCharListAdapter.getItemCount(),messages);
        int lastVisibleItemPosition = mlayoutManager.findLastVisibleItemPosition();
        int itemCount = mLandCharListAdapter.getItemCount();
        // The list follows new messages only when the user is already near the bottom. Example:
        // with 40 items and last visible position 36, |36 - 40| = 4 so it scrolls; at position 30
        // the gap is 10 and the view stays where it is.
        if(Math.abs(lastVisibleItemPosition-itemCount)<=5)
            mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(),null,itemCount);
        Log.i(TAG,"lastVisibleItemPosition:"+lastVisibleItemPosition);
    }

    @Override
    public void onlineStatusEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
         Log.i(TAG,"onlineStatusEvent---");
         Log.i(TAG,"onlineStatusEvent---");

        // Only CONNECTING and UNLOGIN change the text shown to the user; the other statuses are
        // just logged.
        if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
            Log.i(TAG, "observeOnlineStatus:连接中...");
            emptyText.setText("讨论组连接中...");
        } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
            Log.i(TAG, "observeOnlineStatus:登录中...");
        } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
            Log.i(TAG, "observeOnlineStatus:登录完成...");
        } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
            Log.i(TAG, "网络断开");
            // The room's enter error code decides whether the failure text appears; the text asks
            // the user to tap the message icon again, which leads back to a new entry attempt.
            int errorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
            Log.d(TAG, "chat room enter error code:" + errorCode);
            if (errorCode != 415) {
                emptyText.setText("讨论组连接失败\r\n可以再次点击消息图标，重新连接讨论组");

            }
        } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
        }
    }

    @Override
    public void kickOutObserverEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        Log.i(TAG,"kickOutObserver:被踢出聊天室");
    }

    /**
     * 发送消息成功
     */
    @Override
    public void sendMessageSuccess(Void aVoid, ChatRoomMessage message) {
        Log.i(TAG,"message.getFromAccount():"+message.getFromAccount());
        // The sent message is appended and the list scrolls to its index, which is count - 1,
        // before the listener is told.
        mLandCharListAdapter.add(message);
        mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, mLandCharListAdapter.getItemCount() - 1);
        mLandCharListAdapter.notifyDataSetChanged();
        sendListener.sendMessageSuccess();
    }

    /**
     * 发送消息失败
     */
    @Override
    public void sendMessageFailed(int i) {
        Log.i(TAG,"sendMessageFailed-消息发送失败 i :"+i);
    }

    @Override
    public void sendMessagException(Throwable throwable) {
        Log.i(TAG,"sendMessagException-消息发送错误:"+throwable.toString());
    }

    /**
     * Must be called before sending, because sendMessageSuccess uses this listener directly.
     */
    public void setListener(SendMessageSuccessListener listener){
        sendListener = listener;
    }

}
