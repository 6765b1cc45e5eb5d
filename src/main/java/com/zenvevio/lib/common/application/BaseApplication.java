/*
 * Application class that adds nothing to CoreApplication and inherits all of its behaviour.
 */
package com.zenvevio.lib.common.application;

import com.zenvevio.lib.core.application.CoreApplication;

public class BaseApplication extends CoreApplication {
}
