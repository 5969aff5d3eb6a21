/*
 * Shows a list of shipment entries with refresh and load-more both turned off, filled through
 * setData. netRequest asks the presenter's loadData for the entries. Tapping a child view in an
 * entry copies that entry's waybill number to the clipboard and shows a toast.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.ExpressListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.ExpressEntity;
import uni.UNI2A0D0ED.presenter.LogisticsInformationPresenter;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class LogisticsInformationActivity extends BaseActivity<LogisticsInformationPresenter> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    private ExpressListAdapter adapter;
    /**
     * Public fields filled in initView from the "orderId" extra and the lower-case "waybillno"
     * extra. Each stays null if its extra is absent.
     */
    public String orderId;
    public String waybillNo;

    @Override
    public LogisticsInformationPresenter newP() {
        return new LogisticsInformationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_list;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        titleTv.setText("物流信息");

        orderId = getIntent().getExtras().getString("orderId");
        waybillNo = getIntent().getExtras().getString("waybillno");

        // Both gestures are disabled, so no pull on the layout reloads or extends the list.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpressListAdapter();
        recyclerView.setAdapter(adapter);

        View nodataView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(nodataView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click copies the waybill number of the entry at that position,
                // whatever the child's id.
                CommonUtils.copyText(LogisticsInformationActivity.this.adapter.getItem(position).getWaybillNo());
                ToastUtils.showShortSafe("已复制订单号");
            }
        });
    }

    @Override
    public void netRequest() {
        getPresenter().loadData();
    }

    public void setData(List<ExpressEntity> data) {
        // Replaces all entries. An empty list shows the no-data view.
        adapter.replaceData(data);
    }
}
