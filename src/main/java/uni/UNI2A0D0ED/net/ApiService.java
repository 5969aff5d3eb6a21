/*
 * Declares the app's calls to its backend services as one Retrofit interface, with each method
 * mapping to a single HTTP GET or POST path. The first segment of each path selects a service:
 * member, product, order, promotion, evaluate, basecommon, express or customization. Arguments
 * travel in one of three ways: a single @Query value, a @QueryMap of filters, or a @Body that is a
 * Map or a fastjson2 JSONArray or JSONObject. Each method returns a Flowable wrapping a
 * BaseResponse whose type argument, where one is given, is the payload entity. The interface holds
 * no state and enforces no order between calls, so any sequencing, such as checking before
 * submitting, is up to the callers.
 */
package uni.UNI2A0D0ED.net;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import uni.UNI2A0D0ED.entity.ActivityCommodityListEntity;
import uni.UNI2A0D0ED.entity.AdditionalCommentEntity;
import uni.UNI2A0D0ED.entity.AddressCodeEntity;
import uni.UNI2A0D0ED.entity.AddressListEntity;
import uni.UNI2A0D0ED.entity.AppVersionEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.entity.CalculatedOrderAmountEntity;
import uni.UNI2A0D0ED.entity.CartEntity;
import uni.UNI2A0D0ED.entity.CategoryEntity;
import uni.UNI2A0D0ED.entity.CommodityByCouponListEntity;
import uni.UNI2A0D0ED.entity.CommodityCouponLoginedEntity;
import uni.UNI2A0D0ED.entity.CommodityDetailEntity;
import uni.UNI2A0D0ED.entity.CommodityLimitNumberEntry;
import uni.UNI2A0D0ED.entity.CommodityListEntity;
import uni.UNI2A0D0ED.entity.CouponInfoEntity;
import uni.UNI2A0D0ED.entity.CustomBannerInfoEntry;
import uni.UNI2A0D0ED.entity.DetailCommentListEntity;
import uni.UNI2A0D0ED.entity.ExpressEntity;
import uni.UNI2A0D0ED.entity.FavoriteListEntity;
import uni.UNI2A0D0ED.entity.FeedbackHistoryListEntity;
import uni.UNI2A0D0ED.entity.FindDetailEntity;
import uni.UNI2A0D0ED.entity.FindHistoryKeyEntity;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.entity.HotSearchEntity;
import uni.UNI2A0D0ED.entity.InsertSelectiveEntity;
import uni.UNI2A0D0ED.entity.InvoiceDetailEntity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.entity.LogisticsCompanyEntity;
import uni.UNI2A0D0ED.entity.MemberLevelListEntity;
import uni.UNI2A0D0ED.entity.MessageLogisticsEntity;
import uni.UNI2A0D0ED.entity.MessageSaleEntity;
import uni.UNI2A0D0ED.entity.MyGiftListEntity;
import uni.UNI2A0D0ED.entity.OrderCountEntity;
import uni.UNI2A0D0ED.entity.OrderDeliveryEntity;
import uni.UNI2A0D0ED.entity.OrderDetailEntity;
import uni.UNI2A0D0ED.entity.OrderListEntity;
import uni.UNI2A0D0ED.entity.OrderPrincePreCheckResultEntry;
import uni.UNI2A0D0ED.entity.OrderRefundListEntity;
import uni.UNI2A0D0ED.entity.OrderSkuInfoEntity;
import uni.UNI2A0D0ED.entity.PromotionEntity;
import uni.UNI2A0D0ED.entity.PublicityComplexEntity;
import uni.UNI2A0D0ED.entity.PublicityListEntity;
import uni.UNI2A0D0ED.entity.RefundDetailEntity;
import uni.UNI2A0D0ED.entity.SkuInfoEntity;
import uni.UNI2A0D0ED.entity.StockDetailEntity;
import uni.UNI2A0D0ED.entity.UserInfoEntity;

public interface ApiService {

    //获取客户端登陆状态
    @POST("awl-member-service/member/checkUserLogin")
    Flowable<BaseResponse> checkUserLogin();

