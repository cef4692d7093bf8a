package com.melmetor

/**
 * 前台回调收到的上下文
 */
interface ContextLike
