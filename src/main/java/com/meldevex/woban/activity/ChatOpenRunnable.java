/*
 * Runs on the UI thread after ChatPrepareTask has stored the server reply in the search activity's
 * stringArg. It hides the loading view, parses that reply, and then either opens
 * MessageChatActivity for the other user or shows a failure toast.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class ChatOpenRunnable implements Runnable {

    private final String otherId;
    private final String phoneNumber;
    private final String otherName;

    final ChatPrepareTask task;

    ChatOpenRunnable(ChatPrepareTask task, String otherId, String phoneNumber, String otherName) {
        this.task = task;
        this.otherId = otherId;
        this.phoneNumber = phoneNumber;
        this.otherName = otherName;
    }

    @Override
    public void run() {
        task.activity.loadingView.hide();

        // parse reads stringArg, so this must run after the task has written it; ChatPrepareTask
        // only posts this runnable after that assignment.
        QueryResult queryRes = QueryResult.parse(task.activity.stringArg);
        // Run numbers "1" and "12" both open the chat with the same other-party id, phone number
        // and name extras. Any other code, for example "5", falls through to the operation-fail
        // toast.
        if (queryRes.runNumber.equals("1")) {
            Intent intent = new Intent(task.activity.context, MessageChatActivity.class);
            intent.addFlags(0x10000000);
            intent.putExtra("strOtherId", otherId);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("strOtherName", otherName);
            task.activity.context.startActivity(intent);

        } else if (queryRes.runNumber.equals("12")) {
            Intent intent1 = new Intent(task.activity.context, MessageChatActivity.class);
            intent1.addFlags(0x10000000);
            intent1.putExtra("strOtherId", otherId);
            intent1.putExtra("phoneNumber", phoneNumber);
            intent1.putExtra("strOtherName", otherName);
            task.activity.context.startActivity(intent1);

        } else {

            ToastUtils.showToast(task.activity.context, ResourceUtils.getString(
                    task.activity.context, R.string.com_operation_fail),
                    Toast.LENGTH_SHORT);


        }

    }
}