    //获取所有品类列表
    @GET("awl-product-service/sa/productCategory/list")
    Flowable<BaseResponse<List<CategoryEntity>>> getProductCategoryList(@Query("bizId") String bizId);

    //获取商品品类商品列表
    @GET("awl-product-service/client/query/prod")
    Flowable<BaseResponse<CommodityListEntity>> queryCommodityList(@QueryMap Map<String, Object> map);

    //获取详细商品详情信息(未登录)
    @GET("awl-product-service/client/query/prodMobileDetailByAll")
    Flowable<BaseResponse<CommodityDetailEntity>> prodMobileDetailByAll(@Query("shopSpuId") String shopSpuId);

    //获取详细商品详情信息(已登录)
    @GET("awl-product-service/queryProd/prodMobileDetailByAllForUser")
    Flowable<BaseResponse<CommodityDetailEntity>> prodMobileDetailByAllByLogin(@Query("shopSpuId") String shopSpuId);

    //查询商品用户限购
    @POST("/awl-order-service/omsOrderRestricted/checkRestricted")
    Flowable<BaseResponse<Boolean>> getCheckLimitResult(@Body Map<String, Object> body);

    @POST("awl-order-service/omsOrderRestricted/userProdRestricted")
    Flowable<BaseResponse<List<CommodityLimitNumberEntry>>> getLimitNumber(@Body Map<String, Object> map);

    /**
     * The result type is a class nested four levels deep inside CommodityDetailEntity. This
     * response therefore has the same shape as that part of the product detail response, so
     * renaming or moving any class along that chain breaks this signature. The body map is posted
     * as-is, and the order service's agglomerate detail path decides which keys it needs.
     */
    @POST("awl-order-service/order/agglomerate/detail")
    Flowable<BaseResponse<CommodityDetailEntity.ClientSkuCodeResultBean.ClientSkuListBean.AgglomerateProdVoBean.OrderAgglomerateRespVoBean>> getAgglomerateDetail(@Body Map<String, Object> m);

    //批量操作库存查询
    @POST("awl-product-service/prod/stock/getDetailStockById")
    Flowable<BaseResponse<List<StockDetailEntity>>> getDetailStockById(@Body JSONArray param);

    //查询用户收藏商品列表
    @GET("awl-member-service/memberFavoriteProduct/listByPage")
    Flowable<BaseResponse<FavoriteListEntity>> getFavoriteList(@QueryMap Map<String, Object> map);

    //发送更换手机号验证码
    @POST("awl-member-service/member/changePhone")
    Flowable<BaseResponse> changePhone(@Body Map<String, Object> map);

    //修改用户信息
    @POST("awl-member-service/memberInfo/updateInfo")
    Flowable<BaseResponse> updateInfo(@Body Map<String, Object> map);

    //删除会员信息
    @POST("awl-member-service/memberInfo/deleteById")
    Flowable<BaseResponse> deleteById();

    //验证短信验证码是否正确
    @GET("awl-member-service/member/verifySmsCode")
    Flowable<BaseResponse> verifySmsCode(@QueryMap Map<String, Object> map);

    //用户收藏商品
    @POST("awl-member-service/memberFavoriteProduct/save")
    Flowable<BaseResponse> saveFavorite(@Body Map<String, Object> body);

    //取消收藏商品
    @POST("awl-member-service/memberFavoriteProduct/updateByShopSpuId")
    Flowable<BaseResponse> deleteFavorite(@Body Map<String, Object> body);

    //查询商品两种状态：收藏和未收藏
    @GET("awl-member-service/memberFavoriteProduct/check")
    Flowable<BaseResponse> checkFavorite(@Query("shopSpuId") String shopSpuId);

    //获取购物车列表
    @GET("awl-product-service/cart/list")
    Flowable<BaseResponse<CartEntity>> getCartList();

    //修改购物车数量
    @POST("awl-product-service/cart/updateCartNum")
    Flowable<BaseResponse> updateCartNum(@Query("num") int num, @Query("shopSkuId") String shopSkuId, @Body Map<String, Object> map);

