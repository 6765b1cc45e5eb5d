/*
 * Shows a dialog whose list has a header with a close icon, one row per answer bean and a footer
 * with a submit button, and gathers the user's answers from that list. Each row is a radio option
 * (one choice per answer id), a checkbox option (several per id) or a free-text area. Clicks,
 * focus changes and text edits write selection and text straight back into the shared bean list,
 * and most of these writes call judgeCheck, which enables submit only when the number of distinct
 * selected answer ids equals questionIds.size(). Submit folds the selected beans into a JsonArray,
 * one object per questionId, and hands it to the listener's BtnOnclick. posMap remembers which
 * list index holds the chosen single-choice option for each id. Closing the dialog by any route
 * reaches onDismissDialog.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.bean.EvaluateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The caller builds the dialog with the answer list and a listener, then calls show(); results
 * arrive only through the listener.
 */
public class OnJudgeDialog {
    Dialog dialog;
    View dialogView;
    private HomeAdapter mAdapter;
    /**
     * Receives the submit array and the dismiss notification.
     */
    dialogOnClickListener dialonglistener;
    /**
     * Used only to hide the soft keyboard when a radio option is clicked.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * View types. Adapter position 0 is the header, positions 1..n are the answers (list index =
     * position - 1), and n+1 is the footer.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;
    /**
     * The same list object passed to the constructor. The adapter changes each bean's selected,
     * focus and text fields in place, and submit reads them back from here.
     */
    private List<EvaluateBean.DataBean.AnswersBean> mDatas;
    //记录上一次的选中的位置
    private int lastCheckedPos = 0;
    /**
     * The RadioButton view most recently checked by a click. It is set to null when a click leaves
     * a radio unchecked.
     */
    private RadioButton lastChecked = null;
    /**
     * Maps an answer id to the list index of its currently selected single-choice option, so a new
     * choice for that id can clear the old one. Checkbox rows never touch it.
     */
    private HashMap<String, Integer> posMap = null;
    private Context context;
    private String lessonType;
    //必填项数量
    private List<String> questionIds;
    /**
     * Set when the footer row is bound. Until then judgeCheck cannot reach the submit button and
     * leaves it unchanged.
     */
    private HomeAdapter.MyFootHolder myFootHolder;

