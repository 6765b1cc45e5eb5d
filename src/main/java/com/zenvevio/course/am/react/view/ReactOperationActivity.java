/*
 * Hosts a React Native screen picked by the launching intent, and handles the native actions that
 * screen calls: sharing to WeChat, WeChat Moments, QQ and Weibo through the Umeng share SDK, and
 * automatic login. The static enter methods pack a component name and a params bundle into the
 * intent, and parseActivityParams unpacks them for getMainComponentName and
 * getMainComponentParams. Every share entry point ends in beginShare, which stores the pending
 * share in fields. A web share or an empty image address goes straight to shareToThird. A local
 * image address first goes through a permission activity and resumes in onActivityResult, which
 * copies the file and shares the copy. The share listener reports the outcome and deletes the
 * copied file.
 */
package com.zenvevio.course.am.react.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.ShareBottomDialog;
import com.zenvevio.course.am.login.ResetPasswordActivity;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.react.base.BaseReactActivity;
import com.zenvevio.course.am.share.utils.ShareUtils;
import com.zenvevio.course.am.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.FileUtils;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.bean.login.LoginBean;

import java.io.File;
import java.util.HashMap;

public class ReactOperationActivity extends BaseReactActivity implements LoginView {

  /**
   * Component name and props given to the React host. Only parseActivityParams sets them, and they
   * stay null when the intent has no extras.
   */
  private String targetComponentName;
  private Bundle targetParams;
  private UMImage image;
  private UMWeb web;
  /**
   * Path of the copy made by getImageAddress, which deleteFile removes once a share has ended.
   */
  private String imagePath;
  /**
   * Local image address from the last beginShare call, or null for web shares. When it is
   * non-empty, shareToThird takes the image-only branch.
   */
  private String imageAddress;
  /**
   * platform, jumpUrl, imageUrl, title and contentText hold the pending share between beginShare
   * and shareToThird, possibly across the permission round trip. A second share started in that
   * gap overwrites the first.
   */
  private SHARE_MEDIA platform;
  private String jumpUrl;
  private String imageUrl;
  private String title;
  private String contentText;
  private File imageFile;
  private ShareBottomDialog mShareBottomDialog;

  /**
   * logintime, userMobile and newUserPwd are set by onAutoLogin and read back in SaveData when the
   * presenter reports success, so onAutoLogin must run first.
   */
  private String logintime;
  private String userMobile;
  private String newUserPwd;
  private ProgressDialog mProgressDialog;
  private LoginPresenter loginPresenter;
  private WithoutFoxDialog dialog;
  /**
   * Once true it is never reset, so the login dialog appears at most once per activity instance.
   */
  private boolean isShowDialog = false;


  /**
   * Opens the Evaluation component for one lesson. lessonBean.getTeacher() must not be null,
   * because its name is read without a check.
   */
  public static void enter(Context context, LessonInfoBean lessonBean) {
    AgentConstant.onEvent("1_xueqing_cpk_bgxq"); //评测
    Intent intent = new Intent(context, ReactOperationActivity.class);
    // 评测组件
    intent.putExtra("target", "Evaluation");
    Bundle bundle = new Bundle();
    UserInfoBean userInfoBean = UserInfoDaoHelper.get();
    if (userInfoBean != null) {
      bundle.putString("sessionid", userInfoBean.getSessionId());
      bundle.putString("name", userInfoBean.getRealName());
      bundle.putString("grade", userInfoBean.getGrade());
    } else {
      bundle.putString("sessionid", "");
      bundle.putString("name", "");
      bundle.putString("grade", "");
    }
    // The lesson id is numeric in the bean but is passed as a string, like every other param.
    bundle.putString("lessonId", String.valueOf(lessonBean.getId()));
    bundle.putString("courseId", lessonBean.getCourseId());
    bundle.putString("lessonUid", lessonBean.getUid()); //课时uid
    bundle.putString("subject", lessonBean.getSubject()); //课时科目
    bundle.putString("teacherName", lessonBean.getTeacher().getName()); //课时教师名称
    intent.putExtra("params", bundle);
    context.startActivity(intent);
  }


