/*
 * Carries one page of test items and whether another page follows, for paged loading.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * One page of the stage-test list.
 */
public class ExamListBean {
    private List<ExamItemBean> list;
    private boolean hasNextPage;

    public List<ExamItemBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

}
