/*
 * Sends the profile requests and routes each answer to a ModifiedInfoListener. The avatar upload
 * builds its multipart form here and subscribes on the io scheduler with results on the main
 * thread; user info and modify info go through NetworkWrapperAppLib with an Observer supplied
 * here. Each onNext splits the answer by its code into the listener's success or failure method.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;

import java.io.File;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile requests. The answers are whole envelopes: code "1" is success, any other code a
 * failure with the server's message.
 */
public class ModifiedInfoModelImp {
    /**
     * Compared with equals on the constant side, so a null code counts as a failure instead of
     * throwing.
     */
    private static final String SUCCESS = "1";

    /**
     * Uploads the picture at head (a local path) as the new avatar.
     */
    public void modifiedHeadImg(Context context, String head, final ModifiedInfoListener listener) {
        // The picture goes in the form part named file under the local file's name, with the
        // content type fixed to image/png.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", new File(head).getName(), RequestBody.create(MediaType.parse("image/png"), new File(head)));
        // Common parameters follow as text parts; entries with a null value are skipped, since
        // String.valueOf would otherwise send the text null, and the rest become strings, e.g. an
        // Integer 3 becomes "3".
        for (Map.Entry<String, Object> e : ZenveVioRequestParamsUtils.addCommonParams().entrySet()) {
            if (e.getValue() != null) {
                builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // Network work runs on the io scheduler and the callbacks on the Android main thread, so
        // listener methods may touch views.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).uploadHeadImg(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadHeadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadHeadBean bean) {
                        if (SUCCESS.equals(bean.getCode())) {
                            listener.uploadHeadImgSuccess(bean);
                        } else {
                            listener.uploadHeadImgFailure(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse error reaches the same failure method as a server
                        // refusal, with a fixed message, so the caller can tell the two apart only
                        // by the text.
                        listener.uploadHeadImgFailure("图片上传失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getUserInfo(Context context, final ModifiedInfoListener listener) {
        NetworkWrapperAppLib.userInfo(new Observer<UserCenterInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(UserCenterInfoBean bean) {
                if (SUCCESS.equals(bean.getCode())) {
                    listener.getUserInfoSuccess(bean);
                } else {
                    listener.getUserInfoFailure(bean.getMessage());
                }
            }

            // Unlike the upload, a transport error is passed on as the throwable itself, and
            // getUserInfoOnCompleted follows a normal end; RxJava ends a stream with either
            // onError or onComplete, so the listener gets one of the two, never both.
            @Override
            public void onError(Throwable e) {
                listener.getUserInfoOnNextErro(e);
            }

            @Override
            public void onComplete() {
                listener.getUserInfoOnCompleted();
            }
        });
    }

    /**
     * The seven values are, in order, name, email, gender, grade, province, city and area; empty
     * ones are left unchanged by the server.
     */
    public void modifyInfo(Context context, final ModifiedInfoListener listener, String firstName, String email, String stuGender,
                           String stuGrade, String stuProv, String stuCity, String stuArea) {
        // The seven values are passed straight through in parameter order; all are Strings, so a
        // swapped argument still compiles and the caller must keep that order.
        NetworkWrapperAppLib.modifyInfo(firstName, email, stuGender, stuGrade, stuProv, stuCity, stuArea, new Observer<ModifyInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ModifyInfoBean bean) {
                if (SUCCESS.equals(bean.getCode())) {
                    listener.modifyInfoSuccess(bean);
                } else {
                    listener.modifyInfoFailure(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same split as getUserInfo: the throwable on error, or modifyInfoOnCompleted
                // after a normal end, never both.
                listener.modifyInfoOnNextErro(e);
            }

            @Override
            public void onComplete() {
                listener.modifyInfoOnCompleted();
            }
        });
    }
}
