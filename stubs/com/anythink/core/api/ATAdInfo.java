// Stand-in for the ad SDK's ATAdInfo, handed to the listeners.
package com.anythink.core.api;

public class ATAdInfo {
}
