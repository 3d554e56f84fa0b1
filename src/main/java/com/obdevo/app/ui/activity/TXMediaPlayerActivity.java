/*
 * Plays one video full-screen with a VOD player, with overlay controls for pause, seeking,
 * playback speed and stream quality that hide themselves after three idle seconds. Handler loops
 * share the activity's fields: one counts watched seconds, one copies the player's progress into
 * the seek bar and time label, one restarts the stream at a quality-rewritten URL, and one checks
 * whether to hide the controls. Player progress events write the static startpos and sumLength,
 * which the seek bar, the resume logic and the saved resume point in shared preferences all read.
 * Leaving through pause, end of play or the back icon posts a study record built from the watched
 * seconds or the position.
 */
package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.utils.L;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TXMediaPlayerActivity extends Activity {
    @Bind(R.id.videoView)
    TXCloudVideoView videoView;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.img_pause)
    ImageView imgPause;//暂停
    @Bind(R.id.seek_max)
    SeekBar mSeekMax;//拖动条
    @Bind(R.id.rela_maxShowBtn)
    AutoRelativeLayout mRelaMaxShowBtn;//标清之类的
    @Bind(R.id.img_quality)
    ImageView imgQuality;
    @Bind(R.id.max_back)
    ImageView mMaxBack;
    @Bind(R.id.speed_now)
    ImageView speed_now;

    @Bind(R.id.speed_1_0)
    ImageView speed_1_0;
    @Bind(R.id.speed_1_25)
    ImageView speed_1_25;
    @Bind(R.id.speed_2_0)
    ImageView speed_2_0;
    @Bind(R.id.speed_1_5)
    ImageView speed_1_5;
    @Bind(R.id.speed_1_75)
    ImageView speed_1_75;

    @Bind(R.id.quality_low)
    ImageView qualityLow;//流畅
    @Bind(R.id.quality_medium)
    ImageView qualityMedium;
    @Bind(R.id.quality_high)
    ImageView qualityHigh;

    @Bind(R.id.video_time)
    TextView videoTime;//时间

    @Bind(R.id.chronometer1)
    Chronometer ch;

    @Bind(R.id.speedLayout)
    AutoLinearLayout speedLayout;
    @Bind(R.id.qualityLayout)
    AutoLinearLayout qualityLayout;

    /**
     * Comes from the intent's hasQuality extra; when false, the quality icon always shows the
     * standard image and tapping it opens no panel.
     */
    private boolean hasQuality;

    private String video_path, video_name;
    private int video_id;
    private int timeLength;
    private int video_time;

    /**
     * Prefix for a shared-preferences key; video_id is appended and the value is the position in
     * milliseconds, read back when the player reports the video prepared.
     */
    private static final String VIDEO_KEY = "VIDEO_KEY_";//上次播放的时间
    /**
     * Position in milliseconds, set by intent, progress events and seek bar changes alike; being
     * static, it outlives this activity instance.
     */
    private static long startpos;  //当前视频位置
    /**
     * Total length in milliseconds from progress events; it is also the seek bar's maximum, so bar
     * progress and startpos share one unit.
     */
    static long sumLength = 0;       //当前视频总时长

    TXVodPlayer mVodPlayer;
    public SreenOrientationListener mSreenOrientationListener;//重力感应监听

    int ctrl = 0;//控制当前是否进入开始跳转位置
    /**
     * Time of the last user action; the hide check treats the controls as idle once three seconds
     * have passed since this value.
     */
    long moveTime = 0;//记录上次移动时间
    /**
     * True means the controls are hidden, so the next tap on the video shows them.
     */
    boolean isShowBtn;//是否显示按钮

    /**
     * While a speed or quality panel is open, the hide check keeps postponing itself.
     */
    private boolean panelLayoutIsShow = false;
    private boolean isSeekController = false;//判断是否在拖动进度条

    /**
     * 1 selects the .f10 stream, 2 the .f20 and 3 the .f30, as mapped in getQualityByUrl.
     */
    int nowQuality = 3;//当前质量选择


    Handler handler = new Handler();
    /**
     * Counts wall-clock seconds, not video seconds, so at 2.0 speed one minute of counting covers
     * two minutes of video.
     */
    Runnable updateThread = new Runnable() {
        public void run() {
            currentSecond++;
            handler.postDelayed(updateThread, 1000);
        }
    };
    /**
     * Seconds counted since the last study record; studyCourseStat clears it.
     */
    private long currentSecond = 0;

    void timeStart() {
        // Removed first, so that a play begin after onResume or a quality switch leaves one chain.
        handler.removeCallbacks(updateThread);
        handler.post(updateThread);
    }

    /**
     * Stops both loops and the player; false keeps the last frame on screen.
     */
    void timeStop() {
        handler.removeCallbacks(updateThread);
        handler2.removeCallbacks(posHandle);
        mVodPlayer.stopPlay(false);
    }

    /**
     * Also scales the progress refresh: at 1.5 the label updates every 666 ms (1000 / 1.5
     * truncated).
     */
    float speed = 1.0f;
    /**
     * 监听隐藏
     */
    Handler changeHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long l = System.currentTimeMillis() - (moveTime + 3000);//判断3s内无操作隐藏按钮
            L.e("差值时间：" + l + "-----ABS:" + Math.abs(l));
            if (l >= 0 && panelLayoutIsShow == false && isSeekController == false) {

                isShowBtn = true;//不显示
                mRelaMaxShowBtn.setVisibility(View.GONE);
                qualityLayout.setVisibility(View.GONE);
                speedLayout.setVisibility(View.GONE);
            } else {
                // With l negative the check runs again when the window ends, e.g. 1800 ms after
                // moveTime it waits 1200 ms; when blocked by a panel or a drag, l is the overrun
                // and serves as the wait instead.
                changeHandle.sendMessageDelayed(new Message(), Math.abs(l));//延迟
            }
        }
    };

    Handler handler2 = new Handler();
    /**
     * Keeps reposting itself; the seek bar is left alone during a drag so the thumb does not jump
     * away from the finger.
     */
    Runnable posHandle = new Runnable() {
        public void run() {
            if (!isSeekController) {
                mSeekMax.setProgress((int) startpos);
            }

            if (startpos > 0) {
                ctrl = 1;
                // Label reads elapsed/total, e.g. 65000 and 600000 ms give "01:05/10:00".
                videoTime.setText(getStrTime(startpos) + "/" + getStrTime(sumLength));
            }
            handler2.postDelayed(posHandle, (long) (1000 / speed));
        }
    };
    long currentPosition = 0;
    Handler handler3 = new Handler();
    /**
     * Restarts the stream at the URL for nowQuality; true clears the old frame. The new stream's
     * prepared event seeks to the position the quality click saved, and moveTime keeps the
     * controls up for three more seconds.
     */
    Runnable rePlay = new Runnable() {
        public void run() {
            mVodPlayer.stopPlay(true);
            mVodPlayer.startPlay(getQualityByUrl(video_path, nowQuality));
            moveTime = System.currentTimeMillis();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStart runs onCreate again: the player of the last layout is released before a new one.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            videoView.onDestroy();
        }
        setContentView(R.layout.activity_txmedia_player);
        ButterKnife.bind(this);
        // Keeps the screen awake during playback; the flags below hide the status and navigation
        // bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        //创建player对象
        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(videoView);
        mVodPlayer.setRenderMode(1);
        mSreenOrientationListener = new SreenOrientationListener(this);

        // Must run before startPlay, which needs video_path.
        parseIntent(getIntent());
        // The back icon stops both loops and posts the study record itself, then finishes without
        // going through onBackPressed.
        mMaxBack.setOnClickListener(v -> {
            handler2.removeCallbacks(posHandle);
            handler.removeCallbacks(updateThread);
            studyCourseStat();
            finish();
        });
        setQualityImg(hasQuality, nowQuality);
        setSpeedImg(speed);
        videoView.requestFocus();
        // The first start uses the intent URL as given; only rePlay rewrites it for the chosen
        // quality.
        mVodPlayer.startPlay(video_path);
        // Progress loop starts at once; it shows nothing until startpos is positive.
        handler2.post(posHandle);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                if (event != TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    Log.d("事件：", event + "-->" + param + ":toString-->" + param.toString());
                }
                switch (event) {
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        // Applied on every begin so a restarted stream runs at the chosen rate.
                        mVodPlayer.setRate(speed);
                        imgPause.setImageResource(R.drawable.video_pause);
                        timeStart();
                        //开始
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                        // Both values arrive in milliseconds and are stored as is, so the seek bar
                        // works in milliseconds.
                        startpos = param.getInt("EVT_PLAY_PROGRESS_MS");
                        sumLength = param.getInt("EVT_PLAY_DURATION_MS");
                        mSeekMax.setMax((int) sumLength);
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        if (mVodPlayer != null) {

                            // Stops counting, leaves the screen and posts the record while
                            // startpos still holds the final position; it is cleared only
                            // afterwards.
                            ch.stop();//停止计时器
                            timeStop();
                            onBackPressed();
                            Log.e("videoView", "完成");
                            studyCourseStat();
                            startpos = 0;
                        }

                        break;
                    case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                        // The saved value is in milliseconds and seek takes seconds, e.g. 95400
                        // becomes 95; with no saved value playback stays at the start.
                        mVodPlayer.seek(APP.shared.getInt(VIDEO_KEY + video_id, 0) / 1000);//跳到上次观看的位置
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
        /**
         * 拖动视频位置
         */

        mSeekMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both player-driven and user changes, so during a drag startpos follows
                // the thumb and holds the target when the finger lifts.
                startpos = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops posHandle from moving the thumb and holds off the auto-hide until the drag
                // ends.
                isSeekController = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converted to whole seconds by integer division, so 95999 ms seeks to 95.
                mVodPlayer.seek(startpos / 1000);
                imgPause.setImageResource(R.drawable.video_pause);
                isSeekController = false;
            }
        });


        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the controls, closing any open panel when hiding, and restarts
                // the idle timer.
                moveTime = System.currentTimeMillis();
                if (isShowBtn) {
                    mRelaMaxShowBtn.setVisibility(View.VISIBLE);
                } else {
                    mRelaMaxShowBtn.setVisibility(View.GONE);
                    qualityLayout.setVisibility(View.GONE);
                    speedLayout.setVisibility(View.GONE);
                }

                isShowBtn = !isShowBtn;
                changeHandle.sendMessage(new Message());
            }
        });

        // Starts the idle window so the controls hide three seconds after the screen opens.
        moveTime = System.currentTimeMillis();
        changeHandle.sendMessage(new Message());
    }

    /**
     * 格式化时间
     *
     * @param sumTime
     * @return
     */
    String getStrTime(long sumTime) {
        // Minutes are not wrapped at an hour: 754000 ms gives "12:34" and 3725000 ms gives
        // "62:05".
        long ss = sumTime / 1000;
        long mm = ss / 60; // 分钟
        long s = ss % 60;
        String M = mm < 10 ? "0" + mm : "" + mm;
        String S = s < 10 ? "0" + s : "" + s;
        return M + ":" + S;
    }

    private void parseIntent(Intent intent) {
        // The intent must carry extras, since getExtras() returns null otherwise; video_progress
        // sets the starting position in milliseconds.
        video_path = intent.getExtras().getString("video_path");
        video_name = intent.getExtras().getString("video_name");
        video_id = intent.getExtras().getInt("video_id");
        video_time = intent.getIntExtra("video_time", 0);
        startpos = intent.getExtras().getInt("video_progress");
        timeLength = intent.getIntExtra("timeLength", 0);
        hasQuality = intent.getBooleanExtra("hasQuality", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start rebuilds layout, bindings, player and listeners and restarts playback from
        // the intent URL.
        onCreate(null);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.e("videoView", "当前位置：" + startpos);
        Log.e("videoView", "开始进入后台");
        // Saved before timeStop; commit writes synchronously, so the position is stored before the
        // activity continues pausing.
        APP.shared.edit().putInt(VIDEO_KEY + video_id, (int) startpos).commit();
        timeStop();
        studyCourseStat();
        super.onPause();
        // The orientation listener only runs between onResume and onPause.
        mSreenOrientationListener.disable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only with a known position: counting restarts, the player seeks and starts, and rePlay
        // then restarts at the chosen quality, whose prepared event seeks to the saved point.
        if (startpos > 0) {
            timeStart();
            mVodPlayer.seek(startpos / 1000);
            mVodPlayer.startPlay(video_path);
            ctrl = 1;
            handler3.postDelayed(rePlay, 0);
            setQualityImg(hasQuality, nowQuality);
            setSpeedImg(speed);
        }
        mSreenOrientationListener.enable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and the view; the position is saved again only if positive, so a
        // cleared position does not overwrite the stored one.
        mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
        videoView.onDestroy();
        if (startpos > 0) {
            APP.shared.edit().putInt(VIDEO_KEY + video_id, (int) startpos).commit();
            studyCourseStat();
        }
    }


    /**
     * 记录学习记录学习时长
     */
    private void studyCourseStat() {
        // Skipped when nothing was counted, so calls in a row (back icon, then onPause) post only
        // once.
        if (currentSecond > 0) {
            Double minute;
            // With "1", minutes come from the video position rounded up: 125000 ms is 2.08, giving
            // 3. Otherwise from counted seconds: 61 seconds gives 2.
            if ("1".equals(APP.isRememberTime)) {//是记录实际时长还是视频时长
                minute = Math.ceil((startpos + 0.0) / 1000 / 60);
            } else {
                minute = Math.ceil((currentSecond + 0.0) / 60);
            }


            // Cleared before the request, so the next call reports only seconds counted after this
            // point.
            currentSecond = 0;
            Log.e("video_id", video_id + "----------------" + currentSecond);
            int playLength = minute.intValue();
            Log.e("video_id", video_id + "  " + APP.userInfo.getBody().getUser().getMobile() + "  " + playLength + "  " + playLength + "   " + ch.getText());
            // The request runs on a new thread and its result is handled on the main thread; the
            // length is sent as a string.
            APP.apiService.getCourseRecord(video_id, APP.userInfo.getBody().getUser().getMobile(), 0, "" + timeLength, playLength + "")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscribe<Object>() {
                        @Override
                        protected void _onNext(Object o) {
                            School_Online_DetailsAty.studyRecord = null;
                            Log.e("studyCourseStat", "记录成功");
                        }

                        @Override
                        protected void _onError(String msg) {
                        }
                    });
        }
    }


    @Override
    public void onBackPressed() {
        // Stops both loops before leaving; the player itself is stopped later by onPause.
        handler2.removeCallbacks(posHandle);
        handler.removeCallbacks(updateThread);
        super.onBackPressed();
    }


    @OnClick({R.id.speed_now, R.id.speed_1_0, R.id.speed_1_25, R.id.speed_1_5, R.id.speed_1_75, R.id.speed_2_0, R.id.img_pause, R.id.img_quality, R.id.quality_low, R.id.quality_medium, R.id.quality_high})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening one panel closes the other, so at most one is visible, and panelLayoutIsShow
            // postpones auto-hide while it is open.
            case R.id.speed_now:
                if (speedLayout.getVisibility() == View.VISIBLE) {
                    speedLayout.setVisibility(View.GONE);
                    panelLayoutIsShow = false;
                } else {
                    qualityLayout.setVisibility(View.GONE);
                    speedLayout.setVisibility(View.VISIBLE);
                    panelLayoutIsShow = true;
                }
                break;
            case R.id.speed_1_0:
                speed_now.setImageResource(R.drawable.speed1_0);
                mVodPlayer.setRate(1.0f);
                speed = 1.0f;
                speedLayout.setVisibility(View.GONE);
                moveTime = System.currentTimeMillis();
                panelLayoutIsShow = false;
                break;
            case R.id.speed_1_25:
                speed_now.setImageResource(R.drawable.speed1_25);
                mVodPlayer.setRate(1.25f);
                speed = 1.25f;
                speedLayout.setVisibility(View.GONE);
                moveTime = System.currentTimeMillis();
                panelLayoutIsShow = false;
                break;
            case R.id.speed_1_5:
                speed_now.setImageResource(R.drawable.speed1_5);
                mVodPlayer.setRate(1.5f);
                speed = 1.5f;
                speedLayout.setVisibility(View.GONE);
                moveTime = System.currentTimeMillis();
                panelLayoutIsShow = false;
                break;
            case R.id.speed_1_75:
                speed_now.setImageResource(R.drawable.speed1_75);
                mVodPlayer.setRate(1.75f);
                speed = 1.75f;
                speedLayout.setVisibility(View.GONE);
                moveTime = System.currentTimeMillis();
                panelLayoutIsShow = false;
                break;
            case R.id.speed_2_0:
                speed_now.setImageResource(R.drawable.speed2_0);
                mVodPlayer.setRate(2.0f);
                speed = 2.0f;
                speedLayout.setVisibility(View.GONE);
                moveTime = System.currentTimeMillis();
                panelLayoutIsShow = false;
                break;
            /**
             * 播放和暂停按钮
             */
            case R.id.img_pause:
                // Pausing also stops second counting and progress updates; resuming posts both
                // loops again.
                if (mVodPlayer.isPlaying()) {
                    imgPause.setImageResource(R.drawable.video_play);
                    mVodPlayer.pause();
                    handler.removeCallbacks(updateThread);
                    handler2.removeCallbacks(posHandle);
                } else {
                    imgPause.setImageResource(R.drawable.video_pause);
                    mVodPlayer.resume();
                    handler.post(updateThread);
                    handler2.post(posHandle);
                }
                moveTime = System.currentTimeMillis();
                break;
            case R.id.img_quality:
                // Without quality choices the panel never opens.
                if (hasQuality) {
                    if (qualityLayout.getVisibility() == View.VISIBLE) {
                        qualityLayout.setVisibility(View.GONE);
                        panelLayoutIsShow = false;
                    } else {
                        speedLayout.setVisibility(View.GONE);
                        qualityLayout.setVisibility(View.VISIBLE);
                        panelLayoutIsShow = true;
                    }
                }
                break;
            // The position is saved to preferences first so the restarted stream's prepared event
            // seeks back to it; speed goes back to 1.0, which the new stream's play-begin event
            // applies.
            case R.id.quality_low:
                imgQuality.setImageResource(R.drawable.video_liu);
                nowQuality = 1;
                currentPosition = startpos;
                APP.shared.edit().putInt(VIDEO_KEY + video_id, (int) startpos).commit();
                handler2.removeCallbacks(posHandle);
                handler3.postDelayed(rePlay, 0);
                handler2.post(posHandle);
                qualityLayout.setVisibility(View.GONE);
                panelLayoutIsShow = false;
                speed = 1.0f;
                speed_now.setImageResource(R.drawable.speed1_0);
                break;
            case R.id.quality_medium:
                imgQuality.setImageResource(R.drawable.video_biao);
                nowQuality = 2;
                currentPosition = startpos;
                APP.shared.edit().putInt(VIDEO_KEY + video_id, (int) startpos).commit();
                handler2.removeCallbacks(posHandle);
                handler3.postDelayed(rePlay, 0);
                handler2.post(posHandle);
                qualityLayout.setVisibility(View.GONE);
                panelLayoutIsShow = false;
                speed = 1.0f;
                speed_now.setImageResource(R.drawable.speed1_0);
                break;
            case R.id.quality_high:
                imgQuality.setImageResource(R.drawable.video_gao);
                nowQuality = 3;
                currentPosition = startpos;
                APP.shared.edit().putInt(VIDEO_KEY + video_id, (int) startpos).commit();
                handler2.removeCallbacks(posHandle);
                handler3.postDelayed(rePlay, 0);
                handler2.post(posHandle);
                qualityLayout.setVisibility(View.GONE);
                panelLayoutIsShow = false;
                speed = 1.0f;
                speed_now.setImageResource(R.drawable.speed1_0);
                break;

            default:
                break;
        }
    }

    /**
     * Swaps the other two suffixes for the chosen one: "a.f20.mp4" with type 1 becomes
     * "a.f10.mp4". A URL without these suffixes, or a type outside 1 to 3, comes back unchanged.
     */
    String getQualityByUrl(String url, int type) {
        String temp;
        switch (type) {
            case 1:
                temp = ".f10.mp4";
                url = url.replace(".f20.mp4", temp);
                url = url.replace(".f30.mp4", temp);
                break;
            case 2:
                temp = ".f20.mp4";
                url = url.replace(".f10.mp4", temp);
                url = url.replace(".f30.mp4", temp);
                break;
            case 3:
                temp = ".f30.mp4";
                url = url.replace(".f10.mp4", temp);
                url = url.replace(".f20.mp4", temp);
                break;
        }
        return url;
    }

    /**
     * Without quality choices the standard icon shows whatever nowQuality holds; any value other
     * than 2 or 3 shows the low icon.
     */
    private void setQualityImg(boolean hasQuality, int nowQuality) {
        if (!hasQuality) {
            imgQuality.setImageResource(R.drawable.video_biao);
        } else if (nowQuality == 3) {
            imgQuality.setImageResource(R.drawable.video_gao);
        } else if (nowQuality == 2) {
            imgQuality.setImageResource(R.drawable.video_biao);
        } else {
            imgQuality.setImageResource(R.drawable.video_liu);
        }
    }

    /**
     * Exact float comparison holds because speed is only ever assigned these five literals; any
     * other value leaves the icon as it is.
     */
    private void setSpeedImg(float speed) {
        if (speed == 1.0f) {
            speed_now.setImageResource(R.drawable.speed1_0);
        } else if (speed == 1.25f) {
            speed_now.setImageResource(R.drawable.speed1_25);
        } else if (speed == 1.5f) {
            speed_now.setImageResource(R.drawable.speed1_5);
        } else if (speed == 1.75f) {
            speed_now.setImageResource(R.drawable.speed1_75);
        } else if (speed == 2.0f) {
            speed_now.setImageResource(R.drawable.speed2_0);
        }
    }

    /**
     * 监听重力感应翻转
     */

    class SreenOrientationListener extends OrientationEventListener {

        public SreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int temp = 0;
            if (orientation != ORIENTATION_UNKNOWN) {
                if (orientation > 350 || orientation < 10) {
                    Log.i("orientation", "orientation" + temp);
                } else if (orientation > 80 && orientation < 100) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    Log.i("orientation", "orientation" + orientation);
                } else if (orientation > 170 && orientation < 190) {
                    temp = 180;
                    Log.i("orientation", "orientation" + temp);
                } else if (orientation > 260 && orientation < 280) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Log.i("orientation", "orientation" + orientation);
                }
            }
        }
    }


}
