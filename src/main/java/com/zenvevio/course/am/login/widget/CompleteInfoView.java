/*
 * Form that collects a student's name, one grade and one or more subjects, then hands them to an
 * OnCompleteInfoListener. initTagLayout fills two parallel lists from an InviteBean, grades and
 * the subject list for each grade. It picks the default selections, which also write the grade and
 * subject fields, and builds a single-choice grade row and a multi-choice subject grid. Tapping a
 * grade reloads the subject grid and clears subjectSet. checkResult is the single validation rule
 * set. It runs after every edit or tap to tint the button, and again on submit to decide between
 * calling the listener and showing a toast. Calling setGrade or setSubject before initTagLayout
 * makes those values the preferred defaults.
 */
package com.zenvevio.course.am.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.tagwidget.Tag;
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutConfig;
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.homepage.bean.InviteBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompleteInfoView extends FrameLayout {

    private TextView tvComplete;
    private TextView tvAdvice;
    private AppCompatEditText etName;
    private TagLayoutView gradeTagLayout;
    private List<Tag> tagList;
    private ArrayList<String> grades;
    /**
     * Index-aligned with grades: subjects.get(i) holds the choices offered for grades.get(i).
     */
    private ArrayList<ArrayList<String>> subjects;
    private TagLayoutView subjectTagLayout;
    /**
     * Current grade and last-tapped subject; initTagLayout prefers these over the InviteBean
     * values when they match an offered entry.
     */
    private String grade = "";
    private String subject = "";
    private ImageView ivClose;
    private boolean showClose;
    private TextView tvSubject;

    /*
    * 3: 领取学习资料
    * */
    private int type;


    public CompleteInfoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.register_perfect_info, null);
        etName = view.findViewById(R.id.et_name);
        tvComplete = view.findViewById(R.id.tv_complete);
        tvAdvice = view.findViewById(R.id.tv_advice);
        tvSubject = view.findViewById(R.id.tv_subject);
        ivClose = view.findViewById(R.id.iv_close);
        gradeTagLayout = view.findViewById(R.id.grade_tag_layout);
        subjectTagLayout = view.findViewById(R.id.subject_tag_layout);

        addView(view);
        // Submit validates again, then either passes grade, the subjectSet field itself and the
        // typed name to the listener, or toasts the first failing message.
        tvComplete.setOnClickListener(v -> {
            AgentConstant.onEvent("Z_zhuce_wsxx_qd");
            String resultStr = checkResult();
            if (TextUtils.isEmpty(resultStr)) {
                if (onCompleteInfoListener != null) {
                    onCompleteInfoListener.onCompleteInfo(grade, subjectSet, etName.getText().toString());
                }
            } else {
                ToastUtil.showShortToast(resultStr);
            }
        });

        ivClose.setOnClickListener(view1 -> {
            if (onCompleteInfoListener != null) {
                onCompleteInfoListener.onClose();
            }
        });

        // Re-checks the form after each edit so the button background follows validity.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkResultAndChangeBottomColor();
            }
        });
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEtName(String name) {
        this.etName.setText(name);
    }

    public void showClose(boolean showClose) {
        this.showClose = showClose;
        if (showClose) {
            ivClose.setVisibility(VISIBLE);
        } else {
            ivClose.setVisibility(GONE);
        }
    }

    /**
     * Only type 3 changes the UI, swapping the name field background and the button and advice
     * texts; other values are just stored.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 3) {
            if (etName != null) {
                etName.setBackgroundResource(R.drawable.gray_stroke_round_50);
                tvComplete.setText("完成，领取学习资料");
                tvAdvice.setText("完善资料可为你匹配名校精英老师，精准把握学科短板\n制定可靠性提升方案");
            }
        }
    }

    /**
     * Splits grade_subject into the parallel grades and subjects lists, resolves the default
     * indices, which also set grade and subject, and then builds both tag rows.
     */
    public void initTagLayout(InviteBean inviteBean) {
        String initGrade = inviteBean.getGrade();
        String initSubject = inviteBean.getSubject();


        ArrayList<InviteBean.GradeSubjectBean> grade_subjects = inviteBean.getGrade_subject();
        this.grades = new ArrayList<>();
        this.subjects = new ArrayList<>();

        for (int i = 0; i < grade_subjects.size(); i++) {
            InviteBean.GradeSubjectBean gradeSubjectBean = grade_subjects.get(i);
            this.grades.add(gradeSubjectBean.getGrade());
            this.subjects.add(gradeSubjectBean.getSubject());
        }
        int defaultGradeIndex = getDefaultGradeIndex(initGrade);
        int defaultSubjectIndex = getDefaultSubjectIndex(initSubject, defaultGradeIndex);

        gradeTagLayout.init(getTagConfig(), new TagLayoutView.OnTagClickListener() {
            @Override
            public void onTagClick(View view, Tag tag) {
                // Picking a grade shows that grade's subjects with none selected (-1) and empties
                // subjectSet, so the form stays invalid until a subject is chosen again.
                grade = tag.getText();
                subject = "";
                subjectTagLayout.showTags(getTagList(subjects.get(tag.getIndex()), -1));
                //清空subject
                subjectSet.clear();
                checkResultAndChangeBottomColor();
            }

            @Override
            public void onMaxChoiceNum() {

            }
        });
        gradeTagLayout.showTags(getTagList(grades, defaultGradeIndex));


        subjectTagLayout.init(getSubjectTagConfig(), new TagLayoutView.OnTagClickListener() {
            @Override
            public void onTagClick(View view, Tag tag) {
                // subject tracks only the last tapped tag, while subjectSet follows each tag's
                // selected state to hold the full multi-choice.
                subject = tag.getText();
                if (tag.isSelected()) {
                    subjectSet.add(tag.getText());
                } else {
                    subjectSet.remove(tag.getText());
                }
                checkResultAndChangeBottomColor();
            }

            @Override
            public void onMaxChoiceNum() {

            }
        });
        // Seeds subjectSet with the preselected default subject, so the form can pass without any
        // subject tap.
        List<Tag> tagList = getTagList(subjects.get(defaultGradeIndex), defaultSubjectIndex);
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).isSelected()) {
                subjectSet.add(tagList.get(i).getText());
            }
        }
        subjectTagLayout.showTags(tagList);

        // Chars 7 to 12 of the 12-char label, the bracketed multi-choice hint, are drawn at 14sp
        // in gray.
        final SpannableString msp = new SpannableString("希望提升的科目（可多选）");
        msp.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_14sp)), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSubject.setText(msp);
        checkResultAndChangeBottomColor();
    }

    /**
     * Reuses the base style, laid out as a two-column grid with multi-choice; the cap is the size
     * of the outer subjects list, which has one entry per grade.
     */
    private TagLayoutConfig getSubjectTagConfig() {
        TagLayoutConfig config = getTagConfig();
        config.setLayoutModel(TagLayoutConfig.LayoutType.GRID);
        config.setColumn(2);
        config.setMultiChoice(true);
        config.setShowModel(TagLayoutConfig.ShowModel.ROUNDED_RECTANGLE_MULTI_CHOICE);
        config.setMaxChoiceNum(subjects.size());
        return config;
    }

    private TagLayoutConfig getTagConfig() {
        TagLayoutConfig config = new TagLayoutConfig(getContext());
        config.setShowModel(TagLayoutConfig.ShowModel.ROUNDED_RECTANGLE);
        config.setTextColor(0xff333333);
        config.setBorderColor(0xffe3e3e3);
        config.setBackgroundColor(0xffffffff);
        config.setCheckedBorderColor(0xfff32735);
        config.setCheckedTextColor(0xfff32735);
        config.setCheckedBackgroundColor(0xffffeff0);
        config.setHorizontalSpacing(ScreenUtils.dp2px(14));
        config.setVerticalSpacing(ScreenUtils.dp2px(14));
        // Text over 5 chars takes half the row and shorter text a third, after subtracting one or
        // two 14dp gaps; with parentWidth 300 and 14dp at 42 px, that gives 129 or 72 px, and
        // height is fixed at 36dp.
        config.setWidthHeightStrategy(new TagLayoutConfig.WidthHeightStrategy() {
            @Override
            public int getWidth(Tag tag, int parentWidth) {
                if (tag != null && tag.getText() != null && tag.getText().length() > 5) {
                    return (parentWidth - ScreenUtils.dp2px(14)) / 2;
                }
                return (parentWidth - ScreenUtils.dp2px(14) * 2) / 3;
            }

            @Override
            public int getHeight(Tag tag, int parentWidth) {
                return ScreenUtils.dp2px(36);
            }
        });
        return config;
    }

    /**
     * Wraps each string in a Tag numbered from 0; only the tag at checkedIndex is selected, so -1
     * selects none, and a null list yields an empty one.
     */
    private List<Tag> getTagList(List<String> gradeList, int checkedIndex) {
        List<Tag> tagList = new ArrayList<>();
        if (gradeList != null) {
            int index = 0;
            for (String grade : gradeList) {
                Tag tag = new Tag();
                tag.setText(grade);
                if (checkedIndex == index) {
                    tag.setSelected(true);
                }
                tag.setIndex(index++);
                tagList.add(tag);
            }
        }
        return tagList;
    }

    /**
     * First looks for the current subject field in the grade's list; if it is absent, takes
     * defaultSubject's position, or 0 when that is also absent, and writes the chosen entry to
     * subject. For example, the list [A, B] with subject empty and default B returns 1 and sets
     * subject to B.
     */
    private int getDefaultSubjectIndex(String defaultSubject, int gradeIndex) {
        ArrayList<String> defaultSubjects = subjects.get(gradeIndex);
        int found = -1;
        if (!TextUtils.isEmpty(subject)) {
            for (int i = 0; i < defaultSubjects.size(); i++) {
                if (subject.equals(defaultSubjects.get(i))) {
                    found = i;
                    break;
                }
            }
        }
        if (found == -1) {
            int index = 0;
            for (int i = 0; i < defaultSubjects.size(); i++) {
                if (defaultSubject.equals(defaultSubjects.get(i))) {
                    index = i;
                    break;
                }
            }
            subject = defaultSubjects.get(index);
            found = index;
        }
        return found;
    }

    /**
     * Same scheme for grades: a current grade found in grades wins; otherwise defaultGrade's index
     * is used, or 0, and grade is updated to match.
     */
    private int getDefaultGradeIndex(String defaultGrade) {
        int index;
        if (TextUtils.isEmpty(grade)) {
            index = -1;
        } else {
            index = -1;
            for (int i = 0; i < grades.size(); i++) {
                if (grade.equals(grades.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            index = 0;
            for (int i = 0; i < grades.size(); i++) {
                if (defaultGrade.equals(grades.get(i))) {
                    index = i;
                    break;
                }
            }
            grade = grades.get(index);
        }
        return index;
    }

    /**
     * Receives submit and close events from this form.
     */
    public interface OnCompleteInfoListener {
        void onCompleteInfo(String grade, Set<String> subjects, String name);

        void onCompleteInfo(String grade, String subject, String name);

        void onClose();
    }

    private OnCompleteInfoListener onCompleteInfoListener;

    public void setOnCompleteInfoListener(OnCompleteInfoListener onCompleteInfoListener) {
        this.onCompleteInfoListener = onCompleteInfoListener;
    }

    /**
     * Changes only the button background; taps still reach the click handler, which validates
     * again before calling the listener.
     */
    private void checkResultAndChangeBottomColor() {
        String resultStr = checkResult();
        if (TextUtils.isEmpty(resultStr)) {
            tvComplete.setBackgroundResource(R.drawable.common_enable_btn_bg_selector);
        } else {
            tvComplete.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector);
        }
    }

    /**
     * Selected subjects; being a set, repeated adds of the same subject keep a single entry.
     */
    private HashSet<String> subjectSet = new HashSet<>();

    /**
     * Returns the message of the first failing rule, checked in the order name present, name
     * pattern, weighted length, grade, subjects, or an empty string when all pass.
     */
    private String checkResult() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return "请填写学生姓名";
        }
        if (!RegexUtil.isRegexName(name)) {
            return "学生姓名应为1-14位中英文";
        }
        // Latin letters count 1 and every other char counts 2, so "Tom李" gives 3 + 1*2 = 5; seven
        // Chinese chars give 14 and pass, while eight give 16 and fail.
        int enCount = name.length() - name.replaceAll("[a-zA-Z]", "").length();
        int cnCount = name.length() - enCount;
        int counts = enCount + cnCount * 2;
        if (!(counts >= 1 && counts <= 14)) {
            return "学生姓名应为1-14位中英文";
        }

        if (TextUtils.isEmpty(grade)) {
            return "请选择年级";
        }
        if (subjectSet.isEmpty()) {
            return "请选择学科";
        }
        return "";
    }

}
