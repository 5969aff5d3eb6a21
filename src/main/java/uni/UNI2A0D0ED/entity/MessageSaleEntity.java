package uni.UNI2A0D0ED.entity;


/**
 * 描述：活动/账户消息 (same record as a logistics message)
 */
public class MessageSaleEntity extends MessageLogisticsEntity {
}
