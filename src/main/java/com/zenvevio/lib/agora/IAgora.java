/*
 * Declares two no-argument callbacks, named for teacher online and offline.
 */
package com.zenvevio.lib.agora;

public  interface IAgora {
    public void TeacherOnline();
    public void TeacherOffine();
}
