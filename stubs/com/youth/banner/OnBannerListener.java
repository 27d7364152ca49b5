/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry here serves: only the members this
 * app calls, written from its callers.
 */
package com.youth.banner;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
