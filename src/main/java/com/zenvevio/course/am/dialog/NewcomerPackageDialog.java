/*
 * Shows a full-width dialog whose image Glide loads from a URL. Tapping the image reports through
 * NewcomerPackageCallBack and then closes the dialog, while the close icon only closes it.
 * setUrlAndCallBack must be called before onActivityCreated, because imgUrl is read there for
 * loading.
 */
package com.zenvevio.course.am.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;

@SuppressLint("ValidFragment")
public class NewcomerPackageDialog extends BaseDialogFragment {


    public static final String TAG = "NewcomerPackageDialog";
    @BindView(R.id.img)
    ImageView img;
    private String imgUrl;
    private NewcomerPackageCallBack newcomerPackageCallBack;

    public void setUrlAndCallBack(String imgUrl, NewcomerPackageCallBack newcomerPackageCallBack){
        this.imgUrl = imgUrl;
        this.newcomerPackageCallBack = newcomerPackageCallBack;

    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newcomer_package;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window as wide as the screen and lets its height follow the content; dialog
        // comes from the base class.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // pic_loading shows while the request runs, and pic_failed replaces it if loading fails.
        Glide.with(this).load(imgUrl)
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .into(img);

    }

    @OnClick({R.id.img, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                // Without a callback, tapping the image behaves like the close icon.
                if (newcomerPackageCallBack != null){
                    newcomerPackageCallBack.callBack();

                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    public interface  NewcomerPackageCallBack{
        void callBack();
    }

}
