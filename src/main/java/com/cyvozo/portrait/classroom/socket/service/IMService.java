/*
 * Runs a classroom group chat over the signalling base service by sending protobuf requests and
 * turning incoming protobuf replies into ChatMessageBean objects for the callback. joinChat stores
 * the group id and sends a create-room request. When the create-room reply carries code 100 or
 * 101, onTransmission sends the join-room request. Live group messages, history batches and unread
 * counts all arrive through onTransmission's switch. The shared incrId field records the last
 * message seen, and read receipts report it. The groupId field must be set by joinChat before the
 * other senders can build their requests.
 */
package com.cyvozo.portrait.classroom.socket.service;

import com.google.protobuf.GeneratedMessageLite;
import com.cyvozo.inf.an.signal.BaseService;
import com.cyvozo.inf.an.signal.SignalManager;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.portrait.classroom.chat.bean.ChatMessageBean;
import com.cyvozo.portrait.classroom.im.pb.ImGroupMessage;
import com.cyvozo.portrait.classroom.signal.pb.SignalMessages;
import com.cyvozo.portrait.classroom.socket.IMServiceCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 课堂群聊消息服务
 */
public class IMService extends BaseService {

    /**
     * Passed to initAppId together with PARSE_VERSION and BIZ_ID to identify this service to the
     * base class.
     */
    public static final int APP_ID = 11614;

    /**
     * 解析版本号
     */
    private static final byte PARSE_VERSION = (byte) 0x21;

    private final int BIZ_ID = 12001;

    private IMServiceCallBack callBack;

    /**
     * Used both for outgoing chat and as the registered id for incoming GroupMessage;
     * onTransmission's case labels repeat these values as literals (1122, 4005, 4003), so changing
     * a constant means changing the matching case too.
     */
    private final int IM_MESSAGE = 1122;
    /**
     * Only the response ids UNREAD_MESSAGE and HISTORY_MESSAGE are registered for decoding; the
     * SEND_ ids are used only for outgoing requests.
     */
    private final int SEND_READ_MESSAGE = 4001;
    private final int SEND_UNREAD_MESSAGE = 4002;
    private final int UNREAD_MESSAGE = 4003;
    private final int SEND_HISTORY_MESSAGE = 4004;
    private final int HISTORY_MESSAGE = 4005;


    //群组Id
    private String groupId;

    //用户名
    private final String userName;

    private String userId;

    /**
     * Set once a history reply arrives; after that sendHistoryMessage sends nothing more for this
     * instance.
     */
    private boolean isHasSendHistory;

    /**
     * Starts at 0 and is overwritten by the incrId of each live message and of each history entry,
     * so it ends on the latest one processed.
     */
    private long incrId;

    private static final String TAG = "PortraitService";

    public IMService(IMServiceCallBack callBack, String userName) {
        this.callBack = callBack;
        this.userName = userName;
        // Asks the base service to deliver onTransmission on the main thread, so callback methods
        // can touch UI.
        setOnTransmissionInMainThread(true);
    }


    @Override
    protected void initAppId() {
        initAppId(PROTOCOL_TYPE_V2, PARSE_VERSION, APP_ID, BIZ_ID);
    }

    /**
     * Only the first call takes effect; once groupId is set, later calls are ignored even with a
     * different id.
     */
    public void joinChat(final String groupId) {
        if (this.groupId == null) {
            this.groupId = groupId;
            setGroupKey(groupId);
            SignalMessages.CreateRoomMessage message = SignalMessages.CreateRoomMessage.newBuilder()
                    .setRoomKey(groupId)
                    .build();
            // The join itself is sent later, from onTransmission, when the create-room reply
            // arrives.
            sendMessage(20000080, message);
        }
    }

    /**
     * The extra JSON carries role and userName, which toChatBean reads back; JSONObject.quote
     * escapes and quotes the name, e.g. userName Ann gives "userName": "Ann", and a null userName
     * becomes the text "null".
     */
    public void sendChatMessage(String userId, String msg) {
        ImGroupMessage.TxtMessage txtMessage = ImGroupMessage.TxtMessage.newBuilder()
                .setContent(msg)
                .setExtra("{\"type\": \"chat message\", \"role\": \"student\", \"userName\": " + JSONObject.quote(String.valueOf(userName)) + " }")
                .build();
        // The object name "txtMessage" is what onTransmission compares against to choose between
        // text and notification parsing.
        ImGroupMessage.MessageModel messageModel = ImGroupMessage.MessageModel.newBuilder()
                .setSenderId(userId)
                .setBuSeqId(1)
                .setObjectName("txtMessage")
                .setTxtMessage(txtMessage)
                .build();
        ImGroupMessage.GroupMessage groupMessage = ImGroupMessage.GroupMessage.newBuilder()
                .setGroupId(groupId)
                .setIsIncludeSender(1)
                .setMessageModel(messageModel)
                .build();
        sendMessage(IM_MESSAGE, groupMessage);
    }

