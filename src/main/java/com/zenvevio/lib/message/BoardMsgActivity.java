package com.zenvevio.lib.message;

import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;

/**
 * 白板消息回放界面
 */
public class BoardMsgActivity extends BaseAppCompatActivity {
}
