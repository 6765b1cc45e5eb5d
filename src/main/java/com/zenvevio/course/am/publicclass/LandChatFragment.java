/*
 * Displays chat messages in a list that scrolls to the newest entry. Its empty-state text tells a
 * failed connection apart from a room with no messages yet. The host sets the connection flag and
 * the initial list with setConnect and setData before the view is created, and onActivityCreated
 * builds the adapter from that list. Later, update replaces the list, refreshes the adapter and
 * scrolls to the end, while error shows the failure message and refreshes.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.publicclass.adapter.LandChatAdapter;
import com.zenvevio.course.am.publicclass.bean.ChatBean;

import java.util.ArrayList;

public class LandChatFragment extends BaseButterKnifeFragment {

    private ArrayList<ChatBean.ChatLogBean.ContentBean> chatList;
    private LandChatAdapter landChatAdapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_land_chat;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_chat_land, false));

        // The empty view comes from its own layout, and its TextView is kept in emptyText so that
        // onActivityCreated and error can change its message.
        LoadingConfig loadingConfig = new LoadingConfig.Builder().emptyViewId(R.layout.empty_land_chat).builder();
        loadLayout.setLoadingConfig(loadingConfig);
        emptyText = (TextView) loadLayout.getEmptyView().findViewById(R.id.textView);
        // Moves the empty message down by 56 dp from the top of the empty view.
        emptyText.setPadding(0, ScreenUtils.dp2px(56.0F), 0, 0);
        landChatAdapter = new LandChatAdapter(getContext(), chatList);
        recyclerView.setAdapter(landChatAdapter);
        landChatAdapter.openLoadAnimation();
        landChatAdapter.isFirstOnly(false);
        // With 5 messages, for example, this scrolls to index 4; with 0 or 1 messages there is
        // nothing to scroll.
        int size = landChatAdapter.getmDatas().size();
        if (size <= 1) {
        } else {
            layoutManager.scrollToPosition(size - 1);
        }
        // When connected with a non-empty chatList, the empty text is left unchanged. A failed
        // connection sets the failure message whatever the list holds.
        if (isConnect) {
            if (ListUtils.isEmpty(chatList)) {
                emptyText.setText("还没有人说话哦");
            }
        } else {
            emptyText.setText("连接聊天室失败");
        }
    }

    private boolean isConnect;

    /**
     * This flag is read only in onActivityCreated, so it has to be set before the view is created
     * to affect the empty text.
     */
    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setData(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
    }

    /**
     * Before onActivityCreated the adapter is null, so this only stores the list. Afterwards it
     * refreshes the adapter and jumps to the last message for any non-empty list, whereas setup
     * skips scrolling for a single message.
     */
    public void update(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
        if (landChatAdapter != null) {
            landChatAdapter.updateData();
            if (landChatAdapter.getmDatas().size() > 0) {
                layoutManager.scrollToPosition(landChatAdapter.getmDatas().size() - 1);
            }
        }
    }

    private int mCurrentPosition = 0;
    private float mBarHeight;
    private TextView emptyText;

    /**
     * Both null checks let this run before the view exists, in which case it only stores the list.
     */
    public void error(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
        if (emptyText != null) {
            emptyText.setText("连接聊天室失败");
        }
        if (landChatAdapter != null) landChatAdapter.updateData();

    }

}
