/*
 * Groups one ZmlResBean update record for each of four resource kinds.
 */
package com.dorlario.zml.localserver.bean;

public class ZmlDataResBean {


    public ZmlResBean zmlPreLoad;
    public ZmlResBean zmgPreLoad;
    public ZmlResBean pptPreLoad;
    public ZmlResBean localPlayer;


}
