/*
 * Declares three no-argument touch callbacks for implementers to receive.
 */
package com.zenvevio.lib.whiteboard;

public interface IWhiteBoardAdapter {

    void touchUpClick();

    void touchDown();

    void touchUpMove();

}
