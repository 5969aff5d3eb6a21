/*
 * Binds the two views of the banner page fragment, the image view and the video player, from the
 * given root view into its fields and clears them again in unbind(), which may be called only
 * once.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import uni.UNI2A0D0ED.R;

public class CommodityDetailBannerFragment_ViewBinding implements Unbinder {
  private CommodityDetailBannerFragment target;

  @UiThread
  public CommodityDetailBannerFragment_ViewBinding(CommodityDetailBannerFragment target,
      View source) {
    // Both lookups throw IllegalStateException if an id is missing or of another class, so the
    // fragment's layout must contain both views even though only one is shown.
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailBannerFragment target = this.target;
    // A second unbind() throws instead of silently clearing fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.videoPlayer = null;
  }
}
