/*
 * Opens the Home screen whenever a broadcast arrives; FLAG_ACTIVITY_NEW_TASK is required because a
 * receiver's context has no activity task.
 */
package fensadex.example.dell.kpai.ExtraFiles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fensadex.example.dell.kpai.Home;

public class MyAppReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }
}
