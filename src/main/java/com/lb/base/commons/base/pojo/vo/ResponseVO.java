/*
 * Generic response envelope with a success flag, code, message and payload. The static factories
 * take code and message from ResultCode constants: ok variants use the SUCCESS values with success
 * true, err variants set success false with null data unless data is passed, and render picks
 * between the two from a Boolean. No factory sets the status field.
 */
package com.lb.base.commons.base.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@ApiModel(value = "响应消息")
@Data
public class ResponseVO<T> implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 2693437765273746710L;

    /**
     * 状态
     */
    @Getter
    @Setter
    private Boolean success;

    /**
     * 请求状态
     */
    @Getter
    @Setter
    private String status;

    /**
     * 状态码
     */
    @ApiModelProperty(value = "状态码 0 成功", dataType = "Int", name = "code")
    @Getter
    @Setter
    private String code;

    /**
     * 消息说明
     */
    @ApiModelProperty(value = "状态码", dataType = "String", name = "message")
    @Getter
    @Setter
    private String message;

    /**
     * 对征用响应的数据
     */
    @ApiModelProperty(value = "响应数据", name = "data")
    @Getter
    @Setter
    private T data;


    public static <T> ResponseVO<T> getInstance(String code, String msg, T data, Boolean success) {
        return new ResponseVO<>(code, msg, data, success);
    }

    public static <T> ResponseVO<T> render(Boolean success) {
        // A null argument throws NullPointerException when unboxed in the conditional; false
        // yields the ERRORS code with the ERRORS message as the text.
        return success ? ResponseVO.ok() : ResponseVO.err(ResultCode.ERRORS.msg);
    }

    public static <T> ResponseVO<T> err(String errMsg) {
        // Only the code comes from ERRORS; the message is the caller's.
        return err(ResultCode.ERRORS.code, errMsg);
    }

    public static <T> ResponseVO<T> err(String errCode, String errMsg) {
        return ResponseVO.getInstance(errCode, errMsg, null, false);
    }

    public static <T> ResponseVO<T> err(String errCode, String errMsg, T data) {
        return ResponseVO.getInstance(errCode, errMsg, data, false);
    }

    public static <T> ResponseVO<T> ok(T data) {
        ResultCode resultCode = ResultCode.SUCCESS;
        return ResponseVO.getInstance(resultCode.code, resultCode.msg, data, true);
    }

    public static <T> ResponseVO<T> ok() {
        ResultCode resultCode = ResultCode.SUCCESS;
        return ResponseVO.getInstance(resultCode.code, resultCode.msg, null, true);
    }


    /**
     * Arguments run code, message, data, success, the same order getInstance uses; the no-argument
     * constructor below leaves every field null.
     */
    public ResponseVO(String code, String msg, T data, Boolean success) {
        this.code = code;
        this.message = msg;
        this.data = data;
        this.success = success;
    }

    public ResponseVO() {
    }
}
