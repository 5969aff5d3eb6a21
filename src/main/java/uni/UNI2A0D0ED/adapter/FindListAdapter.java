/*
 * Binds feed entries to cards showing a title, publisher, view count and a cover image in a
 * SubsamplingScaleImageView. The cover is sized to half of (screen width minus 30dp), with its
 * height scaled by the image's aspect ratio. The computed size and a saved thumbnail path are
 * written back onto the entity, so later binds can reuse the file instead of loading again. The
 * image comes from the cover URL or, for video entries without one, from a frame of the first
 * video URL. Tapping the cover opens a detail screen, increments the entity's view count and
 * requests a "watchTimes" partial rebind, which convertPayloads handles by rewriting only the
 * count text.
 */
package uni.UNI2A0D0ED.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.ui.home.find.FindDetailPictureActivity;
import uni.UNI2A0D0ED.ui.home.find.FindDetailVideoActivity;
import uni.UNI2A0D0ED.utils.BitmapUtils;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;
import uni.UNI2A0D0ED.utils.GlobalRepeatClickUtils;
import uni.UNI2A0D0ED.utils.ListUtil;

public class FindListAdapter extends BaseQuickAdapter<FindListEntity, BaseViewHolder> {
    /**
     * Read once when the adapter is constructed; every cover width in this class is derived from
     * this value.
     */
    private int screenWidth = CommonUtils.getScreenWidth();

