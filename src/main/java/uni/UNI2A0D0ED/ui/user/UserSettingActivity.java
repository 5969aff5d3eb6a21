/*
 * Shows the user's profile from a UserInfoEntity passed in extras and lets the user change the
 * portrait and nickname, start a phone reset, or delete the account. Every change reaches the
 * presenter the same way: public fields such as updateType, nickName and portraitPath are set,
 * then updateInfo, uploadPortraitImg or deleteById is called. A portrait change runs a chain:
 * picker popup, camera explanation, read/write explanation, one runtime request for all
 * permissions, then the album callback or the camera result in onActivityResult. resetHead and
 * resetNickNameSucc let results update the screen.
 */
package uni.UNI2A0D0ED.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.UserInfoEntity;
import uni.UNI2A0D0ED.presenter.UserSettingPresenter;
import uni.UNI2A0D0ED.risk.overlayrisk.annotation.OverlayRiskProtected;
import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;
import uni.UNI2A0D0ED.utils.CheckPermissionUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.GetPhotoFromPhotoAlbum;
import uni.UNI2A0D0ED.utils.SelectPicUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;
import uni.UNI2A0D0ED.widget.dialogs.EditTextDialog;
import uni.UNI2A0D0ED.widget.popupwindow.CheckPermissionPopup;
import uni.UNI2A0D0ED.widget.popupwindow.SelectorGetPictureFunPopupWindow;

@OverlayRiskProtected
@SecureWindow
public class UserSettingActivity extends BaseActivity<UserSettingPresenter> {

