/*
 * Shows the follow-up comments of one order in a vertical list. initData reads the order id from
 * the launching intent, netRequest asks the presenter for that order's comments, and the presenter
 * hands the results back through setList. An empty-data layout is shown whenever the list has no
 * items.
 */
package uni.UNI2A0D0ED.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CommentDetailAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.presenter.CommentDetailPresenter;

public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter> {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private String orderId;
  private CommentDetailAdapter adapter;

  @Override
  public void initData(Bundle savedInstanceState) {
    // The launching intent must carry extras with "orderId"; if there are no extras at all,
    // getExtras() returns null and this line throws.
    orderId = getIntent().getExtras().getString("orderId");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_commennt_detail;
  }

  @Override
  public void initView() {
    adapter = new CommentDetailAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // Inflated without a parent, because the adapter attaches it itself as the view shown when
    // there is no data.
    View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null, false);
    adapter.setEmptyView(emptyView);
  }

  @Override
  public void netRequest() {
    getPresenter().getEvaluateDetailByOrderId(orderId);
  }

  /**
   * Called by the presenter with the loaded comments; it needs initView to have created the
   * adapter first.
   */
  public void setList(List<AdditionalCommentEntity> entities) {
    adapter.replaceData(entities);
  }

  @Override
  public CommentDetailPresenter newP() {
    return new CommentDetailPresenter();
  }
}
