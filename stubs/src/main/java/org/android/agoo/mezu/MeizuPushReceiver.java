// Stand-in for the Meizu push channel receiver: there is no such channel here, so a broadcast needs no handling.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike the real receiver, this stub ignores every broadcast.
 */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
