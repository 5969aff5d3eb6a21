/*
 * Connects a CategoryFragment to its inflated layout. The constructor finds three RecyclerViews,
 * the TwinklingRefreshLayout, hintImg and secondLevelLayout in source and writes them into the
 * fragment's fields. It also makes taps on searchBarLayout call the fragment's onViewClicked.
 * unbind undoes both and may run only once per binding.
 */
package uni.UNI2A0D0ED.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;

/**
 * Binds CategoryFragment's fields and routes its clicks to onViewClicked(View).
 */
public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private CategoryFragment target;

  /**
   * Kept only so unbind can take the listener off the search bar, which has no field on the
   * fragment.
   */
  private View searchBarLayoutView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent from source or
    // the view has another type, so a layout change fails here at bind time.
    target.firstLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.firstLevelRecyclerView, "field 'firstLevelRecyclerView'", RecyclerView.class);
    target.secondLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.secondLevelRecyclerView, "field 'secondLevelRecyclerView'", RecyclerView.class);
    target.thirdLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.thirdLevelRecyclerView, "field 'thirdLevelRecyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.hintImg = Utils.findRequiredViewAsType(source, R.id.hintImg, "field 'hintImg'", ConstraintLayout.class);
    target.secondLevelLayout = Utils.findRequiredViewAsType(source, R.id.secondLevelLayout, "field 'secondLevelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchBarLayout, "method 'onViewClicked'");
    searchBarLayoutView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself on the
    // main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLevelRecyclerView = null;
    target.secondLevelRecyclerView = null;
    target.thirdLevelRecyclerView = null;
    target.twinklingRefreshLayout = null;
    target.hintImg = null;
    target.secondLevelLayout = null;

    // Removing the listener stops the search bar from holding the fragment through the anonymous
    // listener.
    searchBarLayoutView.setOnClickListener(null);
    searchBarLayoutView = null;
  }
}