    //从购物车中删除某个商品
    @POST("awl-product-service/cart/deleteCart")
    Flowable<BaseResponse> deleteCart(@Query("shopSkuIds") String shopSkuIds, @Body Map<String, Object> map);

    //提交购物车中的数据
    @POST("awl-product-service/cart/addCartList")
    Flowable<BaseResponse> addCartList(@Body JSONArray param);

    //获取用户信息
    @GET("awl-member-service/memberInfo/findByUserId")
    Flowable<BaseResponse<UserInfoEntity>> getUserInfo();

    //获取用户地址列表
    @GET("awl-member-service/memberAddInfo/listByPage")
    Flowable<BaseResponse<AddressListEntity>> getAddressList(@QueryMap Map<String, Object> map);

    //获取省市区
    @POST("awl-basecommon-service/comAddress/getAddressNameByName")
    Flowable<BaseResponse<AddressCodeEntity>> getAddressNameByName(@Body Map<String, Object> map);

    //保存新地址
    @POST("awl-member-service/memberAddInfo/save")
    Flowable<BaseResponse> saveNewAddress(@Body Map<String, Object> map);

    //修改地址
    @POST("awl-member-service/memberAddInfo/update")
    Flowable<BaseResponse> updateAddress(@Body Map<String, Object> map);

    //删除地址
    @POST("awl-member-service/memberAddInfo/deleteById")
    Flowable<BaseResponse> deleteAddress(@Body Map<String, Object> map);

    //更新会员登录信息
    @POST("awl-member-service/memberInfo/updateMemberLoginMess")
    Flowable<BaseResponse> updateMemberLoginMess(@Body Map<String, Object> map);

    //用户提交建议和意见
    @POST("awl-evaluate-service/userSuggest/save")
    Flowable<BaseResponse> saveSuggest(@Body Map<String, Object> m);

    //获取用户意见列表
    @GET("awl-evaluate-service/userSuggest/getAppUserList")
    Flowable<BaseResponse<FeedbackHistoryListEntity>> getFeedbackHistoryList(@QueryMap Map<String, Object> m);

    //获取最新版本信息
    @GET("awl-basecommon-service/mobile/getMobileVersionLast")
    Flowable<BaseResponse<AppVersionEntity>> getMobileVersionLast(@QueryMap Map<String, Object> m);

    //支付订单
    @POST("awl-order-service/orderPay/pay/order")
    Flowable<BaseResponse> payOrder(@Body Map<String, Object> body);

    //校验是否可创建退货退款
    @GET("awl-order-service/omsOrderRefundV2/manage/checkCreateRefund")
    Flowable<BaseResponse> checkCreateRefund(@QueryMap Map<String, Object> m);

    //创建退货退款
    @POST("awl-order-service/omsOrderRefundV2/manage/createRefund")
    Flowable<BaseResponse> createRefund(@Body Map<String, Object> m);

    //撤销申请
    @POST("awl-order-service/omsOrderRefundV2/manage/withdrawApplication")
    Flowable<BaseResponse> withdrawApplication(@Body Map<String, Object> m);

    //保存物流配送地址
    @POST("awl-order-service/omsOrderRefundV2/manage/saveRefundDeliveryInfo")
    Flowable<BaseResponse> saveRefundDeliveryInfo(@Body Map<String, Object> m);

    //查询售后详情
    @GET("awl-order-service/omsOrderRefund/query/findAllByIdUser")
    Flowable<BaseResponse<RefundDetailEntity>> getRefundDetail(@Query("orderRefundId") String orderRefundId);

    //取消订单
    @POST("awl-order-service/order/manage/update/orderStatus")
    Flowable<BaseResponse> cancelOrder(@Body Map<String, Object> map);

    //获取订单列表
    @POST("awl-order-service/userOrder/findAll/byUser")
    Flowable<BaseResponse<OrderListEntity>> getOrderList(@Body Map<String, Object> body);

