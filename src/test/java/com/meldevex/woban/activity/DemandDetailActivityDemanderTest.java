/*
 * Drives the demand detail screen as the demand's customer sees it, against the in-process
 * Backend, reading and changing that backend's demand maps directly. Each test makes a demand with
 * demandOf, may hand it to a provider with served, and opens the screen with detail. It then works
 * the screen's buttons and dialogs and checks both what the screen shows and the fields the
 * backend stored. Every test-side read or write of backend state holds the backend's monitor, the
 * same lock served takes. served and detail are package-visible so other tests can reuse them.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static com.meldevex.woban.fragment.MyDemandFragmentTest.demandOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meldevex.woban.R;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.Backend;

/** A demand's detail as its customer sees it (identity 10) and what they do there. */
@RunWith(RobolectricTestRunner.class)
public class DemandDetailActivityDemanderTest {
    /**
     * The synchronized blocks in the tests lock on this object, so it must be the same instance
     * backend() hands to served.
     */
    private final Backend backend = backend();

    /** Gives the demand to a provider (registered once) at the given status. */
    static void served(Map<String, Object> demand, String phone, String status) {
        // The returned account id is stored as the demand's service_id, which is how the detail
        // screen and the complaint find the provider.
        String id = register(phone, "Provider");
        Backend backend = backend();
        synchronized (backend) {
            // Setting is_free to "1" makes the account a provider, the same value FreeManApplyTest
            // waits for in the stored profile after a successful application.
            backend.accounts.users.get(id).put("is_free", "1");
            demand.put("service_id", id);
            // Statuses are strings. This file uses "3" for a demand in service, "4" for one the
            // provider has finished and "5" for one already rated.
            demand.put("demand_status", status);
        }
    }

    /** The detail screen, started as the lists start it, once the demand shows. */
    static DemandDetailActivity detail(Object demandId) {
        Intent intent = new Intent(app(), DemandDetailActivity.class);
        // The cast is needed because putExtra has no Object overload; it stores the id as a String
        // extra.
        intent.putExtra("demandId", (String) demandId);
        // Identity 10 selects the customer's layout; the provider tests pass 11.
        intent.putExtra("identity", 10);
        DemandDetailActivity detail = start(DemandDetailActivity.class, intent);
        // Returns only once tvId shows the requested id, so callers can read the other fields at
        // once; calling equals on demandId keeps a null text from throwing.
        waitUntil("the detail shows", () -> demandId.equals(text(detail, R.id.tvId)));
        return detail;
    }

    private static boolean shown(DemandDetailActivity detail, int id) {
        // isShown is true only when the view and every ancestor are visible, so a button inside a
        // hidden container counts as not shown.
        return detail.findViewById(id).isShown();
    }

