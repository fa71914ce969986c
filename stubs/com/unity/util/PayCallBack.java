// Stand-in for the other carriers' billing answer.
package com.unity.util;

public interface PayCallBack {
	void onSuccess(String s);

	void onFail(String s);

	void onCancel(String s);
}
