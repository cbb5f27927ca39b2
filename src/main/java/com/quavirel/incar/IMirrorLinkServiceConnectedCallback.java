/*
 * Callback that receives the common API service once it is bound.
 */
package com.quavirel.incar;

import com.mirrorlink.android.commonapi.ICommonAPIService;

public interface IMirrorLinkServiceConnectedCallback {
	public void connected(ICommonAPIService service);
}
