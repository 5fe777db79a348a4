/*
 * Stand-in for the Aliyun player SDK, which no package registry serves: only the members this
 * module calls. It reads no sensor: the activity's onConfigurationChanged does the rotation.
 */
package com.aliyun.player.aliyunplayer.util;

public class OrientationWatchDog {

    public void startWatch() {
    }

    public void stopWatch() {
    }
}