    //确认收货
    @POST("awl-order-service/order/manage/complete/transaction")
    Flowable<BaseResponse> confirmReceipt(@Body Map<String, Object> map);

    //查询订单信息
    @GET("awl-order-service/userOrder/query/byOrderIdUser")
    Flowable<BaseResponse<OrderDetailEntity>> getOrderDetail(@Query("orderId") String orderId);

    //根据订单查询评价详情
    @GET("awl-evaluate-service/eval/prod/getEvaluateDetailByOrderId")
    Flowable<BaseResponse<List<AdditionalCommentEntity>>> getEvaluateDetailByOrderId(@Query("orderId") String orderId);

    //评价商品
    @POST("awl-evaluate-service/eval/prod/save")
    Flowable<BaseResponse> saveComment(@Body Map<String, Object> map);

    /**
     * Returns the same CalculatedOrderAmountEntity as calculatePromotionOrderAmount, but from the
     * coupon calculation path. Code that parses the result can handle both calls alike, while the
     * body map each one needs is defined by its own server endpoint, not by this interface.
     */
    @POST("awl-promotion-service/promotion/calculateCouponOrderAmount")
    Flowable<BaseResponse<CalculatedOrderAmountEntity>> calculateCouponOrderAmount(@Body Map<String, Object> map);

    /**
     * This is the promotion counterpart of calculateCouponOrderAmount. The two share a service, an
     * HTTP verb and a result type, so only the path tells them apart. Swapping one method for the
     * other compiles cleanly but sends the request to a different calculation.
     */
    @POST("awl-promotion-service/promotion/calculatePromotionOrderAmount")
    Flowable<BaseResponse<CalculatedOrderAmountEntity>> calculatePromotionOrderAmount(@Body Map<String, Object> map);

    //删除订单
    @POST("awl-order-service/order/manage/deleteOrder")
    Flowable<BaseResponse> deleteOrder(@Body Map<String, Object> body);

    /**
     * Returns a raw BaseResponse even though the path implies a list of activities, so nothing
     * typed is parsed for the payload. Any caller must pull the data out of BaseResponse without a
     * declared type. The product set it covers comes entirely from the posted map.
     */
    @POST("awl-promotion-service/promotion/getActiviListByProds")
    Flowable<BaseResponse> getActiviListByProds(@Body Map<String, Object> map);

    /**
     * Posts to the V2 pre-check path under order/manage/submit and returns an
     * OrderPrincePreCheckResultEntry. The method name keeps the spelling found in the entity's
     * name. prodsAndDelivery posts to the creatOrderV2 path under the same prefix. The two are
     * separate requests and this interface does not link them, so callers decide whether the
     * pre-check runs first.
     */
    @POST("awl-order-service/order/manage/submit/preCheckCreateOrderV2")
    Flowable<BaseResponse<OrderPrincePreCheckResultEntry>> orderPrincePreCheck(@Body Map<String, Object> body);

    /**
     * The method name does not follow the path: it posts to creatOrderV2 and returns a list of
     * OrderDeliveryEntity. Look up this endpoint by its path, not its name. Since each
     * subscription sends a new request, subscribing twice posts the order body twice.
     */
    @POST("awl-order-service/order/manage/submit/creatOrderV2")
    Flowable<BaseResponse<List<OrderDeliveryEntity>>> prodsAndDelivery(@Body Map<String, Object> body);

    /**
     * The path sits directly under awl-order-service/submit, not under the order/manage/submit
     * prefix that the pre-check and create calls share. Only the shared service name links it to
     * those calls. It returns a raw BaseResponse, and its body map parameter is named go.
     */
    @POST("awl-order-service/submit/activeOrder")
    Flowable<BaseResponse> activeOrder(@Body Map<String, Object> go);

    //获取物流公司列表
    @GET("awl-express-service/express/company/list")
    Flowable<BaseResponse<List<LogisticsCompanyEntity>>> getLogisticsCompanyList(@Query("companyName") String companyName);

