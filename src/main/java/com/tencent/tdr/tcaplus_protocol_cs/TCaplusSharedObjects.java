package com.tencent.tdr.tcaplus_protocol_cs;

/**
 * Objects shared by all members of one TCaplusPkgBody. The value set preallocates tens of
 * megabytes, so it is made on the first call to getValueSet() and the same instance is returned
 * on every later call.
 */
public class TCaplusSharedObjects {
	private TCaplusValueSet_ valueSet;

	public TCaplusSharedObjects() {
	}

	public TCaplusValueSet_ getValueSet() {
		if (null == valueSet) {
			valueSet = new TCaplusValueSet_();
		}
		return valueSet;
	}
}
