/*
 * Bottom sheet that shows a list of string options with one optionally checked, used here to
 * choose a refund type. onCreate wraps each option in a SingleOptionEntity, marks the one at the
 * given index as selected, and hands the entities to an inner BaseQuickAdapter that draws each
 * row's text and checkbox image. A row tap passes that row's text and position to the listener and
 * closes the popup. The checked flags are never changed after they are built.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;

/**
 * 申请售后-选择退货类型-底部弹出框
 */
@SuppressLint("ViewConstructor")
@SuppressWarnings("all")
public class SingleSelectOptionPopupWindow extends BottomPopupView {

    //选项列表
    private RecyclerView recyclerView;

    //recyclerview的adapter
    private SingleOptionAdapter adapter;

    //选中的位置
    private int selectedIndex = -1;
    //所有退货类型
    private List<String> options = new ArrayList<>();
    //存储所有实体类的list
    private List<SingleOptionEntity> entities = new ArrayList<>();

    private Context context;

    private ItemSelectListener listener;

    /**
     * optionList must be non-null, since onCreate loops over it. It replaces the empty default
     * list.
     */
    public SingleSelectOptionPopupWindow(@NonNull Context context, List<String> optionList, int currentIndex, ItemSelectListener listener) {
        super(context);
        this.context = context;
        options = optionList;
        selectedIndex = currentIndex;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_refund_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //初始化所有退货类型的实体类
        for (int i = 0; i < options.size(); i++) {
            SingleOptionEntity entity = new SingleOptionEntity();
            entity.setOptionStr(options.get(i));
            if (selectedIndex == i) {
                //有默认选中
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
            // Entities are appended in option order, so adapter positions match indexes in
            // optionList and the position reported on a tap points back into that list.
            entities.add(entity);
        }

        adapter = new SingleOptionAdapter(entities);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //回调选中的选项
                listener.onItemSelect(SingleSelectOptionPopupWindow.this.adapter.getItem(position).getOptionStr(), position);
                // The popup closes right after the callback, so the tapped row's checkbox is never
                // redrawn as selected.
                dismiss();
            }
        });


    }

    /**
     * 单一选择条目的实体类
     */
    private class SingleOptionEntity implements Serializable {
        private String optionStr;
        private boolean isSelect;

        public String getOptionStr() {
            return optionStr;
        }

        public void setOptionStr(String optionStr) {
            this.optionStr = optionStr;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }


    /**
     * 单选条目RecyclerView的Adapter
     */
    private class SingleOptionAdapter extends BaseQuickAdapter<SingleOptionEntity, BaseViewHolder> {

        /**
         * Rows use item_single_option_select and the entity list built in onCreate.
         */
        public SingleOptionAdapter(List<SingleOptionEntity> data) {
            super(R.layout.item_single_option_select, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SingleOptionEntity item) {
            helper.setText(R.id.optionTv, item.getOptionStr());

            ImageView selectImg = (ImageView) helper.getView(R.id.selectImg);
            // Reads the private field directly, which the enclosing class may do. It holds the
            // same value that isSelect() returns.
            if (item.isSelect) {
                selectImg.setImageResource(R.mipmap.img_checkbox_selected);
            } else {
                selectImg.setImageResource(R.mipmap.img_checkbox_unselected);
            }
        }
    }


    /**
     * Receives the option text and its position in the list passed to the constructor.
     */
    public interface ItemSelectListener {
        void onItemSelect(String option, int position);
    }
}
