/*
 * Wraps the action sheet dialog without adding behaviour of its own. Each constructor hands its
 * menu source (menu items, title strings or a list adapter) and the view to animate straight to
 * the matching parent constructor.
 */
package com.zenvevio.course.am.uploadpic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;

/**
 * 上传图片的对话框
 */

public class ChoosePicDialog extends ActionSheetDialog {

    public ChoosePicDialog(Context context, ArrayList<DialogMenuItem> baseItems, View animateView) {
        super(context, baseItems, animateView);
    }

    public ChoosePicDialog(Context context, String[] titles, View animateView) {
        super(context, titles, animateView);
    }

    public ChoosePicDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context, adapter, animateView);
    }



}
