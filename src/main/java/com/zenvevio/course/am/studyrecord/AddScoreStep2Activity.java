/*
 * Second step of adding a test score: the user picks the subject's full mark from fixed tags, sets
 * the actual score on a seek bar, and may enter class and school rankings. On submit, the rankings
 * are checked and every value, including the extras received from the previous step, is forwarded
 * to AddScoreStep3Activity. When that step returns RESULT_OK, this activity returns the same
 * result and closes. If a subjectBean extra arrives (edit mode), onCreate prefills the full mark,
 * score and rankings and marks the score as chosen. fullMark, stuGrade and isScoreChecked are
 * shared across the tag listener, the seek-bar listeners and the submit handler.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.studyrecord.view.seekbar.SeekBarRelativeLayout;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class AddScoreStep2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.seeklayout)
    SeekBarRelativeLayout seeklayout;
    @BindView(com.miguelbcr.ui.rx_paparazzo.library.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_flowlayout_type)
    TagFlowLayout idFlowlayoutType;
    @BindView(R.id.seek_value)
    TextView seekValue;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.title_type)
    TextView titleType;
    @BindView(R.id.actual_score)
    TextView actualScore;
    @BindView(R.id.txt_full)
    TextView txtFull;
    @BindView(R.id.class_score)
    EditText classScore;
    @BindView(R.id.grade_score)
    EditText gradeScore;
    private TagAdapter adapter;
    /**
     * Present only in edit mode; its values prefill the form, and it is passed on unchanged to
     * step three.
     */
    private SubjectPaperBean.DataBean   subjectBean;
    private List<String>   subjectLists;
    /**
     * Request code for step three. onActivityResult does not compare against it and reacts to any
     * RESULT_OK.
     */
    private static final int LAUNCHER_FINISH = 2;

    /**
     * Stays null until a tag is selected or an edit-mode bean supplies it; onClick refuses to
     * continue while it is empty.
     */
    private String fullMark;
    private String examTime;
    private String examType;
    private String stuSubject;
    /**
     * Starts at "0" so that Integer.parseInt in onWindowFocusChanged always receives a number;
     * later it only holds seek-bar progress or the bean's grade.
     */
    private String stuGrade = "0";
    private String userId;
    private String paperId;
    /**
     * Gates seek-bar dragging in the touch listener; it is set by tag selection or by inValidState
     * in edit mode and cleared when all tags are deselected.
     */
    private boolean isScoreChecked;
    /**
     * Remains 0 without a bean, so initType receives "0" and no tag is preselected.
     */
    private int fromfullMark;

    /**
     * Selectable full marks. A tag's position in onSelected indexes this array, so reordering it
     * changes which value a selected tag yields.
     */
    private String[] mScoreVals = new String[]{"150",
            "120", "110", "100", "90"};


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_score2;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initToolbarBack(toolbar, getResources().getString(R.string.add_score));
        AgentConstant.onEvent("1_xueqing_shijuan_tianjia_2");
        // The getColor overload that takes a theme exists only from API 23, so older devices use
        // the deprecated one-argument version.
        if (Build.VERSION.SDK_INT >= 23){
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7,null));
        }else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }
        seeklayout.initSeekBar();
        initTextview(titleType, "科目总分＊");
        initTextview(actualScore, "实际得分＊");

        if (getIntent() != null) {
            examTime = getIntent().getStringExtra("examTime");
            examType = getIntent().getStringExtra("examType");
            stuSubject = getIntent().getStringExtra("stuSubject");
            userId = getIntent().getStringExtra("userId");
            paperId = getIntent().getStringExtra("paperId");
            subjectLists = (List<String>) getIntent().getSerializableExtra("subjectLists");
            subjectBean = (SubjectPaperBean.DataBean) getIntent().getSerializableExtra("subjectBean");
            // Edit mode enables submit at once, because the full mark is already known without a
            // tag being picked.
            if (subjectBean != null){
                fromfullMark = subjectBean.getFullMark();
                fullMark = fromfullMark+"";
                txtFull.setText(fullMark);
                seekbar.setMax(fromfullMark);
                stuGrade = subjectBean.getStuGrade()+"";
                seekValue.setVisibility(View.VISIBLE);
                inValidState();
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                classScore.setText(subjectBean.getClassRanking());
                gradeScore.setText(subjectBean.getSchoolRanking());
            }
        }


        // Preselects the tag equal to the bean's full mark; for example, 120 selects "120", while
        // a mark not in mScoreVals, such as 80, selects nothing, although fullMark still holds it.
        initType(fromfullMark+"");

        btnSubmit.setOnClickListener(this);

        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Enabling or disabling the bar before returning false means the bar, which still
                // receives the event, ignores the drag when no full mark has been chosen.
                if (seekbar != null){
                    seekbar.setEnabled(isScoreChecked ? true : false);
                }
                if (!isScoreChecked){
                    ToastUtil.showShortToast("请选择科目总分");
                    return false;
                }else {
                    return false;
                }
            }
        });

        seeklayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The grade is kept as text because it is sent on as a string extra.
                stuGrade = progress+"";
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Hides any keyboard that the prefilled EditTexts might have brought up.
        hiddenSoftInput();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_score_step_two, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initTextview(TextView textView, String oldTxt) {
        int sublSize = oldTxt.length();
        SpannableString spannabletxt = new SpannableString(oldTxt);
        // Colours from index 4 to the end red; for the five-character labels used here, that
        // covers only the trailing marker. The text must be at least four characters long, or
        // setSpan rejects the range.
        spannabletxt.setSpan(new ForegroundColorSpan(Color.RED), 4, sublSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannabletxt);

    }

    private void initType(final String talType) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        adapter = new TagAdapter<String>(mScoreVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.hot_item,
                        idFlowlayoutType, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String t) {
                // Decides which tag starts selected by comparing its text with talType.
                return t.equals(talType);
            }


        };
        idFlowlayoutType.setAdapter(adapter);
        idFlowlayoutType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                if (set != null && !set.isEmpty()) {
                    // Takes the last position the set yields; with a single selection, that is the
                    // only one.
                    Integer pos = 0;
                    for (Integer item : set) {
                        pos = item;
                    }
                    isScoreChecked = true;

                    seekbar.setEnabled(true);

                    // Falls back to 100 if parsing fails, although every entry in mScoreVals is
                    // numeric.
                    int currentMax = 100;
                    try {
                        currentMax = Integer.parseInt(mScoreVals[pos]);
                    } catch (Exception e) {

                    }
                    seekbar.setMax(currentMax);
                    txtFull.setText(mScoreVals[pos]);
                    fullMark = mScoreVals[pos];
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                } else {
                    isScoreChecked = false;
                    btnSubmit.setBackgroundResource(R.drawable.analysis_disenable);
                    btnSubmit.setEnabled(false);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                // The rankings are validated only after a full mark exists. Both checks must pass,
                // and the first failure shows its own toast.
                if(!StringUtils.isEmpty(fullMark)){
                    if (checkValid() && checkGradeValid()){
                        Intent intent = new Intent(this, AddScoreStep3Activity.class);
                        intent.putExtra("examTime",examTime);
                        intent.putExtra("examType",examType);
                        intent.putExtra("stuSubject",stuSubject);
                        intent.putExtra("stuGrade",stuGrade);
                        intent.putExtra("fullMark",fullMark);
                        intent.putExtra("userId",userId);
                        intent.putExtra("paperId",paperId);
                        intent.putExtra("classRanking",classScore.getText().toString().trim());
                        intent.putExtra("schoolRanking",gradeScore.getText().toString().trim());
                        intent.putExtra("subjectLists", (Serializable) subjectLists);
                        intent.putExtra("subjectBean", subjectBean);
                        startActivityForResult(intent, LAUNCHER_FINISH);
                    }
                }else {
                    ToastUtil.showShortToast(getResources().getString(R.string.fullmark_required));
                }

                break;
        }
    }

    /**
     * Validates the optional class ranking: empty passes, non-numeric text fails, and a value of 0
     * or below fails. If parseInt throws, score stays 0 and the zero message is shown.
     */
    public boolean checkValid(){
        if (!StringUtils.isEmpty(classScore.getText().toString().trim())){
            if(RegexUtil.isNumber(classScore.getText().toString().trim())){
                int score = 0;
                try{
                    score = Integer.parseInt(classScore.getText().toString().trim());
                }catch (Exception e){

                }
                if(score > 0){
                    return true;
                }else {
                    ToastUtil.showShortToast("班级排名不能是0");
                    return false;
                }
            }else {
                ToastUtil.showShortToast("班级排名只能输入数字");
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * Same rules as checkValid, applied to the school-ranking field, with its own messages.
     */
    public boolean checkGradeValid(){
        if (!StringUtils.isEmpty(gradeScore.getText().toString().trim())){
            if(RegexUtil.isNumber(gradeScore.getText().toString().trim())){
                int score = 0;
                try{
                    score = Integer.parseInt(gradeScore.getText().toString().trim());
                }catch (Exception e){

                }
                if(score > 0){
                    return true;
                }else {
                    ToastUtil.showShortToast("年级排名不能是0");
                    return false;
                }
            }else {
                ToastUtil.showShortToast("年级排名只能输入数字");
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hiddenSoftInput() {
        // peekDecorView returns null if the window has no decor yet, and in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Marks the full mark as chosen in edit mode, so the seek-bar touch listener allows dragging
     * without a tag selection.
     */
    private void inValidState(){
        isScoreChecked = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing this step on success lets the caller receive RESULT_OK once step three completes
        // the flow.
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Progress and the label margin are set here because this is the first point where the
        // layout has been measured, so the label can be placed by width. It runs on every focus
        // gain, so in edit mode the seek bar is set to the current grade each time.
        if (hasFocus){
            seekValue.setText(stuGrade);
            if (subjectBean != null){
                int grade = Integer.parseInt(stuGrade);
                seeklayout.setProgress(grade);
                seeklayout.setMarginLeftForTextView(grade);
            }
        }
    }
}
