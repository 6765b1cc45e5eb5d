/*
 * Shows a paged message thread with one sender and, when the message type is "0", lets the user
 * post a reply to that sender. onCreate reads the launch extras, builds the list, creates a list
 * request and a send request whose listeners drive the UI, then fetches page 1. Pull-to-refresh
 * asks for the next page number and inserts it above the existing rows, while a successful send
 * appends a local copy of the typed text at the bottom. The listeners share pageStart, allPage,
 * the adapter and the progress dialog with the activity. Leaving the screen posts an RxBus event,
 * and a launch carrying position and count also reports over RxBus how many items were loaded.
 */
package com.zenvevio.course.am.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.entity.RxBusFragmentBean;
import com.zenvevio.course.am.message.adapter.MessageListRecycleAdapter;
import com.zenvevio.course.am.message.bean.MessageListDataBean;
import com.zenvevio.course.am.message.bean.MessageListDataListBean;
import com.zenvevio.course.am.message.bean.MyMessageDataDetailBean;
import com.zenvevio.course.am.message.bean.RxBusMessageBean;
import com.zenvevio.course.am.message.network.MessageListRequest;
import com.zenvevio.course.am.message.network.MessageListResponseListener;
import com.zenvevio.course.am.message.network.SendMessageRequest;
import com.zenvevio.course.am.message.network.SendMessageResponseListener;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * @des「消息列表 & 导播留言」
 */
