/*
 * Shows a popup listing nearby cast receivers found by LelinkSourceSDK browsing, and lets the user
 * start or stop screen mirroring to one of them. The constructor inflates the layout, sets up the
 * window and wires the device list and refresh button. start() or the refresh button checks Wi-Fi,
 * then startLeboyun registers browse, connect and player listeners through LeboyunUtils and begins
 * browsing. Browse callbacks store the latest device list, which the click handler indexes by row
 * position, and post view updates to the UI thread. The connected receiver is shared through the
 * static LeboyunUtils.currentLelinkServiceInfo, which is set on connect and cleared on disconnect,
 * stop, error or a second click on it.
 */
package com.zenvevio.course.am.projectionscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.widget.ClassifyListView;

import java.util.List;

public class ProjectionPopupWindow extends PopupWindow {
    /**
     * Root view inflated once in the constructor; every view lookup and setContentView read from
     * it.
     */
    private final View view;
    private ClassifyListView projection_device_list;
    private LinearLayout projection_refresh;
    private TextView projection_wifi_name;
    private TextView projection_searching;
    private TextView projection_wifi_support_only;
    private Activity activity;
    /**
     * Picks which analytics event names are reported: the "class" variants when true, the "my"
     * variants when false.
     */
    private boolean isInRealLesson = false;
    private ProjectionItemsAdapter projectionItemsAdapter;
    /**
     * Replaced on every browse callback, including stop callbacks that are otherwise ignored; the
     * click handler looks rows up in it by position.
     */
    private List<LelinkServiceInfo> serviceInfoList = null;
    /**
     * Stays -1 until startBrowse records a start time. It is used to ignore stop callbacks that
     * arrive under 2000 ms after a start: with a start at 10000, a stop at 11500 is dropped but a
     * stop at 12500 is handled.
     */
    private long startBrowseTimestamp = -1;
    /**
     * Shown as a toast when a listed device is not supported for mirroring.
     */
    private String suggestionStr;
    /**
     * Shown under the list during a lesson when a scan finds nothing.
     */
    private String courseSuggestionStr;
    /**
     * Shown whenever Wi-Fi is not connected, since browsing is skipped then.
     */
    private String wifiOnlySuggestionStr;

