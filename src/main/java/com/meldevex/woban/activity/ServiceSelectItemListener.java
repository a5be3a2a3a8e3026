/*
 * Toggles the selected state of a tapped demand type on the service selection screen.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.model.DemandTypeSelection;

final class ServiceSelectItemListener implements AdapterView.OnItemClickListener {

    final ServiceListCallback callback;

    ServiceSelectItemListener(ServiceListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The tap position is one ahead of serviceItems, so tapping position 3 flips the item at
        // index 2. notifyDataSetChanged then redraws the rows with the new state.
        int position = index - 1;
        if (((DemandTypeSelection) callback.activity.serviceItems.get(position)).selected) {
            ((DemandTypeSelection) callback.activity.serviceItems.get(position)).selected = false;
        } else {
            ((DemandTypeSelection) callback.activity.serviceItems.get(position)).selected = true;
        }
        callback.activity.adapter.notifyDataSetChanged();
    }
}
