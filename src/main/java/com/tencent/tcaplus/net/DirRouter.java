package com.tencent.tcaplus.net;

import com.tencent.tcaplus.util.TCaplusException;

import java.util.List;

/**
 * Router for directory servers that also resolves proxy addresses for an appId.
 */
public interface DirRouter extends Router {
	
	/**
	 * get proxy address list by application id
	 * @param appId
	 * @return
	 * @throws TCaplusException
	 */
	public List<String> getProxyAddresses(int appId) throws TCaplusException;
}