    @Test
    public void newPriceShowsInTheDetailAndOnTheServerAndZeroIsRefused() {
        Map<String, Object> demand = demandOf("13910001001", "mow the lawn");
        DemandDetailActivity detail = detail(demand.get("demand_id"));
        assertEquals("mow the lawn", text(detail, R.id.tvContent));
        // The starting fee of 50 comes from demandOf; issueAgainPublishes... expects the same "50"
        // to be copied.
        assertEquals("50元", text(detail, R.id.tvFee));

        click(detail, R.id.btnModify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etPrice)).setText("0");
        dialog.findViewById(R.id.btSubmit).performClick();
        assertEquals(detail.getString(R.string.com_price_low_zero), toast());
        ((TextView) dialog.findViewById(R.id.etPrice)).setText("80");
        dialog.findViewById(R.id.btSubmit).performClick();
        // The new fee appears only after the server answers, so this waits instead of asserting at
        // once.
        waitUntil("the new price shows", () -> "80元".equals(text(detail, R.id.tvFee)));
        synchronized (backend) {
            // The server keeps the price under the key demadn_coins as a string, so typing 80
            // stores "80".
            assertEquals("80", demand.get("demadn_coins"));
        }
    }

    @Test
    public void cancellingFinishesTheScreenAndOneTakenMeanwhileStaysInService() {
        Map<String, Object> open = demandOf("13910001002", "carry boxes");
        DemandDetailActivity detail = detail(open.get("demand_id"));
        click(detail, R.id.btnCancelOrder);
        // Cancelling an open demand closes the screen, and the backend records status "6".
        waitUntil("the screen closes", detail::isFinishing);
        assertEquals(detail.getString(R.string.MyDemandUndoneFragment_del_demand_success), toast());
        synchronized (backend) {
            assertEquals("6", open.get("demand_status"));
        }

        Map<String, Object> taken = demandOf("13910001002", "water plants");
        DemandDetailActivity again = detail(taken.get("demand_id"));
        // served runs after the screen has loaded, so the screen still offers cancel while the
        // server already has the demand taken at status "3"; the cancel then meets a taken demand.
        served(taken, "13910009002", "3");
        click(again, R.id.btnCancelOrder);
        // Instead of closing, the screen switches to the in-service layout, with cancel hidden and
        // confirm shown.
        waitUntil("the in-service status shows", () -> !shown(again, R.id.btnCancelOrder) && shown(again, R.id.btnDemandConfirm));
        assertEquals(again.getString(R.string.MyDemandUndoneFragment_del_demand_executed), toast());
        synchronized (backend) {
            // The refused cancel leaves the server's status at the "3" that served set.
            assertEquals("3", taken.get("demand_status"));
        }
    }

    @Test
    public void confirmingWhatTheProviderFinishedAndRatingItStoresTheRating() {
        Map<String, Object> demand = demandOf("13910001003", "fix the roof");
        served(demand, "13910009003", "4");
        DemandDetailActivity detail = detail(demand.get("demand_id"));
        click(detail, R.id.btnDemandConfirm);
        // While the demand is unpaid, confirming is refused with com_no_payoff and nothing is
        // sent.
        assertEquals(detail.getString(R.string.com_no_payoff), toast());

        synchronized (backend) {
            backend.demands.payOnline((String) demand.get("demand_id"));
        }
        // A new screen is opened so that it loads the demand after payOnline has marked it paid.
        DemandDetailActivity paid = detail(demand.get("demand_id"));
        click(paid, R.id.btnDemandConfirm);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rating dialog is told apart by its rbAppraise view, since the latest dialog is still
        // the confirm alert until the server has answered.
        waitUntil("the rating dialog opens", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rbAppraise) != null);
        synchronized (backend) {
            // Confirming alone moves the status to "7"; rating comes next.
            assertEquals("7", demand.get("demand_status"));
        }
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rbAppraise)).setRating(4);
        ((TextView) rating.findViewById(R.id.etContent)).setText("quick and tidy");
        rating.findViewById(R.id.btSubmit).performClick();
        waitUntil("rated", () -> paid.getString(R.string.com_evaluate_success).equals(toast()));
        waitUntil("issue again shows", () -> shown(paid, R.id.btnIssueAgain));
        synchronized (backend) {
            assertEquals("5", demand.get("demand_status"));
            // RatingBar holds a float, so setRating(4) reaches the server as "4.0"; the status
            // then becomes "5" and issue-again shows.
            assertEquals("4.0", demand.get("demand_star"));
            assertEquals("quick and tidy", demand.get("com_contents"));
        }
    }

    @Test
    public void complaintAboutTheProviderIsStored() {
        Map<String, Object> demand = demandOf("13910001004", "clean windows");
        served(demand, "13910009004", "3");
        DemandDetailActivity detail = detail(demand.get("demand_id"));
        // On this screen tvTitleRight, the title bar's right action, opens ComplainActivity.
        click(detail, R.id.tvTitleRight);
        ComplainActivity complain = startNext(ComplainActivity.class);
        assertEquals(demand.get("demand_id"), text(complain, R.id.tvDemandID));
        assertEquals("Provider", text(complain, R.id.tvServiceName));
        type(complain, R.id.etContent, "never showed up");
        type(complain, R.id.etTel, "12345");
        click(complain, R.id.btnComplain);
        // A five-digit phone is refused with this toast and the form stays, so the field can be
        // retyped.
        assertEquals(complain.getString(R.string.ComplainActivity_mTitleView_Parameter_true_tel_number), toast());
        type(complain, R.id.etTel, "13910001004");
        click(complain, R.id.btnComplain);
        waitUntil("the complaint is sent", complain::isFinishing);
        // After sending, the app returns to MainActivity on page 1; the default of 0 makes a
        // missing extra fail the check.
        assertEquals(1, nextStarted(MainActivity.class).getIntExtra("page", 0));
        synchronized (backend) {
            // The new complaint is the last entry in complaints.
            Map<String, Object> stored = backend.demands.complaints.get(backend.demands.complaints.size() - 1);
            assertEquals(demand.get("demand_id"), stored.get("demand_id"));
            assertEquals("never showed up", stored.get("content"));
            assertEquals(demand.get("service_id"), stored.get("service_id"));
            // A complaint sets the demand's freeze to "2", and a newly opened detail then shows
            // com_freezing as its status.
            assertEquals("2", demand.get("freeze"));
        }
        assertEquals(detail.getString(R.string.com_freezing), text(detail(demand.get("demand_id")), R.id.tvStatus));
    }

    @Test
    public void providerRowCallsChatsAndOpensTheProfile() {
        Map<String, Object> demand = demandOf("13910001005", "move a sofa");
        served(demand, "13910009005", "3");
        DemandDetailActivity detail = detail(demand.get("demand_id"));
        assertEquals("Provider", text(detail, R.id.tvServicerName));
        click(detail, R.id.btnServicerCall);
        // The call button starts an intent whose data is "tel:" plus the provider's phone, here
        // 13910009005 from served.
        assertEquals("tel:13910009005", shadowOf(app()).getNextStartedActivity().getDataString());
        click(detail, R.id.btnServicerIM);
        Intent chat = nextStarted(MessageChatActivity.class);
        // The chat gets the provider's id as strOtherId and the demand's id as demandID.
        assertEquals(demand.get("service_id"), chat.getStringExtra("strOtherId"));
        assertEquals(demand.get("demand_id"), chat.getStringExtra("demandID"));
        click(detail, R.id.rlServicer);
        assertEquals(demand.get("service_id"), nextStarted(PersonalInfoActivity.class).getStringExtra("service_id"));
    }

    @Test
    public void issueAgainPublishesTheSameDemandAndShowsMyDemands() {
        Map<String, Object> demand = demandOf("13910001006", "tune the piano");
        // Status "5" is the rated state in which the screen offers issue again.
        served(demand, "13910009006", "5");
        DemandDetailActivity detail = detail(demand.get("demand_id"));
        int before;
        synchronized (backend) {
            // Publishing again appends to demands.all, so the new demand lands at index before.
            before = backend.demands.all.size();
        }
        click(detail, R.id.btnIssueAgain);
        waitUntil("published again", () -> detail.getString(R.string.com_issue_success).equals(toast()));
        Intent main = nextStarted(MainActivity.class);
        assertEquals(1, main.getIntExtra("page", 0));
        synchronized (backend) {
            Map<String, Object> again = backend.demands.all.get(before);
            // MainActivity receives the new demand's id, not the old one's.
            assertEquals(again.get("demand_id"), main.getStringExtra("demand_id"));
            assertEquals("tune the piano", again.get("demand_content"));
            assertEquals(demand.get("demand_type_id"), again.get("demand_type_id"));
            // The copy keeps the content, type and the original "50" price.
            assertEquals("50", again.get("demadn_coins"));
        }
    }

    @Test
    public void voiceNotePlaysFromTheServer() {
        Map<String, Object> demand = demandOf("13910001007", "listen");
        synchronized (backend) {
            backend.storage.files.put("upload/voice/note.amr", new byte[] { 1, 2, 3 });
            demand.put("demand_aac", "upload/voice/note.amr");
            // The length is stored as a string of seconds; the screen renders "15" as "15''".
            demand.put("demand_aac_length", "15");
        }
        DemandDetailActivity detail = detail(demand.get("demand_id"));
        assertEquals("15''", text(detail, R.id.tvVoiceLength));
        // The download is expected at this path under the app's files directory.
        File cached = new File(app().getFilesDir(), "voices/chat1/note.amr");
        // ShadowMediaPlayer needs MediaInfo for a data source before it can prepare; this gives
        // every source 15000 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        click(detail, R.id.rlVoicePlay);
        // Playing shows as the AnimationDrawable on ivPlaying running.
        waitUntil("the voice plays", () -> ((AnimationDrawable) ((ImageView) detail.findViewById(R.id.ivPlaying)).getDrawable()).isRunning());
        // A three-byte cached file matches the three bytes put into storage, so the whole note was
        // downloaded.
        assertEquals(3, cached.length());
    }
}
