/*
 * Stand-in for NiceDialog (com.shehuan.nicedialog), which no registry here serves: only the members
 * this app calls, written from its callers. A DialogFragment that shows the subclass layout.
 */
package com.shehuan.nicedialog;

import android.view.View;

public class ViewHolder {

    private final View convertView;

    ViewHolder(View view) {
        convertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) convertView.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
