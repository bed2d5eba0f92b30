// Stand-in for the 1.x image banner's click listener (com.youth.banner.listener.OnBannerListener); the
// served 2.x banner has another API.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
