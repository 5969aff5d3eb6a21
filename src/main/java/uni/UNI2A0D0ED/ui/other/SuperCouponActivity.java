package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.PopCouponAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.presenter.SuperCouponPresenter;

/**
 * 超级优惠券：可领取的优惠券列表，点“领取”领取
 */
public class SuperCouponActivity extends BaseActivity<SuperCouponPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final PopCouponAdapter adapter = new PopCouponAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_coupon;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                CouponInfoEntity coupon = adapter.getItem(position);
                if (view.getId() == R.id.expandImg) {
                    coupon.setExpand(!coupon.isExpand());
                    adapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.usableTv && "1".equals(coupon.getIsReceive())) {
                    getPresenter().receiveByCoupon(coupon.getCouponInfoId());
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void netRequest() {
        getPresenter().premiumCouponsList();
    }

    public void setDataList(List<CouponInfoEntity> list) {
        adapter.replaceData(list);
    }

    @OnClick({R.id.backImg})
    public void onClick() {
        finish();
    }

    @Override
    public SuperCouponPresenter newP() {
        return new SuperCouponPresenter();
    }
}
