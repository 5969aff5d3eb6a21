package uni.UNI2A0D0ED.ui.home.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.FindDetailEntity;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.presenter.FindDetailPresenter;
import uni.UNI2A0D0ED.ui.login.LoginActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.viewinterfaces.FindDetailView;
import uni.UNI2A0D0ED.widget.ExpandTextView;

/**
 * 发现详情（图文）：图片横向翻页，正文，点赞
 */
public class FindDetailPictureActivity extends BaseActivity<FindDetailPresenter> implements FindDetailView {

    @BindView(R.id.pictureRecyclerView)
    RecyclerView pictureRecyclerView;
    @BindView(R.id.expandTv)
    ExpandTextView expandTv;
    @BindView(R.id.likeImg)
    ImageView likeImg;
    @BindView(R.id.likeNumTv)
    TextView likeNumTv;
    @BindView(R.id.publishNameTv)
    TextView publishNameTv;
    @BindView(R.id.timeTv)
    TextView timeTv;

    public FindListEntity listEntity;
    private boolean liked;
    private int likesCount;
    private final BaseQuickAdapter<String, BaseViewHolder> pictureAdapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_find_picture, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, String url) {
                    ILFactory.getLoader().loadNet((ImageView) helper.itemView, url, null);
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_detail_picture;
    }

    @Override
    public void initView() {
        pictureRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pictureRecyclerView);
        pictureRecyclerView.setAdapter(pictureAdapter);
        expandTv.initWidth(CommonUtils.getScreenWidth() - ConvertUtils.dp2px(30));
        expandTv.setMaxLines(3);
        expandTv.setAppendText(true);
    }

    @Override
    public void initData(Bundle bundle) {
        listEntity = (FindListEntity) getIntent().getExtras().getSerializable("listEntity");
        publishNameTv.setText(TextUtils.isEmpty(listEntity.getPublishName()) ? "示例商城" : listEntity.getPublishName());
    }

    @Override
    public void netRequest() {
        getPresenter().getData();
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            getPresenter().checkThumbsUpRecord();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            getPresenter().checkThumbsUpRecord();
        }
    }

    @Override
    public FindListEntity getListEntity() {
        return listEntity;
    }

    @Override
    public void setDetailData(FindDetailEntity entity) {
        timeTv.setText(entity.getPublishedTime());
        pictureAdapter.replaceData(entity.getUrlList() == null ? new ArrayList<>() : entity.getUrlList());
        expandTv.setCloseText(entity.getContent());
        likesCount = entity.getLikesAmount();
        likeNumTv.setText(String.valueOf(likesCount));
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void isLiked(boolean isLiked) {
        liked = isLiked;
        likeImg.setImageResource(isLiked ? R.mipmap.icon_find_like_red : R.mipmap.icon_find_like_gray);
    }

    @Override
    public void likeNumAdd() {
        likeNumTv.setText(String.valueOf(++likesCount));
    }

    @Override
    public void likeNumMinus() {
        likeNumTv.setText(String.valueOf(--likesCount));
    }

    @OnClick({R.id.likeImg})
    public void onClick() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            ToastUtils.showShortSafe("请先登录");
            Router.newIntent(this).to(LoginActivity.class)
                    .putInt("requestCode", 10001)
                    .putBoolean("isToMain", false)
                    .launch();
            return;
        }
        if (liked) {
            getPresenter().cancelThumbsUp();
        } else {
            getPresenter().thumbsUp();
        }
    }

    @Override
    public FindDetailPresenter newP() {
        return new FindDetailPresenter();
    }
}
