/*
 * A Router that reports whether all or only some proxies are authorized.
 */
package com.tencent.tcaplus.net;

public interface ProxyRouter extends Router {
	
	public boolean isAllAuthorized();
	
	public boolean isPartAuthorized();
}
