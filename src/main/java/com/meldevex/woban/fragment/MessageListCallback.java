/*
 * Handles replies to message-list requests for MessageFragment. Run number "1" parses the item
 * array under the message field into chats. Depending on StepCounter.stepped, those chats are
 * either appended to the existing list or replace both the list and its adapter. Run number "3"
 * means no chats: a toast while paging, an empty state otherwise. Failure and relogin share
 * refreshEmptyState, whose effect depends on a Boolean request tag. Every path finishes with
 * listView.onRefreshComplete, so the pull-to-refresh indicator always stops.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MessageAdapter;
import com.meldevex.woban.model.Chat;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.StepCounter;
import com.meldevex.woban.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageListCallback extends RequestCallback
{
    final MessageFragment messageFragment;

    public MessageListCallback(MessageFragment messageFragment1, Context context, String s)
    {
        super(context, s);
        messageFragment = messageFragment1;
    }

    /**
     * Runs only when the tag is Boolean true. A null or empty list gets the retry empty state, and
     * a non-empty list just hides the loader. listView.onRefreshComplete() runs in every case.
     */
    private void refreshEmptyState()
    {
        boolean flag;
        // A missing or non-Boolean tag counts as false, so only onRefreshComplete runs.
        if (getTag() != null && getTag() instanceof Boolean)
            flag = ((Boolean)getTag()).booleanValue();
        else
            flag = false;
        if (flag)
            if (messageFragment.list != null && messageFragment.list.size() != 0)
            {
                messageFragment.loadingView.hide();
            } else
            {
                messageFragment.adapter.setMessages(messageFragment.list);
                messageFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(messageFragment.context, R.string.com_error_info_net_again), messageFragment.retryListener);
            }
        messageFragment.listView.onRefreshComplete();
    }

    @Override
    public final void onFailure()
    {
        refreshEmptyState();
    }

    @Override
    public final void onRelogin()
    {
        refreshEmptyState();
    }

    @Override
    public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo)
    {
        messageFragment.loadingView.hide();
        // The raw body is kept on the fragment because QueryResult.optField re-reads it below to
        // pull out the message field.
        messageFragment.content = (String)responseinfo.result;
        // A null or empty body skips parsing and falls to the same rule as an unknown run number.
        // Rows already shown stay, and with no list the retry error appears.
        if (!TextUtils.isEmpty(messageFragment.content))
            try
            {
                QueryResult queryresult = QueryResult.parse(messageFragment.content);
                // Run number "1" carries data and "3" an empty result. Any other value keeps an
                // existing list, or shows the retry error when list is still null.
                if (queryresult.runNumber.equals("1"))
                {
                    // The message field is parsed as a JSON object, and its item value is taken as
                    // a string for Chat.parseList.
                    String s = (new JSONObject(QueryResult.optField(messageFragment.content, "message"))).optString("item");
                    // When StepCounter reports a stepped load, the new page joins the current list
                    // and the adapter is told the data changed. Otherwise the list is rebuilt and
                    // a fresh adapter is bound, because the list object itself is new.
                    if (StepCounter.stepped)
                    {
                        List chats = Chat.parseList(s);
                        messageFragment.list.addAll(chats);
                        messageFragment.adapter.notifyDataSetChanged();
                    } else
                    {
                        messageFragment.list = Chat.parseList(s);
                        messageFragment.adapter = new MessageAdapter(messageFragment.context, messageFragment.list);
                        messageFragment.listView.setAdapter(messageFragment.adapter);
                    }
                    // The click listener is set again after each successful load and reads the
                    // fragment's list at click time.
                    messageFragment.listView.setOnItemClickListener(new MessageItemClickListener2(this));
                } else
                if (queryresult.runNumber.equals("3"))
                {
                    // On a stepped load an empty result only means no more friends, so rows on
                    // screen are kept. On a first load it becomes the no-friend empty state with
                    // retry.
                    if (StepCounter.stepped)
                        ToastUtils.showToast(messageFragment.context, ResourceUtils.getString(messageFragment.context, R.string.MessageFragment_no_more_friend), Toast.LENGTH_SHORT);
                    else
                        messageFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(messageFragment.context, R.string.com_no_friend), messageFragment.retryListener);
                } else
                if (messageFragment.list == null)
                    messageFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(messageFragment.context, R.string.com_error_info_net_again), messageFragment.retryListener);
                else
                    messageFragment.loadingView.hide();
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // Malformed JSON always shows the retry error, even when earlier rows are on
                // screen.
                messageFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(messageFragment.context, R.string.com_error_info_net_again), messageFragment.retryListener);
            }
        else
        if (messageFragment.list == null)
            messageFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(messageFragment.context, R.string.com_error_info_net_again), messageFragment.retryListener);
        else
            messageFragment.loadingView.hide();
        // listView.onRefreshComplete() runs on every success path.
        messageFragment.listView.onRefreshComplete();
    }
}