    /**
     * The order matters here: view must be inflated before initPopWindow sets it as content and
     * before initViews looks up its children.
     */
    public ProjectionPopupWindow(Activity activity, boolean isInRealLesson) {
        this.activity = activity;
        this.isInRealLesson = isInRealLesson;
        LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupwindow_projection, null);
        initPopWindow();
        initViews();
    }

    /**
     * Refreshes the Wi-Fi label and, on Wi-Fi, redraws the existing rows, starts a new browse and
     * hides the Wi-Fi hint. Without Wi-Fi, no browse starts, and the no-device text and Wi-Fi-only
     * hint are shown.
     */
    public void start() {
        refreshWifiName();
        if (NetworkUtils.isWifiConnected(ZenveVioCourseAmApplication.getInstance())) {
            if (projectionItemsAdapter != null) {
                projectionItemsAdapter.notifyDataSetChanged();
            }
            startLeboyun();
            if (projection_wifi_support_only != null) {
                projection_wifi_support_only.setVisibility(View.GONE);
            }
        } else {
            if (projection_searching != null) {
                projection_searching.setText(ZenveVioCourseAmApplication.getInstance().getString(R.string.projection_search_no_device));
            }
            if (projection_wifi_support_only != null) {
                projection_wifi_support_only.setVisibility(View.VISIBLE);
                projection_wifi_support_only.setText(wifiOnlySuggestionStr);
            }
        }
    }

    /**
     * Configures a full-height window whose width follows the content. It is focusable and
     * dismissable by touches outside.
     */
    private void initPopWindow() {
        setContentView(view);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // The colour has a zero alpha byte, so this background draws nothing visible.
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
    }


    /**
     * Loads the three hint strings once, binds the child views, and attaches the adapter and both
     * click listeners.
     */
    private void initViews() {
        if (view != null) {
            suggestionStr = activity.getString(R.string.projection_install_leboyun_suggestion);
            courseSuggestionStr = activity.getString(R.string.projection_course_suggestion);
            wifiOnlySuggestionStr = activity.getString(R.string.projection_wifi_only);
            projection_wifi_name = view.findViewById(R.id.projection_wifi_name);
            projection_refresh = view.findViewById(R.id.projection_refresh);
            projection_searching = view.findViewById(R.id.projection_searching);
            projection_wifi_support_only = view.findViewById(R.id.projection_wifi_support_only);
            projection_device_list = view.findViewById(R.id.projection_device_list);
            projectionItemsAdapter = new ProjectionItemsAdapter(this.activity);
            projection_device_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                //连接或断开所选设备的镜像投屏
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The guard skips a row position beyond the last stored browse list.
                    if (serviceInfoList != null) {
                        if (position >= serviceInfoList.size()) {
                            return;
                        }
                        LelinkServiceInfo lelinkServiceInfo = serviceInfoList.get(position);
                        if (projectionItemsAdapter != null && lelinkServiceInfo != null) {
                            // Only supported devices can be mirrored to; any other device gets the
                            // install suggestion toast.
                            if (LeboyunUtils.isLeboyunSupportDevice(lelinkServiceInfo)) {
                                // A click on the device already in use acts as a toggle: it
                                // disconnects, stops playback and clears the shared current
                                // device.
                                if (LeboyunUtils.isSameLelinkService(lelinkServiceInfo, LeboyunUtils.currentLelinkServiceInfo)) {
                                    LelinkSourceSDK.getInstance().disConnect(lelinkServiceInfo);
                                    LelinkSourceSDK.getInstance().stopPlay();
                                    LeboyunUtils.currentLelinkServiceInfo = null;
                                } else {
                                    // Starts mirroring with audio mirroring disabled and one extra
                                    // SDK option. The current device is not set here; it is set
                                    // only when onConnect reports success.
                                    LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
                                    lelinkPlayerInfo.setLelinkServiceInfo(lelinkServiceInfo);
                                    lelinkPlayerInfo.setMirrorAudioEnable(false);
                                    lelinkPlayerInfo.setOption(1048625, Boolean.TRUE);
                                    LelinkSourceSDK.getInstance().startMirror(lelinkPlayerInfo);
                                    // Counts the click as a connect attempt, under a name that
                                    // depends on the lesson context.
                                    if (isInRealLesson)
                                        AgentUserStatus.onUserPayEvent("click_class_TVtouping_search_success_djlj");
                                    else
                                        AgentUserStatus.onUserPayEvent("click_my_Tvtouping_search_success_djlj");
                                }
                            } else {
                                ToastUtil.showShortToast(suggestionStr);
                            }
                        }
                    }
                }
            });

            projection_device_list.setAdapter(projectionItemsAdapter);

            // Repeats start()'s Wi-Fi check without redrawing the adapter. The refresh event is
            // always logged under the class name, whatever isInRealLesson is.
            projection_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshWifiName();
                    if (NetworkUtils.isWifiConnected(ZenveVioCourseAmApplication.getInstance())) {
                        startLeboyun();
                    } else {
                        if (projection_searching != null) {
                            projection_searching.setText(ZenveVioCourseAmApplication.getInstance().getString(R.string.projection_search_no_device));
                        }
                        if (projection_wifi_support_only != null) {
                            projection_wifi_support_only.setVisibility(View.VISIBLE);
                            projection_wifi_support_only.setText(wifiOnlySuggestionStr);
                        }
                    }

                    AgentUserStatus.onUserPayEvent("click_class_TVtouping_refresh");
                }
            });
        }
    }

    /**
     * Builds the label from the projection_current_wifi template. The SSID is an empty string when
     * Wi-Fi is not connected, and any exception from the lookup or formatting is printed and the
     * old text stays.
     */
    private void refreshWifiName() {
        if (projection_wifi_name == null) {
            return;
        }
        try {
            String ssid = "";
            if (NetworkUtils.isWifiConnected(ZenveVioCourseAmApplication.getInstance())) {
                ssid = NetworkUtils.getConnectWifiSsid(ZenveVioCourseAmApplication.getInstance());
            }
            String current_wifi = String.format(ZenveVioCourseAmApplication.getInstance().getString(R.string.projection_current_wifi), ssid);
            projection_wifi_name.setText(current_wifi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ****************************************leboyun start*******************************************************
     */

    private void startLeboyun() {
        // Each call registers fresh browse, connect and player listeners, then starts browsing, so
        // both start() and refresh go through here.
        LeboyunUtils.addListeners(
                new IBrowseListener() {
                    @Override
                    public void onBrowse(int state, List<LelinkServiceInfo> lelinkServiceInfos) {
                        // The list is stored before the state is checked, so even error and
                        // ignored stop callbacks replace it.
                        serviceInfoList = lelinkServiceInfos;

                        // The refresh button becomes visible on the first callback of any state.
                        if(projection_refresh!=null){
                            projection_refresh.setVisibility(View.VISIBLE);
                        }

                        //扫描成功
                        if (state == 1) {
                            //扫描完成，有设备
                            if (lelinkServiceInfos != null && lelinkServiceInfos.size() > 0) {
                                devicesFound(lelinkServiceInfos);
                                LogUtils.d("MDNSBrowse", "扫描完成，设备数量 " + lelinkServiceInfos.size());

                                // The success event fires only if at least one entry is a
                                // supported device, not just any device.
                                if (isContainLeboDevice(lelinkServiceInfos)) {
                                    if (isInRealLesson)
                                        AgentUserStatus.onUserPayEvent("click_class_TVtouping_search_success");
                                    else
                                        AgentUserStatus.onUserPayEvent("click_my_Tvtouping_search_success");
                                }

                                //扫描完成，无设备
                            } else {
                                noDeviceFound();
                                LogUtils.d("MDNSBrowse", "扫描完成，没有设备");
                            }
                            //扫描错误
                        } else if (state == -1) {
                            // State -1 is handled as an empty result, so the no-device text
                            // replaces the searching hint.
                            LogUtils.d("MDNSBrowse", "扫描错误，认证失败");
                            noDeviceFound();

                            //扫描停止
                        } else if (state == 2) {

                            //开始扫描后2秒内的停止回调忽略
                            if (startBrowseTimestamp != -1
                                    && System.currentTimeMillis() - startBrowseTimestamp < 2000) {
                                // A stop that arrives this early is dropped so it cannot overwrite
                                // the searching hint of the scan that just began.
                                return;
                            }

                            // A later stop is handled like a completed scan: non-empty lists are
                            // shown and counted, empty ones show the no-device state.
                            if (lelinkServiceInfos != null && lelinkServiceInfos.size() > 0) {
                                devicesFound(lelinkServiceInfos);

                                if (isContainLeboDevice(lelinkServiceInfos)) {
                                    if (isInRealLesson)
                                        AgentUserStatus.onUserPayEvent("click_class_TVtouping_search_success");
                                    else
                                        AgentUserStatus.onUserPayEvent("click_my_Tvtouping_search_success");
                                }

                                LogUtils.d("MDNSBrowse", "扫描停止，设备数量 " + lelinkServiceInfos.size());
                            } else {
                                noDeviceFound();
                                LogUtils.d("MDNSBrowse", "扫描停止，没有设备");
                            }
                        }
                    }
                },
                new IConnectListener() {
                    @Override
                    public void onConnect(LelinkServiceInfo lelinkServiceInfo, int errorCode) {
                        // agentEvent runs before latestLelinkServiceInfoUid is updated, so during
                        // that call the field still holds the previous connection's uid.
                        LogUtils.d("MDNSBrowse", "连接成功 " + lelinkServiceInfo.getName());
                        agentEvent(true, lelinkServiceInfo);
                        LeboyunUtils.currentLelinkServiceInfo = lelinkServiceInfo;

                        if (lelinkServiceInfo != null) {
                            // The uid is kept for later connects, so agentEvent can tell a
                            // reconnect to the last used device from a first connect.
                            LeboyunUtils.latestLelinkServiceInfoUid = lelinkServiceInfo.getUid();
                        }
                        refreshProjectionItemList();
                    }

                    @Override
                    public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int extra, int errorCode) {
                        // Clears the shared current device so the redrawn rows and the next click
                        // treat nothing as connected.
                        LogUtils.d("MDNSBrowse", "断开连接 " + lelinkServiceInfo.getName());
                        agentEvent(false, lelinkServiceInfo);
                        LeboyunUtils.currentLelinkServiceInfo = null;
                        refreshProjectionItemList();
                    }
                },
                new ILelinkPlayerListener() {
                    // Of the player callbacks, only onStop and onError act; the rest are empty
                    // implementations.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStop() {
                        // A playback stop also ends the mirroring session for this popup, so the
                        // current device is cleared and rows redrawn.
                        LogUtils.d("MDNSBrowse", "播放停止");
                        LeboyunUtils.currentLelinkServiceInfo = null;
                        refreshProjectionItemList();
                    }

                    @Override
                    public void onError(int what, int extra) {
                        // Errors are handled the same way as a stop.
                        LogUtils.d("MDNSBrowse", "播放错误");
                        LeboyunUtils.currentLelinkServiceInfo = null;
                        refreshProjectionItemList();
                    }

                    @Override
                    public void onCompletion() {
                    }

                    @Override
                    public void onInfo(int type, int extra) {
                    }

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onSeekComplete(int currentPosition) {
                    }

                    @Override
                    public void onPositionUpdate(long duration, long position) {
                    }

                    @Override
                    public void onVolumeChanged(float percent) {
                    }
                }
        );

        startBrowse();
    }

    /**
     * Starts the SDK scan and switches the popup to the searching hint with the list hidden. The
     * start time and search event are recorded only when the hint view exists.
     */
    private void startBrowse() {
        LelinkSourceSDK.getInstance().startBrowse();
        LogUtils.d("MDNSBrowse", "开始扫描------->");

        if (projection_searching != null) {
            projection_searching.setText(ZenveVioCourseAmApplication.getInstance().getString(R.string.projection_search_hint));
            projection_searching.setVisibility(View.VISIBLE);
            projection_device_list.setVisibility(View.GONE);
            startBrowseTimestamp = System.currentTimeMillis();

            AgentUserStatus.onUserPayEvent("click_class_TVtouping_search");
        }
    }

    /**
     * Posted with runOnUiThread because it changes views and is reached from SDK browse callbacks.
     */
    private void noDeviceFound() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (projection_searching != null) {
                        // Clears the adapter, while serviceInfoList keeps whatever the callback
                        // delivered.
                        projectionItemsAdapter.setItems(null);
                        projection_searching.setText(ZenveVioCourseAmApplication.getInstance().getString(R.string.projection_search_no_device));
                        projection_searching.setVisibility(View.VISIBLE);
                        projection_device_list.setVisibility(View.GONE);
                    }
                    // The course suggestion replaces the hint only during a lesson.
                    if (isInRealLesson && projection_wifi_support_only != null) {
                        projection_wifi_support_only.setVisibility(View.VISIBLE);
                        projection_wifi_support_only.setText(courseSuggestionStr);
                    }
                }
            });
        }
    }

    /**
     * Hides the lesson hint in one posted task, then showDevices posts a second task that swaps
     * the hint for the list.
     */
    private void devicesFound(final List<LelinkServiceInfo> lelinkServiceInfos) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isInRealLesson && projection_wifi_support_only != null) {
                        projection_wifi_support_only.setVisibility(View.GONE);
                    }
                }
            });
        }
        showDevices(lelinkServiceInfos);
    }


    /**
     * Redraws the rows after a connection change, but only while the activity is alive and this
     * popup is showing.
     */
    private void refreshProjectionItemList() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (projectionItemsAdapter != null && activity != null && !activity.isDestroyed() && isShowing()) {
                        projectionItemsAdapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }

    /**
     * Gives the adapter the same list object stored in serviceInfoList, so row positions in clicks
     * match adapter rows.
     */
    private void showDevices(final List<LelinkServiceInfo> lelinkServiceInfos) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (projection_searching != null) {
                        projection_searching.setVisibility(View.GONE);
                        projection_device_list.setVisibility(View.VISIBLE);
                        projectionItemsAdapter.setItems(lelinkServiceInfos);
                    }
                }
            });
        }
    }

    /**
     * Chooses one of eight event names from three flags: connect or disconnect, repeat or new
     * device, and lesson or not. Exceptions while choosing or sending are printed and ignored.
     */
    private void agentEvent(boolean connect, LelinkServiceInfo lelinkServiceInfo) {
        try {
            if (connect) {
                if (LeboyunUtils.isLatestUsedLelinkService(lelinkServiceInfo)) {
                    if (isInRealLesson)
                        AgentUserStatus.onUserPayEvent("click_class_TVtouping_connect_again_Y");
                    else
                        AgentUserStatus.onUserPayEvent("click_my_Tvtouping_connect_again_Y");
                } else {
                    if (isInRealLesson)
                        AgentUserStatus.onUserPayEvent("click_class_TVtouping_connect_Y");
                    else
                        AgentUserStatus.onUserPayEvent("click_my_Tvtouping_connecT_Y");
                }
            } else {
                if (LeboyunUtils.isLatestUsedLelinkService(lelinkServiceInfo)) {
                    if (isInRealLesson)
                        AgentUserStatus.onUserPayEvent("click_class_TVtouping_connect_again_N");
                    else
                        AgentUserStatus.onUserPayEvent("click_my_Tvtouping_connect_again_N");
                } else {
                    if (isInRealLesson)
                        AgentUserStatus.onUserPayEvent("click_class_TVtouping_connect_N");
                    else
                        AgentUserStatus.onUserPayEvent("click_my_Tvtouping_connect_N");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at the first non-null supported entry; a null list, an empty list, or a list
     * with no supported device gives false.
     */
    private boolean isContainLeboDevice(List<LelinkServiceInfo> lelinkServiceInfos) {
        if (lelinkServiceInfos != null && lelinkServiceInfos.size() > 0) {
            for (LelinkServiceInfo lelinkServiceInfo : lelinkServiceInfos) {
                if (lelinkServiceInfo != null && LeboyunUtils.isLeboyunSupportDevice(lelinkServiceInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ****************************************leboyun end*******************************************************
     */

}
