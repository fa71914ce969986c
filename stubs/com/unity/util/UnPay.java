// Stand-in for the other carriers' billing (not rebuilt: every purchase answers unpaid) and for its game-server
// client, which asks the server that the setting unpay.server names (default 127.0.0.1:8088), never the fixed IP.
package com.unity.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.unity.net.HttpResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UnPay {
	/** Written by tests alone. */
	public static boolean paid;

	public static void init(Context context) {
	}

	public static void start(Activity activity, Handler handler) {
		handler.sendEmptyMessage(0);
	}

	public static void pay(Activity activity, String index, PayCallBack callBack) {
		if (paid)
			callBack.onSuccess(index);
		else
			callBack.onFail("unpaid");
	}

	public static void getInfo(Context context, String fixedServer, int type, String data, HttpResult result, boolean flag) {
		String body = "";
		try {
			URL url = new URL("http://" + System.getProperty("unpay.server", "127.0.0.1:8088") + "/" + type);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			LogUtil.i("game server unreachable: " + e);
		}
		result.doData(body);
	}
}
