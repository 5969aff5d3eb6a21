package uni.UNI2A0D0ED.ui.home.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.ExpandTextView;

/**
 * Binds FindDetailPictureActivity's views and routes its clicks to onClick().
 */
public class FindDetailPictureActivity_ViewBinding implements Unbinder {
  private FindDetailPictureActivity target;

  private View likeImgView;

  @UiThread
  public FindDetailPictureActivity_ViewBinding(FindDetailPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailPictureActivity_ViewBinding(final FindDetailPictureActivity target, View source) {
    this.target = target;

    View view;
    target.pictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.pictureRecyclerView, "field 'pictureRecyclerView'", RecyclerView.class);
    target.expandTv = Utils.findRequiredViewAsType(source, R.id.expandTv, "field 'expandTv'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.likeImg, "field 'likeImg' and method 'onClick'");
    target.likeImg = Utils.castView(view, R.id.likeImg, "field 'likeImg'", ImageView.class);
    likeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.likeNumTv, "field 'likeNumTv'", TextView.class);
    target.publishNameTv = Utils.findRequiredViewAsType(source, R.id.publishNameTv, "field 'publishNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureRecyclerView = null;
    target.expandTv = null;
    target.likeImg = null;
    target.likeNumTv = null;
    target.publishNameTv = null;
    target.timeTv = null;

    likeImgView.setOnClickListener(null);
    likeImgView = null;
  }
}
