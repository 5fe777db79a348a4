/*
 * Stand-in for the Aliyun player SDK, which no package registry serves: only the members this
 * module calls.
 */
package com.aliyun.player.bean;

public class ErrorInfo {

    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
