/*
 * Bottom sheet that asks the user to allow one kind of permission, chosen by an integer type given
 * at construction. onCreate looks up the icon, title, text and two button views in
 * popup_check_permission and fills the first three from a fixed set for that type. Both buttons
 * only forward the tap to the ClickEvent passed in, handing over the popup itself. Neither closes
 * the popup, so the callback decides whether and when to dismiss it.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import uni.UNI2A0D0ED.R;

@SuppressLint("ViewConstructor")
public class CheckPermissionPopup extends BottomPopupView {

    private TextView negativeTv;
    private TextView positiveTv;

    private ImageView imageView;
    private TextView titleTv;
    private TextView contentTv;

    /**
     * Read once in onCreate. Any value other than 0 to 3 falls to the default branch, which leaves
     * the icon and both texts as the layout defines them.
     */
    private int permissionType;//0-相机权限;1-存储权限;2-定位权限;3-设备信息权限
    /**
     * Both click handlers call this without a null check, so it must be set before either button
     * is tapped.
     */
    private ClickEvent clickEvent;

    public CheckPermissionPopup(@NonNull Context context, int type, ClickEvent clickEvent) {
        super(context);
        permissionType = type;
        this.clickEvent = clickEvent;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_check_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        imageView = findViewById(R.id.imageView);
        titleTv = findViewById(R.id.titleTv);
        contentTv = findViewById(R.id.contentTv);
        negativeTv = findViewById(R.id.negativeTv);
        positiveTv = findViewById(R.id.positiveTv);

        switch (permissionType) {
            case 0:
                imageView.setImageResource(R.mipmap.img_checkpermission_camera);
                titleTv.setText("是否允许“示例商城”访问相机？");
                contentTv.setText("用于扫一扫、更换头像、评论拍照等功能。");
                break;
            case 1:
                imageView.setImageResource(R.mipmap.img_checkpermission_file);
                titleTv.setText("是否允许“示例商城”访问媒体和文件？");
                contentTv.setText("图片、音频、视频和文件。用于生成海报，上传、下载图片、文件到您的设备存储空间。");
                break;
            case 2:
                imageView.setImageResource(R.mipmap.img_checkpermission_location);
                titleTv.setText("是否允许“示例商城”使用定位功能？");
                contentTv.setText("用于提供页面展示或产品服务。");
                break;
            case 3:
                imageView.setImageResource(R.mipmap.img_checkpermission_device);
                titleTv.setText("是否允许“示例商城”获取设备信息？");
                contentTv.setText("用于用户登录功能读取本机识别码。");
                break;
            default:
                break;
        }

        // The popup does not dismiss itself here. The callback receives this instance and must
        // close it if the sheet should go away.
        negativeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickEvent.onNegativeClick(CheckPermissionPopup.this);
            }
        });
        positiveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickEvent.onPositiveClick(CheckPermissionPopup.this);
            }
        });
    }

    /**
     * The caller implements this. Each method receives the popup whose button was tapped, which is
     * its handle for dismissing that popup.
     */
    public interface ClickEvent {
        void onPositiveClick(CheckPermissionPopup popupView);

        void onNegativeClick(CheckPermissionPopup popupView);
    }
}
