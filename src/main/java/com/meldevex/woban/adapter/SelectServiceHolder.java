/*
 * Holds the name text and check icon of one selectable service row, together with its
 * SelectServiceAdapter. The package constructor ignores its byte argument and delegates to the
 * private one.
 */
package com.meldevex.woban.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SelectServiceHolder {
    final SelectServiceAdapter adapter;
    TextView name;
    ImageView checkIcon;

    private SelectServiceHolder (SelectServiceAdapter serviceadapter){
        this.adapter = serviceadapter;
    }
    SelectServiceHolder(SelectServiceAdapter serviceadapter,byte aByte){
        this(serviceadapter);
    }
}
