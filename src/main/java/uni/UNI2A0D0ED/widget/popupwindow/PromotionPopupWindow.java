/*
 * Bottom sheet for choosing between a full-reduction and a full-gift promotion on an order. In
 * onCreate, the promotion type string set at construction decides which of the two rows stay
 * visible and which checkbox image is shown. For type "3", the current index (0 for reduction, 1
 * for gift) picks the checked row. onClick reports a new choice to the listener only for type "3",
 * and only when the tapped row differs from the current one; it then always dismisses.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import uni.UNI2A0D0ED.R;

/**
 * 订单-促销选择弹框
 */
@SuppressLint("ViewConstructor")
@SuppressWarnings("all")
public class PromotionPopupWindow extends BottomPopupView implements View.OnClickListener {

    private LinearLayout fullReductionLayout;
    private LinearLayout fullGiftLayout;

    private ImageView fullReductionImg;
    private ImageView fullGiftImg;

    /**
     * Must be non-null when onCreate runs, because a switch on a null String throws
     * NullPointerException.
     */
    private String promotionType;
    /**
     * 0 means the reduction row is chosen and 1 the gift row, matching the positions passed to
     * onItemSelect.
     */
    private int selectedIndex = 0;

    private ItemSelectListener listener;

    public PromotionPopupWindow(@NonNull Context context, String promotionType, int currentIndex, ItemSelectListener listener) {
        super(context);
        this.promotionType = promotionType;
        selectedIndex = currentIndex;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_promotions;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        fullReductionLayout = findViewById(R.id.fullReductionLayout);
        fullGiftLayout = findViewById(R.id.fullGiftLayout);

        fullReductionImg = findViewById(R.id.fullReductionImg);
        fullGiftImg = findViewById(R.id.fullGiftImg);

        fullReductionLayout.setOnClickListener(this);
        fullGiftLayout.setOnClickListener(this);

        switch (promotionType) {
            //只有满减
            case "1":
                // The checkbox image of the remaining reduction row is left as the layout defines
                // it.
                fullGiftLayout.setVisibility(View.GONE);
                break;
            //只有赠品
            case "2":
                fullReductionLayout.setVisibility(View.GONE);
                fullGiftImg.setImageResource(R.mipmap.img_checkbox_selected);
                break;
            //满减+赠品
            case "3":
                if (selectedIndex == 0) {
                    fullReductionImg.setImageResource(R.mipmap.img_checkbox_selected);
                    fullGiftImg.setImageResource(R.mipmap.img_checkbox_unselected);
                } else {
                    fullReductionImg.setImageResource(R.mipmap.img_checkbox_unselected);
                    fullGiftImg.setImageResource(R.mipmap.img_checkbox_selected);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击满减
            case R.id.fullReductionLayout:
                // Types "1" and "2" offer a single option, so tapping only closes the popup. For
                // type "3" with reduction already chosen, nothing is reported either.
                if ("3".equals(promotionType) && selectedIndex != 0) {
                    listener.onItemSelect(0, "1");
                }
                break;

            //点击赠品
            case R.id.fullGiftLayout:
                if ("3".equals(promotionType) && selectedIndex != 1) {
                    listener.onItemSelect(1, "2");
                }
                break;

            default:
                break;
        }
        // Reached for every tap, so the popup closes whether or not the listener was called.
        dismiss();
    }

    public interface ItemSelectListener {
        void onItemSelect(int position, String optionType);
    }
}
