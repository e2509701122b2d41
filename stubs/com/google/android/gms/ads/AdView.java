// Stands in for the ads SDK's banner view: an ad service is not rebuilt here. It shows nothing and
// keeps the last request that it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    /**
     * Only the layout constructor exists here, whereas the SDK's AdView also has a constructor
     * that takes only a Context.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
