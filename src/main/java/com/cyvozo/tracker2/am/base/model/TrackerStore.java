/*
 * Contract for storing tracker events locally and pushing the stored events to the server.
 */
package com.cyvozo.tracker2.am.base.model;

public interface TrackerStore {
    void insert(TrackerEvent item);

    void upload();
}
