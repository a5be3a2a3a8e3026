/*
 * Handles the result of uploading a recorded voice file. On success it stores the returned value
 * in activity.uploadedUrl and sends it to otherUserId as the eighth sendMessage argument, with the
 * fifth to seventh left as empty strings and no length, and ChatSendCallback handles the reply. A
 * null record shows the voice-send failure toast.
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

final class VoiceUploadSimpleListener implements DataCallback {
    
private final ChatBean message;
final MessageChatActivity activity;

VoiceUploadSimpleListener(MessageChatActivity activity, ChatBean message1) {
    this.activity = activity;
    this.message = message1;
}

@Override
public final void onData(SimpleRecord fileRecord) {
    if (fileRecord != null) {
        // 上传录音
        activity.uploadedUrl = fileRecord.value;
        StringBuilder append = new StringBuilder("上传服务器文件地址：").append(
                fileRecord.value);

        // 获取发送方身份
        int identity = LoginPreferences.getInstance(activity.context).loadCurrentIdentity(activity.context);
        // An activity.identity of 0 sends identity 1 and 1 sends 0; any other value, such as -1,
        // sends the stored current identity unchanged.
        if (activity.identity == 0){
            identity = 1;
        }else if( 1 == activity.identity){
            identity = 0;
        }
        // 发送IM
        RequestState sendVoiceMessage = ServerApi.sendMessage(
                activity.context,
                LoginPreferences.getInstance(activity.context).loadUserProfile().userKey,
                LoginPreferences.getInstance(activity.context).loadUserProfile().userId,
                activity.otherUserId,
                "",
                "",
                "",
                activity.uploadedUrl, 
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
