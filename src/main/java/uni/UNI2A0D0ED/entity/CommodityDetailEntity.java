/*
 * Models one commodity's detail as a tree of mutable, serializable beans whose only logic is in
 * their accessors. The root holds seven sections. ClientSkuCodeResultBean branches into a default
 * entry, a list of entries and a list of codes; the two entry types carry price, image, shop,
 * stock and promotion beans, while a code carries only a price. Every nested type is a static
 * class, so each can be built, held and serialized without an enclosing instance. Getters hand
 * back the stored objects and lists themselves, and setters keep whatever reference they receive,
 * so state is shared only through those references. The only computed reads are the *Str price
 * getters, which delegate to ConvertUtils on each call, and getSpuUnit, which substitutes a fixed
 * default for null.
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

import uni.UNI2A0D0ED.utils.ConvertUtils;

/**
 * 商品详情实体类
 */
public class CommodityDetailEntity implements Serializable
{

    /**
     * The seven sections are independent references and none is created here, so a new entity has
     * all of them null and a caller must test each before walking into it. Java serialization
     * writes them along with the entity, so everything stored in them, including the List
     * implementations, must itself be Serializable or writeObject throws NotSerializableException.
     * No class here declares a serialVersionUID, so the runtime derives one from each class's
     * structure; adding, removing or retyping a field changes it, and previously serialized data
     * then fails with InvalidClassException.
     */
    private CategoriesBean categories;
    private ClientSkuCodeResultBean clientSkuCodeResult;
    /**
     * The image list is kept and returned by reference, so adding to the list obtained from
     * getImages changes this entity, and a list passed to setImages stays shared with the caller.
     */
    private List<ImagesBean> images;
    private List<ServiceListBean> serviceList;
    private SpuBaseBean spuBase;
    private SpuDetailBean spuDetail;
    private SpuPropBean spuProp;

    public CategoriesBean getCategories() { return categories; }

    public ClientSkuCodeResultBean getClientSkuCodeResult() { return clientSkuCodeResult; }

    public List<ImagesBean> getImages() { return images; }

    public List<ServiceListBean> getServiceList() { return serviceList; }

    public SpuBaseBean getSpuBase() { return spuBase; }

    public SpuDetailBean getSpuDetail() { return spuDetail; }

    public SpuPropBean getSpuProp() { return spuProp; }

    /**
     * Like every setter in this tree, it only assigns: null is accepted, nothing is validated or
     * copied, and later changes made to the passed object show through this entity.
     */
    public void setCategories(CategoriesBean categories) { this.categories = categories; }

    public void setClientSkuCodeResult(ClientSkuCodeResultBean clientSkuCodeResult) { this.clientSkuCodeResult = clientSkuCodeResult; }

    public void setImages(List<ImagesBean> images) { this.images = images; }

    public void setServiceList(List<ServiceListBean> serviceList) { this.serviceList = serviceList; }

    public void setSpuBase(SpuBaseBean spuBase) { this.spuBase = spuBase; }

    public void setSpuDetail(SpuDetailBean spuDetail) { this.spuDetail = spuDetail; }

    public void setSpuProp(SpuPropBean spuProp) { this.spuProp = spuProp; }

    /**
     * Holds three category levels in fields named one, second and three, each a separate
     * CategoryBean that may be null on its own; nothing here keeps the three consistent, so code
     * reading any of them must test it individually.
     */
    public static class CategoriesBean implements Serializable
    {
        private CategoryBean one;
        private CategoryBean second;
        private CategoryBean three;

        public CategoryBean getOne() { return one; }

        public CategoryBean getSecond() { return second; }

        public CategoryBean getThree() { return three; }

        public void setOne(CategoryBean one) { this.one = one; }

        public void setSecond(CategoryBean second) { this.second = second; }

        public void setThree(CategoryBean three) { this.three = three; }

        /**
         * Pairs an id string with a name string, neither parsed, so an id stays a String even when
         * it looks numeric and comparisons between ids must use equals rather than ==.
         */
        public static class CategoryBean implements Serializable
        {
            private String catId;
            private String catName;

            public String getCatId() { return catId; }

            public String getCatName() { return catName; }

            public void setCatId(String catId) { this.catId = catId; }

            public void setCatName(String catName) { this.catName = catName; }
        }
    }

    /**
     * Gathers the per-entry data. defaultClientSku is one full entry, clientSkuList is a list of
     * entries of a different class, and skuCodes is a lighter list whose elements each carry a
     * shopSkuId and a price. Nothing links defaultShopSkuId to the default entry's shopSkuId or to
     * any list member, so keeping them in agreement is left to whoever fills the bean.
     */
    public static class ClientSkuCodeResultBean implements Serializable
    {
        private String shopSpuId;
        private DefaultClientSkuBean defaultClientSku;
        private String defaultShopSkuId;
        /**
         * Primitive double, so when never set it reads 0.0 and a missing value cannot be told from
         * a real zero; defaultSku likewise reads false when unset.
         */
        private double defaultSkuReduceStorage;
        private boolean defaultSku;
        /**
         * Both lists start null rather than empty, so iterating them without a null test throws
         * NullPointerException on a bean that was never filled.
         */
        private List<ClientSkuListBean> clientSkuList;
        private List<SkuCodesBean> skuCodes;

        public List<ClientSkuListBean> getClientSkuList() { return clientSkuList; }

        public DefaultClientSkuBean getDefaultClientSku() { return defaultClientSku; }

        public String getDefaultShopSkuId() { return defaultShopSkuId; }

        public double getDefaultSkuReduceStorage() { return defaultSkuReduceStorage; }

        public String getShopSpuId() { return shopSpuId; }

        public List<SkuCodesBean> getSkuCodes() { return skuCodes; }

        public boolean isDefaultSku() { return defaultSku; }

        public void setClientSkuList(List<ClientSkuListBean> clientSkuList)
        {
            this.clientSkuList = clientSkuList;
        }

        public void setDefaultClientSku(DefaultClientSkuBean defaultClientSku)
        {
            this.defaultClientSku = defaultClientSku;
        }

        public void setDefaultShopSkuId(String defaultShopSkuId)
        {
            this.defaultShopSkuId = defaultShopSkuId;
        }

        public void setDefaultSkuReduceStorage(double defaultSkuReduceStorage)
        {
            this.defaultSkuReduceStorage = defaultSkuReduceStorage;
        }

        public void setDefaultSku(boolean defaultSku) { this.defaultSku = defaultSku; }

        public void setShopSpuId(String shopSpuId) { this.shopSpuId = shopSpuId; }

        public void setSkuCodes(List<SkuCodesBean> skuCodes) { this.skuCodes = skuCodes; }

        /**
         * Reuses ClientSkuListBean's LimitTimeProdVoBean and AgglomerateProdVoBean for its
         * promotion fields, but declares its own SkuPriceBean, SkuImagesBean, EcProdShopSkuBean
         * and StockDetailBean, whose fields match the X-suffixed classes used by list entries.
         * Because those pairs are unrelated types, turning a list entry into a default entry or
         * back means copying price, image, shop and stock data field by field, while the two
         * promotion objects can be handed over as they are.
         */
        public static class DefaultClientSkuBean implements Serializable
        {
            private String shopSkuId;
            private SkuPriceBean skuPrice;
            private List<SkuImagesBean> skuImages;
            /**
             * Typed with the list-entry class, so one LimitTimeProdVoBean instance can sit both
             * here and in a clientSkuList element; a change made through either path is then
             * visible through both.
             */
            private ClientSkuListBean.LimitTimeProdVoBean limitTimeProdVo;
            private ClientSkuListBean.AgglomerateProdVoBean agglomerateProdVo;
            private EcProdShopSkuBean ecProdShopSku;
            private StockDetailBean stockDetail;

            public ClientSkuListBean.AgglomerateProdVoBean getAgglomerateProdVo() { return agglomerateProdVo; }

            public EcProdShopSkuBean getEcProdShopSku() { return ecProdShopSku; }

            public ClientSkuListBean.LimitTimeProdVoBean getLimitTimeProdVo() { return limitTimeProdVo; }

            public String getShopSkuId() { return shopSkuId; }

            public List<SkuImagesBean> getSkuImages() { return skuImages; }

            public SkuPriceBean getSkuPrice() { return skuPrice; }

            public StockDetailBean getStockDetail() { return stockDetail; }

            public void setAgglomerateProdVo(ClientSkuListBean.AgglomerateProdVoBean agglomerateProdVo)
            {
                this.agglomerateProdVo = agglomerateProdVo;
            }

            public void setEcProdShopSku(EcProdShopSkuBean ecProdShopSku)
            {
                this.ecProdShopSku = ecProdShopSku;
            }

