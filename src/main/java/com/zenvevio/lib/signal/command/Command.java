/*
 * Callback run with a tag and a JSON array of arguments.
 */
package com.zenvevio.lib.signal.command;

import org.json.JSONArray;

/**
 * 命令接口
 */
public interface Command {
    void execute(String tag, JSONArray args);
}
