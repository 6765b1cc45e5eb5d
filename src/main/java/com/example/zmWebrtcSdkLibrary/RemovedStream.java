/*
 * Pairs a numeric stream id with the Attribute that holds its uid.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * A stream the signalling server reports as removed.
 */
public class RemovedStream {
    public long id;
    public Attribute attributes;
}
