/*
 * Collects the return-shipment details for a refund: the logistics company, the tracking number, a
 * contact phone number and up to three photos. Typing in the company field restarts a one-second
 * timer; when it runs out the presenter searches for companies, and the result comes back through
 * showCompanyList, where the user must pick an entry. Tapping a photo slot opens a chooser, then
 * runs the camera and storage permission popups and a runtime request before opening the album or
 * the camera. Each pick is uploaded through the presenter under one shared upload id, and the
 * presenter calls setUploadedPic or removedPic, which both redraw the slots. The confirm button
 * validates the form and passes everything to the presenter.
 */
package uni.UNI2A0D0ED.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.LogisticsCompanyEntity;
import uni.UNI2A0D0ED.entity.UploadedFileEntity;
import uni.UNI2A0D0ED.presenter.InputLogisticsPresenter;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SelectPicUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.SelectPicView;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;
import uni.UNI2A0D0ED.widget.popupwindow.SelectorGetPictureFunPopupWindow;

public class InputLogisticsActivity extends BaseActivity<InputLogisticsPresenter> {

    /**
     * Read from the intent in initView, so the launching intent must carry extras with
     * "orderRefundId".
     */
    public String orderRefundId;
    @BindView(R.id.companyEdt)
    EditText companyEdt;
    @BindView(R.id.orderEdt)
    EditText orderEdt;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.selectPic1)
    SelectPicView selectPic1;
    @BindView(R.id.selectPic2)
    SelectPicView selectPic2;
    @BindView(R.id.selectPic3)
    SelectPicView selectPic3;
    /**
     * Created lazily on the first permission grant and then reused, so every photo uploaded from
     * this screen shares one id.
     */
    public String uploadId;
    /**
     * Set when the camera is opened and read back in onActivityResult to find the captured file.
     */
    public String photoPath;
    /**
     * Kept in slot order: element i is shown in slot i + 1, which is why the close handlers index
     * the list by slot number.
     */
    private List<UploadedFileEntity> uploadedFiles = new ArrayList<>();
    private List<LogisticsCompanyEntity> companyList;
    /**
     * -1 means no company chosen; it is reset whenever a new list arrives and is set only by a
     * pick in the bottom list.
     */
    private int selectedCompanyIndex = -1;

    private TextWatcher companyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Each non-blank edit cancels and restarts the timer, so the search runs only once typing
        // pauses; with keys typed 300 ms apart, a single search fires 1 s after the last key.
        // Blank text just cancels any pending search.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString().trim())) {
                searchDelayTimer.cancel();
                searchDelayTimer.start();
            } else {
                searchDelayTimer.cancel();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * requestCode is the chooser position, where 0 means album and anything else means camera;
     * declining either explanation popup ends the chain without asking the system.
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermission(final int requestCode) {
        if (!CheckPermissionUtils.isCameraPermissionGranted(this)) {
            CheckPermissionUtils.showCheckCameraPermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onPositiveClick(CheckPermissionPopup floatClickView) {
                    floatClickView.dismiss();
                    checkReadWritePermission(requestCode);
                }

                @Override
                public void onNegativeClick(CheckPermissionPopup floatClickView) {
                    floatClickView.dismiss();
                }
            });
        } else {
            checkReadWritePermission(requestCode);
        }
    }

    private void checkReadWritePermission(final int requestCode) {
        if (!CheckPermissionUtils.isReadWritePermissionGranted(this)) {
            CheckPermissionUtils.showCheckReadWritePermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onPositiveClick(CheckPermissionPopup floatClickView) {
                    floatClickView.dismiss();
                    requestPermissions(requestCode);
                }

                @Override
                public void onNegativeClick(CheckPermissionPopup floatClickView) {
                    floatClickView.dismiss();
                }
            });
        } else {
            requestPermissions(requestCode);
        }
    }

    /**
     * Requests camera and read/write permissions together, and the single Boolean is true only if
     * all of them were granted; on a refusal the user is sent to the app's settings page.
     */
    private void requestPermissions(final int requestCode) {
        getRxPermissions()
                .request(CheckPermissionUtils.getReadWriteCameraPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Generated at most once, so later uploads add to the same group.
                            if (TextUtils.isEmpty(uploadId)) {
                                uploadId = UUID.randomUUID().toString().trim();
                            }
                            if (requestCode == 0) {
                                // Limits the album to the free slots; for example, with one photo
                                // uploaded, 3 - 1 = 2 more can be chosen.
                                SelectPicUtils.openAlbum(InputLogisticsActivity.this, 3 - uploadedFiles.size(), new SelectPicUtils.PhotoSelectCallback() {
                                    @Override
                                    public void onPhotoSelected(List<String> list) {
                                        getPresenter().uploadPortraitImg(list, uploadId);
                                    }
                                });
                            } else {
                                // Camera results arrive through onActivityResult, while album
                                // picks are uploaded straight from the callback above.
                                photoPath = SelectPicUtils.openCamera(InputLogisticsActivity.this);
                            }
                        } else {
                            ToastUtils.showShortSafe("您未授权该权限，请在设置中打开授权");
                            CommonUtils.toSelfSetting(InputLogisticsActivity.this);
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_logistics_info;
    }

    @Override
    public void initView() {
        orderRefundId = getIntent().getExtras().getString("orderRefundId");
        selectPic1.setItemClickListener(new SelectPicView.ItemClickListener() {
            @Override
            public void onContentClick(int index) {
                // Only index 0 opens the picture chooser.
                if (index == 0) {
                    showSelectPop();
                }
            }

            @Override
            public void onCloseClick() {
                // The first slot removes the first uploaded file; this relies on resetUploadedPics
                // showing a close button only on filled slots.
                getPresenter().removeFileByFileId(0, uploadedFiles.get(0).getKey());
            }
        });
        selectPic2.setItemClickListener(new SelectPicView.ItemClickListener() {
            @Override
            public void onContentClick(int index) {
                if (index == 0) {
                    showSelectPop();
                }
            }

            @Override
            public void onCloseClick() {
                getPresenter().removeFileByFileId(1, uploadedFiles.get(1).getKey());
            }
        });
        selectPic3.setItemClickListener(new SelectPicView.ItemClickListener() {
            @Override
            public void onContentClick(int index) {
                if (index == 0) {
                    showSelectPop();
                }
            }

            @Override
            public void onCloseClick() {
                getPresenter().removeFileByFileId(2, uploadedFiles.get(2).getKey());
            }
        });
        // Attached after the views exist; showCompanyList temporarily detaches this same instance.
        companyEdt.addTextChangedListener(companyTextWatcher);
    }

    private void showSelectPop() {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new SelectorGetPictureFunPopupWindow(this, new SelectorGetPictureFunPopupWindow.OnSelectListener() {
                    @Override
                    public void select(SelectorGetPictureFunPopupWindow photoPopupWindow, int position) {
                        // The chooser position becomes the requestCode that decides between album
                        // and camera further down the chain.
                        checkCameraPermission(position);
                        photoPopupWindow.dismiss();
                    }
                })).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Uploads the single file the camera wrote to photoPath, using the uploadId set before
            // the camera opened.
            if (requestCode == SelectPicUtils.cameraRequestCode) {
                List<String> list = new ArrayList<>();
                list.add(photoPath);
                getPresenter().uploadPortraitImg(list, uploadId);
            } else if (requestCode == SelectPicUtils.albumRequestCode) {

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single one-second countdown used as a debounce; onFinish reads the field's text at that
     * moment rather than the text that started it.
     */
    private CountDownTimer searchDelayTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            getPresenter().getLogisticsCompanyList(companyEdt.getText().toString().trim());
        }
    };

    /**
     * The checks run in order and each failure shows its own toast and stops; a company counts as
     * chosen only when a list exists and an entry was picked, not when text was typed.
     */
    @OnClick(R.id.confirmTv)
    public void onClick() {
        if (ListUtil.isEmpty(companyList) || selectedCompanyIndex == -1) {
            ToastUtils.showShortSafe("请选择物流公司");
            return;
        }
        if (TextUtils.isEmpty(orderEdt.getText().toString().trim())) {
            ToastUtils.showShortSafe("请填写物流单号");
            return;
        }
        if (TextUtils.isEmpty(phoneEdt.getText().toString().trim())) {
            ToastUtils.showShortSafe("请填写联系电话");
            return;
        }
        if (!CommonUtils.isPhone(phoneEdt.getText().toString().trim())) {
            ToastUtils.showShortSafe("请填写正确的手机号");
            return;
        }

        // The repeat-click gate is checked only after every field has passed validation.
        if (!GlobalRepeatClickUtils.enableClick()) {
            return;
        }
        // Joins each file's getLike() value with commas and then drops the trailing comma, so "a"
        // and "b" become "a,b," and then "a,b"; with no files the result stays empty.
        StringBuilder builder = new StringBuilder("");
        if (!ListUtil.isEmpty(uploadedFiles)) {
            for (int i = 0; i < uploadedFiles.size(); i++) {
                builder.append(uploadedFiles.get(i).getLike()).append(",");
            }
        }
        String string = builder.toString();
        if (string.length() > 0) {
            string = string.substring(0, string.length() - 1);
        }
        // Sends the selected company object, not the typed text, so the company must come from the
        // latest list.
        getPresenter().saveRefundDeliveryInfo(companyList.get(selectedCompanyIndex), phoneEdt.getText().toString().trim(), string, orderEdt.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the presenter inactive once the activity is destroyed.
        getPresenter().active = false;
    }

    /**
     * Called back after a removal; the index must match the slot's position in uploadedFiles.
     */
    public void removedPic(int index) {
        uploadedFiles.remove(index);
        resetUploadedPics();
    }

    public void setUploadedPic(List<UploadedFileEntity> list) {
        uploadedFiles.addAll(list);
        resetUploadedPics();
    }

    /**
     * Hides slots 2 and 3 first, then shows each filled slot plus one empty picker after the last
     * photo. For example, with one file, slot 1 shows it, slot 2 is an empty picker and slot 3
     * stays hidden. With three files there is no empty slot, and any size above three matches no
     * case.
     */
    private void resetUploadedPics() {
        selectPic2.setVisibility(View.GONE);
        selectPic3.setVisibility(View.GONE);
        switch (uploadedFiles.size()) {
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
     * Resetting the index first keeps an earlier choice from pointing into the new list.
     */
    public void showCompanyList(List<LogisticsCompanyEntity> logisticsCompanyEntities) {
        selectedCompanyIndex = -1;
        companyList = logisticsCompanyEntities;
        String[] nameArray = new String[logisticsCompanyEntities.size()];
        for (int i = 0; i < logisticsCompanyEntities.size(); i++) {
            nameArray[i] = logisticsCompanyEntities.get(i).getCompanyName();
        }
        // The list is limited to half the screen height so long result lists scroll.
        new XPopup.Builder(this)
                .enableDrag(false)
                .maxHeight((int) (CommonUtils.getScreenHeight() * 0.5))
                .asBottomList("请选择物流公司", nameArray,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The watcher is detached while the chosen name is written in, so
                                // setText does not start another search and reopen this list; it
                                // is then attached again.
                                companyEdt.removeTextChangedListener(companyTextWatcher);
                                companyEdt.setText(text);
                                selectedCompanyIndex = position;
                                companyEdt.addTextChangedListener(companyTextWatcher);
                                Logger.d(position);
                            }
                        })
                .show();
    }

    @Override
    public InputLogisticsPresenter newP() {
        return new InputLogisticsPresenter();
    }
}
