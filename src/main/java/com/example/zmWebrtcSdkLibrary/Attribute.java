/*
 * Carries a stream's uid in one public field, set and read directly.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Attributes of a published stream.
 */
public class Attribute {
    public String uid;
}
