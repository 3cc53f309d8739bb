// Stand-in for the ad SDK's AdError: why a load failed.
package com.anythink.core.api;

public class AdError {
    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }

    @Override
    public String toString() {
        return info;
    }
}