    //查询物流信息
    @POST("awl-express-service/anjiExpressInfo/queryAnjiExpressInfoList")
    Flowable<BaseResponse<List<ExpressEntity>>> getLogisticsInfo(@Body Map<String, Object> map);

    //按订单状态查询订单数量
    @GET("awl-order-service/userOrder/queryCount/byOrderStatus")
    Flowable<BaseResponse<List<OrderCountEntity>>> getOrderCount(@QueryMap Map<String, Object> orderStatusMap);

    //查询退货退款列表
    @GET("awl-order-service/omsOrderRefund/query/listByUser")
    Flowable<BaseResponse<OrderRefundListEntity>> getOrderRefundList(@QueryMap Map<String, Object> m);

    //查询商品信息
    @POST("awl-product-service/queryProd/getOrderSkuInfo")
    Flowable<BaseResponse<OrderSkuInfoEntity>> getOrderSkuInfo(@Body Map<String, Object> m);

    //微信绑定手机号校验
    @POST("awl-member-service/member/bindingWxCheck")
    Flowable<BaseResponse> verifyWXPhone(@Body Map<String, Object> m);

    /**
     * Fetches a list with POST and a body map, while getInvoiceDetail below reads a single invoice
     * with GET and a query map. Keep the verb and parameter style for each endpoint as written,
     * because changing one sends the fields where the server does not read them. The result is a
     * list of InvoiceEntity.
     */
    @POST("awl-order-service/omsInvoiceManage/queryUserOmsInvoiceManageList")
    Flowable<BaseResponse<List<InvoiceEntity>>> getInvoiceList(@Body Map<String, Object> m);

    //发票详情
    @GET("awl-order-service/omsInvoice/findById")
    Flowable<BaseResponse<InvoiceDetailEntity>> getInvoiceDetail(@QueryMap Map<String, Object> m);

    //设置默认发票类型
    @POST("awl-order-service/omsInvoiceManage/setOmsInvoiceDef")
    Flowable<BaseResponse> setDefaultInvoice(@Query("id") String id);

    //删除发票抬头
    @POST("awl-order-service/omsInvoiceManage/deleteByPrimaryKey")
    Flowable<BaseResponse> deleteInvoice(@Query("id") String id);

    //添加新的发票抬头
    @POST("awl-order-service/omsInvoiceManage/insertSelective")
    Flowable<BaseResponse> addNewInvoice(@Body Map<String, Object> m);

    /**
     * Counterpart to addNewInvoice: that one posts to insertSelective, while this one posts to
     * updateByPrimaryKeySelective in the same omsInvoiceManage controller. Which record is updated
     * depends on the keys in the map, and nothing in the signature requires one. Both return a raw
     * BaseResponse, so success shows only in the response wrapper.
     */
    @POST("awl-order-service/omsInvoiceManage/updateByPrimaryKeySelective")
    Flowable<BaseResponse> editInvoice(@Body Map<String, Object> m);

    /**
     * The only method that takes a fastjson2 JSONObject as its body. getDetailStockById and
     * addCartList send a JSONArray, and every other body is a Map. The converter configured on the
     * Retrofit instance decides how this object is written, so the body is typed more loosely than
     * the entity results.
     */
    @POST("awl-order-service/omsInvoice/applyOrderInvoice")
    Flowable<BaseResponse> applyOrderInvoice(@Body JSONObject body);

    //消息通知
    @GET("awl-basecommon-service/msgSite/findComMsgInfoNumByNoReadAll")
    Flowable<BaseResponse> findComMsgInfoNumByNoReadAll();

    //消息活动：当前共有多少条活动消息
    @GET("awl-basecommon-service/msgSite/findComMsgInfoNumByNoReadPromotion")
    Flowable<BaseResponse> findComMsgInfoNumByNoReadPromotion();

    //消息物流共有几条
    @GET("awl-basecommon-service/msgSite/findComMsgInfoNumByNoReadLogistics")
    Flowable<BaseResponse> findComMsgInfoNumByNoReadLogistics();

