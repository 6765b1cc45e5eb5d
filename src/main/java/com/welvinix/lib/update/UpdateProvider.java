/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package com.welvinix.lib.update;

import androidx.core.content.FileProvider;

public class UpdateProvider extends FileProvider {
}
