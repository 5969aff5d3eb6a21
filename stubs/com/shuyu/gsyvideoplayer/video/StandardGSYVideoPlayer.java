package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.Locale;

/**
 * Stands in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer; not served by
 * a registry). It decodes nothing: it takes the URL, shows the thumb and a start button, and
 * keeps the play / pause state and the position (time spent playing, or where seekTo put it).
 * The controls are made in code; a subclass's getLayoutId() layout lies under them, and its
 * views named like the library's ids (current, total, progress, fullscreen, start, back, title)
 * take the place of the made ones.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected Context mContext;
    protected View mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mLockScreen;
    protected View mLoadingProgressBar;
    protected View mThumbImageView;
    protected FrameLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    private int enlargeImageRes = android.R.drawable.ic_menu_crop;
    private int shrinkImageRes = android.R.drawable.ic_menu_close_clear_cancel;
    private long position;
    private long playingSince;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
        mIfCurrentIsFullscreen = fullFlag;
        updateViews();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setBackgroundColor(Color.BLACK);
        View custom = getLayoutId() == 0 ? null : LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTopContainer = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleTextView = text("");
        mTopContainer.addView(mBackButton);
        mTopContainer.addView(mTitleTextView);
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartButton = text("播放");
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingProgressBar = new ProgressBar(context);
        mLoadingProgressBar.setVisibility(GONE);
        addView(mLoadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLockScreen = new ImageView(context);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer = bottom;
        mCurrentTimeTextView = text(time(0));
        // Nothing here moves this seek bar with the position or listens to it, so dragging it
        // seeks nothing, unlike GSYVideoPlayer, where the bar follows playback and a drag seeks.
        mProgressBar = new SeekBar(context);
        // Starts at 00:00 and nothing here ever sets it, whereas GSYVideoPlayer shows the video's
        // duration once it is known.
        mTotalTimeTextView = text(time(0));
        mFullscreenButton = new ImageView(context);
        bottom.addView(mCurrentTimeTextView);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(mTotalTimeTextView);
        bottom.addView(mFullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setVisibility(GONE);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (custom != null) {
            mCurrentTimeTextView = named(custom, "current", mCurrentTimeTextView);
            mTotalTimeTextView = named(custom, "total", mTotalTimeTextView);
            mProgressBar = named(custom, "progress", mProgressBar);
            mFullscreenButton = named(custom, "fullscreen", mFullscreenButton);
            mStartButton = named(custom, "start", mStartButton);
            mBackButton = named(custom, "back", mBackButton);
            mTitleTextView = named(custom, "title", mTitleTextView);
        }
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
        updateViews();
    }

    private TextView text(String value) {
        TextView view = new TextView(mContext);
        view.setTextColor(Color.WHITE);
        view.setText(value);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T named(View layout, String name, T made) {
        int id = getResources().getIdentifier(name, "id", mContext.getPackageName());
        View view = id == 0 ? null : layout.findViewById(id);
        return view == null ? made : (T) view;
    }

    public int getLayoutId() {
        return 0;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        updateViews();
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        updateViews();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitleTextView.setText(title);
        mCurrentState = CURRENT_STATE_NORMAL;
        position = 0;
        updateViews();
        return true;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether swipes on the video seek; recorded only, as this player has no swipe gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setListener(this);
        Debuger.printfLog("play " + mUrl + " " + GSYVideoManager.instance().getOptionModelList());
        mCurrentState = CURRENT_STATE_PLAYING;
        playingSince = SystemClock.uptimeMillis();
        updateViews();
        if (callBack != null) {
            // Fires at once on start and passes only the URL, whereas GSYVideoPlayer calls
            // onPrepared only after the media has been prepared.
            callBack.onPrepared(mUrl);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            position = getCurrentPositionWhenPlaying();
            mCurrentState = CURRENT_STATE_PAUSE;
            updateViews();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            playingSince = SystemClock.uptimeMillis();
            updateViews();
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            // The position is the stored offset plus the uptime since play began, not a decoded
            // position. For example, an offset of 5000 ms with 3000 ms of play gives 8000, and it
            // keeps growing past the video's end because nothing stops playback.
            return position + SystemClock.uptimeMillis() - playingSince;
        }
        return mCurrentState == CURRENT_STATE_PAUSE ? position : 0;
    }

    public void seekTo(long msec) {
        position = msec;
        playingSince = SystemClock.uptimeMillis();
        updateViews();
    }

    /** Back to the thumb at position 0 (GSYVideoManager.releaseAllVideos). */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
        position = 0;
        updateViews();
    }

    /**
     * Lays a full-window copy of this player (made through the (Context, Boolean) constructor)
     * over the activity, playing on from the same position; its fullscreen button brings the
     * position back here and closes it.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(final Context context, final boolean actionBar, final boolean statusBar) {
        final StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Context base = context;
        while (!(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        final ViewGroup decor = (ViewGroup) ((Activity) base).getWindow().getDecorView();
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        full.setUp(mUrl, mCache, mTitleTextView.getText().toString());
        carry(this, full);
        full.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(full);
                CommonUtil.showSupportActionBar(context, actionBar, statusBar);
                carry(full, StandardGSYVideoPlayer.this);
            }
        });
        decor.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return full;
    }

    /** Hands the play / pause state and position from one player to the other. */
    private static void carry(StandardGSYVideoPlayer from, StandardGSYVideoPlayer to) {
        boolean inPlay = from.isInPlayingState();
        boolean playing = from.mCurrentState == CURRENT_STATE_PLAYING;
        long at = from.getCurrentPositionWhenPlaying();
        if (inPlay) {
            to.startPlayLogic();
            to.seekTo(at);
            if (!playing) {
                to.onVideoPause();
            }
        }
    }

    private void updateViews() {
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        if (mStartButton instanceof TextView) {
            ((TextView) mStartButton).setText(playing ? "暂停" : "播放");
        }
        mThumbImageViewLayout.setVisibility(isInPlayingState() ? GONE : VISIBLE);
        // The time text is refreshed only on state changes, so it stands still while playing;
        // GSYVideoPlayer updates it on a timer.
        mCurrentTimeTextView.setText(time(getCurrentPositionWhenPlaying()));
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? shrinkImageRes : enlargeImageRes);
        Debuger.printfLog("state " + mCurrentState + " at " + getCurrentPositionWhenPlaying() + " ms");
    }

    private static String time(long ms) {
        long s = ms / 1000;
        // Minutes are not wrapped into hours, so 3725000 ms gives "62:05", whereas
        // GSYVideoPlayer's time string adds an hours field once a time reaches an hour.
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }
}
