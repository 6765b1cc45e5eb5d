package com.zenvevio.lib.play.bean;

/*
 *get if it is begin to whiteboard
 */
public class ReviewToWhitebean {
    /**
     * Single flag as the whole payload; false until set.
     */
    public boolean start;
}
