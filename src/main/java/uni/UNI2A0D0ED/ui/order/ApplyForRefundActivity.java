/*
 * Collects a refund request for one order item. initView reads the item and an order status code
 * from the intent extras, fills the product header, prefills quantity and amount, and wires the
 * field and photo-slot listeners. Three option popups store their choice in refundTypeIndex,
 * commodityStatusIndex and refundReasonIndex, where -1 means nothing has been chosen yet, and the
 * status code decides which rows and fields are shown or editable. Photos go from showSelectPop
 * through the camera, then storage, then runtime permission steps to the album or camera, are
 * uploaded by the presenter, and are redrawn from uploadedFiles into three slots. The confirm
 * button checks every choice before asking the presenter to create the refund.
 */
package uni.UNI2A0D0ED.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.presenter.ApplyForRefundPresenter;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.DoubleUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SelectPicUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.SelectPicView;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;
import uni.UNI2A0D0ED.widget.popupwindow.SelectorGetPictureFunPopupWindow;
import uni.UNI2A0D0ED.widget.popupwindow.SingleSelectOptionPopupWindow;

/**
 * Screen for applying for a refund on a single order item. The presenter comes from newP and the
 * layout from getLayoutId, and BaseActivity calls initView to set the screen up.
 */
public class ApplyForRefundActivity extends BaseActivity<ApplyForRefundPresenter> {


    /**
     * ButterKnife binds these views from the layout by id, so the fields must not be private.
     */
    @BindView(R.id.commodityImg)
    ImageView commodityImg;
    @BindView(R.id.spuNameTv)
    TextView spuNameTv;
    @BindView(R.id.spuUnitTv)
    TextView spuUnitTv;
    @BindView(R.id.quantityEdt)
    public EditText quantityEdt;
    @BindView(R.id.refundAmountEdt)
    public EditText refundAmountEdt;
    @BindView(R.id.editableTv)
    TextView editableTv;
    @BindView(R.id.refundTypeLayout)
    LinearLayout refundTypeLayout;
    @BindView(R.id.refundTypeTv)
    TextView refundTypeTv;
    @BindView(R.id.refundReasonTv)
    TextView refundReasonTv;
    @BindView(R.id.commodityStatusLayout)
    LinearLayout commodityStatusLayout;
    @BindView(R.id.commodityStatusTv)
    TextView commodityStatusTv;
    @BindView(R.id.sendBackLayout)
    LinearLayout sendBackLayout;
    @BindView(R.id.refundDesEdt)
    public EditText refundDesEdt;
    @BindView(R.id.selectPic1)
    SelectPicView selectPic1;
    @BindView(R.id.selectPic2)
    SelectPicView selectPic2;
    @BindView(R.id.selectPic3)
    SelectPicView selectPic3;
    @BindView(R.id.confirmTv)
    public TextView confirmTv;

    /**
     * Taken from the "item" extra in initView. Its total paid amount and buy quantity are the
     * upper limits for every refund amount and quantity check below.
     */
    public OrderEntity.OrderItemsAllBean.OmsOrderItemsBean orderItem;

