/*
 * Shows a full-screen portrait splash for two seconds, then replaces itself with the tutorial
 * list. When offline it shows the no-connection dialog instead of its layout and schedules
 * nothing.
 */
package com.peldaria.python_blockchain_tutorial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class Splash_Screen extends AppCompatActivity {
    /**
     * 2 * 1000 = 2000 ms before the list opens.
     */
    int DELAY_IN_MILLIS=2*1000;
    Context context=this;
    CheckInternet chk;
    /**
     * Created along with the activity on the main thread, so the delayed task runs there too.
     */
    Handler h=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        chk=new CheckInternet();
        if (!chk.isConnected(context))
        {
            chk.buildDialog(context).show();
        }else {

            setContentView(R.layout.activity_splash__screen);
            pauseForSomeTime();
        }
    }

    private void pauseForSomeTime() {
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendUser();
                }
            },DELAY_IN_MILLIS);
    }

    private void sendUser() {
        startActivity(new Intent(this,Tutorial_List.class));
        // Finishing drops the splash from the back stack, so back from the list leaves the app
        // instead of returning here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is gone before its two seconds end must not open the list.
        h.removeCallbacksAndMessages(null);
    }
}
