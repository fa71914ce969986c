// Stand-in for China Mobile's billing set-up: nothing to set up.
package com.mt.util;

import android.content.Context;

public class ControlCenter {
	public static void init(Context context) {
	}
}
