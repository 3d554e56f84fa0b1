/*
 * Robolectric tests of the error-report screen. Each test logs a user in, starts StubServer on the
 * port of base_url, builds SendErrorActivity from an Intent with exerciseContentId and mTvTitle
 * extras, and then checks what the screen shows, the form it posts to sendErrorQustion, its toast,
 * and whether it finishes. Network answers come back off the main thread, so await sleeps and
 * drains the main looper until a condition holds. The player tests also use login and port, so
 * they share this user and server port.
 */
package com.obdevo.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SendErrorActivityTest {
    /**
     * The posted form's mobile field must equal this number from the login.
     */
    static final String MOBILE = "13800001111";
    /**
     * This title is 250 characters long, so the screen's cut can be seen. Its first 200 characters
     * are all a, so the kept part is 'a' repeated 200 times.
     */
    static final String LONG_TITLE = "a".repeat(200) + "b".repeat(50);
    StubServer server;

    /** Logs in as the app's login would, and starts the server that base_url names. */
    @Before
    public void setUp() throws Exception {
        // The user is set before any screen starts, because the report sends APP.userInfo's
        // mobile.
        login();
        server = new StubServer(port());
    }

    static void login() {
        // UserInfo has no setters, so it is built through Gson from the body.user.mobile JSON
        // shape that its fields map.
        APP.userInfo = new Gson().fromJson("{\"body\":{\"user\":{\"mobile\":\"" + MOBILE + "\"}}}", UserInfo.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms make the ten-second bound. The sleep gives the HTTP thread time to
        // answer, and idling runs the callbacks it posted to the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    SendErrorActivity start(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so BaseActivity's init has
        // run before the test reads any view.
        return Robolectric.buildActivity(SendErrorActivity.class, intent).setup().get();
    }

    void click(SendErrorActivity activity, int id) {
        activity.findViewById(id).performClick();
        // This runs the work the click posted to the main looper before anything is asserted;
        // network answers still need await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheExerciseWithItsTitleCutAt200() {
        SendErrorActivity activity = start(new Intent().putExtra("exerciseContentId", 7).putExtra("mTvTitle", LONG_TITLE));
        // The extras are expected to give a shown code of 7 and the first 200 characters of the
        // title followed by an ellipsis.
        assertEquals("报告错题", activity.getTitle().toString());
        assertEquals("题目编号：7", ((TextView) activity.findViewById(R.id.tv_questionCode)).getText().toString());
        assertEquals("a".repeat(200) + "...", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Without exerciseContentId the code shows -1, and a short title is kept whole.
        activity = start(new Intent().putExtra("mTvTitle", "short"));
        assertEquals("题目编号：-1", activity.questionCode.getText().toString());
        assertEquals("short", activity.mTvTitle.getText().toString());
    }

    @Test
    public void submitSendsTheReportAndCloses() throws Exception {
        SendErrorActivity activity = start(new Intent().putExtra("exerciseContentId", 7).putExtra("mTvTitle", LONG_TITLE));
        activity.contentMsg.setText("答案错了");
        click(activity, R.id.tv_submit);

        // The post runs off the main thread, so the test waits until the screen finishes, which
        // happens only after a successful answer.
        await(activity::isFinishing);
        List<Map<String, String>> reports = server.received("sendErrorQustion");
        // Exactly one form may arrive, so one click must send one report.
        assertEquals(1, reports.size());
        assertEquals(MOBILE, reports.get(0).get("mobile"));
        assertEquals(APP.examType, reports.get(0).get("examType"));
        // The message joins the code, the cut title and the typed description into one sentence.
        assertEquals("题目编号为7，内容为“" + "a".repeat(200) + "...”的试题存在错误，错误描述为：答案错了",
                reports.get(0).get("msg"));
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSubmitToastsTheErrorAndStaysOpen() throws Exception {
        // With the server stopped, the post cannot connect, and the toast is expected to carry the
        // failure's message, which names the port.
        server.stop();
        SendErrorActivity activity = start(new Intent().putExtra("exerciseContentId", 7).putExtra("mTvTitle", "t"));
        click(activity, R.id.tv_submit);

        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(port())));
        // A failed report must not finish the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        SendErrorActivity activity = start(new Intent().putExtra("mTvTitle", "t"));
        // Back finishes the screen at once, without any network wait.
        click(activity, R.id.tv_back);
        assertTrue(activity.isFinishing());
    }
}
