/*
 * Lists the articles of one category, whose id and title come from the "pid" and "title" extras.
 * Articles are fetched from getPageArticleInfo in pages of 20, with the id sent as oneClassId.
 * pageNum holds the next page to request and lastPage comes from each response. A refresh starts
 * again at page 1 and replaces the list. Load-more appends pages until pageNum passes lastPage.
 * Tapping an article opens its detail URL in WebActivity.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.PublicityListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.PublicityItemEntity;
import uni.UNI2A0D0ED.entity.PublicityListEntity;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * Desc: 分类文章列表页
 */
public class PublicityListActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    private PublicityListAdapter adapter;
    private String publicityId;// 分类 id，作为 oneClassId 请求
    /**
     * Next page to request. It advances only after a matching response, so after page 2 arrives it
     * becomes 3.
     */
    public int pageNum = 1;
    /**
     * Starts equal to pageNum, so load-more may request page 1 before any response has set the
     * real value.
     */
    public int lastPage = 1;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publicity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Both extras are read without checks, so the intent must carry extras.
        publicityId = getIntent().getExtras().getString("pid");
        titleTv.setText(getIntent().getExtras().getString("title"));

        adapter = new PublicityListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
                // With lastPage 3, loading page 3 leaves pageNum at 4. 4 > 3, so the toast is
                // shown and no request is sent.
                if (pageNum > lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                    return;
                }
                loadData(false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                loadData(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified name is needed because the listener's adapter parameter hides the
                // activity's field.
                String url = PublicityListActivity.this.adapter.detailUrl + "?flag=true&articleId=" + PublicityListActivity.this.adapter.getItem(position).getArticleId();
                Router.newIntent(PublicityListActivity.this).to(WebActivity.class).putString("url", url).putBoolean("isShowTitle", false).launch();
            }
        });
    }

    @Override
    public void netRequest() {
        loadData(true);
    }

    /**
     * 加载列表数据
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // Resetting the page before the map is built means a refresh always requests page 1.
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // Captures the page this request asked for, before the asynchronous call, so the result
        // can be matched against the current pageNum.
        final int requestedPage = pageNum;
        map.put("pageSize", 20);
        JSONObject param = new JSONObject();
        param.put("oneClassId", publicityId);
        map.put("param", param);

        // The request passes through the API transformer and the scheduler, and bindToLifecycle
        // ties the subscription to this activity.
        Api.getApiService().getPageArticleInfo(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<PublicityListEntity>>(this) {
                    @Override
                    protected void onResult(BaseResponse<PublicityListEntity> response) {
                        // A response for a page other than the one now expected is stale or a
                        // duplicate, so it is ignored.
                        if (requestedPage != pageNum) {
                            return;
                        }
                        // lastPage is replaced by every accepted response, so a server-side change
                        // in page count takes effect on the next check.
                        lastPage = response.getData().getLastPage();
                        pageNum++;
                        if (isRefresh) {
                            // Old items are cleared only once the new first page arrives, so the
                            // list stays filled while the refresh request is in flight.
                            adapter.getData().clear();
                        }
                        adapter.addData(response.getData().getList());
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                    }
                });
    }
}
