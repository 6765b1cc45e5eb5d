/*
 * Immutable holder of one int type, set once by the constructor.
 */
package com.zenvevio.course.am.ai.bean;

public class AIArrowBean {
    private int type;

    public AIArrowBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
