/*
 * Handles taps in ChangInformationActivity's image grid. A tap on the slot just past the last
 * image sets pickMode 1 and opens the picture dialog. A tap on an existing image sets pickMode
 * 100. Only while addedPhotoCount is 0 does it then open PictureShowModifyActivity for result code
 * 1 with that image's full URL.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.PictureSelectUtil;

final class GridItemClickListener implements OnItemClickListener {
    final ChangInformationActivity activity;

    GridItemClickListener(ChangInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // A position equal to bookImages.size() is the slot after the images: with 3 images,
        // position 3. Lower positions index bookList.
        if (position == this.activity.bookImages.size()) {
            this.activity.pickMode = 1;
            PictureSelectUtil.showPictureDialog(this.activity.context);
            return;
        }
        this.activity.pickMode = 100;
        // Once addedPhotoCount is nonzero, a tap on an existing image only changes pickMode.
        if (this.activity.addedPhotoCount == 0) {
            String url;

            // Entries starting with "http:" or "https:" are used as is; any other entry is joined
            // to filedownurl.
            if (((String) this.activity.bookList.get(position)).startsWith("http:")
                    || ((String) this.activity.bookList.get(position)).startsWith("https:")) {
                url = (String) this.activity.bookList.get(position);
            } else {
                ApiPreferences.getInstance(this.activity.context);
                // String.valueOf turns a null filedownurl into "null" rather than throwing. For
                // example, prefix "P/" plus entry "a.jpg" gives "P/a.jpg".
                url = new StringBuilder(String.valueOf(ApiPreferences.loadApiEndpoints().filedownurl)).append((String) this.activity.bookList.get(position)).toString();
            }
            this.activity.intent = new Intent(this.activity.context, PictureShowModifyActivity.class);
            // The tapped position is stored on the activity before the launch.
            this.activity.clickedPosition = position;
            this.activity.intent.putExtra("serverUrl", url);
            this.activity.startActivityForResult(this.activity.intent, 1);
        }
    }
}
