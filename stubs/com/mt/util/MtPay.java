// Stand-in for China Mobile's billing (not rebuilt): every purchase answers unpaid.
package com.mt.util;

import android.app.Activity;

import com.mt.pay.PayCallBack;

public class MtPay {
	/** Written by tests alone. */
	public static boolean paid;

	public static void start(Activity activity) {
	}

	public static void pay(Activity activity, String payCode, PayCallBack callBack) {
		if (paid)
			callBack.onSuccess(payCode);
		else
			callBack.onFail("unpaid");
	}

	public static void exit(Activity activity) {
	}
}
