/*
 * Handles taps on the about screen by view id: the service phone view opens the call dialog from
 * AboutMiActivity, and the information text opens WebViewActivity with a title and a terms page
 * address in the "title" and "url" extras. Any other id does nothing.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class AboutMiClickListener implements android.view.View.OnClickListener
{
    
    final AboutMiActivity activity;
    
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.service_tel:
                AboutMiActivity.showCallDialog(activity);
                break;
            case R.id.information_text:
                Intent intent = new Intent(activity.context,
                        WebViewActivity.class);
                intent.putExtra("title", activity
                        .getString(R.string.com_user_rule_normal));
                String language = ResourceUtils.getLanguage();
                String url;
                url = "http://www.service.example/backend/custom/demandTerms.php";
                // A null or empty language keeps the plain address; "ko" or "ko_KR" appends
                // "?lan=ko", while "en" does not.
                if (!TextUtils.isEmpty(language) && language.startsWith("ko"))
                    url = (new StringBuilder(String.valueOf(url))).append("?lan=ko").toString();
                intent.putExtra("url", url);
                activity.startActivity(intent);
                break;
            
        }
    }
    
    AboutMiClickListener(AboutMiActivity about)
    {
        activity = about;
    }
}
