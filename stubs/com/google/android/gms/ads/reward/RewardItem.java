// Stand-in for Google Mobile Ads (RewardItem); no network.
package com.google.android.gms.ads.reward;

/**
 * This is empty; the SDK's RewardItem declares getType() and getAmount().
 */
public interface RewardItem {
}
