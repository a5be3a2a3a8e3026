/*
 * Handles the share popup on the user center screen. The Weibo button shares text through
 * ImageShare and then falls through to close the popup. The WeChat button builds a webpage message
 * with a title, a description and an optional logo thumbnail. It sends the message to the timeline
 * when the installed WeChat supports it and otherwise shows a limit toast. Both share paths, and
 * the dismiss button, end by dismissing loadingDialog; other view ids are ignored.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ImageShare;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class UserCenterShareClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    public UserCenterShareClickListener(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgWeibo:
                // The share text is the share string followed by the page address, and the
                // share_from string is passed as the second argument.
                ImageShare.shareImageToApp(activity.context, "com.sina.weibo",
                        ResourceUtils.getString(activity.context, R.string.UserCenterActivity_share_from),
                        new StringBuilder(String.valueOf(ResourceUtils.getString(activity.context, R.string.UserCenterActivity_share))).append("http://www.sharepage.example/").toString());
                // falls through: the share popup is dismissed after sharing to Weibo as well
            case R.id.btnSharedissin:
                activity.loadingDialog.dismiss();
                break;
            case R.id.imgWeixinFriend:
                // shareType is fixed to "4", so the timeline branch with its API-level check is
                // the one taken.
                String shareType = "4";
                String shareTitle = ResourceUtils.getString(activity.context, R.string.UserCenterActivity_share);
                String sharePlatformContent = ResourceUtils.getString(activity.context, R.string.UserCenterActivity_share);
                Context context = activity.context;
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                // decodeResource returns null when the drawable cannot be decoded, and the message
                // is then sent without thumbData.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_logo);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://www.sharepage.example/";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = sharePlatformContent;
                if (bitmap != null) {
                    msg.thumbData = ImageShare.compressToThumbnail(bitmap);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each request its own transaction string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if ("3".equals(shareType)) {
                    // Scene 0 sends to a WeChat chat session and scene 1 sends to the timeline.
                    req.scene = 0;
                    api.sendReq(req);
                } else if ("4".equals(shareType)) {
                    api.getWXAppSupportAPI();
                    // 553779201 is the lowest WeChat API level that supports sharing to the timeline
                    if (553779201 > api.getWXAppSupportAPI()) {
                        ToastUtils.showToast(context, ResourceUtils.getString(context,
                                R.string.IntentUtils_shareWeixin_limit), Toast.LENGTH_SHORT);
                    } else {
                        req.scene = 1;
                        api.sendReq(req);
                    }
                } else {
                    api.sendReq(req);
                }
                // The popup is dismissed whether or not the share request was sent.
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
