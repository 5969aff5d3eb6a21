/*
 * Finds the edit text, clear-history icon, both tag rows and the empty hint under a root view and
 * assigns them to SearchActivity. It also routes clicks on the clear-history icon, the search text
 * and the clear-input icon to the activity's onClick. unbind reverses all of this and can run only
 * once, since a second call throws.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.widget.ZFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Views that have click listeners are kept here so unbind can remove those listeners.
   */
  private View clearHistoryView;

  private View searchView;

  private View clearInputView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
    // clearHistoryImg is both a field and a click source, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.clearHistoryImg, "field 'clearHistoryImg' and method 'onClick'");
    target.clearHistoryImg = Utils.castView(view, R.id.clearHistoryImg, "field 'clearHistoryImg'", ImageView.class);
    clearHistoryView = view;
    // DebouncingOnClickListener ignores a repeat click that comes in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyGroup = Utils.findRequiredViewAsType(source, R.id.historyGroup, "field 'historyGroup'", ZFlowLayout.class);
    target.noHistoryTv = Utils.findRequiredViewAsType(source, R.id.noHistoryTv, "field 'noHistoryTv'", TextView.class);
    target.hotGroup = Utils.findRequiredViewAsType(source, R.id.hotGroup, "field 'hotGroup'", ZFlowLayout.class);
    // searchTv and clearInputImg have no field in the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.searchTv, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearInputImg, "method 'onClick'");
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a second call fail at the check above.
    this.target = null;

    target.searchEdt = null;
    target.clearHistoryImg = null;
    target.historyGroup = null;
    target.noHistoryTv = null;
    target.hotGroup = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
  }
}
