/*
 * Shows a vertical list of full-reduction and full-gift promotions for one product. initData reads
 * the "spuId" extra, initView puts a LinearLayoutManager and a ReducedWithGiftAdapter on the bound
 * RecyclerView, netRequest asks the presenter for that product's promotions, and setPromotion
 * filters the results into the adapter. netRequest depends on spuId from initData, and
 * setPromotion depends on the adapter from initView.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.ReducedWithGiftAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.PromotionEntity;
import uni.UNI2A0D0ED.presenter.ReducedWithGiftPresenter;

///满减满赠的页面
public class ReducedWithGiftActivity extends BaseActivity<ReducedWithGiftPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String spuId;

    private ReducedWithGiftAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reduced_with_gift;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        spuId = bundle.getString("spuId");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReducedWithGiftAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void netRequest() {
        getPresenter().getPromotionInfo(spuId);
    }

    @Override
    public ReducedWithGiftPresenter newP() {
        return new ReducedWithGiftPresenter();
    }

    /**
     * Keeps only promotions whose type is "1" or "2", in their original order, then replaces the
     * adapter's whole data set with them. For example, types ["1","3","2"] leave the first and
     * third entries on screen.
     */
    public void setPromotion(List<PromotionEntity> promotionList) {
        List<PromotionEntity> list = new ArrayList<>();
        for (int i = 0; i < promotionList.size(); i++) {
            if (promotionList.get(i).getPromotionType().equals("1") || promotionList.get(i).getPromotionType().equals("2")) {
                list.add(promotionList.get(i));
            }
        }
        adapter.replaceData(list);
    }
}