    //消息账户共有几条
    @GET("awl-basecommon-service/msgSite/findComMsgInfoNumByNoReadAccount")
    Flowable<BaseResponse> findComMsgInfoNumByNoReadAccount();

    //获取消息物流列表
    @GET("awl-basecommon-service/msgSite/findMsgInfoByLogistics")
    Flowable<BaseResponse<List<MessageLogisticsEntity>>> findMsgInfoByLogistics();

    //获取消息账户列表
    @GET("awl-basecommon-service/msgSite/findMsgInfoByAccount")
    Flowable<BaseResponse<List<MessageSaleEntity>>> findMsgInfoByAccount();

    //获取消息活动列表
    @GET("awl-basecommon-service/msgSite/findMsgInfoByPromotion")
    Flowable<BaseResponse<List<MessageSaleEntity>>> findMsgInfoByPromotion();

    //更新消息读取状态
    @POST("awl-basecommon-service/msgSite/updateReadFlagByUser")
    Flowable<BaseResponse> updateReadFlagByUser(@Body Map<String, Object> m);

    //全部标为已读
    @POST("awl-basecommon-service/msgSite/updateAllReadByUserId")
    Flowable<BaseResponse> updateAllReadByUserId();

    //咨询列表分页
    @POST("wly-customization-service/articleInfo/app/getPageArticleInfo")
    Flowable<BaseResponse<PublicityListEntity>> getPageArticleInfo(@Body Map<String, Object> map);

    //保存装机信息
    @POST("wly-customization-service/installInfo/saveInstallInfo")
    Flowable<BaseResponse> saveInstallInfo(@Body Map<String, Object> map);

    //保存游客信息
    @POST("wly-customization-service/installInfo/saveVisitorInfo")
    Flowable<BaseResponse> saveVisitorInfo();

    //查询发现列表
    @GET("wly-customization-service/discoveryMobile/browseGeneralMessage")
    Flowable<BaseResponse<List<FindListEntity>>> getFindData(@QueryMap Map<String, Object> map);

    //查询自定义列表
    @GET("wly-customization-service/diyInfo/queryWeChatBanner")
    Flowable<BaseResponse<CustomBannerInfoEntry>> getCustomBannerInfo();

    //点赞
    @POST("wly-customization-service/discoveryMobile/thumbsUp")
    Flowable<BaseResponse> thumbsUp(@Body Map<String, Object> map);

    //取消点赞
    @POST("wly-customization-service/discoveryMobile/cancelThumbsUp")
    Flowable<BaseResponse> cancelThumbsUp(@Body Map<String, Object> map);

    //发现 浏览详情/浏览数量自增接口
    @POST("wly-customization-service/discoveryMobile/viewTimesIncrements")
    Flowable<BaseResponse> viewTimesIncrements(@Body Map<String, Object> map);

    //是否点赞
    @POST("wly-customization-service/discoveryMobile/checkThumbsUpRecord")
    Flowable<BaseResponse> checkThumbsUpRecord(@Body Map<String, Object> map);

    //保存搜索记录
    @POST("wly-customization-service/keyword/insert")
    Flowable<BaseResponse> saveFindHistory(@Body Map<String, Object> map);

    //查询搜索记录关键字
    @POST("wly-customization-service/keyword/queryScore")
    Flowable<BaseResponse<List<FindHistoryKeyEntity>>> getFindHistory(@Body Map<String, Object> map);

    //删除搜索记录关键字
    @POST("wly-customization-service/keyword/deleteByKeyword")
    Flowable<BaseResponse> deleteFindHistory(@Body Map<String, Object> map);

    //热门搜索关键字
    @POST("awl-product-service/keyword/queryHotScore")
    Flowable<BaseResponse<List<HotSearchEntity>>> queryHotScore(@Body Map<String, Object> map);

    //绑定用户标签
    @POST("awl-basecommon-service/cmsPush/bindingUserTags")
    Flowable<BaseResponse> bindingUserTags(@Body Map<String, Object> map);

