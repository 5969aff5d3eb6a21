package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * 描述：接口返回的统一外层 {code, msg, message, data}. Success is code "0" (or "200"); the
 * callers judge the code themselves, so the IModel checks never turn a reply into an error.
 */
public class BaseResponse<T> implements IModel, Serializable {

    private String code;
    private String msg;
    private String message;
    private String errorMsg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }
}
