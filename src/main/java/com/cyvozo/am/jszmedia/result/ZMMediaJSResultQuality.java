/*
 * Wraps a single integer quality_type, set through the constructor.
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResultQuality {
    public int quality_type;
    public ZMMediaJSResultQuality(int quality_type){
        this.quality_type = quality_type;
    }

}
