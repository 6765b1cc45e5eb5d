/*
 * Callbacks for touch-down and for touch-up after a move or a click.
 */
package com.cyvozo.portrait.classroom.whiteboard.listener;

public interface IWhiteBoardAdapter {

    void touchDown();

    void touchUpMove();

    void touchUpClick();
}
