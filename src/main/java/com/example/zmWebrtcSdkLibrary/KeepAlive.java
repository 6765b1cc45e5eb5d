/*
 * Holds one public interval value, which stays 0 until assigned.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Keep-alive settings sent by the signalling server (ms).
 */
public class KeepAlive {
    public int pingInterval;
}
