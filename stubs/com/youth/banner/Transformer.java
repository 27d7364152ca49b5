/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry here serves: only the members this
 * app calls, written from its callers.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page animations for Banner.setBannerAnimation. */
public final class Transformer {

    /** Pages turn away like the faces of a cube. */
    public static final ViewPager.PageTransformer CubeOut = (page, position) -> {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    };

    private Transformer() {}
}