            public void setLimitTimeProdVo(ClientSkuListBean.LimitTimeProdVoBean limitTimeProdVo)
            {
                this.limitTimeProdVo = limitTimeProdVo;
            }

            public void setShopSkuId(String shopSkuId)
            {
                this.shopSkuId = shopSkuId;
            }

            public void setSkuImages(List<SkuImagesBean> skuImages)
            {
                this.skuImages = skuImages;
            }

            public void setSkuPrice(SkuPriceBean skuPrice)
            {
                this.skuPrice = skuPrice;
            }

            public void setStockDetail(StockDetailBean stockDetail)
            {
                this.stockDetail = stockDetail;
            }

            /**
             * Carries buy limits, a price-type string, one fixed price and a list of ladder
             * prices. Nothing here picks fixedPrice or ladderPrice according to spuPriceType, so
             * code that shows a price must make that choice and cope with either being null.
             */
            public static class SkuPriceBean implements Serializable
            {
                /**
                 * Quantity limits are doubles, so a limit of 5 is held as 5.0; comparing it with
                 * an int count widens the int, and an unset limit reads 0.0.
                 */
                private double buyMax;
                private double buyMin;
                private FixedPriceBean fixedPrice;
                private String spuPriceType;
                private List<LadderPriceBean> ladderPrice;

                public double getBuyMax() { return buyMax; }

                public double getBuyMin() { return buyMin; }

                public FixedPriceBean getFixedPrice() { return fixedPrice; }

                public List<LadderPriceBean> getLadderPrice() { return ladderPrice; }

                public String getSpuPriceType() { return spuPriceType; }

                public void setBuyMax(double buyMax) { this.buyMax = buyMax; }

                public void setBuyMin(double buyMin) { this.buyMin = buyMin; }

                public void setFixedPrice(FixedPriceBean fixedPrice) { this.fixedPrice = fixedPrice; }

                public void setLadderPrice(List<LadderPriceBean> ladderPrice) { this.ladderPrice = ladderPrice; }

                public void setSpuPriceType(String spuPriceType) { this.spuPriceType = spuPriceType; }

                /**
                 * Describes one price band by begin and end quantity, list and sale price, a
                 * description and a sequence id. It shares its fields with LadderPriceBean but
                 * adds the two *Str getters, so formatted strings are available from this fixed
                 * price and not from the ladder entries beside it.
                 */
                public static class FixedPriceBean implements Serializable
                {
                    private double beginQuantity;
                    private double endQuantity;
                    private double listPrice;
                    private double salePrice;
                    private String prodPriceDesc;
                    /**
                     * seqId is a plain int with no uniqueness or ordering enforced; an unset value
                     * reads 0.
                     */
                    private int seqId;

                    public double getBeginQuantity() { return beginQuantity; }

                    public double getEndQuantity() { return endQuantity; }

                    public double getListPrice() { return listPrice; }

                    /**
                     * Formats on every call from the current listPrice through
                     * ConvertUtils.remove0AfterTheDecimalPoint, so the string follows the latest
                     * setListPrice and nothing is cached; the exact output is decided by that
                     * helper, not here. An unset price passes 0.0 to it.
                     */
                    public String getListPriceStr() { return ConvertUtils.remove0AfterTheDecimalPoint(listPrice); }

                    public double getSalePrice() { return salePrice; }

                    /**
                     * Same delegation for salePrice, done separately from the list price: each
                     * call passes the raw double, for example 8.5, with no rounding applied here
                     * first.
                     */
                    public String getSalePriceStr() { return ConvertUtils.remove0AfterTheDecimalPoint(salePrice); }

                    public String getProdPriceDesc() { return prodPriceDesc; }

                    public int getSeqId() { return seqId; }

                    public void setBeginQuantity(double beginQuantity) { this.beginQuantity = beginQuantity; }

                    public void setEndQuantity(double endQuantity) { this.endQuantity = endQuantity; }

                    public void setListPrice(double listPrice) { this.listPrice = listPrice; }

                    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                    public void setProdPriceDesc(String prodPriceDesc) { this.prodPriceDesc = prodPriceDesc; }

                    public void setSeqId(int seqId) { this.seqId = seqId; }
                }

                /**
                 * One entry of a quantity-banded price list. Nothing checks that beginQuantity is
                 * at most endQuantity or that the entries of the enclosing list cover contiguous
                 * ranges. Finding the band for a quantity of 12 among bands 1–10 and 11–50, and
                 * deciding what happens when no band matches, is the caller's work.
                 */
                public static class LadderPriceBean implements Serializable
                {
                    private double beginQuantity;
                    private double endQuantity;
                    private double listPrice;
                    private double salePrice;
                    private String prodPriceDesc;
                    /**
                     * A list of these keeps the order it was given in; seqId does not reorder it,
                     * so a caller that wants seqId order must sort.
                     */
                    private int seqId;

                    public double getBeginQuantity() { return beginQuantity; }

                    public double getEndQuantity() { return endQuantity; }

                    public double getListPrice() { return listPrice; }

                    public double getSalePrice() { return salePrice; }

                    public String getProdPriceDesc() { return prodPriceDesc; }

                    public int getSeqId() { return seqId; }

                    public void setBeginQuantity(double beginQuantity) { this.beginQuantity = beginQuantity; }

                    public void setEndQuantity(double endQuantity) { this.endQuantity = endQuantity; }

                    public void setListPrice(double listPrice) { this.listPrice = listPrice; }

                    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                    public void setProdPriceDesc(String prodPriceDesc) { this.prodPriceDesc = prodPriceDesc; }

                    public void setSeqId(int seqId) { this.seqId = seqId; }
                }
            }

            /**
             * One image reference for the default entry; imgNum reads 0 when unset, and the
             * enclosing list is not ordered by it here.
             */
            public static class SkuImagesBean implements Serializable
            {
                private String imgId;
                private int imgNum;
                private String imgUrl;

                public String getImgId() { return imgId; }

                public int getImgNum() { return imgNum; }

                public String getImgUrl() { return imgUrl; }

                public void setImgId(String imgId) { this.imgId = imgId; }

                public void setImgNum(int imgNum) { this.imgNum = imgNum; }

                public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
            }

            /**
             * Holds identifier strings for merchant, owner, shop group, shop, shop sku, sku, spu
             * and spu shop, plus buy limits and skuReduceStorage as doubles. None of the ids is
             * checked against the surrounding beans, so shopSkuId here may differ from
             * DefaultClientSkuBean's shopSkuId unless the filler keeps them equal.
             */
            public static class EcProdShopSkuBean implements Serializable
            {
                private double buyMax;
                private double buyMin;
                private String merchantId;
                private String prodOwner;
                private String shopGroupId;
                private String shopId;
                private String shopSkuId;
                private String skuId;
                /**
                 * skuReduceStorage is a double here but an int in SkuCodesBean, so moving a value
                 * from this bean to a code entry needs an explicit narrowing cast, which drops the
                 * fraction: 3.7 becomes 3.
                 */
                private double skuReduceStorage;
                private String spuId;
                private String spuShopId;

                public double getBuyMax() { return buyMax; }

                public double getBuyMin() { return buyMin; }

                public String getMerchantId() { return merchantId; }

                public String getProdOwner() { return prodOwner; }

                public String getShopGroupId() { return shopGroupId; }

                public String getShopId() { return shopId; }

                public String getShopSkuId() { return shopSkuId; }

                public String getSkuId() { return skuId; }

                public double getSkuReduceStorage() { return skuReduceStorage; }

                public String getSpuId() { return spuId; }

                public String getSpuShopId() { return spuShopId; }

                public void setBuyMax(double buyMax) { this.buyMax = buyMax; }

                public void setBuyMin(double buyMin) { this.buyMin = buyMin; }

                public void setMerchantId(String merchantId) { this.merchantId = merchantId; }

                public void setProdOwner(String prodOwner) { this.prodOwner = prodOwner; }

                public void setShopGroupId(String shopGroupId) { this.shopGroupId = shopGroupId; }

                public void setShopId(String shopId) { this.shopId = shopId; }

                public void setShopSkuId(String shopSkuId) { this.shopSkuId = shopSkuId; }

                public void setSkuId(String skuId) { this.skuId = skuId; }

                public void setSkuReduceStorage(double skuReduceStorage) { this.skuReduceStorage = skuReduceStorage; }

                public void setSpuId(String spuId) { this.spuId = spuId; }

                public void setSpuShopId(String spuShopId) { this.spuShopId = spuShopId; }
            }