    @BindView(R.id.portraitImg)
    ImageView portraitImg;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.nickNameLayout)
    LinearLayout nickNameLayout;
    @BindView(R.id.registerTimeTv)
    TextView registerTimeTv;
    @BindView(R.id.resetPhoneLayout)
    LinearLayout resetPhoneLayout;
    @BindView(R.id.logoutTv)
    TextView logoutTv;
    /**
     * Must be in the extras: initData dereferences it without a null check.
     */
    private UserInfoEntity userInfo;
    /**
     * Built once in initView and reused; its confirm callback compares the input against nickName.
     */
    private EditTextDialog editNickNameDialog;
    /**
     * Snapshot of the shown nickname, taken when the dialog opens.
     */
    private String nickName;
    /**
     * Holds the camera output path, and is also overwritten by the resolved album path.
     */
    private String cameraImagePath = "";
    /**
     * A fresh random UUID on each initData call.
     */
    public String requestUuid;

    @Override
    public void initView() {
        editNickNameDialog = new EditTextDialog(UserSettingActivity.this,
                new EditTextDialog.ButtonClickListener() {

                    @Override
                    public void onConfirmButtonClick(String title) {
                        // Whitespace-only input is rejected, but the untrimmed text is what gets
                        // sent, so " abc" is sent with its leading space.
                        if (TextUtils.isEmpty(title.trim())) {
                            ToastUtils.showShortSafe("昵称不能为空");
                            return;
                        }
                        // An unchanged name just closes the dialog without a request.
                        if (!TextUtils.isEmpty(title)
                                && !nickName.equals(title)) {
                            // Type 1 marks a nickname update; the values go in through the
                            // presenter's fields before the call.
                            getPresenter().updateType = 1;
                            getPresenter().nickName = title;
                            getPresenter().updateInfo();
                        }
                        editNickNameDialog.dismiss();

                    }
                });
        // setFlags replaces the whole flag set rather than adding underline to the existing flags.
        logoutTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initData(Bundle bundle) {
        userInfo = (UserInfoEntity) getIntent().getExtras()
                .getSerializable("userInfo");
        // An empty picture URL leaves the layout's default image in place.
        if (!TextUtils.isEmpty(userInfo.getMemberPic())) {
            ILFactory.getLoader().loadNet(portraitImg,
                    userInfo.getMemberPic(), null);
        }
        nickNameTv.setText(userInfo.getMemberNickName());
        userNameTv.setText(userInfo.getMemberPhone());
        registerTimeTv.setText(userInfo.getRegTime());
        requestUuid = UUID.randomUUID().toString().trim();
    }

    /**
     * Shows the new image at once, then sends it as update type 2 with the URL as the portrait
     * path.
     */
    public void resetHead(String headImgUrl) {
        ILFactory.getLoader().loadNet(portraitImg, headImgUrl, null);
        getPresenter().updateType = 2;
        getPresenter().portraitPath = headImgUrl;
        getPresenter().updateInfo();
    }

    /**
     * Only updates the label; nickName is re-read from it the next time the dialog opens.
     */
    public void resetNickNameSucc(String nickName) {
        nickNameTv.setText(nickName);
    }

    @Override
    public UserSettingPresenter newP() {
        return new UserSettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void netRequest() {

    }

    @OnClick({R.id.portraitImg, R.id.nickNameLayout, R.id.resetPhoneLayout,
            R.id.logoutTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.portraitImg:
                // Drag is disabled; the selected position is passed unchanged through both
                // permission steps.
                new XPopup.Builder(UserSettingActivity.this)
                        .enableDrag(false)
                        .asCustom(new SelectorGetPictureFunPopupWindow(UserSettingActivity.this,
                                new SelectorGetPictureFunPopupWindow.OnSelectListener() {
                                    @Override
                                    public void select(SelectorGetPictureFunPopupWindow popupWindow, int position) {
                                        // Starts the permission chain, which continues from its
                                        // own popup callbacks.
                                        checkCameraPermission(position);
                                        popupWindow.dismiss();
                                    }
                                }))
                        .show();
                break;
            case R.id.nickNameLayout:
                resetNickName();
                break;
            case R.id.resetPhoneLayout:
                // verifyType 0 with userInfo makes the verify screen run its pre-send check and
                // start its countdown on open.
                Router.newIntent(this)
                        .to(ResetPhoneVerifyActivity.class)
                        .putInt("verifyType", 0)
                        .putSerializable("userInfo", userInfo)
                        .launch();
                break;
            case R.id.logoutTv:
                logoutClick();
                break;

            default:
                break;
        }
    }

    /**
     * Declining either explanation popup ends the chain; a granted camera permission still leads
     * to the read/write check.
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermission(int position) {
        if (!CheckPermissionUtils.isCameraPermissionGranted(this)) {
            CheckPermissionUtils.showCheckCameraPermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onNegativeClick(CheckPermissionPopup checkPermissionPopup) {
                    checkPermissionPopup.dismiss();
                }

                @Override
                public void onPositiveClick(CheckPermissionPopup checkPermissionPopup) {
                    checkPermissionPopup.dismiss();
                    checkReadWritePermission(position);
                }
            });
        } else {
            checkReadWritePermission(position);
        }
    }

    private void checkReadWritePermission(int position) {
        if (!CheckPermissionUtils.isReadWritePermissionGranted(this)) {
            CheckPermissionUtils.showCheckReadWritePermissionPopup(this, new CheckPermissionPopup.ClickEvent() {
                @Override
                public void onNegativeClick(CheckPermissionPopup checkPermissionPopup) {
                    checkPermissionPopup.dismiss();
                }

                @Override
                public void onPositiveClick(CheckPermissionPopup checkPermissionPopup) {
                    checkPermissionPopup.dismiss();
                    requestPermissions(position);
                }
            });
        } else {
            requestPermissions(position);
        }
    }

    /**
     * The consumer gets true only when every requested permission is granted.
     */
    private void requestPermissions(final int position) {
        getRxPermissions()
                .request(CheckPermissionUtils.getReadWriteCameraPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.e("permision", "===================" + aBoolean);
                        if (aBoolean) {
                            // Position 0 opens the album limited to one photo; any other position
                            // opens the camera and stores the returned path for onActivityResult.
                            if (position == 0) {
                                // 打开相册
                                SelectPicUtils.openAlbum(UserSettingActivity.this, 1, new SelectPicUtils.PhotoSelectCallback() {
                                    @Override
                                    public void onPhotoSelected(List<String> paths) {
                                        // Takes the first path, since the album was opened for a
                                        // single selection.
                                        getPresenter().portraitPath = paths.get(0);
                                        getPresenter().uploadPortraitImg();
                                    }
                                });
                            } else {
                                // 打开相机
                                cameraImagePath = SelectPicUtils.openCamera(UserSettingActivity.this);
                            }
                        } else {
                            // On denial, a toast tells the user to grant access and the app's
                            // settings page opens.
                            ToastUtils.showShortSafe("您未授权该权限，请在设置中打开授权");
                            CommonUtils.toSelfSetting(UserSettingActivity.this);
                        }
                    }
                });
    }


    private void resetNickName() {
        // Read fresh from the label, so a name shown by resetNickNameSucc becomes the new
        // comparison value.
        nickName = nickNameTv.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        editNickNameDialog.show();
        editNickNameDialog.setTitle("设置昵称");
        editNickNameDialog.setEdtHint("请输入昵称");
        // Caps the input at 8 characters.
        editNickNameDialog.setMaxLength(8);

    }

    /**
     * Results other than RESULT_OK are ignored; super is called in every case, after the handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectPicUtils.cameraRequestCode) {
                // The camera branch does not read data and relies on the path saved from the
                // earlier openCamera call.
                if (!TextUtils.isEmpty(cameraImagePath)) {
                    getPresenter().portraitPath = cameraImagePath;
                    getPresenter().uploadPortraitImg();
                }
            } else if (requestCode == SelectPicUtils.albumRequestCode) {
                // The album branch resolves the returned URI to a file path and reuses
                // cameraImagePath to hold it.
                cameraImagePath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                if (!TextUtils.isEmpty(cameraImagePath)) {
                    getPresenter().portraitPath = cameraImagePath;
                    getPresenter().uploadPortraitImg();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 注销账号
     */
    private void logoutClick() {
        // Back press and outside touch cannot close the dialog, so one of the two buttons must be
        // chosen; only the agree button calls deleteById.
        new XPopup.Builder(UserSettingActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CommonHintDialog.Builder(UserSettingActivity.this)
                        .setTitle("提示")
                        .setMessage("注销账户以后您的所有数据将被删除\n确定注销吗？")
                        .setNegativeButton("不同意", new CommonHintDialog.ButtonClick() {
                            @Override
                            public void onButtonClick(CommonHintDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("同意", new CommonHintDialog.ButtonClick() {
                            @Override
                            public void onButtonClick(CommonHintDialog dialog) {
                                dialog.dismiss();
                                getPresenter().deleteById();
                            }
                        })
                        .create()
                )
                .show();
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the presenter's active flag is cleared.
        super.onDestroy();
        /**退出页面后，将 presenter 标记为不活跃**/
        getPresenter().active = false;
    }
}
