// Stand-in for the ad library's AdSize: no ad service is reached here. Only the size that
// MainActivity asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /** A banner of 320 by 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp, heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
