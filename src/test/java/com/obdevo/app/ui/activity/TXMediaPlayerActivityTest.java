/*
 * Robolectric tests of the course video player screen. Its TXVodPlayer moves its position with the
 * main looper's clock, so idling the looper for some milliseconds plays that much video. Each test
 * logs in and starts StubServer as the report tests do, starts TXMediaPlayerActivity with video
 * extras, plays by idling, and then checks the seek bar, the time label, icons, panels and
 * orientation. It also checks the position remembered in APP.shared under VIDEO_KEY_ plus the
 * video id, and the study record that back posts to getCourseRecord. getStrTime and
 * getQualityByUrl are called directly.
 */
package com.obdevo.app.ui.activity;

import static com.obdevo.app.ui.activity.SendErrorActivityTest.MOBILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TXMediaPlayerActivityTest {
    /**
     * This id keys both the remembered position in APP.shared and the posted videoId.
     */
    static final int VIDEO_ID = 5;
    /**
     * getQualityByUrl swaps the .f30 suffix for other qualities; nothing is fetched, because the
     * player plays its fixed ten-minute clip for any URL.
     */
    static final String URL = "http://127.0.0.1/course/a.f30.mp4";
    StubServer server;
    ActivityController<TXMediaPlayerActivity> controller;
    TXMediaPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        SendErrorActivityTest.login();
        server = new StubServer(SendErrorActivityTest.port());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Intent intent(boolean hasQuality) {
        // timeLength 10 is the value the study record posts back. hasQuality decides whether the
        // quality panel may open.
        return new Intent().putExtra("video_path", URL).putExtra("video_name", "a")
                .putExtra("video_id", VIDEO_ID).putExtra("timeLength", 10).putExtra("hasQuality", hasQuality);
    }

    void start(boolean hasQuality) {
        start(intent(hasQuality));
    }

    void start(Intent intent) {
        // setup() attaches the window, and the player sends no events until its view is attached,
        // so without it nothing would play.
        controller = Robolectric.buildActivity(TXMediaPlayerActivity.class, intent).setup();
        activity = controller.get();
    }

    static void play(long millis) {
        // Idling moves the looper clock by millis and runs each player tick due in that span, one
        // every 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int played() {
        // The bar's progress is milliseconds of the clip, taken as what has played so far.
        return activity.mSeekMax.getProgress();
    }

    void assertIcon(int drawable, ImageView view) {
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    void assertPlayed(long from, long to) {
        // A range is used, not an exact value, because the bar only moves on 500 ms ticks and the
        // first tick is spent on PREPARED and PLAY_BEGIN.
        assertTrue(played() + " in " + from + ".." + to, played() >= from && played() <= to);
        // The label is getStrTime of the progress plus the clip's ten minutes, for example
        // 00:09/10:00.
        assertEquals(activity.getStrTime(played()) + "/10:00", activity.videoTime.getText().toString());
    }

    /** The position remembered is the latest that the player told, which the bar shows within a second. */
    void assertRemembered(int shown) {
        // This reads 0 when nothing has been saved.
        int remembered = APP.shared.getInt("VIDEO_KEY_" + VIDEO_ID, 0);
        assertTrue(remembered + " for " + shown, remembered >= shown && remembered <= shown + 1_000);
    }

    @Test
    public void playsAndShowsProgress() {
        start(false);
        play(10_000);
        // Ten seconds of clock give 8 to 10 s on the bar, since the first tick only prepares and
        // the bar may lag by a tick.
        assertPlayed(8_000, 10_000);
    }

    @Test
    public void resumesAtTheRememberedPosition() {
        // A saved 90,500 ms makes the screen resume there. After 2.5 s the bar must read 90 to 92
        // s, which getStrTime shows as 01:30 to 01:32.
        APP.shared.edit().putInt("VIDEO_KEY_" + VIDEO_ID, 90_500).commit();
        start(false);
        play(2_500);
        assertPlayed(90_000, 92_000);
        assertTrue(activity.videoTime.getText().toString().startsWith("01:3"));
    }

    @Test
    public void pauseStopsAndResumeGoesOn() {
        start(false);
        play(3_000);
        click(R.id.img_pause);
        assertIcon(R.drawable.video_play, activity.imgPause);
        int paused = played();
        // Pausing stops the player's ticks, so five more seconds must leave the bar exactly where
        // it was.
        play(5_000);
        assertEquals(paused, played());

        click(R.id.img_pause);
        assertIcon(R.drawable.video_pause, activity.imgPause);
        play(3_000);
        // On resume the player counts from the resume time and not from the pause, so 3 s of clock
        // add 1 to 3 s.
        assertPlayed(paused + 1_000, paused + 3_000);
    }

    @Test
    public void dragMovesPlayback() {
        start(false);
        play(2_000);
        // The listener is driven by hand as a touch would drive it: start tracking, set the
        // progress, then stop tracking. The screen is expected to seek when tracking stops.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.mSeekMax).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(activity.mSeekMax);
        activity.mSeekMax.setProgress(300_000);
        listener.onStopTrackingTouch(activity.mSeekMax);
        play(2_000);
        // The bar reads the 300,000 ms mark plus the 2 s played afterwards.
        assertPlayed(300_000, 302_000);
    }

    @Test
    public void speedTwoPlaysTwiceAsFast() {
        start(false);
        play(3_000);
        click(R.id.speed_now);
        assertEquals(View.VISIBLE, activity.speedLayout.getVisibility());
        click(R.id.speed_2_0);
        assertEquals(View.GONE, activity.speedLayout.getVisibility());
        assertIcon(R.drawable.speed2_0, activity.speed_now);
        int before = played();
        play(4_000);
        // At rate 2.0 each elapsed millisecond moves the position by two, so 4 s of clock add
        // about 8 s, within one tick either way.
        assertPlayed(before + 7_000, before + 9_000);
    }

    @Test
    public void qualityOpensOnlyWithVariantsAndReplaysFromTheSavedPosition() {
        start(false);
        click(R.id.img_quality);
        assertEquals(View.GONE, activity.qualityLayout.getVisibility());
        // Without hasQuality, the quality button leaves the panel hidden. This first screen is
        // destroyed before the second one starts.
        controller.pause().stop().destroy();

        start(true);
        play(5_000);
        click(R.id.img_quality);
        assertEquals(View.VISIBLE, activity.qualityLayout.getVisibility());
        int before = played();
        long clicked = System.nanoTime();
        click(R.id.quality_low);
        // The clock here is real time, not the looper's, so choosing a quality must return within
        // a second without blocking the main thread.
        assertTrue("the screen froze", System.nanoTime() - clicked < 1_000_000_000L);
        assertIcon(R.drawable.video_liu, activity.imgQuality);
        assertEquals(View.GONE, activity.qualityLayout.getVisibility());
        // The position must be saved when the quality switches, then the new URL must continue
        // near it rather than at zero.
        assertRemembered(before);
        play(3_000);
        assertPlayed(before - 1_000, before + 3_000);
    }

    @Test
    public void controlsHideAfterThreeSecondsButNotWithAPanelOpen() {
        start(false);
        play(3_500);
        // With no touch, the controls hide after three seconds.
        assertEquals(View.GONE, activity.mRelaMaxShowBtn.getVisibility());
        click(R.id.video_layout);
        assertEquals(View.VISIBLE, activity.mRelaMaxShowBtn.getVisibility());

        // The looper runs late here, as a busy device's does: on time, the re-check of an open
        // panel would come due again at once while this clock stands still.
        click(R.id.speed_now);
        // Ten seconds pass before the looper runs, and with the speed panel open the controls must
        // still show.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.mRelaMaxShowBtn.getVisibility());
        click(R.id.speed_1_0);
        // Picking a speed closes the panel, so the next late run hides the controls.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.mRelaMaxShowBtn.getVisibility());
    }

    @Test
    public void turnsWithTheDevice() {
        start(false);
        // 92 degrees is expected to request reverse landscape, 180 keeps the last request, and 268
        // requests landscape.
        activity.mSreenOrientationListener.onOrientationChanged(92);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        activity.mSreenOrientationListener.onOrientationChanged(180);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        activity.mSreenOrientationListener.onOrientationChanged(268);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void leavingRemembersThePosition() {
        start(false);
        play(5_000);
        int played = played();
        // Pausing alone, before stop or destroy, must already save the position.
        controller.pause();
        assertRemembered(played);
    }

    @Test
    public void backReportsTheWatchedMinutes() throws Exception {
        // The screen must clear this cached value once the record is sent, so the await below ends
        // only then.
        School_Online_DetailsAty.studyRecord = "cached";
        start(false);
        // 70 s of watching is expected to be posted as studyLength 2.
        play(70_000);
        click(R.id.max_back);
        assertTrue(activity.isFinishing());
        SendErrorActivityTest.await(() -> School_Online_DetailsAty.studyRecord == null);
        List<Map<String, String>> records = server.received("getCourseRecord");
        assertEquals(1, records.size());
        // The whole form is compared, so no field may be added or missing.
        assertEquals(Map.of("videoId", "" + VIDEO_ID, "mobile", MOBILE, "type", "0", "timeLength", "10",
                "studyLength", "2"), records.get(0));
    }

    @Test
    public void aVideoResumedFromTheCourseCountsEachSecondOnce() throws Exception {
        School_Online_DetailsAty.studyRecord = "cached";
        // Playback starts at 30 s and runs 50 s more. Only the 50 s watched may count, not the 80
        // s position, so studyLength is 1.
        start(intent(false).putExtra("video_progress", 30_000));
        play(50_000);
        click(R.id.max_back);
        SendErrorActivityTest.await(() -> School_Online_DetailsAty.studyRecord == null);
        assertEquals("1", server.received("getCourseRecord").get(0).get("studyLength"));
    }

    @Test
    public void startingStopsThePlayerOfTheFirstCreate() {
        // Only create runs here, then start. The player made in create must not be playing after
        // start.
        controller = Robolectric.buildActivity(TXMediaPlayerActivity.class, intent(false)).create();
        TXVodPlayer first = controller.get().mVodPlayer;
        controller.start();
        assertFalse(first.isPlaying());
    }

    @Test
    public void strTimeIsMinutesAndSeconds() {
        start(false);
        // Leftover milliseconds are dropped, and minutes are not folded into hours: 999 ms is
        // 00:00 and 3,725,000 ms is 62:05.
        assertEquals("00:00", activity.getStrTime(999));
        assertEquals("02:05", activity.getStrTime(125_000));
        assertEquals("62:05", activity.getStrTime(3_725_000));
    }

    @Test
    public void qualityByUrlSwapsTheSuffix() {
        start(false);
        // The digit after .f becomes the quality number: 1 gives f10, 2 gives f20 and 3 gives f30.
        // With 4, a.f30.mp4 stays as it is, and a URL without .f comes back unchanged.
        assertEquals("a.f10.mp4", activity.getQualityByUrl("a.f30.mp4", 1));
        assertEquals("a.f20.mp4", activity.getQualityByUrl("a.f10.mp4", 2));
        assertEquals("a.f30.mp4", activity.getQualityByUrl("a.f20.mp4", 3));
        assertEquals("a.f30.mp4", activity.getQualityByUrl("a.f30.mp4", 4));
        assertEquals("a.mp4", activity.getQualityByUrl("a.mp4", 1));
    }
}
