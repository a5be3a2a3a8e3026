/*
 * Runs on the UI thread after MessageLoader has put the server reply in activity.stringArg. It
 * first sets the title bar's right-hand order button from the parsed OrderInfo. Then, on success,
 * it appends the returned chat items to activity.messages, saves the list through ChatStorage,
 * marks every message as not playing and scrolls to the last row. A null stringArg leaves the
 * screen untouched.
 */
package com.meldevex.woban.activity;

import android.text.TextUtils;

import com.meldevex.woban.R;
import com.meldevex.woban.b.ChatStorage;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.model.Chat;
import com.meldevex.woban.model.OrderInfo;
import com.meldevex.woban.model.QueryResult;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageLoadResultHandler implements Runnable {
final MessageLoader loader;
MessageLoadResultHandler(MessageLoader ml) {
	this.loader = ml;
}
	@Override
	public void run() {
		if (loader.activity.stringArg != null) {
            // 消息返回内容
            loader.activity.demandInfo = OrderInfo.parse(loader.activity.stringArg);
            // The button is cleared when there is no order info, when activity.demandId is already
            // set, when chatOrderNum is 0 or less, or for a push with identity -1.
            if ((loader.activity.demandInfo == null || !TextUtils.isEmpty(loader.activity.demandId) || 
                    loader.activity.demandInfo.chatOrderNum <= 0 || (loader.activity.isPush && loader.activity.identity == -1))) {
                loader.activity.titleView.setRightButton("", null);
            } else {
                // Exactly one order gets a button through OrderClickListener, but only if its
                // demandId, userId and serviceId are all present; two or more orders, say 3, use
                // OrderDetailClickListener instead.
                if (loader.activity.demandInfo.chatOrderNum == 1) {
                    if (!TextUtils.isEmpty(loader.activity.demandInfo.demandId) && !TextUtils.isEmpty(loader.activity.demandInfo.userId) && !TextUtils.isEmpty(loader.activity.demandInfo.serviceId)) {
                        loader.activity.titleView.setRightATextSize(20);
                        loader.activity.titleView.setRightButton(loader.activity.getString(R.string.com_current_order), new OrderClickListener(this));
                    } else {
                        loader.activity.titleView.setRightButton("", null);
                    }
                } else {
                    loader.activity.titleView.setRightATextSize(20);
                    loader.activity.titleView.setRightButton(loader.activity.getString(R.string.com_current_order), new OrderDetailClickListener(this));
                }
            }
            
            QueryResult queryResult = QueryResult.parse(loader.activity.stringArg);
            // Only run_number "1" updates the chat list; "3" and every other value leave it
            // unchanged.
            if (queryResult.runNumber.equals("1")) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(QueryResult.optField(loader.activity.stringArg, "message"));
                    String item = jsonObject.optString("item");
                    // 消息列表
                    loader.activity.pendingList = Chat.parseList(item);
                    if (loader.activity.pendingList == null || loader.activity.pendingList.size() == 0) {
                        // 没获取到新的聊天记录
                    } else {
                        // 第一次加载信息，保存一些必要的数据
                        if (loader.activity.phoneNumber == null) {
                            // The first non-empty batch fills phoneNumber and the title from its
                            // first item; otherUserName is replaced only when it equals "", not
                            // when it is null.
                            loader.activity.phoneNumber = ((Chat) loader.activity.pendingList.get(0)).phone;
                        }
                        // 如果没有用户名，则保存好友的用户名
                        if ("".equals(loader.activity.otherUserName)) {
                            loader.activity.otherUserName = ((Chat) loader.activity.pendingList.get(0)).userNickName;
                            loader.activity.titleView.setTitle(loader.activity.otherUserName);
                        }
                    }

                    loader.activity.tempList = ChatBean.fromMessages(loader.activity.pendingList);
                    // 新消息显示在最下面
                    Collections.reverse(loader.activity.tempList);
                    // 如果消息不为空，则对消息进行保存
                    if (loader.activity.tempList == null || loader.activity.tempList.size() == 0) {
                        // 聊天消息为空
                    } else {
                        // New items are appended, and saveChats then receives the whole
                        // accumulated list rather than only this batch; the storage is closed
                        // right after each save.
                        loader.activity.messages.addAll(loader.activity.tempList);
                        // 保存消息
                        loader.activity.chatDb = new ChatStorage(loader.activity.context);
                        loader.activity.chatDb.saveChats(loader.activity.messages);
                        loader.activity.chatDb.close();
                    }
                    // 处理所有语音的播放状态，改成未播放
                    for (int i = 0; i < loader.activity.messages.size(); i++) {
                        ((ChatBean) loader.activity.messages.get(i)).setPlaying(false);
                    }
                    // 通知界面更新
                    loader.activity.chatAdapter.notifyDataSetChanged();
                    // getCount() - 1 is the last row, which holds the newest message after the
                    // reverse above.
                    loader.activity.chatListView.setSelection(loader.activity.chatAdapter.getCount() - 1);
                } catch (JSONException e) {
                    // A JSONException ends this block early, and every step after the throwing
                    // call is skipped.
                    e.printStackTrace();
                }
            } else if (queryResult.runNumber.equals("3")) {
                String tag = loader.activity.activityName;
            } else {
            }
        } else {
        }
	}
	
}
