/*
 * Binds a RecyclerView list of review lessons, drawing each row's title, time, thumbnail and local
 * download state, and wiring the row's buttons to download, pause, resume, play, view slides,
 * delete local files, open the report and open the details. Download state comes from
 * FileDownloader status for the json and audio files (file types 1 and 3), from states that
 * DownloadMultipleUrl callbacks record per lesson (type 2), from the percent saved in
 * ReviewLessonTable, and from a configuration.txt marker that a finished audio download creates.
 * Download callbacks save the percent through publishProgress and call notifyItemChanged, so
 * onBindViewHolder runs again and rebuilds the row from that stored state. The text on the
 * download button also serves as the row's state: its click handler chooses an action by comparing
 * that text. setDataList must be called before any row appears, and the item and permission
 * listeners must be set before their buttons can be used.
 */
package com.zenvevio.course.am.reviewlesson.holder;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.ReviewDownTable;
import com.zenvevio.course.am.db.ReviewLessonTable;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.mycourses.CourseDetailActivity;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.reviewlesson.ImagePagerActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.apad.dependence.constants.AppConstants;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.apad.common.glide.transformation.GlideCircleTransform;
import com.zenvevio.lib.core.application.CoreApplication;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.FileUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.lib.play.utils.DownloadMultipleUrl;
import com.zenvevio.lib.signal.bean.lesson.ReviewListBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.DealSocketUtil;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, assigned by setDataList as is; each row reads its bean from it by
     * position.
     */
    private List<ReviewListBean> datalist;
    private Context context;


    /**
     * Scratch URL and target path, written by createDownloadTask just before it builds each task
     * and read only there.
     */
    private String eventurl = "";
    private String eventdic = "";
    /**
     * Statuses of the json and audio files, refreshed on every bind of a file type 1 or 3 row.
     */
    private int jsonState = 0;
    private int mp3State = 0;

    // FileDownloader status values: -3 completed, -2 paused, -1 error, 3 in progress
    private int mp4State = 0;
    /**
     * Last callback state per lesson uid for file type 2 downloads. A lesson with no entry reads
     * as 0, which draws the row as not started.
     */
    private Map<String, Integer> mp4States = new ConcurrentHashMap<>();
    /**
     * Task id per lesson uid, reported by DownloadMultipleUrl through getStateId; getPauseId reads
     * it for type 2 rows.
     */
    private Map<String, Integer> fileIds = new ConcurrentHashMap<>();
    private String jsonUrl;
    private String jsonDic;
    private String mp3Url;
    private String mp3Dic;
    private String mp4Url;
    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int TYPE_ITEM = 2;
    /**
     * One progress dialog shared by every row, shown while a slide download runs.
     */
    private ProgressDialog dialog;
    private String picdic;
    /**
     * Starts at -1; each bind of a type 1 or 3 row overwrites it, and so does each getStateId
     * callback.
     */
    private int fileId = -1;
    private String footValue;
    private CourseAdapter.onItemClick onItemClick;
    private CourseAdapter.onPermission onPermission;
    private CourseAdapter.onReadPermission onReadPermission;
    /**
     * Holds the record that the latest startDownload call saved.
     */
    private ReviewLessonTable reviewLessonTable;
    /**
     * Set by an audio task's completed callback and read by the json task's completed callback;
     * every createDownloadTask call resets it to false.
     */
    private boolean recordMp3isok = false;
    /**
     * Expanded state per lesson uid: 1000 means expanded and 0 means collapsed. Values are
     * compared as strings, so the Integer 1000 matches "1000". A uid with no entry is drawn
     * collapsed, which lets the state survive view recycling.
     */
    private Map Iconmap = new HashMap();

    /**
     * Used only to scroll down after the last row is expanded.
     */
    private RecyclerView recyclerView;

    /**
     * The progress dialog is built here once and shown later from the slide button, so the context
     * passed in has to be able to show dialogs.
     */
    public CourseAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView=recyclerView;
        dialog = new ProgressDialog(context);
    }

    /**
     * Replaces the list and redraws every row. The foot string is stored with it.
     */
    public void setDataList(List<ReviewListBean> list, String footString) {
        this.datalist = list;
        footValue = footString;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Only TYPE_ITEM yields a holder; any other view type would return null, but getItemViewType
     * never produces one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.courses_review_head, parent, false);
            holder = new ItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // With no data there is nothing to bind, although getItemCount then reports 0 and no
            // row asks for binding.
            if (datalist == null || datalist.size() <= 0) {
                return;
            }

            final ReviewListBean reviewLessonItemBean = datalist.get(position);
            itemViewHolder.lesson_title.setText(reviewLessonItemBean.getSubject());
            // The start time is shown in the date-time format that TimeUtils defines.
            String time = TimeUtils.getTime(reviewLessonItemBean.getStartTime(), TimeUtils.DATE_FORMAT_DATE_TIME);
            itemViewHolder.tv_time.setText(time);
            // The thumbnail URL is built from the lesson's slide hash. The same placeholder is
            // shown while loading and on error.
            String url = "http://slides.example/" + reviewLessonItemBean.getSlideHash() + "/thumbnail.jpg";
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .transform(new GlideCircleTransform())
                    .placeholder(R.mipmap.review_bg)
                    .error(R.mipmap.review_bg)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemViewHolder.imgLesson);


            // Only client state "3" counts as ready: it hides the overlay here, and the download
            // handler accepts no other value. Any other value, null included, shows the preparing
            // text and overlay.
            if (!"3".equals(reviewLessonItemBean.getClientState())) {
                Log.d("FileDownloader.FileDownloader()", "1");
                itemViewHolder.tv_state.setText("录像准备中");
                // Resources.getColor(int, Theme) exists from API 23; older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground, null));
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                } else {
                    itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                }
                itemViewHolder.imgBackground.setVisibility(View.VISIBLE);
                itemViewHolder.imgNovideo.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.imgBackground.setVisibility(View.GONE);
                itemViewHolder.imgNovideo.setVisibility(View.GONE);
                Log.d("FileDownloader.FileDownloader()", "2");
            }

            // Re-enabled on every bind because a slide download disables the button, and the row
            // is rebound when that download finishes or fails.
            itemViewHolder.lessonppt.setEnabled(true);
            // Slide images for a lesson are cached under imagecache/<uid>, a different directory
            // from the lesson's own files.
            String subjectDic = AppConstants.getSubjectDic + "imagecache/" + reviewLessonItemBean.getUid();
            if (isExistPptFile(subjectDic)) {
                setBg(R.drawable.icon_pdf, itemViewHolder.lessonppt);
            } else {
                setBg(R.drawable.icon_pdf, itemViewHolder.lessonppt);
            }
            // The delete button is drawn active only when the configuration.txt marker exists,
            // meaning an audio download finished.
            if (isCompleted(reviewLessonItemBean.getUid())) {
                setBg(R.drawable.icon_delete, itemViewHolder.tv_clean);
            } else {
                setBg(R.drawable.icon_delete_gray, itemViewHolder.tv_clean);
            }

            // Restores the expanded or collapsed state saved for this lesson by the expand button.
            if (Iconmap.containsKey(reviewLessonItemBean.getUid())
                    && ("" + Iconmap.get(reviewLessonItemBean.getUid())).equals("1000")) {
                itemViewHolder.rlContent.setVisibility(View.VISIBLE);
                itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_up_icon);
            } else {
                itemViewHolder.rlContent.setVisibility(View.GONE);
                itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_on_icon);
            }

            // jsonState, mp3State, mp4State, fileId and the URL/dir fields are adapter-wide, not
            // per row. Each bind overwrites them, so code reading them later (the audio completion
            // check) uses the values from the most recently bound row.
            final int fileType = reviewLessonItemBean.getFileType();
            // Set only for file type 2; types 1 and 3 decide completion from downloader status.
            boolean isMuiltSucess = false;
            // Reset before the switch because the default case disables the button, and a recycled
            // view may carry that over.
            itemViewHolder.tv_downfile.setEnabled(true);
            // Types 1 and 3 differ only in the audio file. For uid "abc", type 3 fetches
            // .../abc/audio.mp3 into getSubjectDic + "abc/mp3", and type 1 fetches
            // .../abc/audio.mp4 into getSubjectDic + "abc/mp4". Both fetch events.json into
            // "abc/json".
            switch (fileType) {
                case 1:
                    jsonUrl = "https://lessons.example/" + reviewLessonItemBean.getUid() + "/events.json";
                    jsonDic = AppConstants.getSubjectDic + reviewLessonItemBean.getUid() + "/json";
                    mp3Url = "https://lessons.example/" + reviewLessonItemBean.getUid() + "/audio.mp4";
                    mp3Dic = AppConstants.getSubjectDic + reviewLessonItemBean.getUid() + "/mp4";
                    // Status is looked up by the same url and path pair that createDownloadTask
                    // gives its tasks, so it reports those tasks.
                    jsonState = FileDownloader.getImpl().getStatus(jsonUrl, jsonDic);
                    mp3State = FileDownloader.getImpl().getStatus(mp3Url, mp3Dic);
                    // FileDownloadUtils.generateId derives a task id from the url and path, so it
                    // matches the id of the audio task that createDownloadTask builds with the
                    // same pair. This lets the pause handler stop that task by id.
                    fileId = FileDownloadUtils.generateId(mp3Url, mp3Dic);
                    break;
                case 2:
                    // Falls back to 0 when no callback has recorded a state for this lesson yet.
                    mp4State = mp4States.containsKey(reviewLessonItemBean.getUid()) ? mp4States.get(reviewLessonItemBean.getUid()) : 0;
                    // Created only to ask whether every URL of this lesson has already been
                    // downloaded. It uses mode 2, as multipleDownload does.
                    DownloadMultipleUrl downloadMultipleUrlcheck = new DownloadMultipleUrl(reviewLessonItemBean.getFileUrl(), reviewLessonItemBean.getUid(), 2);
                    isMuiltSucess = downloadMultipleUrlcheck.isCompleted();
                    break;
                case 3:
                    jsonUrl = "https://lessons.example/" + reviewLessonItemBean.getUid() + "/events.json";
                    jsonDic = AppConstants.getSubjectDic + reviewLessonItemBean.getUid() + "/json";
                    mp3Url = "https://lessons.example/" + reviewLessonItemBean.getUid() + "/audio.mp3";
                    mp3Dic = AppConstants.getSubjectDic + reviewLessonItemBean.getUid() + "/mp3";
                    jsonState = FileDownloader.getImpl().getStatus(jsonUrl, jsonDic);
                    mp3State = FileDownloader.getImpl().getStatus(mp3Url, mp3Dic);
                    fileId = FileDownloadUtils.generateId(mp3Url, mp3Dic);
                    break;
                default:
                    itemViewHolder.tv_downfile.setEnabled(false);
                    itemViewHolder.tv_downfile.setText("无法下载");
                    break;
            }
            // This row's own audio task id (types 1 and 3), kept before a later bind overwrites
            // fileId.
            final int rowAudioId = fileId;
            // File type 2 is driven by mp4State, taken from the state the multipleDownload
            // callbacks record for this lesson.
            // The other types use the status FileDownloader reports for the json and audio files.
            if (fileType == 2) {
                // A finished download wins over any recorded state: the row becomes playable
                // whatever mp4States says.
                if (isMuiltSucess) {
                    itemViewHolder.tv_downfile.setText("播放");
                    itemViewHolder.tv_state.setText("已下载");
                    itemViewHolder.tv_state.setEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.green22, null));
                    } else {
                        itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.green22));
                    }
                    itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_check_bg);
                    setBg(R.mipmap.icon_play, itemViewHolder.tv_downfile);
                } else {
                    // While in progress, the row shows the percent saved in the database. An empty
                    // or "0" percent means no progress has been saved yet, so the row falls back
                    // to the not-downloaded look. For example, a saved "42%" shows 42% with the
                    // stop icon and the "暂停" label.
                    if (mp4State == 3) {
                        ReviewLessonTable main = DbUtils.getReviewLesson(reviewLessonItemBean.getUid());
                        if (main != null) {
                            String downfilepercent = main.percent;
                            if (!StringUtils.isEmpty(downfilepercent) && !"0".equals(downfilepercent)) {
                                NumberFormat nt = NumberFormat.getPercentInstance();
                                nt.setMinimumFractionDigits(2);
                                itemViewHolder.tv_state.setText(downfilepercent);
                                itemViewHolder.tv_downfile.setText("暂停");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground, null));
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                                } else {
                                    itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                                }
                                setBg(R.drawable.icon_stop, itemViewHolder.tv_downfile);
                            } else {
                                itemViewHolder.tv_state.setText("未下载");
                                itemViewHolder.tv_downfile.setText("下载");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                                } else {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                                }
                                itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                            }
                        } else {
                            itemViewHolder.tv_state.setText("未下载");
                            itemViewHolder.tv_downfile.setText("下载");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                            } else {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                            }
                            itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                        }
                    } else if (mp4State == -2) {
                        ReviewLessonTable mainreview = DbUtils.getReviewLesson(reviewLessonItemBean.getUid());
                        if (mainreview != null) {
                            Log.d("FileDownloader.FileDownloader()", "12");
                            String downfilepercent = mainreview.percent;
                            if (!StringUtils.isEmpty(downfilepercent) && !"0".equals(downfilepercent)) {
                                Log.d("FileDownloader.FileDownloader()", "13");
                                NumberFormat nt = NumberFormat.getPercentInstance();
                                nt.setMinimumFractionDigits(2);
                                itemViewHolder.tv_state.setText(downfilepercent);
                                itemViewHolder.tv_downfile.setText("继续");
                                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                                // The state badge is disabled so it reads as a plain percent and
                                // not as a finished result.
                                itemViewHolder.tv_state.setEnabled(false);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                                } else {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                                }
                                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                            } else {
                                itemViewHolder.tv_state.setText("未下载");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                                } else {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                                }
                                itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                            }
                        } else {
                            itemViewHolder.tv_state.setText("未下载");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                            } else {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                            }
                            itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                        }
                    } else {
                        // Reached for state 0 (never started), -1 (error) or any other value.
                        // Whether the lesson is ready decides between the preparing text and a
                        // saved or empty percent.
                        if (!"3".equals(reviewLessonItemBean.getClientState())) {
                            itemViewHolder.tv_state.setText("录像准备中");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground, null));
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                            } else {
                                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                            }
                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                            itemViewHolder.tv_downfile.setText("下载");
                        } else {
                            // Here the label is always "下载", even when a partial percent is saved,
                            // so a tap goes through the permission, network and startDownload path
                            // again.
                            itemViewHolder.tv_downfile.setText("下载");
                            itemViewHolder.tv_state.setEnabled(false);
                            ReviewLessonTable main = DbUtils.getReviewLesson(reviewLessonItemBean.getUid());
                            if (main != null) {
                                String downfilepercent = main.percent;
                                if (!StringUtils.isEmpty(downfilepercent) && !"0".equals(downfilepercent)) {
                                    NumberFormat nt = NumberFormat.getPercentInstance();
                                    nt.setMinimumFractionDigits(2);
                                    itemViewHolder.tv_state.setText(downfilepercent);
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                                    itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                                } else {
                                    itemViewHolder.tv_state.setText("未下载");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                                    } else {
                                        itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                                    }
                                    itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                                }
                            } else {
                                itemViewHolder.tv_state.setText("未下载");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                                } else {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                                }
                                itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                            }
                        }
                        // Every branch in this group ends with the download icon, overriding any
                        // icon set above.
                        setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                    }
                }

            } else if (fileType == 1 || fileType == 3) {


                // Both files must be complete before the row becomes playable. If only the audio
                // is complete, the row offers "继续" (or "下载" with no saved percent), and that
                // restarts both tasks.
                if (mp3State == -3) {
                    if (jsonState == -3) {
                        Log.d("FileDownloader.FileDownloader()", "8");
                        itemViewHolder.tv_downfile.setText("播放");
                        itemViewHolder.tv_state.setText("已下载");
                        itemViewHolder.tv_state.setEnabled(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.green22, null));
                        } else {
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.green22));
                        }
                        itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_check_bg);
                        setBg(R.mipmap.icon_play, itemViewHolder.tv_downfile);
                    } else {
                        Log.d("FileDownloader.FileDownloader()", "9");
                        ReviewLessonTable main = DbUtils.getReviewLesson(reviewLessonItemBean.getUid());
                        if (main != null) {
                            String downfilepercent = main.percent;
                            if (!StringUtils.isEmpty(downfilepercent) && !"0".equals(downfilepercent)) {
                                NumberFormat nt = NumberFormat.getPercentInstance();
                                nt.setMinimumFractionDigits(2);
                                itemViewHolder.tv_state.setText(downfilepercent);
                                itemViewHolder.tv_downfile.setText("继续");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                                } else {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                                }
                                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                            } else {
                                itemViewHolder.tv_downfile.setText("下载");
                                itemViewHolder.tv_state.setText("未下载");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                                } else {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                                }
                                itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                            }
                        } else {
                            itemViewHolder.tv_downfile.setText("下载");
                            itemViewHolder.tv_state.setText("未下载");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                            } else {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                            }
                            itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                        }
                        setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                    }
                } else if (mp3State == 3) {
                    ReviewLessonTable main = DbUtils.getReviewLesson(reviewLessonItemBean.getUid());
                    if (main != null) {
                        Log.d("FileDownloader.FileDownloader()", "12");
                        String downfilepercent = main.percent;
                        if (!StringUtils.isEmpty(downfilepercent) && !"0".equals(downfilepercent)) {
                            Log.d("FileDownloader.FileDownloader()", "13");
                            NumberFormat nt = NumberFormat.getPercentInstance();
                            nt.setMinimumFractionDigits(2);
                            itemViewHolder.tv_state.setText(downfilepercent);
                            itemViewHolder.tv_downfile.setText("暂停");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground, null));
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                            } else {
                                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                            }
                            setBg(R.drawable.icon_stop, itemViewHolder.tv_downfile);
                        } else {
                            itemViewHolder.tv_state.setText("未下载");
                            itemViewHolder.tv_downfile.setText("下载");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                            } else {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                            }
                            itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                        }
                    } else {
                        itemViewHolder.tv_state.setText("未下载");
                        itemViewHolder.tv_downfile.setText("下载");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                        } else {
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                        }
                        itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                        setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                    }
                } else if (mp3State == -2) {
                    Log.d("FileDownloader.FileDownloader()", "11");
                    ReviewLessonTable mainreview = DbUtils.getReviewLesson(reviewLessonItemBean.getUid());
                    if (mainreview != null) {
                        Log.d("FileDownloader.FileDownloader()", "12");
                        String downfilepercent = mainreview.percent;
                        if (!StringUtils.isEmpty(downfilepercent) && !"0".equals(downfilepercent)) {
                            Log.d("FileDownloader.FileDownloader()", "13");
                            NumberFormat nt = NumberFormat.getPercentInstance();
                            nt.setMinimumFractionDigits(2);
                            itemViewHolder.tv_state.setText(downfilepercent);
                            itemViewHolder.tv_downfile.setText("继续");
                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                            itemViewHolder.tv_state.setEnabled(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                            } else {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                            }
                            itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                        } else {
                            itemViewHolder.tv_state.setText("未下载");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                            } else {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                            }
                            itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                        }
                    } else {
                        itemViewHolder.tv_state.setText("未下载");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                        } else {
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                        }
                        itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                        setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                    }
                } else {
                    // Not started, failed or another status. Unlike type 2, a ready lesson with a
                    // saved percent offers "继续" here, which restarts both tasks without the
                    // permission and network checks.
                    if (!"3".equals(reviewLessonItemBean.getClientState())) {
                        Log.d("FileDownloader.FileDownloader()", "15");
                        itemViewHolder.tv_state.setText("录像准备中");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground, null));
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999, null));
                        } else {
                            itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                            itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                        }
                        setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                        itemViewHolder.tv_downfile.setText("下载");
                    } else {
                        Log.d("FileDownloader.getImpl()", "1444444=");
                        Log.d("FileDownloader.FileDownloader()", "16");
                        itemViewHolder.tv_state.setEnabled(false);
                        ReviewLessonTable main = DbUtils.getReviewLesson(reviewLessonItemBean.getUid());
                        if (main != null) {
                            String downfilepercent = main.percent;
                            if (!StringUtils.isEmpty(downfilepercent) && !"0".equals(downfilepercent)) {
                                NumberFormat nt = NumberFormat.getPercentInstance();
                                nt.setMinimumFractionDigits(2);
                                itemViewHolder.tv_state.setText(downfilepercent);
                                itemViewHolder.tv_downfile.setText("继续");
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                            } else {
                                itemViewHolder.tv_downfile.setText("下载");
                                itemViewHolder.tv_state.setText("未下载");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                                } else {
                                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                                }
                                itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                            }
                        } else {
                            itemViewHolder.tv_downfile.setText("下载");
                            itemViewHolder.tv_state.setText("未下载");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                            } else {
                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                            }
                            itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                        }
                    }
                    setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);

                }

            }
            // The action is chosen by the button's current text. Bind and this handler both set
            // that text, so the four label strings have to stay identical in every place that sets
            // or compares them.
            itemViewHolder.tv_downfile.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String downState = itemViewHolder.tv_downfile.getText().toString();
                            if ("下载".equals(downState)) {
                                // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when
                                // access is granted. Otherwise the request goes to the
                                // onPermission listener, which setOnPermission must have set
                                // beforehand.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                                    onPermission.onPermissonAsk(reviewLessonItemBean, itemViewHolder, position);
                                } else {
                                    // Only ready lessons can download. Wi-Fi starts at once, a
                                    // mobile connection asks first through showNoWifiDialog, and
                                    // no connection shows a notice.
                                    if ("3".equals(reviewLessonItemBean.getClientState())) {
                                        if (NetworkUtils.isNetworkConnected(context)) {
                                            if (NetworkUtils.isWifiConnected(context)) {
                                                // The holder's current adapter position is used
                                                // instead of the bound position, because rows may
                                                // have moved since binding. Download callbacks
                                                // redraw this position.
                                                startDownload(fileType, reviewLessonItemBean, itemViewHolder.getAdapterPosition(), itemViewHolder.tv_downfile);
                                            } else {
                                                showNoWifiDialog(fileType, reviewLessonItemBean, itemViewHolder.getAdapterPosition(), itemViewHolder.tv_downfile);
                                            }
                                        } else {
                                            showNoNetDialog();
                                        }
                                    } else {
                                        ToastDialog.showToast(context, "录像准备中。暂时不能下载");
                                    }
                                }
                            } else if ("暂停".equals(downState)) {
                                // This pauses this row's own audio task, or for file type 2 the
                                // last task id recorded for this lesson.
                                int pauseId = getPauseId(fileType, reviewLessonItemBean.getUid(), rowAudioId);
                                FileDownloader.getImpl().pause(pauseId);
                                // The label flips at once, without waiting for the paused
                                // callback. The next bind then redraws the row from the
                                // downloader's paused status.
                                itemViewHolder.tv_downfile.setText("继续");
                                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                                Log.d("FileDownloader.getImpl()", "暂停的id=" + pauseId + "/pos=" + itemViewHolder.getAdapterPosition());
                                AgentConstant.onEvent("3_1dui1_huiafang_zanting");
                            } else if ("继续".equals(downState)) {
                                // Resuming builds new tasks with the same url and path as before,
                                // so FileDownloader sees the same task ids. Type 2 goes back
                                // through multipleDownload.
                                switch (fileType) {
                                    case 1:
                                        createDownloadTask(reviewLessonItemBean, itemViewHolder.getAdapterPosition(), "json").start();
                                        createDownloadTask(reviewLessonItemBean, itemViewHolder.getAdapterPosition(), "mp4").start();
                                        break;
                                    case 2:
                                        multipleDownload(reviewLessonItemBean, itemViewHolder.getAdapterPosition());
                                        break;
                                    case 3:
                                        createDownloadTask(reviewLessonItemBean, itemViewHolder.getAdapterPosition(), "json").start();
                                        createDownloadTask(reviewLessonItemBean, itemViewHolder.getAdapterPosition(), "mp3").start();
                                        break;
                                    default:
                                        break;
                                }

                                itemViewHolder.tv_downfile.setText("暂停");
                                setBg(R.drawable.icon_stop, itemViewHolder.tv_downfile);
                                Log.d("FileDownloader.getImpl()", "继续下载的id=/pos=" + itemViewHolder.getAdapterPosition());
                                AgentConstant.onEvent("3_1dui1_huiafang_jixu");
                            } else if ("播放".equals(downState)) {
                                // Playing reads local files, so it stops with a notice when
                                // storage permission is missing.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                                    ToastDialog.showToast(context, "没有打开存储权限,暂时无法播放");
                                    return;
                                }
                                itemViewHolder.tv_downfile.setText("播放");
                                setBg(R.mipmap.icon_play, itemViewHolder.tv_downfile);

                                // The player receives the file type, URLs, uid, formatted start
                                // time, subject, lesson type and teacher name. A missing teacher
                                // is sent as an empty name.
                                Intent intent = new Intent(context, ReviewLessonActivity.class);
                                intent.putExtra("filepercent", "0");
                                intent.putExtra("fileType", fileType);
                                intent.putExtra("fileUrl", reviewLessonItemBean.getFileUrl());
                                intent.putExtra("lessonUId", reviewLessonItemBean.getUid());
                                intent.putExtra("startTime", TimeUtils.longToStr(reviewLessonItemBean.getStartTime()));
                                intent.putExtra("subject", reviewLessonItemBean.getSubject());
                                intent.putExtra("lessonType", reviewLessonItemBean.getType());
                                if (reviewLessonItemBean.getTeacher() != null) {
                                    intent.putExtra("teacherName", reviewLessonItemBean.getTeacher().getName());
                                } else {
                                    intent.putExtra("teacherName", "");
                                }
                                context.startActivity(intent);
                                AgentConstant.onEvent("3_1dui1_huiafang_bofang");
                            }
                        }
                    }
            );


            // Toggles the expanded part and records the choice in Iconmap so later binds restore
            // it. Expanding the last row (by its bound position) also redraws the whole list and
            // scrolls down 80dp, so the newly shown content comes into view.
            itemViewHolder.img_down.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemViewHolder.rlContent.getVisibility() == View.VISIBLE) {

                                itemViewHolder.rlContent.setVisibility(View.GONE);
                                itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_on_icon);
                                Iconmap.put(reviewLessonItemBean.getUid(), 0);
                            } else {
                                itemViewHolder.rlContent.setVisibility(View.VISIBLE);
                                itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_up_icon);
                                Iconmap.put(reviewLessonItemBean.getUid(), 1000);
                                AgentConstant.onEvent("3_1dui1_huiafang_zhankai");
                                if ((position + 1) == getItemCount()) {
                                    notifyDataSetChanged();
                                    recyclerView.smoothScrollBy(0, ScreenUtils.dp2px(context, 80));
                                }
                            }
                        }
                    }
            );
            itemViewHolder.tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lessons without a teacher summary get a notice and no screen.
                    if (!reviewLessonItemBean.getHasLessonTeacherSummary()) {
                        ToastDialog.showToast(context, "暂时没有课堂报告");
                    } else {
                        Intent intent = new Intent(context, ReactOperationActivity.class);
                        // Regular lessons open the "Course" target with session, uid and id. Other
                        // lessons open "Evaluation", which also needs the user's name and grade
                        // from the local user record, so that record has to exist.
                        if (reviewLessonItemBean.isIsRegularLesson()) {
                            AgentConstant.onEvent("3_1dui1_huiafang_baogao");
                            intent.putExtra("target", "Course");
                            Bundle bundle = new Bundle();
                            bundle.putString("sessionid", CoreApplication.getSessonId());
                            bundle.putString("lessonUid", reviewLessonItemBean.getUid());
                            bundle.putString("lessonId", reviewLessonItemBean.getId());
                            intent.putExtra("params", bundle);
                        } else {
                            AgentConstant.onEvent("1_xueqing_cpk_bgxq");
                            intent.putExtra("target", "Evaluation");
                            Bundle bundle = new Bundle();
                            UserTable user = DbUtils.getUser();
                            bundle.putString("sessionid", CoreApplication.getSessonId());
                            bundle.putString("name", user.realName);
                            bundle.putString("grade", user.grade);
                            bundle.putString("lessonId", reviewLessonItemBean.getId());
                            bundle.putString("courseId", reviewLessonItemBean.getCourseId());
                            bundle.putString("lessonUid", reviewLessonItemBean.getUid());
                            bundle.putString("subject", reviewLessonItemBean.getSubject());
                            bundle.putString("teacherName", reviewLessonItemBean.getTeacher() != null
                                    ? reviewLessonItemBean.getTeacher().getName() : "");
                            intent.putExtra("params", bundle);
                        }
                        context.startActivity(intent);
                    }
                }
            });

            // Opens the cached slides if the cache directory holds any file. Otherwise it collects
            // slide URLs, downloads them, and asks the user to tap again.
            itemViewHolder.lessonppt.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String pptdic = AppConstants.getSubjectDic + "imagecache/" + reviewLessonItemBean.getUid();
                            boolean exists = isExistPptFile(pptdic);
                            if (exists) {
                                Intent intent = new Intent(context, ImagePagerActivity.class);
                                intent.putExtra("title", reviewLessonItemBean.getSubject());
                                intent.putExtra("uid", reviewLessonItemBean.getUid());
                                context.startActivity(intent);
                                AgentConstant.onEvent("3_1dui1_huiafang_kejian");
                            } else {
                                ArrayList<ArrayList<String>> courseDoc = reviewLessonItemBean.getCourseDoc();
                                ArrayList<String> urlList = new ArrayList<>();
                                // Types other than 2 with no course documents take their slide
                                // URLs from the downloaded event json. Every other case flattens
                                // the course documents.
                                if (fileType != 2 && ListUtils.isEmpty(courseDoc)) {
                                    // no course documents: collect slide images from the downloaded event json
                                    String jsonPath = AppConstants.getSubjectDic + reviewLessonItemBean.getUid() + "/json";
                                    // The event json only exists after a download has run for this
                                    // lesson, so without it the user is asked to download first.
                                    if (!isExistFile(jsonPath)) {
                                        ToastDialog.showToast(context, "请先去下载");
                                        return;
                                    }
                                    urlList = getJsonMsg(jsonPath);
                                } else {
                                    // Flattens the nested lists in order: for example, [[a, b],
                                    // [c]] becomes [a, b, c].
                                    for (int i = 0; i < courseDoc.size(); i++) {
                                        ArrayList<String> list = courseDoc.get(i);
                                        urlList.addAll(list);
                                    }
                                }

                                // The button is disabled and the dialog is shown while slides
                                // download, so a second tap cannot start another download. Both
                                // callbacks dismiss the dialog and rebind the row by its bound
                                // position, which re-enables the button.
                                if (urlList != null && urlList.size() > 0) {
                                    dialog.setMessage("正在下载课件，请稍后...");
                                    dialog.show();
                                    itemViewHolder.lessonppt.setEnabled(false);
                                    new DownloadMultipleUrl(urlList.toArray(new String[urlList.size()]), reviewLessonItemBean.getUid(), 1) {
                                        @Override
                                        public void onCompleted(ArrayList<String> videoPaths) {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            try {

                                                ToastDialog.showToast(context, "下载课件完成，再次点击查看");
                                                notifyItemChanged(position);
                                            } catch (Exception e) {

                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            try {

                                                ToastDialog.showToast(context, "下载课件出错，请重新下载");
                                                notifyItemChanged(position);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }.downloadPPT();
                                } else {
                                    try {
                                        ToastDialog.showToast(context, "老师暂未上传课件");
                                    } catch (Exception e) {

                                    }

                                }
                            }
                        }
                    }

            );
            // Deletes the lesson's whole directory (json, audio and the completion marker). The
            // slide cache under imagecache/ sits outside it and is left in place.
            itemViewHolder.tv_clean.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String delpathprex = AppConstants.getSubjectDic + reviewLessonItemBean.getUid();
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                                ToastDialog.showToast(context, "没有打开存储权限,暂时无法删除");
                            } else {
                                File file = new File(delpathprex);
                                if (!file.exists()) {
                                    ToastDialog.showToast(context, "您还没有下载呢");
                                } else {
                                    // When deletion fails, nothing else happens: no notice, no
                                    // state reset.
                                    boolean deluSucess = delFile(delpathprex);
                                    if (deluSucess) {
                                        // Pausing after deletion stops a running task from
                                        // recreating the files. It pauses this row's own task.
                                        FileDownloader.getImpl().pause(getPauseId(fileType, reviewLessonItemBean.getUid(), rowAudioId));
                                        // The row is reset on screen only for ready lessons. For
                                        // every lesson, the saved percent goes back to "0" and the
                                        // lesson's ReviewDownTable rows are removed, so a later
                                        // bind shows it as not downloaded.
                                        if ("3".equals(reviewLessonItemBean.getClientState())) {
                                            itemViewHolder.tv_state.setText("未下载");
                                            itemViewHolder.tv_state.setEnabled(false);
                                            itemViewHolder.tv_downfile.setText("下载");
                                            setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                                            itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156, null));
                                            } else {
                                                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                                            }
                                        }
                                        new Update(ReviewLessonTable.class).set("percent = ?", "0")
                                                .where("lessonUid = ?", reviewLessonItemBean.getUid())
                                                .execute();
                                        new Delete()
                                                .from(ReviewDownTable.class)
                                                .where("uid  = ?", reviewLessonItemBean.getUid())
                                                .execute();
                                        ToastDialog.showToast(context, "删除成功");

                                        // With the marker file gone, isCompleted is false on the
                                        // next bind too, so the gray icon stays.
                                        setBg(R.drawable.icon_delete_gray, itemViewHolder.tv_clean);
                                        AgentConstant.onEvent("3_1dui1_huiafang_qingchu");
                                    }
                                }
                            }

                        }
                    }
            );
            itemViewHolder.lessondetail.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseDetailActivity.openCourseDetailActivity(context, reviewLessonItemBean.getId(), reviewLessonItemBean.getType());
                            AgentConstant.onEvent("3_1dui1_huiafang_xiangqing");

                        }
                    }
            );

            // Hands the bean and the current adapter position to the listener set by
            // setOnItemListener, which must have been set before the header can be tapped.
            itemViewHolder.rlHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(reviewLessonItemBean, itemViewHolder.getAdapterPosition());
                }
            });
        }

    }

    /**
     * Public entry that starts the json task and the "mp3" audio task and sets the pause label.
     * Unlike startDownload, it has no file type switch, saves no database record and leaves the
     * icon alone.
     */
    public void beginDown(ReviewListBean reviewLessonItemBean, ItemViewHolder itemViewHolder, int pos) {

        createDownloadTask(reviewLessonItemBean, pos, "json").start();
        createDownloadTask(reviewLessonItemBean, pos, "mp3").start();
        itemViewHolder.tv_downfile.setText("暂停");
        itemViewHolder.tv_state.setEnabled(false);
    }

    /**
     * Starts the tasks that match the file type, flips the button to pause, then saves a
     * ReviewLessonTable row with percent "0". Progress callbacks arrive later and update that row
     * by lessonUid, so the row has to exist for their updates to land.
     */
    private void startDownload(int fileType, ReviewListBean reviewLessonItemBean, int pos, TextView tv) {
        switch (fileType) {
            case 1:
                createDownloadTask(reviewLessonItemBean, pos, "json").start();
                createDownloadTask(reviewLessonItemBean, pos, "mp4").start();
                break;
            case 2:
                multipleDownload(reviewLessonItemBean, pos);
                break;
            case 3:
                createDownloadTask(reviewLessonItemBean, pos, "json").start();
                createDownloadTask(reviewLessonItemBean, pos, "mp3").start();
                break;
            default:
                break;
        }
        tv.setText("暂停");
        setBg(R.drawable.icon_stop, tv);
        AgentConstant.onEvent("3_1dui1_huiafang_xiazai");

        reviewLessonTable = new ReviewLessonTable();
        reviewLessonTable.lessonUid = reviewLessonItemBean.getUid();
        reviewLessonTable.percent = "0";
        reviewLessonTable.save();
    }

    /**
     * Asks before downloading over mobile data. The right button dismisses the dialog and runs
     * startDownload with the same arguments; the left button only dismisses it.
     */
    private void showNoWifiDialog(int fileType, ReviewListBean reviewLessonItemBean, int pos, TextView tv) {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(
                "当前为非WIFI环境\n是否继续使用3G/4G下载？", "取消", "继续下载", true,
                0, 0, 0,
                3, "流量提醒", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(
                context, commonDialogStyle,
                new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.dismiss();
                        startDownload(fileType, reviewLessonItemBean, pos, tv);
                    }
                });
        dialog.show();
    }

    /**
     * Informs the user that there is no connection; both buttons only dismiss the dialog.
     */
    private void showNoNetDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(
                "当前没有网络连接", "", "知道了", false,
                0, 0, 0,
                3, "温馨提醒", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(
                context, commonDialogStyle,
                new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and the list size otherwise.
        return datalist == null ? 0 : datalist.size() == 0 ? 0 : datalist.size();
    }

    /**
     * Looks up each child view once when the holder is created, so binds reuse the references.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView lesson_title;
        TextView tv_state;
        ImageView img_down;
        TextView tv_time;
        TextView lessondetail;
        TextView lessonppt;
        TextView tvReport;
        private TextView tv_downfile;
        private ImageView imgLesson;
        private View imgBackground;
        private ImageView imgNovideo;
        private TextView tv_clean;
        LinearLayout rlContent;
        private RelativeLayout rlHead;

        public ItemViewHolder(View itemView) {
            super(itemView);

            lesson_title = (TextView) itemView.findViewById(R.id.lesson_title);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_downfile = (TextView) itemView.findViewById(R.id.tv_downfile);
            img_down = (ImageView) itemView.findViewById(R.id.img_down);
            rlContent = (LinearLayout) itemView.findViewById(R.id.rl_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_clean = (TextView) itemView.findViewById(R.id.tv_clean);
            lessondetail = (TextView) itemView.findViewById(R.id.lessondetail);
            lessonppt = (TextView) itemView.findViewById(R.id.lessonppt);
            tvReport = (TextView) itemView.findViewById(R.id.tv_report);
            imgLesson = (ImageView) itemView.findViewById(R.id.img_lesson);
            imgBackground = itemView.findViewById(R.id.img_background);
            imgNovideo = (ImageView) itemView.findViewById(R.id.img_novideo);
            rlHead= (RelativeLayout) itemView.findViewById(R.id.rl_head);
        }
    }


    /**
     * Downloads a file type 2 lesson, which has several URLs, through DownloadMultipleUrl. Its
     * callbacks record the state for this lesson in mp4States, which onBindViewHolder reads for
     * this lesson's row.
     */
    private void multipleDownload(final ReviewListBean itemBean, final int adapterPos) {

        // The lesson's several file URLs, downloaded as one unit.
        final String[] urls = itemBean.getFileUrl();
        final String lessonUid = itemBean.getUid();
        DownloadMultipleUrl downloadMultipleUrl = new DownloadMultipleUrl(urls, lessonUid, 2) {
            @Override
            public void urlsEmpty() {
                ToastDialog.showToast(context, "上课音频为空");
            }

            @Override
            public void getStateId(int id) {
                // Keeps the id so the pause and delete handlers can call FileDownloader.pause on
                // it. The pause handler uses the id kept for this lesson; fileId is shared by the
                // whole adapter, so the last task to set it wins.
                fileId = id;
                fileIds.put(lessonUid, id);
            }

            @Override
            public void onCompleted(ArrayList<String> videoPaths) {
                // Records the finished state, creates the completion marker, and saves "100%" to
                // the bean, the database and the row.
                mp4States.put(lessonUid, -3);
                addfile(lessonUid);
                itemBean.setPercent("100%");
                publishProgress(lessonUid, "100%", adapterPos);
            }

            @Override
            public void onPause() {
                // Records the paused state only, with no redraw; the next bind shows the row as
                // paused.
                mp4States.put(lessonUid, -2);
            }

            @Override
            public void onError() {
                // Records the error state and redraws the row. With -1 recorded, bind draws it as
                // not started or with its saved percent, so the download can begin again.
                mp4States.put(lessonUid, -1);
                notifyItemChanged(adapterPos);
                ToastDialog.showToast(context, "上课音频下载失败");

            }

            @Override
            public void onProgress(int progress) {
                // Each progress report marks the lesson as in progress and saves the value. For
                // example, a progress of 42 stores "42%".
                mp4States.put(lessonUid, 3);
                itemBean.setPercent(progress + "%");
                publishProgress(lessonUid, progress + "%", adapterPos);
            }
        };
        // Starts the download; the callbacks above report back as it runs.
        downloadMultipleUrl.downloadMp4();

    }


    /**
     * Builds an unstarted task for one file of a lesson; the caller must call start(). The type
     * picks the URL and directory, and the task is tagged with the lesson uid. It asks for at most
     * 100 progress callbacks spaced at least 1500 ms apart. An unknown type leaves the previous
     * url and path in place.
     */
    private BaseDownloadTask createDownloadTask(final ReviewListBean itembean, final int adapterPos, final String type) {
        final String lessonUid = itembean.getUid();
        // Clears the shared audio-done flag each time a task is built, so a later json completion
        // cannot see a stale true from an earlier download.
        recordMp3isok = false;
        switch (type) {
            case "mp3":
                eventurl = "https://lessons.example/" + lessonUid + "/audio.mp3";
                eventdic = AppConstants.getSubjectDic + lessonUid + "/mp3";
                break;
            case "mp4":
                eventurl = "https://lessons.example/" + lessonUid + "/audio.mp4";
                eventdic = AppConstants.getSubjectDic + lessonUid + "/mp4";
                break;
            case "json":
                eventurl = "https://lessons.example/" + lessonUid + "/events.json";
                eventdic = AppConstants.getSubjectDic + lessonUid + "/json";
                break;
            default:
                break;
        }
        return FileDownloader.getImpl().create(eventurl)
                .setPath(eventdic)
                .setTag(lessonUid)
                .setCallbackProgressTimes(100)
                .setCallbackProgressMinInterval(1500)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // Only the audio file reports progress. The json file is small and its
                        // progress is ignored.
                        if ("mp3".equals(type) || "mp4".equals(type)) {
                            // The byte counts are widened to long before multiplying by 100: near
                            // 2 GB, 100 * soFar would overflow an int.
                            long soFar = new Long(soFarBytes);
                            long total = new Long(totalBytes);
                            // A total of 0 means the size is not known yet, and this check also
                            // keeps the division from dividing by zero. For example, 2,500,000 of
                            // 10,000,000 bytes gives 25, so "25%" goes to the database, while the
                            // bean gets 0.25 formatted as a percent with two fraction digits.
                            if (total != 0) {
                                long wholePercent = (100 * soFar) / total;
                                Log.d("FileDownloader.getImpl()", "progress=" + wholePercent + "%");
                                double percent = (double) soFar / total;
                                NumberFormat nt = NumberFormat.getPercentInstance();
                                nt.setMinimumFractionDigits(2);
                                String percent1 = nt.format(percent);
                                itembean.setPercent(percent1);
                                String tempper = (100 * soFar) / total + "%";
                                publishProgress(lessonUid, tempper, adapterPos);
                            }
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Only logs. The row's paused look comes from the downloader status on the
                        // next bind.
                        super.paused(task, soFarBytes, totalBytes);
                        Log.d("FileDownloader.getImpl()", "paused=");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        Log.d("FileDownloader.getImpl()", "error=/" + lessonUid + e);
                        // Redraws the row so it shows the downloader's error status. Only an audio
                        // failure produces a notice.
                        notifyItemChanged(adapterPos);
                        if ("mp3".equals(type) || "mp4".equals(type)) {
                            ToastDialog.showToast(context, "上课音频下载失败");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        Log.d("FileDownloader.getImpl()", "completed=" + lessonUid + "/" + type);
                        // Audio completion always creates the marker and saves "100%". Before
                        // that, it records in recordMp3isok whether the audio file set at the last
                        // bind reports completed.
                        if ("mp3".equals(type) || "mp4".equals(type)) {
                            if (FileDownloader.getImpl().getStatus(mp3Url, mp3Dic) == -3) {
                                recordMp3isok = true;
                            } else {
                                recordMp3isok = false;
                            }
                            Log.d("FileDownloader.getImpl()", "mp3/json下载完毕***" + lessonUid);
                            addfile(lessonUid);
                            itembean.setPercent("100%");
                            publishProgress(lessonUid, "100%", adapterPos);
                        } else if ("json".equals(type)) {
                            Log.d("FileDownloader.getImpl()", "Json下载完毕***" + lessonUid);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = AppConstants.getSubjectDic + lessonUid + "/json";

                                    PostMainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (recordMp3isok) {
                                                Log.d("FileDownloader.getImpl()", "开始更新状态***mp3/json下载完毕**" + lessonUid);
                                                addfile(lessonUid);
                                                itembean.setPercent("100%");
                                                publishProgress(lessonUid, "100%", adapterPos);
                                            } else {
                                                Log.d("FileDownloader.getImpl()", "json下载完毕,mp3未下载完毕**" + lessonUid);
                                            }
                                        }
                                    });

                                }
                            }).start();
                        }
                    }


                });

    }


    /**
     * Redraws the row and saves the percent for the lesson. notifyItemChanged only schedules a
     * rebind, so the database update finishes before onBindViewHolder reads the percent back.
     */
    private void publishProgress(String uid, String progress, int adapterPos) {
        notifyItemChanged(adapterPos);
        Log.d("FileDownloader.getImpl()", "publishProgress=" + progress + "/pos=" + adapterPos);
        Log.d("FileDownloader.getImpl()", "100000=" + uid + "//" + progress);
        new Update(ReviewLessonTable.class).set("percent = ?", progress)
                .where("lessonUid = ?", uid)
                .execute();
    }

    /**
     * Turns a downloaded event log into slide image URLs. Load-slides events set the current deck,
     * and each switch-slide event adds that deck's page. Switches are skipped while no deck is
     * loaded or the deck is "none" or "draftboard". For example, load(h1), switch(1), switch(2),
     * load(none), switch(3) yields the h1 URLs for pages 1 and 2. Repeated switches to the same
     * page add it again. A null event list gives an empty list.
     */
    public ArrayList<String> getJsonMsg(String path) {
        CopyOnWriteArrayList<WhiteBoardEventBean> sendlist = DealSocketUtil.reviewEvent(path);
        String hashcode = "";
        ArrayList<String> picList = new ArrayList<>();
        if (sendlist != null) {
            for (int i = 0; i < sendlist.size(); i++) {
                WhiteBoardEventBean whitebean = sendlist.get(i);
                if (whitebean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = (LoadSlidesEventOptionsBean) whitebean.getActionOptions();
                    hashcode = loadSlidesEventOptionsBean.getSlideUid();
                    Log.d("loadtest", "gethashcode*****" + hashcode);
                } else if (whitebean.getActionOptions() instanceof SwitchSlideOptionsBean) {
                    SwitchSlideOptionsBean switchSlideBean = (SwitchSlideOptionsBean) whitebean.getActionOptions();
                    int pageNum = switchSlideBean.getPageNum();
                    Log.d("loadtest", "getpagenum*****" + pageNum);
                    if (StringUtils.isEmpty(hashcode) || "none".equals(hashcode) || "draftboard".equals(hashcode)) {
                        continue;
                    }
                    String imgUrl = "https://images.example/" + hashcode + "/slide-" + pageNum + ".png";
                    Log.d("loadtest", "Glide*****" + imgUrl);
                    picList.add(imgUrl);
                    Log.d("loadtest", "ok*****" + imgUrl);
                }
            }
        }
        return picList;
    }

    /**
     * Picks the task id to pause. Types 1 and 3 use the id captured when their row was bound. Type
     * 2 uses the id stored for the lesson, or -1 if none was stored. Any other type falls back to
     * the shared fileId.
     */
    private int getPauseId(int fileType, String lessonUid, int rowAudioId) {
        switch (fileType) {
            case 1:
            case 3:
                return rowAudioId;
            case 2:
                Integer id = fileIds.get(lessonUid);
                return id == null ? -1 : id;
            default:
                return fileId;
        }
    }

    public boolean delFile(String filepath) {
        return FileUtils.deleteFile(filepath);
    }

    /**
     * Puts the drawable above the text and clears the other three sides. setCompoundDrawables uses
     * the bounds as they are, so the bounds are set to the drawable's minimum size first; without
     * them the icon would not show.
     */
    public void setBg(int drawablesource, TextView tv) {
        Drawable downdraw = context.getResources().getDrawable(drawablesource);
        downdraw.setBounds(0, 0, downdraw.getMinimumWidth(), downdraw.getMinimumHeight());
        tv.setCompoundDrawables(null, downdraw, null, null);
    }

    /**
     * Creates an empty configuration.txt in the lesson directory to mark a finished download, and
     * leaves an existing file as it is. createNewFile makes no parent directories, so if the
     * lesson directory is missing the IOException is printed and no marker is created.
     */
    public void addfile(String lessonUid) {
        String path = AppConstants.getSubjectDic + lessonUid;
        String filename = "configuration.txt";
        File file = new File(path, filename);
        if (file != null) {
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only when the completion marker made by addfile exists.
     */
    public boolean isCompleted(String lessonUid) {
        String path = AppConstants.getSubjectDic + lessonUid;
        String filename = "configuration.txt";
        File file = new File(path, filename);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * True when a file or directory exists at the path. Any exception counts as absent.
     */
    public boolean isExistFile(String path) {
        try {
            File file = new File(path);
            if (file != null) {
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True only for a directory with at least one entry. An empty directory or a plain file (for
     * which listFiles returns null) counts as no slides.
     */
    public boolean isExistPptFile(String path) {
        try {
            File file = new File(path);
            if (file != null) {
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * The listener that the header click calls with the bean and the current adapter position.
     */
    public void setOnItemListener(CourseAdapter.onItemClick onItemListener) {
        onItemClick = onItemListener;
    }

    /**
     * The listener that the download handler calls when storage permission is missing.
     */
    public void setOnPermission(CourseAdapter.onPermission onPermission) {
        this.onPermission = onPermission;
    }

    /**
     * Stores a read-permission listener; the code shown here never calls it.
     */
    public void setonReadPermission(CourseAdapter.onReadPermission onPermission) {
        onReadPermission = onPermission;
    }


    public interface onItemClick {
        void onItemClick(ReviewListBean itemBean, int position);
    }

    /**
     * Receives the bean, its holder and the position it was bound at, which is enough to call
     * beginDown once permission is granted.
     */
    public interface onPermission {
        void onPermissonAsk(ReviewListBean itemBean, ItemViewHolder itemViewHolder, int position);
    }

    public interface onReadPermission {
        void onPermissonAsk(ReviewListBean itemBean);
    }

}
