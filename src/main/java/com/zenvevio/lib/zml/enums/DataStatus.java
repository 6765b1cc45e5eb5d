/*
 * Gives each data status a fixed int code. The code is set only through the constructor and is
 * read with getValue.
 */
package com.zenvevio.lib.zml.enums;

public enum DataStatus
{

    /**
     * 返回值正常
     */
    STATUS_JSON_VALUE(0),

    /**
     * 返回值异常
     */
    STATUS_JSON_NOT_VALUE(-1);
    private int value;

    private DataStatus(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