            /**
             * Stock status for one entry. The state is held as an id string and a description
             * string side by side, and storageNum as an int that reads 0 when unset. Nothing here
             * derives the description from the id, or either from storageNum, so the three can
             * disagree.
             */
            public static class StockDetailBean implements Serializable
            {
                private String negativeStockType;
                private String shopSkuId;
                private String shopSpuId;
                private String stockStateDesc;
                private String stockStateId;
                private int storageNum;

                public String getNegativeStockType() { return negativeStockType; }

                public String getShopSkuId() { return shopSkuId; }

                public String getShopSpuId() { return shopSpuId; }

                public String getStockStateDesc() { return stockStateDesc; }

                public String getStockStateId() { return stockStateId; }

                public int getStorageNum() { return storageNum; }

                public void setNegativeStockType(String negativeStockType) { this.negativeStockType = negativeStockType; }

                public void setShopSkuId(String shopSkuId) { this.shopSkuId = shopSkuId; }

                public void setShopSpuId(String shopSpuId) { this.shopSpuId = shopSpuId; }

                public void setStockStateDesc(String stockStateDesc) { this.stockStateDesc = stockStateDesc; }

                public void setStockStateId(String stockStateId) { this.stockStateId = stockStateId; }

                public void setStorageNum(int storageNum) { this.storageNum = storageNum; }
            }
        }

        /**
         * One selectable entry with the same nested parts as DefaultClientSkuBean, plus flat
         * fields at this level such as prodName, prices, quantity limits and countdowns. Those
         * flat fields share names with fields in LimitTimeProdVoBean, but they are separate
         * storage, so updating one set does not update the other.
         */
        public static class ClientSkuListBean implements Serializable
        {
            private String shopSkuId;
            /**
             * Typed SkuPriceBeanX, so the price of a list entry cannot be assigned to the default
             * entry's skuPrice without copying; the compiler rejects the direct assignment.
             */
            private SkuPriceBeanX skuPrice;
            private String prodId;
            private AgglomerateProdVoBean agglomerateProdVo;
            private EcProdShopSkuBeanX ecProdShopSku;
            private LimitTimeProdVoBean limitTimeProdVo;
            private StockDetailBeanX stockDetail;

            private List<SkuImagesBeanX> skuImages;
            private String extparams;
            /**
             * Nothing here decrements endCountDownSec or startCountDownSec; they keep whatever was
             * set, so a running countdown must subtract elapsed time itself.
             */
            private int endCountDownSec;
            private int ensalequantity;
            private int maxbuyquantity;
            private String prodName;
            /**
             * prodPrice and salePrice are ints here, while LimitTimeProdVoBean and
             * AgglomerateProdVoBean hold same-named values as doubles; assigning one of those
             * doubles here needs a cast that truncates, so 19.9 becomes 19.
             */
            private int prodPrice;
            private String prodSpecs;
            private String promotionId;
            private String promotionProdId;
            private int salePrice;
            private int startCountDownSec;

            public AgglomerateProdVoBean getAgglomerateProdVo() { return agglomerateProdVo; }

            public EcProdShopSkuBeanX getEcProdShopSku() { return ecProdShopSku; }

            public int getEndCountDownSec() { return endCountDownSec; }

            public int getEnsalequantity() { return ensalequantity; }

            public String getExtparams() { return extparams; }

            public LimitTimeProdVoBean getLimitTimeProdVo() { return limitTimeProdVo; }

            public int getMaxbuyquantity() { return maxbuyquantity; }

            public String getProdId() { return prodId; }

            public String getProdName() { return prodName; }

            public int getProdPrice() { return prodPrice; }

            public String getProdSpecs() { return prodSpecs; }

            public String getPromotionId() { return promotionId; }

            public String getPromotionProdId() { return promotionProdId; }

            public int getSalePrice() { return salePrice; }

            public String getShopSkuId() { return shopSkuId; }

            public List<SkuImagesBeanX> getSkuImages() { return skuImages; }

            public SkuPriceBeanX getSkuPrice() { return skuPrice; }

            public int getStartCountDownSec() { return startCountDownSec; }

            public StockDetailBeanX getStockDetail() { return stockDetail; }

            public void setAgglomerateProdVo(AgglomerateProdVoBean agglomerateProdVo)
            {
                this.agglomerateProdVo = agglomerateProdVo;
            }

            public void setEcProdShopSku(EcProdShopSkuBeanX ecProdShopSku)
            {
                this.ecProdShopSku = ecProdShopSku;
            }

            public void setEndCountDownSec(int endCountDownSec) { this.endCountDownSec = endCountDownSec; }

            public void setEnsalequantity(int ensalequantity) { this.ensalequantity = ensalequantity; }

            public void setExtparams(String extparams) { this.extparams = extparams; }

            public void setLimitTimeProdVo(LimitTimeProdVoBean limitTimeProdVo)
            {
                this.limitTimeProdVo = limitTimeProdVo;
            }

            public void setMaxbuyquantity(int maxbuyquantity) { this.maxbuyquantity = maxbuyquantity; }

            public void setProdId(String prodId) { this.prodId = prodId; }

            public void setProdName(String prodName) { this.prodName = prodName; }

            public void setProdPrice(int prodPrice) { this.prodPrice = prodPrice; }

            public void setProdSpecs(String prodSpecs) { this.prodSpecs = prodSpecs; }

            public void setPromotionId(String promotionId) { this.promotionId = promotionId; }

            public void setPromotionProdId(String promotionProdId)
            {
                this.promotionProdId = promotionProdId;
            }

            public void setSalePrice(int salePrice) { this.salePrice = salePrice; }

            public void setShopSkuId(String shopSkuId) { this.shopSkuId = shopSkuId; }

            public void setSkuImages(List<SkuImagesBeanX> skuImages) { this.skuImages = skuImages; }

            public void setSkuPrice(SkuPriceBeanX skuPrice) { this.skuPrice = skuPrice; }

            public void setStartCountDownSec(int startCountDownSec) { this.startCountDownSec = startCountDownSec; }

            public void setStockDetail(StockDetailBeanX stockDetail) { this.stockDetail = stockDetail; }

            /**
             * Has the same fields as SkuPriceBean but is typed with the X nested classes, so an
             * instance cannot be passed to DefaultClientSkuBean.setSkuPrice, and converting
             * between the two means copying each field and each ladder element.
             */
            public static class SkuPriceBeanX implements Serializable
            {
                private double buyMax;
                private double buyMin;
                private FixedPriceBeanX fixedPrice;
                private String spuPriceType;
                private List<LadderPriceBeanX> ladderPrice;

                public double getBuyMax() { return buyMax; }

                public double getBuyMin() { return buyMin; }

                public FixedPriceBeanX getFixedPrice() { return fixedPrice; }

                public List<LadderPriceBeanX> getLadderPrice() { return ladderPrice; }

                public String getSpuPriceType() { return spuPriceType; }

                public void setBuyMax(double buyMax) { this.buyMax = buyMax; }

                public void setBuyMin(double buyMin) { this.buyMin = buyMin; }

                public void setFixedPrice(FixedPriceBeanX fixedPrice) { this.fixedPrice = fixedPrice; }

                public void setLadderPrice(List<LadderPriceBeanX> ladderPrice) { this.ladderPrice = ladderPrice; }

                public void setSpuPriceType(String spuPriceType) { this.spuPriceType = spuPriceType; }

                /**
                 * Unlike FixedPriceBean, this class has no getListPriceStr or getSalePriceStr, so
                 * code showing a list entry's fixed price must call ConvertUtils itself or show
                 * the raw doubles.
                 */
                public static class FixedPriceBeanX implements Serializable
                {
                    private double beginQuantity;
                    private double endQuantity;
                    private double listPrice;
                    private double salePrice;
                    private String prodPriceDesc;
                    private int seqId;

                    public double getBeginQuantity() { return beginQuantity; }

                    public double getEndQuantity() { return endQuantity; }

                    public double getListPrice() { return listPrice; }

                    public double getSalePrice() { return salePrice; }

                    public String getProdPriceDesc() { return prodPriceDesc; }

                    public int getSeqId() { return seqId; }

                    public void setBeginQuantity(double beginQuantity) { this.beginQuantity = beginQuantity; }

                    public void setEndQuantity(double endQuantity) { this.endQuantity = endQuantity; }

                    public void setListPrice(double listPrice) { this.listPrice = listPrice; }

                    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                    public void setProdPriceDesc(String prodPriceDesc) { this.prodPriceDesc = prodPriceDesc; }

                    public void setSeqId(int seqId) { this.seqId = seqId; }
                }

                /**
                 * Ladder band for list entries with the same fields and the same absence of range
                 * checks as LadderPriceBean; an unset quantity bound reads 0.0, which a caller
                 * cannot tell apart from an explicit zero.
                 */
                public static class LadderPriceBeanX implements Serializable
                {
                    private double beginQuantity;
                    private double endQuantity;
                    private double listPrice;
                    private double salePrice;
                    private String prodPriceDesc;
                    private int seqId;

