package uni.UNI2A0D0ED.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CouponListAdapter;
import uni.UNI2A0D0ED.base.BaseLazyFragment;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.presenter.CouponListPresenter;
import uni.UNI2A0D0ED.ui.commodity.CouponCommodityListActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * One tab of my coupons; the argument "status" is "01" (unused), "02" (used), else expired.
 * A row expands to its description; 去使用 opens the goods the coupon applies to.
 */
public class CouponListFragment extends BaseLazyFragment<CouponListPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    private final CouponListAdapter couponAdapter = new CouponListAdapter();

    public static CouponListFragment newInstance(String status) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    public void initView() {
        getPresenter().status = getArguments().getString("status", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null));
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                getPresenter().getCouponInfo();
            }
        });
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponInfoEntity coupon = couponAdapter.getItem(position);
            if (view.getId() == R.id.expandImg) {
                coupon.setExpand(!coupon.isExpand());
                couponAdapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.usableTv) {
                if ("01".equals(coupon.getStatus())) {
                    Router.newIntent(getActivity()).to(CouponCommodityListActivity.class)
                            .putString("couponInfoId", coupon.getCouponInfoId()).launch();
                } else if ("04".equals(coupon.getStatus())) {
                    ToastUtils.showShortSafe("未到优惠券使用时间");
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void netRequest() {
        getPresenter().getCouponInfo();
    }

    public void setData(List<CouponInfoEntity> data) {
        couponAdapter.replaceData(data);
    }

    @Override
    public CouponListPresenter newP() {
        return new CouponListPresenter();
    }
}
