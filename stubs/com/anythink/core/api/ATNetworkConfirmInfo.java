// Stand-in for the ad SDK's ATNetworkConfirmInfo, named by the splash listener.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
