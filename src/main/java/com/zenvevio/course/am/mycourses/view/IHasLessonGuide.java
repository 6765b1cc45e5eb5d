package com.zenvevio.course.am.mycourses.view;

import com.zenvevio.course.am.mycourses.PreviewCoursewareGuideFragment;

/**
 * 课前引导
 */
public interface IHasLessonGuide {
    /**
     * 查看课前引导
     * */
    void previewGuide(PreviewCoursewareGuideFragment fragment);
}
