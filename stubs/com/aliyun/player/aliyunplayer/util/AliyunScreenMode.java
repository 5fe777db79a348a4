/*
 * Stand-in for the Aliyun player SDK, which no package registry serves: only the members this
 * module calls.
 */
package com.aliyun.player.aliyunplayer.util;

public enum AliyunScreenMode { Small, Full }
