/*
 * A plain public-field holder; uid is null and both volumes 0 until set.
 */
package com.cyvozo.media.base.status;

/**
 * Volume of one speaker (0..255) and of all speakers together.
 */
public class ZMMediaAudioVolumeInfo {
    public String uid;
    public int volume;
    public int totalVolume;
}
