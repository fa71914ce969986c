// Stand-in for China Mobile's billing answer.
package com.mt.pay;

public interface PayCallBack {
	void onSuccess(String orderId);

	void onFail(String errmsg);

	void onCancel(String msg);
}
