/*
 * Lists the reviews of one product, given by shopSpuId, and switches between all reviews and
 * follow-up reviews. commentType holds the current filter and every list request reads it. Tapping
 * a tab changes the filter, recolours both tabs and reloads with true. Refresh and load-more use
 * the same paging check against the presenter as the other list screens. netRequest loads the
 * first page and also requests the follow-up count, which setEvalNum writes into the tab label.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.DetailCommentAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.presenter.CommentListPresenter;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class CommentListActivity extends BaseActivity<CommentListPresenter> {
    @BindView(R.id.allCommentTv)
    TextView allCommentTv;
    @BindView(R.id.addedCommentNumTv)
    TextView addedCommentNumTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * commentType holds only "all" or "append". shopSpuId is taken from the intent as-is and is
     * not checked here.
     */
    private String shopSpuId, commentType;
    private DetailCommentAdapter commentAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent.
        shopSpuId = getIntent().getStringExtra("shopSpuId");
        commentType = "all";
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new DetailCommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null, false);
        commentAdapter.setEmptyView(emptyView);
        // 设置自动加载
        twinklingRefreshLayout.setAutoLoadMore(true);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Closing the footer before the page check keeps it from staying open when no more
                // pages exist and nothing is requested.
                refreshLayout.finishLoadmore();
                if (getPresenter().currentPage > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                    return;
                }
                // The adapter is handed to the presenter together with the current filter, so a
                // later page follows whichever tab is selected.
                getPresenter().getUserEvaluateList(commentAdapter, shopSpuId, commentType, false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                getPresenter().getUserEvaluateList(commentAdapter, shopSpuId, commentType, true);
            }
        });

    }

    @Override
    public void netRequest() {
        //请求评价列表
        getPresenter().getUserEvaluateList(commentAdapter, shopSpuId, commentType, true);
        // 请求追评数量
        getPresenter().getEvalNum(shopSpuId);
    }

    /**
     * Both tabs share this handler and tell each other apart by view id. Each branch updates
     * commentType before requesting, so the reload uses the new filter from its first page.
     */
    @OnClick({R.id.allCommentTv, R.id.addedCommentNumTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allCommentTv:
                commentType = "all";
                allCommentTv.setTextColor(ContextCompat.getColor(this, R.color.amountRed));
                addedCommentNumTv.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
                getPresenter().getUserEvaluateList(commentAdapter, shopSpuId, commentType, true);
                break;
            case R.id.addedCommentNumTv:
                commentType = "append";
                allCommentTv.setTextColor(ContextCompat.getColor(this, R.color.tabUnSelect));
                addedCommentNumTv.setTextColor(ContextCompat.getColor(this, R.color.amountRed));
                getPresenter().getUserEvaluateList(commentAdapter, shopSpuId, commentType, true);
                break;
        }
    }

    /**
     * For example, a count of 5 makes the label read "追评(5)".
     */
    public void setEvalNum(int num) {
        addedCommentNumTv.setText("追评(" + num + ")");
    }

    @Override
    public CommentListPresenter newP() {
        return new CommentListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commennt_list;
    }
}
