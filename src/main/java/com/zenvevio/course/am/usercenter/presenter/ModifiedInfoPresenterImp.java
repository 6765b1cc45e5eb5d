/*
 * Connects a ModifiedInfoView to a ModifiedInfoModelImp. Each request method first shows a
 * progress message on the view. It then hands the call to the model, passing the context from
 * Utils.getContext() and itself as the ModifiedInfoListener. The model reports back through the
 * listener methods below. Each one, when view is not null, forwards its result to the view and
 * calls closeProgress, which in this class happens only in those callbacks.
 */
package com.zenvevio.course.am.usercenter.presenter;

import com.cyvozo.lib.basic.utils.Utils;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.usercenter.model.ModifiedInfoListener;
import com.zenvevio.course.am.usercenter.model.ModifiedInfoModelImp;
import com.zenvevio.course.am.usercenter.view.ModifiedInfoView;

public class ModifiedInfoPresenterImp extends BasePresenter<ModifiedInfoView> implements ModifiedInfoPresenter ,ModifiedInfoListener{
    /**
     * Created once in the constructor and reused for every request this presenter makes.
     */
    private final ModifiedInfoModelImp mModifiedInfoModelImp;

    public ModifiedInfoPresenterImp(ModifiedInfoView view) {
        super(view);
        mModifiedInfoModelImp = new ModifiedInfoModelImp();
    }

    @Override
    public void uploadHeadImg(String head) {
        if (view != null) {
            view.showProgress("图片上传中...");
        }
        // Passing this as the listener routes the model's answer to the callbacks below, the only
        // place the progress shown above gets closed.
        mModifiedInfoModelImp.modifiedHeadImg(Utils.getContext(),head,this);
    }

    @Override
    public void getUserInfo() {
        if (view != null) {
            view.showProgress("资料获取中...");
        }

        mModifiedInfoModelImp.getUserInfo(Utils.getContext(),this);
    }

    @Override
    public void modifyInfo(String changeWhich, String userName, String regionCode, String grade, String father,
                           String mother, String consultingRole) {

        if (view != null) {
            view.showProgress("资料提交中...");
        }
        // changeWhich goes to the model unchanged alongside all six field values; the presenter
        // itself does not choose which fields are sent.
        mModifiedInfoModelImp.modifyInfo(Utils.getContext(),this,changeWhich, userName, regionCode, grade, father,
                mother, consultingRole);
    }


    /**
     * Here, in uploadHeadImgFailure and in getUserInfoOnNextErro the result reaches the view
     * before closeProgress; the other callbacks close progress first.
     */
    @Override
    public void uploadHeadImgSuccess(UploadHeadBean data) {
        if (view != null) {
            view.uploadHeadImgSuccess(data);
            view.closeProgress();
        }
    }

    @Override
    public void uploadHeadImgFailure(String error) {
        if (view != null) {
            view.uploadHeadImgFailure(error);
            view.closeProgress();
        }
    }

    @Override
    public void getUserInfoSuccess(UserCenterInfoBean data) {
        if (view != null) {
            view.closeProgress();
            view.getUserInfoSuccess(data);
        }
    }

    @Override
    public void getUserInfoFailure(String error) {
        if (view != null) {
            view.closeProgress();
            view.getUserInfoFailure(error);
        }
    }

    @Override
    public void getUserInfoOnCompleted() {
        if (view != null) {
            view.closeProgress();
            view.modifyInfoOnCompleted();
        }
    }

    @Override
    public void getUserInfoOnNextErro(Throwable e) {
        if (view != null) {
            view.getUserInfoOnNextErro(e);
            view.closeProgress();
        }

    }

    @Override
    public void modifyInfoSuccess(ModifyInfoBean data) {
        if (view != null) {
            view.closeProgress();
            view.modifyInfoSuccess(data);
        }
    }

    @Override
    public void modifyInfoFailure(String error) {
        if (view != null) {
            view.closeProgress();
            view.modifyInfoFailure(error);
        }
    }

    @Override
    public void modifyInfoOnCompleted() {
        if (view != null) {
            view.closeProgress();
            view.modifyInfoOnCompleted();
        }
    }

    /**
     * Receives a Throwable rather than a message string and passes it to the view unchanged.
     */
    @Override
    public void modifyInfoOnNextErro(Throwable e) {
        if (view != null) {
            view.closeProgress();
            view.modifyInfoOnNextErro(e);

        }

    }
}
