package uni.UNI2A0D0ED.entity;


/**
 * 描述：发现搜索记录关键字 (same shape as a hot keyword)
 */
public class FindHistoryKeyEntity extends HotSearchEntity {
}
