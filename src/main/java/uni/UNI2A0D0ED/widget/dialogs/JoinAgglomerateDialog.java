/*
 * Shows a centered popup with the state of one group-buy order: a horizontal row of member
 * portraits padded with blank slots for missing members, a countdown or end message, the rule text
 * and one confirm button. The constructor only stores its arguments, and j finds the views, wires
 * the clicks and then calls setDialogData. setDialogData builds the adapter, picks the status and,
 * while time remains, starts a CountDownTimer. That timer is cancelled in onDismiss; when it runs
 * out, it posts RefreshOrderListEvent and dismisses the popup. The confirm button passes the
 * current status to the ConfirmClick callback, which decides what happens next.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.event.RefreshOrderListEvent;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;

public class JoinAgglomerateDialog extends CenterPopupView {

    private TextView titleTv;
    private TextView agglomerateUserNumTv;
    private LinearLayout memberNumLayout;
    private TextView countDownTv;
    private TextView timeoutTv;
    private RecyclerView recyclerView;
    private TextView confirmBtn;
    private TextView checkRuleTv;
    private RoundLinearLayout agglomerateRuleLayout;
    private TextView agglomerateRuleTv;

    private JoinAgglomerateAdapter agglomerateAdapter;

    /**
     * Set only by setDialogData and setAgglomerateTimeOut, where later branches overwrite earlier
     * ones, so the last matching case wins; the confirm click reads whatever value is current.
     */
    private int status;  //0 拼团成功或等待团员付款  1 未超时  2 超时  3 活动已结束

    /**
     * Created only in the still-running branch and null in every other state, which is why
     * onDismiss checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    private boolean rulesExpanded = false;  //拼团规则是否展开

    private String groupCode;

    private CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateInfo;
    /**
     * Milliseconds already elapsed, subtracted from the server countdown (given in seconds, so
     * multiplied by 1000) to get the time left; onFinish sets it back to zero.
     */
    private long pastTime;


    private String titleText;

    /**
     * Applied in j before setDialogData, so this text survives only where no state branch sets the
     * button text, such as a running group-buy that is not full or whose members have all paid.
     */
    private String confirmText;

    /**
     * Called on every confirm click with this dialog and the current status; it is not checked for
     * null before use.
     */
    private ConfirmClick confirmClick;

    /**
     * No views exist yet, so all UI work waits for j.
     */
    public JoinAgglomerateDialog(@NonNull Context context, String groupCode, CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateInfo, long pastTime, String titleText, String confirmText, ConfirmClick confirmClick) {
        super(context);
        this.groupCode = groupCode;
        this.agglomerateInfo = agglomerateInfo;
        this.pastTime = pastTime;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.confirmClick = confirmClick;
    }


    /**
     * Switches to the timed-out state (status 2, button 再次开团). If the list still ends with a real
     * member, it appends getLackNum nulls so missing members show as default portraits; the
     * last-item check stops a second round of padding. It then scans the real members, and if any
     * has not paid, the message becomes the wait-for-payment text and status drops to 0.
     */
    private void setAgglomerateTimeOut() {
        status = 2;
        if (agglomerateAdapter.getItem(agglomerateAdapter.getData().size() - 1) != null) {
            for (int i = 0; i < agglomerateInfo.getLackNum(); i++) {
                agglomerateAdapter.getData().add(null);
            }
            agglomerateAdapter.notifyDataSetChanged();
        }
        countDownTv.setVisibility(View.GONE);
        memberNumLayout.setVisibility(View.GONE);
        timeoutTv.setVisibility(View.VISIBLE);
        confirmBtn.setText("再次开团");
        boolean isAllPaid = true;
        // Null slots are skipped, so only actual members decide whether everyone has paid.
        for (int i = 0; i < agglomerateAdapter.getData().size(); i++) {
            if (agglomerateAdapter.getItem(i) != null && !agglomerateAdapter.getItem(i).isPaid()) {
                isAllPaid = false;
                break;
            }
        }
        if (!isAllPaid) {
            timeoutTv.setText("等待团员付款，超时未付款则拼团失败，立即退款");
            confirmBtn.setText("逛一逛");
            status = 0;
        }
    }


    /**
     * Needs the views found by j. The checks run in order: success first; otherwise running or
     * timed out, decided by time left against zero; then, separately, an ended promotion overrides
     * either of those. Example: getEndCountDownSec 600 and pastTime 120000 leave 480000 ms, so the
     * timer starts at eight minutes; pastTime 600000 leaves 0 and the timeout branch runs.
     */
    private void setDialogData(CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean agglomerateInfo) {

        //只剩的拼团数
        agglomerateUserNumTv.setText("" + agglomerateInfo.getLackNum());

        resetPastTime(pastTime);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The server's member list backs the adapter, and the padding below adds null entries
        // through getData before notifying the adapter.
        agglomerateAdapter = new JoinAgglomerateAdapter(agglomerateInfo.getDetailRespVos());
        recyclerView.setAdapter(agglomerateAdapter);

        if (agglomerateInfo.isIsAgglomerate()) {  //拼团成功
            status = 0;
            countDownTv.setText("恭喜你，拼团成功～");
            confirmBtn.setText("去逛逛");
            memberNumLayout.setVisibility(View.GONE);
        } else {
            // Reached only when the group-buy has not succeeded. Time left (the countdown less
            // pastTime) above zero means it is still running; zero or below is handled as a timeout.
            if (!agglomerateInfo.isIsAgglomerate() && agglomerateInfo.getEndCountDownSec() * 1000L - pastTime > 0) {  //未超时
                status = 1;
                // Pads only when the last item is a real member, so the list is not padded twice.
                // Example: 2 members with getLackNum 3 become 5 items, and the last three render
                // as empty placeholders in convert.
                if (agglomerateAdapter.getItem(agglomerateAdapter.getData().size() - 1) != null) {
                    for (int i = 0; i < agglomerateInfo.getLackNum(); i++) {
                        agglomerateAdapter.getData().add(null);
                    }
                    agglomerateAdapter.notifyDataSetChanged();
                }
                //计时器
                countDownTimer = new CountDownTimer(agglomerateInfo.getEndCountDownSec() * 1000 - pastTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = ConvertUtils.millisecondsConvertToHour(millisUntilFinished) + ":"
                                + ConvertUtils.millisecondsConvertToMinute(millisUntilFinished) + ":"
                                + ConvertUtils.millisecondsConvertToSecond(millisUntilFinished);
                        countDownTv.setText(time + "后结束");
                    }

                    @Override
                    public void onFinish() {
                        // Clears pastTime, asks the order list to refresh through the event bus,
                        // then closes the popup; onDismiss then cancels and nulls the timer.
                        countDownTimer.cancel();
                        pastTime = 0L;
                        BusProvider.getBus().post(new RefreshOrderListEvent(1));  //刷新订单列表
                        dismiss();
                    }
                }.start();
                // Reached only when the list still ends with a real member after padding, for
                // example when getLackNum is 0. A full group with an unpaid member then shows the
                // wait-for-payment text and status 0, while the countdown text keeps ticking.
                if (agglomerateAdapter.getItem(agglomerateAdapter.getData().size() - 1) != null) {
                    boolean isAllPaid = true;
                    for (int i = 0; i < agglomerateAdapter.getData().size(); i++) {
                        if (agglomerateAdapter.getItem(i) != null && !agglomerateAdapter.getItem(i).isPaid()) {
                            isAllPaid = false;
                            break;
                        }
                    }
                    if (!isAllPaid) {
                        memberNumLayout.setVisibility(View.GONE);
                        timeoutTv.setVisibility(View.VISIBLE);
                        timeoutTv.setText("等待团员付款，超时未付款则拼团失败，立即退款");
                        confirmBtn.setText("逛一逛");
                        status = 0;
                    }
                }

            } else if (!agglomerateInfo.isIsAgglomerate() && agglomerateInfo.getEndCountDownSec() * 1000L - pastTime <= 0) {  //超时
                setAgglomerateTimeOut();
            }

            // Checked after the running and timeout branches, so an ended promotion replaces their
            // status and texts; a timer started above keeps running and can still dismiss the
            // popup when it finishes.
            if (agglomerateInfo.isPromotionEnd()) {  //活动结束
                status = 3;
                if (agglomerateAdapter.getItem(agglomerateAdapter.getData().size() - 1) != null) {
                    for (int i = 0; i < agglomerateInfo.getLackNum(); i++) {
                        agglomerateAdapter.getData().add(null);
                    }
                    agglomerateAdapter.notifyDataSetChanged();
                }
                countDownTv.setVisibility(View.GONE);
                memberNumLayout.setVisibility(View.GONE);
                timeoutTv.setVisibility(View.VISIBLE);
                timeoutTv.setText("活动已结束");
                confirmBtn.setText("单独购买");
                boolean isAllPaid = true;
                for (int i = 0; i < agglomerateAdapter.getData().size(); i++) {
                    if (agglomerateAdapter.getItem(i) != null && !agglomerateAdapter.getItem(i).isPaid()) {
                        isAllPaid = false;
                        break;
                    }
                }
                // An unpaid member outranks the ended promotion: the button becomes 逛一逛 and status
                // becomes 0.
                if (!isAllPaid) {
                    timeoutTv.setText("等待团员付款，超时未付款则拼团失败，立即退款");
                    confirmBtn.setText("逛一逛");
                    status = 0;
                }
            }
        }

        //规则说明
        if (!TextUtils.isEmpty(agglomerateInfo.getExpInfo())) {
            checkRuleTv.setVisibility(View.VISIBLE);
            // getExpInfo is parsed as a JSON object and only its promotionRuledesc field is used;
            // the text is filled here but shown only through the checkRuleTv toggle in j.
            JSONObject jsonObject = JSON.parseObject(agglomerateInfo.getExpInfo());
            String promotionRuleDesc = jsonObject.getString("promotionRuledesc");
            agglomerateRuleTv.setText(promotionRuleDesc);
        } else {
            checkRuleTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 80% of the screen width, e.g. 864 px on a 1080 px screen.
        return (int) (CommonUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void j() {
        super.j();
        titleTv = (TextView) findViewById(R.id.titleTv);
        agglomerateUserNumTv = findViewById(R.id.agglomerateUserNumTv);
        memberNumLayout = findViewById(R.id.memberNumLayout);
        countDownTv = findViewById(R.id.countDownTv);
        timeoutTv = findViewById(R.id.timeoutTv);
        recyclerView = findViewById(R.id.recyclerView);
        confirmBtn = findViewById(R.id.confirmBtn);
        checkRuleTv = findViewById(R.id.checkRuleTv);
        agglomerateRuleLayout = findViewById(R.id.agglomerateRuleLayout);
        agglomerateRuleTv = findViewById(R.id.agglomerateRuleTv);

        if (!TextUtils.isEmpty(titleText)) {
            titleTv.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads status at click time, so the callback sees the latest state chosen by
                // setDialogData or setAgglomerateTimeOut.
                confirmClick.onConfirmClick(JoinAgglomerateDialog.this, status);
            }
        });
        checkRuleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips rulesExpanded and the rule panel's visibility together; the link text
                // turns grey while the rules are open and brown when they are closed.
                if (rulesExpanded) {
                    checkRuleTv.setTextColor(Color.parseColor("#994D00"));
                    agglomerateRuleLayout.setVisibility(GONE);
                    rulesExpanded = false;
                } else {
                    checkRuleTv.setTextColor(Color.parseColor("#666666"));
                    agglomerateRuleLayout.setVisibility(View.VISIBLE);
                    rulesExpanded = true;
                }
            }
        });

        setDialogData(agglomerateInfo);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only stores the value. A timer that is already running keeps its original duration, so this
     * matters only before setDialogData builds the timer.
     */
    public void resetPastTime(long pastTime) {
        this.pastTime = pastTime;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_join_agglomerate;
    }


    /**
     * Renders each member as a portrait with a nickname; null entries are the blank slots added
     * for missing members.
     */
    private class JoinAgglomerateAdapter extends BaseQuickAdapter<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean.DetailRespVosBean, BaseViewHolder> {


        public JoinAgglomerateAdapter(@Nullable List<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean.DetailRespVosBean> data) {
            super(R.layout.item_agglomerate_dialog_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean.DetailRespVosBean item) {
            RoundImageView userHeadImg = helper.getView(R.id.portraitImg);
            if (item != null) {
                // An empty picture address falls back to the bundled head image instead of a
                // network load.
                if (!TextUtils.isEmpty(item.getMemberPic())) {
                    ILFactory.getLoader().loadNet(userHeadImg, item.getMemberPic(), null);
                } else {
                    userHeadImg.setImageResource(R.mipmap.img_new_me_user_head);
                }
                helper.getView(R.id.userNameTv).setVisibility(View.VISIBLE);
                helper.setText(R.id.userNameTv, item.getMemberNickName());
                //团长
                if (helper.getAdapterPosition() == 0) {
                    helper.getView(R.id.leaderTv).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.leaderTv)).setText("团长");
                } else {
                    helper.getView(R.id.leaderTv).setVisibility(View.GONE);

                    if (!item.isPaid()) {
                        helper.getView(R.id.leaderTv).setVisibility(View.VISIBLE);
                        ((TextView) helper.getView(R.id.leaderTv)).setText("待支付");
                    } else {
                        helper.getView(R.id.leaderTv).setVisibility(View.GONE);
                    }
                }
            } else {
                userHeadImg.setImageResource(R.mipmap.img_agglomerate_default_portrait);
                helper.getView(R.id.userNameTv).setVisibility(View.GONE);
                helper.getView(R.id.leaderTv).setVisibility(View.GONE);
            }
        }
    }


    public interface ConfirmClick {
        /**
         * The status is 0, 1, 2 or 3, with the meanings listed on the status field.
         */
        void onConfirmClick(JoinAgglomerateDialog joinAgglomerateDialog, int status);
    }
}
