// Stand-in for the ad SDK's ad request: it carries no request anywhere.
package com.google.ads;

public class AdRequest {
    public void setTesting(boolean testing) {
    }
}
