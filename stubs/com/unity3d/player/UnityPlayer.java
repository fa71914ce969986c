// Stand-in for the Unity engine (not rebuilt): a plain view; messages to the game's scripts are printed and kept.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
	public static final List<String> messages = new CopyOnWriteArrayList<>();

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String obj, String method, String text) {
		String line = obj + "." + method + "(" + text + ")";
		System.out.println(line);
		messages.add(line);
	}

	public void quit() {
	}

	/**
	 * Empty here, unlike Unity, where pause and resume stop and restart the engine.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public boolean injectEvent(InputEvent event) {
		return true;
	}
}