                    public double getBeginQuantity() { return beginQuantity; }

                    public double getEndQuantity() { return endQuantity; }

                    public double getListPrice() { return listPrice; }

                    public double getSalePrice() { return salePrice; }

                    public String getProdPriceDesc() { return prodPriceDesc; }

                    public int getSeqId() { return seqId; }

                    public void setBeginQuantity(double beginQuantity) { this.beginQuantity = beginQuantity; }

                    public void setEndQuantity(double endQuantity) { this.endQuantity = endQuantity; }

                    public void setListPrice(double listPrice) { this.listPrice = listPrice; }

                    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                    public void setProdPriceDesc(String prodPriceDesc) { this.prodPriceDesc = prodPriceDesc; }

                    public void setSeqId(int seqId) { this.seqId = seqId; }
                }
            }

            /**
             * Image reference for list entries with the same three fields as SkuImagesBean; the
             * two classes are unrelated, so a list of one cannot be passed where the other is
             * expected, even though each element could be copied one to one.
             */
            public static class SkuImagesBeanX implements Serializable
            {
                private String imgId;
                private int imgNum;
                private String imgUrl;

                public String getImgId() { return imgId; }

                public int getImgNum() { return imgNum; }

                public String getImgUrl() { return imgUrl; }

                public void setImgId(String imgId) { this.imgId = imgId; }

                public void setImgNum(int imgNum) { this.imgNum = imgNum; }

                public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
            }

            /**
             * Shop-side identifiers and limits for a list entry, matching EcProdShopSkuBean field
             * for field; buyMin and buyMax are not checked against each other, so a buyMin of 5.0
             * with a buyMax of 2.0 is stored as given.
             */
            public static class EcProdShopSkuBeanX implements Serializable
            {
                private double buyMax;
                private double buyMin;
                private String merchantId;
                private String prodOwner;
                private String shopGroupId;
                private String shopId;
                private String shopSkuId;
                private String skuId;
                private double skuReduceStorage;
                private String spuId;
                private String spuShopId;

                public double getBuyMax() { return buyMax; }

                public double getBuyMin() { return buyMin; }

                public String getMerchantId() { return merchantId; }

                public String getProdOwner() { return prodOwner; }

                public String getShopGroupId() { return shopGroupId; }

                public String getShopId() { return shopId; }

                public String getShopSkuId() { return shopSkuId; }

                public String getSkuId() { return skuId; }

                public double getSkuReduceStorage() { return skuReduceStorage; }

                public String getSpuId() { return spuId; }

                public String getSpuShopId() { return spuShopId; }

                public void setBuyMax(double buyMax) { this.buyMax = buyMax; }

                public void setBuyMin(double buyMin) { this.buyMin = buyMin; }

                public void setMerchantId(String merchantId) { this.merchantId = merchantId; }

                public void setProdOwner(String prodOwner) { this.prodOwner = prodOwner; }

                public void setShopGroupId(String shopGroupId) { this.shopGroupId = shopGroupId; }

                public void setShopId(String shopId) { this.shopId = shopId; }

                public void setShopSkuId(String shopSkuId) { this.shopSkuId = shopSkuId; }

                public void setSkuId(String skuId) { this.skuId = skuId; }

                public void setSkuReduceStorage(double skuReduceStorage) { this.skuReduceStorage = skuReduceStorage; }

                public void setSpuId(String spuId) { this.spuId = spuId; }

                public void setSpuShopId(String spuShopId) { this.spuShopId = spuShopId; }
            }
            /**
             * Implements Serializable, as OrderAgglomerateRespVoBean and the sibling beans in
             * this file do.
             */
            public static class AgglomerateProdVoBean implements Serializable
            {
                private String agglomerateId;
                private int agglomerateNum;
                /**
                 * endTime is an int while the promotion start and end times are strings; nothing
                 * here converts one form into the other, so a countdown based on endTime and a
                 * label based on promotionEndTime can disagree.
                 */
                private int endTime;
                private int ensalequantity;
                /**
                 * isCreatGroup is a String rather than a boolean, so its accessor is
                 * getIsCreatGroup, and any yes-or-no reading depends on the string's content,
                 * which nothing here interprets.
                 */
                private String isCreatGroup;
                /**
                 * The accessors isSuperposition, setSuperposition, isValid and setValid make
                 * JavaBeans introspection name these properties superposition and valid. The
                 * nested OrderAgglomerateRespVoBean uses isIsValid and setIsValid instead, giving
                 * a property named isValid, so code that maps properties by name sees different
                 * names for the similar flags at the two levels.
                 */
                private boolean isSuperposition;
                private boolean isValid;
                private int maxbuyquantity;
                /**
                 * Each element is a group record with its own member list; the list is held by
                 * reference and stays null, not empty, until set.
                 */
                private List<OrderAgglomerateRespVoBean> orderAgglomerateRespVos;
                private String orderId;
                private double prodPrice;
                private String promotionEndTime;
                private String promotionId;
                private String promotionRuledesc;
                private String promotionStartTime;
                private String promotionStatus;
                private double salePrice;
                private String shopId;

                public String getAgglomerateId() { return agglomerateId; }

                public int getAgglomerateNum() { return agglomerateNum; }

                public int getEndTime() { return endTime; }

                public int getEnsalequantity() { return ensalequantity; }

                public String getIsCreatGroup() { return isCreatGroup; }

                public int getMaxbuyquantity() { return maxbuyquantity; }

                public List<OrderAgglomerateRespVoBean> getOrderAgglomerateRespVos() { return orderAgglomerateRespVos; }

                public String getOrderId() { return orderId; }

                public double getProdPrice() { return prodPrice; }

                public String getPromotionEndTime() { return promotionEndTime; }

                public String getPromotionId() { return promotionId; }

                public String getPromotionRuledesc() { return promotionRuledesc; }

                public String getPromotionStartTime() { return promotionStartTime; }

                public String getPromotionStatus() { return promotionStatus; }

                public double getSalePrice() { return salePrice; }

                public String getShopId() { return shopId; }

                public boolean isSuperposition() { return isSuperposition; }

                public boolean isValid() { return isValid; }

                public void setAgglomerateId(String agglomerateId) { this.agglomerateId = agglomerateId; }

                public void setAgglomerateNum(int agglomerateNum) { this.agglomerateNum = agglomerateNum; }

                public void setEndTime(int endTime) { this.endTime = endTime; }

                public void setEnsalequantity(int ensalequantity) { this.ensalequantity = ensalequantity; }

                public void setIsCreatGroup(String isCreatGroup) { this.isCreatGroup = isCreatGroup; }

                public void setMaxbuyquantity(int maxbuyquantity) { this.maxbuyquantity = maxbuyquantity; }

                public void setOrderAgglomerateRespVos(List<OrderAgglomerateRespVoBean> orderAgglomerateRespVos)
                {
                    this.orderAgglomerateRespVos = orderAgglomerateRespVos;
                }

                public void setOrderId(String orderId) { this.orderId = orderId; }

                public void setProdPrice(double prodPrice) { this.prodPrice = prodPrice; }

                public void setPromotionEndTime(String promotionEndTime)
                {
                    this.promotionEndTime = promotionEndTime;
                }

                public void setPromotionId(String promotionId) { this.promotionId = promotionId; }

                public void setPromotionRuledesc(String promotionRuledesc)
                {
                    this.promotionRuledesc = promotionRuledesc;
                }

                public void setPromotionStartTime(String promotionStartTime)
                {
                    this.promotionStartTime = promotionStartTime;
                }

                public void setPromotionStatus(String promotionStatus) { this.promotionStatus = promotionStatus; }

                public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                public void setShopId(String shopId) { this.shopId = shopId; }

                public void setSuperposition(boolean superposition) { isSuperposition = superposition; }

                public void setValid(boolean valid) { isValid = valid; }

                /**
                 * Describes one group inside a promotion: counts as ints, times as strings, flags
                 * as booleans and the members in detailRespVos. lackNum, agglomerateNum and the
                 * size of detailRespVos are stored separately and none is derived from another, so
                 * three members against an agglomerateNum of 5 does not set lackNum to 2.
                 */
                public static class OrderAgglomerateRespVoBean implements Serializable
                {
                    private String agglomerateId;
                    private int agglomerateNum;
                    private String createId;
                    private String createTime;
                    private List<DetailRespVosBean> detailRespVos;
                    private int effectTime;
                    private int endCountDownSec;
                    private String expInfo;
                    private boolean isAgglomerate;
                    private boolean isValid;
                    private int lackNum;
                    private String memberNickName;
                    private String memberPic;
                    /**
                     * promotionEnd and promotionStatus are independent fields, so the flag and the
                     * status string can disagree; nothing here reconciles them, and an unset
                     * promotionEnd reads false.
                     */
                    private boolean promotionEnd;
                    private String promotionEndTime;
                    private String promotionId;
                    private String promotionStartTime;
                    private String promotionStatus;
                    private String shopId;
                    private String shopSpuId;
                    private String updateId;
                    private String updateTime;

