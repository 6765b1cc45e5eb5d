/*
 * Shows a booking picker with two wheels, one for grade and one for subject, built from the
 * grade-subject pairs in an InviteBean, and reports the chosen pair to a submit listener. instance
 * packs the bean and a preselected subject into the arguments, and onCreate unpacks them.
 * onCreateView inflates and binds the views, and onActivityCreated fills the wheels and wires the
 * buttons. The grade wheel drives the subject wheel: choosing a grade swaps in that grade's
 * subject list and resets the subject to its first entry. The back key and outside touches do not
 * close the dialog, so the order and close buttons are its way out.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

public class SimpleAppointmentDialog extends SafeDialogFragment {

    /**
     * Argument keys shared by instance and onCreate; both sides must use the same key for the bean
     * and the preselected subject to arrive.
     */
    public static final String INVITE_DATA = "invite_data";
    public static final String BUNDLE_SUBJECT = "bundle_subject";
    @BindView(R.id.wheel_grade)
    WheelRecyclerView wheelGrade;
    @BindView(R.id.wheel_subject)
    WheelRecyclerView wheelSubject;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Source of the wheel data, read from arguments in onCreate; initWheel needs it and its
     * grade-subject list to be non-null.
     */
    private InviteBean bean;
    /**
     * Current selection, kept in step with the wheels by initWheel and the two select listeners,
     * and handed to the submit listener as it stands.
     */
    private String grade;
    /**
     * Parallel lists: subjects.get(i) holds the subjects offered for grades.get(i), so a grade
     * wheel position indexes straight into subjects.
     */
    private ArrayList<String> grades;
    private ArrayList<ArrayList<String>> subjects;
    private String subject;
    private Context context;
    /**
     * Subject to preselect; if it is empty or not in the default grade's list, the first subject
     * of that grade is used.
     */
    private String currentSubject;
    private OnSubmitClickListener onSubmitClickListener;

    public static SimpleAppointmentDialog instance(InviteBean bean,String subject) {
        SimpleAppointmentDialog dialog = new SimpleAppointmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INVITE_DATA, bean);
        bundle.putString(BUNDLE_SUBJECT,subject);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        // Relies on the dialog being built through instance; without arguments the bundle here is
        // null.
        bean = (InviteBean) bundle.getSerializable(INVITE_DATA);
        currentSubject = bundle.getString(BUNDLE_SUBJECT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appoint_grade_subject, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        // Consumes every back key event, both down and up, so the back key cannot dismiss the
        // dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWheel runs before the click listeners are attached, so grade and subject already
        // hold their defaults when a click can first happen.
        initWheel();

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen pair is delivered only if a listener was set, and the dialog is
                // dismissed either way.
                if(onSubmitClickListener!=null){
                    onSubmitClickListener.onSubmitClick(grade,subject);
                }
                dismissAllowingStateLoss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            // Installs the same back-key blocking listener again and stops outside touches from
            // cancelling; onStart runs each time the dialog starts.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initWheel() {
        // This local grade shadows the field and holds the bean's saved grade only to find the
        // default wheel position.
        String grade = bean.getGrade();
        ArrayList<InviteBean.GradeSubjectBean> gradeSubject = bean.getGradeSubject();
        // The code below needs at least one grade, since it reads grades.get(defIndex) with
        // defIndex 0 when nothing matches.
        int size = gradeSubject.size();
        grades = new ArrayList<>(size);
        subjects = new ArrayList<>(size);
        for (int i = 0; i < gradeSubject.size(); i++) {
            InviteBean.GradeSubjectBean gradeSubjectBean = gradeSubject.get(i);
            grades.add(gradeSubjectBean.getGrade());
            subjects.add(gradeSubjectBean.getSubject());
        }
        //填充轮子
        int defIndex = 0;
        // An empty saved grade falls back to a fixed default label, and if no entry matches,
        // defIndex stays 0. Example: grades A, B, C with saved grade B gives defIndex 1, so the
        // subject wheel gets subjects.get(1).
        grade = StringUtils.isEmpty(grade) ? "初一" : grade;
        for (int i = 0; i < size; i++) {
            if (grade.equals(grades.get(i))) {
                defIndex = i;
                break;
            }
        }
        wheelGrade.setData(grades);
        wheelGrade.setSelect(defIndex);

        wheelSubject.setData(subjects.get(defIndex));
        this.grade = grades.get(defIndex);
        //科目index
        if (!StringUtils.isEmpty(currentSubject)) {
            ArrayList<String> tempSubjects = subjects.get(defIndex);
            for (int i = 0; i < tempSubjects.size(); i++) {
                if (currentSubject.equals(tempSubjects.get(i))) {
                    wheelSubject.setSelect(i);
                    subject = currentSubject;
                }
            }
        }
        // Covers an empty or unmatched preselected subject, which requires the default grade's
        // subject list to be non-empty.
        if (subject == null) {
            subject = subjects.get(defIndex).get(0);
        }
        setTextSize(this.grade, wheelGrade);
        setTextSize(subject, wheelSubject);

        wheelGrade.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // position is valid in subjects because both lists were filled in the same loop;
                // the subject resets to the new list's first entry because the old one may not
                // exist under the new grade.
                SimpleAppointmentDialog.this.grade = text;
                ArrayList<String> subList = subjects.get(position);
                wheelSubject.setData(subList);
                //跟着改
                subject = subList.get(0);

                setTextSize(SimpleAppointmentDialog.this.grade, wheelGrade);
                setTextSize(subject, wheelSubject);
            }
        });

        wheelSubject.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                subject = text;
                setTextSize(subject, wheelSubject);
            }
        });
    }

    /**
     * Shrinks a wheel's fonts for long labels. Example: a 7-character label gets 14 selected and
     * 12 unselected, while a 6-character label gets 16 and 14. Both wheels use it, whatever the
     * parameter names say.
     */
    private void setTextSize(String subject, WheelRecyclerView wheelSubject) {
        if (subject.length() > 6) {
            wheelSubject.setmSelectTextSize(14);
            wheelSubject.setmUnselectTextSize(12);
        } else {
            wheelSubject.setmSelectTextSize(16);
            wheelSubject.setmUnselectTextSize(14);
        }
    }

    /**
     * Held only in a field, not in the arguments, so each new instance of the dialog needs it set
     * again.
     */
    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public interface OnSubmitClickListener{
        void onSubmitClick(String grade,String subject);
    }
}