    public FindListAdapter() {
        // The adapter starts with an empty list, and items are supplied later through the base
        // adapter.
        super(R.layout.item_find, new ArrayList());
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder holder, FindListEntity entity, @NonNull List<Object> payloads) {
        // Only the "watchTimes" payload, which the cover touch handler sends, is handled here; any
        // other payload goes to the base implementation.
        if (payloads.contains("watchTimes")) {
            //浏览量
            if (entity.getViewTimes() >= 10000) {
                // Counts of 10000 or more are shown in ten-thousands with one truncated decimal:
                // for 123456, 123456 / 10000 = 12 and 123456 % 10000 / 1000 = 3, giving "12.3w";
                // 19999 gives "1.9w".
                holder.setText(R.id.viewNumTv, entity.getViewTimes() / 10000 + "." + entity.getViewTimes() % 10000 / 1000 + "w");
            } else {
                holder.setText(R.id.viewNumTv, "" + entity.getViewTimes());
            }
        } else {
            super.convertPayloads(holder, entity, payloads);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(@NonNull BaseViewHolder holder, FindListEntity entity) {
        // A null item binds nothing, and the holder keeps whatever it showed before.
        if (entity == null) {
            return;
        }
        holder.setText(R.id.titleTv, entity.getContent());
        // "0".equals also returns false for a null media type, so only "0" hides the play icon and
        // every other value shows it.
        if ("0".equals(entity.getMediaType())) {
            holder.getView(R.id.playIconImg).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.playIconImg).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getPublishName())) {
            holder.setText(R.id.publishNameTv, entity.getPublishName());
        } else {
            // A fixed fallback name is used when the publisher name is null or empty.
            holder.setText(R.id.publishNameTv, "示例商城");
        }
        //浏览量
        if (entity.getViewTimes() >= 10000) {
            // This uses the same formatting as convertPayloads, so the full bind and the partial
            // rebind show identical text and must be changed together.
            holder.setText(R.id.viewNumTv, entity.getViewTimes() / 10000 + "." + entity.getViewTimes() % 10000 / 1000 + "w");
        } else {
            holder.setText(R.id.viewNumTv, "" + entity.getViewTimes());
        }

        SubsamplingScaleImageView view = holder.getView(R.id.findImg);
        // The entity is stored as the view's tag so the asynchronous Glide callbacks can detect
        // that a recycled view now belongs to another entity and drop their result.
        view.setTag(entity);
        // Returning true for every event consumes all touches, so the scale view's own gesture
        // handling never receives them; only ACTION_UP acts.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // When enableClick() reports false, the tap is consumed without navigating or
                    // counting a view.
                    if (!GlobalRepeatClickUtils.enableClick()) {
                        return true;
                    }
                    // The item is looked up by the holder's current position rather than the
                    // entity captured at bind time, because the holder may have been rebound
                    // since.
                    FindListEntity entity = getItem(holder.getAdapterPosition());
                    if (entity == null) {
                        return true;
                    }
                    // Media type "0" opens the picture detail screen and any other value opens the
                    // video screen; both receive the entity as the serializable extra
                    // "listEntity", and mContext must be an Activity for the cast.
                    if ("0".equals(entity.getMediaType())) {
                        Router.newIntent((Activity) mContext)
                                .to(FindDetailPictureActivity.class)
                                .putSerializable("listEntity", entity)
                                .launch();
                    } else {
                        Router.newIntent((Activity) mContext)
                                .to(FindDetailVideoActivity.class)
                                .putSerializable("listEntity", entity)
                                .launch();
                    }
                    FindListEntity item = getItem(holder.getAdapterPosition());
                    // The view count is bumped only locally, after the launch has been requested.
                    item.setViewTimes(item.getViewTimes() + 1);
                    // The payload makes the base adapter call convertPayloads instead of convert,
                    // so only the count text changes and the cover is not reloaded.
                    notifyItemChanged(holder.getAdapterPosition(), "watchTimes");
                }
                return true;
            }
        });
        // With a cover URL there are three paths: a saved thumbnail plus a stored size,
        // server-supplied dimensions, or unknown dimensions taken from the loaded bitmap.
        if (!TextUtils.isEmpty(entity.getCoverUrl())) {
            //获取图片宽高，根据比例设置view的宽高
            if (!TextUtils.isEmpty(entity.getBitmapPath())) {
                //已保存布局参数和缓存
                view.getLayoutParams().width = entity.getCalculatedWidth();
                view.getLayoutParams().height = entity.getCalculatedHeight();
                File image = new File(entity.getBitmapPath());
                if (image.exists()) {
                    view.setImage(ImageSource.uri(Uri.fromFile(image)));
                }
            } else {
                // A zero width or height means the dimensions are unknown, so the layout size is
                // computed only once the bitmap arrives.
                if (entity.getHeight() == 0 || entity.getWidth() == 0) {
                    //无宽高，异步获取图片宽高同时加载图片，
                    Glide.with(mContext)
                            .asBitmap()
                            .load(entity.getCoverUrl())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {
                                    // A recycled view tagged with another entity ignores this
                                    // result, so it cannot resize or overwrite the other item's
                                    // card.
                                    if (view.getTag() != entity) {
                                        return;
                                    }
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    // Example: a screen 1080px wide with dp2px(30) = 90 gives
                                    // (1080 - 90) / 2 = 495; a 800x1200 bitmap then gives a height
                                    // of 495 * 1200 / 800 = 742, because multiplying before
                                    // dividing keeps the integer result close.
                                    int calculatedWidth = (screenWidth - ConvertUtils.dp2px(30)) / 2;
                                    view.getLayoutParams().width = calculatedWidth;
                                    view.getLayoutParams().height = calculatedWidth * height / width;
                                    entity.setCalculatedWidth((screenWidth - ConvertUtils.dp2px(30)) / 2);
                                    entity.setCalculatedHeight(calculatedWidth * height / width);
                                    // The thumbnail is scaled to the view size and saved as
                                    // "<discoveryId>.jpg"; storing the returned path sends later
                                    // binds of this entity down the saved-thumbnail path.
                                    Bitmap bitmap = BitmapUtils.createBitmapThumbnail(resource, view.getLayoutParams().width, view.getLayoutParams().height);
                                    entity.setBitmapPath(BitmapUtils.saveBitmapAsFile(mContext, entity.getDiscoveryId() + ".jpg", bitmap));
                                    view.setImage(ImageSource.bitmap(bitmap));
                                }
                            });
                } else {
                    //有宽高，计算长宽设置布局参数，异步获取图片并加载
                    view.getLayoutParams().width = (screenWidth - ConvertUtils.dp2px(30)) / 2;
                    // With known dimensions the layout is sized before the load starts, so the
                    // card already has its final height while the image is pending; for example,
                    // 495 * 600 / 400 = 742.
                    view.getLayoutParams().height = view.getLayoutParams().width * entity.getHeight() / entity.getWidth();
                    entity.setCalculatedWidth((screenWidth - ConvertUtils.dp2px(30)) / 2);
                    entity.setCalculatedHeight(view.getLayoutParams().width * entity.getHeight() / entity.getWidth());
                    // Only the image is fetched here, because the size and the stored calculated
                    // dimensions are already set above.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(entity.getCoverUrl())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {
                                    if (view.getTag() != entity) {
                                        return;
                                    }
                                    Bitmap bitmap = BitmapUtils.createBitmapThumbnail(resource, view.getLayoutParams().width, view.getLayoutParams().height);
                                    entity.setBitmapPath(BitmapUtils.saveBitmapAsFile(mContext, entity.getDiscoveryId() + ".jpg", bitmap));
                                    view.setImage(ImageSource.bitmap(bitmap));
                                }
                            });
                }
            }
        } else {
            // Without a cover URL, only media type "1" with at least one URL in the list
            // continues; nothing further is bound otherwise.
            if (!"1".equals(entity.getMediaType()) ||
                    ListUtil.isEmpty(entity.getUrlList())) { //如果不是视频或者没有视频链接
                return;
            }
            // The saved-thumbnail path here needs a non-zero width field as well as a stored
            // bitmap path.
            if (entity.getWidth() != 0 && !TextUtils.isEmpty(entity.getBitmapPath())) {
                //已保存布局参数和缓存
                view.getLayoutParams().width = entity.getCalculatedWidth();
                view.getLayoutParams().height = entity.getCalculatedHeight();
                File image = new File(entity.getBitmapPath());
                if (image.exists()) {
                    view.setImage(ImageSource.uri(Uri.fromFile(image)));
                }
            } else {
                // 取视频第一秒的画面作为封面
                Glide.with(mContext)
                        .asBitmap()
                        .load(entity.getUrlList().get(0))
                        .apply(new RequestOptions().frame(1000000).format(DecodeFormat.PREFER_ARGB_8888))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                if (view.getTag() != entity) {
                                    return;
                                }
                                // The frame's own dimensions drive the layout, using the same
                                // half-width formula as the cover branch.
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                int calculatedWidth = (screenWidth - ConvertUtils.dp2px(30)) / 2;
                                view.getLayoutParams().width = calculatedWidth;
                                view.getLayoutParams().height = calculatedWidth * height / width;
                                entity.setCalculatedWidth((screenWidth - ConvertUtils.dp2px(30)) / 2);
                                entity.setCalculatedHeight(calculatedWidth * height / width);
                                Bitmap bitmap = BitmapUtils.createBitmapThumbnail(resource, view.getLayoutParams().width, view.getLayoutParams().height);
                                // The file name is the same "<discoveryId>.jpg" used by the cover
                                // branch, so both paths save to the same name for a given entity.
                                entity.setBitmapPath(BitmapUtils.saveBitmapAsFile(mContext, entity.getDiscoveryId() + ".jpg", bitmap));
                                view.setImage(ImageSource.bitmap(bitmap));
                            }
                        });
            }
        }
    }
}
