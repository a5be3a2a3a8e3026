/*
 * Receives the result of uploading the voice file for a new demand, then publishes the demand with
 * the returned value as the voice id. The eleven form values captured at construction are passed
 * on in the same order, with the voice id inserted after subTypeId. When the activity has a
 * serviceId, publishServiceDemand is used and the serviceId is added; otherwise publishDemand is
 * used. Both paths send their result to a DemandReleaseCallback, each with its own tag. A null
 * record or empty value counts as a failed upload and is handled by DemandUploadFailRunnable on
 * the UI thread.
 */
package com.meldevex.woban.activity;

import android.text.TextUtils;

import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.net.DataCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ServerApi;

final class DemandUploadCallback implements DataCallback {
    final NewDemandActivity activity;
    private final String typeId;
    private final String subTypeId;
    private final String description;
    private final String fee;
    private final String phone;
    private final String address;
    private final String cityId;
    private final String startTime;
    private final String endTime;
    private final String duration;
    private final String tags;

    /**
     * Arguments map in order: s typeId, s1 subTypeId, s2 description, s3 fee, s4 phone, s5
     * address, s6 cityId, s7 startTime, s8 endTime, s9 duration, s10 tags.
     */
    DemandUploadCallback(NewDemandActivity demandactivity, String s,
            String s1, String s2, String s3, String s4, String s5, String s6,
            String s7, String s8, String s9, String s10) {
        activity = demandactivity;
        typeId = s;
        subTypeId = s1;
        description = s2;
        fee = s3;
        phone = s4;
        address = s5;
        cityId = s6;
        startTime = s7;
        endTime = s8;
        duration = s9;
        tags = s10;
    }

    @Override
    public final void onData(SimpleRecord simplerecord) {
        if (simplerecord != null && !TextUtils.isEmpty(simplerecord.value)) {
            String activityName = activity.activityName;
            // The record's value is what the upload returned, and it goes to the server as the
            // voice id.
            String voiceId = simplerecord.value;
            String temp = "文件上传返回地址："
                    + voiceId;
            RequestState state = RequestState.NORMAL;
            // A non-empty serviceId ties the demand to that service; an empty or null one
            // publishes a plain demand.
            if (!TextUtils.isEmpty(activity.serviceId)) {
                LoginPreferences.getInstance(activity.context);
                // Both branches read userKey and userId from the login profile, each read after
                // getInstance with the context.
                String userKey = LoginPreferences.loadUserProfile().userKey;
                LoginPreferences.getInstance(activity.context);
                state = ServerApi.publishServiceDemand(
                        activity.context,
                        userKey,
                        LoginPreferences.loadUserProfile().userId, typeId,
                        subTypeId,
                        voiceId, description,
                        fee, phone, address,
                        cityId, startTime,
                        endTime, duration, tags, activity.serviceId,
                        new DemandReleaseCallback(
                                activity,
                                activity.context,
                                "NewDemandActivity_demandReleaseOneService")
                );
            } else {
                LoginPreferences.getInstance(activity.context);
                String userKey = LoginPreferences.loadUserProfile().userKey;
                LoginPreferences.getInstance(activity.context);
                state = ServerApi.publishDemand(
                        activity.context,
                        userKey,
                        LoginPreferences.loadUserProfile().userId, typeId,
                        subTypeId,
                        voiceId, description,
                        fee, phone, address,
                        cityId, startTime,
                        endTime, duration,
                        tags, new DemandReleaseCallback(
                                activity,
                                activity.context,
                                "NewDemandActivity_demandRelease")
                );
            }
            // Only NO_NET is handled here, by hiding the loading view and re-enabling the right
            // title action; for other states this method leaves them as they are.
            if (RequestState.NO_NET.equals(state)) {
                activity.loadingView.hide();
                activity.titleView.setRightAEnable(true);
            }
        } else {
            activity.activityInstance.runOnUiThread(new DemandUploadFailRunnable(
                    this));
        }

    }
}
