/*
 * Wraps the GSY standard player with its own layout and bottom controls. Each constructor runs
 * init, which finds the custom views and applies settingsVideo to set which library controls are
 * shown. changeBottomView swaps the full-screen icon and shows or blanks the time labels and seek
 * bar. Clicks on both full-screen controls are routed to one callback that callers set, and
 * onPause and onResume pass through to the library's video pause and resume.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import uni.UNI2A0D0ED.R;

/**
 * 自定义的视频播放组件
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * The fullFlag is passed to the library constructor unchanged.
     */
    public CustomGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init();
    }

    ImageView fullscreenImageView;
    TextView currentTimeView;
    SeekBar seekBar;
    TextView totalTimeView;
    /**
     * Looks up the controls from the layout named by getLayoutId, then applies the visibility
     * settings.
     */
    private void init(){
        fullscreenImageView=findViewById(R.id.fullScreenImg);
        currentTimeView=findViewById(R.id.current);
        seekBar=findViewById(R.id.progress);
        totalTimeView=findViewById(R.id.total);
        settingsVideo();

    }

    /**
     * Full-screen mode shows white time labels and the drawn seek thumb and track. The other mode
     * blanks them with transparent color and images, leaving them laid out but unseen.
     */
    public void changeBottomView(boolean isFullScreen){
        if (isFullScreen){
            fullscreenImageView.setImageResource(R.mipmap.img_shrink_screen);
            currentTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            totalTimeView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            seekBar.setThumb(mContext.getDrawable(R.drawable.video_seek_thumb));
            seekBar.setProgressDrawable(mContext.getDrawable(R.drawable.video_seek_progress));
        }else {
            fullscreenImageView.setImageResource(R.mipmap.img_enlarge_screen);
            currentTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.transparent));
            totalTimeView.setTextColor(ContextCompat.getColor(mContext,R.color.transparent));
            seekBar.setThumb(mContext.getDrawable(R.mipmap.img_transparent));
            seekBar.setProgressDrawable(mContext.getDrawable(R.mipmap.img_transparent));
        }
    }


    public CustomGSYVideoPlayer(Context context) {
        super(context);
        init();
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both full-screen controls; null means clicks on them do nothing.
     */
    public LiveDataFullscreenButtonClick fullscreenClickListener;


    @Override
    public int getLayoutId() {
        return R.layout.view_custom_video_player;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set again on every touch dispatch, replacing whatever click handler the library or
        // anyone else put on the button, so the click reaches fullscreenClickListener.
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fullscreenClickListener != null){
                    fullscreenClickListener.onClick();
                }
            }
        });

        // The layout's own full-screen image gets the same handler, so either control gives one
        // callback.
        fullscreenImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fullscreenClickListener != null){
                    fullscreenClickListener.onClick();
                }
            }
        });

        // Setting listeners does not consume the event; normal touch handling continues.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 暂停播放
     */
    public void onPause() {
        // Delegates to the library pause; onResume below mirrors it.
        onVideoPause();
    }

    public void onResume() {
        onVideoResume();
    }

    /**
     * 设置全屏按钮点击事件监听
     *
     * @param listener 全屏按钮点击事件监听器
     */
    public void setOnFullscreenButtonClick(LiveDataFullscreenButtonClick listener) {
        this.fullscreenClickListener = listener;
    }


    /**
     * 全屏按钮点击事件
     */
    public interface LiveDataFullscreenButtonClick {
        void onClick();
    }

    /**
     * Later calls override earlier ones for the same view: mTopContainer is set VISIBLE then GONE
     * and ends GONE, and mLoadingProgressBar goes GONE then VISIBLE and ends VISIBLE.
     */
    public void settingsVideo() {

        // Turns on the library's debug logging.
        Debuger.enable();

        //不需要的按钮，隐藏与点击关闭
        setViewShowState(mBottomContainer, GONE);

        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(mLoadingProgressBar, GONE);

        setViewShowState(mTopContainer, GONE);
        setViewShowState(mThumbImageView, GONE);
        setViewShowState(mBottomProgressBar, GONE);

        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mFullscreenButton, VISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mProgressBar, VISIBLE);
        setViewShowState(mCurrentTimeTextView, VISIBLE);
        setViewShowState(mTotalTimeTextView, VISIBLE);

        // Transparent shrink and enlarge images hide the library's own full-screen icon; the
        // custom fullscreenImageView shows the state.
        setShrinkImageRes(R.mipmap.img_transparent);
        setEnlargeImageRes(R.mipmap.img_transparent);
    }
}
