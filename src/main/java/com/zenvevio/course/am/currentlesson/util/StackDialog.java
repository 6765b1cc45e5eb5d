/*
 * Keeps a stack of dialog fragments so that closing the top one re-shows the one beneath it. The
 * holder is a singleton bound to the first activity passed in. The stack is a static field, so it
 * lives beyond onDestroy until clearAll drops it.
 */
package com.zenvevio.course.am.currentlesson.util;

import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.currentlesson.dialog.OnLineHelpDialogFragment;
import com.zenvevio.course.am.currentlesson.dialog.WorkOrderInfoDialog;
import com.zenvevio.course.am.currentlesson.dialog.WorkOrderProblemDialog;

import java.util.Stack;

public class StackDialog {

    private BaseActivity activity;
    private static StackDialog instance;


    private static Stack<BaseDialogFragment> dialogStack;

    private StackDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity argument is used only when the instance is first created; later calls ignore it
     * until onDestroy clears the instance.
     */
    public static StackDialog getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new StackDialog(activity);
        }
        return instance;
    }


    public void pushDialog(BaseDialogFragment dialogFragment) {
        if (dialogStack == null) {
            dialogStack = new Stack<>();
        }

        // Duplicates are detected with equals, so pushing a dialog already on the stack does not
        // move it to the top.
        if(!dialogStack.contains(dialogFragment)){
            dialogStack.push(dialogFragment);
        }



    }

    public void popDialog() {

        if (dialogStack == null) {
            return;
        }
        if (dialogStack.isEmpty()) {
            return;
        }

        // Removes the top dialog, then shows the new top with a tag named after its class. Types
        // other than the three listed stay on the stack but are not shown.
        BaseDialogFragment laseDialog = dialogStack.lastElement();

        if (laseDialog != null) {
            dialogStack.remove(laseDialog);
        }

        if (dialogStack.isEmpty()) {
            return;
        }


        BaseDialogFragment firstDialog = dialogStack.lastElement();

        if (firstDialog!=null&&activity!=null) {
            if (firstDialog instanceof WorkOrderProblemDialog){
                firstDialog.show(activity.getSupportFragmentManager(),"WorkOrderProblemDialog");
            }else if (firstDialog instanceof WorkOrderInfoDialog){
                firstDialog.show(activity.getSupportFragmentManager(),"WorkOrderInfoDialog");
            }else if (firstDialog instanceof OnLineHelpDialogFragment){
                firstDialog.show(activity.getSupportFragmentManager(),"OnLineHelpDialogFragment");
            }
        }

    }

    public void clearAll() {
        if (dialogStack!=null){
            dialogStack.clear();
            dialogStack=null;
        }

    }

    /**
     * The static stack is left as it is; clearAll must also be called to drop the stored dialogs.
     */
    public void onDestroy(){
        activity=null;
        instance=null;
    }

}
