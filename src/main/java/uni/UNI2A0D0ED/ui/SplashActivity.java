/*
 * Launch screen that gates the app behind the privacy agreement and then plays a short raw video
 * before opening MainActivity. initView builds the agreement text. initData either shows a consent
 * dialog or, when consent is already stored, goes straight to SDK setup and startCountDown. Once
 * the video is prepared it is shown, and 250 ms later a countdown starts. The skip label, the end
 * of the countdown and a playback error each open MainActivity and finish, and the asynchronous
 * steps first check shouldBlockSplashFlow.
 */
package uni.UNI2A0D0ED.ui;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.igexin.sdk.PushManager;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.app.MyApplication;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.risk.common.annotation.IgnoreWindowRiskNotice;
import uni.UNI2A0D0ED.ui.home.MainActivity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

@IgnoreWindowRiskNotice
public class SplashActivity extends BaseActivity {


    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.startLayout)
    RelativeLayout startLayout;
    @BindView(R.id.splashImg)
    ImageView splashImg;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.countDownTv)
    TextView countDownTv;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;

    private String videoPath;
    private CountDownTimer countDownTimer;
    /**
     * Agreement message with two tappable links, built in initView and shown by the consent
     * dialog.
     */
    private SpannableStringBuilder privacyText;
    private String privacyPolicyUrl = "http://shop.example/word/privacy-v1.3.html";
    private String userAgreementUrl = "https://shop.example/word/agreement-v1.3.html";

    private void initVideo() {
        if (shouldBlockSplashFlow()) {
            return;
        }
        videoView.setVideoPath(videoPath);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                // The video layout stays hidden until playback can start.
                videoLayout.setVisibility(View.VISIBLE);

                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // On the first rendered frame the view's background is made fully
                        // transparent so the frames show through.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(0x00000000);
                            return true;
                        }
                        return false;
                    }
                });

                //按视频宽高比与控件宽高比之比缩放，使视频铺满控件
                float scaleX = (float) mp.getVideoWidth() / mp.getVideoHeight()
                        / ((float) videoView.getWidth() / videoView.getHeight());
                // Worked example: a 1920x1080 video in a 1080x1920 view gives 1.778 / 0.5625 ≈
                // 3.16, so width is scaled 3.16x. A 720x1280 video in a 1080x1080 view gives
                // 0.5625, so height is scaled by 1 / 0.5625 ≈ 1.78.
                if (scaleX >= 1) {
                    videoView.setScaleX(scaleX);
                } else {
                    videoView.setScaleY(1 / scaleX);
                }

                videoView.start();

                // The countdown starts 250 ms after playback begins, and only if the timer exists
                // and the activity is not finishing.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shouldBlockSplashFlow()) {
                            return;
                        }
                        Logger.d("===========Video Load Success=========");
                        if (countDownTimer != null) {
                            startLayout.setVisibility(View.GONE);
                            countDownTimer.start();
                        }
                    }
                }, 250);

            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so VideoView does no error handling of
                // its own; the user goes on to MainActivity instead of waiting on a video that
                // will not play.
                if (shouldBlockSplashFlow()) {
                    return true;
                }
                Logger.d("===========Video Load Fail=========");

                startActivity(MainActivity.class);
                finish();

                return true;
            }
        });
    }

    private void initVideoCountDownTimer() {
        // Ticks arrive about 4050, 3050, 2050 and 1050 ms before the end, so l / 1000 shows 4, 3,
        // 2, 1, and onFinish then shows 0. The extra 50 ms keeps the first value above 4000; with
        // 4000 the first tick would show 3.
        countDownTimer = new CountDownTimer(4050, 1000) {
            @Override
            public void onTick(long l) {
                if (shouldBlockSplashFlow()) {
                    cancel();
                    return;
                }
                countDownTv.setText("跳过" + l / 1000);
            }

            @Override
            public void onFinish() {
                if (shouldBlockSplashFlow()) {
                    return;
                }
                countDownTv.setText("跳过0");
                startActivity(MainActivity.class);
                finish();
            }
        };
    }

    /**
     * True once finish() has been called by any path (not task root, skip tap, timer end, playback
     * error), so a second path cannot start MainActivity again.
     */
    private boolean shouldBlockSplashFlow() {
        return isFinishing();
    }

    /**
     * The timer is created before the video is prepared, because the delayed post-prepare task
     * only starts a non-null timer.
     */
    private void startCountDown() {
        if (shouldBlockSplashFlow()) {
            return;
        }
        countDownTv.setText("跳过5");
        initVideoCountDownTimer();
        initVideo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void initView() {
        videoPath = "android.resource://" + getPackageName() + "/" + R.raw.video;
        // When this activity is not the root of its task it finishes at once, without building the
        // agreement text.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        privacyText = new SpannableStringBuilder();


        // The message is four spans appended in order: plain intro text, the user agreement link,
        // the privacy policy link, and plain closing text.
        String errorText = "感谢您使用示例商城。 " +
                "我们非常重视您的个人信息和隐私保护。 " +
                "为了更好地保障您的个人权益， " +
                "在您使用本产品之前， " +
                "请您阅读";
        SpannableString spannableString = new SpannableString(errorText);
        //设置字体颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.textBlack)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.append(spannableString);


        // Both link spans open WebActivity with a URL and title as extras when tapped, and are
        // drawn blue without underline.
        spannableString = new SpannableString("《用户协议》");
        //设置文字的单击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.newIntent(SplashActivity.this)
                        .to(WebActivity.class)
                        .putString("url", userAgreementUrl)
                        .putString("title", "用户协议")
                        .launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.append(spannableString);

        spannableString = new SpannableString("《隐私权相关政策》");
        //设置文字的单击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.newIntent(SplashActivity.this)
                        .to(WebActivity.class)
                        .putString("url", privacyPolicyUrl)
                        .putString("title", "隐私权相关政策")
                        .launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.append(spannableString);


        errorText = "的全部内容， " +
                "同意并接受全部条款后开始使用我们的产品和服务。 " +
                "我们会严格按照协议内容使用和保护您的个人信息， " +
                "感谢您的信任。";
        spannableString = new SpannableString(errorText);
        //设置字体颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.textBlack)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.append(spannableString);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        rootLayout.setSystemUiVisibility(View.INVISIBLE);

        // The stored flag records consent; without it, SDK and push setup wait until the dialog
        // below is answered.
        if (!SPUtils.getInstance().getBoolean("SP_KEY_CHECKED_PROTOCOL", false)) {

            // Back and outside taps are disabled, so the dialog can only be closed through one of
            // its two buttons.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CommonHintDialog.Builder(this)
                            .setMessage(privacyText)
                            .setNegativeButton("不同意", new CommonHintDialog.ButtonClick() {
                                @Override
                                public void onButtonClick(CommonHintDialog dialog) {
                                    // Refusing ends the whole process.
                                    System.exit(0);
                                }
                            })
                            .setPositiveButton("同意", new CommonHintDialog.ButtonClick() {
                                @Override
                                public void onButtonClick(CommonHintDialog dialog) {
                                    // Consent is saved only after initSDK returns, so if initSDK
                                    // throws the dialog is shown again on the next launch.
                                    final MyApplication app = (MyApplication) getApplication();
                                    app.initSDK();
                                    dialog.dismiss();
                                    SPUtils.getInstance().put("SP_KEY_CHECKED_PROTOCOL", true);

                                    // 个推
                                    PushManager.getInstance().initialize(app);

                                    startCountDown();

                                }
                            })
                            .create())
                    .show();
        } else {
            // With consent already stored, the same setup as the agree button runs, minus saving
            // the flag.
            MyApplication app = (MyApplication) getApplication();
            app.initSDK();

            // 个推
            PushManager.getInstance().initialize(app);
            startCountDown();
        }
    }

    @Override
    public void netRequest() {
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Pauses the video before leaving, so playback stops while the activity finishes.
     */
    @OnClick(R.id.countDownTv)
    public void onClick() {
        if (shouldBlockSplashFlow()) {
            return;
        }
        videoView.pause();
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window setup runs before super.onCreate because requestFeature must come before any
        // content is added. From API 28 the layout may extend into display cutouts on the short
        // edges; older versions get a full-screen window with no title instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // These flags apply on every version: content is laid out behind the system bars and the
        // navigation bar is hidden.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks and onFinish from reaching the destroyed activity's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
