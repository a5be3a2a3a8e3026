/*
 * Routes clicks on ChangInformationActivity by view id. The handled actions are deleting the
 * recorded voice, toggling its playback, opening the head-image picker, applying or showing the
 * city picker, opening the address screen, and showing the head image full size. It reads and
 * writes the activity's fields directly, mostly userInfo and view visibility, so those fields must
 * be set up before clicks arrive. Any other id falls to default and does nothing.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.KeyboardUtil;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ToastUtils;

final class ChangeInfoClickListener implements View.OnClickListener {
    final ChangInformationActivity activity;

    ChangeInfoClickListener(
            ChangInformationActivity changinformationactivity) {
        activity = changinformationactivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivVoicePlay: // 删除录音
                // Playback is stopped only if it is running, and then resetRecord clears the take
                // held by the activity.
                if (activity.player.isPlaying()) {
                    activity.player.stop();
                }
                activity.resetRecord();
                // 停止播放动画
                if (activity.playingAnimation.isRunning()) {
                    activity.playingAnimation.stop();
                }
                // After stopping, the animation is left showing frame index 3.
                activity.playingAnimation
                        .selectDrawable(3);

                activity.userInfo.selfAacLength = "  ";
                LogUtils.clear();
                // The playback row is hidden and the record button is shown again, so a new take
                // can be made after the delete.
                activity.voicePlayLayout.setVisibility(View.GONE);
                activity.voicePlayButton.setVisibility(View.INVISIBLE);
                activity.recordButton.setVisibility(View.VISIBLE);
                break;
            case R.id.rlVoicePlay: // 播放录音
                ChangInformationActivity.togglePlayback(activity);
                break;
            case R.id.add_head_image:
                // pickMode is set to 0 before the dialog opens, so whatever reads it when a
                // picture comes back sees this click's mode.
                activity.pickMode = 0;
                PictureSelectUtil.showPictureDialog(activity.context);
                break;
            case R.id.city_sure_btn:
                // The picker is hidden, and its province and city ids and names are copied into
                // userInfo. Its combined city string is then shown in cityText.
                activity.cityLayout.setVisibility(View.GONE);
                activity.userInfo.provinceId = activity.cityPicker
                        .getProvince_id();
                activity.userInfo.cityId = activity.cityPicker.getCity_id();
                activity.userInfo.provinceName = activity.cityPicker
                        .getProvince_name();
                activity.userInfo.cityName = activity.cityPicker
                        .getCity_name();
                activity.cityText.setText(activity.cityPicker.getCity_string());
                break;
            case R.id.city_text: // 城市
                // The keyboard is hidden before the picker appears. The choice is only applied
                // later, by city_sure_btn.
                KeyboardUtil.hideKeyboard(activity.activityInstance);
                activity.cityLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.address_text: // 详细地址
                Intent in = new Intent(activity.context,
                        CommonAddressActivity.class);
                activity.startActivity(in);
                break;
            case R.id.rivIcon:
                // A local headPath wins and is passed as "localUrl". Otherwise the server image is
                // passed as "serverUrl". If both are blank, nothing opens.
                if (!ToastUtils.isBlank(activity.headPath)) {
                    // 显示本地头像大图
                    Intent intent = new Intent(activity.context,
                            PictureShowActivity.class);
                    intent.putExtra("localUrl",
                            activity.headPath);
                    activity.context.startActivity(intent);
                } else {
                    // 显示服务器头像大图
                    if (!ToastUtils.isBlank(activity.userInfo.headImg)) {
                        // getInstance is called with the context before the static
                        // loadApiEndpoints, the same order these files use elsewhere.
                        ApiPreferences.getInstance(activity.context);
                        String serverIp = String
                                .valueOf(ApiPreferences.loadApiEndpoints().filedownurl);
                        // The full URL is the image server base followed directly by headImg, with
                        // no separator added.
                        String imagePath = new StringBuilder(serverIp)
                                .append(activity.userInfo.headImg).toString();
                        Intent intent = new Intent(activity.context,
                                PictureShowActivity.class);
                        intent.putExtra("serverUrl",
                                imagePath);
                        activity.context.startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
    }
}
