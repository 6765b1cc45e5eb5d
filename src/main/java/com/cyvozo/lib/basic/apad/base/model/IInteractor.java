/*
 * Contract for model classes, with a single teardown call onDestroy.
 */
package com.cyvozo.lib.basic.apad.base.model;

/**
 * Model接口
 *
 */

public interface IInteractor {
    void onDestroy();
}
