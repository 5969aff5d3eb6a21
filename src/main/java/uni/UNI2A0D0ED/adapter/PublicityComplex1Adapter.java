/*
 * Binds publicity sections whose look depends on adapter position. Positions 0 and 3 show a header
 * spacer and one large image from the first article. Position 2 shows up to four articles in a
 * two-column grid. Every other position shows up to five article titles in a list. Images come
 * from articleFile, which is either a plain image URL or a JSON object with poster and video
 * fields. Tapping a grid or list article opens a web page built from brandDetailUrl and the
 * article id.
 */
package uni.UNI2A0D0ED.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundImageView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.PublicityComplexEntity;
import uni.UNI2A0D0ED.ui.other.WebActivity;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SpaceItemDecoration;

public class PublicityComplex1Adapter extends BaseQuickAdapter<PublicityComplexEntity, BaseViewHolder> {
    /**
     * Base address of the article page; "?flag=true&articleId=" and the id are appended on click.
     * The field is public, so a caller can replace it before any click.
     */
    public String brandDetailUrl = "https://shop.example/brandPubDetial";

    public PublicityComplex1Adapter() {
        super(R.layout.item_publicity_complex_1, new ArrayList<>());
    }

    /**
     * Loads url into the view with Glide and no extra request options.
     */
    private void setRoundCornerGlide(String url, RoundImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .into(imageView);
    }

    /**
     * Shows one still frame of a video. Glide's frame option takes microseconds, so 4000000 picks
     * the frame at 4 seconds, and centerCrop fills the view.
     */
    public void getNetVideoBitmap(String videoUrl, RoundImageView imageView) {
        Glide.with(mContext)
                .load(videoUrl)
                .apply(new RequestOptions()
                        .frame(4000000)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PublicityComplexEntity item) {
        // A null item leaves the row as it is.
        if (item == null) {
            return;
        }

        helper.setText(R.id.titleTv, item.getPublicityName());
        RoundImageView bigImg = helper.getView(R.id.bigImg);
        RecyclerView listRecyclerView = helper.getView(R.id.listRecyclerView);
        RecyclerView gridRecyclerView = helper.getView(R.id.gridRecyclerView);

        // All three display areas and topView are hidden first, and the switch reveals only the
        // one for this position; without this a recycled row could show the area of its previous
        // position.
        bigImg.setVisibility(View.GONE);
        listRecyclerView.setVisibility(View.GONE);
        gridRecyclerView.setVisibility(View.GONE);
        helper.getView(R.id.topView).setVisibility(View.GONE);

        // Both inner adapters are created fresh on every bind, though each position uses only one
        // of them.
        ListRecyclerAdapter listRecyclerAdapter = new ListRecyclerAdapter();
        listRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listRecyclerView.setAdapter(listRecyclerAdapter);

        GridRecyclerAdapter gridRecyclerAdapter = new GridRecyclerAdapter();
        gridRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Item decorations stay on a RecyclerView across binds, so the 15dp two-column spacing is
        // added only once; adding it on every bind would stack the gaps.
        if (gridRecyclerView.getItemDecorationCount() == 0) {
            gridRecyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 2));
        }
        gridRecyclerView.setAdapter(gridRecyclerAdapter);

        List<PublicityComplexEntity.ArticleInfosBean> temList = new ArrayList<>();

