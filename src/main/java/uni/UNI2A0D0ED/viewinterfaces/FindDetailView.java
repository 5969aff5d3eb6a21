/*
 * Declares what a find-detail screen offers its FindDetailPresenter: handing over its list entity
 * and host activity, taking loaded detail data, and showing the like state and like-count changes.
 */
package uni.UNI2A0D0ED.viewinterfaces;

import cn.droidlover.xdroidmvp.mvp.IView;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.FindDetailEntity;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.presenter.FindDetailPresenter;

/**
 * 发现详情页 view interface
 */
public interface FindDetailView extends IView<FindDetailPresenter> {


    /**
     * Gives the presenter the list entity this screen holds.
     */
    FindListEntity getListEntity();

    /**
     * Receives the loaded detail entity for display.
     */
    void setDetailData(FindDetailEntity detailEntity);

    /**
     * Exposes the hosting activity to the presenter.
     */
    BaseActivity getActivity();

    /**
     * 是否点过赞的状态值
     * @param isLiked
     */
    void isLiked(boolean isLiked);

    /**
     * 点了赞，则点赞数 +1
     */
    void likeNumAdd();

    /**
     * 取消点赞，则点赞数 -1
     */
    void likeNumMinus();
}
