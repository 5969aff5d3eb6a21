/*
 * Shows one publicity category inside a tab, set up from the page type and category id stored in
 * its arguments. initView copies both into the presenter's public fields, sets up the refresh
 * layout and builds exactly one adapter chosen by page type: 0 and 1 show complex sections, and 3
 * shows a plain article list. netRequest asks the presenter for data with the refresh flag set.
 * Complex data comes back in through setComplexPublicity. Taps open either an article URL in
 * WebActivity or the whole category in PublicityListActivity.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.PublicityComplex1Adapter;
import uni.UNI2A0D0ED.adapter.PublicityComplex2Adapter;
import uni.UNI2A0D0ED.adapter.PublicityListAdapter;
import uni.UNI2A0D0ED.base.BaseFragment;
import uni.UNI2A0D0ED.entity.PublicityComplexEntity;
import uni.UNI2A0D0ED.presenter.PublicityPresenter;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class PublicityFragment extends BaseFragment<PublicityPresenter> {
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Only 0, 1 and 3 are handled. Any other value leaves the RecyclerView without an adapter.
     */
    private int pageType;
    private String publicityId;
    private PublicityComplex1Adapter complex1Adapter;
    private PublicityComplex2Adapter complex2Adapter;
    /**
     * Non-null only when pageType is 3, and public so it can be reached from outside the fragment.
     */
    public PublicityListAdapter listAdapter;


    /**
     * The "pageType" and "pid" keys must match what initView reads back.
     */
    public static PublicityFragment newInstance(int pageType, String publicityId) {
        PublicityFragment fragment = new PublicityFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putString("pid", publicityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Without arguments, pageType keeps its default of 0 and the presenter's type and
        // categoryId are not set.
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
            publicityId = getArguments().getString("pid");// 对应的 oneClassId
            getPresenter().type = pageType;
            getPresenter().categoryId = publicityId;
        }

        // Complex pages turn off both pull-to-refresh and load-more, so only type 3 ever pages.
        if (pageType == 0 || pageType == 1) {
            twinklingRefreshLayout.setEnableRefresh(false);
            twinklingRefreshLayout.setEnableLoadmore(false);
        }
        twinklingRefreshLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The load-more spinner is stopped before the check, so it closes even when
                // nothing more is fetched. For example, pageNum 3 with lastPage 2 means every page
                // is already loaded, so only the toast is shown.
                refreshLayout.finishLoadmore();
                if (getPresenter().pageNum > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                    return;
                }
                getPresenter().loadData(false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh stops the spinner at once and asks the presenter to load again with the
                // refresh flag set.
                refreshLayout.finishRefreshing();
                getPresenter().loadData(true);
            }
        });

        // One empty view is inflated without a parent and given to whichever adapter is created.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (pageType == 0) {
            complex1Adapter = new PublicityComplex1Adapter();
            recyclerView.setAdapter(complex1Adapter);
            complex1Adapter.setEmptyView(emptyView);
            complex1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.bigImg:
                            // An empty or absent article list makes the big image do nothing.
                            // Otherwise it opens the section's first article.
                            if (!ListUtil.isEmpty(complex1Adapter.getItem(position).getArticleInfos())) {
                                // For article id 42 this produces brandDetailUrl followed by
                                // "?flag=true&articleId=42".
                                String url = complex1Adapter.brandDetailUrl + "?flag=true&articleId=" + complex1Adapter.getItem(position).getArticleInfos().get(0).getArticleId();
                                Router.newIntent(getActivity()).to(WebActivity.class).putString("url", url).putBoolean("isShowTitle", false).launch();
                            }
                            break;
                        case R.id.titleLayout:
                            // The "pid" and "title" extras are the keys PublicityListActivity
                            // reads, so the list page shows this section's articles under its
                            // name.
                            Router.newIntent(getActivity()).to(PublicityListActivity.class).putString("pid", complex1Adapter.getItem(position).getPublicityId()).putString("title", complex1Adapter.getItem(position).getPublicityName()).launch();
                            break;
                    }
                }
            });
        } else if (pageType == 1) {
            complex2Adapter = new PublicityComplex2Adapter();
            recyclerView.setAdapter(complex2Adapter);
            complex2Adapter.setEmptyView(emptyView);
            complex2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                // A field of the listener, overwritten on every tap and used only inside the same
                // tap.
                String articleUrl;
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // imageView1 and imageView2 open articles 0 and 1, and textView1 and
                        // textView2 open articles 2 and 3. Each case skips an article list too
                        // short for its index.
                        case R.id.imageView1:
                            if (!ListUtil.isEmpty(complex2Adapter.getItem(position).getArticleInfos())) {
                                articleUrl = complex2Adapter.detailUrl + "?flag=true&articleId=" + complex2Adapter.getItem(position).getArticleInfos().get(0).getArticleId();
                                Router.newIntent(getActivity()).to(WebActivity.class).putString("url", articleUrl).putBoolean("isShowTitle", false).launch();
                            }
                            break;
                        case R.id.imageView2:
                            if (!ListUtil.isEmpty(complex2Adapter.getItem(position).getArticleInfos()) && complex2Adapter.getItem(position).getArticleInfos().size() > 1) {
                                articleUrl = complex2Adapter.detailUrl + "?flag=true&articleId=" + complex2Adapter.getItem(position).getArticleInfos().get(1).getArticleId();
                                Router.newIntent(getActivity()).to(WebActivity.class).putString("url", articleUrl).putBoolean("isShowTitle", false).launch();
                            }
                            break;
                        case R.id.textView1:
                            if (!ListUtil.isEmpty(complex2Adapter.getItem(position).getArticleInfos()) && complex2Adapter.getItem(position).getArticleInfos().size() > 2) {
                                articleUrl = complex2Adapter.detailUrl + "?flag=true&articleId=" + complex2Adapter.getItem(position).getArticleInfos().get(2).getArticleId();
                                Router.newIntent(getActivity()).to(WebActivity.class).putString("url", articleUrl).putBoolean("isShowTitle", false).launch();
                            }
                            break;
                        case R.id.textView2:
                            if (!ListUtil.isEmpty(complex2Adapter.getItem(position).getArticleInfos()) && complex2Adapter.getItem(position).getArticleInfos().size() > 3) {
                                String url = complex2Adapter.detailUrl + "?flag=true&articleId=" + complex2Adapter.getItem(position).getArticleInfos().get(3).getArticleId();
                                Router.newIntent(getActivity()).to(WebActivity.class).putString("url", url).putBoolean("isShowTitle", false).launch();
                            }
                            break;
                        case R.id.titleLayout:
                            Router.newIntent(getActivity()).to(PublicityListActivity.class).putString("pid", complex2Adapter.getItem(position).getPublicityId()).putString("title", complex2Adapter.getItem(position).getPublicityName()).launch();
                            break;
                    }
                }
            });
        } else if (pageType == 3) {
            listAdapter = new PublicityListAdapter();
            recyclerView.setAdapter(listAdapter);
            listAdapter.setEmptyView(emptyView);
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // On list pages each item is an article, so the URL uses its own id and needs
                    // no list check.
                    String url = listAdapter.detailUrl + "?flag=true&articleId=" + listAdapter.getItem(position).getArticleId();
                    Router.newIntent(getActivity()).to(WebActivity.class).putString("url", url).putBoolean("isShowTitle", false).launch();
                }
            });
        }
    }

    @Override
    public void netRequest() {
        // Always starts from the first load by passing true.
        getPresenter().loadData(true);
    }


    /**
     * initView creates at most one complex adapter, so the data goes to that one. On type 3 pages
     * both are null and the call does nothing.
     */
    public void setComplexPublicity(List<PublicityComplexEntity> data) {
        if (complex1Adapter != null) {
            complex1Adapter.replaceData(data);
        } else if (complex2Adapter != null) {
            complex2Adapter.replaceData(data);
        }
    }

    @Override
    public PublicityPresenter newP() {
        return new PublicityPresenter();
    }
}
