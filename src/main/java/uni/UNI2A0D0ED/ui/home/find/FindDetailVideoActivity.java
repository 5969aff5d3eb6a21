/*
 * Shows one discovery post as a playing video with its text, publish time, author and like count,
 * and lets a logged-in user like or unlike it. The launching intent supplies a FindListEntity
 * under "listEntity". netRequest always asks the presenter for the details, and asks for the like
 * state only when a token is stored; the FindDetailView callbacks below carry the results back.
 * setDetailData is where the player and orientationUtils are set up, and detailLoaded records
 * this, so the back, pause, resume and destroy handlers touch the player only after that point.
 * The fullscreen flag and the layout visibility it drives change only through the player's
 * fullscreen button, which the back handler also reuses.
 */
package uni.UNI2A0D0ED.ui.home.find;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.FindDetailEntity;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.presenter.FindDetailPresenter;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.viewinterfaces.FindDetailView;
import uni.UNI2A0D0ED.widget.CustomGSYVideoPlayer;
import uni.UNI2A0D0ED.widget.ExpandTextView;

public class FindDetailVideoActivity extends BaseActivity<FindDetailPresenter> implements FindDetailView {

    @BindView(R.id.video_player)
    CustomGSYVideoPlayer videoPlayer;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.expandTv)
    ExpandTextView expandTv;
    @BindView(R.id.likeImg)
    ImageView likeImg;
    @BindView(R.id.likeNumTv)
    TextView likeNumTv;
    @BindView(R.id.publishNameTv)
    TextView publishNameTv;
    @BindView(R.id.timeTv)
    TextView timeTv;

    /**
     * Set once setDetailData has run, which is when initMedia sets up the player and creates
     * orientationUtils; the lifecycle handlers check it before using either.
     */
    private boolean detailLoaded = false;
    private OrientationUtils orientationUtils;
    /**
     * True while the custom fullscreen layout is shown; it starts false and only the fullscreen
     * button handler flips it.
     */
    private boolean fullscreen = false;
    /**
     * Last like state passed to isLiked; onClick uses it to choose between cancelling and adding a
     * like.
     */
    private boolean liked;
    public FindListEntity listEntity;

    /**
     * Like count kept on screen; setDetailData seeds it and it then moves by one per like or
     * unlike without a refetch.
     */
    private int likesCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_detail_video;
    }

    @Override
    public void initData(Bundle bundle) {
        // The author name falls back to a fixed shop label when the entity's name is null or
        // empty.
        Bundle extras = getIntent().getExtras();
        listEntity = (FindListEntity) extras.getSerializable("listEntity");
        if (!TextUtils.isEmpty(listEntity.getPublishName())) {
            publishNameTv.setText(listEntity.getPublishName());
        } else {
            publishNameTv.setText("示例商城");
        }
    }

    @Override
    public void initView() {
        // Text width is the screen width minus 135 dp in pixels, e.g. on a 1080 px screen at 3x
        // density: 1080 - 405 = 675 px.
        int expandTvWidth = CommonUtils.getScreenWidth() - ConvertUtils.dp2px(135);
        expandTv.initWidth(expandTvWidth);
        expandTv.setMaxLines(3);
        expandTv.setAppendText(true);

    }

    @Override
    public void netRequest() {
        // Like state is tied to a user, so it is checked only when a token is stored.
        getPresenter().getData();
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            getPresenter().checkThumbsUpRecord();
        }
    }

    @Override
    protected void onRestart() {
        // Re-checks the like state each time the activity comes back to the foreground, so if a
        // token is present on return, for example after the login screen that onClick opens, the
        // icon is updated.
        super.onRestart();
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            getPresenter().checkThumbsUpRecord();
        }
    }

    @Override
    public void setDetailData(FindDetailEntity entity) {
        // Set before initMedia, so from here on the lifecycle handlers treat the player as ready.
        detailLoaded = true;
        timeTv.setText(entity.getPublishedTime());
        // Only the first URL in the list is played; the display type decides in initMedia whether
        // fullscreen also rotates the screen.
        initMedia(entity.getUrlList().get(0), entity.getDisplayType());
        expandTv.setCloseText(entity.getContent());
        likesCount = entity.getLikesAmount();
        setThumbsNum(likesCount);
    }

    @Override
    public void isLiked(boolean b) {
        liked = b;
        if (b) {
            likeImg.setImageResource(R.mipmap.icon_find_like_red);
        } else {
            likeImg.setImageResource(R.mipmap.icon_find_like_gray);
        }
    }

    @Override
    public FindListEntity getListEntity() {
        return listEntity;
    }

    @Override
    public void likeNumAdd() {
        // Changes the count locally and re-renders it; e.g. 9999 becomes 10000, which shows as
        // "1.0w".
        likesCount += 1;
        setThumbsNum(likesCount);
    }

    @Override
    public void likeNumMinus() {
        // Mirror of likeNumAdd; e.g. 10000 becomes 9999 and switches back to the plain "9999".
        likesCount -= 1;
        setThumbsNum(likesCount);
    }

    private void initMedia(String url, String type) {
        // Reads the player view again, although the binding already set it; setUp gets the URL
        // with caching off and an empty title, and the player's own title and back button are then
        // hidden.
        videoPlayer = findViewById(R.id.video_player);
        videoPlayer.setUp(url, false, "");
        // Captured by the fullscreen handler below, which hides or shows the area under the
        // player.
        LinearLayout bottomView = findViewById(R.id.bottomView);

        //过滤error
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Each tap flips fullscreen: from false to true it hides the action bar, bottomView, the
        // status bar spacer and the title bar, and switches the player's bottom view; the next tap
        // restores them. Only display type "1" also rotates through orientationUtils.
        videoPlayer.setOnFullscreenButtonClick(new CustomGSYVideoPlayer.LiveDataFullscreenButtonClick() {
            @Override
            public void onClick() {
                fullscreen = !fullscreen;
                if (!fullscreen) {
                    CommonUtil.showSupportActionBar(FindDetailVideoActivity.this, true, true);
                    bottomView.setVisibility(View.VISIBLE);
                    viewStatusBar.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                    videoPlayer.changeBottomView(false);
                } else {
                    CommonUtil.hideSupportActionBar(FindDetailVideoActivity.this, true, true);
                    bottomView.setVisibility(View.GONE);
                    viewStatusBar.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.GONE);
                    videoPlayer.changeBottomView(true);
                }
                if ("1".equals(type)) {
                    orientationUtils.resolveByClick();
                }
            }
        });
        // Turns off sensor-driven rotation, so the orientation changes only through resolveByClick
        // in the handler above.
        orientationUtils.setEnable(false);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        // Playback starts as soon as the detail arrives.
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Before the detail arrives there is no player state to undo, so back simply closes the
        // screen.
        if (detailLoaded) {
            //先返回正常状态
            if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Reuses the fullscreen toggle to restore the normal layout and, for rotated
                // videos, the orientation, and consumes this back press instead of closing.
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
            // Clears the player's callbacks before the activity finishes.
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.likeImg})
    public void onClick() {
        // Without a stored token no like request is sent; onRestart re-checks the like state when
        // this screen returns from the login screen.
        if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            ToastUtils.showShortSafe("请先登录");
            Router.newIntent(this)
                    .to(LoginActivity.class)
                    .putInt("requestCode", 10001)
                    .putBoolean("isToMain", false)
                    .launch();
            return;
        }
        // Only the request is sent here; the count and the icon change when the view callbacks are
        // called.
        if (liked) {
            getPresenter().cancelThumbsUp();
        } else {
            getPresenter().thumbsUp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared video manager's players and the orientation listener; both are set
        // up only after the detail has loaded.
        if (detailLoaded) {
            GSYVideoManager.releaseAllVideos();
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (detailLoaded) {
            // Playback pauses with the activity and resumes with it in onResume; the guard skips
            // this before setUp has run.
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (detailLoaded) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    public FindDetailPresenter newP() {
        return new FindDetailPresenter();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    private void setThumbsNum(int likesAmount) {
        // At 10000 or more, shows ten-thousands, a dot and the thousands digit, truncated. For example,
        // 12345 gives 1 and 2345 / 1000 = 2, so "1.2w". Below 10000, including negative values, the
        // plain number is shown.
        if (likesAmount >= 10000) {
            String text = (likesAmount / 10000) + ".";
            likesAmount = likesAmount % 10000;
            likesAmount = likesAmount / 1000;
            text += likesAmount + "w";
            likeNumTv.setText(text);
        } else {
            likeNumTv.setText(likesAmount + "");
        }
    }

}
