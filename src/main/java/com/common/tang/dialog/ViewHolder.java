package com.common.tang.dialog;

import android.view.View;

/** Looks up the views of a dialog's layout. */
public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /** The view with this id, or null when the layout has none. */
    public <T extends View> T getView(int id) {
        return convertView.findViewById(id);
    }
}
