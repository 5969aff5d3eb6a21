/*
 * Starts image picking either from the album, through the PhotoPicker library, or from the camera,
 * through a capture intent. Album results come back as a list of paths through
 * PhotoSelectCallback. A camera capture writes to a timestamped JPEG path that openCamera returns.
 * The caller must keep that path and read the file once its activity gets a result for
 * cameraRequestCode.
 */
package uni.UNI2A0D0ED.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.valbeto.pickphotos.pickphotos.PhotoPicker;
import com.valbeto.pickphotos.pickphotos.listeners.OnResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectPicUtils {

    public static int cameraRequestCode = 1000;
    public static int albumRequestCode = 1001;

    public interface PhotoSelectCallback {
        void onPhotoSelected(List<String> imagePaths);
    }

    /**
     * 调用相册
     *
     * @param mActivity     当前页面
     * @param selectMaxSize 最大允许选择张数
     * @param select        选择结果回调
     */
    public static void openAlbum(Activity mActivity, int selectMaxSize, PhotoSelectCallback select) {
        // Picked images are compressed and never cropped. selectMaxSize caps how many may be
        // chosen.
        PhotoPicker.Album(mActivity)
                //如果选择图片需要压缩
                .setIsCompress(true)
                //是否裁剪（只用在单选模式下)
                .setIsCrop(false)//图片裁剪
                //最大允许选择多少张
                .setMultiChooseSize(selectMaxSize)
                //回调接口
                .setOnResultListener(new OnResultListener() {
                    //列表
                    @Override
                    public void onSucess(ArrayList<String> product) {
                        //在这里展示图片或者进行别的操作
                        Logger.d(product);
                        select.onPhotoSelected(product);
                    }

                    // A cancelled pick does nothing, so the callback is never called and the
                    // caller gets no result.
                    public void onCancel() {

                    }
                })
                .start();
    }

    public static String openCamera(FragmentActivity mActivity) {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // From API 24 the camera app gets a content URI, so it is granted read permission on it.
        if (Build.VERSION.SDK_INT >= 24) {
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        String mPhotoPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // The name is the current time in milliseconds, so two captures in the same millisecond
        // would target the same file.
        String fileName = new Date().getTime() + ".jpeg";

        String PhotoPath = mPhotoPath + fileName;


        mActivity.getExternalFilesDirs(Environment.DIRECTORY_PICTURES);

        Uri pathUri;
        // Below API 24 a plain file URI is passed. From API 24 the URI comes from FileProvider,
        // whose authority string must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT < 24) {
            pathUri = Uri.fromFile(new File(PhotoPath));
        } else {
            pathUri = FileProvider.getUriForFile(mActivity, "uni.UNI2A0D0ED.fileprovider", new File(PhotoPath));
        }


        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, pathUri);

        // The capture result arrives in the activity's onActivityResult under cameraRequestCode.
        // The returned path is the only record of where the image was written.
        mActivity.startActivityForResult(getImageByCamera, SelectPicUtils.cameraRequestCode);
        return PhotoPath;
    }

}
