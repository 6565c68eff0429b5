/*
 * Empty marker type; its class alone signals a launched challenge.
 */
package com.valrezo.wuhua.event;

public class SubLaunchSuccessEvent {
}
