/*
 * Shows one feedback record in a centered popup capped at 80% of the screen in each dimension. It
 * fills in the submitted content, its time and the service reply from the entity passed to the
 * constructor.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.FeedbackHistoryEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class FeedbackHistoryDialog extends CenterPopupView {

    private TextView contentView;
    private TextView timeView;
    private TextView replyView;
    private FeedbackHistoryEntity entity;

    public FeedbackHistoryDialog(@NonNull Context context, FeedbackHistoryEntity entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    protected int getMaxHeight() {
        // Truncated to whole pixels: a 2400-pixel-high screen gives 1920.
        return (int)(CommonUtils.getScreenHeight() * 0.8);
    }

    @Override
    protected int getMaxWidth() {
        return (int)(CommonUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void j() {
        super.j();
        contentView = (TextView)findViewById(R.id.feedbackContentTv);
        timeView = (TextView)findViewById(R.id.feedbackTimeTv);
        replyView = (TextView)findViewById(R.id.serviceContentTv);
        // Each line gets a fixed label prefix. The entity must be non-null, since its getters are
        // called here.
        contentView.setText("反馈内容：" + entity.getContentDesc());
        timeView.setText("反馈时间：" + entity.getOptTime());
        // An empty or null reply is replaced by a fixed placeholder saying no reply has been made
        // yet.
        String replyContent = TextUtils.isEmpty(entity.getReplyContent()) ? "暂未回复" : entity.getReplyContent();
        replyView.setText("回复内容：" + replyContent);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_feedback_history;
    }
}