                    public String getAgglomerateId() { return agglomerateId; }

                    public int getAgglomerateNum() { return agglomerateNum; }

                    public String getCreateId() { return createId; }

                    public String getCreateTime() { return createTime; }

                    public List<DetailRespVosBean> getDetailRespVos() { return detailRespVos; }

                    public int getEffectTime() { return effectTime; }

                    public int getEndCountDownSec() { return endCountDownSec; }

                    public String getExpInfo() { return expInfo; }

                    public int getLackNum() { return lackNum; }

                    public String getMemberNickName() { return memberNickName; }

                    public String getMemberPic() { return memberPic; }

                    public String getPromotionEndTime() { return promotionEndTime; }

                    public String getPromotionId() { return promotionId; }

                    public String getPromotionStartTime() { return promotionStartTime; }

                    public String getPromotionStatus() { return promotionStatus; }

                    public String getShopId() { return shopId; }

                    public String getShopSpuId() { return shopSpuId; }

                    public String getUpdateId() { return updateId; }

                    public String getUpdateTime() { return updateTime; }

                    /**
                     * The accessors keep the field names whole, so introspection reports
                     * properties named isAgglomerate and isValid, and the setters setIsAgglomerate
                     * and setIsValid must be used for them.
                     */
                    public boolean isIsAgglomerate() { return isAgglomerate; }

                    public boolean isIsValid() { return isValid; }

                    public boolean isPromotionEnd() { return promotionEnd; }

                    public void setAgglomerateId(String agglomerateId) { this.agglomerateId = agglomerateId; }

                    public void setAgglomerateNum(int agglomerateNum) { this.agglomerateNum = agglomerateNum; }

                    public void setCreateId(String createId) { this.createId = createId; }

                    public void setCreateTime(String createTime) { this.createTime = createTime; }

                    public void setDetailRespVos(List<DetailRespVosBean> detailRespVos)
                    {
                        this.detailRespVos = detailRespVos;
                    }

                    public void setEffectTime(int effectTime) { this.effectTime = effectTime; }

                    public void setEndCountDownSec(int endCountDownSec)
                    {
                        this.endCountDownSec = endCountDownSec;
                    }

                    public void setExpInfo(String expInfo) { this.expInfo = expInfo; }

                    public void setIsAgglomerate(boolean isAgglomerate) { this.isAgglomerate = isAgglomerate; }

                    public void setIsValid(boolean isValid) { this.isValid = isValid; }

                    public void setLackNum(int lackNum) { this.lackNum = lackNum; }

                    public void setMemberNickName(String memberNickName)
                    {
                        this.memberNickName = memberNickName;
                    }

                    public void setMemberPic(String memberPic) { this.memberPic = memberPic; }

                    public void setPromotionEnd(boolean promotionEnd)
                    {
                        this.promotionEnd = promotionEnd;
                    }

                    public void setPromotionEndTime(String promotionEndTime)
                    {
                        this.promotionEndTime = promotionEndTime;
                    }

                    public void setPromotionId(String promotionId) { this.promotionId = promotionId; }

                    public void setPromotionStartTime(String promotionStartTime)
                    {
                        this.promotionStartTime = promotionStartTime;
                    }

                    public void setPromotionStatus(String promotionStatus) { this.promotionStatus = promotionStatus; }

                    public void setShopId(String shopId) { this.shopId = shopId; }

                    public void setShopSpuId(String shopSpuId) { this.shopSpuId = shopSpuId; }

                    public void setUpdateId(String updateId) { this.updateId = updateId; }

                    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }

                    /**
                     * One member record in a group: ids, times, member display fields and three
                     * boolean flags that read false when unset. isHead and isValid use
                     * isIsHead/setIsHead and isIsValid/setIsValid, but isPaid uses isPaid/setPaid,
                     * so introspection sees properties isHead, isValid and paid for three similar
                     * fields.
                     */
                    public static class DetailRespVosBean implements Serializable
                    {
                        private String agglomerateId;
                        private boolean isHead;
                        private boolean isValid;
                        private String createId;
                        private String createTime;
                        private String detailId;
                        private boolean isPaid;
                        private String memberNickName;
                        private String memberPic;
                        private String orderId;
                        private String skuId;
                        private String updateId;
                        private String updateTime;

                        public String getAgglomerateId() { return agglomerateId; }

                        public String getCreateId() { return createId; }

                        public String getCreateTime() { return createTime; }

                        public String getDetailId() { return detailId; }

                        public String getMemberNickName() { return memberNickName; }

                        public String getMemberPic() { return memberPic; }

                        public String getOrderId() { return orderId; }

                        public String getSkuId() { return skuId; }

                        public String getUpdateId() { return updateId; }

                        public String getUpdateTime() { return updateTime; }

                        public boolean isIsHead() { return isHead; }

                        public boolean isIsValid() { return isValid; }

                        public boolean isPaid() { return isPaid; }

                        public void setAgglomerateId(String agglomerateId) { this.agglomerateId = agglomerateId; }

                        public void setCreateId(String createId) { this.createId = createId; }

                        public void setCreateTime(String createTime) { this.createTime = createTime; }

                        public void setDetailId(String detailId) { this.detailId = detailId; }

                        public void setIsHead(boolean isHead) { this.isHead = isHead; }

                        public void setIsValid(boolean isValid) { this.isValid = isValid; }

                        public void setMemberNickName(String memberNickName)
                        {
                            this.memberNickName = memberNickName;
                        }

                        public void setMemberPic(String memberPic) { this.memberPic = memberPic; }

                        public void setOrderId(String orderId) { this.orderId = orderId; }

                        public void setPaid(boolean paid) { isPaid = paid; }

                        public void setSkuId(String skuId) { this.skuId = skuId; }

                        public void setUpdateId(String updateId) { this.updateId = updateId; }

                        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
                    }
                }
            }

            /**
             * Time-limited promotion data for an entry: prices as doubles, quantities and
             * countdowns as ints, and a LimiTimePromotionBean with the promotion's own metadata.
             * The promotionId here and the one inside limiTimePromotion are separate fields that
             * nothing keeps equal.
             */
            public static class LimitTimeProdVoBean implements Serializable
            {
                private int endCountDownSec;
                private int ensalequantity;
                private String extparams;
                /**
                 * Starts null like every nested bean, so reading promotion metadata through an
                 * entry needs a null test at each step: the entry's limitTimeProdVo, then this
                 * field.
                 */
                private LimiTimePromotionBean limiTimePromotion;
                private int maxbuyquantity;
                private String prodId;
                private String prodName;
                private double prodPrice;
                private String prodSpecs;
                private String promotionId;
                private String promotionProdId;
                /**
                 * Unset prices read 0.0, and nothing checks that salePrice is at most prodPrice.
                 */
                private double salePrice;
                private int startCountDownSec;

                public int getEndCountDownSec() { return endCountDownSec; }

                public int getEnsalequantity() { return ensalequantity; }

                public String getExtparams() { return extparams; }

                public LimiTimePromotionBean getLimiTimePromotion() { return limiTimePromotion; }

                public int getMaxbuyquantity() { return maxbuyquantity; }

                public String getProdId() { return prodId; }

                public String getProdName() { return prodName; }

                public double getProdPrice() { return prodPrice; }

                public String getProdSpecs() { return prodSpecs; }

                public String getPromotionId() { return promotionId; }

                public String getPromotionProdId() { return promotionProdId; }

                public double getSalePrice() { return salePrice; }

                public int getStartCountDownSec() { return startCountDownSec; }

                public void setEndCountDownSec(int endCountDownSec) { this.endCountDownSec = endCountDownSec; }

                public void setEnsalequantity(int ensalequantity) { this.ensalequantity = ensalequantity; }

                public void setExtparams(String extparams) { this.extparams = extparams; }

                public void setLimiTimePromotion(LimiTimePromotionBean limiTimePromotion)
                {
                    this.limiTimePromotion = limiTimePromotion;
                }

                public void setMaxbuyquantity(int maxbuyquantity) { this.maxbuyquantity = maxbuyquantity; }

                public void setProdId(String prodId) { this.prodId = prodId; }

                public void setProdName(String prodName) { this.prodName = prodName; }

