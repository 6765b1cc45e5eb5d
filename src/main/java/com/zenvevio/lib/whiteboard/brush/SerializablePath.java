/*
 * Marks a Path as Serializable; it declares no fields, so serializing it writes no path geometry.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Path;

import java.io.Serializable;

/**
 * A Path that can be kept in serialized state (the drawn path itself is rebuilt, not stored).
 */
public class SerializablePath extends Path implements Serializable {
    private static final long serialVersionUID = 1L;
}
