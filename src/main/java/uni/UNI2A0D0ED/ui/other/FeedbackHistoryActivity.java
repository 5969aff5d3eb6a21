/*
 * Lists past feedback in a pull-to-refresh, load-more RecyclerView. It opens a detail dialog when
 * an item's check button is tapped. netRequest loads the first page, refresh resets the
 * presenter's page to 1 and reloads, and load-more either asks for the next page or reports there
 * is none. Paging state lives in the presenter's page and totalPages, which this class reads and
 * resets.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lxj.xpopup.XPopup;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.FeedbackHistoryAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.presenter.FeedbackHistoryPresenter;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.FeedbackHistoryDialog;

public class FeedbackHistoryActivity extends BaseActivity<FeedbackHistoryPresenter> {


    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The adapter must exist before initView returns, because the listeners below and the
        // public field both rely on it.
        adapter = new FeedbackHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //设置空布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The load-more spinner is stopped at once, before any data arrives.
                refreshLayout.finishLoadmore();
                // The presenter's page and totalPages are compared as they stand. For example,
                // page 3 with totalPages 2 shows "no more" and loads nothing, while page 2 with
                // totalPages 2 loads.
                if (getPresenter().page > getPresenter().totalPages) {
                    ToastUtils.showShortSafe("没有更多了");
                } else {
                    getPresenter().loadData(false);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                // page is reset before loadData(true), so a refresh always fetches from the first
                // page.
                getPresenter().page = 1;
                getPresenter().loadData(true);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the check button open the dialog; other child views are ignored.
                if (view.getId() == R.id.checkFeedbackTv) {
                    new XPopup.Builder(FeedbackHistoryActivity.this)
                            .asCustom(new FeedbackHistoryDialog(FeedbackHistoryActivity.this, FeedbackHistoryActivity.this.adapter.getItem(position)))
                            .show();
                }
            }
        });
    }

    @Override
    public void netRequest() {
        // The first load passes true, the same flag that refresh uses.
        getPresenter().loadData(true);
    }

    @Override
    public FeedbackHistoryPresenter newP() {
        return new FeedbackHistoryPresenter();
    }

    /**
     * This is assigned in initView, so it is null until then.
     */
    public FeedbackHistoryAdapter adapter;
}
