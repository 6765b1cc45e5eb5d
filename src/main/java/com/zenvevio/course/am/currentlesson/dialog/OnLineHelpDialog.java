/*
 * Shows a modal help dialog where the user ticks problems from a fixed checklist, types an
 * optional description, and submits the combined text to a caller-supplied listener. The
 * constructor inflates the layout, fills mDatas and attaches HomeAdapter to a RecyclerView whose
 * rows are a header, one checkbox per entry and a footer text box. Checkbox changes update
 * checkedPositions and call rebuildText; footer edits rewrite the tail of textStr. Together these
 * keep textStr as the ticked sentences in tap order followed by the typed text. Submit forwards
 * textStr when it is non-empty, and cancel only dismisses.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class OnLineHelpDialog  {
    private Context context;
    Dialog dialog ;

    private List<String> mDatas;
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static  int TYPE_FOOT = 2;

    View dialogView;
    private HomeAdapter mAdapter;

    /**
     * Receives textStr on submit; the dialog does not dismiss itself after calling it.
     */
    dialogOnClickListener dialonglistener;

    /**
     * textStr is the text handed to the listener, and strlength is the length of the footer text
     * at its end. For example, ticking an item "A" and typing "xy" gives textStr "A。xy" with
     * strlength 2.
     */
    String textStr="";
    int strlength=0;
    /**
     * Adapter positions of the checked items, in the order they were checked.
     */
    private List<Integer> checkedPositions = new ArrayList<Integer>();



    public OnLineHelpDialog(final Context context, final dialogOnClickListener listener) {


        this.context = context;
        dialogView = View.inflate(context, R.layout.course_help_online, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // The back key cannot close the dialog; only the cancel button or a caller's dismiss()
        // does.
        dialog.setCancelable(false);
        this.dialonglistener = listener;
        // Must fill mDatas before the adapter is attached, since getItemCount and getItemViewType
        // read its size.
        initData();

        RecyclerView mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.id_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new HomeAdapter(context);
        mRecyclerView.setAdapter(mAdapter);



        dialogView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent("3_1dui1_sk_zxbz_tijiao");
               String contentsubmit =textStr;
                // An empty string means no item is ticked and no text is typed. A toast is shown
                // and the dialog stays open.
                if(!"".equals(contentsubmit)){
                    dialonglistener.BtnOnclick(contentsubmit);
                }else{
                    ToastDialog.showToast(context,"请选择或输入您现在遇到的问题。谢谢!");
                }
            }
        });

        dialogView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

}




    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowdialog(){
        return dialog.isShowing();
    }


    public interface dialogOnClickListener {
        void BtnOnclick(String content);
    }

    protected void initData()
    {
        // Entry order sets row order: entry i appears at adapter position i+1 because position 0
        // is the header.
        mDatas = new ArrayList<String>();
        mDatas.add("双方都相互听不到");
        mDatas.add("双方都相互看不到");
        mDatas.add("我可以听到对方，对方听不到我");
        mDatas.add("对方可以听到我，我听不到对方");
        mDatas.add("对方画线，写字看不到");
        mDatas.add("双方都相互听不到");

    }

    /**
     * Rebuilds textStr from the checked items in tap order, keeping the footer text at the end.
     */
    private void rebuildText() {
        // Keeps the last strlength characters, which are the footer text. Example: textStr
        // "A。B。xy", strlength 2, checkedPositions [3, 1] rebuild to
        // mDatas[2]+"。"+mDatas[0]+"。"+"xy".
        String footer = textStr.substring(textStr.length() - strlength);
        StringBuilder sb = new StringBuilder();
        for (Integer p : checkedPositions) {
            // Stored values are adapter positions, so 1 is subtracted for the header row to index
            // mDatas.
            sb.append(mDatas.get(p - 1)).append("。");
        }
        textStr = sb.toString() + footer;
    }





    class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            Context context;

    public HomeAdapter (Context context){
            this.context =context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
            View view;
            RecyclerView.ViewHolder holder = null;
         if(viewType ==TYPE_ITEM) {
                         view = LayoutInflater.from(context).inflate(R.layout.item_home,
                        parent, false);
              holder = new MyViewHolder(view);;
            }else if (viewType==TYPE_HEADER){
                view = LayoutInflater.from(context).inflate(R.layout.onlinehead,parent,false);
                holder = new MyHeaderHolder(view);

            }else if(viewType == TYPE_FOOT){
                 view = LayoutInflater.from(context).inflate(R.layout.onlinefoot,parent,false);
                 holder = new MyFootHolder(view);
            }
            return  holder;
    }




    @Override
    public void onBindViewHolder ( final RecyclerView.ViewHolder holder, final int position){
        if (holder instanceof MyViewHolder) {

            final MyViewHolder myholder =(MyViewHolder)holder;
            // Item rows start at position 1, so the label for position p is mDatas entry p-1.
            myholder.checkBox.setText(mDatas.get(position-1));
            // The old listener is cleared first, so setting the checked state on a recycled holder
            // does not fire it and change checkedPositions for the row it showed before.
            myholder.checkBox.setOnCheckedChangeListener(null);
            // Checked state comes from checkedPositions, not the view, so rows scrolled away and
            // rebound keep their ticks.
            myholder.checkBox.setChecked(checkedPositions.contains(position));

            myholder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked items are kept by position, so unchecking removes the item and a
                    // rebound view does not add the same item twice.
                    if(isChecked){
                         if(!checkedPositions.contains(position)){
                             checkedPositions.add(position);
                         }
                    }else{
                        checkedPositions.remove(Integer.valueOf(position));
                    }
                    rebuildText();
                }
            });
        }else if (holder instanceof MyHeaderHolder){
            MyHeaderHolder myholder = (MyHeaderHolder)holder;
            // Loads a cached image from the app's external cache directory only when storage write
            // permission is granted; otherwise the image view is hidden.
            String path = context.getExternalCacheDir()+ File.separator+"zenvevio/upload.png";
            //先判断是否有sdcard存储读取权限。没有的话则不要进行相关操作
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Bitmap bitmap =  ImageCompressUtils.getImageBitmapCompressed(path);
                myholder.iamgeview.setImageBitmap(bitmap);
            }else{
                myholder.iamgeview.setVisibility(View.GONE);
                // 没有获取 sdcard 写的权限
            }

            // The note is shown only on API 21 (LOLLIPOP) and below.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP ) {
                myholder.note.setVisibility(View.GONE);
            } else {
                myholder.note.setVisibility(View.VISIBLE);
            }

        }else if (holder instanceof MyFootHolder){
            final MyFootHolder myholder = (MyFootHolder)holder;

            myholder.feedback_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s)
                {

                    // Swaps the old footer text for the new one. Example: textStr "A。xy",
                    // strlength 2, typing "z" makes "A。xy//!!xyz". The marker sits at index 4, so
                    // substring(0, 2) gives "A。", and appending "xyz" gives "A。xyz".
                    textStr = textStr + "//!!"+s.toString();
                    textStr = textStr.substring(0,textStr.lastIndexOf("//!!")-strlength)+s.toString();
                    // Updated after the swap so the next edit or rebuildText knows how many
                    // trailing characters belong to the footer.
                    strlength = myholder.feedback_edit.getText().length();

                }
            });
        }

    }

        @Override
        public int getItemCount () {

            // Header and footer add two rows to the list, so six entries give eight rows at
            // positions 0 to 7.
            return mDatas.size()+2;
        }


    @Override
    public int getItemViewType(int position) {
        int type;
        LogUtils.d("position",position+"///"+mDatas.size());
        // Position 0 is the header, 1 to size are items, and size+1 is the footer; with six
        // entries, position 7 is the footer.
        if(position<1)
            type = TYPE_HEADER;
        else if(position>=mDatas.size()+1)
            type=TYPE_FOOT;
        else{
            type = TYPE_ITEM;
        }

        return type;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public MyViewHolder(View view)
        {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox1);

        }
    }

        class MyHeaderHolder extends  RecyclerView.ViewHolder{
            ImageView iamgeview;
            TextView note;
            public MyHeaderHolder(View view){
                super(view);
               iamgeview = (ImageView) view.findViewById(R.id.img_crop);
               note = (TextView)view.findViewById(R.id.note);
            }
        }

        class MyFootHolder  extends  RecyclerView.ViewHolder{
            EditText feedback_edit;
            public MyFootHolder(View view){
                super(view);
                feedback_edit  = (EditText)view.findViewById(R.id.feedback_edit);
            }

        }

}


}
