/*
 * Callback run when the bound MirrorLink service connection is lost.
 */
package com.quavirel.incar;

public interface IMirrorLinkServiceDisconnectedCallback {
	public void disconnected();
}