    /**
     * Stays -1 until a type is picked. Confirm rejects -1 except for status codes "03" and "15",
     * where initView hides the refund type row.
     */
    public int refundTypeIndex = -1;
    /**
     * Built with double-brace initialisation, which creates an anonymous ArrayList subclass. The
     * order matters, because position 1 (return and refund) is the case tested in the "04" branch
     * of onClick.
     */
    public List<String> refundTypeOptions = new ArrayList<String>() {{
        add("退款（无需退货）");
        add("退货退款");
    }};
    /**
     * Confirm always requires a reason, so this must leave -1 before submitting.
     */
    public int refundReasonIndex = -1;
    public List<String> refundReasonOptions = new ArrayList<String>() {{
        add("七天无理由退货");
        add("价格有点贵");
        add("规格/数量拍错");
        add("多拍/拍错/暂时不想要");
        add("缺货");
        add("协商一致退款");
    }};
    /**
     * Index into commodityStatusOptions. initView presets it to 1 for "03" and "15" and to 0 for
     * "05" and "06", because those screens may hide the row. Picking a refund type sets it back to
     * -1 unless a status branch sets it again.
     */
    public int commodityStatusIndex = -1;
    public List<String> commodityStatusOptions = new ArrayList<String>() {{
        add("已收到货");
        add("未收到货");
    }};
    /**
     * Set when the camera is opened and read back in onActivityResult. It must hold the same path
     * until the camera result arrives.
     */
    public String cameraImagePath;
    @SuppressLint("CheckResult")
    private void checkCameraPermission(int index){
        if (!CheckPermissionUtils.isCameraPermissionGranted(this)){
            CheckPermissionUtils.showCheckCameraPermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onNegativeClick(CheckPermissionPopup self) {
                    self.dismiss();
                }

                @Override
                public void onPositiveClick(CheckPermissionPopup self) {
                    self.dismiss();
                    checkReadWritePermission(index);
                }
            });
        }else {
            checkReadWritePermission(index);
        }
    }
    /**
     * Same pattern as the camera step, for storage read/write. It continues to the runtime request
     * either straight away or after the popup's positive button.
     */
    private void checkReadWritePermission(int index){
        if (!CheckPermissionUtils.isReadWritePermissionGranted(this)){
            CheckPermissionUtils.showCheckReadWritePermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onNegativeClick(CheckPermissionPopup self) {
                    self.dismiss();
                }

                @Override
                public void onPositiveClick(CheckPermissionPopup self) {
                    self.dismiss();
                    requestPermissions(index);
                }
            });
        }else {
            requestPermissions(index);
        }

    }
    /**
     * Requests the combined read/write/camera set through RxPermissions. The Boolean is true only
     * when every requested permission is granted. On denial the user is sent to this app's system
     * settings.
     */
    private void requestPermissions(int index){
        getRxPermissions()
                .request(CheckPermissionUtils.getReadWriteCameraPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            if (index == 0){
                                // The album may add only as many photos as free slots remain. For
                                // example, with 1 file already uploaded, 3 - 1 = 2 more can be
                                // picked. The picked paths go straight to the presenter for
                                // upload.
                                SelectPicUtils.openAlbum(ApplyForRefundActivity.this, 3 - uploadedFiles.size(), new SelectPicUtils.PhotoSelectCallback() {
                                    @Override
                                    public void onPhotoSelected(List<String> selectedPhotos) {
                                        getPresenter().uploadPortraitImg(selectedPhotos);
                                    }
                                });

                            }else {
                                // The camera returns its result through onActivityResult, which
                                // uploads the photo at this path.
                                cameraImagePath = SelectPicUtils.openCamera(ApplyForRefundActivity.this);
                            }

                        }else {
                            // Shows a toast asking the user to grant the permission in settings,
                            // then opens the settings page.
                            ToastUtils.showShortSafe("您未授权该权限，请在设置中打开授权");
                            CommonUtils.toSelfSetting(ApplyForRefundActivity.this);
                        }
                    }
                });

    }

    @Override
    public ApplyForRefundPresenter newP() {
        return new ApplyForRefundPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_for_refund;
    }

    /**
     * String status code copied from the extras. It is compared with literal codes throughout
     * initView and onClick to pick which rows show and which fields can be edited.
     */
    public String orderStatus;
    public String shopId;
    public String phone;
    @Override
    public void initView() {
        // The extras must exist and hold a Serializable "item" of this bean type, or initView
        // fails before any view is filled.
        orderItem = (OrderEntity.OrderItemsAllBean.OmsOrderItemsBean) getIntent().getExtras().getSerializable("item");
        orderStatus = getIntent().getExtras().getString("orderStatus");
        shopId = getIntent().getExtras().getString("shopId");
        phone = getIntent().getExtras().getString("phone");
        // For these two codes the refund type row is hidden and the commodity status is preset to
        // the second option. Confirm then needs neither popup for these fields.
        if ("03".equals(orderStatus) || "15".equals(orderStatus)){
            refundTypeLayout.setVisibility(View.GONE);
            commodityStatusIndex = 1;
        }
        // These codes preset the commodity status to the first option.
        if ("05".equals(orderStatus) || "06".equals(orderStatus)){
            commodityStatusIndex = 0;
        }
        // An empty image URL, or one ending in ".mp4", shows the bundled logo instead of loading
        // from the network.
        if (TextUtils.isEmpty(orderItem.getImgUrl()) || orderItem.getImgUrl().endsWith(".mp4")){
            commodityImg.setImageResource(R.mipmap.img_logo_big);
        }else {
            ILFactory.getLoader().loadNet(commodityImg, orderItem.getImgUrl(), null);
        }
        spuNameTv.setText(orderItem.getSpuName());
        // skuProps holds JSON array text. The first element's "propValueName" is shown as the
        // unit, and spuUnit is the fallback when the array is empty.
        JSONArray array = JSON.parseArray(orderItem.getSkuProps());
        if (!ListUtil.isEmpty(array)){
            spuUnitTv.setText(array.getJSONObject(0).getString("propValueName"));
        }else {
            spuUnitTv.setText(orderItem.getSpuUnit());
        }
        // The quantity can be edited only for status code "11". Later refund type choices can
        // enable or disable it again.
        if ("11".equals(orderStatus)){

            quantityEdt.setEnabled(true);
        }else {

            quantityEdt.setEnabled(false);
        }
        editableTv.setText("不可修改，最多¥"+ DoubleUtils.changeDoubleToTwoString(orderItem.getTotelAmtAct()));
        // The amount starts read-only and prefilled with the full total. Some onClick branches
        // enable it later.
        refundAmountEdt.setEnabled(false);
        double amount = orderItem.getTotelAmtAct();
        refundAmountEdt.setText(DoubleUtils.changeDoubleToTwoString(amount));
        // Checks the amount when focus leaves the field. Empty or zero text is reset to the total.
        // A value above the total is also reset: with a total of 20 and 25 typed, the field goes
        // back to the total.
        refundAmountEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus){
                    closeSoftInput();
                    // An empty or zero amount falls back to the full total. Non-numeric text such
                    // as "." counts as zero here.
                    if (TextUtils.isEmpty(refundAmountEdt.getText().toString().trim()) || parseAmountOrZero(refundAmountEdt.getText().toString().trim()) == 0){

                        refundAmountEdt.setText(DoubleUtils.changeDoubleToTwoString(orderItem.getTotelAmtAct()));
                        ToastUtils.showShortSafe("请输入正确的退货金额");
                        return;
                    }

                    if (TextUtils.isEmpty(refundAmountEdt.getText().toString().trim()) || Double.parseDouble(refundAmountEdt.getText().toString().trim()) > orderItem.getTotelAmtAct()){
                        ToastUtils.showShortSafe("请输入正确的退货金额");
                        refundAmountEdt.setText(orderItem.getTotelAmtAct()+"");

                    }
                }
            }
        });
        // The quantity is prefilled with the full bought quantity, and the cursor is placed after
        // the text.
        quantityEdt.setText(orderItem.getBuyQuantity()+"");
        quantityEdt.setSelection(quantityEdt.getText().toString().length());
        // Closes the keyboard on any focus change, gained or lost. When focus is lost, empty or
        // zero text is reset to the bought quantity, and so is a value above it.
        quantityEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                closeSoftInput();
                if (!hasFocus){
                    if (TextUtils.isEmpty(quantityEdt.getText().toString()) || Integer.parseInt(quantityEdt.getText().toString()) == 0){
                        quantityEdt.setText(orderItem.getBuyQuantity()+"");
                        ToastUtils.showShortSafe("请输入正确的退货数量");
                        return;
                    }
                    if (TextUtils.isEmpty(quantityEdt.getText().toString()) || Integer.parseInt(quantityEdt.getText().toString()) > orderItem.getBuyQuantity()){
                        ToastUtils.showShortSafe("请输入正确的退货数量");
                        quantityEdt.setText(orderItem.getBuyQuantity()+"");
                    }else if (!TextUtils.isEmpty(quantityEdt.getText().toString()) && (Integer.parseInt(quantityEdt.getText().toString())) != orderItem.getBuyQuantity() ){

                    }
                }

            }
        });
        // Keeps the quantity within the bought amount and recomputes the refund amount on each
        // edit. Setting the text from inside onTextChanged calls this watcher again, but the
        // second pass sees a value at the limit and does not set the quantity text a second time.
        quantityEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(quantityEdt.getText().toString().trim())){
                    String typed = quantityEdt.getText().toString().trim();
                    // Text longer than 9 digits may not fit in an int, so it is treated as
                    // Integer.MAX_VALUE and then clamped. For example, with 5 bought, "12" or
                    // "9999999999" both become 5.
                    int quantity = typed.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(typed);
                    if (quantity > orderItem.getBuyQuantity()){
                        quantity = orderItem.getBuyQuantity();
                        quantityEdt.setText(quantity+"");
                        CommonUtils.setSelectionToEnd(quantityEdt);
                    }

                    // Recomputes the refund as a per-unit price at two decimals times the
                    // quantity. If divDown rounds down, a total of 10.00 over 3 units gives 3.33
                    // each, so 2 units show 6.66, while the full quantity shows the full total.
                    refundAmountEdt.setText(DoubleUtils.changeDoubleToTwoString(quantity == orderItem.getBuyQuantity() ? orderItem.getTotelAmtAct() : DoubleUtils.mul((DoubleUtils.divDown(orderItem.getTotelAmtAct(), orderItem.getBuyQuantity(), 2)), quantity)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Close on slot n removes uploadedFiles entry n through the presenter using the file key.
        // The list entry itself is dropped in removedPic. Close is only meaningful on a filled
        // slot, and resetUploadedPics shows only filled slots with type 1.
        selectPic1.setItemClickListener(new SelectPicView.ItemClickListener() {
            @Override
            public void onCloseClick() {
                getPresenter().removeFileByFileId(0, uploadedFiles.get(0).getKey());
            }

            @Override
            public void onContentClick(int type) {
                // Type 0 is the empty add-photo state set by resetUploadedPics, and only that
                // state opens the picker.
                if (type == 0){
                    showSelectPop();
                }
            }
        });
        selectPic2.setItemClickListener(new SelectPicView.ItemClickListener() {
            @Override
            public void onCloseClick() {
                getPresenter().removeFileByFileId(1, uploadedFiles.get(1).getKey());
            }

            @Override
            public void onContentClick(int type) {
                if (type == 0){
                    showSelectPop();
                }
            }
        });
        selectPic3.setItemClickListener(new SelectPicView.ItemClickListener() {
            @Override
            public void onCloseClick() {
                getPresenter().removeFileByFileId(2, uploadedFiles.get(2).getKey());
            }

            @Override
            public void onContentClick(int type) {
                if (type == 0){
                    showSelectPop();
                }
            }
        });
    }


    /**
     * Empty hook required by BaseActivity. All setup happens in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Empty hook required by BaseActivity. Nothing is loaded on open; the only network calls are
     * uploads, removals and submit.
     */
    @Override
    public void netRequest() {

    }
    /**
     * A successful camera result sends the saved path through the same presenter upload as album
     * picks, as a one-item list. Album picks arrive through the callback in requestPermissions
     * instead. super is still called for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable  Intent data) {
        if (resultCode == RESULT_OK){
            if (requestCode == SelectPicUtils.cameraRequestCode){
                List<String> paths = new ArrayList<>();
                paths.add(cameraImagePath);
                getPresenter().uploadPortraitImg(paths);
            }else if (requestCode == SelectPicUtils.albumRequestCode){

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops the file at this position, so later files move down one slot, then redraws. For
     * example, removing position 0 of 2 makes the old second photo appear in slot 1.
     */
    public void removedPic(int position) {
        uploadedFiles.remove(position);
        resetUploadedPics();
    }

    /**
     * Appends newly uploaded files after the existing ones and redraws the slots.
     */
    public void setUploadedPic(List<UploadedFileEntity> pics) {
        uploadedFiles.addAll(pics);
        resetUploadedPics();
    }
    /**
     * Shows one slot per uploaded file, plus one empty add slot after them while fewer than 3 are
     * uploaded. With 2 files, slots 1 and 2 show images and slot 3 is the add button. With 3 there
     * is no add slot. Slots 2 and 3 are hidden first so that a shrinking list does not leave stale
     * slots visible.
     */
    private void resetUploadedPics(){
        selectPic2.setVisibility(View.GONE);
        selectPic3.setVisibility(View.GONE);
        switch (uploadedFiles.size()){
            case 0:
                selectPic1.setViewByType(0, null);
                break;
            case 1:
                selectPic1.setViewByType(1, uploadedFiles.get(0).getLike());
                selectPic2.setVisibility(View.VISIBLE);
                selectPic2.setViewByType(0, null);
                break;
            case 2:
                selectPic1.setViewByType(1, uploadedFiles.get(0).getLike());
                selectPic2.setVisibility(View.VISIBLE);
                selectPic2.setViewByType(1, uploadedFiles.get(1).getLike());
                selectPic3.setVisibility(View.VISIBLE);
                selectPic3.setViewByType(0, null);
                break;
            case 3:
                selectPic1.setViewByType(1, uploadedFiles.get(0).getLike());
                selectPic2.setVisibility(View.VISIBLE);
                selectPic2.setViewByType(1, uploadedFiles.get(1).getLike());
                selectPic3.setVisibility(View.VISIBLE);
                selectPic3.setViewByType(1, uploadedFiles.get(2).getLike());
                break;
        }
    }
    /**
     * Shared by the upload, removal, redraw and close-click code, and by the album limit in
     * requestPermissions. Its order matches the slot order.
     */
    public List<UploadedFileEntity> uploadedFiles = new ArrayList<>();
    /**
     * Dispatches the three option rows and the confirm button. Each popup is given the current
     * index so the previous choice is shown as selected.
     */
    @OnClick({R.id.refundTypeLayout, R.id.commodityStatusLayout, R.id.refundReasonLayout, R.id.confirmTv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.refundTypeLayout:
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new SingleSelectOptionPopupWindow(this, refundTypeOptions, refundTypeIndex, new SingleSelectOptionPopupWindow.ItemSelectListener() {
                            @Override
                            public void onItemSelect(String item, int position) {
                                // Choosing a refund type resets the quantity and clears the
                                // commodity status, so an earlier status choice never carries over
                                // to the new type.
                                refundTypeIndex = position;
                                refundTypeTv.setText(item);

                                // Resetting the quantity fires the TextWatcher, which sets the
                                // full total for the full quantity. The 04 and 05 branches below
                                // set the full total again.
                                quantityEdt.setText(orderItem.getBuyQuantity()+"");
                                editableTv.setVisibility(View.VISIBLE);
                                commodityStatusTv.setText("请选择货物状态");
                                commodityStatusIndex = -1;
                                // The status row is shown again for every code except these three.
                                // The branches below may still hide it.
                                if (!"03".equals(orderStatus) && !"06".equals(orderStatus) && !"15".equals(orderStatus)){
                                    commodityStatusLayout.setVisibility(View.VISIBLE);

                                }
                                // For "04", the second type (return and refund) hides the status
                                // row, shows the send-back section and presets the status to the
                                // first option. Either type locks quantity and amount at their
                                // full values.
                                if ("04".equals(orderStatus)){

                                        if (position == 1){
                                            commodityStatusLayout.setVisibility(View.GONE);
                                            sendBackLayout.setVisibility(View.VISIBLE);
                                            commodityStatusIndex = 0;
                                        }else {
                                            sendBackLayout.setVisibility(View.GONE);
                                        }
                                        quantityEdt.setEnabled(false);
                                        quantityEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.tabSelect));
                                        refundAmountEdt.setEnabled(false);
                                        refundAmountEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.tabSelect));
                                        refundAmountEdt.setText(DoubleUtils.changeDoubleToTwoString(orderItem.getTotelAmtAct()));

                                }
                                // For "05", the status is fixed to the first option and its row is
                                // made not clickable. The first type locks the quantity but lets
                                // the amount be edited up to the total, which the amount focus
                                // listener enforces. The second type unlocks the quantity, so the
                                // amount follows the TextWatcher, and it hides the status row.
                                if ("05".equals(orderStatus)){
                                    commodityStatusIndex = 0;
                                    sendBackLayout.setVisibility(View.VISIBLE);
                                    commodityStatusLayout.setVisibility(View.VISIBLE);
                                    commodityStatusLayout.setClickable(false);
                                    commodityStatusTv.setText(commodityStatusOptions.get(0));
                                    editableTv.setVisibility(View.GONE);
                                    if (position == 0){
                                        quantityEdt.setEnabled(false);
                                        quantityEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.tabSelect));
                                        refundAmountEdt.setEnabled(true);
                                        refundAmountEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.textBlack));
                                        sendBackLayout.setVisibility(View.GONE);
                                        editableTv.setVisibility(View.VISIBLE);
                                        editableTv.setText("可修改，最多¥"+DoubleUtils.changeDoubleToTwoString(orderItem.getTotelAmtAct()));
                                    }else {
                                        quantityEdt.setEnabled(true);
                                        quantityEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.textBlack));
                                        refundAmountEdt.setEnabled(false);
                                        refundAmountEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.tabSelect));
                                        commodityStatusLayout.setVisibility(View.GONE);
                                    }
                                    // Sets the full total again, as after the quantity reset
                                    // above.
                                    refundAmountEdt.setText(DoubleUtils.changeDoubleToTwoString(orderItem.getTotelAmtAct()));
                                }

                            }
                        }))
                        .show();
                break;
            // Commodity status popup. Only "04" changes the fields: the first status unlocks the
            // amount and any other status locks it. Both reset the amount to the full total.
            case R.id.commodityStatusLayout:
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new SingleSelectOptionPopupWindow(this, commodityStatusOptions, commodityStatusIndex, new SingleSelectOptionPopupWindow.ItemSelectListener() {
                            @Override
                            public void onItemSelect(String item, int position) {

                                commodityStatusIndex = position;
                                commodityStatusTv.setText(item);
                                editableTv.setVisibility(View.VISIBLE);
                                if ("04".equals(orderStatus)){
                                    if (commodityStatusIndex == 0){
                                        quantityEdt.setEnabled(false);
                                        quantityEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.tabSelect));
                                        editableTv.setVisibility(View.GONE);
                                        refundAmountEdt.setEnabled(true);
                                        refundAmountEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.textBlack));
                                        refundAmountEdt.setText(DoubleUtils.changeDoubleToTwoString(orderItem.getTotelAmtAct()));
                                    }else {
                                        quantityEdt.setEnabled(false);
                                        quantityEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.tabSelect));
                                        refundAmountEdt.setEnabled(false);
                                        refundAmountEdt.setTextColor(ContextCompat.getColor(ApplyForRefundActivity.this, R.color.tabSelect));
                                        refundAmountEdt.setText(DoubleUtils.changeDoubleToTwoString(orderItem.getTotelAmtAct()));
                                    }
                                }
                            }
                        }))
                        .show();
                break;
            // Reason popup. It only records the choice and never changes other fields.
            case R.id.refundReasonLayout:
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new SingleSelectOptionPopupWindow(this, refundReasonOptions, refundReasonIndex, new SingleSelectOptionPopupWindow.ItemSelectListener() {
                            @Override
                            public void onItemSelect(String item, int position) {
                                refundReasonIndex = position;
                                refundReasonTv.setText(item);
                            }
                        }))
                        .show();
                break;
            case R.id.confirmTv:
                // For "03" and "15" no refund type is needed, because initView hid that row and
                // preset the commodity status.
                if ("03".equals(orderStatus) ||"15".equals(orderStatus)){

                }else {
                    if (refundTypeIndex == -1){
                        ToastUtils.showShortSafe("请选择退款类型");
                        return;
                    }
                }

                // For other codes the status can still be -1 after a refund type choice, so it is
                // checked here.
                if (commodityStatusIndex == -1){
                    ToastUtils.showShortSafe("请选择货物状态");
                    return;
                }
                if (refundReasonIndex == -1){
                    ToastUtils.showShortSafe("请选择退款原因");
                    return;
                }
                if (TextUtils.isEmpty(quantityEdt.getText().toString().trim())){
                    ToastUtils.showShortSafe("请输入退货商品数量");
                    return;
                }
                // Checked again here because a quantity can be typed and confirmed without the
                // field ever losing focus.
                if ((Integer.parseInt(quantityEdt.getText().toString().trim())) > (orderItem.getBuyQuantity())){
                    ToastUtils.showShortSafe("退货数量不能大于购买数量");
                    return;
                }
                // Ignores clicks that come too quickly after the previous click.
                if (!GlobalRepeatClickUtils.enableClick()){
                    return;
                }
                // The button is disabled before the presenter call, so further taps cannot send a
                // second request. Nothing in this class enables it again.
                confirmTv.setEnabled(false);
                getPresenter().createRefund();
                break;
        }
    }
    /**
     * Parses a double, returning 0 for text that is not a number. The amount check then handles
     * that text the same way as a zero amount.
     */
    private static double parseAmountOrZero(String text){
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e){
            return 0;
        }
    }
    /**
     * Ignores clicks that come too quickly after the previous click. The popup index starts the
     * permission chain: 0 for the album, any other value for the camera. The popup is dismissed
     * right after the chain starts.
     */
    private void showSelectPop(){
        if (!GlobalRepeatClickUtils.enableClick()){
            return;
        }
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new SelectorGetPictureFunPopupWindow(this, new SelectorGetPictureFunPopupWindow.OnSelectListener() {
                    @Override
                    public void select(SelectorGetPictureFunPopupWindow popup, int index) {
                        checkCameraPermission(index);
                        popup.dismiss();
                    }
                }))
                .show();
    }

    /**
     * Clears the presenter's active flag after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().active = false;
    }
}