                public void setProdPrice(double prodPrice) { this.prodPrice = prodPrice; }

                public void setProdSpecs(String prodSpecs) { this.prodSpecs = prodSpecs; }

                public void setPromotionId(String promotionId) { this.promotionId = promotionId; }

                public void setPromotionProdId(String promotionProdId)
                {
                    this.promotionProdId = promotionProdId;
                }

                public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                public void setStartCountDownSec(int startCountDownSec)
                {
                    this.startCountDownSec = startCountDownSec;
                }

                /**
                 * Promotion metadata with most values as strings and six fields typed Object. An
                 * Object field accepts any value, so readers must test its runtime type before
                 * casting. For serialization, each stored object must itself be Serializable, or
                 * writing the enclosing entity fails.
                 */
                public static class LimiTimePromotionBean implements Serializable
                {
                    private String createId;
                    private String createTime;
                    private String joinType;
                    private String modifyId;
                    private String modifyTime;
                    private String priceDesc;
                    /**
                     * prodList is Object rather than a List, so a caller expecting a list must
                     * check instanceof List first; casting a value of another type throws
                     * ClassCastException.
                     */
                    private Object prodList;
                    private String promoPic;
                    private Object promoPicUrlList;
                    private String promotionEndTime;
                    /**
                     * promotionEndTimeStr is kept apart from the String promotionEndTime, and
                     * neither is derived from the other here; the same holds for the two
                     * start-time fields.
                     */
                    private Object promotionEndTimeStr;
                    private String promotionId;
                    private Object promotionLauncher;
                    private String promotionName;
                    private String promotionRule;
                    private String promotionStartTime;
                    private Object promotionStartTimeStr;
                    private String promotionStatus;
                    private String promotionType;
                    private String ruleFileId;
                    private Object ruleFileUrl;

                    public String getCreateId() { return createId; }

                    public String getCreateTime() { return createTime; }

                    public String getJoinType() { return joinType; }

                    public String getModifyId() { return modifyId; }

                    public String getModifyTime() { return modifyTime; }

                    public String getPriceDesc() { return priceDesc; }

                    public Object getProdList() { return prodList; }

                    public String getPromoPic() { return promoPic; }

                    public Object getPromoPicUrlList() { return promoPicUrlList; }

                    public String getPromotionEndTime() { return promotionEndTime; }

                    public Object getPromotionEndTimeStr() { return promotionEndTimeStr; }

                    public String getPromotionId() { return promotionId; }

                    public Object getPromotionLauncher() { return promotionLauncher; }

                    public String getPromotionName() { return promotionName; }

                    public String getPromotionRule() { return promotionRule; }

                    public String getPromotionStartTime() { return promotionStartTime; }

                    public Object getPromotionStartTimeStr() { return promotionStartTimeStr; }

                    public String getPromotionStatus() { return promotionStatus; }

                    public String getPromotionType() { return promotionType; }

                    public String getRuleFileId() { return ruleFileId; }

                    public Object getRuleFileUrl() { return ruleFileUrl; }

                    public void setCreateId(String createId) { this.createId = createId; }

                    public void setCreateTime(String createTime) { this.createTime = createTime; }

                    public void setJoinType(String joinType) { this.joinType = joinType; }

                    public void setModifyId(String modifyId) { this.modifyId = modifyId; }

                    public void setModifyTime(String modifyTime) { this.modifyTime = modifyTime; }

                    public void setPriceDesc(String priceDesc) { this.priceDesc = priceDesc; }

                    public void setProdList(Object prodList) { this.prodList = prodList; }

                    public void setPromoPic(String promoPic) { this.promoPic = promoPic; }

                    public void setPromoPicUrlList(Object promoPicUrlList)
                    {
                        this.promoPicUrlList = promoPicUrlList;
                    }

                    public void setPromotionEndTime(String promotionEndTime)
                    {
                        this.promotionEndTime = promotionEndTime;
                    }

                    public void setPromotionEndTimeStr(Object promotionEndTimeStr)
                    {
                        this.promotionEndTimeStr = promotionEndTimeStr;
                    }

                    public void setPromotionId(String promotionId) { this.promotionId = promotionId; }

                    public void setPromotionLauncher(Object promotionLauncher)
                    {
                        this.promotionLauncher = promotionLauncher;
                    }

                    public void setPromotionName(String promotionName)
                    {
                        this.promotionName = promotionName;
                    }

                    public void setPromotionRule(String promotionRule)
                    {
                        this.promotionRule = promotionRule;
                    }

                    public void setPromotionStartTime(String promotionStartTime)
                    {
                        this.promotionStartTime = promotionStartTime;
                    }

                    public void setPromotionStartTimeStr(Object promotionStartTimeStr)
                    {
                        this.promotionStartTimeStr = promotionStartTimeStr;
                    }

                    public void setPromotionStatus(String promotionStatus)
                    {
                        this.promotionStatus = promotionStatus;
                    }

                    public void setPromotionType(String promotionType)
                    {
                        this.promotionType = promotionType;
                    }

                    public void setRuleFileId(String ruleFileId) { this.ruleFileId = ruleFileId; }

                    public void setRuleFileUrl(Object ruleFileUrl) { this.ruleFileUrl = ruleFileUrl; }
                }
            }

            /**
             * Stock data for list entries with the same fields as StockDetailBean; storageNum
             * reads 0 when unset, the same as an explicitly empty stock count.
             */
            public static class StockDetailBeanX implements Serializable
            {
                private String negativeStockType;
                private String shopSkuId;
                private String shopSpuId;
                private String stockStateDesc;
                private String stockStateId;
                private int storageNum;

                public String getNegativeStockType() { return negativeStockType; }

                public String getShopSkuId() { return shopSkuId; }

                public String getShopSpuId() { return shopSpuId; }

                public String getStockStateDesc() { return stockStateDesc; }

                public String getStockStateId() { return stockStateId; }

                public int getStorageNum() { return storageNum; }

                public void setNegativeStockType(String negativeStockType) { this.negativeStockType = negativeStockType; }

                public void setShopSkuId(String shopSkuId) { this.shopSkuId = shopSkuId; }

                public void setShopSpuId(String shopSpuId) { this.shopSpuId = shopSpuId; }

                public void setStockStateDesc(String stockStateDesc) { this.stockStateDesc = stockStateDesc; }

                public void setStockStateId(String stockStateId) { this.stockStateId = stockStateId; }

                public void setStorageNum(int storageNum) { this.storageNum = storageNum; }
            }
        }

        /**
         * Lighter per-code record: a shopSkuId, a property-name string, a price and an int
         * skuReduceStorage. It has no image, stock or promotion beans, so showing those for a code
         * means reading them from another bean, such as a clientSkuList element with the same
         * shopSkuId.
         */
        public static class SkuCodesBean implements Serializable
        {
            private String shopSkuId;
            private String skuPropName;
            private SkuPriceBeanXX skuPrice;
            /**
             * An int here but a double for ClientSkuCodeResultBean's defaultSkuReduceStorage, so
             * copying that default into a code entry needs a cast that drops any fraction.
             */
            private int skuReduceStorage;

            public String getShopSkuId() { return shopSkuId; }

            public SkuPriceBeanXX getSkuPrice() { return skuPrice; }

            public String getSkuPropName() { return skuPropName; }

            public int getSkuReduceStorage() { return skuReduceStorage; }

            public void setShopSkuId(String shopSkuId) { this.shopSkuId = shopSkuId; }

            public void setSkuPrice(SkuPriceBeanXX skuPrice) { this.skuPrice = skuPrice; }

            public void setSkuPropName(String skuPropName) { this.skuPropName = skuPropName; }

            public void setSkuReduceStorage(int skuReduceStorage) { this.skuReduceStorage = skuReduceStorage; }

            /**
             * Another price structure with the same fields, typed with its own XX nested classes,
             * and so not assignable to SkuPriceBean or SkuPriceBeanX.
             */
            public static class SkuPriceBeanXX implements Serializable
            {
                private double buyMax;
                private double buyMin;
                private FixedPriceBeanXX fixedPrice;
                private String spuPriceType;
                private List<LadderPriceBeanXX> ladderPrice;

                public double getBuyMax() { return buyMax; }

                public double getBuyMin() { return buyMin; }

                public FixedPriceBeanXX getFixedPrice() { return fixedPrice; }

                public List<LadderPriceBeanXX> getLadderPrice() { return ladderPrice; }

                public String getSpuPriceType() { return spuPriceType; }

                public void setBuyMax(double buyMax) { this.buyMax = buyMax; }

                public void setBuyMin(double buyMin) { this.buyMin = buyMin; }

                public void setFixedPrice(FixedPriceBeanXX fixedPrice) { this.fixedPrice = fixedPrice; }

