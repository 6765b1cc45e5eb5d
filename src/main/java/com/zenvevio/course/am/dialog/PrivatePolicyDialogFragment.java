/*
 * Shows a modal privacy-policy dialog built from a ServiceContractBean that instance passes
 * through the fragment arguments. onCreate reads the bean. onCreateView inflates the layout,
 * blocks Back and binds the views. onStart sizes the window. onActivityCreated sets a blurred
 * snapshot of the host activity as the background and turns the body text into clickable links.
 * Tapping a link opens PrivacyPermissionWebActivity. The yes and no buttons report to an
 * OnClickListener, and only yes dismisses.
 */
package com.zenvevio.course.am.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.bean.ServiceContractBean;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.cyvozo.lib.basic.utils.FastBlur;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

public class PrivatePolicyDialogFragment extends DialogFragment {


    public static final String TAG = "PrivatePolicyDialogFragment";
    /**
     * Arguments key that instance writes the bean under and onCreate reads it back from.
     */
    public static final String BUNDLE_DATA = "service_contract";
    /**
     * The title id comes from the play library's R class, while tv_message comes from this
     * module's R.
     */
    @BindView(com.zenvevio.lib.play.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private ServiceContractBean mData;
    private Activity activity;

    /**
     * The decor-view drawing cache captured by blur; view and overlay hold the decor view and the
     * blurred, scaled copy.
     */
    private Bitmap mBitmap = null;
    private View view;
    private Bitmap overlay = null;

    /**
     * Puts the bean in an arguments Bundle rather than a constructor parameter, so a fragment
     * recreated by the framework still finds its data.
     */
    public static PrivatePolicyDialogFragment instance(ServiceContractBean serviceContractBean) {
        PrivatePolicyDialogFragment privatePolicyDialogFragment = new PrivatePolicyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DATA, serviceContractBean);
        privatePolicyDialogFragment.setArguments(bundle);
        return privatePolicyDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only set when the fragment is built through instance, and this line
        // relies on that.
        mData = (ServiceContractBean) getArguments().getSerializable(BUNDLE_DATA);
        // Kept as the Context for the link intents built later in the ClickableSpan callbacks.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_private_policy, container, false);
        // A window feature has to be requested before the dialog gets its content, so this runs
        // here rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键，对话框不可关闭
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consumes both the down and up events of Back, so Back never reaches the
                    // dialog's default cancel handling; other keys return false and are handled as
                    // usual.
                    return true;
                }
                return false;
            }
        });
        // Fills tvTitle and tvMessage and routes tv_no and tv_yes taps to OnViewClicked.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        // The width is the screen width less 50dp; for example, a 1080px screen where dp2px(50)
        // gives 150 yields 930px. The height wraps the content.
        int screenWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50.0F);
        Window window = getDialog().getWindow();
        window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The layout is applied before super.onStart, which is where DialogFragment shows the
        // dialog.
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // blur returns null when the decor view has no drawing cache, and the BitmapDrawable is
        // then built without a bitmap.
        getDialog().getWindow().setBackgroundDrawable(
                new BitmapDrawable(getContext().getResources(), blur()));
        tvTitle.setText(mData.getTitle());
        final String content = mData.getContent();
        SpannableString spannableString = new SpannableString(content);
        final ArrayList<ServiceContractBean.LinkContentBean> linkContent = mData.getLinkContent();
        // Empty link texts and texts not found in the body are skipped. Only the first occurrence
        // is linked, so a link text that appears twice gets one span.
        for (int i = 0; i < linkContent.size(); i++) {
            final ServiceContractBean.LinkContentBean linkContentBean = linkContent.get(i);
            final String text = linkContentBean.getText();
            if (StringUtils.isEmpty(text)) {
                continue;
            }
            if (!content.contains(text)) {
                continue;
            }
            final int start = content.indexOf(text);
            // The end is exclusive. For example, a 9-character link text found at index 10 spans
            // 10 to 19.
            int end = start + text.length();

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // getLinkColor must be a string that Color.parseColor accepts, such as
                    // #RRGGBB, or it throws IllegalArgumentException. Underlines are turned off,
                    // so links stand out by colour alone.
                    ds.setColor(Color.parseColor(mData.getLinkColor()));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, PrivacyPermissionWebActivity.class);
                    // The title extra drops the 《 and 》 brackets, so 《ABC》 becomes ABC. The link's
                    // href goes in the URL extra.
                    intent.putExtra("title", text.replace("《", "").replace("》", ""));
                    intent.putExtra("URL", linkContentBean.getHref());
                    startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置TextView加载spannableString
        tvMessage.setText(spannableString);
        //设置链接移动的方法，否则点击链接跳转网页不可用
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*** 高斯模糊**/
    private Bitmap blur() {
        // Snapshots the host activity through its decor view's drawing cache, which may be null;
        // in that case no blur is made.
        view = getActivity().getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        mBitmap = view.getDrawingCache();
        if (null == mBitmap) {
            return null;
        }
        // Draws the snapshot at one-eighth size, so 1080x1920 becomes 135x240 and the blur works
        // on far fewer pixels. FILTER_BITMAP_FLAG smooths the downscale.
        overlay = Bitmap.createBitmap(mBitmap.getWidth() / 8,
                mBitmap.getHeight() / 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // Lays black at alpha 0x66 (about 40%) over the small copy before blurring, which dims the
        // background.
        canvas.drawColor(0x66000000);
        overlay = FastBlur.doBlur(overlay, 10, true);
        return overlay;
    }

    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void OnViewClicked(View view) {
        // tv_no only notifies the listener and leaves the dialog open. tv_yes dismisses first and
        // then notifies. With no listener set, no does nothing and yes only dismisses.
        switch (view.getId()) {
            case R.id.tv_no:
                if (onClickListener != null) {
                    onClickListener.onNoClick();
                }
                break;
            case R.id.tv_yes:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onYesClick();
                }
                break;
        }
    }

    /**
     * Shows the dialog under TAG and then stores the listener. Any exception from show is caught
     * and dropped, and the listener line is then skipped.
     */
    public void show(FragmentManager fm, OnClickListener clickListener) {
        try {
            show(fm, TAG);
            this.onClickListener = clickListener;
        } catch (Exception e) {
        }
    }

    /**
     * Receives the yes and no taps; it may be null, which OnViewClicked checks.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {                //回调的接口
        void onYesClick();

        void onNoClick();
    }
}
