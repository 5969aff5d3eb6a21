/*
 * Lists the coupons for a prize. initData reads "prizeId" from the intent. initView sets up a
 * RecyclerView with a CouponListAdapter and an empty-state layout, and netRequest asks the
 * presenter for the coupons of that prize. setData replaces the adapter's contents with a given
 * list. A child click on an item either toggles its expanded state or, on the use button, opens
 * CouponCommodityListActivity for status "01" or shows a toast for status "04".
 */
package uni.UNI2A0D0ED.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.CouponListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.presenter.PrizeListPresenter;
import uni.UNI2A0D0ED.ui.commodity.CouponCommodityListActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;

/**
 * 优惠券列表
 */
public class PrizeListActivity extends BaseActivity<PrizeListPresenter> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String prizeId;
    private CouponListAdapter adapter;

    @Override
    public void initData(Bundle savedInstance) {
        // getExtras() is used without a check, so the intent must carry extras; prizeId is null if
        // the key is absent.
        prizeId = getIntent().getExtras().getString("prizeId");
    }

    @Override
    public void initView() {
        titleTv.setText("我的优惠券");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged redraws the row on expand or collapse without a
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new CouponListAdapter();
        recyclerView.setAdapter(adapter);
        /** 空布局*/
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(view);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.expandImg:
                        /** 展开或者缩小*/
                        PrizeListActivity.this.adapter.getItem(position)
                                .setExpand(!PrizeListActivity.this.adapter.getItem(position).isExpand());
                        // Only the tapped row is rebound after its expand flag flips.
                        PrizeListActivity.this.adapter.notifyItemChanged(position);
                        break;
                    // Only statuses "01" and "04" react; a tap on an item with any other status
                    // does nothing.
                    case R.id.usableTv:
                        /** 使用*/
                        if ("01".equals(PrizeListActivity.this.adapter.getItem(position).getStatus())) {
                            /** 去使用*/
                            Router.newIntent(PrizeListActivity.this)
                                    .to(CouponCommodityListActivity.class)
                                    .putString("couponInfoId", PrizeListActivity.this.adapter.getItem(position).getCouponInfoId())
                                    .launch();
                        } else if ("04".equals(PrizeListActivity.this.adapter.getItem(position).getStatus())) {
                            /** 未到使用时间*/
                            ToastUtils.showShortSafe("未到优惠券使用时间");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void netRequest() {
        // prizeId is passed through as read, including null if the extra was missing.
        getPresenter().getDetailData(prizeId);
    }

    @Override
    public PrizeListPresenter newP() {
        return new PrizeListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reduced_with_gift;
    }

    public void setData(List<CouponInfoEntity> list) {
        // replaceData swaps the whole list, so each load replaces the shown coupons rather than
        // appending to them.
        adapter.replaceData(list);
    }

}
