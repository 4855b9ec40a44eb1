// Stand-in for Facebook Audience Network (Ad); no network.
package com.facebook.ads;

public interface Ad {
}
