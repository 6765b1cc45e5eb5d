/*
 * Lets signalling code read the local SDP and ICE candidates and hand in the remote SDP and
 * candidates.
 */
package com.example.zmWebrtcSdkLibrary;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;

/**
 * What the signalling side needs from a peer-connection client.
 */
public interface ClientInterface {
    ArrayList<IceCandidate> getLocalCandidates();

    void setRemoteSdp(SessionDescription remoteSdp);

    void setRemoteCandidate(IceCandidate iceCandidate);

    String getLocalSdp(RoomInfo info);
}
