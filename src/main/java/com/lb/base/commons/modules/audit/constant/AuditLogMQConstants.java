package com.lb.base.commons.modules.audit.constant;

/**
 * @Description : mq常量类
 *
 */
@Deprecated
public interface AuditLogMQConstants {

}
