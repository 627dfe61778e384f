// Stand-in for the ad SDK's banner size: only the size that the screens ask for.
package com.google.ads;

public final class AdSize {
    /**
     * BANNER carries no width or height in this stub, unlike the SDK's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
