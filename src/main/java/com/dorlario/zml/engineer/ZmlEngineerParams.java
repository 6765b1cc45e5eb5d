/*
 * Carries the full request URL and user id from prestrainZmlSdk into reqZmlConfig.
 */
package com.dorlario.zml.engineer;

public class ZmlEngineerParams {
    public String engineerURL;
    public String userId;
}
