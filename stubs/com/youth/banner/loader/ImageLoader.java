/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry here serves: only the members this
 * app calls, written from its callers.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Shows one banner item in the page's image view. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
