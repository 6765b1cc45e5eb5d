package com.zenvevio.lib.update;

import androidx.core.content.FileProvider;

/**
 * 应用升级apk生成文件
 */

public class UpdateProvider extends FileProvider {
}
