/*
 * Shows a courseware document in a web view and pages through it with previous and next buttons.
 * onViewCreated binds the views and click handlers; onActivityCreated then reads the arguments,
 * builds user and lesson info from the stored user, sets up the shared ZMLLoadHandle singleton
 * with the web view, load listener and progress client, and starts loading the URL. The load
 * listener resets to the first page and records the page count, while onClick steps the page
 * index; both report pages to an optional ZmlBrowseListener. setTrackData adds courseware fields
 * to tracking info, and onDestroy tears down the shared handle.
 */
package com.zenvevio.course.am.reviewlesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.lib.courseware.zml.PassAllInfo;
import com.zenvevio.lib.courseware.zml.SimpleZmlLoadListener;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.Utils;

public class ZmlBrowseFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Argument keys read in onActivityCreated; a missing key yields null, which is passed on
	 * unchanged.
	 */
	public static  final  String DATA_URL = "dataUrl";
	public static  final  String TEACHER_ID = "teacherId";
	public static  final  String LESSON_ID = "lessonId";
	public static  final  String LESSON_UID = "lessonUid";
	public static  final  String TEACHER_NAME = "teacherName";

	/**
	 * Optional receiver of page numbers; when null, page changes are simply not reported.
	 */
	private ZmlBrowseListener listener;

	public interface ZmlBrowseListener {
		void getTotalPage(int totalPage);
		void getCurrentPage(int currentPage);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_zml_browse, container, false);
	}

	private BridgeWebView webZml;
	private View mPre;
	private View mNext;
	private ProgressBar loadingView;
	/**
	 * Zero-based index of the shown page; dataReady resets it to 0 and each button click moves it
	 * by one.
	 */
	private int currentPage = 0;
	/**
	 * Page count from the loader; it stays 0 until getTotalPage runs, so "last page" checks
	 * compare against -1 before then.
	 */
	private int totalPage;
	private CourseDoc courseWareBean;

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		webZml = view.findViewById(R.id.web_zml);
		mPre = view.findViewById(R.id.pre);
		mNext = view.findViewById(R.id.next);
		loadingView = view.findViewById(R.id.loadingView);
		mPre.setOnClickListener(this);
		mNext.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments nothing is set up or loaded, and the web view stays empty.
		if (bundle == null) {
			return;
		}
		String dataUrl = bundle.getString(DATA_URL);
		String teacherId = bundle.getString(TEACHER_ID);
		String lessonId = bundle.getString(LESSON_ID);
		String lessonUid = bundle.getString(LESSON_UID);
		String teacherName = bundle.getString(TEACHER_NAME);

		UserInfoBean info = UserInfoDaoHelper.get();
		// Stays null when no user is stored, and that null is what initZmlWeb receives.
		PassAllInfo allInfo = null;
		if (info != null) {
			allInfo = new PassAllInfo()
					.setUserId(info.getUserId())
					.setUserAvatar(info.getHeadImage())
					.setUserName(info.getRealName())
					.setTeacherId(teacherId)
					.setTeacherName(teacherName)
					.setUserGrade(info.getGrade())
					.setUserMobile(UserInfoDaoHelper.getMobile())
					.setLessonId(lessonId)
					.setLessonUid(lessonUid)
					.setBuType(1)
					.setDeviceInfo(AppConstants.PLATFORM + Utils.getDevice())
					.setAppVersion(PackageUtils.getAppVersionName(getContext()))
					.setDeviceId(DeviceUtils.getDeviceID(getContext()))
					.setClassScale("CLASS_1V1")
					.setCourseBuType("ZM_1_2_1");
		}
		// Runs after onViewCreated, so webZml is already bound when the singleton takes it along
		// with the listener and chrome client.
		ZMLLoadHandle.getInstance()
				.initZmlWeb(allInfo, webZml, loadListener, 3, getWebChromeClient());

		ZMLLoadHandle.getInstance().loadZmlCourseWare(dataUrl);
	}

	public void setZmlBrowserCallBack(ZmlBrowseListener listener) {
		this.listener = listener;
	}

	/**
	 * Reuses the handle set up in onActivityCreated; the new load's dataReady resets the page to
	 * 0.
	 */
	public void switchDataUrl(String dataUrl) {
		ZMLLoadHandle.getInstance().loadZmlCourseWare(dataUrl);
	}

	/**
	 * A new load always restarts at page 0, with previous hidden and next shown unless there is
	 * only one page.
	 */
	private SimpleZmlLoadListener loadListener = new SimpleZmlLoadListener() {
		@Override public void dataReady() {
			if (mPre != null && mNext != null) {
				mPre.setVisibility(View.GONE);
				mNext.setVisibility((totalPage == 1) ? View.GONE : View.VISIBLE);
			}
			currentPage = 0;
			ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage);
			if (listener != null) {
				listener.getCurrentPage(currentPage);
			}
		}

		// Hides next when the current index is the last. For example, with 3 pages at index 2, 2
		// >= 2 hides it; with 1 page at index 0, 0 >= 0 hides it.
		@Override public void getTotalPage(int i) {
			totalPage = i;
			if (mNext != null) {
				mNext.setVisibility((currentPage >= totalPage - 1) ? View.GONE : View.VISIBLE);
			}
			if (listener != null) {
				listener.getTotalPage(i);
			}
		}

		// Adds courseware fields only after setTrackData has supplied a document; otherwise the
		// info is returned unchanged.
		@Override public PassAllInfo zmlTrackInfo(PassAllInfo passAllInfo) {
			if (courseWareBean == null) {
				return passAllInfo;
			}
			return passAllInfo
					.setCourseWareCategory(courseWareBean.getDocType() + "")
					.setCourseWareBuType(courseWareBean.getCoursewareBu())
					.setCourseWareId(courseWareBean.getCoursewareId())
					.setCourseWareName(courseWareBean.getName());
		}
	};

	/**
	 * Needs to be called before the loader asks for track info, or the courseware fields are left
	 * out.
	 */
	public void setTrackData(CourseDoc courseWareBean) {
		this.courseWareBean = courseWareBean;
	}

	/**
	 * Neither branch checks bounds; the range comes from button visibility, updated below after
	 * each step.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pre:
				currentPage--;
				ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage);
				if (listener != null) {
					listener.getCurrentPage(currentPage);
				}
				break;
			case R.id.next:
				currentPage++;
				ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage);
				if (listener != null) {
					listener.getCurrentPage(currentPage);
				}
				break;
			default:
				break;
		}
		// For example, with 4 pages, stepping from index 2 to 3 hides next and shows previous.
		if (mPre != null && mNext != null) {
			mPre.setVisibility((currentPage == 0) ? View.GONE : View.VISIBLE);
			mNext.setVisibility((currentPage == totalPage - 1) ? View.GONE : View.VISIBLE);
		}
	}

	private WebChromeClient getWebChromeClient() {
		return new WebChromeClient() {
			// Progress 100 hides the bar; any lower value shows it and sets the bar to that
			// percentage.
			@Override public void onProgressChanged(WebView view, int i) {
				if (i == 100) {
					hideLoading();
				} else {
					showLoading();
					if (loadingView != null) {
						loadingView.setProgress(i);
					}
				}
				super.onProgressChanged(view, i);
			}
		};
	}

	/**
	 * Changes visibility only when it differs from the target, so repeated progress callbacks in
	 * the same state do nothing.
	 */
	private void hideLoading() {
		if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
		}
	}

	private void showLoading() {
		if (loadingView != null && loadingView.getVisibility() == View.GONE) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Destroys the shared handle and clears the listener field after the base teardown.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		ZMLLoadHandle.getInstance().destroy();
		loadListener = null;
	}

	@Override public FragmentInfo getNavigtionUpToFragment() {
		return null;
	}
}
