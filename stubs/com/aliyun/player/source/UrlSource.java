/*
 * Stand-in for the Aliyun player SDK, which no package registry serves: only the members this
 * module calls.
 */
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
