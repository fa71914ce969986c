// Stand-in for the billing SDK's logger.
package com.unity.util;

import android.util.Log;

public class LogUtil {
	public static void i(String msg) {
		Log.i("LogUtil", msg);
	}
}
