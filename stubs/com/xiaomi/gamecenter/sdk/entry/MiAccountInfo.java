// Stand-in for a Xiaomi account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
	private long uid;

	/**
	 * Always 0 here, since nothing sets uid.
	 */
	public long getUid() {
		return uid;
	}
}