        // The section style comes from the position, not from any field of the item, so reordering
        // the data changes which section gets which look.
        switch (helper.getAdapterPosition()) {
            case 0:
            case 3:
                helper.getView(R.id.topView).setVisibility(View.VISIBLE);
                bigImg.setVisibility(View.VISIBLE);
                // Only the first article's file is used. A file that contains both "poster" and
                // "video" and parses as a JSON object is treated as a video: its poster is shown
                // if there is one, otherwise a frame of the video. Any other non-empty string is
                // loaded as an image URL.
                if(!ListUtil.isEmpty(item.getArticleInfos()) && !TextUtils.isEmpty(item.getArticleInfos().get(0).getArticleFile())){
                    String articleFile = item.getArticleInfos().get(0).getArticleFile();
                    if(!TextUtils.isEmpty(articleFile)){
                        if(articleFile.contains("poster")&&articleFile.contains("video")&&JSON.isValidObject(articleFile)){
                            JSONObject videoObj = JSON.parseObject(articleFile);
                            String videofileStr =videoObj.getString("video");
                            String posterStr =videoObj.getString("poster");
                            if(!TextUtils.isEmpty(posterStr)){
                                setRoundCornerGlide(posterStr, bigImg);
                            }else{
                                getNetVideoBitmap(videofileStr, bigImg);
                            }
                        }else{
                            setRoundCornerGlide(articleFile, bigImg);
                        }
                    }
                }
                // bigImg and titleLayout clicks go to the outer adapter's child-click listener.
                helper.addOnClickListener(R.id.bigImg);
                helper.addOnClickListener(R.id.titleLayout);
                break;
            case 2:
                gridRecyclerView.setVisibility(View.VISIBLE);

                // The copy is capped, so 7 articles give 4 grid cells and 3 articles give 3.
                for (int i = 0, l = Math.min(item.getArticleInfos().size(), 4); i < l; i++) {//最多取四个
                    temList.add(item.getArticleInfos().get(i));
                }

                gridRecyclerAdapter.replaceData(temList);
                // The article is read from the grid adapter at click time and opened in
                // WebActivity with its title bar hidden; mContext must be an Activity for the
                // cast.
                gridRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String url = brandDetailUrl + "?flag=true&articleId=" + gridRecyclerAdapter.getItem(position).getArticleId();
                        Router.newIntent((Activity) mContext)
                                .to(WebActivity.class)
                                .putString("url", url)
                                .putBoolean("isShowTitle", false)
                                .launch();
                    }
                });

                helper.addOnClickListener(R.id.titleLayout);
                break;
            default:
                listRecyclerView.setVisibility(View.VISIBLE);
                // Same cap as the grid but with five, so 8 articles give 5 titles.
                for (int i = 0, l = Math.min(item.getArticleInfos().size(), 5); i < l; i++) {//最多取五个
                    temList.add(item.getArticleInfos().get(i));
                }

                listRecyclerAdapter.replaceData(temList);
                // Opens the chosen title's page the same way as the grid does.
                listRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String url = brandDetailUrl + "?flag=true&articleId=" + listRecyclerAdapter.getItem(position).getArticleId();
                        Router.newIntent((Activity) mContext)
                                .to(WebActivity.class)
                                .putString("url", url)
                                .putBoolean("isShowTitle", false)
                                .launch();
                    }
                });

                helper.addOnClickListener(R.id.titleLayout);
                break;
        }
    }

    private class ListRecyclerAdapter extends BaseQuickAdapter<PublicityComplexEntity.ArticleInfosBean, BaseViewHolder> {
        public ListRecyclerAdapter() {
            super(R.layout.item_publicity_complex_1_list, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PublicityComplexEntity.ArticleInfosBean article) {
            // Here bottomView is a divider: it shows under every title except the last, so with 5
            // titles positions 0 to 3 show it.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.getView(R.id.bottomView).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.bottomView).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.textView, article.getArticleName());
        }
    }

    private class GridRecyclerAdapter extends BaseQuickAdapter<PublicityComplexEntity.ArticleInfosBean, BaseViewHolder> {
        public GridRecyclerAdapter() {
            super(R.layout.item_publicity_complex_1_grid, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PublicityComplexEntity.ArticleInfosBean article) {
            RoundImageView imageView = helper.getView(R.id.imageView);
            // Uses the same articleFile rules as the large image: a JSON object with poster and
            // video gives the poster or a video frame, and any other non-empty string is an image
            // URL.
            if(!TextUtils.isEmpty(article.getArticleFile())){
                String articleFile = article.getArticleFile();
                if(!TextUtils.isEmpty(articleFile)){
                    if(articleFile.contains("poster")&&articleFile.contains("video")&&JSON.isValidObject(articleFile)){
                        JSONObject videoObj = JSON.parseObject(articleFile);
                        String videofileStr =videoObj.getString("video");
                        String posterStr =videoObj.getString("poster");
                        if(!TextUtils.isEmpty(posterStr)){
                            setRoundCornerGlide(posterStr, imageView);
                        }else{
                            getNetVideoBitmap(videofileStr, imageView);
                        }
                    }else{
                        setRoundCornerGlide(article.getArticleFile(), imageView);
                    }
                }
            }
        }
    }
}
