/*
 * Shows a pull-to-refresh list of sale and promotion messages backed by MessageSalePresenter, and
 * turns a tap on a message into navigation chosen by its message type and, for promotions, its
 * promotion type. Both netRequest and pull-down refresh call the presenter's loadData(true).
 * setData replaces the adapter contents and, when setPromotionId stored an id, scrolls to the
 * first message with that id. Tapping an eligible unread message flips its read flag locally at
 * once and reports it to the presenter half a second later.
 */
package uni.UNI2A0D0ED.ui.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.MessageSaleAdapter;
import uni.UNI2A0D0ED.base.BaseLazyFragment;
import uni.UNI2A0D0ED.entity.MessageSaleEntity;
import uni.UNI2A0D0ED.presenter.MessageSalePresenter;
import uni.UNI2A0D0ED.ui.commodity.ActivityCommodityListActivity;
import uni.UNI2A0D0ED.ui.commodity.CommodityDetailActivity;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class MessageSaleFragment extends BaseLazyFragment<MessageSalePresenter> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;


    /**
     * Created in initView and used by the click handler and setData, so calling setData before
     * initView fails with a NullPointerException.
     */
    public MessageSaleAdapter messageSaleAdapter;

    /**
     * Scroll target for setData; null or empty turns scrolling off. It is never cleared, so every
     * later setData scrolls to it again.
     */
    private String promotionId;

    @Override
    public void initView() {
        messageSaleAdapter = new MessageSaleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageSaleAdapter);

        // Inflated without a parent; the adapter shows it in place of rows whenever its data is
        // empty.
        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null);
        messageSaleAdapter.setEmptyView(notDataView);

        // Only pull-down refresh is wired; no load-more or paging call exists in this screen.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner is closed before the request starts, so it does not wait for the
                // response.
                refreshLayout.finishRefreshing();
                getPresenter().loadData(true);
            }
        });


        messageSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Messages whose promotion status is "06" or "00" ignore taps entirely, including
                // the read-flag update below.
                if (!"06".equals(messageSaleAdapter.getItem(position).getPromotionStatus()) && !"00".equals(messageSaleAdapter.getItem(position).getPromotionStatus())) {
                    // Message type "1" opens the commodity detail screen keyed by the message's
                    // shopSpuId.
                    if ("1".equals(messageSaleAdapter.getItem(position).getMessageType())) {
                        Router.newIntent(getActivity()).to(CommodityDetailActivity.class)
                                .putString("shopSpuId", messageSaleAdapter.getItem(position).getShopSpuId())
                                .launch();
                    } else if ("2".equals(messageSaleAdapter.getItem(position).getMessageType())) {
                        // Type "2" opens the jump link through an ACTION_VIEW intent; a null or
                        // empty link only shows a short toast.
                        if (!TextUtils.isEmpty(messageSaleAdapter.getItem(position).getJumpLink())) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(messageSaleAdapter.getItem(position).getJumpLink())); //设置H5页的网址
                            // NEW_TASK lets the start succeed even when the context used is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showShortSafe("文章地址不正确");
                        }
                    } else if ("4".equals(messageSaleAdapter.getItem(position).getMessageType())) {
                        // Type "4" dispatches on promotion type: "1" and "2" share the promotion
                        // commodity list, "3", "4" and "6" each open WebActivity on their own page
                        // with the promotionId appended and the title bar hidden, and any other
                        // value does nothing.
                        String promotionId = messageSaleAdapter.getItem(position).getPromotionId();
                        switch (messageSaleAdapter.getItem(position).getPromotionType()) {
                            case "1":
                            case "2":
                                Router.newIntent(getActivity()).to(ActivityCommodityListActivity.class).putString("promotionId", promotionId).launch();
                                break;
                            case "3":
                                Router.newIntent(getActivity()).to(WebActivity.class)
                                        .putString("url", "https://app.shop.example/blindBoxNew?flag=1&promotionId=" + promotionId)
                                        .putBoolean("isShowTitle",false)
                                        .launch();
                                break;
                            case "4":
                                Router.newIntent(getActivity()).to(WebActivity.class)
                                        .putString("url", "https://app.shop.example/activity?flag=1&promotionId=" + promotionId)
                                        .putBoolean("isShowTitle",false)
                                        .launch();
                                break;
                            case "6":
                                Router.newIntent(getActivity()).to(WebActivity.class)
                                        .putString("url", "https://app.shop.example/collageActivity?flag=1&promotionId=" + promotionId)
                                        .putBoolean("isShowTitle",false)
                                        .launch();
                                break;

                        }
                    }
                    // Runs for every eligible tap whatever the message type, including types with
                    // no navigation branch.
                    if ("0".equals(messageSaleAdapter.getItem(position).getReadFlag())) {
                        messageSaleAdapter.getItem(position).setReadFlag("1");
                        // Redraws the whole list so the changed read state shows immediately.
                        messageSaleAdapter.notifyDataSetChanged();


                        // The item is captured when the runnable is posted, so a list replaced
                        // within those 500 ms does not change which message is reported.
                        final MessageSaleEntity clickedItem = messageSaleAdapter.getItem(position);
                        // The no-argument Handler binds to the calling thread's looper, here the
                        // UI thread that delivered the click, so the presenter call runs there
                        // after 500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getPresenter().updateReadFlagByUser(clickedItem.getId());
                            }
                        }, 500);

                    }
                }
            }
        });
    }

    /**
     * Public reload entry; true asks the presenter for a fresh first load.
     */
    public void loadData(boolean isRefresh) {
        getPresenter().loadData(isRefresh);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void netRequest() {
        loadData(true);
    }

    /**
     * After replacing the data, finds the first message whose promotionId equals the stored one.
     * Example: stored "p7" matching item 3 of five scrolls to 3; no match leaves currentPosition
     * at 0 and scrolls to the top; an empty list or no stored id skips scrolling.
     */
    public void setData(List<MessageSaleEntity> data) {

        messageSaleAdapter.replaceData(data);
        if (!ListUtil.isEmpty(data) && !TextUtils.isEmpty(promotionId)) {
            int currentPosition = 0;
            for (int i = 0; i < data.size(); i++) {
                if (promotionId.equals(data.get(i).getPromotionId())) {
                    currentPosition = i;
                    break;
                }
            }
            recyclerView.scrollToPosition(currentPosition);
        }
    }

    /**
     * Must be set before the data arrives for the scroll in setData to apply.
     */
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    @Override
    public MessageSalePresenter newP() {
        return new MessageSalePresenter();
    }

    @Override
    public int getLayoutId() {
        // Reuses the gift list layout, which supplies both bound view ids.
        return R.layout.fragment_my_gift;
    }
}
