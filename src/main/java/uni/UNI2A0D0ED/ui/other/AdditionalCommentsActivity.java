/*
 * Lets the user add follow-up comments to an order's goods, each item taking text plus up to three
 * pictures, and submits them through the presenter. netRequest reads the order id and asks the
 * presenter for the items, which come back through setList. Tapping an item's picture slot records
 * selectedPosition, shows a chooser, then runs camera permission, read/write permission and a
 * runtime request in that order before opening the album or the camera. Album picks upload from
 * the picker callback, camera shots upload from onActivityResult, and the presenter reports
 * results through setUploadedPic and removedPic, which use the positions saved when each request
 * began.
 */
package uni.UNI2A0D0ED.ui.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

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
import uni.UNI2A0D0ED.adapter.AdditionalCommentsAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.presenter.AdditionalCommentsPresenter;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SelectPicUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;
import uni.UNI2A0D0ED.widget.popupwindow.SelectorGetPictureFunPopupWindow;

public class AdditionalCommentsActivity extends BaseActivity<AdditionalCommentsPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * -1 means no item has been chosen yet. Upload and remove callbacks apply to the item recorded
     * when their request began, and do nothing while that is -1.
     */
    private int selectedPosition = -1;
    /**
     * Set on each delete tap; removedPic uses it to find the item whose picture list shrinks.
     */
    private int removePosition = -1;
    /**
     * Copied from selectedPosition at the moment an upload request is sent.
     */
    private int uploadPosition = -1;
    public AdditionalCommentsAdapter commentsAdapter;
    public String orderId;
    /**
     * Path returned by openCamera, held until the camera result arrives so it can be uploaded as a
     * one-element list.
     */
    public String cameraImagePath;

    /**
     * First of three permission steps: a negative click ends the flow, and a positive click or an
     * existing grant moves on to the read/write step with the same request code.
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
     * Second step, mirroring the camera step; only after this does the actual runtime request
     * happen.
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

    //核心代码：获取权限
    private void requestPermissions(int requestCode) {
        // Camera and read/write permissions are requested together, and the emitted Boolean is
        // true only when the user grants all of them.
        getRxPermissions().request(CheckPermissionUtils.getReadWriteCameraPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // 0 selects the album, anything else the camera
                            if (requestCode == 0) {
                                // Remaining slots are 3 minus the item's existing pictures minus
                                // its new ones; an item with 1 existing and 1 new picture lets the
                                // album pick 1 more.
                                int existingPicCount = 0;
                                if (!ListUtil.isEmpty(commentsAdapter.getItem(selectedPosition).getEvalPicUrl())) {
                                    existingPicCount = commentsAdapter.getItem(selectedPosition).getEvalPicUrl().size();
                                }

                                int newPicCount = 0;
                                if (!ListUtil.isEmpty(commentsAdapter.getItem(selectedPosition).getNewPics())) {
                                    newPicCount = commentsAdapter.getItem(selectedPosition).getNewPics().size();
                                }
                                SelectPicUtils.openAlbum(AdditionalCommentsActivity.this, 3 - existingPicCount - newPicCount, new SelectPicUtils.PhotoSelectCallback() {
                                    @Override
                                    public void onPhotoSelected(List<String> list) {
                                        // Captured when the pick arrives, so the upload result
                                        // lands on the item chosen for this pick.
                                        uploadPosition = selectedPosition;
                                        getPresenter().uploadPortraitImg(list, commentsAdapter.getItem(selectedPosition).getBusinessId());
                                    }
                                });
                            } else {
                                // No upload yet: the camera path waits for onActivityResult.
                                cameraImagePath = SelectPicUtils.openCamera(AdditionalCommentsActivity.this);
                            }
                        } else {
                            // On refusal the user is told and handed to CommonUtils.toSelfSetting
                            // rather than asked again.
                            ToastUtils.showShortSafe("您未授权该权限，请在设置中打开授权");
                            CommonUtils.toSelfSetting(AdditionalCommentsActivity.this);
                        }
                    }
                });
    }

    /**
     * The chooser's value becomes the request code: 0 for album, anything else for camera.
     */
    private void showSelectPop() {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new SelectorGetPictureFunPopupWindow(AdditionalCommentsActivity.this, new SelectorGetPictureFunPopupWindow.OnSelectListener() {
                    @Override
                    public void select(SelectorGetPictureFunPopupWindow popup, int value) {
                        checkCameraPermission(value);
                        popup.dismiss();
                    }
                }))
                .show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Panning keeps the focused comment field visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentsAdapter = new AdditionalCommentsAdapter(this, new AdditionalCommentsAdapter.PicClick() {
            @Override
            public void onContentClick(int position, int belongPosition) {
                // Each item gets one random business id on its first picture tap and keeps it, so
                // all its uploads share that id.
                if (TextUtils.isEmpty(commentsAdapter.getItem(belongPosition).getBusinessId())) {
                    commentsAdapter.getItem(belongPosition).setBusinessId(UUID.randomUUID().toString().trim());
                }
                selectedPosition = belongPosition;
                showSelectPop();
            }

            @Override
            public void onDeleteClick(int position, int belongPosition) {

                // position indexes the item's newPics; its key identifies the file to the
                // presenter, and removePosition marks which item removedPic must update.
                selectedPosition = belongPosition;
                removePosition = belongPosition;
                getPresenter().removeFileByFileId(position, commentsAdapter.getItem(selectedPosition).getNewPics().get(position).getKey());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentsAdapter);
        // Shown whenever the adapter holds no items, including before the first setList.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        commentsAdapter.setEmptyView(noDataView);
    }

    public void setList(List<AdditionalCommentEntity> list) {
        // Replaces all items, so earlier text or picture state held in the old items is discarded.
        commentsAdapter.replaceData(list);
    }

    @Override
    public void netRequest() {
        // Requires the launching intent to carry extras with the order id under "orderId".
        orderId = getIntent().getExtras().getString("orderId");
        getPresenter().getEvaluateDetailByOrderId(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_additional_comments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the camera result uploads here; album picks already reached the upload through the
        // PhotoSelectCallback given to openAlbum.
        if (resultCode == RESULT_OK) {//结果
            if (requestCode == SelectPicUtils.cameraRequestCode) {//相机
                List<String> list = new ArrayList<>();
                list.add(cameraImagePath);
                uploadPosition = selectedPosition;
                // Uses the item's business id, set when its picture slot was tapped.
                getPresenter().uploadPortraitImg(list, commentsAdapter.getItem(selectedPosition).getBusinessId());
            } else if (requestCode == SelectPicUtils.albumRequestCode) {//相册
            }
        }
        // Always forwarded so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AdditionalCommentsPresenter newP() {
        return new AdditionalCommentsPresenter();
    }

    @OnClick(R.id.confirmTv)
    public void onClick() {
        // Submits if any item has non-empty comment text; for texts ["", "nice"] the loop breaks
        // at i = 1 and the presenter is called. commentTexts is read by the same index as the
        // adapter's data.
        boolean leastOne = false;
        for (int i = 0; i < commentsAdapter.getData().size(); i++) {
            if (TextUtils.isEmpty(commentsAdapter.commentTexts.get(i))) {
                leastOne = false;
            } else {
                leastOne = true;
                break;
            }
        }
        if (leastOne) {
            getPresenter().additionalComment();
        } else {
            ToastUtils.showShortSafe("请至少追评一件商品");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags the presenter through its active field once the activity is gone.
        getPresenter().active = false;
    }

    /**
     * id is passed to List.remove(int), so it works as an index into that item's newPics, not as a
     * file key.
     */
    public void removedPic(int id) {
        if (removePosition != -1) {
            commentsAdapter.getItem(removePosition).getNewPics().remove(id);
            commentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the item chosen when the upload began. The new pictures count against that item's
     * 3-picture limit.
     */
    public void setUploadedPic(List<UploadedFileEntity> list) {
        if (uploadPosition != -1) {
            // Appends to the item's new pictures, which then count toward its next album limit.
            commentsAdapter.getItem(uploadPosition).getNewPics().addAll(list);
            commentsAdapter.notifyDataSetChanged();
        }
    }
}
