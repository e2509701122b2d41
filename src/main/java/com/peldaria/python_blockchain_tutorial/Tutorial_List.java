/*
 * Lists tutorial titles from a string-array resource and opens the detail screen for the tapped
 * row, passing the row index as the page number. onCreate checks connectivity and, when offline,
 * shows only the retry dialog. Online, it binds and loads two banner ads, then fills the list and
 * attaches the click handler. The options menu mirrors the detail screen's: a detail page at
 * position 100, the store search, the rating page and a share chooser.
 */
package com.peldaria.python_blockchain_tutorial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Tutorial_List extends AppCompatActivity {
    ListView lsttutorial;
    String [] tutoriallist;
    AdView adView1;
    AdView adView2;
    CheckInternet chk;
    Intent shareIntent;
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chk=new CheckInternet();
        MobileAds.initialize(this,getResources().getString(R.string.AppId));
        if (!chk.isConnected(context))
        {
            chk.buildDialog(context).show();
        }else {

            setContentView(R.layout.activity_tutorial__list);
            // Views can be found only after setContentView, and allocatememory must run before
            // loadADS, which calls loadAd on the views it assigns.
            allocatememory();
            loadADS();
            lsttutorial = findViewById(R.id.lsttutorial);
            // The array must be loaded before ShowData, since the adapter reads its length and
            // entries.
            GetDataFromDataSource();
            ShowData();
            SetEvents();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.mymenu,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.mnuplocy:
                // Same target and extra as the detail screen's menu, so both menus reach the same
                // page.
                Intent i=new Intent(context, Tutorial_Detail.class);
                i.putExtra("position",100);
                startActivity(i);
                break;
            case R.id.mnuview:

                Uri viewurl=Uri.parse("https://play.google.com/store/search?q=pub:Sample Developer");
                Intent viewintent=new Intent(Intent.ACTION_VIEW,viewurl);

                // Same flags as the detail screen: the store page opens as its own task and leaves
                // no history entry.
                viewintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(viewintent);
                }catch (ActivityNotFoundException e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/search?q=pub:Sample Developer")));
                }
                break;
            case R.id.mnurate:
                Uri url=Uri.parse("market://details?id="+context.getPackageName());
                Intent rateintent=new Intent(Intent.ACTION_VIEW,url);

                rateintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        |Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(rateintent);
                }catch (ActivityNotFoundException e)
                {
                    // Web fallback for devices with no app that handles the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+context.getPackageName())));
                }
                break;
            case R.id.mnushare:
                String text="Blockchain is the current buzz that is dominating the software development trends. \n\n\n" +
                        "https://play.google.com/store/apps/details?id="+context.getPackageName();
                shareIntent=new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,text);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Share this App");
                startActivity(Intent.createChooser(shareIntent,"Share"));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadADS() {
        AdRequest adRequest=new AdRequest.Builder().build();
        // Both banners share the one request built here.
        adView1.loadAd(adRequest);
        adView2.loadAd(adRequest);

    }

    private void allocatememory() {
        adView1=findViewById(R.id.adView1);
        adView2=findViewById(R.id.adView2);
    }

    private void SetEvents() {
            lsttutorial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Intent nextPage=new Intent(context,Tutorial_Detail.class);
                    // The row index becomes the page number: the third row gives i = 2, which the
                    // detail screen maps to 2.html. Rows past index 10 would open a blank page
                    // there, so the array's order and length must match that switch.
                    nextPage.putExtra("position",i);
                    startActivity(nextPage);
                }
            })
        ;
    }

    private void ShowData() {
        TutorialAdapter adapter=new TutorialAdapter(context,tutoriallist);
        lsttutorial.setAdapter(adapter);
    }

    private void GetDataFromDataSource() {
        // The order of this array decides which page each title opens.
        tutoriallist=getResources().getStringArray(R.array.tutorial_list);
    }
}
