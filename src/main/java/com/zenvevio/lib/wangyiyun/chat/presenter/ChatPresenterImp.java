/*
 * Runs one chat room for any number of views: it drives ChatModelImp, acts as that model's
 * listener, and fans every result out to each ChatView in chatViewList. It keeps one merged
 * message list, with history pages inserted at the front and live or sent messages appended at the
 * end, so element 0 anchors the next history page. entryRoom registers the status observers and
 * enters the room. A successful enter then loads the first page and starts the incoming-message
 * observer. cleanMessageList resets all state and drops the singleton.
 */
package com.zenvevio.lib.wangyiyun.chat.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.lib.wangyiyun.chat.model.ChatModelImp;
import com.zenvevio.lib.wangyiyun.chat.model.EntryRoomListener;
import com.zenvevio.lib.wangyiyun.chat.model.GetChatHistoryListener;
import com.zenvevio.lib.wangyiyun.chat.model.SendMessageListener;
import com.zenvevio.lib.wangyiyun.chat.view.ChatView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatPresenterImp implements ChatPresenter, GetChatHistoryListener,
        EntryRoomListener, SendMessageListener {
    public static final String TAG = ChatPresenterImp.class.getSimpleName();
    /**
     * Volatile so the double-checked lock in getInsance cannot hand out a partly built presenter.
     */
    private static volatile ChatPresenterImp instance = null;
    private final ChatModelImp mChatModelImp;
    /**
     * Page size for every history pull the presenter starts itself.
     */
    private final int MESSAGE_NUM = 15;
    /**
     * Used only for toasts; while it is null every toast is skipped.
     */
    private Context nContext;
    /**
     * Every view gets every callback; a view added twice is called twice, and views are removed
     * only all at once by cleanMessageList.
     */
    private ArrayList<ChatView> chatViewList = new ArrayList<>();
    /**
     * History pages are prepended and live or sent messages appended, so the time of index 0 is
     * where the next page starts.
     */
    private List<ChatRoomMessage> messageHistoryList = new ArrayList<>();
    /**
     * Stays empty until the first entryRoom with a non-empty id, and is kept until
     * cleanMessageList.
     */
    private String mRoomId = "";
    private ChatRoomInfo roomInfo;
    /**
     * While true, entryRoom reloads history instead of entering the room again.
     */
    private boolean isEntryRoomSuccess = false;

    private ChatPresenterImp() {
        mChatModelImp = new ChatModelImp();
    }

    /**
     * The synchronized re-check stops two threads that both saw null from each creating a
     * presenter.
     */
    public static ChatPresenterImp getInsance() {
        if (instance == null) {
            synchronized (ChatPresenterImp.class) {
                if (instance == null) {
                    instance = new ChatPresenterImp();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context){
        this.nContext=context;
    }
    /**
     * The next getInsance builds a new presenter with a new model; SDK observer registration is
     * not touched here.
     */
    public void cleanMessageList() {
        mRoomId = "";
        isEntryRoomSuccess = false;
        if (messageHistoryList != null) {
            messageHistoryList.clear();
        }
        if (chatViewList != null) {
            chatViewList.clear();
        }
        if (instance != null) {
            instance = null;
        }
    }

    public void setChatView(ChatView chatView) {
        Log.i(TAG, "chatViewList.size():" + chatViewList.size());
        chatViewList.add(chatView);
    }

    @Override
    public void getHistoryMessage(String roomId, long startTime, int getNumber) {
        // Once messages are held, the caller's startTime is ignored. For example, if element 0 is
        // stamped T, the pull starts from T rather than from the time passed in.
        if (messageHistoryList.size() > 0) {
            IMMessage message = messageHistoryList.get(0);
            startTime = message.getTime();
            mChatModelImp.getHistoryMessage(roomId, startTime, getNumber, this);
        } else {
            mChatModelImp.getHistoryMessage(roomId, startTime, getNumber, this);
        }

    }

    @Override
    public void entryRoom(String mRoomId) {
        // The id and the status and kick-out observers are set only for the first non-empty id;
        // any later id is ignored and this.mRoomId is used.
        if (!StringUtils.isEmpty(mRoomId) && StringUtils.isEmpty(this.mRoomId)) {
            this.mRoomId = mRoomId;
            registerObservers(true);
        }
        // After a successful enter only history is pulled, and it is anchored at element 0 when
        // messages are already held, not at the current time.
        if (!isEntryRoomSuccess) {
            mChatModelImp.entryRoom(this.mRoomId, this);

        } else {

            getHistoryMessage(this.mRoomId, TimeUtils.getCurrentTimeInLong(), MESSAGE_NUM);

        }
    }

    @Override
    public void GetChatHistorySuccess(List<ChatRoomMessage> chatRoomMessages) {
        // An empty page leaves the list unchanged, but views still get the hide-refresh and
        // success calls.
        if (!ListUtils.isEmpty(chatRoomMessages)) {
            int size = messageHistoryList.size();
            // The reversal is done in place, so views receive the reversed page as well as the
            // merged list.
            Collections.reverse(chatRoomMessages);
            if (size == 0) {
                messageHistoryList.addAll(chatRoomMessages);
            } else {
                messageHistoryList.addAll(0, chatRoomMessages);
            }
        }
        // Every view stops its refresh indicator whatever the outcome, and the failure and
        // exception handlers below do the same.
        for (ChatView mChatView : chatViewList) {
            mChatView.onHideRefresh();
            mChatView.GetChatHistorySuccess(chatRoomMessages,messageHistoryList);
        }

    }

    @Override
    public void GetChatHistoryFailed(int i) {
        for (ChatView mChatView : chatViewList) {
            mChatView.onHideRefresh();
            mChatView.GetChatHistoryFailed(i);
        }
    }

    @Override
    public void GetChatHistoryException() {
        for (ChatView mChatView : chatViewList) {
            mChatView.onHideRefresh();
            mChatView.GetChatHistoryException();
        }
    }

    @Override
    public void entryRoomSuccess(EnterChatRoomResultData enterChatRoomResultData) {
        // The flag is set before the pull, so a later entryRoom takes the history-only path.
        isEntryRoomSuccess = true;
        roomInfo = enterChatRoomResultData.getRoomInfo();
        ChatRoomMember member = enterChatRoomResultData.getMember();
        member.setRoomId(roomInfo.getRoomId());
        getHistoryMessage(mRoomId, TimeUtils.getCurrentTimeInLong(), MESSAGE_NUM);
        // Live messages are observed only once the room has been entered.
        registerMessageObservers(true);
        for (ChatView mChatView : chatViewList) {
            mChatView.entryRoomSuccess(enterChatRoomResultData);
        }
        mChatModelImp.loginDone();
    }

    @Override
    public void entryRoomFailed(int code) {
        // Failed enters reach no view, and without a context nothing is logged or shown, though
        // the future is still cleared.
        if (nContext!=null){
            // Four codes get their own handling, two logged only and two toasted only; any other
            // code is logged and toasted with the same text used for 415.
            if (code == 13003) {
                com.zenvevio.lib.core.log.Log.i(TAG, "你已被拉入黑名单，不能再进入  code：" + code);
            } else if (code == 404) {
                com.zenvevio.lib.core.log.Log.i(TAG, "讨论组不存在 code:" + code);
            } else if (code == 1000) {
                ToastDialog.showToast(nContext, "登录超时，请重新登录");
            } else if (code == 415) {
                ToastDialog.showToast(nContext, "网络异常");
            } else {
                com.zenvevio.lib.core.log.Log.i(TAG, "enter chat room failed, code=" + code);
                ToastDialog.showToast(nContext, "网络异常");
            }
        }

        mChatModelImp.loginDone();
    }

    @Override
    public void entryRoomException(Throwable throwable) {
        if (nContext!=null){
            ToastDialog.showToast(nContext, "进入房间出现异常");
        }

        mChatModelImp.loginDone();
    }

    @Override
    public void registerMessageObservers(boolean aBoolean) {
        // Always passes the same field object, so a false call removes exactly the observer that a
        // true call added.
        mChatModelImp.registerMessageObservers(incomingChatRoomMsg, aBoolean);
    }


    /**
     * While mRoomId is empty, no message with a non-empty session id matches.
     */
    public boolean isMyMessage(ChatRoomMessage message) {
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(mRoomId);
    }

    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            List<ChatRoomMessage> list = messages;
            boolean isNeedRefresh = false;
            List<ChatRoomMessage> reverseList = new ArrayList<>();
            // Walks the batch forwards, so reverseList holds the incoming messages in order of
            // delivery.
            for (int i = 0; i < list.size(); i++) {
                ChatRoomMessage chatRoomMessage = list.get(i);
                if (isMyMessage(chatRoomMessage)) {
                    MsgTypeEnum msgTypeEnum = chatRoomMessage.getMsgType();
                    // Notification messages are dropped; a message with no type is kept.
                    if (msgTypeEnum == null || msgTypeEnum != MsgTypeEnum.notification) {
                        reverseList.add(chatRoomMessage);
                        isNeedRefresh = true;
                    }
                }
            }
            // Views hear of the batch only if a message passed the filter, and they get just the
            // filtered list.
            if (isNeedRefresh) {
                // Appended at the end, the opposite end from history pages.
                messageHistoryList.addAll(messageHistoryList.size(), reverseList);
                for (ChatView mChatView : chatViewList) {
                    mChatView.registerMessageObserversEvent(reverseList);
                }
            }
        }
    };

    /**
     * 注册登录/断开 回调
     *
     * @param reg 注册/注销.
     **/
    @Override
    public void registerObservers(boolean reg) {
        mChatModelImp.registerObservers(reg, onlineStatus, kickOutObserver);
    }

    @Override
    public void sendMessage(String roomId, String content) {
        mChatModelImp.sendMessage(roomId, content, this);
    }

    @Override
    public void sendMessageSuccess(Void aVoid, ChatRoomMessage message) {
        // Appended like a live message, so the list matches what the views show.
        messageHistoryList.add(message);
        for (ChatView mChatView : chatViewList) {
            mChatView.sendMessageSuccess(aVoid, message);

        }

    }

    @Override
    public void sendMessageFailed(int code) {
        // The user sees one toast, and every view still receives the code.
        if (nContext!=null){
            ToastDialog.showToast(nContext, "消息发送失败");
        }

        for (ChatView mChatView : chatViewList) {
            mChatView.sendMessageFailed(code);

        }

    }

    @Override
    public void sendMessagException(Throwable throwable) {
        if (nContext!=null){
            ToastDialog.showToast(nContext, "消息发送出错");
        }

        for (ChatView mChatView : chatViewList) {
            mChatView.sendMessagException(throwable);

        }

    }

    /**
     * 被踢出聊天室事件
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // Views are told first; room id, flag and messages are kept after a kick-out.
            for (ChatView mChatView : chatViewList) {
                mChatView.kickOutObserverEvent(chatRoomKickOutEvent);
            }
            if (nContext!=null){
                ToastDialog.showToast(nContext, "被踢出聊天室，原因:" + chatRoomKickOutEvent.getReason());
            }

        }
    };

    /**
     * 在线状态
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            Log.i(TAG, "onlineStatusEvent::chatRoomStatusChangeData.toString:" + chatRoomStatusChangeData.toString());
            // Events for other rooms are logged above but never reach the views.
            if (!chatRoomStatusChangeData.roomId.equals(mRoomId)) {
                return;
            }
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                Log.i(TAG, "observeOnlineStatus:连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                Log.i(TAG, "observeOnlineStatus:登录中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
                Log.i(TAG, "observeOnlineStatus:登录完成...");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                Log.i(TAG, "网络断开");
                // The SDK's stored enter error code decides the toast: 415 shows none, and any
                // other code shows a connection-failure toast.
                int enterErrorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(mRoomId);
                Log.d(TAG, "chat room enter error code:" + enterErrorCode);
                if (enterErrorCode != 415) {
                    if (nContext!=null){
                        ToastDialog.showToast(nContext, "讨论组连接失败");
                    }


                }
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                if (nContext!=null){
                    ToastDialog.showToast(nContext, "当前网络不可用");
                }

            }
            // Every status of this room, including statuses with no branch above, is forwarded to
            // all views.
            Log.i(TAG, "chat room online status changed to " + chatRoomStatusChangeData.status.name());
            for (ChatView mChatView : chatViewList) {
                mChatView.onlineStatusEvent(chatRoomStatusChangeData);
            }
        }
    };
}
