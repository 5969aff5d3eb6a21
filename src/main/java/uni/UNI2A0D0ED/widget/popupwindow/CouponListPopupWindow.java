/*
 * Bottom sheet that lists coupons in a RecyclerView backed by PopCouponAdapter. onCreate builds
 * the list and wires row-child clicks. Each onShow reloads the constructor's list and subscribes
 * this popup to RefreshCouponListEvent on the app bus, so a refreshed list posted while the popup
 * is open replaces the rows. onDismiss unregisters it. Tapping a row's expand icon toggles its
 * detail in place, and tapping its action text asks the caller to receive that coupon by id.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.PopCouponAdapter;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.event.RefreshCouponListEvent;
import uni.UNI2A0D0ED.interfaces.ReceiveCouponInterface;

/**
 * 优惠券列表弹框
 */
@SuppressLint("ViewConstructor")
public class CouponListPopupWindow extends BottomPopupView {

    /**
     * These rows are reloaded on every onShow. A bus refresh changes only the adapter, so the next
     * showing starts again from this list.
     */
    private List<CouponInfoEntity> coupons;
    private RecyclerView recyclerView;
    private PopCouponAdapter adapter;
    private ReceiveCouponInterface receiveCallback;

    public CouponListPopupWindow(@NonNull Context context, List<CouponInfoEntity> list,
                                 ReceiveCouponInterface callback) {
        super(context);
        coupons = list;
        receiveCallback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_coupon_list;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The adapter is created in onCreate, which the popup library runs before onShow, so it is
        // non-null here.
        adapter.replaceData(coupons);

        // Subscribing on each showing pairs with the unregister in onDismiss. As a result, bus
        // events reach the popup only while it is shown.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshCouponListEvent>() {
            @Override
            public void onEvent(RefreshCouponListEvent event) {
                adapter.replaceData(event.getCouponInfoEntities());
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        BusProvider.getBus().unregister(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged after an expand toggle redraws the row at once
        // instead of running the default change animation.
        recyclerView.setItemAnimator(null);

        adapter = new PopCouponAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.expandImg:
                        //点击展开/收起优惠券详情
                        CouponListPopupWindow.this.adapter.getItem(position)
                                .setExpand(!CouponListPopupWindow.this.adapter.getItem(position).isExpand());
                        // Only the toggled row is rebound, so the other rows keep their expand
                        // state.
                        CouponListPopupWindow.this.adapter.notifyItemChanged(position);
                        break;
                    case R.id.usableTv:
                        // The receive callback fires only when the coupon's isReceive value equals
                        // the string "1". Any other value, null included, makes the tap do
                        // nothing. The popup stays open in both cases.
                        if ("1".equals(CouponListPopupWindow.this.adapter.getItem(position).getIsReceive())) {
                            receiveCallback.onReceiveClick(CouponListPopupWindow.this.adapter.getItem(position).getCouponInfoId());
                        }
                        break;
                }
            }
        });
    }
}
