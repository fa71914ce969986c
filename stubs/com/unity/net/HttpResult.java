// Stand-in for the game-server client's answer.
package com.unity.net;

public interface HttpResult {
	void doData(String data);
}
