/*
 * ActiveAndroid row for user profile fields, all stored as text; DbUtils has no query for it.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserInfo")
public class UserInfo extends Model{
    @Column(name = "sessionid")
    public String sessionId;
    @Column(name = "userflag")
    public String userFlag;
    @Column(name = "nickname")
    public String nickName;
    @Column(name = "headimgurl")
    public String headimgurl;
    @Column(name = "picurl")
    public String picUrl;
    @Column(name = "sysname")
    public String sysName;
    /**
     * bak1 and bak2 map to columns back1 and back2, so raw queries must use the column names.
     */
    @Column(name = "back1")
    public String bak1;
    @Column(name = "back2")
    public String bak2;
}
