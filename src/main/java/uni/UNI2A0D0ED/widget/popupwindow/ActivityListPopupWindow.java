/*
 * Bottom popup listing promotions: the constructor stores the list, g builds the RecyclerView with
 * a LinearLayoutManager and an empty adapter, and d then hands the stored list to that adapter.
 * Because d uses adapter, it needs g to have run first, or adapter is still null.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.ActivityListAdapter;
import uni.UNI2A0D0ED.entity.PromotionEntity;

public class ActivityListPopupWindow extends BottomPopupView {
    private RecyclerView recyclerView;
    private ActivityListAdapter adapter;
    private List<PromotionEntity> promotions;
    public ActivityListPopupWindow(@NonNull Context context, List<PromotionEntity> promotions) {
        super(context);
        // Kept as given, not copied; the adapter only receives it later, in d.
        this.promotions=promotions;
    }

    // Binds the list view and its adapter.
    @Override
    protected void g() {
        super.g();
        // Looks the view up in popup_activity_list, the layout returned by getImplLayoutId.
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActivityListAdapter();

        recyclerView.setAdapter(adapter);
    }

    // Fills the adapter with the promotions.
    @Override
    protected void d() {
        super.d();
        adapter.replaceData(this.promotions);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_activity_list;
    }
}
