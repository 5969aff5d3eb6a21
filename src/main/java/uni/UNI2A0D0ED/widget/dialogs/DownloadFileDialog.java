/*
 * Shows a centered download dialog with a title, a 0–100 progress bar with a percentage label, and
 * an install button. The install button stays unclickable until downloadComplete() turns it red
 * and makes it clickable. Every view method here relies on j() having bound the views.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;

public class DownloadFileDialog extends CenterPopupView {

    public DownloadFileDialog(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    private TextView titleView;
    private ProgressBar progressBar;
    private TextView progressView;
    private TextView installView;
    private String title;
    private InstallClick installClick;
    /**
     * Call this once the download finishes. Before j() has run, installView is still null.
     */
    public void downloadComplete(){
        installView.setBackgroundResource(R.drawable.bg_red_round);// 改为红色背景
        installView.setClickable(true);
    }
    @Override
    protected void j() {
        super.j();
        titleView = (TextView)findViewById(R.id.titleTv);
        TextView contentView = (TextView)findViewById(R.id.contentTv);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        progressView = (TextView)findViewById(R.id.progressTv);
        installView = (TextView)findViewById(R.id.installTv);
        titleView.setText(title);
        progressBar.setMax(100);
        // Install taps are ignored when no callback is set or when
        // GlobalRepeatClickUtils.enableClick() returns false.
        installView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (installClick == null){
                    return;
                }
                if (!GlobalRepeatClickUtils.enableClick()){
                    return;
                }
                installClick.onInstallClick();
            }
        });
        // Must follow setOnClickListener, because in Android that call itself marks the view
        // clickable.
        installView.setClickable(false);
    }

    public void setInstallClick(InstallClick installClick) {
        this.installClick = installClick;
    }

    /**
     * The value is a percentage of the maximum of 100 set in j(): 45 fills the bar to 45/100 and
     * shows "45%".
     */
    public void setProgress(int value){
        progressBar.setProgress(value);
        progressView.setText(value + "%");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_download_file;
    }

    public interface InstallClick{
        void onInstallClick();
    }
}
