/*
 * Broadcast receiver whose onReceive reads the received intent's action after a non-empty check.
 */
package soldatra.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkUtil extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (StringUtil.isNotEmpty(action)) {
			action.equals("android.net.conn.CONNECTIVITY_CHANGE");
		}
	}
}
