/*
 * Mutable holder exposing a single public boolean field, with no behavior.
 */
package com.zenvevio.lib.play.bean;

public class StopProBean {
    public boolean isstoppro;
}
