/*
 * Binds views into the fields of a FavoriteListActivity and sends clicks on the manage and delete
 * views to its onClick method. The constructor looks up each view by id under a source view, which
 * defaults to the window's decor view. It keeps the two clicked views so that unbind can detach
 * their listeners. unbind can run only once; a second call throws IllegalStateException because
 * target has already been cleared.
 */
package uni.UNI2A0D0ED.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

public class FavoriteListActivity_ViewBinding implements Unbinder {
  private FavoriteListActivity target;

  private View manageTvView;

  private View deleteTvView;

  @UiThread
  public FavoriteListActivity_ViewBinding(FavoriteListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteListActivity_ViewBinding(final FavoriteListActivity target, View source) {
    this.target = target;

    View view;
    // manageTv is both a field and a click source, so the view is found once, cast into the field
    // and kept in manageTvView for unbind.
    view = Utils.findRequiredView(source, R.id.manageTv, "field 'manageTv' and method 'onClick'");
    target.manageTv = Utils.castView(view, R.id.manageTv, "field 'manageTv'", TextView.class);
    manageTvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.checkAllChk = Utils.findRequiredViewAsType(source, R.id.checkAllChk, "field 'checkAllChk'", CheckBox.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // deleteTv has a click handler but no field, so the view is kept only in deleteTvView.
    view = Utils.findRequiredView(source, R.id.deleteTv, "method 'onClick'");
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageTv = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
    target.checkAllChk = null;
    target.bottomLayout = null;

    // Removing the listeners drops the reference to the activity that the anonymous listeners hold
    // through the captured target.
    manageTvView.setOnClickListener(null);
    manageTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
