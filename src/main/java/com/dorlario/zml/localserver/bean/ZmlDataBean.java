package com.dorlario.zml.localserver.bean;

/**
 * Feature switches returned by the localPlayer endpoint; only localPlayer is read by the engine.
 */
public class ZmlDataBean {


    /**
     * zmlPreLoad : true
     * zmgPreLoad : true
     * pptPreLoad : true
     * localPlayer : true
     */

    public boolean zmlPreLoad;
    public boolean zmgPreLoad;
    public boolean pptPreLoad;
    public boolean localPlayer;


}
