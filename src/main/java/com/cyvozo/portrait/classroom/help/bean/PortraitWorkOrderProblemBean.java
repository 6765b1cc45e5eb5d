package com.cyvozo.portrait.classroom.help.bean;

import com.zenvevio.course.am.currentlesson.bean.WorkOrderProblemBean;

/**
 * A group of online-help problems (onlineHelp/problems): the same answer as the landscape classroom's.
 */
public class PortraitWorkOrderProblemBean extends WorkOrderProblemBean {
}
