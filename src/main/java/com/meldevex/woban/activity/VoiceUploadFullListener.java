/*
 * Handles the result of uploading a recorded voice file. On success it keeps the returned value in
 * activity.uploadedUrl and sends a chat message to otherUserId carrying that URL and the message's
 * length, and ChatSendCallback handles the reply. A null record shows the voice-send failure
 * toast.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.R;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.net.DataCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;

final class VoiceUploadFullListener implements DataCallback {
private final ChatBean message;
final MessageChatActivity activity;

VoiceUploadFullListener(MessageChatActivity activity, ChatBean message) {
    this.activity = activity;
    this.message = message;
}

@Override
public final void onData(SimpleRecord fileRecord) {
    if (fileRecord != null) {
        // 上传录音
        activity.uploadedUrl = fileRecord.value;
        StringBuilder append = new StringBuilder("上传服务器文件地址：").append(
                fileRecord.value);
        LoginPreferences.getInstance(activity.context);
        int identity = LoginPreferences.loadCurrentIdentity(activity.context);
        // The sender identity is the opposite of activity.identity, so 0 sends 1 and 1 sends 0;
        // other values keep the stored current identity, read here through the static
        // loadCurrentIdentity.
        if (activity.identity == 0){
            identity = 1;
        }else if( 1 == activity.identity){
            identity = 0;
        }
        // Here the URL is the sixth argument and getAacLength() the seventh;
        // VoiceUploadSimpleListener instead passes the URL as the eighth argument and no length.
        RequestState sendVoiceMessage = ServerApi.sendMessage(
                activity.context, 
                LoginPreferences.getInstance(activity.context).loadUserProfile().userKey,
                LoginPreferences.getInstance(activity.context).loadUserProfile().userId, 
                activity.otherUserId,
                "",
                activity.uploadedUrl, 
                message.getAacLength(),
                "",
                Integer.toString(identity),
                new ChatSendCallback(activity, activity.context, "", message));
        if (RequestState.NO_NET.equals(sendVoiceMessage)) {
        } else {
        }
    } else {
        // 显示发送语音失败
        ToastUtils.showShortToast(activity.activityInstance, ResourceUtils.getString(activity.context, R.string.MessageChatActivity_voice_fail));
    }

}

}