    public OnJudgeDialog(Context mContext, List<EvaluateBean.DataBean.AnswersBean> mDatas, String lessonType, List<String> questionIds,
                         dialogOnClickListener dialonglistener) {
        this.context = mContext;
        this.mDatas = mDatas;
        this.lessonType = lessonType;
        this.questionIds = questionIds;

        // The layout is inflated without a parent, then used as the dialog's whole content on a
        // window without a title bar.
        dialogView = View.inflate(mContext, R.layout.course_judge, null);
        dialog = new Dialog(mContext, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // Being cancelable lets the back key close the dialog, which also runs the dismiss
        // listener below.
        dialog.setCancelable(true);
        mInputMethodManager = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        this.dialonglistener = dialonglistener;
        RecyclerView mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.id_recyclerview);


        posMap = new HashMap<>();

        // Runs for every dismissal: the header close icon, dismiss() and a cancel all end in
        // onDismissDialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OnJudgeDialog.this.dialonglistener.onDismissDialog();
            }
        });

        // With no item animator, each notifyItemChanged used to redraw a deselected option rebinds
        // the row in place without a change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        mAdapter = new HomeAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);


    }


    public void show() {

        dialog.show();

    }

    //隐藏
    public void dismiss() {
        dialog.dismiss();
    }

    //是否正在显示
    public boolean isShowdialog() {
        return dialog.isShowing();
    }


    //回调
    public interface dialogOnClickListener {
        /**
         * Called only with a non-empty array, one JsonObject per distinct answer id that has a
         * selected entry.
         */
        void BtnOnclick(JsonArray array);

        void onDismissDialog();
    }

    //RecyclerView的总适配器
    class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;

        public HomeAdapter(Context context) {
            this.context = context;
        }

        /**
         * Every answer row gets its own TextWatcher instance, so each watcher can track which row
         * its holder is bound to. A view type other than the three constants returns null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            RecyclerView.ViewHolder holder = null;
            View view;
            if (viewType == TYPE_ITEM) {
                view = LayoutInflater.from(context).inflate(R.layout.current_item_judge, parent, false);
                holder = new MyViewHolder(view, new MyCustomEditTextListener());


            } else if (viewType == TYPE_HEADER) {
                view = LayoutInflater.from(context).inflate(R.layout.judgehead, parent, false);
                holder = new MyHeaderHolder(view);

            } else if (viewType == TYPE_FOOT) {
                view = LayoutInflater.from(context).inflate(R.layout.judgefoot, parent, false);
                holder = new MyFootHolder(view);

            }

            return holder;
        }


        /**
         * Binding reapplies all bean state on each call because holders are recycled. Visibility,
         * text, checked state and listeners are set again so that nothing carries over from the
         * row the view showed before.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyViewHolder) {
                if (mDatas != null && mDatas.size() > 0) {
                    // Subtracting 1 skips the header. For example, adapter position 3 shows
                    // mDatas.get(2).
                    final EvaluateBean.DataBean.AnswersBean dataBean = mDatas.get(position - 1);
                    // A bean flagged as a title row also shows its question text. The title view
                    // is hidden only on the first answer row (position 1).
                    if (dataBean.isanstitle()) {
                        ((MyViewHolder) holder).textview.setVisibility(View.VISIBLE);
                        if (position == 1) {
                            ((MyViewHolder) holder).titleview.setVisibility(View.GONE);
                        } else {
                            ((MyViewHolder) holder).titleview.setVisibility(View.VISIBLE);
                        }
                        ((MyViewHolder) holder).textview.setText(dataBean.getAnsquestion());
                    } else {
                        ((MyViewHolder) holder).textview.setVisibility(View.GONE);
                        ((MyViewHolder) holder).titleview.setVisibility(View.GONE);
                    }
                    //在每次从position位置绑定数据的时候更新保存对应的position
                    ((MyViewHolder) holder).myCustomEditTextListener.updatePosition((MyViewHolder) holder, holder.getAdapterPosition());

                    // The row's watcher was repointed before this, so the setText calls below
                    // write into this row's own bean. The watcher's changed check stops a rebind
                    // with the same text from marking the option selected.
                    if ("select".equals(dataBean.getAnstype())) {
                        ((MyViewHolder) holder).radio.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).checkBox.setVisibility(View.GONE);
                        if (dataBean.isHasTextArea()) {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).edit.setText(dataBean.getTextAreastr());

                            // Both branches install the same focus handler. The unfocused branch
                            // first clears any focus a recycled EditText may still hold.
                            if (dataBean.isFocus()) {//有焦点
                                ((MyViewHolder) holder).edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // Typing into a radio option's text area counts as
                                        // choosing that option. The radio is checked, the option
                                        // recorded for its id in posMap replaces the old one, and
                                        // judgeCheck re-evaluates the button.
                                        if (hasFocus) {
                                            ((MyViewHolder) holder).radio.setChecked(true);
                                            // The position is read when focus arrives, not
                                            // captured at bind time, so it reflects the row the
                                            // holder shows now.
                                            int clickedPos = holder.getAdapterPosition() - 1;
                                            EvaluateBean.DataBean.AnswersBean data = mDatas.get(clickedPos);
                                            String id = data.getAnsid();
                                            if (posMap.containsKey(id)) {
                                                int preLocation = posMap.get(id);

                                                EvaluateBean.DataBean.AnswersBean dataBean = mDatas.get(preLocation);
                                                dataBean.setSelected(false);//上次选中的条目
                                                dataBean.setFocus(false);
                                                // The +1 turns a list index back into an adapter
                                                // position. Example: ids q1 at indices 2 and 3 with
                                                // posMap {q1:2}; focusing the row at adapter
                                                // position 4 gives clickedPos 3, so bean 2 is
                                                // cleared, notifyItemChanged(3) redraws it, and
                                                // posMap becomes {q1:3}.
                                                notifyItemChanged(preLocation + 1);
                                                posMap.put(id, clickedPos);
                                                mDatas.get(clickedPos).setSelected(true);
                                                mDatas.get(clickedPos).setFocus(true);
                                                judgeCheck();

                                            } else {

                                                posMap.put(id, clickedPos);
                                                mDatas.get(clickedPos).setSelected(true);
                                                mDatas.get(clickedPos).setFocus(true);
                                                judgeCheck();

                                            }

                                        }
                                    }
                                });
                            } else {
                                ((MyViewHolder) holder).edit.clearFocus();
                                ((MyViewHolder) holder).edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // Same steps as the focused-row handler above, installed
                                        // on a row whose text area started without focus.
                                        if (hasFocus) {
                                            ((MyViewHolder) holder).radio.setChecked(true);
                                            int clickedPos = holder.getAdapterPosition() - 1;
                                            EvaluateBean.DataBean.AnswersBean data = mDatas.get(clickedPos);
                                            String id = data.getAnsid();
                                            if (posMap.containsKey(id)) {
                                                int preLocation = posMap.get(id);

                                                EvaluateBean.DataBean.AnswersBean dataBean = mDatas.get(preLocation);
                                                dataBean.setSelected(false);//上次选中的条目
                                                dataBean.setFocus(false);
                                                notifyItemChanged(preLocation + 1);
                                                posMap.put(id, clickedPos);
                                                mDatas.get(clickedPos).setSelected(true);
                                                mDatas.get(clickedPos).setFocus(true);
                                                judgeCheck();

                                            } else {

                                                posMap.put(id, clickedPos);
                                                mDatas.get(clickedPos).setSelected(true);
                                                mDatas.get(clickedPos).setFocus(true);
                                                judgeCheck();

                                            }

                                        }
                                    }
                                });
                            }
                        } else {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.GONE);
                        }
                        ((MyViewHolder) holder).radio.setText(dataBean.getText());
                        ((MyViewHolder) holder).radio.setChecked(dataBean.isSelected());
                        ((MyViewHolder) holder).radio.setTag(new Integer(position));
                        ((MyViewHolder) holder).radio.setOnClickListener(new View.OnClickListener() {
                            // By the time onClick runs, the RadioButton has already toggled its
                            // own checked state, so cb.isChecked() is the state after the click.
                            @Override
                            public void onClick(View v) {
                                // Hides any keyboard opened by a text area before the selection
                                // changes.
                                if(mInputMethodManager.isActive()) {
                                    mInputMethodManager.hideSoftInputFromWindow(((MyViewHolder) holder).edit.getWindowToken(), 0);
                                }
                                RadioButton cb = (RadioButton) v;
                                // The tag holds the adapter position from bind time. Subtracting 1
                                // gives the list index; for example, tag 3 becomes clickedPos 2.
                                // Only the header has position 0, and it never carries this tag.
                                int clickedPos = (Integer) cb.getTag();
                                if (clickedPos > 0) {
                                    clickedPos = clickedPos - 1;
                                }
                                EvaluateBean.DataBean.AnswersBean data = mDatas.get(clickedPos);

                                String id = data.getAnsid();
                                if (cb.isChecked()) {
                                    if (lastChecked != null) {
                                        // Clicking the option that was already chosen keeps it
                                        // checked.
                                        if (clickedPos == lastCheckedPos) {
                                            lastChecked.setChecked(true);
                                            Log.d("onBindViewHolderonBindViewHolder", "1=" + id);

                                        } else {

                                            // If the id already has a choice, the earlier option
                                            // is cleared and redrawn here. posMap and the new
                                            // selection are updated in the block that follows the
                                            // outer if.
                                            if (posMap.containsKey(id)) {
                                                int preLocation = posMap.get(id);
                                                Log.d("onBindViewHolderonBindViewHolder", "2=" + id + "//" + preLocation);
                                                EvaluateBean.DataBean.AnswersBean dataBean = mDatas.get(preLocation);
                                                dataBean.setSelected(false);//上次选中的条目
                                                dataBean.setFocus(false);
                                                notifyItemChanged(preLocation + 1);
                                                Log.d("onBindViewHolderonBindViewHolder", "3=" + id + "//" + clickedPos);
                                            } else {

                                                posMap.put(id, clickedPos);
                                                mDatas.get(clickedPos).setSelected(true);
                                                mDatas.get(clickedPos).setFocus(true);
                                                judgeCheck();
                                                Log.d("onBindViewHolderonBindViewHolder", "4=" + id + "//" + clickedPos);

                                            }

                                        }
                                        lastCheckedPos = clickedPos;
                                    }
                                    lastChecked = cb;
                                    lastCheckedPos = clickedPos;
                                    // The main selection update for a radio click, the same as in
                                    // the focus handlers. It clears the previous option of this
                                    // id, records clickedPos in posMap, marks the bean selected
                                    // and focused, then calls judgeCheck.
                                    if (posMap.containsKey(id)) {
                                        int preLocation = posMap.get(id);
                                        EvaluateBean.DataBean.AnswersBean dataBean = mDatas.get(preLocation);
                                        dataBean.setSelected(false);//上次选中的条目
                                        dataBean.setFocus(false);
                                        notifyItemChanged(preLocation + 1);
                                        posMap.put(id, clickedPos);
                                        mDatas.get(clickedPos).setSelected(true);
                                        mDatas.get(clickedPos).setFocus(true);
                                        judgeCheck();
                                        Log.d("onBindViewHolderonBindViewHolder", "51=" + id);

                                    } else {
                                        posMap.put(id, clickedPos);
                                        mDatas.get(clickedPos).setSelected(true);
                                        mDatas.get(clickedPos).setFocus(true);
                                        judgeCheck();
                                        Log.d("onBindViewHolderonBindViewHolder", "52=" + id);
                                    }
                                    Log.d("onBindViewHolderonBindViewHolder", "5=" + id);
                                } else {
                                    Log.d("onBindViewHolderonBindViewHolder", "6=" + lastCheckedPos);
                                    // A click that leaves the radio unchecked only forgets the
                                    // remembered view. No bean or posMap entry changes here.
                                    lastChecked = null;
                                }
                            }
                        });
                    } else if ("checkbox".equals(dataBean.getAnstype())) {
                        ((MyViewHolder) holder).radio.setVisibility(View.GONE);
                        ((MyViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).checkBox.setText(dataBean.getText());
                        ((MyViewHolder) holder).checkBox.setChecked(dataBean.isSelected());
                        // For checkbox questions, several options with one id may be selected
                        // together, so posMap is not used here. Gaining focus on the text area
                        // marks the option as selected.
                        if (dataBean.isHasTextArea()) {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).edit.setText(dataBean.getTextAreastr());
                            ((MyViewHolder) holder).edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                // Only gaining focus selects the option. Losing focus never clears
                                // it.
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) return;
                                    ((MyViewHolder) holder).checkBox.setChecked(true);
                                    int clickedPos = holder.getAdapterPosition() - 1;
                                    mDatas.get(clickedPos).setSelected(true);
                                    judgeCheck();
                                }
                            });
                        } else {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.GONE);
                        }

                        ((MyViewHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            }
                        });
                        ((MyViewHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (((MyViewHolder) holder).checkBox.isChecked()) {
                                    ((MyViewHolder) holder).checkBox.setChecked(true);
                                    int clickedPos = holder.getAdapterPosition() - 1;
                                    mDatas.get(clickedPos).setSelected(true);
                                } else {
                                    ((MyViewHolder) holder).checkBox.setChecked(false);
                                    int clickedPos = holder.getAdapterPosition() - 1;
                                    mDatas.get(clickedPos).setSelected(false);
                                }
                                judgeCheck();
                            }
                        });


                    } else if ("textarea".equals(dataBean.getAnstype())) {
                        ((MyViewHolder) holder).radio.setVisibility(View.GONE);
                        ((MyViewHolder) holder).checkBox.setVisibility(View.GONE);
                        ((MyViewHolder) holder).rlEdit.setVisibility(View.VISIBLE);
                        // Uses the bind position directly rather than getAdapterPosition(), unlike
                        // the click and focus handlers.
                        int clickedPos = position - 1;
                        ((MyViewHolder) holder).edit.setText(dataBean.getTextAreastr());
                        if (!StringUtils.isEmpty(dataBean.getTextAreastr())) {
                            mDatas.get(clickedPos).setSelected(true);
                        } else {
                            mDatas.get(clickedPos).setSelected(false);
                        }
                    }


                }


            } else if (holder instanceof MyHeaderHolder) {
                ((MyHeaderHolder) holder).imgCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });


            } else if (holder instanceof MyFootHolder) {
                // Keeps the footer holder so judgeCheck can enable or disable its button later.
                myFootHolder = (MyFootHolder) holder;
                ((MyFootHolder) holder).submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only selected beans contribute. Each distinct id yields one object with
                        // questionId, an optional option and a text array. Submitting with nothing
                        // selected shows a toast instead of calling the listener.
                        JsonArray jsonArray = new JsonArray();
                        List<String> sendIdList = new ArrayList<>();
                        if (mDatas != null && !mDatas.isEmpty()) {
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).isSelected()) {
                                    JsonObject jsonObject = new JsonObject();
                                    JsonArray textArray = new JsonArray();
                                    String itemid = mDatas.get(i).getAnsid();
                                    String option = mDatas.get(i).getOption();
                                    String textInput = mDatas.get(i).getTextAreastr();
                                    String text = mDatas.get(i).getText();
                                    // textTotal joins the option text and the typed text. For
                                    // example, text "Other:" and input "abc" give "Other:abc". A
                                    // null input leaves the plain text; a null text leaves only
                                    // the input.
                                    String textTotal = null;
                                    if (textInput != null) {
                                        if (text != null) {
                                            textTotal = text + textInput;
                                        } else
                                            textTotal = textInput;
                                    } else {
                                        textTotal = text;
                                    }
                                    textArray.add(textTotal);
                                    // A second selected entry for an id is merged into the most
                                    // recently appended object, which is that id's object when
                                    // entries sharing an id sit next to each other in mDatas.
                                    // jsonArray holds one object per id in sendIdList, so index
                                    // sendIdList.size() - 1 is the last object.
                                    if (sendIdList.contains(itemid)) {

                                        int lastIndex = sendIdList.size();
                                        JsonObject jsonObject1 = (JsonObject) jsonArray.get(lastIndex - 1);
                                        jsonObject1.get("questionId").getAsString();
                                        // The earlier "option" may be absent, because the
                                        // first-entry branch adds it only when it is non-null.
                                        String option1 = jsonObject1.has("option") ? jsonObject1.get("option").getAsString() : null;
                                        JsonArray text1 = jsonObject1.get("text").getAsJsonArray();
                                        text1.add(textTotal);
                                        // The merged object is removed and a rebuilt one appended,
                                        // so the array size stays the same. Options are combined
                                        // newest first: "A" then "B" becomes "B,A".
                                        jsonArray.remove(lastIndex - 1);
                                        try {
                                            jsonObject.addProperty("questionId", itemid);
                                            if (option1 != null)
                                                jsonObject.addProperty("option", option + "," + option1);
                                            else if (option != null)
                                                jsonObject.addProperty("option", option);
                                            jsonObject.add("text", text1);
                                            jsonArray.add(jsonObject);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        sendIdList.add(itemid);
                                        try {
                                            jsonObject.addProperty("questionId", itemid);
                                            if (option != null)
                                                jsonObject.addProperty("option", option);
                                            jsonObject.add("text", textArray);
                                            jsonArray.add(jsonObject);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.d("MyFootHolderMyFootHolder", "位置：" + i);
                                    Log.d("MyFootHolderMyFootHolder", "id：" + itemid);
                                    Log.d("MyFootHolderMyFootHolder", "选项：" + option);
                                    Log.d("MyFootHolderMyFootHolder", "text：" + mDatas.get(i).getText());
                                    Log.d("MyFootHolderMyFootHolder", "输入框：" + textTotal);
                                }

                            }
                        }

                        // jsonArray is never null here, so only the size test decides between the
                        // callback and the toast asking the user to make a choice.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            Log.d("MyFootHolderMyFootHolder", "jsonArray：" + jsonArray);
                            dialonglistener.BtnOnclick(jsonArray);
                        } else {

                            ToastDialog.showToast(context, "请选择问题");

                        }

                    }
                });
            }


        }

        /**
         * Counts the distinct answer ids that have at least one selected entry and compares the
         * count with questionIds.size(). The button state is rewritten for every entry in the
         * loop, so what remains after the loop is decided by the last entry. Each write uses the
         * running count, so the last write reflects the full count.
         */
        public void judgeCheck() {
            // Example: with questionIds.size() 2 and selected beans with ids q1, q1, q2, the
            // distinct count reaches 2 and the button is enabled. With only q1 selected it stays
            // disabled.
            if (mDatas != null) {
                int checkSum = 0;
                List<String> checkList = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelected()) {
                        String titleId = mDatas.get(i).getAnsid();
                        if (!checkList.contains(titleId)) {

                            Log.d("MyFootHolderMyFootHoldertest", "加入====：" + checkSum);
                            checkSum++;
                            checkList.add(titleId);
                        } else {

                            Log.d("MyFootHolderMyFootHoldertest", "已经有====：" + titleId);
                        }
                        Log.d("MyFootHolderMyFootHoldertest", "checkSum：" + checkSum);
                        Log.d("MyFootHolderMyFootHoldertest", "输入框：" + questionIds.size());
                        if (checkSum == questionIds.size()) {
                            if (myFootHolder != null && myFootHolder.submit != null) {
                                myFootHolder.submit.setEnabled(true);
                            }
                        } else {
                            if (myFootHolder != null && myFootHolder.submit != null) {
                                myFootHolder.submit.setEnabled(false);
                            }
                        }

                    } else {
                        if (myFootHolder != null && myFootHolder.submit != null) {
                            myFootHolder.submit.setEnabled(checkSum == questionIds.size());
                        }
                    }

                }
            }
        }


        /**
         * Adds one header row and one footer row, so an empty list still shows 2 rows.
         */
        @Override
        public int getItemCount() {

            return mDatas.size() + 2;
        }

        /**
         * Example with 3 answers: position 0 is the header, 1 to 3 are answers, and 4 is the
         * footer.
         */
        @Override
        public int getItemViewType(int position) {
            //提示，position需要根据头部个数变化而变化
            if (position < 1) {
                return TYPE_HEADER;
            } else if (position >= mDatas.size() + 1) {
                return TYPE_FOOT;
            } else {
                return TYPE_ITEM;
            }
        }


        /**
         * One layout holds a radio, a checkbox and a text area. Binding shows the controls the
         * bean's type needs and hides the rest.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            RadioButton radio;
            CheckBox checkBox;
            TextView textview;
            View titleview;
            EditText edit;
            public MyCustomEditTextListener myCustomEditTextListener;
            RelativeLayout rlEdit;

            /**
             * Shows how many characters remain out of 100, updated by the watcher.
             */
            TextView tvCount;

            /**
             * The watcher is attached once, when the holder is created. It then stays on this
             * EditText across rebinds and is repointed through updatePosition.
             */
            public MyViewHolder(View view, MyCustomEditTextListener textWatcher) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                radio = (RadioButton) view.findViewById(R.id.radio);
                edit = (EditText) view.findViewById(R.id.edit);
                myCustomEditTextListener = textWatcher;
                edit.addTextChangedListener(myCustomEditTextListener);
                textview = (TextView) view.findViewById(R.id.textview);
                titleview = view.findViewById(R.id.titleview);
                rlEdit = (RelativeLayout) view.findViewById(R.id.rl_edit);
                tvCount = (TextView) view.findViewById(R.id.tv_count);

            }
        }

        /**
         * Stores the adapter position of the row its holder currently shows. onTextChanged uses it
         * to write typed text into the matching bean.
         */
        private class MyCustomEditTextListener implements TextWatcher {
            private int position;
            private MyViewHolder holder;

            /**
             * Must run before the bind code calls setText on the EditText. Otherwise the text set
             * during bind would land in the bean of the row the holder showed before.
             */
            public void updatePosition(MyViewHolder holder, int position) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            /**
             * Saves the text into the bean, sets the counter to 100 minus the length (30
             * characters gives "70/100") and, if the text really changed, marks the option
             * selected and rechecks the button. Clearing the text resets the counter to "100/100"
             * but leaves the selection and the button unchanged.
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int i2) {
                String content = charSequence.toString();
                // Position 0 is the header, and no position or a negative value maps to no bean,
                // so only positions above 0 are handled.
                if (position > 0) {
                    int pos = position - 1;
                    boolean changed = !content.equals(mDatas.get(pos).getTextAreastr());
                    mDatas.get(pos).setTextAreastr(content + "");
                    if (!StringUtils.isEmpty(mDatas.get(pos).getTextAreastr()) && !"".equals(mDatas.get(pos).getTextAreastr())) {
                        int areaLen = mDatas.get(pos).getTextAreastr().length();
                        int inputLen = 100 - areaLen;
                        holder.tvCount.setText(inputLen + "/100");

                        if (changed)
                            mDatas.get(pos).setSelected(true);
                        judgeCheck();
                    } else {
                        holder.tvCount.setText("100/100");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        }


        /**
         * Holds the submit button that judgeCheck enables or disables and that the footer bind
         * wires to the submit handler.
         */
        public class MyFootHolder extends RecyclerView.ViewHolder {
            Button submit;

            public MyFootHolder(View view) {
                super(view);
                submit = (Button) view.findViewById(R.id.submit);
            }
        }

        /**
         * Holds the header's close icon, which the bind wires to dismiss().
         */
        class MyHeaderHolder extends RecyclerView.ViewHolder {
            ImageView imgCancle;
            TextView title;

            public MyHeaderHolder(View view) {
                super(view);
                imgCancle = (ImageView) view.findViewById(R.id.img_cancle);
                title = (TextView) view.findViewById(R.id.title);

            }

        }
    }

}
