/*
 * Shows the user's addresses in a paged list and lets them pick, edit or add one. The presenter is
 * given the adapter at the end of initView and fills it on each getAddressList call. That call
 * starts from the beginning with a first argument of true (initial load, pull-to-refresh, bus
 * event) and passes false only for load-more. When the screen is opened with the "isOrderConfirm"
 * extra set, tapping a row returns that address to the caller. Otherwise row taps do nothing, and
 * only the edit button and the add button lead to EditAddressActivity.
 */
package uni.UNI2A0D0ED.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.Serializable;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.AddressListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AddressEntity;
import uni.UNI2A0D0ED.event.RefreshAddressListEvent;
import uni.UNI2A0D0ED.presenter.AddressListPresenter;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class AddressListActivity extends BaseActivity<AddressListPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    private AddressListAdapter adapter;
    /**
     * Read from the launching intent in initView. When true, a row tap returns the row's address
     * with result code 102 and closes the screen.
     */
    private boolean isOrderConfirm = false;

    @Override
    public void netRequest() {

    }

    /**
     * isOnly tells the edit screen that this address will be the only one, which there forces it
     * to be the default. Adding (data null) counts as the only one when no rows are loaded, and
     * editing counts when exactly one row is loaded. For example, with one loaded row, adding
     * gives false and editing that row gives true.
     */
    private void toEditAddressActivity(int mode, AddressEntity data) {
        boolean isOnly;
        if (data == null) {
            isOnly = adapter.getData().size() == 0;
        } else {
            isOnly = adapter.getData().size() == 1;
        }

        // mode is sent as "type": 0 opens the form empty for a new address and 1 fills it from
        // data. The edit screen treats a missing type as 1.
        Router.newIntent(this).to(EditAddressActivity.class)
                .putInt("type", mode)
                .putBoolean("isOnly", isOnly)
                .putSerializable("addressEntity", data)
                .launch();
    }

    @Override
    public void initData(Bundle bundle) {
        getPresenter().getAddressList(true, true);
    }

    @Override
    public void initView() {
        // Extras are null when the screen is launched without any, so isOrderConfirm then keeps
        // its false default.
        if (getIntent().getExtras() != null) {
            isOrderConfirm = getIntent().getExtras().getBoolean("isOrderConfirm", false);
        }
        adapter = new AddressListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Shown by the adapter in place of rows when its data list is empty.
        View addressEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(addressEmptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isOrderConfirm) {
                    Intent intent = new Intent();
                    // The item goes back under the "addressData" key. The cast needs the entity to
                    // be Serializable, as the putSerializable call in toEditAddressActivity also
                    // does.
                    intent.putExtra("addressData",(Serializable)AddressListActivity.this.adapter.getItem(position));
                    setResult(102, intent);
                    finish();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child view with id editTv is handled; clicks on other child views are
                // ignored.
                if (view.getId() == R.id.editTv) {
                    toEditAddressActivity(1, AddressListActivity.this.adapter.getItem(position));
                }
            }
        });

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The load-more indicator is closed at once, before the request, so it never waits
                // for the data.
                refreshLayout.finishLoadmore();
                // Paging stops once the presenter's current page has passed its last page. With
                // currentPage 3 and lastPage 2, only a toast is shown and no request is sent.
                if (getPresenter().currentPage > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                } else {
                    getPresenter().getAddressList(false, true);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                getPresenter().getAddressList(true, true);
            }
        });

        // Any RefreshAddressListEvent posted on the bus reloads the list from the start. This is
        // the only reload that passes false as the second argument.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshAddressListEvent>() {
            @Override
            public void onEvent(RefreshAddressListEvent refreshEvent) {
                getPresenter().getAddressList(true, false);
            }
        });
        getPresenter().setAdapter(adapter);
    }

    @OnClick(R.id.addNewAddressTv)
    public void onClick() {
        toEditAddressActivity(0, null);
    }

    @Override
    public AddressListPresenter newP() {
        return new AddressListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }
}