    /**
     * Not the invoice call of a similar name: this one posts to the promotion service's
     * npPromotionDetail app path and returns an InsertSelectiveEntity. addNewInvoice posts to
     * omsInvoiceManage/insertSelective and returns a raw BaseResponse. Telling them apart depends
     * on the path and return type, not the word insertSelective.
     */
    @POST("awl-promotion-service/npPromotionDetail/app/insertSelective")
    Flowable<BaseResponse<InsertSelectiveEntity>> insertSelective(@Body Map<String, Object> m);

    /**
     * Shares the npPromotionDetail app path prefix with insertSelective and returns a
     * MyGiftListEntity. As with the other paged or filtered lookups in this interface, its body
     * map carries the criteria, which the interface leaves undefined.
     */
    @POST("awl-promotion-service/npPromotionDetail/app/getNotExchangeAndExpired")
    Flowable<BaseResponse<MyGiftListEntity>> getNotExchangeAndExpired(@Body Map<String, Object> m);

    /**
     * The method name says Info but the path reads getPromotionListByProductIdV2, and the result
     * is a list of PromotionEntity. A single productId travels as a query parameter. A null
     * productId is dropped from the URL, so the request then goes out with no product filter.
     */
    @GET("awl-promotion-service/promotion/getPromotionListByProductIdV2")
    Flowable<BaseResponse<List<PromotionEntity>>> getPromotionInfoByProductId(@Query("productId") String productId);

    /**
     * Despite its similar name, this differs from getPromotionInfoByProductId on every point: it
     * uses POST not GET, a body map not a query parameter, and returns one
     * ActivityCommodityListEntity instead of a list. The method name and path spell the word
     * promotion differently. The server matches only the path string, so that string must stay
     * exactly as written.
     */
    @POST("awl-promotion-service/promotion/getPromotionInfoByPrmotionId")
    Flowable<BaseResponse<ActivityCommodityListEntity>> getPromotionInfoByPromotionId(@Body Map<String, Object> map);

    //领取优惠券
    @POST("awl-promotion-service/app/npCouponInfo/receiveByCoupon")
    Flowable<BaseResponse> receiveByCoupon(@Query("couponInfoId") String couponInfoId);

    //新人优惠：已登陆
    @POST("awl-promotion-service/app/npCouponInfo/newTicketByNotWhite")
    Flowable<BaseResponse<List<CouponInfoEntity>>> newUserCouponWithLogin(@Body Map<String, Object> body);

    //新人优惠：未登陆
    @POST("awl-promotion-service/app/npCouponInfo/queryNpCouponInfoList")
    Flowable<BaseResponse<List<CouponInfoEntity>>> newUserCouponWithoutLogin(@Body Map<String, Object> body);

    //选择指定SKU查询可用的平台优惠券
    @POST("awl-promotion-service/app/npCouponInfo/isAvailableCouponBySkuCondition")
    Flowable<BaseResponse> isAvailableCouponBySkuCondition(@Body Map<String, Object> map);

    /**
     * getCouponInfoByProdId, getCouponInfoByProdIdLogined and getCouponInfo hit three different
     * endpoints with three different result shapes. getCouponInfoByProdId returns a plain list by
     * product. This one returns a CommodityCouponLoginedEntity from the NotWhiteV2 path. getCouponInfo queries by member
     * through a query map. Check the path before swapping one for another.
     */
    @GET("awl-promotion-service/app/npCouponInfo/getCouponInfoByProdIdByNotWhiteV2")
    Flowable<BaseResponse<CommodityCouponLoginedEntity>> getCouponInfoByProdIdLogined(@Query("prodId") String prodId);

    //优质优惠券：已登陆状态
    @POST("awl-promotion-service/app/npCouponInfo/premiumCouponsListByNotWhite")
    Flowable<BaseResponse<List<CouponInfoEntity>>> premiumCouponsList(@Body Map<String, Object> m);

    //优质优惠券：未登陆状态
    @POST("awl-promotion-service/app/npCouponInfo/premiumCouponsList")
    Flowable<BaseResponse<List<CouponInfoEntity>>> premiumCouponsListNotLogin(@Body Map<String, Object> m);

