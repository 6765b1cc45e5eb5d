package com.zenvevio.course.am.afterwork.bean;

/**
 * Sent on the RxBus by the homework wrong-question screen: allRemove tells whether every wrong question was removed.
 */
public class WrongCountBean {
    private boolean isAllRemove;

    public boolean isAllRemove() {
        return isAllRemove;
    }

    public void setAllRemove(boolean allRemove) {
        isAllRemove = allRemove;
    }
}
