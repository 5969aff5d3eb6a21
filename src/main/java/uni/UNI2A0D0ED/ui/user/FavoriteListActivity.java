package uni.UNI2A0D0ED.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.BindView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.FavoriteListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.FavoriteEntity;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.presenter.FavoriteListPresenter;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 我的收藏：商品网格；管理模式下可选择、全选并删除。
 */
public class FavoriteListActivity extends BaseActivity<FavoriteListPresenter> {

    @BindView(R.id.manageTv)
    TextView manageTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.checkAllChk)
    CheckBox checkAllChk;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    public FavoriteListAdapter adapter;
    private boolean manageType;
    private final AddCartManager addCartManager = new AddCartManager();

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite_list;
    }

    @Override
    public void initView() {
        adapter = new FavoriteListAdapter();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null));
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                getPresenter().loadData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
                if (getPresenter().page > getPresenter().totalPages) {
                    ToastUtils.showShortSafe("没有更多了");
                } else {
                    getPresenter().loadData(false);
                }
            }
        });
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (manageType) {
                toggle(position);
            } else {
                Router.newIntent(this).to(CommodityDetailActivity.class)
                        .putString("shopSpuId", adapter.getItem(position).getShopSpuId()).launch();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.favoriteIconImg) {
                    toggle(position);
                } else if (view.getId() == R.id.addCartImg) {
                    addCartManager.addCart(FavoriteListActivity.this, adapter.getItem(position).getShopSpuId(), 0);
                }
            }
        });
        checkAllChk.setOnClickListener(v -> {
            for (FavoriteEntity item : adapter.getData()) {
                item.setChecked(checkAllChk.isChecked());
            }
            adapter.notifyDataSetChanged();
        });
        bottomLayout.setVisibility(View.GONE);
    }

    private void toggle(int position) {
        FavoriteEntity item = adapter.getItem(position);
        item.setChecked(!item.isChecked());
        adapter.notifyItemChanged(position);
        boolean all = true;
        for (FavoriteEntity entity : adapter.getData()) {
            all &= entity.isChecked();
        }
        checkAllChk.setChecked(all);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void netRequest() {
        getPresenter().loadData(true);
    }

    /** Leaves manage mode when there is nothing left to manage. */
    public void disableManage() {
        manageType = false;
        manageTv.setText("管理");
        bottomLayout.setVisibility(View.GONE);
        adapter.setManageType(false);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.manageTv) {
            if (manageType) {
                disableManage();
            } else if (!adapter.getData().isEmpty()) {
                manageType = true;
                manageTv.setText("完成");
                bottomLayout.setVisibility(View.VISIBLE);
                adapter.setManageType(true);
            }
        } else if (view.getId() == R.id.deleteTv) {
            StringBuilder ids = new StringBuilder();
            for (FavoriteEntity item : adapter.getData()) {
                if (item.isChecked()) {
                    ids.append(ids.length() == 0 ? "" : ",").append(item.getShopSpuId());
                }
            }
            if (ids.length() == 0) {
                ToastUtils.showShortSafe("请选择要删除的商品");
            } else {
                getPresenter().deleteCommodity(ids.toString());
            }
        }
    }

    @Override
    public FavoriteListPresenter newP() {
        return new FavoriteListPresenter();
    }
}
