/*
 * Fills a header with the lesson subject, teacher name and start time taken from the fragment
 * arguments, and closes the host activity when the back image is tapped.
 */
package com.zenvevio.lib.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;

// 回看界面上方的课程信息的类
public class ReviewLessonTopFragment extends BaseFragment {

    public static final String TAG = ReviewLessonTopFragment.class.getSimpleName();

    private TextView lesson_type;
    private TextView tv_teacher;
    private TextView tv_time;
    private String startTime;
    private String subject;
    private String teacherName;
private ImageView go_back;
    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views here. Their text is set in onActivityCreated, once arguments are read.
        View view = inflater.inflate(R.layout.review_lesson_top_fragment, null);
        lesson_type = (TextView) view.findViewById(R.id.lesson_type);
        tv_teacher = (TextView) view.findViewById(R.id.tv_teachername);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        go_back = (ImageView) view.findViewById(R.id.img_back);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the labels keep their layout text.
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            subject = bundle.getString("subject");
            teacherName = bundle.getString("teacherName");
            lesson_type.setText(subject);
            tv_teacher.setText(teacherName);
            tv_time.setText(startTime);
        }
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap arriving after the fragment is detached, when there is no
                // activity to finish.
                if(getActivity()!=null){

                    getActivity().finish();
                }
            }
        });
    }
}