  @Override
  public String getMainComponentName() {
    return targetComponentName;
  }

  @Override
  public Bundle getMainComponentParams() {
    return targetParams;
  }

  @Override
  public void parseActivityParams() {
    // If the intent or its extras are missing, both target fields stay null.
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        targetComponentName = bundle.getString("target");
        targetParams = bundle.getBundle("params");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created once here so that beginShareDialog reuses the same panel and can skip show() when it
    // is already visible.
    mShareBottomDialog = new ShareBottomDialog(this);
  }

  /**
   * 分享
   *
   * @param path
   * @param webUrl
   * @param imageUrl
   * @param title
   * @param content
   */
  public void onShare(int path, String imageAddress, String webUrl, String imageUrl, String title,
      String content) {
    // Platform codes are 0 WeChat, 1 WeChat Moments, 2 QQ and 3 Weibo, and any other value does
    // nothing. Each case logs an analytics event, then shares only if the client app is installed
    // and shows a toast otherwise.
    switch (path) {
      case 0:
        AgentConstant.onEvent("4_yaoqing_weixin"); //微信
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN)) {
          beginShare(SHARE_MEDIA.WEIXIN, imageAddress, webUrl, imageUrl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
        }
        break;
      case 1:
        AgentConstant.onEvent("4_yaoqing_pengyouquan"); //朋友圈
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
          beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, imageAddress, webUrl, imageUrl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
        }
        break;
      case 2:
        AgentConstant.onEvent("4_yaoqing_qq"); //qq
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.QQ)) {
          beginShare(SHARE_MEDIA.QQ, imageAddress, webUrl, imageUrl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
        }
        break;
      case 3:
        AgentConstant.onEvent("4_yaoqing_weibo"); //微博
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.SINA)) {
          beginShare(SHARE_MEDIA.SINA, imageAddress, webUrl, imageUrl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
        }
        break;
      default:
        break;
    }
  }


  /**
   * 海报分享
   */
  public void sharePoster(int path, String imageAddress) {
    // The web URL, image URL, title and content are all empty, so imageAddress is the only input.
    // When it is non-empty, beginShare takes the local-image branch.
    onShare(path, imageAddress, "", "", "", "");
  }


  /**
   * 评测报告分享
   *
   * @param path     分享平台
   * @param weburl   跳转路径
   * @param imageurl 图片路径
   * @param title    分享标题
   * @param content  分享内容
   */
  public void onShareTestReport(int path, String imageAddress, String weburl, String imageurl,
      String title, String content) {
    // Uses the same platform codes and install checks as onShare, but logs no analytics events.
    switch (path) {
      case 0:
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN)) {
          beginShare(SHARE_MEDIA.WEIXIN, imageAddress, weburl, imageurl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
        }
        break;
      case 1:
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
          beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, imageAddress, weburl, imageurl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
        }
        break;
      case 2:
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.QQ)) {
          beginShare(SHARE_MEDIA.QQ, imageAddress, weburl, imageurl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
        }
        break;
      case 3:
        if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.SINA)) {
          beginShare(SHARE_MEDIA.SINA, imageAddress, weburl, imageurl, title, content);
        } else {
          ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
        }
        break;
      default:
        break;
    }
  }


  /**
   * 友盟分享面板
   *
   * @param imgurl
   * @param weburl
   * @param title
   * @param contenttext
   */
  public void beginShareDialog(String weburl, String imgurl, String title, String contenttext) {

    // The listener is replaced on every call so that it captures this call's arguments. The panel
    // numbers platforms differently from onShare: 0 is Moments and 1 is WeChat. The panel is
    // dismissed whether or not the app is installed.
    mShareBottomDialog.setOnShareListener(new ShareBottomDialog.OnShareListener() {
      @Override
      public void onItemClick(int shareType) {
        switch (shareType) {
          case 0:
            if (ShareUtils.isPlatformInstall(ReactOperationActivity.this,
                SHARE_MEDIA.WEIXIN_CIRCLE)) {
              // Passing a null imageAddress sends beginShare down the web-share path.
              beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, null, weburl, imgurl, title, contenttext);
              mShareBottomDialog.dismiss();
            } else {
              ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
              mShareBottomDialog.dismiss();
            }
            break;
          case 1:
            if (ShareUtils.isPlatformInstall(ReactOperationActivity.this, SHARE_MEDIA.WEIXIN)) {
              beginShare(SHARE_MEDIA.WEIXIN, null, weburl, imgurl, title, contenttext);
              mShareBottomDialog.dismiss();
            } else {
              ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
              mShareBottomDialog.dismiss();
            }
            break;
          case 2:
            if (ShareUtils.isPlatformInstall(ReactOperationActivity.this, SHARE_MEDIA.QQ)) {
              beginShare(SHARE_MEDIA.QQ, null, weburl, imgurl, title, contenttext);
              mShareBottomDialog.dismiss();
            } else {
              ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
              mShareBottomDialog.dismiss();
            }
            break;
          case 3:
            if (ShareUtils.isPlatformInstall(ReactOperationActivity.this, SHARE_MEDIA.SINA)) {
              beginShare(SHARE_MEDIA.SINA, null, weburl, imgurl, title, contenttext);
              mShareBottomDialog.dismiss();
            } else {
              ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
              mShareBottomDialog.dismiss();
            }
            break;
          default:
            break;
        }
      }
    });
    if (mShareBottomDialog != null) {
      if (!mShareBottomDialog.isShowing()) {
        mShareBottomDialog.show();
      }
    }
  }

  /**
   * 友盟分享判断，是否有图片地址，无则分享h5
   *
   * @param imageAddress
   * @param webUrl
   * @param imageUrl
   * @param title
   * @param content
   */
  public void beginShare(SHARE_MEDIA share_media, String imageAddress, String webUrl,
      String imageUrl,
      String title, String content) {
    // The fields are written before the branch so they survive the permission round trip, since
    // shareToThird reads the fields and not the arguments.
    platform = share_media;
    jumpUrl = webUrl;
    this.imageUrl = imageUrl;
    this.title = title;
    this.contentText = content;
    if (!StringUtils.isEmpty(imageAddress)) {
      //有本地图片路径，先申请存储权限，结果在onActivityResult中处理
      this.imageAddress = imageAddress;
      String[] permissions = new String[]{
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE
      };
      String tips = "请允许该app获取您的设备标识权限，这样能更好的为您服务";
      // Request code 1 is the value onActivityResult checks before resuming this share.
      startActivityForResult(RequestPermissionActivity.getIntent(this, permissions, tips), 1);
    } else {
      // Cleared so that an address left from an earlier share cannot send shareToThird down the
      // image-only branch.
      this.imageAddress = null;
      // An empty result from ImageUrl falls back to the launcher icon as the share image.
      if (!("").equals(ImagePrexUtil.ImageUrl(imageUrl))) {
        String imgurl = ImagePrexUtil.ImageUrl(imageUrl);
        image = new UMImage(this, imgurl);
      } else {
        image = new UMImage(this, R.mipmap.ic_launcher);
      }
      shareToThird(image);

    }


  }


  private void shareToThird(UMImage image) {

    SHARE_MEDIA shareMedia = platform;
    ShareAction shareAction = new ShareAction(this);
    shareAction.withText(contentText);
    // When ImageUrl gives a non-empty result, that result replaces the jumpUrl field itself, not
    // just a local copy.
    if (!("").equals(ImagePrexUtil.ImageUrl(jumpUrl))) {
      jumpUrl = ImagePrexUtil.ImageUrl(jumpUrl);
    }
    // Weibo always gets the image as media with the link as text, even without a local file. On
    // other platforms a local file sends the image with the content text, and otherwise a web card
    // with title, description and optional thumbnail is sent.
    if (platform == SHARE_MEDIA.SINA) {
      // The image serves as its own thumbnail.
      image.setThumb(image);
      shareAction.withMedia(image);
      shareAction.withText(jumpUrl);

    } else if (!StringUtils.isEmpty(imageAddress)) {
      image.setThumb(image);
      shareAction.withMedia(image);
      shareAction.withText(contentText);

    } else {
      web = new UMWeb(jumpUrl);

      web.setTitle(title);
      web.setDescription(contentText);
      if (image != null) {
        web.setThumb(image);
      }
      shareAction.withMedia(web);
    }
    // The outcome arrives later on umShareListener. The analytics event below is logged right
    // after share() is called, before that outcome is known.
    shareAction.setPlatform(shareMedia).setCallback(umShareListener).share();

    HashMap<String, String> map = new HashMap<>();
    // The path value is the platform enum's string form.
    map.put("path", "" + platform);
    AgentConstant.onEvent("click_Invite", map); //分享
  }


  /**
   * 海报地址处理存为通用地址
   *
   * @param imageurl
   */
  private void getImageAddress(String imageurl) {
    //去掉地址前7个字符的协议前缀
    String targetpath = imageurl.substring(7);
    //目录不变，改为相机目录
    String newDir;
    //拼装存储路径
    int lastpath = targetpath.indexOf("ReactNative");
    // indexOf returns -1 when the path has no ReactNative segment, and substring(-1) then throws,
    // so imageurl must contain that segment. For example, after the prefix strip,
    // /sdcard/ReactNative/a.png gives a fileName of ReactNative/a.png.
    String fileName = targetpath.substring(lastpath);
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
        Environment.isExternalStorageRemovable()) {
      // The copy goes under Pictures/image on external storage, so the share app can read the
      // file.
      newDir = Environment.getExternalStorageDirectory() + "/Pictures/image/";
    } else {
      newDir = "";
    }
    File dirFile = new File(newDir);
    if (!dirFile.exists()) {
      dirFile.mkdirs();
    }
    // Continuing the example, imagePath becomes the external storage directory followed by
    // /Pictures/image/ReactNative/a.png.
    imagePath = dirFile.getPath() + "/" + fileName;
    //拷贝文件
    File file = new File(targetpath);
    // The copy is made only when the source exists, but imagePath is set either way.
    if (file.exists()) {

      FileUtils.copyFile(targetpath, imagePath);

    }

  }


  /**
   * 自动登录
   */

  public void onAutoLogin(String userMobile, boolean fh) {
    // A new presenter is created on each call, with this activity as both context and LoginView,
    // so its results come back through SaveData and loginError.
    loginPresenter = new LoginPresenter(this, this);
    // Current time in milliseconds, as a string. It is sent with the encrypted text and later
    // stored by SaveData.
    logintime = TimeUtils.getCurrentTimeInLong() + "";
    this.userMobile = userMobile;
    // When fh is false, only the fields are set and no login request is made.
    if (fh) {
      // The default password is built from the last four characters of the mobile number, so
      // userMobile needs at least four characters.
      String pwd = "hello" + userMobile.substring(userMobile.length() - 4);
      newUserPwd = pwd;
      // The login time is placed before the password ahead of RSA.encode, so each encrypted value
      // is tied to that request's time.
      String rsa = RSA.encode(logintime + pwd);
      loginPresenter.checkLogin(userMobile, rsa, logintime, null, null);
    }

  }

  @Override
  public void SaveData(LoginBean data) {
    // Stores the login with the time and password saved by onAutoLogin, then shows the account and
    // default password to the user.
    UserInfoDaoHelper.insert(data, logintime, newUserPwd);
    ShowLogindialog(this, userMobile, newUserPwd);
  }

  @Override
  public void loginError(String msg) {
  }

  @Override
  public void showProgress() {
  }

  @Override
  public void hideProgress() {
  }

  /**
   * 新用户弹窗
   *
   * @param context
   * @param mobile
   */
  public void ShowLogindialog(final Context context, String mobile, String pwd) {
    if (!isShowDialog) {
      isShowDialog = true;
      Log.d("ShowLogindialogShowLogindialog", "mobile=" + mobile);
      CommonDialogStyle dismiss = new CommonDialogStyle("已为您直接登录\n账号：" + mobile + "\n默认密码：" + pwd,
          "知道了", "修改密码", true, 0,
          0, 0, Gravity.LEFT, "温馨提示", true, 0);
      // The left button only closes the dialog. The right button closes it and opens the password
      // change screen.
      dialog = new WithoutFoxDialog(context, dismiss, new WithoutFoxDialog.dialogOnClickListener() {
        @Override
        public void leftBtnOnclick(Dialog dialog) {
          dialog.cancel();
        }

        @Override
        public void rightBtnOnclick(Dialog dialog) {
          dialog.cancel();
          ResetPasswordActivity.startModifyPswActivity(ReactOperationActivity.this);
        }
      });
      dialog.show();
    }
  }

  private UMShareListener umShareListener = new UMShareListener() {
    /**
     * @descrption 分享开始的回调
     * @param media 平台名称
     */
    @Override
    public void onStart(SHARE_MEDIA media) {

    }

    /**
     * @descrption 分享成功的回调
     * @param platform 平台名称
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {

      // A Weibo success is the only outcome that keeps the copied image. Every other success, and
      // every error and cancel, calls deleteFile.
      if (platform.equals(SHARE_MEDIA.QQ)) {
        ToastUtil.showShortToast(" QQ分享成功啦");
        deleteFile();
      } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
        ToastUtil.showShortToast(" 微信分享成功啦");
        deleteFile();
      } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
        ToastUtil.showShortToast(" 微信朋友圈分享成功啦");
        deleteFile();
      } else if (platform.equals(SHARE_MEDIA.SINA)) {
        ToastUtil.showShortToast(" 新浪微博分享成功啦");
      } else {
        ToastUtil.showShortToast(platform + " 分享成功啦");
        deleteFile();
      }
    }

    /**
     * @descrption 分享失败的回调
     * @param platform 平台名称
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      deleteFile();
      if (platform.equals(SHARE_MEDIA.QQ)) {
        ToastUtil.showShortToast(" QQ 分享失败啦");
      } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
        ToastUtil.showShortToast(" 微信 分享失败啦");
      } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
        ToastUtil.showShortToast(" 微信朋友圈 分享失败啦");
      } else if (platform.equals(SHARE_MEDIA.SINA)) {
        ToastUtil.showShortToast(" 新浪微博 分享失败啦");
      } else {
        ToastUtil.showShortToast(platform + " 分享失败啦");
      }
    }

    /**
     * @descrption 分享取消的回调
     * @param platform 平台名称
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      deleteFile();
      if (platform.equals(SHARE_MEDIA.QQ)) {
        ToastUtil.showShortToast(" QQ 分享取消了");
      } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
        ToastUtil.showShortToast(" 微信 分享取消了");
      } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
        ToastUtil.showShortToast(" 微信朋友圈 分享取消了");
      } else if (platform.equals(SHARE_MEDIA.SINA)) {
        ToastUtil.showShortToast(" 新浪微博 分享取消了");
      } else {
        ToastUtil.showShortToast(platform + " 分享取消了");
      }
    }

  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded to the share SDK so it can deliver platform results, whatever the request code.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    // Only request code 1 from beginShare is handled here. On success, the image is copied into
    // the pictures directory, the copy is wrapped as a UMImage, and the share resumes with the
    // stored fields.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      getImageAddress(imageAddress);
      imageFile = new File(imagePath);
      image = new UMImage(this, imageFile);
      shareToThird(image);
    } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
      ToastUtil.showShortToast("不好意思您没有权限");
    }
  }

  private void deleteFile() {
    // imagePath stays null until an image share has copied a file. It is not cleared after
    // deletion, so later calls try the same path again.
    if (imagePath != null) {
      FileUtils.deleteFile(imagePath);
    }
  }


  /**
   * 评测打开即评
   */
  public static void enterEvaluateLesson(Context context, String lessonUid) {
    // Opens the ImmediateEvaluation component with only the session id and the lesson uid. The
    // session id comes straight from UserInfoDaoHelper.getSessionId, with no fallback for a
    // missing user.
    Intent intent = new Intent(context, ReactOperationActivity.class);
    // 评测组件
    intent.putExtra("target", "ImmediateEvaluation");
    Bundle bundle = new Bundle();
    bundle.putString("sessionid", UserInfoDaoHelper.getSessionId());
    bundle.putString("lessonUid", lessonUid);
    intent.putExtra("params", bundle);
    context.startActivity(intent);
  }
}
