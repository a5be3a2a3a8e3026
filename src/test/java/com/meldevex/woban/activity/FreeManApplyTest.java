/*
 * Walks a customer through the application to become a provider. The test signs in, opens the form
 * from the user centre, and picks and uploads an avatar. It then fills the fields and chooses
 * service types on SelectServiceActivity. formPickingAvatar stops with the gallery request still
 * pending, so a test can answer it with a real picture through formWithAvatar or with a file that
 * does not exist. Results are checked in the backend's applications and services and in the
 * profile saved on the device.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LoginPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** A customer applies to become a provider, the form and then the service types. */
@RunWith(RobolectricTestRunner.class)
public class FreeManApplyTest {
    /**
     * A card number the form accepts; the refused one in invalidBankCardOrIdCardIsRefused differs
     * only in its last digit.
     */
    private static final String BANK_CARD = "6222600260001072444";

    /** Signs in and opens the form, with an avatar picked from the gallery and uploaded. */
    static FreeManApply formWithAvatar(String phone) throws Exception {
        FreeManApply form = formPickingAvatar(phone);
        answerPicture(form, 8, 8);
        // The uploading view going GONE marks the end of the upload, whether it succeeded or, as
        // in the last test, failed.
        waitUntil("the avatar is uploaded", () -> form.findViewById(R.id.uploading).getVisibility() == View.GONE);
        return form;
    }

    /** Signs in and opens the form, with the avatar's gallery asked for. */
    static FreeManApply formPickingAvatar(String phone) {
        signIn(phone, "申请者");
        UserCenterActivity centre = start(UserCenterActivity.class);
        // The button's text tells which action it offers: com_apply_for_servicer before applying,
        // UserCenterActivity_Service_Switch afterwards.
        waitUntil("the user centre offers to apply", () -> text(centre, R.id.btnQuickIssue).equals(centre.getString(R.string.com_apply_for_servicer)));
        click(centre, R.id.btnQuickIssue);
        FreeManApply form = startNext(FreeManApply.class);
        click(form, R.id.rivIcon);
        // The avatar click opens a chooser dialog; btn_pick_photo asks for the gallery, leaving a
        // request for a result pending.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        return form;
    }

    static void fill(FreeManApply form, String idCard, String bankCard) {
        type(form, R.id.real_name_text, "王小二");
        type(form, R.id.age_text, "30");
        type(form, R.id.home_address_text, "北京市朝阳区");
        type(form, R.id.id_card_text, idCard);
        type(form, R.id.bank_card_nmb_text, bankCard);
        // femaleBtn selects 女, which the stored application's sex is checked against.
        form.findViewById(R.id.femaleBtn).performClick();
    }

    @Test
    public void customerAppliesWithTwoServiceTypes() throws Exception {
        FreeManApply form = formWithAvatar("13912000001");
        click(form, R.id.rule);
        // The rule link opens a WebView on demandRule.shtml.
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").endsWith("/demandRule.shtml"));
        fill(form, "11010519491231002X", BANK_CARD);
        click(form, R.id.button1);
        SelectServiceActivity select = startNext(SelectServiceActivity.class);
        // The real ListView is the first child of pull_refresh_list.
        ListView types = (ListView) ((ViewGroup) select.findViewById(R.id.pull_refresh_list)).getChildAt(0);
        waitUntil("the service types show", () -> find(types, "维修安装") != null);
        click(select, R.id.mButton);
        // With no type selected the submit is refused with this toast.
        assertEquals(select.getString(R.string.MySettingActivity_service_at_least_one), toast());

        clickRow(types, "家政服务");
        clickRow(types, "维修安装");
        click(select, R.id.mButton);
        waitUntil("the application is sent", select::isFinishing);

        assertEquals(select.getString(R.string.MySettingActivity_apply_success), toast());
        Backend backend = backend();
        synchronized (backend) {
            // form.imageUrl is the storage key the avatar was uploaded under.
            assertNotNull("avatar stored", backend.storage.files.get(form.imageUrl));
            Map<String, Object> application = backend.users.applications.get(backend.users.applications.size() - 1);
            // Choosing 家政服务 and 维修安装 gives their type ids joined with commas, "1,3".
            assertEquals("1,3", application.get("demand_type_id"));
            assertEquals("王小二", application.get("user_nick_name"));
            assertEquals("女", application.get("sex"));
            assertEquals("30", application.get("age"));
            assertEquals("北京市朝阳区", application.get("address"));
            List<Object> categories = new ArrayList<Object>();
            for (Map<String, Object> service : backend.users.services((String) application.get("user_id"), "1")) {
                categories.add(service.get("demand_id"));
            }
            // The new provider's services carry the same ids in the same order.
            assertEquals(List.of("1", "3"), categories);
        }
        // The user centre stores the profile the server now gives and shows it when opened again.
        start(UserCenterActivity.class);
        // isFree "1" is the value served in the customer detail test sets as is_free for a
        // provider.
        waitUntil("the stored profile is a provider's", () -> "1".equals(LoginPreferences.loadUserProfile().isFree));
        UserCenterActivity centre = start(UserCenterActivity.class);
        assertEquals(centre.getString(R.string.UserCenterActivity_Service_Switch), text(centre, R.id.btnQuickIssue));
        click(centre, R.id.btnQuickIssue);
        // For a provider the same button switches to MakeMoneyActivity.
        nextStarted(MakeMoneyActivity.class);
    }

    @Test
    public void invalidBankCardOrIdCardIsRefused() throws Exception {
        FreeManApply form = formWithAvatar("13912000002");
        fill(form, "11010519491231002X", "6222600260001072445");
        click(form, R.id.button1);
        // The bank card is checked before the id card, so this error comes first, with a valid id
        // card.
        assertEquals(form.getString(R.string.FeedbackActivity_Toast_bank_card_format_error), toast());

        fill(form, "110105194912310021", BANK_CARD);
        click(form, R.id.button1);
        // The id card here differs from the accepted one only in its last character.
        assertEquals(form.getString(R.string.FeedbackActivity_Toast_id_card_format_error), toast());
        assertFalse("the form stays", form.isFinishing());
    }

    @Test
    public void anAvatarThatCannotBeUploadedEndsTheBusyState() {
        FreeManApply form = formPickingAvatar("13912000003");
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        File gone = new File(app().getCacheDir(), "gone.png");
        // Answers the gallery request with a Uri to a file that was never created, so the upload
        // cannot read it.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        waitUntil("the upload gives up", () -> form.findViewById(R.id.uploading).getVisibility() == View.GONE);
        // The progress bar is hidden too, so no spinner is left after the failure.
        assertEquals(View.GONE, form.findViewById(R.id.progressBar1).getVisibility());
    }
}
