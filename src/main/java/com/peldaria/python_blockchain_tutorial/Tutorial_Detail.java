/*
 * Displays one tutorial page from the app's bundled HTML assets in a WebView, chosen by the
 * integer "position" extra, with two banner ads and a full-screen interstitial around it. onCreate
 * checks the connection first; offline it shows only the dialog and skips all setup, leaving every
 * view field and the interstitial null. Online it initializes the ads library, binds views, starts
 * the ad loads and then picks the page. The options menu opens store pages, shares a text, or
 * starts another instance of this screen with position 100.
 */
package com.peldaria.python_blockchain_tutorial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Tutorial_Detail extends AppCompatActivity {
    WebView webviewdetail;
    Intent myIntent;
    AdView adView3,adView4;

    Intent shareIntent;
    CheckInternet chk;
    Context context=this;
    /**
     * Loaded once in onCreate and shown from onStop, so it appears whenever this screen stops with
     * a loaded ad ready, including when a menu item opens another screen.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chk=new CheckInternet();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!chk.isConnected(context))
        {
            chk.buildDialog(context).show();
        }else {
            setContentView(R.layout.activity_tutorial__detail);
            MobileAds.initialize(this,getResources().getString(R.string.AppId));
            // Must run before loadADS, which uses the ad views and the interstitial assigned here.
            allocatememory();
            loadADS();
            checkPosition();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The ad is only created when the activity started with a connection
        if(mInterstitialAd!=null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

    private void loadADS() {
        // One request object serves both banners; the interstitial gets its own.
        AdRequest adRequest3=new AdRequest.Builder().build();
        adView3.loadAd(adRequest3);

        adView4.loadAd(adRequest3);

        AdRequest adRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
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
        // Puts a new detail screen on top of this one; position 100 makes checkPosition load its
        // separate asset page.
        Intent i=new Intent(context, Tutorial_Detail.class);
        i.putExtra("position",100);
        startActivity(i);
        break;
        case R.id.mnuview:

            Uri viewurl=Uri.parse("https://play.google.com/store/search?q=pub:Sample Developer");
            Intent viewintent=new Intent(Intent.ACTION_VIEW,viewurl);

            // These flags run the store page as a separate task that is not kept in history once
            // the user leaves it.
            viewintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try
            {
                startActivity(viewintent);
            }catch (ActivityNotFoundException e)
            {
                // If no app accepts the flagged intent, the same address is tried again as a plain
                // view intent without flags.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/search?q=pub:Sample Developer")));
            }
            break;
        case R.id.mnurate:
            // The market scheme targets an installed store app; the catch below falls back to the
            // web address of the same listing.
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
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+context.getPackageName())));
            }
            break;
        case R.id.mnushare:
            // Appending this app's package name makes the shared link point at its own listing.
            String text="Blockchain is the current buzz that is dominating the software development trends. \n\n\n" +
                    "https://play.google.com/store/apps/details?id="+context.getPackageName();
            shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,text);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Share this App");
            // A chooser asks the user for the receiving app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(shareIntent,"Share"));
            break;
    }
        return super.onOptionsItemSelected(item);
    }

    private void allocatememory() {
        adView3=findViewById(R.id.adView3);
        adView4=findViewById(R.id.adView4);
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenId));
    }


    private void checkPosition() {
        webviewdetail=findViewById(R.id.webviewdetail);
        WebSettings websetting=webviewdetail.getSettings();
        websetting.setBuiltInZoomControls(true);
        websetting.setJavaScriptEnabled(true);
        // Resolves to the inner WebViewClient below, which shadows the platform class; with a
        // client set, links tapped in a page load in this WebView.
        webviewdetail.setWebViewClient(new WebViewClient());
        myIntent=getIntent();
        // A missing extra defaults to 0, the first page. Values 1 to 10 load the file named after
        // the number, so 3 loads 3.html. Any other value except 100 loads nothing and leaves the
        // view blank.
        int position=myIntent.getIntExtra("position",0);
        if(position==100)
{
        webviewdetail.loadUrl("file:///android_asset/python_blockchain_tutorial.html");
}else
{
        switch (position) {
        case 0:
        webviewdetail.loadUrl("file:///android_asset/0_python_blockchain_introduction.html");
        break;
        case 1:
        webviewdetail.loadUrl("file:///android_asset/1.html");
        break;
        case 2:
        webviewdetail.loadUrl("file:///android_asset/2.html");
        break;
        case 3:
        webviewdetail.loadUrl("file:///android_asset/3.html");
        break;
        case 4:
        webviewdetail.loadUrl("file:///android_asset/4.html");
        break;
        case 5:
        webviewdetail.loadUrl("file:///android_asset/5.html");
        break;
        case 6:
        webviewdetail.loadUrl("file:///android_asset/6.html");
        break;
        case 7:
        webviewdetail.loadUrl("file:///android_asset/7.html");
        break;
        case 8:
        webviewdetail.loadUrl("file:///android_asset/8.html");
        break;
        case 9:
        webviewdetail.loadUrl("file:///android_asset/9.html");
        break;
        case 10:
        webviewdetail.loadUrl("file:///android_asset/10.html");
        break;
        }
}
    }
    private class WebViewClient extends android.webkit.WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The superclass returns false, so the WebView loads every URL itself.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
