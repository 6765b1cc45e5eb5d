/*
 * Shows the lesson subject, teacher name and start time passed in the fragment arguments, and
 * finishes the host activity when the back image is tapped.
 */
package com.zenvevio.course.am.coursereview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.zenvevio.course.am.R;

public class ReviewLessonTopFragment extends BaseFragment {
    public final static String TAG = ReviewLessonTopFragment.class.getSimpleName();

    private String startTime;
    private String subject;
    private String teacherName;
    private TextView lesson_type,tv_teacher,tv_time;
    private ImageView go_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_lesson_top_fragment, null);
        lesson_type = view.findViewById(R.id.lesson_type);
        tv_teacher = view.findViewById(R.id.tv_teachername);
        tv_time = view.findViewById(R.id.tv_time);
        go_back = view.findViewById(R.id.img_back);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are found in onCreateView, so they exist here; without arguments the labels
        // keep their layout text.
        Bundle bundle = getArguments();
        if(bundle!=null){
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
                // The fragment may be detached when the tap is handled, in which case there is no
                // activity to finish.
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


}
