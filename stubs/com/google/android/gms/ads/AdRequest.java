// Stands in for the ads SDK's AdRequest: an ad service is not rebuilt here. A request holds nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The SDK's Builder also offers targeting setters; only build exists here.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
