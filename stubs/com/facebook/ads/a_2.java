// Stand-in for Facebook Audience Network (the Ad type, minified name a_2); no network.
package com.facebook.ads;

public interface a_2 {
}
