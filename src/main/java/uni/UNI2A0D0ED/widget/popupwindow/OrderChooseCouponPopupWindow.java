/*
 * Bottom sheet for picking one coupon for an order. onCreate hands the coupon list and the index
 * of the current choice to OrderChooseCouponAdapter. A row tap reports its position to the caller
 * only when it differs from that index. Every tap closes the popup.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.OrderChooseCouponAdapter;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;

/**
 * 订单-选择优惠券-底部弹出框
 */
@SuppressLint("ViewConstructor")
@SuppressWarnings("all")
public class OrderChooseCouponPopupWindow extends BottomPopupView {

    private RecyclerView recyclerView;

    private OrderChooseCouponAdapter adapter;
    private Context context;
    private List<CouponInfoEntity> coupons;
    /**
     * Position of the coupon already chosen. Tapped positions are compared against it, and it is
     * never updated here because the popup closes after one tap.
     */
    private int selectedIndex;
    private ItemClickListener itemClickListener;

    public OrderChooseCouponPopupWindow(@NonNull Context context, List<CouponInfoEntity> list,
                                        int currentIndex, ItemClickListener listener) {
        super(context);
        this.context = context;
        coupons = list;
        selectedIndex = currentIndex;
        itemClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_order_choose_coupon;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new OrderChooseCouponAdapter(coupons, selectedIndex);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with selectedIndex 2, tapping row 2 only dismisses, while tapping row 0
                // calls onItemClick(0) and then dismisses. With an index outside the list, such as
                // -1, every row counts as a change.
                if (position != selectedIndex) {
                    itemClickListener.onItemClick(position);
                }
                dismiss();
            }
        });

    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
