package com.lb.base.commons.modules.audit.bo;

import com.lb.base.commons.base.enums.OptResultEnums;
import com.lb.base.commons.modules.audit.enums.AuditEventTypeEnums;
import com.lb.base.commons.modules.audit.enums.AuditLogLevelEnums;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 日志信息
 */
@Data
@Accessors(chain = true)
@ApiModel(value = "审计日志信息")
@Deprecated
public class AuditLogInfo {
    /**
     * 应用IP
     */
    @ApiModelProperty(name = "appIp", value = "应用IP")
    private String            appIp;

    /**
     * 应用名称
     */
    @ApiModelProperty(name = "appName", value = "应用名称")
    private String            appName;

    /**
     * 系统id
     */
    @ApiModelProperty(name = "systemId", value = "系统id")
    private String            systemId;

    /**
     * 系统名称
     */
    @ApiModelProperty(name = "systemName", value = "系统名称")
    private String            systemName;

    /**
     * 服务名称
     */
    @ApiModelProperty(name = "serverName", value = "服务名称")
    private String            serverName;

    /**
     * 应用编码
     */
    @ApiModelProperty(name = "appCode", value = "应用编码")
    private String            appCode;

    /**
     * 应用端口
     */
    @ApiModelProperty(name = "appPort", value = "应用端口")
    private String            appPort;


    /**
     * 用户名
     */
    @ApiModelProperty(name = "userName", value = "用户名")
    private String            userName;

    /**
     * 用户id
     */
    @ApiModelProperty(name = "userAccount", value = "用户id")
    private String            userAccount;

    /**
     * 请求用户的ip地址
     */
    @ApiModelProperty(name = "user_ip", value = "请求用户的ip地址")
    private String            userIp;

    /**
     * api类注释
     */
    @ApiModelProperty(name = "apiDesc", value = "api类注释")
    private String            apiDesc;

    /**
     * api方法注释
     */
    @ApiModelProperty(notes = "methodName", value = "api方法注释")
    private String            methodDesc;

    /**
     * 主键
     */
    @ApiModelProperty(name = "primaryKey", value = "主键")
    private String            primaryKey;

    /**
     * 操作类型
     */
    @ApiModelProperty(name = "optType", value = "操作类型")
    private String            optType;

    /**
     * 操作编码
     */
    @ApiModelProperty(name = "optCode", value = "操作编码")
    private String            optCode;

    /**
     * 请求路径
     */
    @ApiModelProperty(name = "request_uri", value = "请求路径")
    private String            requestUri;

    /**
     * 请求方法
     */
    @ApiModelProperty(name = "request_method", value = "请求方法")
    private String            requestMethod;

    /**
     * 线程名
     */
    @ApiModelProperty(name = "thread_name", value = "线程名")
    private String            threadName;

    /**
     * 审计日志等级
     */
    @ApiModelProperty(name = "eventLevel", value = "审计日志等级")
    private AuditLogLevelEnums eventLevel;
    /**
     * 类名
     */
    @ApiModelProperty(name = "className", value = "类名")
    private String            className;

    /**
     * 方法名称
     */
    @ApiModelProperty(name = "methodName", value = "方法名")
    private String            methodName;

    /**
     * 开始时间
     */
    @ApiModelProperty(name = "startTime", value = "开始时间")
    private Long              startTime;

    /**
     * 操作时间
     */
    @ApiModelProperty(name = "optTime", value = "操作时间")
    private LocalDateTime     optTime;

    /**
     * 结束时间
     */
    @ApiModelProperty(name = "endTime", value = "结束时间")
    private Long              endTime;

    /**
     * 请求花费时间(毫秒)
     */
    @ApiModelProperty(name = "costTime", value = "请求花费时间(毫秒)")
    private Long              costTime;

    /**
     * 日志消息文本
     */
    @ApiModelProperty(name = "messageText", value = "日志消息文本")
    private String            messageText;

    /**
     * 输入参数JSON
     */
    @ApiModelProperty(name = "output", value = "输入参数JSON")
    private Map<String, Object> input = new LinkedHashMap<>();

    /**
     * 异常栈
     */
    @ApiModelProperty(name = "exceptionTrace", value = "异常栈")
    private String            exceptionTrace;

    /**
     * 是否对比报文
     */
    @ApiModelProperty(name = "compare", value = "是否对比报文")
    private Boolean           compare = false;

    /**
     * 路由编码
     */
    @ApiModelProperty(name = "routeCode", value = "路由编码")
    private String            routeCode;

    /**
     * 操作结果
     */
    @ApiModelProperty(name = "optResult", value = "操作结果")
    private OptResultEnums    optResult;


    /**
     * 审计分类
     */
    @ApiModelProperty(name = "category", value = "审计分类")
    private String            category;

    /**
     * 事件类型
     */
    @ApiModelProperty(name = "eventType", value = "事件类型")
    private AuditEventTypeEnums  eventType;

    /**
     * 令牌
     */
    private String            token;

}
