/*
 * Sends form and multipart POSTs with fixed timeouts and reports network state. Each request first
 * checks for an active network. Without one it returns null and shows NetErrorDialogActivity,
 * posting NetErrorPostTask or NetErrorUploadTask to the UI thread when the context is an Activity.
 * A 200 response gives the body as UTF-8 text, and other statuses give null. Exceptions are
 * reported to TestinAgent instead of thrown. requestByPost can also open a relogin dialog based on
 * the parsed reply.
 */
package com.meldevex.woban.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.BaseActivity;
import com.meldevex.woban.activity.NetErrorDialogActivity;
import com.meldevex.woban.activity.ReloginDialogActivity;
import com.meldevex.woban.model.QueryResult;
import com.testin.agent.TestinAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpClient {
    /**
     * Milliseconds allowed to open a connection, and in requestByPost also to obtain one from the
     * connection manager.
     */
    private static int connectTimeout = 30000;
    /**
     * Milliseconds a read may wait for data.
     */
    private static int socketTimeout = 60000;
    private static ArrayList<NameValuePair> keyValuePairs = null;

    /**
     * Form-encodes keyValuePairs as UTF-8 and posts them to path, returning the response body on
     * status 200 and null otherwise; a sessionId of 0 also checks the reply for a relogin
     * condition.
     */
    public static String requestByPost(Context context, String path, List<NameValuePair> keyValuePairs, int sessionId) {
        String result = null;
        if (isNetworkAvailable(context)) {
            HttpPost httpPost = new HttpPost(path);
            DefaultHttpClient client = null;
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(keyValuePairs, "UTF-8"));
                new StringBuilder("http post params:").append(encodeParams(keyValuePairs)).toString();
                BasicHttpParams params = new BasicHttpParams();
                // ConnManagerParams sets how long to wait for a pooled connection, and
                // HttpConnectionParams sets the connect and read limits.
                ConnManagerParams.setTimeout(params, connectTimeout);
                HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
                HttpConnectionParams.setSoTimeout(params, socketTimeout);
                client = new DefaultHttpClient(params);
                HttpResponse response = client.execute(httpPost);
                new StringBuilder("response.getStatusLine().getStatusCode():").append(response.getStatusLine().getStatusCode()).toString();
                // Any status other than 200 leaves result null, even when the response has a body.
                if (response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");
                } else {
                    result = null;
                }
                // Only a sessionId of 0 parses the reply as a QueryResult; a runNumber of "11"
                // while ActivityStack holds at least one activity launches ReloginDialogActivity
                // with the com_user_login_in_other string.
                if (sessionId == 0) {
                    QueryResult queryResult = QueryResult.parse(result);
                    if (queryResult.runNumber.equals("11")) {
                        if (ActivityStack.getInstance().size() > 0) {
                            Intent intent = new Intent(context, ReloginDialogActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("content", ResourceUtils.getString(context, R.string.com_user_login_in_other));
                            context.startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is swallowed after it is reported, so a failure thrown after
                // result was assigned, for example while parsing, still returns the body.
                TestinAgent.uploadException(context.getApplicationContext(), new StringBuilder("requestByPost--:").append(e.getMessage()).toString(), e);
                try {
                    if ((e instanceof IOException) && (context instanceof BaseActivity)) {
                        BaseActivity.noop();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            } finally {
                if (client != null) {
                    // Shutting down the connection manager closes the connections of this client,
                    // and each call builds a new client.
                    client.getConnectionManager().shutdown();
                }
            }
            return result;
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new NetErrorPostTask(context));
            return null;
        } else {
            showNetErrorDialog(context);
            return null;
        }
    }

    /**
     * Sends data in a multipart entity keyed by filePath. Returns the body of a 200 response, or null on
     * any other status, failure or missing network.
     */
    public static String postUploadFile(Context context, String path, String filePath, byte[] data) {
        if (isNetworkAvailable(context)) {
            HttpPost httpPost = new HttpPost(path);
            String result = null;
            try {
                MultipartEntity mpEntity = new MultipartEntity();
                // filePath is used both as the part name and as the file name sent with the bytes.
                mpEntity.addPart(filePath, new ByteArrayBody(data, filePath));
                httpPost.setEntity(mpEntity);
                BasicHttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeout);
                HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
                // This client gets only the connect and read timeouts.
                HttpResponse response = new DefaultHttpClient(httpParameters).execute(httpPost);
                new StringBuilder("response.getStatusLine().getStatusCode():").append(response.getStatusLine().getStatusCode()).toString();
                if (response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");
                }
            } catch (Exception e) {
                // Exceptions are reported with the "postUploadFile--:" prefix and swallowed,
                // leaving result null when no body was read.
                TestinAgent.uploadException(context.getApplicationContext(), new StringBuilder("postUploadFile--:").append(e.getMessage()).toString(), e);
                if ((e instanceof IOException) && (context instanceof BaseActivity)) {
                    BaseActivity.noop();
                }
                e.printStackTrace();
            }
            return result;
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new NetErrorUploadTask(context));
            return null;
        } else {
            showNetErrorDialog(context);
            return null;
        }
    }

    /**
     * Joins the pairs as name=value, each prefixed by "&", with no URL encoding; for example,
     * [(a,1),(b,2)] gives "&a=1&b=2", and an empty list gives "".
     */
    private static String encodeParams(List<NameValuePair> keyValuePairs) {
        StringBuffer postData = new StringBuffer();
        int i = 0;
        while (i < keyValuePairs.size()) {
            NameValuePair keyValuePair = (NameValuePair) keyValuePairs.get(i);
            postData.append("&").append(keyValuePair.getName()).append("=").append(keyValuePair.getValue());
            i++;
        }
        return postData.toString();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the result is false, and otherwise the type name is compared with
        // "WIFI" regardless of case.
        return activeNetwork != null && "WIFI".equals(activeNetwork.getTypeName().toUpperCase());
    }

    /**
     * Returns true only for an active network that reports isAvailable, and any exception while
     * checking yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Package-private so that NetErrorPostTask and NetErrorUploadTask can call it.
     */
    static void showNetErrorDialog(Context context) {
        new StringBuilder(String.valueOf(System.currentTimeMillis())).append(",").append(NetErrorDialogActivity.lastPauseTime).toString();
        // Skips the dialog within 500 ms of NetErrorDialogActivity.lastPauseTime; for example, a
        // lastPauseTime of 1000 and a current time of 1300 differ by 300, so nothing is launched.
        if (System.currentTimeMillis() - NetErrorDialogActivity.lastPauseTime >= 500) {
            Intent intent = new Intent(context, NetErrorDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", ResourceUtils.getString(context, R.string.com_error_net_unenable));
            context.startActivity(intent);
        }
    }
}