    /**
     * The count comes back under UNREAD_MESSAGE and is passed to callBack.unReadMessage.
     */
    public void sendUnReadMessage(String userId) {

        if (userId == null) {
            return;
        }

        ImGroupMessage.GetUnReadNumMessage groupMessage = ImGroupMessage.GetUnReadNumMessage.newBuilder()
                .setGroupId(groupId)
                .setUserId(userId)
                .build();
        sendMessage(SEND_UNREAD_MESSAGE, groupMessage);
    }

    /**
     * Does nothing before joinChat or once a history reply has been handled.
     */
    public void sendHistoryMessage() {

        if (groupId == null || isHasSendHistory) {
            return;
        }

        ImGroupMessage.GetHistoryMessage groupMessage = ImGroupMessage.GetHistoryMessage.newBuilder()
                .setGroupId(groupId)
                .build();
        sendMessage(SEND_HISTORY_MESSAGE, groupMessage);
    }

    /**
     * Reports the current incrId, i.e. the last message processed so far.
     */
    public void sendReadMessage(String userId) {

        if (userId == null) {
            return;
        }

        ImGroupMessage.GroupReadMessage groupMessage = ImGroupMessage.GroupReadMessage.newBuilder()
                .setGroupId(groupId)
                .setUserId(userId)
                .setIncrId(incrId)
                .build();
        sendMessage(SEND_READ_MESSAGE, groupMessage);
    }

    /**
     * Builds a GroupReadMessage under the caller's message id; userId is left out when null and
     * incrId when 0, and nothing is sent before joinChat.
     */
    public void sendChatMessage(int messageId, String userId, long incrId) {
        if (groupId != null) {
            ImGroupMessage.GroupReadMessage.Builder builder = ImGroupMessage.GroupReadMessage.newBuilder().setGroupId(groupId);
            if (userId != null) {
                builder.setUserId(userId);
            }

            if (incrId != 0) {
                builder.setIncrId(incrId);
            }
            sendMessage(messageId, builder.build());
        }
    }

    @Override
    protected void registerMessageId() {
        // Each id is paired with a default instance so the base service can parse incoming bytes
        // into the right message type.
        registerMessageId(20000080, SignalMessages.CreateRoomMessage.getDefaultInstance());
        registerMessageId(50020080, SignalMessages.CreateRoomResponseMessage.getDefaultInstance());
        registerMessageId(20000010, SignalMessages.JoinRoomMessage.getDefaultInstance());
        registerMessageId(50020010, SignalMessages.JoinRoomResponseMessage.getDefaultInstance());
        registerMessageId(IM_MESSAGE, ImGroupMessage.GroupMessage.getDefaultInstance());
        registerMessageId(UNREAD_MESSAGE, ImGroupMessage.UnReadNumResponseMessage.getDefaultInstance());
        registerMessageId(HISTORY_MESSAGE, ImGroupMessage.HistoryResponseMessage.getDefaultInstance());
    }

