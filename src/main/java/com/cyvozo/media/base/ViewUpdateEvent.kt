package com.cyvozo.media.base

/**
 * 渲染用户事件状态
 */

class ViewUpdateEvent()
