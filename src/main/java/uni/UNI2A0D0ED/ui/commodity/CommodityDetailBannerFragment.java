/*
 * Shows one page of the product banner, either a still image that opens a full-screen gallery or a
 * video with its own player. newInstance packs the page kind, media URL, image index and a JSON
 * list of all banner images into the arguments; initData reads them back and configures whichever
 * widget applies. The lifecycle overrides pause, resume and release the video, while stopPlayVideo
 * and setPlayerProgress let the hosting screen save a playback position when the page is left and
 * seek back to it later.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.app.MyApplication;
import uni.UNI2A0D0ED.base.BaseFragment;
import uni.UNI2A0D0ED.widget.photoviewer.PhotoViewerActivity;

public class CommodityDetailBannerFragment extends BaseFragment {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;
    /**
     * Page kind: 0 shows the image view; any other value shows the video player, though the
     * video-only hooks below act only when it is exactly 1.
     */
    private int type;
    private String url;
    /**
     * Index of this image within imageUrls; a negative value turns off opening the gallery on tap.
     */
    private int picPosition;
    /**
     * JSON array text whose elements are objects carrying an imgUrl string, e.g.
     * [{"imgUrl":"a"},{"imgUrl":"b"}] gives imageUrls [a, b].
     */
    private String picUrls;
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Position in milliseconds saved by stopPlayVideo and restored by setPlayerProgress; it stays
     * 0 until a pause has been recorded.
     */
    private long playPosition = 0;

    public static CommodityDetailBannerFragment newInstance(int type, String url,int picPosition,String picUrls) {
        CommodityDetailBannerFragment fragment = new CommodityDetailBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("url", url);
        bundle.putInt("picPosition", picPosition);
        bundle.putString("picUrls", picUrls);
        // Values go through the arguments Bundle rather than fields, so they survive the fragment
        // being recreated by the system.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity_detail_banner;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            url = getArguments().getString("url");
            picPosition = getArguments().getInt("picPosition");
            picUrls = getArguments().getString("picUrls");
        }

        // Clearing first stops a second initData call on the same instance from appending the URLs
        // twice.
        imageUrls.clear();
        com.alibaba.fastjson2.JSONArray array = JSONArray.parseArray(picUrls);
        for (int i = 0;i<array.size();i++){
            // Each element is cast to JSONObject, so any element that is not an object throws
            // ClassCastException.
            imageUrls.add(((JSONObject) array.get(i)).getString("imgUrl"));
        }

        if (type == 0) {
            imageView.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(imageView, url, null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(picPosition<0){
                        return;
                    }
                    // The full URL list and this page's index are passed, so the viewer opens on
                    // the tapped picture and can swipe to the others.
                    PhotoViewerActivity.startPhotoViewerActivity(getActivity(), imageUrls,picPosition);
                }
            });
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            // This local ImageView shadows the bound field; it is a new view used only as the
            // player's thumbnail.
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(MyApplication.getContext())
                    .load(url)
                    .apply(new RequestOptions().frame(1000000))
                    .into(imageView);
            videoPlayer.setThumbImageView(imageView);
            // The second argument turns on caching while playing, and the empty title is hidden on
            // the next line anyway.
            videoPlayer.setUp(url, true, "");
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens full screen with the action bar hidden and the status bar shown, using
                    // the host activity as the window.
                    videoPlayer.startWindowFullscreen(activity, false, true);
                }
            });
            // Turns off swipe gestures such as seeking on the inline player so they do not clash
            // with the banner pager's horizontal swipes.
            videoPlayer.setIsTouchWiget(false);
        }
    }

    @Override
    public void netRequest() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (type == 1 && videoPlayer != null) {
            // Releases every video held by the player manager, not only this page's, since the
            // manager is shared across players.
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (type == 1 && videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (type == 1 && videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    /** 设置视频播放进度 **/
    public void setPlayerProgress() {
        if(type == 1 && videoPlayer != null){
            videoPlayer.seekTo(playPosition);
        }
    }

    public void stopPlayVideo(){
        if(type == 1 && videoPlayer != null){
            // The position is recorded only when the video is playing, so a second call on a
            // paused player keeps the earlier value.
            if(videoPlayer.isInPlayingState()){
                playPosition = videoPlayer.getCurrentPositionWhenPlaying();
                videoPlayer.onVideoPause();
            }
        }
    }
}
