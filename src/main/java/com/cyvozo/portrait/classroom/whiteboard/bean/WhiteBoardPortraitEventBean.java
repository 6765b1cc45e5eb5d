/*
 * Adds a client id and a packet sequence number to the library's WhiteBoardEventBean. Each sits
 * behind a getter and setter and stays zero until set.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;

public class WhiteBoardPortraitEventBean extends WhiteBoardEventBean {
    /** 终端标志 */
    private int clientID;
    /** 包序号 */
    private int sequence;

    public int getClientID() {
        return clientID;
    }

    public void setClientID(int clientID) {
        this.clientID = clientID;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
