/*
 * Lists one gift type's prizes in pages fetched by MyGiftPresenter, using its pageNum and lastPage
 * to decide when load-more still has pages. Refresh resets pageNum to 1 before reloading. Tapping
 * a row with prize type "1" opens the prize list for its prizeId. The exchange button sends prize
 * type "3" to order confirmation with the whole entity, and any other type gets a hint dialog with
 * a single confirm button.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lxj.xpopup.XPopup;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.MyGiftAdapter;
import uni.UNI2A0D0ED.base.BaseFragment;
import uni.UNI2A0D0ED.presenter.MyGiftPresenter;
import uni.UNI2A0D0ED.ui.user.GiftConfirmOrderActivity;
import uni.UNI2A0D0ED.ui.user.PrizeListActivity;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

public class MyGiftFragment extends BaseFragment<MyGiftPresenter> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int giftType = 0;

    public MyGiftAdapter giftAdapter;

    /**
     * Storing the type in the arguments bundle lets it survive fragment recreation by the
     * framework.
     */
    public static MyGiftFragment newInstance(int giftType) {
        MyGiftFragment myGiftFragment = new MyGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("giftType", giftType);
        myGiftFragment.setArguments(bundle);
        return myGiftFragment;
    }

    @Override
    public void initView() {
        // Copies the type into the presenter before any request so loadData fetches the right gift
        // category.
        if (getArguments() != null) {
            giftType = getArguments().getInt("giftType");
            getPresenter().exchangeType = giftType;
        }
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Closes the footer spinner at once rather than after the response.
                refreshLayout.finishLoadmore();

                // pageNum past lastPage means every page has been fetched: with lastPage 3,
                // pageNum 4 shows the toast and pageNum 3 loads.
                if (getPresenter().pageNum > getPresenter().lastPage) {
                    ToastUtils.showShortSafe("没有更多了");
                } else {
                    getPresenter().loadData(false);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefreshing();
                // Resetting pageNum first makes the refresh fetch from page one.
                getPresenter().pageNum = 1;
                getPresenter().loadData(true);
            }
        });

        // Built after reading the arguments so the adapter receives the real type, not the default
        // 0.
        giftAdapter = new MyGiftAdapter(giftType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(giftAdapter);

        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null);
        giftAdapter.setEmptyView(notDataView);


        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if("1".equals(giftAdapter.getItem(position).getPromotionPrize().getPrizeType())){
                    Router.newIntent(getActivity()).to(PrizeListActivity.class).putString("prizeId", giftAdapter.getItem(position).getPromotionPrize().getPrizeId()).launch();
                }
            }
        });

        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if(view.getId() == R.id.exchangeTv){
                    if("3".equals(giftAdapter.getItem(position).getPromotionPrize().getPrizeType())){
                        // The entity is passed as a Serializable extra, so the item type must
                        // implement Serializable.
                        Router.newIntent(getActivity()).to(GiftConfirmOrderActivity.class).putSerializable("giftEntity",
                                giftAdapter.getItem(position)).launch();
                    }
                    else{
                        // The hint dialog shows only a positive button; it informs and offers no
                        // action.
                        new XPopup.Builder(getActivity())
                                .asCustom(new CommonHintDialog.Builder(getActivity()).setTitle("非常抱歉").setMessage("当前暂不支持线上兑换，请联系客服").setNegativeBtnShow(false).setPositiveButton("确定").create()).show();
                    }
                }
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void netRequest() {
        // The initial load uses the exchangeType set in initView.
        getPresenter().loadData(true);
    }

    @Override
    public MyGiftPresenter newP() {
        return new MyGiftPresenter();
    }

    @Override
    public int getLayoutId() {
        // The same layout serves the message list screen.
        return R.layout.fragment_my_gift;
    }
}
