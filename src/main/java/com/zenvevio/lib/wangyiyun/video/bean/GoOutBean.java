package com.zenvevio.lib.wangyiyun.video.bean;

/**
 * Carries no fields, so only its type conveys meaning.
 */
public class GoOutBean { // 不在上课中  退出用户
}
