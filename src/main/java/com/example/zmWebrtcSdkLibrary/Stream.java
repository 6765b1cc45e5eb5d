/*
 * Describes one media stream by id, owner uid, audio, video and data flags, screen value and
 * attributes, and renders it either as separate debug log lines or as one string.
 */
package com.example.zmWebrtcSdkLibrary;

import android.util.Log;

public class Stream {
    public long id;
    public String uid;
    public boolean audio;
    public boolean video;
    public boolean data;
    public String screen;
    public Attribute attributes;

    public void print() {
        Log.d("Stream", "\tid: " + Long.toString(id));
        Log.d("Stream", "\tuid: " + uid);
        Log.d("Stream", "\taudio: " + Boolean.toString(audio));
        Log.d("Stream", "\tvideo: " + Boolean.toString(video));
        Log.d("Stream", "\tdata: " + Boolean.toString(data));
        Log.d("Stream", "\tscreen: " + screen);
        // Logs null when attributes is null.
        Log.d("Stream", "\tattributes uid: " + (attributes != null ? attributes.uid : null));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Covers the same fields as print, but tab-separated on one line with no trailing newline;
        // RoomInfo.toString adds the line break after each stream.
        sb.append("\tid: " + Long.toString(id));
        sb.append("\tuid: " + uid);
        sb.append("\taudio: " + Boolean.toString(audio));
        sb.append("\tvideo: " + Boolean.toString(video));
        sb.append("\tdata: " + Boolean.toString(data));
        sb.append("\tscreen: " + screen);
        sb.append("\tattributes uid: " + (attributes != null ? attributes.uid : null));

        return sb.toString();
    }
}