    /**
     * Takes no parameters, so this method adds neither a query string nor a body. getCouponInfo,
     * by contrast, hits the getCouponInfoByMemberId path with a query map. Both return a list of
     * CouponInfoEntity, which lets callers share parsing code while getting different sets of
     * coupons.
     */
    @GET("awl-promotion-service/app/npCouponInfo/expiredByMemberId")
    Flowable<BaseResponse<List<CouponInfoEntity>>> getExpiredCoupon();

    //自动领优惠券
    @POST("awl-promotion-service/app/npCouponInfo/automaticallyCollectCoupons")
    Flowable<BaseResponse> automaticallyCollectCoupons(@Body Map<String, Object> map);

    //获取会员等级
    @GET("awl-member-service/memberLevelDef/listByPage")
    Flowable<BaseResponse<MemberLevelListEntity>> getMemberLevelList();

    //添加到购物车或立即购买
    @POST("awl-product-service/cart/addCart")
    Flowable<BaseResponse> addCart(@QueryMap Map<String, Object> m);

    //发现详情查询
    @GET("wly-customization-service/discoveryMobile/getCertainMessage")
    Flowable<BaseResponse<FindDetailEntity>> getCertainMessage(@Query("discoveryId") String discoveryId);

    //获取指定id的sku信息
    @GET("awl-product-service/client/query/skuInfoById")
    Flowable<BaseResponse<SkuInfoEntity>> getSkuInfoById(@Query("shopSkuId") String shopSkuId);

    //文化分区查询消息
    @POST("wly-customization-service/productPublicityClassification/queryProductPublicityByCulturalType")
    Flowable<BaseResponse<List<PublicityComplexEntity>>> queryProductPublicityByCulturalType(@Body Map<String, Object> map);

    //获取可追加的评论数量
    @GET("awl-evaluate-service/eval/prod/getHaveAppendEvalNum")
    Flowable<BaseResponse> getUserHaveAppendEvalNum(@QueryMap Map<String, Object> m);

    //获取用户商品评价
    @GET("awl-evaluate-service/eval/prod/getUserEvaluateList")
    Flowable<BaseResponse<DetailCommentListEntity>> getUserEvaluateList(@QueryMap Map<String, Object> m);

    //获取用户商品评价
    @GET("awl-evaluate-service/eval/prod/getUserEvaluateListForWhite")
    Flowable<BaseResponse<DetailCommentListEntity>> getUserEvaluateListForWhite(@QueryMap Map<String, Object> m);

    //追加商品评价
    @POST("awl-evaluate-service/eval/prod/additional/save")
    Flowable<BaseResponse> additionalComment(@Body Map<String, Object> body);

    //获取用户可追加的评价数量
    @GET("awl-evaluate-service/eval/prod/getUserHaveAppendEvalNum")
    Flowable<BaseResponse> getHaveAppendEvalNum(@QueryMap Map<String, Object> m);

    //获取指定商品id的优惠券信息
    @GET("awl-promotion-service/app/npCouponInfo/getCouponInfoByProdId")
    Flowable<BaseResponse<List<CouponInfoEntity>>> getCouponInfoByProdId(@Query("prodId") String prodId);

    //获取可用的平台优惠券信息
    @POST("awl-promotion-service/app/npCouponInfo/getAvailableCoupons")
    Flowable<BaseResponse<List<CouponInfoEntity>>> getAvailableCoupons(@Body Map<String, Object> m);

    //根据用户id 获取该用户有关的优惠券信息
    @GET("awl-promotion-service/app/npCouponInfo/getCouponInfoByMemberId")
    Flowable<BaseResponse<List<CouponInfoEntity>>> getCouponInfo(@QueryMap Map<String, Object> m);

    //根据指定优惠券id 获取商品以供使用
    @POST("awl-promotion-service/app/npCouponInfo/getNpCouponInfoByCouponInfoId")
    Flowable<BaseResponse<CommodityByCouponListEntity>> getCommodityListByCouponId(@Body Map<String, Object> m);
}
