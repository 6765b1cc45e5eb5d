/*
 * Plain mutable holder for an Application, a user id and an engineer domain.
 */
package com.dorlario.zml.core;

import android.app.Application;

public class ZmlInitParams {
    public Application application;
    public String userId;
    public String engineerDomain;
}
