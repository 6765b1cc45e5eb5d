package com.zenvevio.lib.message;

import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;

/**
 * 白板消息回放界面
 */
public class BoardMsgActivity extends BaseAppCompatActivity {
}
