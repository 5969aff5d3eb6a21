/*
 * Lets the user rate, comment on and attach pictures to each item of an order before posting the
 * review. netRequest reads orderId from the intent and asks the presenter for the details, and
 * setDetailData fills the adapter with every item whose promotion type is not "2". Adding a
 * picture goes through a chain of permission popups: camera, then read/write, then a runtime
 * request. The chain ends in the album or the camera, and both paths upload through the presenter
 * under the item's businessId. selectedPosition, uploadPosition and removePosition tie each
 * asynchronous result back to its row, and onClick checks every row before saveComment is sent
 * with the anonymous flag.
 */
package uni.UNI2A0D0ED.ui.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.NewCommentCommodityAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.OrderEntity;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.presenter.NewCommentPresenter;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.SelectPicUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;
import uni.UNI2A0D0ED.widget.popupwindow.SelectorGetPictureFunPopupWindow;

/**
 * 发表评论
 */
public class NewCommentActivity extends BaseActivity<NewCommentPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.anonymousCheckBox)
    CheckBox anonymousCheckBox;

    /**
     * -1 means no item is chosen yet. Add and delete clicks set it. removedPic and
     * setUploadedPic apply to the item recorded when their request began, and do nothing while
     * that is -1.
     */
    private int selectedPosition = -1; //选中的商品position
    /**
     * Copied from the clicked row when a delete request starts, and read by removedPic. A later
     * add click changes only selectedPosition, so it cannot move the removal to another row.
     */
    private int removePosition = -1; //删除图片的商品position
    /**
     * Copied from selectedPosition just before each upload starts, and read by setUploadedPic. The
     * files stay on the row that began the upload even if a delete click changes selectedPosition
     * meanwhile.
     */
    private int uploadPosition = -1; //上传图片的商品position

    public NewCommentCommodityAdapter commodityAdapter; //商品适配器
    public String orderId;
    /**
     * Sent as the string "1" or "0" to saveComment. It starts as not anonymous and the checkbox
     * listener keeps it in step with the box.
     */
    private String anonymous = "0"; //是否匿名

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * First step of the picture permission chain. requestCode is the popup tag, 0 for the album
     * and anything else for the camera. Each missing permission first shows an explanatory popup,
     * and the negative button ends the chain with nothing opened.
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermission(int requestCode) {
        if (!CheckPermissionUtils.isCameraPermissionGranted(this)) {
            CheckPermissionUtils.showCheckCameraPermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onNegativeClick(CheckPermissionPopup popup) {
                    popup.dismiss();
                }

                @Override
                public void onPositiveClick(CheckPermissionPopup popup) {
                    popup.dismiss();
                    checkReadWritePermission(requestCode);
                }
            });
        } else {
            checkReadWritePermission(requestCode);
        }
    }

    /**
     * Second step, reached only after the camera check has passed or its popup was confirmed. It
     * uses the same pattern for storage access.
     */
    private void checkReadWritePermission(int requestCode) {
        if (!CheckPermissionUtils.isReadWritePermissionGranted(this)) {
            CheckPermissionUtils.showCheckReadWritePermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onNegativeClick(CheckPermissionPopup popup) {
                    popup.dismiss();
                }

                @Override
                public void onPositiveClick(CheckPermissionPopup popup) {
                    popup.dismiss();
                    requestPermissions(requestCode);
                }
            });
        } else {
            requestPermissions(requestCode);
        }
    }

    /**
     * Asks for the read/write and camera permissions together at runtime. The callback gets a
     * single Boolean, which is true only when all of them were granted.
     */
    private void requestPermissions(final int requestCode) {
        getRxPermissions().request(CheckPermissionUtils.getReadWriteCameraPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {//已经授权
                            if (requestCode == 0) { //相册
                                // The limit is what remains of three pictures per item. With one
                                // picture already uploaded the album allows two more, and with
                                // three it would allow zero.
                                SelectPicUtils.openAlbum(
                                        NewCommentActivity.this,
                                        3 - commodityAdapter.getItem(selectedPosition).getUploadedPics().size(),
                                        new SelectPicUtils.PhotoSelectCallback() {
                                            @Override
                                            public void onPhotoSelected(List<String> paths) {
                                                // Records the row before the upload starts, so
                                                // setUploadedPic adds the returned files to that
                                                // row.
                                                uploadPosition = selectedPosition;
                                                getPresenter().uploadPortraitImg(
                                                        paths, commodityAdapter.getItem(selectedPosition).getBusinessId());
                                            }
                                        });
                            } else { //相机
                                // The photo is saved at this path, and onActivityResult uploads it
                                // when the camera returns.
                                cameraImagePath = SelectPicUtils.openCamera(NewCommentActivity.this);
                            }
                        } else {
                            //提示
                            ToastUtils.showShortSafe("您未授权该权限，请在设置中打开授权");
                            // On refusal the user is sent to the app's system settings, because
                            // the popups only run before the request.
                            CommonUtils.toSelfSetting(NewCommentActivity.this);
                        }
                    }
                });
    }

    /**
     * Written by openCamera and read in onActivityResult. It stays null until the camera has been
     * opened once.
     */
    public String cameraImagePath;

    // 选择图片弹窗
    private void showSelectPop() {
        // Drag is turned off. The tap's tag is passed unchanged as the requestCode of
        // checkCameraPermission, and the popup closes once the chain has started.
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new SelectorGetPictureFunPopupWindow(NewCommentActivity.this, new SelectorGetPictureFunPopupWindow.OnSelectListener() {
                    @Override
                    public void select(SelectorGetPictureFunPopupWindow popup, int tag) {
                        checkCameraPermission(tag);
                        popup.dismiss();
                    }
                }))
                .show();
    }

    @Override
    public void initView() {
        // Pan mode keeps the focused comment field visible by shifting the window instead of
        // resizing the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //商品列表
        commodityAdapter = new NewCommentCommodityAdapter(NewCommentActivity.this, new NewCommentCommodityAdapter.PicClick() {
            @Override
            public void onContentClick(int index, int position) {
                //添加图片，需要首先判断businessId
                if (TextUtils.isEmpty(commodityAdapter.getItem(position).getBusinessId())){
                    // A row gets a random UUID the first time a picture is added and then keeps
                    // it, so every upload for that row carries the same businessId.
                    commodityAdapter.getItem(position).setBusinessId(UUID.randomUUID().toString().trim());
                }
                // Set before the popup opens, because every later step of the add flow reads this
                // row.
                selectedPosition = position;
                //添加图片
                showSelectPop();
            }

            @Override
            public void onDeleteClick(int index, int position) {
                // index is the picture's place in this item's uploaded list. removedPic later
                // removes the same index from the item at removePosition.
                selectedPosition = position;
                removePosition = position;
                //删除图片
                getPresenter().removeFileByFileId(index,commodityAdapter.getItem(selectedPosition).getUploadedPics().get(index).getKey());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commodityAdapter);

        //是否匿名
        anonymousCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    anonymous = "1";
                } else {
                    anonymous = "0";
                }
            }
        });
    }

    @Override
    public void netRequest() {
        // The launching intent must carry extras that hold an orderId.
        orderId = getIntent().getExtras().getString("orderId");
        //获取详情
        getPresenter().getDetailData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            // Only the camera branch uploads here; album picks arrive through the
            // PhotoSelectCallback in requestPermissions. The single saved path is wrapped in a
            // list so it can use the same upload call as the album.
            if (requestCode == SelectPicUtils.cameraRequestCode) { //相机图片
                List<String> photos = new ArrayList<>();
                photos.add(cameraImagePath);
                uploadPosition = selectedPosition;
                getPresenter().uploadPortraitImg(photos,commodityAdapter.getItem(selectedPosition).getBusinessId());
            } else if (requestCode == SelectPicUtils.albumRequestCode) { //相册图片
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.confirmTv)
    public void onClick() {
        // Every item needs a non-zero rating and a non-empty comment. commentTexts is read by
        // the same index as the adapter data. If both checks fail, the rating message is shown.
        boolean allRated = true; //是否全部评分
        // With ratings 4, 0 and 5 the loop stops at the second row and allRated is false. An empty
        // list passes both loops, and saveComment is sent.
        for (int i = 0; i < commodityAdapter.getData().size(); i++) {
            if (commodityAdapter.getItem(i).getRating() == 0) {//评分是否为0
                allRated = false;
                break;
            }
        }

        boolean allCommented = true; //是否填写评论
        for (int i = 0; i < commodityAdapter.getData().size(); i++) {
            if (TextUtils.isEmpty(commodityAdapter.commentTexts.get(i))) {
                allCommented = false;
                break;
            }
        }

        if (!allRated) {
            ToastUtils.showShortSafe("订单商品评分不可为空");
        } else if (!allCommented) {
            ToastUtils.showShortSafe("请输入评论内容");
        } else {
            getPresenter().saveComment(anonymous);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's attached flag once the base teardown has run.
        getPresenter().attached = false;
    }

    public void removedPic(int index) {
        // The whole adapter is redrawn after the removal, since the row's later pictures each
        // shift down by one.
        if (removePosition != -1) {
            commodityAdapter.getItem(removePosition).getUploadedPics().remove(index);
            commodityAdapter.notifyDataSetChanged();
        }
    }

    public void setDetailData(OrderDetailEntity orderDetailEntity) {
        // Keeps order items in their original order and drops those with promotion type "2". For
        // types "1", "2" and "1", the adapter gets two rows.
        List<OrderEntity.OrderItemsAllBean.OmsOrderItemsBean> list = new ArrayList<>();
        for (int i = 0; i < orderDetailEntity.getOmsOrderItems().size(); i++) {
            if (!"2".equals(orderDetailEntity.getOmsOrderItems().get(i).getPromotionType())) {
                list.add(orderDetailEntity.getOmsOrderItems().get(i));
            }
        }
        commodityAdapter.replaceData(list);
    }

    /**
     * 上传图片成功
     */
    public void setUploadedPic(List<UploadedFileEntity> fileEntities) {
        // Files are appended to the item that was selected when the upload began.
        if (uploadPosition != -1) {
            commodityAdapter.getItem(uploadPosition).getUploadedPics().addAll(fileEntities);
            commodityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public NewCommentPresenter newP() {
        return new NewCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_comment;
    }
}