                public void setLadderPrice(List<LadderPriceBeanXX> ladderPrice) { this.ladderPrice = ladderPrice; }

                public void setSpuPriceType(String spuPriceType) { this.spuPriceType = spuPriceType; }

                /**
                 * Like FixedPriceBean, and unlike FixedPriceBeanX, it offers getListPriceStr and
                 * getSalePriceStr. Of the three fixed-price classes, only the default entry's and
                 * the code entry's supply formatted strings.
                 */
                public static class FixedPriceBeanXX implements Serializable
                {
                    private double beginQuantity;
                    private double endQuantity;
                    private double listPrice;
                    private double salePrice;
                    private String prodPriceDesc;
                    private int seqId;

                    public double getBeginQuantity() { return beginQuantity; }

                    public double getEndQuantity() { return endQuantity; }

                    public double getListPrice() { return listPrice; }

                    /**
                     * Delegates each call to ConvertUtils with the raw listPrice, so the result
                     * follows the latest setter call; an unset price passes 0.0.
                     */
                    public String getListPriceStr() { return ConvertUtils.remove0AfterTheDecimalPoint(listPrice); }

                    public double getSalePrice() { return salePrice; }

                    /**
                     * Same per-call delegation for salePrice; the list and sale strings are
                     * produced independently of each other.
                     */
                    public String getSalePriceStr() { return ConvertUtils.remove0AfterTheDecimalPoint(salePrice); }

                    public String getProdPriceDesc() { return prodPriceDesc; }

                    public int getSeqId() { return seqId; }

                    public void setBeginQuantity(double beginQuantity) { this.beginQuantity = beginQuantity; }

                    public void setEndQuantity(double endQuantity) { this.endQuantity = endQuantity; }

                    public void setListPrice(double listPrice) { this.listPrice = listPrice; }

                    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                    public void setProdPriceDesc(String prodPriceDesc) { this.prodPriceDesc = prodPriceDesc; }

                    public void setSeqId(int seqId) { this.seqId = seqId; }
                }

                /**
                 * Ladder band for code entries. None of the three ladder classes has
                 * formatted-price getters, so ladder prices are shown from raw doubles or
                 * formatted by the caller.
                 */
                public static class LadderPriceBeanXX implements Serializable
                {
                    private double beginQuantity;
                    private double endQuantity;
                    private double listPrice;
                    private double salePrice;
                    private String prodPriceDesc;
                    private int seqId;

                    public double getBeginQuantity() { return beginQuantity; }

                    public double getEndQuantity() { return endQuantity; }

                    public double getListPrice() { return listPrice; }

                    public double getSalePrice() { return salePrice; }

                    public String getProdPriceDesc() { return prodPriceDesc; }

                    public int getSeqId() { return seqId; }

                    public void setBeginQuantity(double beginQuantity) { this.beginQuantity = beginQuantity; }

                    public void setEndQuantity(double endQuantity) { this.endQuantity = endQuantity; }

                    public void setListPrice(double listPrice) { this.listPrice = listPrice; }

                    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }

                    public void setProdPriceDesc(String prodPriceDesc) { this.prodPriceDesc = prodPriceDesc; }

