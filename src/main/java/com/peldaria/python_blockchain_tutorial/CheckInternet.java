/*
 * Decides whether the device has a usable Wi-Fi or mobile connection and builds the blocking
 * dialog each screen shows when it has none. Each activity calls isConnected in onCreate and, on
 * false, shows buildDialog's result instead of its layout. The dialog's Retry button then rechecks
 * and relaunches that same activity, while Exit finishes it.
 */
package com.peldaria.python_blockchain_tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
    /**
     * True only when the active network is connected or connecting and the Wi-Fi or mobile network
     * also is; a device whose active network is of neither type, such as Ethernet alone, gets
     * false.
     */
    public boolean isConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network=connectivityManager.getActiveNetworkInfo();
        if(network!=null && network.isConnectedOrConnecting())
        {
            // getNetworkInfo returns null for a network type the device lacks, hence the null
            // checks below.
            NetworkInfo wifi=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if((mobile!=null && mobile.isConnectedOrConnecting())  || (wifi!=null && wifi.isConnectedOrConnecting()))
            {
                return true;
            }else
            {
                return false;
            }
        }



        return false;
    }
    /**
     * The context must be an Activity, since both buttons cast it to one to finish it.
     */
    public AlertDialog buildDialog(final Context c)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(c);

        builder.setTitle("No Connection");
        builder.setIcon(R.mipmap.logo);
        // Because the dialog can't be cancelled, back or an outside tap can't dismiss it and leave
        // a screen with no content; only Retry or Exit closes it.
        builder.setCancelable(false);
        builder.setMessage("Internet Connection is not available..");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!isConnected(c))
                {
                    // Still offline, so a fresh dialog replaces the one the click just dismissed,
                    // and Retry can be pressed any number of times.
                    buildDialog(c).show();
                }
                else
                {
                    // Starts a new instance of the caller's own activity class with the same extras,
                    // so its setup runs again with a connection, and finishes the blank one.
                    c.startActivity(new Intent(c,c.getClass()).putExtras(((Activity)c).getIntent()));
                    ((Activity)c).finish();
                }
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ((Activity)c).finish();

            }
        });
        return builder.create();
    }
}
