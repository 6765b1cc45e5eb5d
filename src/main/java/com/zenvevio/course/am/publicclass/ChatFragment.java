/*
 * Displays a chat room's messages in a list above a text box and send button, while the sending
 * itself is left to whatever SendMessageListener the host sets. The host feeds it data: setData
 * builds the adapter from the initial history, update refreshes it after new messages, error shows
 * a failure text, and scrollDown jumps to the end. update and scrollDown only act once setData has
 * created the adapter. Input is capped at 20 characters, and sends are throttled to one per five
 * seconds.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.utils.KeyboardUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.publicclass.adapter.ChatAdapter;
import com.zenvevio.course.am.publicclass.bean.ChatBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description: 聊天
 */
public class ChatFragment extends BaseButterKnifeFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;

    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;
    /**
     * 发布内容list
     */
    private ArrayList<ChatBean.ChatLogBean.ContentBean> chatList;

    private SendMessageListener sendMessageListener;
    /**
     * socket连接状态
     */
    private boolean isConnect;
    private TextView emptyText;
    private String mId;
    /**
     * Time in milliseconds of the last accepted send; starting at 0 means the first click always
     * passes the five-second check.
     */
    private long currentTime = 0;

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder()
                .builder();
        loadLayout.setLoadingConfig(config);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        emptyText = ((TextView) loadLayout.getEmptyView().findViewById(R.id.textView));
        emptyText.setPadding(0, ScreenUtils.dp2px(56.0F), 0, 0);
        loadLayout.setStatus(1);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                // The button is enabled only when the text holds something besides whitespace, so
                // "   " leaves it disabled.
                btnSend.setEnabled(!TextUtils.isEmpty(string.trim()));

                // Longer input is cut back to its first 20 characters. The setText call re-enters
                // this callback with exactly 20 characters, which fails this check and ends the
                // recursion. Pasting 25 characters therefore keeps the first 20.
                if (string.length() > 20) {
                    etContent.setText(string.substring(0, 20));
                    etContent.setSelection(20);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 设置socket状态
     */
    public void setConnect(boolean connect) {
        this.isConnect = connect;
    }

    /**
     * 设置初始数据
     *
     * @param mId     mId
     * @param mDatas 聊天内容
     */
    public void setData(String mId, ArrayList<ChatBean.ChatLogBean.ContentBean> mDatas) {
        // Data can arrive after the activity is gone; in that case return before touching views or
        // building an adapter.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        this.mId = mId;
        // Reverses the caller's list in place and keeps that same list object, so the caller's
        // reference sees the new order too.
        Collections.reverse(mDatas);
        this.chatList = mDatas;
        loadLayout.setStatus(2);
        chatAdapter = new ChatAdapter(getActivity(), chatList, mId);
        recyclerView.setAdapter(chatAdapter);

        int itemCount = chatAdapter.getmDatas().size();
        // With zero or one item there is nothing to scroll.
        if (itemCount > 1 && layoutManager != null) {
            layoutManager.scrollToPosition(itemCount - 1);
        }

        // Checked after the adapter is set, so an empty history still installs an adapter and then
        // switches the layout back to status 1 with the "no one has spoken yet" text.
        if (ListUtils.isEmpty(mDatas)) {
            loadLayout.setStatus(1);
            emptyText.setText("还没有人说话哦");
        }
    }

    /**
     * 更新聊天列表
     *
     * @param msgList 聊天内容
     */
    public void update(ArrayList<ChatBean.ChatLogBean.ContentBean> msgList) {
        // Stores the new list, but only refreshes the screen if setData already created the
        // adapter. The input is cleared and the keyboard hidden here, which is why the send click
        // itself leaves the text in place.
        this.chatList = msgList;

        if (chatAdapter != null) {
            KeyboardUtil.hideSoftInput(getActivity());
            if (etContent != null) {
                etContent.setText("");
            }
            if (loadLayout != null) {
                loadLayout.setStatus(2);
            }

            chatAdapter.updateData();
            // Runs 800 ms later and reads the adapter's size at that moment, so it targets
            // whatever row is last by then.
            PostMainThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (chatAdapter.getmDatas().size() > 0) {
                        layoutManager.scrollToPosition(chatAdapter.getmDatas().size() - 1);
                    }
                }
            }, 800);
        }
    }

    /**
     * 让列表滚动到最下方
     */
    public void scrollDown() {
        PostMainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delayed task runs, so calling this before setData does nothing.
                if (chatAdapter != null && chatAdapter.getmDatas().size() > 0) {
                    layoutManager.scrollToPosition(chatAdapter.getmDatas().size() - 1);
                }
            }
        }, 100);
    }

    /**
     * 连接聊天室失败
     *
     * @param chatList 聊天内容
     */
    public void error(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
        // Each view is null-checked, so this call tolerates views that are not bound.
        if (loadLayout != null) {
            loadLayout.setStatus(1);
        }
        if (emptyText != null) {
            emptyText.setText("连接聊天室失败");
        }
        if (chatAdapter != null) {
            chatAdapter.updateData();
        }

    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // Logged before the throttle, so rejected clicks are counted too.
        AgentConstant.onEvent("2_xq_jiaoliu_fasong");
        String content = etContent.getText().toString();
        long nowTime = System.currentTimeMillis();
        long offset = nowTime - currentTime;
        // The window runs from the last accepted send. If a message is sent at 0 s, a click at 3 s
        // is rejected and does not move the window, and a click at 6 s goes through.
        if (offset < 5000) {
            ToastUtil.showLongToast("发布过于频繁，歇歇吧");
            return;
        }
        currentTime = nowTime;
        if (sendMessageListener != null) {
            // The raw, untrimmed text goes to the listener; if none was set, the click does
            // nothing further.
            sendMessageListener.sendMessage(content);
        }

    }
}
