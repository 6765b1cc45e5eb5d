/*
 * Holds the room description: ids, video bandwidth values, streams and ICE servers; toString
 * writes id, clientId and defaultVideoBW, then one Stream.toString line per stream.
 */
package com.example.zmWebrtcSdkLibrary;

import java.util.List;

public class RoomInfo {
    public String id = null;
    public String clientId = null;
    public int defaultVideoBW = 0;
    public int maxVideoBW = 0;
    public List<Stream> streams;
    public List<IceServer> iceServers;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("id: " + id + "\n");
        sb.append("clientId: " + clientId + "\n");
        sb.append("defaultVideoBW: " + Integer.toString(defaultVideoBW) + "\n");
        sb.append("streams:" + "\n");
        // streams must be set before toString is called; a null list throws.
        for (int i = 0; i < streams.size(); i++) {
            sb.append(streams.get(i).toString());
            sb.append("\n");
        }

        return sb.toString();
    }
}