                    public void setSeqId(int seqId) { this.seqId = seqId; }
                }
            }
        }
    }

    /**
     * Flat descriptive record for the product: ids, names, shop data and four price bounds as
     * doubles. Market and sale ranges are separate pairs; nothing checks that a minimum does not
     * exceed its maximum or that the sale range lies within the market range.
     */
    public static class SpuBaseBean implements Serializable
    {
        private String bizId;
        private String brandId;
        private String brandName;
        private String catIdSale;
        private String extensionType;
        private String introduce;
        private String linkPhone;
        private double marketMaxPrice;
        private double marketMinPrice;
        private String merchantId;
        private String negativeStockType;
        private String priceType;
        private String putAwayOn;
        private double saleMaxPrice;
        /**
         * Both sale bounds read 0.0 when unset, so a product with no price data reports a range of
         * 0.0 to 0.0.
         */
        private double saleMinPrice;
        private String shopId;
        private String shopName;
        private String shopPic;
        private String shopSpuId;
        private String spuAdWords;
        private String spuBarCode;
        private String spuCls;
        private String spuDesc;
        private String spuId;
        private String spuLibraryType;
        private String spuName;
        private String spuNum;
        private String spuOwner;
        private String spuPriceCls;
        private String spuTags;
        private String spuType;
        private String spuUnit;
        private String state;

        public String getBizId() { return bizId; }

        public String getBrandId() { return brandId; }

        public String getBrandName() { return brandName; }

        public String getCatIdSale() { return catIdSale; }

        public String getExtensionType() { return extensionType; }

        public String getIntroduce() { return introduce; }

        public String getLinkPhone() { return linkPhone; }

        public double getMarketMaxPrice() { return marketMaxPrice; }

        public double getMarketMinPrice() { return marketMinPrice; }

        public String getMerchantId() { return merchantId; }

        public String getNegativeStockType() { return negativeStockType; }

        public String getPriceType() { return priceType; }

        public String getPutAwayOn() { return putAwayOn; }

        public double getSaleMaxPrice() { return saleMaxPrice; }

        /**
         * Reads saleMaxPrice afresh on each call and passes it to
         * ConvertUtils.remove0AfterTheDecimalPoint. Showing a range means calling both this and
         * getSaleMinPriceStr; when the two doubles are equal, for example 9.9 and 9.9, both
         * strings come from the same input, and showing one value instead of a range is the
         * caller's decision.
         */
        public String getSaleMaxPriceStr() {
            return ConvertUtils.remove0AfterTheDecimalPoint(saleMaxPrice);
        }

        public double getSaleMinPrice() { return saleMinPrice; }

        public String getSaleMinPriceStr() {
            // An unset saleMinPrice reads 0.0 and is still passed to the helper, so a missing
            // minimum is formatted like a real zero price rather than skipped.
            return ConvertUtils.remove0AfterTheDecimalPoint(saleMinPrice);
        }

        public String getShopId() { return shopId; }

        public String getShopName() { return shopName; }

        public String getShopPic() { return shopPic; }

        public String getShopSpuId() { return shopSpuId; }

        public String getSpuAdWords() { return spuAdWords; }

        public String getSpuBarCode() { return spuBarCode; }

        public String getSpuCls() { return spuCls; }

        public String getSpuDesc() { return spuDesc; }

        public String getSpuId() { return spuId; }

        public String getSpuLibraryType() { return spuLibraryType; }

        public String getSpuName() { return spuName; }

        public String getSpuNum() { return spuNum; }

        public String getSpuOwner() { return spuOwner; }

        public String getSpuPriceCls() { return spuPriceCls; }

        public String getSpuTags() { return spuTags; }

        public String getSpuType() { return spuType; }

        /**
         * Returns the fixed literal when spuUnit is null, so this getter never returns null; only
         * null is replaced, and any other string, blank or not, passes through unchanged. The
         * field itself stays null, so serialization and code reading the field see null while
         * callers of this getter see the literal.
         */
        public String getSpuUnit() { return spuUnit == null ? "瓶" : spuUnit; }

        public String getState() { return state; }

        public void setBizId(String bizId) { this.bizId = bizId; }

        public void setBrandId(String brandId) { this.brandId = brandId; }

        public void setBrandName(String brandName) { this.brandName = brandName; }

        public void setCatIdSale(String catIdSale) { this.catIdSale = catIdSale; }

        public void setExtensionType(String extensionType) { this.extensionType = extensionType; }

        public void setIntroduce(String introduce) { this.introduce = introduce; }

        public void setLinkPhone(String linkPhone) { this.linkPhone = linkPhone; }

        public void setMarketMaxPrice(double marketMaxPrice) { this.marketMaxPrice = marketMaxPrice; }

        public void setMarketMinPrice(double marketMinPrice) { this.marketMinPrice = marketMinPrice; }

        public void setMerchantId(String merchantId) { this.merchantId = merchantId; }

        public void setNegativeStockType(String negativeStockType) { this.negativeStockType = negativeStockType; }

        public void setPriceType(String priceType) { this.priceType = priceType; }

        public void setPutAwayOn(String putAwayOn) { this.putAwayOn = putAwayOn; }

        public void setSaleMaxPrice(double saleMaxPrice) { this.saleMaxPrice = saleMaxPrice; }

        public void setSaleMinPrice(double saleMinPrice) { this.saleMinPrice = saleMinPrice; }

        public void setShopId(String shopId) { this.shopId = shopId; }

        public void setShopName(String shopName) { this.shopName = shopName; }

        public void setShopPic(String shopPic) { this.shopPic = shopPic; }

        public void setShopSpuId(String shopSpuId) { this.shopSpuId = shopSpuId; }

        public void setSpuAdWords(String spuAdWords) { this.spuAdWords = spuAdWords; }

        public void setSpuBarCode(String spuBarCode) { this.spuBarCode = spuBarCode; }

        public void setSpuCls(String spuCls) { this.spuCls = spuCls; }

        public void setSpuDesc(String spuDesc) { this.spuDesc = spuDesc; }

        public void setSpuId(String spuId) { this.spuId = spuId; }

        public void setSpuLibraryType(String spuLibraryType) { this.spuLibraryType = spuLibraryType; }

        public void setSpuName(String spuName) { this.spuName = spuName; }

        public void setSpuNum(String spuNum) { this.spuNum = spuNum; }

        public void setSpuOwner(String spuOwner) { this.spuOwner = spuOwner; }

        public void setSpuPriceCls(String spuPriceCls) { this.spuPriceCls = spuPriceCls; }

        public void setSpuTags(String spuTags) { this.spuTags = spuTags; }

        public void setSpuType(String spuType) { this.spuType = spuType; }

        /**
         * Passing null does not clear what the getter reports; afterwards getSpuUnit again yields
         * the literal default.
         */
        public void setSpuUnit(String spuUnit) { this.spuUnit = spuUnit; }

        public void setState(String state) { this.state = state; }
    }

    /**
     * Text sections of the product detail, all strings. spuShowType sits beside spuContent, but
     * nothing here reads it to decide how spuContent is shown, so that choice belongs to the
     * caller.
     */
    public static class SpuDetailBean implements Serializable
    {
        private String spuContent;
        /**
         * spuId repeats the id also held in SpuBaseBean, but the two are separate fields with no
         * check that they match.
         */
        private String spuId;
        private String spuMaintain;
        private String spuOther;
        private String spuPackage;
        private String spuRecommend;
        private String spuShowType;

        public String getSpuContent() { return spuContent; }

        public String getSpuId() { return spuId; }

        public String getSpuMaintain() { return spuMaintain; }

        public String getSpuOther() { return spuOther; }

        public String getSpuPackage() { return spuPackage; }

        public String getSpuRecommend() { return spuRecommend; }

        public String getSpuShowType() { return spuShowType; }

        public void setSpuContent(String spuContent) { this.spuContent = spuContent; }

        public void setSpuId(String spuId) { this.spuId = spuId; }

        public void setSpuMaintain(String spuMaintain) { this.spuMaintain = spuMaintain; }

        public void setSpuOther(String spuOther) { this.spuOther = spuOther; }

        public void setSpuPackage(String spuPackage) { this.spuPackage = spuPackage; }

        public void setSpuRecommend(String spuRecommend) { this.spuRecommend = spuRecommend; }

        public void setSpuShowType(String spuShowType) { this.spuShowType = spuShowType; }
    }

    /**
     * Splits properties into groupProps, a list of named groups each with its own list of
     * PropsBean, and skuProps, a flat list whose entries carry selectable values; the two lists
     * are filled and read independently.
     */
    public static class SpuPropBean implements Serializable
    {
        private List<GroupPropsBean> groupProps;
        private List<SkuPropsBean> skuProps;

        public List<GroupPropsBean> getGroupProps() { return groupProps; }

        public List<SkuPropsBean> getSkuProps() { return skuProps; }

        public void setGroupProps(List<GroupPropsBean> groupProps) { this.groupProps = groupProps; }

        public void setSkuProps(List<SkuPropsBean> skuProps) { this.skuProps = skuProps; }

        public static class GroupPropsBean implements Serializable
        {
            private String groupName;
            private String groupNameId;
            /**
             * Held by reference and null until set, so an unfilled group has no props list at all
             * rather than an empty one.
             */
            private List<PropsBean> props;

            public String getGroupName() { return groupName; }

            public String getGroupNameId() { return groupNameId; }

            public List<PropsBean> getProps() { return props; }

            public void setGroupName(String groupName) { this.groupName = groupName; }

            public void setGroupNameId(String groupNameId) { this.groupNameId = groupNameId; }

            public void setProps(List<PropsBean> props) { this.props = props; }

            /**
             * One property as id, name, unit, value and value name, all strings, so a numeric
             * value stays text and any arithmetic needs parsing by the caller, which must also
             * handle text that does not parse.
             */
            public static class PropsBean implements Serializable
            {
                private String propId;
                private String propName;
                private String propUnit;
                private String propVal;
                private String propValName;

                public String getPropId() { return propId; }

                public String getPropName() { return propName; }

                public String getPropUnit() { return propUnit; }

                public String getPropVal() { return propVal; }

                public String getPropValName() { return propValName; }

                public void setPropId(String propId) { this.propId = propId; }

                public void setPropName(String propName) { this.propName = propName; }

                public void setPropUnit(String propUnit) { this.propUnit = propUnit; }

                public void setPropVal(String propVal) { this.propVal = propVal; }

                public void setPropValName(String propValName) { this.propValName = propValName; }
            }
        }

        /**
         * Selectable property with its options in propValues. groupName is a plain string, not a
         * link to a GroupPropsBean, so matching a selectable property to a group means comparing
         * names.
         */
        public static class SkuPropsBean implements Serializable
        {
            private String groupName;
            private String propId;
            private String propName;
            private String propUnit;
            private String propVal;
            private List<PropValuesBean> propValues;

            public String getGroupName() { return groupName; }

            public String getPropId() { return propId; }

            public String getPropName() { return propName; }

            public String getPropUnit() { return propUnit; }

            public String getPropVal() { return propVal; }

            public List<PropValuesBean> getPropValues() { return propValues; }

            public void setGroupName(String groupName) { this.groupName = groupName; }

            public void setPropId(String propId) { this.propId = propId; }

            public void setPropName(String propName) { this.propName = propName; }

            public void setPropUnit(String propUnit) { this.propUnit = propUnit; }

            public void setPropVal(String propVal) { this.propVal = propVal; }

            public void setPropValues(List<PropValuesBean> propValues) { this.propValues = propValues; }

            public static class PropValuesBean implements Serializable
            {
                /**
                 * shopSkuIds is a single String despite its plural name, and nothing here splits
                 * it into separate ids.
                 */
                private String shopSkuIds;
                private String value;
                private String valuekey;

                public String getShopSkuIds() { return shopSkuIds; }

                public String getValue() { return value; }

                public String getValuekey() { return valuekey; }

                public void setShopSkuIds(String shopSkuIds) { this.shopSkuIds = shopSkuIds; }

                public void setValue(String value) { this.value = value; }

                public void setValuekey(String valuekey) { this.valuekey = valuekey; }
            }
        }
    }

    /**
     * One service item for the product. indexNum is an int that reads 0 when unset, and nothing
     * sorts the enclosing list by it, so the order seen is the list's own order unless the caller
     * sorts.
     */
    public static class ServiceListBean implements Serializable
    {
        private int indexNum;
        private String spuId;
        private String spuItemDesc;
        private String spuItemId;
        private String spuItemMemo;
        private String spuItemName;
        private String spuItemNameFull;

        public int getIndexNum() { return indexNum; }

        public String getSpuId() { return spuId; }

        public String getSpuItemDesc() { return spuItemDesc; }

        public String getSpuItemId() { return spuItemId; }

        public String getSpuItemMemo() { return spuItemMemo; }

        public String getSpuItemName() { return spuItemName; }

        public String getSpuItemNameFull() { return spuItemNameFull; }

        public void setIndexNum(int indexNum) { this.indexNum = indexNum; }

        public void setSpuId(String spuId) { this.spuId = spuId; }

        public void setSpuItemDesc(String spuItemDesc) { this.spuItemDesc = spuItemDesc; }

        public void setSpuItemId(String spuItemId) { this.spuItemId = spuItemId; }

        public void setSpuItemMemo(String spuItemMemo) { this.spuItemMemo = spuItemMemo; }

        public void setSpuItemName(String spuItemName) { this.spuItemName = spuItemName; }

        public void setSpuItemNameFull(String spuItemNameFull) { this.spuItemNameFull = spuItemNameFull; }
    }

    /**
     * Product-level image with the same three fields as the two entry image classes but a separate
     * type, so images cannot move between the product list and an entry's skuImages without
     * copying each one.
     */
    public static class ImagesBean implements Serializable
    {
        private String imgId;
        private int imgNum;
        private String imgUrl;

        public String getImgId() { return imgId; }

        public int getImgNum() { return imgNum; }

        public String getImgUrl() { return imgUrl; }

        public void setImgId(String imgId) { this.imgId = imgId; }

        public void setImgNum(int imgNum) { this.imgNum = imgNum; }

        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    }
}