    @Override
    protected void onTransmission(int messageId, GeneratedMessageLite message) {
        if (message == null) {
            return;
        }

        switch (messageId) {
            // Codes 100 and 101 lead to a join request using the access token from SignalManager
            // and the stored groupId; any other code sends nothing.
            case 50020080:
                SignalMessages.CreateRoomResponseMessage createRoomResponse = (SignalMessages.CreateRoomResponseMessage) message;
                int code = createRoomResponse.getResponseMessage().getCode();
                if (code == 100 || code == 101) {
                    SignalMessages.JoinRoomMessage joinRoomMessage = SignalMessages.JoinRoomMessage.newBuilder()
                            .setAccessToken(SignalManager.getInstance().getConnectParams().getAccessToken())
                            .setPosition("student")
                            .setRoomKey(groupId)
                            .setAction(SignalMessages.ClassAction.STUDENT_FOR_LESSON)
                            .build();
                    sendMessage(20000010, joinRoomMessage);
                }
                break;

            case 50020010:
                SignalMessages.JoinRoomResponseMessage joinRoomResponse = (SignalMessages.JoinRoomResponseMessage) message;
                if (joinRoomResponse.getResponseMessage().getCode() != 300) {
                }
                break;

            // toChatBean returns null when parsing fails, and that null is passed straight to
            // callBack.chatMessage.
            case 1122:
                ImGroupMessage.GroupMessage groupMessage = (ImGroupMessage.GroupMessage) message;
                if ("txtMessage".equals(groupMessage.getMessageModel().getObjectName())) {
                    callBack.chatMessage(toChatBean(groupMessage.getMessageModel().getTxtMessage(), null));
                } else {
                    callBack.chatMessage(toChatBean(null, groupMessage.getMessageModel().getGroupNotificationMessage()));
                }
                incrId = groupMessage.getIncrId();
                break;

            // The flag is set before the list is checked, so even an empty history blocks further
            // history requests.
            case 4005:
                isHasSendHistory = true;
                ImGroupMessage.HistoryResponseMessage historyResponse = (ImGroupMessage.HistoryResponseMessage) message;
                List<ImGroupMessage.GroupMessage> list = historyResponse.getListList();
                if (!ListUtils.isEmpty(list)) {
                    ArrayList<ChatMessageBean> chatMessageBeanList = new ArrayList<>(list.size());
                    ChatMessageBean bean = null;
                    for (ImGroupMessage.GroupMessage temp : list) {
                        if ("txtMessage".equals(temp.getMessageModel().getObjectName())) {
                            bean = toChatBean(temp.getMessageModel().getTxtMessage(), null);
                        } else {
                            bean = toChatBean(null, temp.getMessageModel().getGroupNotificationMessage());
                        }

                        // Entries that fail to parse are dropped, but their incrId still advances
                        // the counter.
                        if (bean != null) {
                            chatMessageBeanList.add(bean);
                        }
                        incrId = temp.getIncrId();
                    }
                    // Marks history as read up to the last entry's incrId; this only happens when
                    // the list is non-empty.
                    sendReadMessage(userId);
                    if (chatMessageBeanList.size() > 0) {
                        callBack.historyMessage(chatMessageBeanList);
                    }
                }
                break;

            case 4003:
                ImGroupMessage.UnReadNumResponseMessage unReadResponse = (ImGroupMessage.UnReadNumResponseMessage) message;
                callBack.unReadMessage(unReadResponse.getNum());
                break;

            default:
                break;
        }
    }

    /**
     * Expects one of the two arguments to be non-null; if both are null it returns a bean with no
     * fields set. Any exception, such as bad JSON, a missing role or userName, or a non-numeric
     * time, makes it return null.
     */
    private ChatMessageBean toChatBean(ImGroupMessage.TxtMessage txtMessage, ImGroupMessage.GroupNotificationMessage groupNotificationMessage) {
        try {
            ChatMessageBean bean = new ChatMessageBean();
            if (txtMessage != null) {
                JSONObject jsonObject = new JSONObject(txtMessage.getExtra());
                // A ticketClosed extra replaces the content with a fixed system text and role
                // "system", e.g. {"type":"ticketClosed","userName":"A"} gives a system bean
                // nicknamed A.
                if (jsonObject.has("type") && jsonObject.get("type").equals("ticketClosed")) {
                    //close helpdesk
                    bean.setText("在线帮助已结束");
                    bean.setRoule("system");
                } else {
                    bean.setText(txtMessage.getContent());
                    bean.setRoule(jsonObject.getString("role"));
                }
                // userName is required in both text branches; when it is missing, getString throws
                // and the bean is discarded.
                bean.setNickname(jsonObject.getString("userName"));
            } else if (groupNotificationMessage != null) {
                Map<String, String> map = groupNotificationMessage.getDataMap();
                String role = map.get("role");
                String nickName = map.get("userName");
                bean.setText(getContent(groupNotificationMessage, role, nickName));
                bean.setNickname(nickName);
                // The time value must parse as a long, otherwise the whole notification is
                // discarded through the catch.
                if (map.containsKey("time")) {
                    bean.setTimestamp(Long.parseLong(map.get("time")));
                }
                bean.setRoule("system");
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prefixes the text with "我" when the role is student and with userName otherwise, then
     * appends the phrase for the operation; for example role teacher, userName X and join_room
     * give "X加入了课堂". An unknown operation leaves only the prefix.
     */
    private String getContent(ImGroupMessage.GroupNotificationMessage message, String role, String userName) {
        StringBuilder stringBuilder = new StringBuilder();
        if ("student".equals(role)) {
            stringBuilder.append("我");
        } else {
            stringBuilder.append(userName);
        }
        switch (message.getOperation()) {
            case "join_room":
                stringBuilder.append("加入了课堂");
                break;
            case "leave_room":
                stringBuilder.append("离开了课堂");
                break;
            case "order-start":
                stringBuilder.append("提了工单");
                break;
            case "order-normal":
                stringBuilder.append("关闭了工单,工单正常,不需要帮助");
                break;
        }
        return stringBuilder.toString();
    }
}
