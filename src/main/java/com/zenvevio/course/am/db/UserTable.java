/*
 * ActiveAndroid row holding a user's mobile and password, a session id, profile fields and a time
 * string; DbUtils.getUser returns the row whose time sorts highest.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserTable")
public class UserTable extends Model {
    @Column(name = "mobile")
    public String mobile;
    @Column(name = "password")
    public String password;
    /**
     * Text column read by getUser's time DESC ordering, so its format decides which row counts as
     * latest; two equal times leave the choice between them open.
     */
    @Column(name = "time")
    public String time;
    @Column(name = "userid")
    public String userid;

    @Column(name = "headImage")
    public String headImage;
    @Column(name = "realname")
    public String realName;
    @Column(name = "sessionid")
    public String sessionid;
    @Column(name = "grade")
    public String grade;
    @Column(name = "stuId")
    public String stuId;

    /**
     * password and sessionid print as "***" when set and as null when not, so the string shows
     * only whether they exist, never their values.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("UserTable{");
        sb.append("mobile='").append(mobile).append('\'');
        sb.append(", password='").append(password == null ? null : "***").append('\'');
        sb.append(", time='").append(time).append('\'');
        sb.append(", userid='").append(userid).append('\'');
        sb.append(", headImage='").append(headImage).append('\'');
        sb.append(", realName='").append(realName).append('\'');
        sb.append(", sessionid='").append(sessionid == null ? null : "***").append('\'');
        sb.append(", grade='").append(grade).append('\'');
        sb.append(", stuId='").append(stuId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
