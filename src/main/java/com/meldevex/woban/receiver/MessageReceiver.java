/*
 * Receives callbacks from the XG push SDK and turns incoming pass-through text messages into app
 * behaviour. The registration, tag, shown and clicked callbacks return early on null input and
 * otherwise only compose a status string. onTextMessage packs the message's title, content and
 * custom JSON into a Triple. For a chat message that arrives while the chat screen is marked as
 * shown, it sends unread-count broadcasts instead of a notification. Otherwise it builds a local
 * notification whose tap target comes from the JSON "type" field, gated by the
 * "push_notice_show_status" flag in the "sp_push_info_cache" preferences. Each recognised type
 * posts under its own fixed id.
 */
package com.meldevex.woban.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ApplyMyServiceActivity;
import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.activity.MessageChatActivity;
import com.meldevex.woban.activity.MyMessageActivity;
import com.meldevex.woban.activity.UserCenterActivity;
import com.meldevex.woban.model.Triple;
import com.meldevex.woban.util.LoginPreferences;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK invokes these overrides directly. Each one first returns early when context is null, and
 * those that receive a result object also return when that object is null.
 */
public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Called after the SDK has displayed one of its own notifications. Nothing happens when either
     * argument is null.
     */
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        String content = "您有1条新消息, 通知被展示 ， "
                + notifiShowedRlt.toString();

    }

    /**
     * Reports the outcome of unregistering. errorCode 0 means success, and only a non-zero code
     * changes the composed text.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode != 0) {
            text = "反注册失败" + errorCode;
        }

    }

    /**
     * Reports the result of setting tag tagName. errorCode 0 selects the success wording; any
     * other value embeds the code in the failure wording.
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
    }

    /**
     * Mirror of onSetTagResult for tag deletion: errorCode 0 picks the success wording, anything
     * else embeds the code.
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
    }

    /**
     * Distinguishes a notification being opened (action type 0) from being cleared (action type
     * 2). Any other action type leaves the text empty.
     */
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (message.getActionType() == 0L) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            text = "通知被清除 :" + message;
        }

    }

    /**
     * Reports registration with the push service. errorCode 0 is success; otherwise the code is
     * appended to the result's text.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }

    }

    /**
     * Main entry for pass-through messages. Steps run in this order: build a Triple, short-circuit
     * chat messages when the chat screen is shown, honour the user's notification switch, map the
     * custom JSON type to a target activity, and post only if a tap target was built.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        if (context == null || message == null) {
            return;
        }
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = null;
        Triple triple = null;
        // A Triple is created only if at least one of title, content or custom content is
        // non-empty. A message with all three empty produces neither a notification nor any
        // broadcast.
        if (message != null
                && (!TextUtils.isEmpty(message.getTitle())
                || !TextUtils.isEmpty(message.getContent()) || !TextUtils
                .isEmpty(message.getCustomContent()))) {
            triple = new Triple();
            // first becomes the ticker and the layout title, second the layout content, and third
            // the JSON string that drives routing below.
            triple.first = message.getTitle();
            triple.second = message.getContent();
            triple.third = message.getCustomContent();
        }

        if (triple != null) {
            String str = null;
            String sender_id = null;
            // First pass over the custom JSON, used only to detect chat messages. The same string
            // is parsed again further down for routing.
            if (!TextUtils.isEmpty(triple.third)) {
                try {
                    JSONObject obj = new JSONObject(triple.third);
                    // optString returns an empty string for a missing key. A payload without
                    // "type" therefore leaves str empty and skips the chat shortcut, and a missing
                    // sender_id becomes "".
                    str = obj.optString("type");
                    sender_id = obj.optString("sender_id");

                } catch (JSONException e) {
                    // On malformed JSON str stays null, so the chat shortcut is skipped. Control
                    // then reaches the notification path, where the second parse fails the same
                    // way and nothing is posted.
                    sender_id = null;
                    e.printStackTrace();
                } catch (Exception e) {
                    sender_id = null;
                    e.printStackTrace();
                }
                // Chat message type. When LoginPreferences reports the chat screen as shown, three
                // broadcasts each carry newMsgNum 1 and the method returns without posting a
                // system notification.
                if (!TextUtils.isEmpty(str) && str.equals("message_jie")) {
                    boolean isChat = LoginPreferences.getInstance(context).isChatShown(context);
                    if (isChat) {
                        // The main and make-money actions receive only the count. The third
                        // broadcast, on the chat action, also carries sender_id, which is an empty
                        // string if the payload lacked it.
                        Intent emtyIntent = new Intent("com.meldevex.ACTION_MAIN_ACTIVITY");
                        emtyIntent.putExtra("newMsgNum", 1);
                        context.sendBroadcast(emtyIntent);


                        emtyIntent = new Intent(
                                "com.meldevex.ACTION_MAKE_MONEY_ACTIVITY");
                        emtyIntent.putExtra("newMsgNum", 1);
                        context.sendBroadcast(emtyIntent);

                        Intent intent = new Intent(
                                "com.meldevex.ACTION_MESSAGECHAT_ACTIVITY");
                        intent.putExtra("newMsgNum", 1);
                        intent.putExtra("sender_id", sender_id);
                        context.sendBroadcast(intent);
                        // Returning here also bypasses the push_notice_show_status check below, so
                        // these broadcasts go out even when the user has switched notifications
                        // off.
                        return;
                    }



                }
            }

            if (context != null) {
                SharedPreferences mPreferences = context.getSharedPreferences(
                        "sp_push_info_cache", Context.MODE_PRIVATE);
                // The display switch defaults to true when it has never been stored. A value of
                // false ends handling here, before routing and before the chat broadcasts in the
                // message_jie branch further down.
                boolean isPushShow = mPreferences.getBoolean("push_notice_show_status", true);
                if (!isPushShow) {
                    return;
                }

                // The notification is filled through the public fields of the no-argument
                // constructor. The ticker shows the message title.
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification();
                notification.icon = R.drawable.ic_notification;
                notification.tickerText = triple.first;
                notification.when = System.currentTimeMillis();
                long id =System.currentTimeMillis();
                // AUTO_CANCEL removes the notification when it is tapped. DEFAULT_ALL requests the
                // default sound, vibration and lights.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                notification.defaults = Notification.DEFAULT_ALL;
                // Requested LED colour in ARGB (opaque blue), lit for 5000 ms.
                notification.ledARGB = 0xff0000ff;
                notification.ledOnMS = 5000;

                // Stays null unless a recognised type, with any id it requires, builds a target. A
                // null value at the end means nothing is posted.
                PendingIntent contentIntent = null;

                // Derives an int by dropping the first four digits of the millisecond time. For
                // example, 1234567890123 becomes "567890123", i.e. 567890123, which fits in an
                // int. Every branch that assigns contentIntent first replaces this with a fixed id
                // from 101 to 120.
                int not_id = Integer.valueOf(String.valueOf(id).substring(4));
                // 获取自定义key-value
                customContent = triple.third;
                // Empty or missing custom content skips routing and leaves contentIntent null. No
                // notification appears in that case, even when a title or content exists.
                if (customContent != null && customContent.length() != 0) {
                    try {
                        JSONObject obj = new JSONObject(customContent);

                        // isNull is true both for a missing key and for a JSON null, so an absent
                        // type skips all branches. A type string that matches none of the branches
                        // also leaves contentIntent null.
                        if (!obj.isNull("type")) {
                            String value = obj.getString("type");
                            // Demand-related types need a non-empty demand_id; without it the
                            // branch does nothing. Each branch uses its notification id as the
                            // PendingIntent request code with FLAG_CANCEL_CURRENT. A newer message
                            // of the same type therefore cancels the earlier PendingIntent and
                            // replaces the earlier notification posted under that id.
                            if (value.equals("demand_jie")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    not_id = 101;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from a receiver context, not from inside an
                                    // activity's task.
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId", demand_id);
                                    // This type, demand_service_finish, servicerCompleteOrder,
                                    // demand_service_jie and takeOrder all open
                                    // DemandDetailActivity with identity 10 and no isMyServiceShow
                                    // extra.
                                    demandIntent.putExtra("identity",
                                            10);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("demand_service_finish")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Same target and extras as demand_jie. The separate id 102
                                    // keeps this type's notifications from replacing demand_jie
                                    // ones.
                                    not_id = 102;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId", demand_id);
                                    demandIntent.putExtra("identity",
                                            10);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("servicerCompleteOrder")) {

                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Id 103, again DemandDetailActivity with identity 10.
                                    not_id = 103;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId", demand_id);
                                    demandIntent.putExtra("identity",
                                            10);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("free_success")) {
                                // No demand_id is needed here. This opens UserCenterActivity with
                                // notice "true" and applyfreeSuccsee "free"; free_lose below
                                // differs only in the value "unfree" and id 105.
                                not_id = 104;
                                Intent growIntent = new Intent(context,
                                        UserCenterActivity.class);
                                growIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                growIntent.putExtra("notice", "true");
                                growIntent.putExtra("applyfreeSuccsee", "free");
                                contentIntent = PendingIntent.getActivity(
                                        context, not_id, growIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            } else if (value.equals("free_lose")) {
                                not_id = 105;
                                Intent growIntent = new Intent(context,
                                        UserCenterActivity.class);
                                growIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                growIntent.putExtra("notice", "true");
                                growIntent.putExtra("applyfreeSuccsee", "unfree");
                                contentIntent = PendingIntent.getActivity(
                                        context, not_id, growIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            } else if (value.equals("demand_new")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // demand_new uses identity 11 but, unlike the other
                                    // identity-11 branches, sets no isMyServiceShow extra.
                                    not_id = 106;
                                    Intent demandHallIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandHallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandHallIntent.putExtra("demandId", demand_id);
                                    demandHallIntent
                                            .putExtra(
                                                    "identity",
                                                    11);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandHallIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("demand_type_success")) {
                                // Both demand_type results open ApplyMyServiceActivity with no
                                // extras, under ids 107 and 108, and need no demand_id.
                                not_id = 107;
                                Intent categoryIntent = new Intent(context,
                                        ApplyMyServiceActivity.class);
                                categoryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                contentIntent = PendingIntent.getActivity(
                                        context, not_id, categoryIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            } else if (value.equals("demand_type_lose")) {
                                not_id = 108;
                                Intent categoryIntent = new Intent(context,
                                        ApplyMyServiceActivity.class);
                                categoryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                contentIntent = PendingIntent.getActivity(
                                        context, not_id, categoryIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            } else if (value.equals("demand_user_finish")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Identity 11 with isMyServiceShow true. demand_appraise,
                                    // demand_appoint, demand_business_confirmation, updatePrice,
                                    // notifyUrl and demandComplain use the same combination.
                                    not_id = 109;
                                    Intent demandServIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandServIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandServIntent.putExtra("demandId", demand_id);
                                    demandServIntent
                                            .putExtra(
                                                    "identity",
                                                    11);
                                    demandServIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandServIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("demand_appraise")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    not_id = 110;
                                    Intent demandApprIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandApprIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandApprIntent.putExtra("demandId", demand_id);
                                    demandApprIntent
                                            .putExtra(
                                                    "identity",
                                                    11);
                                    demandApprIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandApprIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("message_jie")) {

                                // Reached for chat messages when the shortcut above did not
                                // return, e.g. the chat screen is not shown. Missing string fields
                                // become empty strings, and a missing or non-numeric identity
                                // becomes -1.
                                String chatSenderId = obj.optString("sender_id");
                                String telph =  obj.optString("telphone");
                                String userName = obj.optString("userName");
                                int idenfity = obj.optInt("identity",-1);
                                // Only sender_id is required; the telephone and user name may be
                                // empty strings.
                                if (!TextUtils.isEmpty(chatSenderId)) {
                                    not_id = 111;
                                    Intent goToChatIntent = new Intent(context,
                                            MessageChatActivity.class);
                                    goToChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    goToChatIntent.putExtra("strOtherId", chatSenderId);
                                    goToChatIntent.putExtra("phoneNumber", telph);
                                    goToChatIntent.putExtra("strOtherName", userName);
                                    goToChatIntent.putExtra("idenfity", idenfity);
                                    goToChatIntent.putExtra("isPush", true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, goToChatIntent, PendingIntent.FLAG_CANCEL_CURRENT);




                                    // Unlike the shortcut path, these broadcasts are sent only
                                    // after the push switch check and only with a non-empty sender
                                    // id. The last one targets ACTION_MESSAGE_ACTIVITY rather than
                                    // the chat action.
                                    Intent intent = new Intent("com.meldevex.ACTION_MAIN_ACTIVITY");
                                    intent.putExtra("newMsgNum", 1);
                                    context.sendBroadcast(intent);


                                    intent = new Intent(
                                            "com.meldevex.ACTION_MAKE_MONEY_ACTIVITY");
                                    intent.putExtra("newMsgNum", 1);
                                    context.sendBroadcast(intent);

                                    intent = new Intent(
                                            "com.meldevex.ACTION_MESSAGE_ACTIVITY");
                                    intent.putExtra("newMsgNum", 1);
                                    intent.putExtra("sender_id", chatSenderId);

                                    context.sendBroadcast(intent);



                                }
                            } else if (value.equals("demand_appoint")) {

                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Id 112 opens DemandDetailActivity with identity 11 and
                                    // isMyServiceShow true.
                                    not_id = 112;
                                    Intent goToChatIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    goToChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    goToChatIntent.putExtra("demandId", demand_id);
                                    goToChatIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    goToChatIntent
                                            .putExtra(
                                                    "identity",
                                                    11);
                                    goToChatIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, goToChatIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("demand_business_confirmation")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Id 113, identity 11 with isMyServiceShow true.
                                    not_id = 113;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId", demand_id);
                                    demandIntent
                                            .putExtra(
                                                    "identity",
                                                    11);
                                    demandIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("demand_service_jie")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Id 114 uses the identity-10 extras with no isMyServiceShow,
                                    // like demand_jie.
                                    not_id = 114;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId", demand_id);
                                    demandIntent.putExtra("identity",
                                            10);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("takeOrder")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Id 115, also identity 10 without isMyServiceShow.
                                    not_id = 115;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId",
                                            demand_id);
                                    demandIntent.putExtra("identity",
                                            10);
                                    contentIntent = PendingIntent
                                            .getActivity(context, not_id,
                                                    demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                            } else if (value.equals("system_notice")) {
                                // System notices open MyMessageActivity at page index 1.
                                // person_message below uses index 0 under id 117, and neither
                                // needs a demand_id.
                                not_id = 116;
                                Intent systemIntent = new Intent(context,
                                        MyMessageActivity.class);
                                systemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                systemIntent.putExtra("toPageIndex", 1);
                                contentIntent = PendingIntent.getActivity(
                                        context, not_id, systemIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            } else if (value.equals("person_message")) {
                                not_id = 117;
                                Intent toSendIntent = new Intent(context,
                                        MyMessageActivity.class);
                                toSendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                toSendIntent.putExtra("toPageIndex", 0);
                                contentIntent = PendingIntent.getActivity(
                                        context, not_id, toSendIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            } else if (value.equals("updatePrice")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    // Ids 118 to 120 (updatePrice, notifyUrl, demandComplain)
                                    // share the same target and extras and differ only in id.
                                    not_id = 118;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId",
                                            demand_id);
                                    demandIntent.putExtra("identity",
                                            11);
                                    demandIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }

                            } else if (value.equals("notifyUrl")) {

                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    not_id = 119;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId",
                                            demand_id);
                                    demandIntent.putExtra("identity",
                                            11);
                                    demandIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }

                            } else if (value.equals("demandComplain")) {
                                String demand_id = obj.optString("demand_id");
                                if (!TextUtils.isEmpty(demand_id)) {
                                    not_id = 120;
                                    Intent demandIntent = new Intent(context,
                                            DemandDetailActivity.class);
                                    demandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    demandIntent.putExtra("demandId",
                                            demand_id);
                                    demandIntent.putExtra("identity",
                                            11);
                                    demandIntent
                                            .putExtra(
                                                    "isMyServiceShow",
                                                    true);
                                    contentIntent = PendingIntent.getActivity(
                                            context, not_id, demandIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                }

                            }
                        }

                    } catch (JSONException e) {
                        // Malformed JSON is only logged. contentIntent keeps its value, normally
                        // null, so nothing is posted.
                        e.printStackTrace();
                    }
                }

                // Posts only when a route was built, attaching the tap target, a custom layout
                // with title and content, and the chosen fixed id. Notifying with an id already in
                // use replaces the notification shown under it.
                if (contentIntent != null) {

                    notification.contentIntent = contentIntent;

                    // The custom layout replaces the standard content area, filling tvTitle with
                    // triple.first and tvContent with triple.second.
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_notification_layout);
                    contentView.setTextViewText(R.id.tvTitle, triple.first);
                    contentView.setTextViewText(R.id.tvContent, triple.second);
                    notification.contentView = contentView;

                    manager.notify(not_id, notification);

                }
            }

        }

    }

}
