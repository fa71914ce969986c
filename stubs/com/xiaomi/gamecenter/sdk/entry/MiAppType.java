// Stand-in for Xiaomi's app kinds.
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
	offline
}