public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    public static final String TAG = MessageListActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_leave_word)
    Button messageSendButton;
    @BindView(R.id.message_edit)
    EditText editText;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    @BindView(R.id.send_message_layout)
    LinearLayout mSendLayout;

    private LinearLayoutManager mlayoutManager;
    private UserTable user;
    private MessageListRecycleAdapter adapter;
    private String teacherName;
    /**
     * Last page number accepted from the server, starting at 1; onRefresh requests pageStart + 1.
     */
    private int pageStart = 1;
    private int pageSize = 15;
    /**
     * Page count from the last accepted response; starting at 1 means a refresh before any data
     * arrives goes straight to "no more data".
     */
    private int allPage = 1;//总页数
    private MessageListRequest messageListRequest;
    private MessageListResponseListener messageListResponseListener;
    private SendMessageRequest mSendMessageRequest;
    private ProgressDialog dialog;
    private SwipeRefreshLayout swipeToRefresh;
    //intent传输过来的参数
    private String msgType, fromId;
    /**
     * Both default to -1 when the extras are absent, and -1 in either one suppresses the RxBus
     * count report; if the intent itself is null they stay at the int default 0 instead.
     */
    private int position, messageCount;
    private MyMessageDataDetailBean bean;

    /**
     * 打开消息列表activity
     *
     * @param context
     * @param msgtype     消息类型
     * @param fromId      发送人Id
     * @param position    当前文件item
     * @param count       更新条数标示
     * @param teacherName 留言老师名
     */
    public static void openMessageListActivity(Context context, String msgtype, String fromId, int position, int count, String teacherName) {
        // The extra keys must match the ones onCreate reads, or the fields stay at their defaults.
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("msgtype", msgtype);
        intent.putExtra("fromId", fromId);
        intent.putExtra("position", position);
        intent.putExtra("count", count);
        intent.putExtra("teacherName", teacherName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list;
    }

    @Override
    protected boolean oneselfDeal() {
        // Toolbar navigation is routed to the normal back handling, and true is returned after it.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            msgType = intent.getStringExtra("msgtype");
            fromId = intent.getStringExtra("fromId");
            position = intent.getIntExtra("position", -1);
            messageCount = intent.getIntExtra("count", -1);
            teacherName = intent.getStringExtra("teacherName");
            Log.i(TAG, "msgtype:" + msgType + ";;fromId:" + fromId + ";;position:" + position + ";;count:" + messageCount + ";;teacherName:" + teacherName);
        }
        // An empty or missing teacher name falls back to a fixed title.
        initToolbarBack(toolbar, StringUtils.isEmpty(teacherName) ? "留言页面" : teacherName);
        //本地数据库
        user = DbUtils.getUser();
        initRecyclerView();
        // Must run before loadData, which calls messageListRequest and would otherwise hit a null
        // field.
        initMsgListNetwork();
        initSendMessage();
        loadData(pageStart);
        messageSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求留言发送接口
                String message = (editText.getText() + "").toString();
                if (message.length() == 0) {
                    ToastDialog.showToast(MessageListActivity.this, "消息不能为空");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    // The recipient is the other party's fromId, not the current user.
                    params.put("userId", fromId);
                    params.put("message", message);
                    mSendMessageRequest.requestAsyn(params);
                    AgentConstant.onEvent("click_leavemessage");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reply bar is shown only for message type "0"; a null or empty type hides it.
        if (!StringUtils.isEmpty(msgType) && msgType.equals("0")) {
            mSendLayout.setVisibility(View.VISIBLE);
        } else {
            mSendLayout.setVisibility(View.GONE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is disabled and greyed while the field is empty, and enabled with the
                // red style as soon as it has text.
                if (StringUtils.isEmpty(s.toString())) {
                    //不可点击
                    messageSendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.message_list_send_bt));
                    messageSendButton.setTextColor(getResources().getColor(R.color.upload_pic_progress_text_bg));
                    messageSendButton.setEnabled(false);
                } else {
                    messageSendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_bck_bt_selector));
                    messageSendButton.setTextColor(getResources().getColor(R.color.whiteBackground));
                    messageSendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {
        mlayoutManager = new LinearLayoutManager(this);
        mSuperRecyclerView.setLayoutManager(mlayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        adapter = new MessageListRecycleAdapter(this);
        mSuperRecyclerView.setAdapter(adapter);
    }

    /**
     * 请求留言发送接口
     */
    private void initSendMessage() {
        SendMessageResponseListener mSendMessageResponseListener = new SendMessageResponseListener(this) {
            @Override
            public void onFinalDataSuccess(String s) {
                super.onFinalDataSuccess(s);
                Log.i(TAG, "mSendMessageResponseListener--onFinalDataSuccess");
                Log.i(TAG, "s:" + s);
                MessageListDataListBean bean = new MessageListDataListBean();
                // The text is read before the field is cleared below; reversing the order would
                // add an empty row.
                bean.body = editText.getText().toString();
                // Integer.parseInt throws NumberFormatException if the stored user id is not
                // numeric.
                bean.senderId = Integer.parseInt(user.userid);
                bean.createdAt = TimeUtils.getCurrentTimeInLong() + "";
                adapter.add(adapter.getItemCount(), bean);
                // Scrolling to getItemCount targets the end of the list, so the new row comes into
                // view.
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount());
                editText.setText("");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mSendMessageResponseListener--onFinish");
                dismissDialog(dialog);
            }

            @Override
            public void onError(int statusCode, ResponseBody errorBody) {
                super.onError(statusCode, errorBody);
                Log.i(TAG, "mSendMessageResponseListener--onError;;statusCode:" + statusCode + ";errorBody:" + errorBody.toString());
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mSendMessageResponseListener--onBefore");
                // The dialog is created once and reused for later sends; onFinish dismisses it.
                if (dialog == null) {
                    dialog = showProgressDialog(MessageListActivity.this, "发送中...");
                }
                dialog.show();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "mSendMessageResponseListener--onFailure");
            }
        };
        mSendMessageRequest = new SendMessageRequest(mSendMessageResponseListener, this);
    }

    /**
     * 获取消息列表的方法
     *
     * @param pageStart
     */
    private void loadData(int pageStart) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromId", fromId);
        params.put("msgType", msgType);
        // Page number and size are sent as strings.
        params.put("pageNo", pageStart + "");
        params.put("pageSize", pageSize + "");
        messageListRequest.requestAsyn(params);
    }

    /**
     * 获取消息列表接口回调
     */
    private void initMsgListNetwork() {
        messageListResponseListener = new MessageListResponseListener(this) {
            @Override
            public void onFinalDataSuccess(MessageListDataBean dataBean) {
                super.onFinalDataSuccess(dataBean);
                Log.i(TAG, "messageListResponseListener--onFinalDataSuccess");
                Log.i(TAG, "messageListDataBean:" + dataBean);
                // An empty page changes nothing: pageStart, allPage and the rows stay as they
                // were.
                if (!ListUtils.isEmpty(dataBean.list)) {
                    int nowPage = dataBean.pageNo;
                    // A page is accepted only if it is newer than pageStart or nothing past page 1
                    // has been accepted yet. For example, with pageStart 1 the first response
                    // (page 1) is accepted; a refresh then asks for 2, and pageNo 2 > 1 moves
                    // pageStart to 2. Any later response with pageNo at or below 2 is dropped.
                    if (nowPage > pageStart || pageStart == 1) {//下拉刷新时保证列表顺序正确性
                        allPage = dataBean.pageCount;
                        pageStart = nowPage;
                        Log.i(TAG, "onFinalDataSuccess----pageStart:" + pageStart + ";;allPage:" + allPage);
                        Log.i(TAG, "adapter.size:" + adapter.getItemCount());
                        // The first load fills an empty adapter and scrolls to the bottom. Later
                        // pages are inserted at index 0, and the scroll target is total − previous
                        // − 1, the last inserted row. For example, 15 old rows plus 15 new gives
                        // 30 − 15 − 1 = 14, the row just above the former first row.
                        if (adapter.getItemCount() == 0) {
                            adapter.addAll(dataBean.list);
                            mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount());
                        } else {
                            int listCount = adapter.getItemCount();
                            adapter.addAll(0, dataBean.list);
                            Log.i(TAG, "adapter.size2:" + adapter.getItemCount());
                            mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount() - listCount - 1);
                        }
                        Log.i("test", ";;position:" + position + ";;count:" + messageCount);
                        // The reported count is the smaller of the loaded page size and the launch
                        // count. With count 20 and a 15-item page, 15 is sent; with count 3, 3 is
                        // sent. This runs for every accepted page, refresh pages included.
                        if (!(messageCount == -1 || position == -1) && dataBean.list.size() != 0) {//系统消息列表传来的数据
                            Log.i("test", "dataBean.list.size():" + dataBean.list.size() + ";;;;(dataBean.list.size() >= messageCount)+");
                            if (dataBean.list.size() >= messageCount) {
                                RxBus.getInstance().send(new RxBusMessageBean(position, messageCount));
                            } else {
                                RxBus.getInstance().send(new RxBusMessageBean(position, dataBean.list.size()));
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "messageListResponseListener--onFailure" + t.toString());
                // Any transport failure shows a generic connection-failed toast; no retry is made.
                ToastDialog.showToast(MessageListActivity.this, getString(R.string.server_connection_failed));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "messageListResponseListener--onFinish");
                // Runs after success or failure, so the refresh spinner always gets stopped.
                hideRefresh();
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "messageListResponseListener--onBefore");
            }
        };
        messageListRequest = new MessageListRequest(messageListResponseListener, this);
    }

    /**
     * Load-more at the bottom is not used; older pages come only through pull-to-refresh.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    }

    @Override
    public void onBack() {
        super.onBack();
        // The "msg" event asks whichever screen listens for it to reload its message list after
        // returning.
        RxBus.getInstance().send(new RxBusFragmentBean("msg"));//消息列表刷新
    }

    @Override
    public void onRefresh() {
        // For example, with allPage 3: at pageStart 2 page 3 is requested; at pageStart 3 the
        // spinner stops and the no-more-data snackbar appears.
        if (pageStart < allPage) {
            loadData(pageStart + 1);
        } else {
            swipeToRefresh.setRefreshing(false);
            noMoreData();
        }
    }

    /**
     * 提示给用户没有更多数据了
     */
    private void noMoreData() {
        //Snackbar.make(View, "text", int)方法的第三个参数比较好理解的就是Snackbar显示的时长,Snackbar.LENGTH_SHORT,Snackbar.LENGTH_LONG。
        //如果我们自己想指定显示时长可以给Snackbar.make方法的第三个参数，附上一个int型的时长，这个参数代表的是ms（毫秒）。
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction("返回第一条数据", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSuperRecyclerView.hideMoreProgress();
                mSuperRecyclerView.setLoadingMore(false);
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount());
            }
        }).show();
    }

    /**
     * 刷新完成或者失败时调用
     */
    private void hideRefresh() {
        // The spinner stays visible for one second after the request finishes before it is
        // cleared.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(false);
            }
        }, 1 * 1000L);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the pending list request is cancelled here; dropping the listener reference does
        // not touch the copy already held by the request.
        if (messageListRequest != null) {
            messageListRequest.cancelRequest();
            messageListResponseListener = null;
        }
    }
}
