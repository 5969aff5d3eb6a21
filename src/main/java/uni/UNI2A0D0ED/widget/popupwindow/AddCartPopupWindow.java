/*
 * Bottom popup where the user picks one SKU of a commodity and a quantity, then adds it to the
 * cart or buys it. Selection state is kept in stockItem, selectNum, selectedSkuIndex and the caps
 * maxStock and limitMaxNum. The caller calls setCommodityData, setItemSelect and the optional
 * setters first. j() then binds views and listeners, and e() fills prices, stock and tags from the
 * commodity. Every quantity change goes through the text watcher to changeCartNum. changeCartNum
 * reports to ItemSelect and starts a stock check, which chains a SKU info request and sets
 * stockState. The action buttons read stockState before calling back.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.entity.SkuInfoEntity;
import uni.UNI2A0D0ED.entity.StockDetailEntity;
import uni.UNI2A0D0ED.entity.StockItemEntity;
import uni.UNI2A0D0ED.manager.AddCartManager;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SearchUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.ZFlowLayout;

//添加购物车

public class AddCartPopupWindow extends BottomPopupView {

    /**
     * Comes from casting the constructor's context, so the popup can only be built from a
     * BaseActivity. It supplies the lifecycle binding for both requests and the keyboard closing
     * on dismiss.
     */
    private BaseActivity activity;

    private TextView limitNumberText;

    private ImageView commodityImage;

    private TextView stockNumText;

    private TextView titleText;

    private TextView tagText;

    private TextView priceText;

    private LinearLayout specificationLayout;

    private ZFlowLayout tagsFlowLayout;

    private LinearLayout addCartLayout;

    private TextView minusText;

    private EditText goodsNumEdit;

    private TextView addText;

    private TextView singleConfirmText;

    private TextView addCartText;

    private TextView buyNowText;

    /**
     * Upper bound on quantity. For a plain SKU it is the integer quotient of storage by the
     * per-unit reduce amount, so storage 10 and reduce 3 give 3. When a timed or group promotion
     * applies it is overwritten with limitMaxNum.
     */
    private int maxStock;

    /**
     * Tag labels with one entry per SKU code, in the same order as the tags in tagsFlowLayout.
     * onTagSelect reads the entry at the chosen position. It is only built in e()'s multi-SKU
     * branch.
     */
    private List<String> stockStrings;

    /**
     * The one selection object passed to every ItemSelect callback; it is mutated in place rather
     * than replaced on each change.
     */
    private StockItemEntity stockItem = new StockItemEntity();

    /**
     * Quantity mirrored from goodsNumEdit by the text watcher. The plus and minus buttons change
     * it and write it back to the field, so the watcher's clamping still applies.
     */
    private int selectNum = 1;

    private CommodityDetailEntity commodity;

    /**
     * 0 shows the add-to-cart and buy-now pair. Any other value hides that pair and shows the
     * single confirm button, whose callback code depends on this value (see the click listener).
     */
    private int mode = 0;

    /**
     * Index used in both clientSkuList and skuCodes, so both lists are assumed to line up. A value
     * of -1 is turned into 0 wherever it is read.
     */
    private int selectedSkuIndex = 0;

    private ItemSelect itemSelect;

    /**
     * Quantity written into goodsNumEdit when e() runs; set through setSelectCommodity.
     */
    private int initialNum = 1;

    //是否有优惠券
    private boolean hasCoupon;

    //是否是拼团
    private boolean hasAgglomerate;

    //是否有限时购
    private boolean hasTimeActivity;

    //限购数量信息
    private List<CommodityLimitNumberEntry> limitList;

    //-1 库存不足 -2 库存查询失败 0 购买数量超过库存 1 库存充足
    private int stockState = -1;

    //是否是优惠商品
    private boolean promotionStorage = false;

    /**
     * When this equals "6", the timed-promotion data is ignored in onTagSelect and e(), and only
     * group data is applied.
     */
    private String activityType;

    /**
     * Taken from the promotion's maxbuyquantity when that is above 0, else from its
     * ensalequantity. For example, 0 and 50 give 50.
     */
    private int limitMaxNum;//限购的最高数

    /**
     * Builds the tag views from stockStrings into tagsFlowLayout using the item_add_cart_tag
     * layout.
     */
    private SearchUtils searchUtils;


    /**
     * Callback owned by the caller. onItemSelect fires after every quantity change with the SKU
     * index and the field's number, using 1 when the field is empty. onButtonClick fires only
     * after the stock checks pass, with code 0, 1 or 2.
     */
    public interface ItemSelect {
        void onItemSelect(StockItemEntity stockItem, int position, int num);

        void onButtonClick(StockItemEntity item, int mode);
    }

    /**
     * The mode is fixed here and drives both the button layout in j() and the callback codes.
     */
    public AddCartPopupWindow(@NonNull Context context, int mode) {
        super(context);
        activity = (BaseActivity) context;
        this.mode = mode;
    }

    @Override
    protected int getImplLayoutId() {
        // Content layout inflated for the popup; every findViewById in j() looks up ids in it.
        return R.layout.popup_add_cart;
    }

    @Override
    protected void j() {
        // Binds every view and listener; e() and disableBuy depend on these fields being non-null.
        // It also sets the single button's label from mode and the three flags, so those setters
        // only affect this label if they are called before j() runs.
        super.j();
        limitNumberText = findViewById(R.id.tv_limit_number);
        limitNumberText.setVisibility(View.GONE);
        commodityImage = findViewById(R.id.commodityImg);
        stockNumText = findViewById(R.id.stockNumTv);
        titleText = findViewById(R.id.titleTv);
        tagText = findViewById(R.id.tagTv);
        priceText = findViewById(R.id.priceTv);
        specificationLayout = findViewById(R.id.specificationLayout);
        tagsFlowLayout = findViewById(R.id.tagsFlowLayout);
        addCartLayout = findViewById(R.id.addCartLayout);

        singleConfirmText = findViewById(R.id.singleConfirmTv);
        singleConfirmText.setOnClickListener(clickListener);
        minusText = findViewById(R.id.minusTv);
        minusText.setOnClickListener(clickListener);
        goodsNumEdit = findViewById(R.id.goodsNumEdt);
        addText = findViewById(R.id.addTv);
        addText.setOnClickListener(clickListener);
        addCartText = findViewById(R.id.addCartTv);
        addCartText.setOnClickListener(clickListener);
        buyNowText = findViewById(R.id.buyNowTv);
        buyNowText.setOnClickListener(clickListener);

        // Moves the cursor to the end of any text already in the layout's field.
        if (!TextUtils.isEmpty(goodsNumEdit.getText().toString().trim())) {
            goodsNumEdit.setSelection(goodsNumEdit.getText().toString().length());
        }

        searchUtils = new SearchUtils(getContext(),20);

        // Selecting a tag updates the SKU before resetting the quantity, so the watcher's clamping
        // and changeCartNum see the new caps. The second onTagSelect call then reads the reset
        // value 1 into stockItem.
        tagsFlowLayout.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                onTagSelect(position);
                selectNum = 1;
                goodsNumEdit.setText(selectNum + "");
                onTagSelect(position);
            }
        });
        // Central quantity handler. It parses the field, clamps it to the active cap, updates
        // selectNum and then runs changeCartNum.
        goodsNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A lone minus sign cannot be parsed, so it only shows a toast and leaves
                // selectNum as it was.
                if (!"-".equals(goodsNumEdit.getText().toString())) {
                    // An empty field counts as quantity 1, but the field itself stays empty.
                    if (TextUtils.isEmpty(goodsNumEdit.getText().toString())) {
                        selectNum = 1;
                    } else {
                        // Input longer than 9 characters is replaced by the cap and the method
                        // returns. The setText re-enters this watcher with the short value, and
                        // parseInt never sees something too large for int: 9 digits max out at
                        // 999,999,999, below 2,147,483,647.
                        if (goodsNumEdit.getText().length() > 9) {
                            goodsNumEdit.setText("" + (isLimitActivity() && mode != 1 ? limitMaxNum : maxStock));
                            return;
                        }
                        selectNum = Integer.parseInt(goodsNumEdit.getText().toString());
                        // The promotion cap limitMaxNum is used only in a limit activity outside
                        // mode 1; everywhere else maxStock is the cap. For example, with maxStock
                        // 5, typing 8 rewrites the field to 5, which runs this watcher again with
                        // a valid value.
                        if (isLimitActivity() && mode != 1) {
                            if (Integer.parseInt(goodsNumEdit.getText().toString()) > limitMaxNum) {
                                selectNum = limitMaxNum;
                                goodsNumEdit.setText("" + limitMaxNum);
                                goodsNumEdit.setSelection(goodsNumEdit.getText().length());
                            }
                        } else {
                            if (Integer.parseInt(goodsNumEdit.getText().toString()) > maxStock) {
                                selectNum = maxStock;
                                goodsNumEdit.setText("" + selectNum);
                                goodsNumEdit.setSelection(goodsNumEdit.getText().length());
                            } else {
                                selectNum = Integer.parseInt(goodsNumEdit.getText().toString());
                            }
                        }
                    }
                    // Keeps the cursor at the end after any rewrite so further typing appends.
                    if (!TextUtils.isEmpty(goodsNumEdit.getText())) {
                        goodsNumEdit.setSelection(goodsNumEdit.getText().length());
                    }
                    // Runs on every accepted change, including the nested calls caused by the
                    // setText rewrites above.
                    changeCartNum();
                } else {
                    ToastUtils.showShortSafe("请输入有效数字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setLimitLabel();
        if (mode != 0) {
            addCartLayout.setVisibility(GONE);
            singleConfirmText.setVisibility(VISIBLE);
            if (mode == 1) {
                singleConfirmText.setText("确认添加");
            } else {
                if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
                    singleConfirmText.setText("领券购买");
                } else {
                    singleConfirmText.setText("立即购买");
                }
            }
        }
    }

    /**
     * Shared listener for all five clickable views. Each case first passes
     * GlobalRepeatClickUtils.enableClick and returns at once when that check refuses the click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.minusTv:
                    if (!GlobalRepeatClickUtils.enableClick()) {
                        return;
                    }
                    // The new value goes through the text watcher, and changeCartNum makes the
                    // minus view non-clickable at 1 so it cannot drop further by tapping.
                    selectNum--;
                    goodsNumEdit.setText(selectNum + "");
                    break;
                case R.id.addTv:
                    if (!GlobalRepeatClickUtils.enableClick()) {
                        return;
                    }
                    // The watcher clamps the new value to the active cap, and changeCartNum greys
                    // the plus view when the cap is reached.
                    selectNum++;
                    goodsNumEdit.setText(selectNum + "");
                    break;
                case R.id.buyNowTv:
                    if (!GlobalRepeatClickUtils.enableClick()) {
                        return;
                    }
                    // Checks run in a fixed order: the stockState values from the last stock check
                    // first, then a typed quantity below 1. stockState starts at -1, so buying is
                    // refused until a stock check succeeds.
                    if (stockState == -1) {
                        ToastUtils.showShortSafe("库存不足");
                    } else if (stockState == -2) {
                        ToastUtils.showShortSafe("商品选择数量不正确，请重新选择");
                    } else if (stockState == 0) {
                        ToastUtils.showShortSafe("购买数量超过库存数量，请修改");
                    } else if ((!TextUtils.isEmpty(goodsNumEdit.getText().toString().trim()) && Integer.parseInt(goodsNumEdit.getText().toString().trim()) < 1)) {
                        ToastUtils.showShortSafe("该商品库存不足，无法购买");
                    } else {
                        // An empty field is set to "1", which runs the watcher and changeCartNum
                        // before the callback fires with code 1.
                        if (TextUtils.isEmpty(goodsNumEdit.getText().toString().trim())) {
                            goodsNumEdit.setText("1");
                        }
                        itemSelect.onButtonClick(stockItem, 1);
                    }
                    break;
                case R.id.addCartTv:
                    if (!GlobalRepeatClickUtils.enableClick()) {
                        return;
                    }
                    // Same checks as buy now; on success the callback code is 0.
                    if (stockState == -1) {
                        ToastUtils.showShortSafe("库存不足");
                    } else if (stockState == -2) {
                        ToastUtils.showShortSafe("商品选择数量不正确，请重新选择");
                    } else if (stockState == 0) {
                        ToastUtils.showShortSafe("购买数量超过库存数量，请修改");
                    } else if ((!TextUtils.isEmpty(goodsNumEdit.getText().toString().trim()) && Integer.parseInt(goodsNumEdit.getText().toString().trim()) < 1)) {
                        ToastUtils.showShortSafe("该商品库存不足，无法购买");
                    } else {
                        if (TextUtils.isEmpty(goodsNumEdit.getText().toString().trim())) {
                            goodsNumEdit.setText("1");
                        }
                        itemSelect.onButtonClick(stockItem, 0);
                    }
                    break;
                case R.id.singleConfirmTv:
                    if (!GlobalRepeatClickUtils.enableClick()) {
                        return;
                    }
                    // Same checks again; mode 1 calls back with 0, mode 2 with 1 and mode 3 with
                    // 2, and any other mode makes no callback.
                    if (stockState == -1) {
                        ToastUtils.showShortSafe("库存不足");
                    } else if (stockState == -2) {
                        ToastUtils.showShortSafe("商品选择数量不正确，请重新选择");
                    } else if (stockState == 0) {
                        ToastUtils.showShortSafe("购买数量超过库存数量，请修改");
                    } else if ((!TextUtils.isEmpty(goodsNumEdit.getText().toString().trim()) && Integer.parseInt(goodsNumEdit.getText().toString().trim()) < 1)) {
                        ToastUtils.showShortSafe("该商品库存不足，无法购买");
                    } else {
                        if (TextUtils.isEmpty(goodsNumEdit.getText().toString().trim())) {
                            goodsNumEdit.setText("1");
                        }
                        if (mode == 1) {
                            itemSelect.onButtonClick(stockItem, 0);
                        } else if (mode == 2) {
                            itemSelect.onButtonClick(stockItem, 1);
                        } else if (mode == 3) {
                            itemSelect.onButtonClick(stockItem, 2);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Recomputes whether the minus and plus views are usable, then notifies ItemSelect and
     * re-checks stock. Both views start enabled and black, and each rule below can only grey one
     * out. Equality tests are enough because the watcher has already clamped the value to the cap.
     */
    private void changeCartNum() {
        minusText.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
        addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
        minusText.setClickable(true);
        addText.setClickable(true);
        // Written before the callback and the stock request, which both read stockItem.
        stockItem.setSelectNum(selectNum);
        // At quantity 1 the minus view is greyed and made non-clickable.
        if (selectNum == 1) {
            minusText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
            minusText.setClickable(false);
        }
        // In a limit activity outside mode 1, the plus cap comes from the selected SKU's timed
        // data when present, else from its group data, else from maxStock. Each source uses
        // maxbuyquantity when above 0, else ensalequantity.
        if (isLimitActivity()) {
            // In mode 1 the promotion caps are not used and plus stops at maxStock.
            if (mode == 1) {
                if (selectNum == maxStock) {
                    addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                    addText.setClickable(false);
                }
            } else {
                if (commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo() == null) { // 如果当前选中的sku不是限时购的商品，那么取出拼团的进行处理
                    if (commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo() != null) {
                        if (commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo().getMaxbuyquantity() > 0) {
                            if (selectNum == commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo().getMaxbuyquantity()) {
                                addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                                addText.setClickable(false);
                            }
                        } else {
                            if (selectNum == commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo().getEnsalequantity()) {
                                addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                                addText.setClickable(false);
                            }
                        }
                    } else {
                        if (selectNum == maxStock) {
                            addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                            addText.setClickable(false);
                        }
                    }
                } else {
                    if (commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo().getMaxbuyquantity() > 0) {
                        if (selectNum == commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo().getMaxbuyquantity()) {
                            addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                            addText.setClickable(false);
                        }
                    } else {
                        if (selectNum == commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo().getEnsalequantity()) {
                            addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                            addText.setClickable(false);
                        }
                    }
                }
            }
        } else {
            // Outside a limit activity, plus stops at maxStock; for example, with maxStock 3 it
            // greys at 3.
            if (selectNum == maxStock) {
                addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                addText.setClickable(false);
            }
        }
        // For quantities of 0 or less, minus is always disabled. Plus stays enabled at exactly 0
        // so the user can climb back to 1, and is disabled for negatives.
        if (selectNum <= 0) {
            if (selectNum == 0) {
                addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
                addText.setClickable(true);
            } else {
                addText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
                addText.setClickable(false);
            }
            minusText.setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
            minusText.setClickable(false);
        }
        // The callback gets the field's number, or 1 when it is empty, matching the watcher's
        // treatment of an empty field.
        if (TextUtils.isEmpty(goodsNumEdit.getText().toString())) {
            itemSelect.onItemSelect(stockItem, selectedSkuIndex, 1);
        } else {
            itemSelect.onItemSelect(stockItem, selectedSkuIndex, Integer.parseInt(goodsNumEdit.getText().toString()));
        }
        // Quantities below 1 stop here, so no stock request is sent for them.
        if ((!TextUtils.isEmpty(goodsNumEdit.getText().toString()) && Integer.parseInt(goodsNumEdit.getText().toString()) < 1)) {
            return;
        }
        getDetailStockById();
    }

    /**
     * Despite the name, passing true enables buy now and the single confirm button with their
     * normal backgrounds, and false disables them with the disabled backgrounds. The add-to-cart
     * button is not touched. It does nothing until j() has bound the views, because setLimitLabel
     * can call it earlier.
     */
    private void disableBuy(boolean disable) {
        if (addCartText == null || singleConfirmText == null) {
            return;
        }
        buyNowText.setEnabled(disable);
        singleConfirmText.setEnabled(disable);
        if (disable) {
            buyNowText.setBackgroundResource(R.drawable.bg_commodity_detail_btn_right);
            singleConfirmText.setBackgroundResource(R.drawable.bg_add_cart_tag_tv_red);
        } else {
            buyNowText.setBackgroundResource(R.drawable.bg_commodity_detail_btn_right_disable);
            singleConfirmText.setBackgroundResource(R.drawable.bg_add_cart_tag_tv_red_disable);
        }
    }

    /**
     * Asks the server whether the chosen quantity of the current shop SKU is in stock. stockState
     * keeps its previous value until the reply arrives, so a click in between is judged by the old
     * state. A reply leads to a SKU info request.
     */
    private void getDetailStockById() {
        if (stockItem.getSelectNum() < 1) {
            return;
        }


        // The request body is a JSON array holding one object with the quantity, shop, shop SKU id
        // and the promotionStorage flag set by onTagSelect or e().
        JSONArray requestJsonArray = new JSONArray();

        JSONObject requestParamObject = new JSONObject();
        requestParamObject.put("negativeStockType", "0");
        requestParamObject.put("num", stockItem.getSelectNum());
        requestParamObject.put("shopId", commodity.getSpuBase().getShopId());
        requestParamObject.put("shopSkuId", stockItem.getShopSkuId());
        requestParamObject.put("promotionStorage", promotionStorage);
        requestJsonArray.add(requestParamObject);

        Api.getApiService()
                .getDetailStockById(requestJsonArray)
                .compose(XApi.<BaseResponse<List<StockDetailEntity>>>getApiTransformer())
                .compose(XApi.<BaseResponse<List<StockDetailEntity>>>getScheduler())
                .compose(activity.<BaseResponse<List<StockDetailEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<StockDetailEntity>>>((BaseActivity) getContext(), false) {
                    @Override
                    protected void onFail(String errorMsg, String errCode) {
                        // Any failure sets -2, which the buttons report as a wrong quantity
                        // selection.
                        stockState = -2;
                    }

                    @Override
                    protected void onResult(BaseResponse<List<StockDetailEntity>> result) {
                        // Only the first result is read, matching the single item sent. A stock
                        // state id of "30" maps to 1 and any other id maps to 0.
                        StockDetailEntity stockData = result.getData().get(0);
                        stockState = "30".equals(stockData.getStockStateId()) ? 1 : 0;
                        //单品信息
                        getSkuInfoById(stockData.getShopSkuId());
                    }
                });

    }

    /**
     * Refreshes the SKU id and reduce amount in stockItem from the SKU info returned for the shop
     * SKU id. Failures are ignored and leave stockItem unchanged.
     */
    private void getSkuInfoById(String id) {

        Api.getApiService()
                .getSkuInfoById(id)
                .compose(XApi.<BaseResponse<SkuInfoEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<SkuInfoEntity>>getScheduler())
                .compose(activity.<BaseResponse<SkuInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<SkuInfoEntity>>((BaseActivity) getContext(), false) {
                    @Override
                    protected void onFail(String errorMsg, String errCode) {

                    }

                    @Override
                    protected void onResult(BaseResponse<SkuInfoEntity> result) {
                        SkuInfoEntity skuInfoEntity = result.getData();
                        // The unit is set before the null checks, so it is refreshed even when the
                        // reply carries no SKU data.
                        stockItem.setSkuUnit(commodity.getSpuBase().getSpuUnit());

                        if (skuInfoEntity == null) {
                            return;
                        }
                        SkuInfoEntity.EcProdShopSkuBean ecProdShopSkuBean = skuInfoEntity.getEcProdShopSku();
                        if (ecProdShopSkuBean == null) {
                            return;
                        }
                        stockItem.setSkuId(ecProdShopSkuBean.getSkuId());
                        stockItem.setSkuStorageNum(ecProdShopSkuBean.getSkuReduceStorage());
                    }
                });

    }


    /**
     * Applies the SKU at the given index: tag colours, image, price, stock text, caps and every
     * stockItem field. Before its first call, stockStrings and the tag views must exist. Button
     * labels are reset to their defaults first, so only a group promotion can replace them.
     */
    private void onTagSelect(int position) {
        if (position == -1) {
            position = 0;
        }
        selectedSkuIndex = position;
        // Cleared so that only a promotion applied below marks the next stock request as
        // promotional.
        promotionStorage = false;
        addCartText.setText("加入购物车");
        // The coupon label is shown only when there is a coupon and neither a group nor a timed
        // activity.
        if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
            buyNowText.setText("领券购买");
        } else {
            buyNowText.setText("立即购买");
        }
        if (mode == 1) {
            singleConfirmText.setText("确认添加");
        } else {
            if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
                singleConfirmText.setText("领券购买");
            } else {
                singleConfirmText.setText("立即购买");
            }
        }

        // Every tag is set back to black on grey, then only the chosen one is drawn white on red.
        for (int i = 0; i < tagsFlowLayout.getChildren().size(); i++) {
            ((TextView) tagsFlowLayout.getChildren().get(i)).setTextColor(getResources().getColor(R.color.textBlack));
            tagsFlowLayout.getChildren().get(i).setBackgroundResource(R.drawable.bg_add_cart_tag_tv_gray);
        }
        ((TextView) tagsFlowLayout.getChildren().get(position)).setTextColor(getResources().getColor(R.color.white));
        tagsFlowLayout.getChildren().get(position).setBackgroundResource(R.drawable.bg_add_cart_tag_tv_red);
        // Falls back to the bundled logo image when the SKU has no images, and then stockItem
        // keeps its previous image URL.
        if (!ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList()) && !ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList().get(position).getSkuImages())) {
            ILFactory.getLoader().loadNet(commodityImage, commodity.getClientSkuCodeResult().getClientSkuList().get(position).getSkuImages().get(0).getImgUrl(), null);
            stockItem.setCommodityImg(commodity.getClientSkuCodeResult().getClientSkuList().get(position).getSkuImages().get(0).getImgUrl());
        } else {
            commodityImage.setImageResource(R.mipmap.img_logo_big);
        }
        stockItem.setSkuId(commodity.getClientSkuCodeResult().getClientSkuList().get(position).getEcProdShopSku().getSkuId());
        stockNumText.setText("库存：" + commodity.getClientSkuCodeResult().getClientSkuList().get(position).getStockDetail().getStorageNum() / commodity.getClientSkuCodeResult().getSkuCodes().get(position).getSkuReduceStorage());
        // Integer division turns raw storage into sellable units; for example, storage 25 with a
        // reduce amount of 6 allows 4.
        maxStock = commodity.getClientSkuCodeResult().getClientSkuList().get(position).getStockDetail().getStorageNum() / commodity.getClientSkuCodeResult().getSkuCodes().get(position).getSkuReduceStorage();
        priceText.setText(DoubleUtils.changeDoubleToTwoString(commodity.getClientSkuCodeResult().getSkuCodes().get(position).getSkuPrice().getFixedPrice().getSalePrice()));
        stockItem.setPrice(commodity.getClientSkuCodeResult().getSkuCodes().get(position).getSkuPrice().getFixedPrice().getSalePrice());
        // When activityType is not "6" and the SKU has timed data, the group branch is skipped
        // entirely, even if the timed promotion has a non-zero countdown and so is not applied.
        if (!"6".equals(activityType) && commodity.getClientSkuCodeResult().getClientSkuList().get(position).getLimitTimeProdVo() != null) {
            CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.LimitTimeProdVoBean limitTimeProdVoBean = commodity.getClientSkuCodeResult().getClientSkuList().get(position).getLimitTimeProdVo();
            // Only a countdown of 0 applies the timed price, the cap and the promotional stock
            // text.
            if (limitTimeProdVoBean.getStartCountDownSec() == 0) {
                stockItem.setDiscountPrice(limitTimeProdVoBean.getSalePrice());
                priceText.setText(DoubleUtils.changeDoubleToTwoString(stockItem.getDiscountPrice()));
                if (limitTimeProdVoBean.getMaxbuyquantity() > 0) {
                    limitMaxNum = limitTimeProdVoBean.getMaxbuyquantity();
                } else {
                    limitMaxNum = limitTimeProdVoBean.getEnsalequantity();
                }
                stockNumText.setText("库存：" + limitTimeProdVoBean.getEnsalequantity());
                // Tying maxStock to the promotion cap makes the watcher and changeCartNum stop at
                // the promotion limit instead of at the warehouse stock.
                maxStock = limitMaxNum;
                promotionStorage = true;
            }
        } else if (commodity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo() != null) {
            CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean productInfo = commodity.getClientSkuCodeResult().getClientSkuList().get(position).getAgglomerateProdVo();
            // The group price and cap are applied only outside mode 1 and only when endTime is
            // above 0.
            if (mode != 1) {
                if (productInfo.getEndTime() > 0) {
                    stockItem.setDiscountPrice(productInfo.getSalePrice());
                    priceText.setText(DoubleUtils.changeDoubleToTwoString(stockItem.getDiscountPrice()));
                    if (productInfo.getMaxbuyquantity() > 0) {
                        limitMaxNum = productInfo.getMaxbuyquantity();
                    } else {
                        limitMaxNum = productInfo.getEnsalequantity();
                    }
                    if (mode != 1) {
                        stockNumText.setText("库存：" + productInfo.getEnsalequantity());
                        maxStock = limitMaxNum;
                    }
                    promotionStorage = true;
                }
            }
            // These labels change whenever group data exists, whether or not the group price was
            // applied: add-to-cart shows the original price, and buy now shows view-my-group or
            // open-group depending on IsCreatGroup being "1".
            addCartText.setText("原价购买\u00a5" + DoubleUtils.changeDoubleToTwoString(productInfo.getProdPrice()));
            if ("1".equals(productInfo.getIsCreatGroup())) {
                buyNowText.setText("查看我的团");
            } else {
                buyNowText.setText("立即开团");
            }
            // For the single button, mode 1 shows the original price, mode 2 the same view-or-open
            // choice as buy now, and any other non-zero mode the join-group label.
            if (mode != 0) {
                if (mode == 1) {
                    singleConfirmText.setText("原价购买\u00a5" + DoubleUtils.changeDoubleToTwoString(productInfo.getProdPrice()));
                } else if (mode == 2) {
                    if ("1".equals(productInfo.getIsCreatGroup())) {
                        singleConfirmText.setText("查看我的团");
                    } else {
                        singleConfirmText.setText("立即开团");
                    }
                } else {
                    singleConfirmText.setText("立即参团");
                }
            }


        }
        stockItem.setListPrice(commodity.getClientSkuCodeResult().getSkuCodes().get(position).getSkuPrice().getFixedPrice().getListPrice());
        // The quantity comes from the field, or 1 when it is empty, so when quantity and SKU
        // change together this method must run after the field is updated.
        if (TextUtils.isEmpty(goodsNumEdit.getText().toString())) {
            stockItem.setSelectNum(1);
        } else {
            stockItem.setSelectNum(Integer.parseInt(goodsNumEdit.getText().toString()));
        }
        stockItem.setSkuStorageNum(commodity.getClientSkuCodeResult().getSkuCodes().get(position).getSkuReduceStorage());
        stockItem.setSkuUnit(commodity.getSpuBase().getSpuUnit());
        stockItem.setShopSkuId(commodity.getClientSkuCodeResult().getSkuCodes().get(position).getShopSkuId());
        // Reads the label for this index, so stockStrings must be built and at least position + 1
        // long.
        stockItem.setStockStr(stockStrings.get(position));
    }

    /**
     * Shows the purchase-limit label from the first limit entry and enables or disables buying to
     * match. It is called from j(), setCommodityData and setLimitData, so the result reflects
     * whichever data arrived last once the views exist.
     */
    private void setLimitLabel() {
        // With no limit data, or before the label view is bound, the label is hidden and buying is
        // enabled. Before j() that enabling does nothing, because disableBuy returns early.
        if (limitList == null || limitList.isEmpty() || limitNumberText == null) {
            if (limitNumberText != null) {
                limitNumberText.setVisibility(View.GONE);
            }
            disableBuy(true);
            return;
        }

        // The default unit is used only while commodity is still null; once it is set, the SPU
        // unit replaces it.
        String skuUnit = "瓶";

        if (commodity != null) {
            skuUnit = commodity.getSpuBase().getSpuUnit();
        }

        limitNumberText.setVisibility(View.VISIBLE);

        // Only the first entry is read. A used-buy count of 0 or less shows the already-limited
        // text and disables buying, and any positive count shows it with the unit and enables
        // buying.
        if (limitList.get(0).getUseBuyNum().intValue() <= 0) {
            limitNumberText.setText("(商品已限购)");
            disableBuy(false);
        } else {
            limitNumberText.setText("(限购" + limitList.get(0).getUseBuyNum().toString()
                    + skuUnit + ")");
            disableBuy(true);
        }
    }

    /**
     * Because && binds tighter than ||, this is true when either of two things holds. One: the
     * selected SKU's timed data has promotion type "4" and a countdown of 0. Two: the selected
     * SKU's group data has endTime above 0. It turns an index of -1 into 0 as a side effect and
     * needs commodity to be set.
     */
    public boolean isLimitActivity() {
        if (selectedSkuIndex == -1) {
            selectedSkuIndex = 0;
        }
        return commodity.getClientSkuCodeResult() != null && !ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList()) && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo() != null && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo().getLimiTimePromotion() != null && "4".equals(commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo().getLimiTimePromotion().getPromotionType())
                && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo().getStartCountDownSec() == 0
                ||
                (commodity.getClientSkuCodeResult() != null && !ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList()) && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo() != null && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo().getEndTime() > 0);
    }

    public void setCommodityData(CommodityDetailEntity commodity) {
        // Only stores the data and refreshes the limit label; prices and tags are applied when e()
        // runs.
        this.commodity = commodity;
        Log.e(AddCartPopupWindow.class.getName(), "setDetailEntry");
        setLimitLabel();
    }

    /**
     * Must be set before e() runs, because e() writes to the quantity field, and the resulting
     * watcher call to changeCartNum invokes onItemSelect.
     */
    public void setItemSelect(ItemSelect itemSelect) {

        this.itemSelect = itemSelect;
    }

    public void setLimitData(List<CommodityLimitNumberEntry> list) {
        // The label refresh runs immediately if the views are already bound, and otherwise waits
        // for j().
        limitList = list;
        setLimitLabel();
    }

    @Override
    protected void e() {
        super.e();
        // When the SPU state is "2", the three action buttons get a faded text colour and stop
        // taking clicks; any other state restores white, clickable buttons.
        if ("2".equals(commodity.getSpuBase().getState())) {
            addCartText.setTextColor(Color.parseColor("#4DFFFFFF"));
            addCartText.setClickable(false);
            buyNowText.setTextColor(Color.parseColor("#4DFFFFFF"));
            buyNowText.setClickable(false);
            singleConfirmText.setTextColor(Color.parseColor("#4DFFFFFF"));
            singleConfirmText.setClickable(false);
        } else {
            addCartText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            addCartText.setClickable(true);
            buyNowText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            buyNowText.setClickable(true);
            singleConfirmText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            singleConfirmText.setClickable(true);
        }
        // Reset here so a promotion applied on an earlier run does not leak into this run's stock
        // request.
        promotionStorage = false;
        titleText.setText(commodity.getSpuBase().getSpuName());
        if (!TextUtils.isEmpty(commodity.getSpuBase().getSpuTags())) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(commodity.getSpuBase().getSpuTags());
        } else {
            tagText.setVisibility(View.GONE);
        }
        // Without SKU code or client SKU lists, the default SKU is used. Its stock is taken raw
        // without dividing by a reduce amount, and its first image must exist.
        if (ListUtil.isEmpty(commodity.getClientSkuCodeResult().getSkuCodes()) || ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList())) {
            specificationLayout.setVisibility(View.GONE);
            stockItem.setSkuId(commodity.getClientSkuCodeResult().getDefaultClientSku().getEcProdShopSku().getSkuId());
            stockNumText.setText("库存：" + commodity.getClientSkuCodeResult().getDefaultClientSku().getStockDetail().getStorageNum());
            maxStock = commodity.getClientSkuCodeResult().getDefaultClientSku().getStockDetail().getStorageNum();
            stockItem.setShopSkuId(commodity.getClientSkuCodeResult().getDefaultClientSku().getStockDetail().getShopSkuId());
            priceText.setText(DoubleUtils.changeDoubleToTwoString(commodity.getClientSkuCodeResult().getDefaultClientSku().getSkuPrice().getFixedPrice().getSalePrice()));
            stockItem.setPrice(commodity.getClientSkuCodeResult().getDefaultClientSku().getSkuPrice().getFixedPrice().getSalePrice());
            stockItem.setListPrice(commodity.getClientSkuCodeResult().getDefaultClientSku().getSkuPrice().getFixedPrice().getListPrice());
            ILFactory.getLoader().loadNet(commodityImage, commodity.getClientSkuCodeResult().getDefaultClientSku().getSkuImages().get(0).getImgUrl(), null);
            stockItem.setCommodityImg(commodity.getClientSkuCodeResult().getDefaultClientSku().getSkuImages().get(0).getImgUrl());
            stockItem.setStockStr(commodity.getSpuBase().getSpuUnit());
            // This setText runs the watcher, so onItemSelect and a stock request happen here
            // before the promotion overrides below.
            goodsNumEdit.setText(initialNum + "");
        } else {
            specificationLayout.setVisibility(View.VISIBLE);
            if (selectedSkuIndex == -1) {
                selectedSkuIndex = 0;
            }
            stockNumText.setText("库存：" + commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getStockDetail().getStorageNum() / commodity.getClientSkuCodeResult().getSkuCodes().get(selectedSkuIndex).getSkuReduceStorage());
            maxStock = commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getStockDetail().getStorageNum() / commodity.getClientSkuCodeResult().getSkuCodes().get(selectedSkuIndex).getSkuReduceStorage();
            priceText.setText(DoubleUtils.changeDoubleToTwoString(commodity.getClientSkuCodeResult().getSkuCodes().get(selectedSkuIndex).getSkuPrice().getFixedPrice().getSalePrice()));
            stockItem.setPrice(commodity.getClientSkuCodeResult().getSkuCodes().get(selectedSkuIndex).getSkuPrice().getFixedPrice().getSalePrice());
            stockItem.setListPrice(commodity.getClientSkuCodeResult().getSkuCodes().get(selectedSkuIndex).getSkuPrice().getFixedPrice().getListPrice());
            stockItem.setShopSkuId(commodity.getClientSkuCodeResult().getSkuCodes().get(selectedSkuIndex).getShopSkuId());
            if (!ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList()) && !ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getSkuImages())) {
                ILFactory.getLoader().loadNet(commodityImage, commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getSkuImages().get(0).getImgUrl(), null);
                stockItem.setCommodityImg(commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getSkuImages().get(0).getImgUrl());
            }
            stockStrings = new ArrayList<>();

            // Builds one label per SKU code, with "*reduce" added when the reduce amount is not 1.
            // For example, a prop name with reduce 6 gets "*6", and one with reduce 1 stays bare.
            for (int i = 0; i < commodity.getClientSkuCodeResult().getSkuCodes().size(); i++) {
                StringBuilder stringBuilder = new StringBuilder(commodity.getClientSkuCodeResult().getSkuCodes().get(i).getSkuPropName());
                if (commodity.getClientSkuCodeResult().getSkuCodes().get(i).getSkuReduceStorage() != 1) {
                    stringBuilder.append("*" + commodity.getClientSkuCodeResult().getSkuCodes().get(i).getSkuReduceStorage());
                }
                stockStrings.add(stringBuilder.toString());
            }
            stockItem.setStockStr(stockStrings.get(0));
            // The tags must exist before onTagSelect, which recolours them by index.
            searchUtils.setFlowLayout(stockStrings, tagsFlowLayout, R.layout.item_add_cart_tag);
            // The first call applies the SKU and its caps. The setText then runs the watcher
            // against those caps, and the second call reads the new quantity into stockItem.
            onTagSelect(selectedSkuIndex);
            if (selectedSkuIndex != -1) {
                goodsNumEdit.setText(initialNum + "");
                onTagSelect(selectedSkuIndex);
            }
        }
        // When activityType is not "6", timed data comes from the selected SKU, or from the
        // default SKU when the list is empty. It is applied only with a countdown of 0. Group data
        // is applied only when there is no timed data at all.
        if (!"6".equals(activityType)) {
            CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.LimitTimeProdVoBean limitTimeProdVoBean = null;
            if (!ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList()) && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo() != null) {
                limitTimeProdVoBean = commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getLimitTimeProdVo();
            } else if (commodity.getClientSkuCodeResult().getDefaultClientSku() != null && commodity.getClientSkuCodeResult().getDefaultClientSku().getLimitTimeProdVo() != null) {
                limitTimeProdVoBean = commodity.getClientSkuCodeResult().getDefaultClientSku().getLimitTimeProdVo();
            }
            // Example: a countdown of 0 with maxbuyquantity 2 sets limitMaxNum and maxStock to 2,
            // so the quantity stops at 2.
            if (limitTimeProdVoBean != null && limitTimeProdVoBean.getStartCountDownSec() == 0) {
                stockItem.setDiscountPrice(limitTimeProdVoBean.getSalePrice());
                priceText.setText(DoubleUtils.changeDoubleToTwoString(stockItem.getDiscountPrice()));
                if (limitTimeProdVoBean.getMaxbuyquantity() > 0) {
                    limitMaxNum = limitTimeProdVoBean.getMaxbuyquantity();
                } else {
                    limitMaxNum = limitTimeProdVoBean.getEnsalequantity();
                }
                stockNumText.setText("库存：" + limitTimeProdVoBean.getEnsalequantity());
                maxStock = limitMaxNum;
                promotionStorage = true;
            }
            CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean productInfo = null;
            if (!ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList()) && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo() != null) {
                productInfo = commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo();
            } else if (commodity.getClientSkuCodeResult().getDefaultClientSku() != null && commodity.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo() != null) {
                productInfo = commodity.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo();
            }
            // The group override needs no timed data, a mode other than 1, and endTime above 0; it
            // repeats the group labels used in onTagSelect.
            if (productInfo != null && limitTimeProdVoBean == null && mode != 1 && productInfo.getEndTime() > 0) {
                stockItem.setDiscountPrice(productInfo.getSalePrice());
                priceText.setText(DoubleUtils.changeDoubleToTwoString(stockItem.getDiscountPrice()));
                if (productInfo.getMaxbuyquantity() > 0) {
                    limitMaxNum = productInfo.getMaxbuyquantity();
                } else {
                    limitMaxNum = productInfo.getEnsalequantity();
                }
                stockNumText.setText("库存：" + productInfo.getEnsalequantity());
                maxStock = limitMaxNum;
                promotionStorage = true;
                addCartText.setText("原价购买\u00a5" + DoubleUtils.changeDoubleToTwoString(productInfo.getProdPrice()));
                if ("1".equals(productInfo.getIsCreatGroup())) {
                    buyNowText.setText("查看我的团");
                } else {
                    buyNowText.setText("立即开团");
                }
                if (mode != 0) {
                    if (mode == 1) {
                        singleConfirmText.setText("原价购买\u00a5" + DoubleUtils.changeDoubleToTwoString(productInfo.getProdPrice()));
                    } else if (mode == 2) {
                        if ("1".equals(productInfo.getIsCreatGroup())) {
                            singleConfirmText.setText("查看我的团");
                        } else {
                            singleConfirmText.setText("立即开团");
                        }
                    } else {
                        singleConfirmText.setText("立即参团");
                    }
                }

            }
        } else {
            // With activityType "6", only group data is checked, taken from the selected SKU or
            // else the default SKU, under the same mode and endTime conditions.
            CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean productInfo = null;
            if (!ListUtil.isEmpty(commodity.getClientSkuCodeResult().getClientSkuList()) && commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo() != null) {
                productInfo = commodity.getClientSkuCodeResult().getClientSkuList().get(selectedSkuIndex).getAgglomerateProdVo();
            } else if (commodity.getClientSkuCodeResult().getDefaultClientSku() != null && commodity.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo() != null) {
                productInfo = commodity.getClientSkuCodeResult().getDefaultClientSku().getAgglomerateProdVo();
            }
            if (productInfo != null && mode != 1 && productInfo.getEndTime() > 0) {
                stockItem.setDiscountPrice(productInfo.getSalePrice());
                priceText.setText(DoubleUtils.changeDoubleToTwoString(stockItem.getDiscountPrice()));
                if (productInfo.getMaxbuyquantity() > 0) {
                    limitMaxNum = productInfo.getMaxbuyquantity();
                } else {
                    limitMaxNum = productInfo.getEnsalequantity();
                }
                stockNumText.setText("库存：" + productInfo.getEnsalequantity());
                maxStock = limitMaxNum;
                promotionStorage = true;
                addCartText.setText("原价购买\u00a5" + DoubleUtils.changeDoubleToTwoString(productInfo.getProdPrice()));
                if ("1".equals(productInfo.getIsCreatGroup())) {
                    buyNowText.setText("查看我的团");
                } else {
                    buyNowText.setText("立即开团");
                }
                if (mode != 0) {
                    if (mode == 1) {
                        singleConfirmText.setText("原价购买\u00a5" + DoubleUtils.changeDoubleToTwoString(productInfo.getProdPrice()));
                    } else if (mode == 2) {
                        if ("1".equals(productInfo.getIsCreatGroup())) {
                            singleConfirmText.setText("查看我的团");
                        } else {
                            singleConfirmText.setText("立即开团");
                        }
                    } else {
                        singleConfirmText.setText("立即参团");
                    }
                }

            }
        }

        // The field was filled above with initialNum, so it parses as a number here. This final
        // stock request uses the caps and promotion flag as they stand after the overrides.
        selectNum = Integer.parseInt(goodsNumEdit.getText().toString());
        stockItem.setSelectNum(selectNum);
        stockItem.setCommodityName(commodity.getSpuBase().getSpuName());
        getDetailStockById();
    }

    @Override
    protected void k() {
        // Raises the shared AddCartManager.flag, which onDismiss clears.
        super.k();
        AddCartManager.flag = true;

    }

    @Override
    protected void onDismiss() {
        // Clears the shared flag and hides the keyboard left open by the quantity field.
        super.onDismiss();
        AddCartManager.flag = false;
        CommonUtils.closeKeyboard(activity, goodsNumEdit);
    }


    /**
     * Stores a preselected index and quantity for the next run of e(). An index of -1 is later
     * treated as 0.
     */
    public void setSelectCommodity(int skuIndex, int num) {
        selectedSkuIndex = skuIndex;
        initialNum = num;
    }

    /**
     * Read when j() and onTagSelect choose the buy-now and single-button labels, so it must be set
     * before those run to take effect.
     */
    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setHasAgglomerate(boolean hasAgglomerate) {
        this.hasAgglomerate = hasAgglomerate;
    }

    public void setHasTimeActivity(boolean hasTimeActivity) {
        this.hasTimeActivity = hasTimeActivity;
    }

    public void setIsDetailPage(boolean isDetailPage) {

    }

    /**
     * Relabels buy now and the single button using the argument instead of the field, and does not
     * store it. A later onTagSelect falls back to the field's value. The views must already be
     * bound by j().
     */
    public void resetIsShowUseCouponText(boolean hasCoupon) {
        if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
            buyNowText.setText("领券购买");
        } else {
            buyNowText.setText("立即购买");
        }
        if (mode == 1) {
            singleConfirmText.setText("确认添加");
        } else {
            if (hasCoupon && !hasAgglomerate && !hasTimeActivity) {
                singleConfirmText.setText("领券购买");
            } else {
                singleConfirmText.setText("立即购买");
            }
        }
    }

    /**
     * Read by e() and onTagSelect, so it must be set before e() runs to decide between the timed
     * and group overrides.
     */
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
