package org.xutils.http;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stands in for xUtils3's RequestParams (the library is not served by a registry): the URL,
 * headers and parameters of one request. A GET sends its parameters in the query; a POST sends
 * the body content if set, else its parameters as a multipart form (when asked or when a file is
 * among them) or as a URL-encoded form. With a save path the reply is downloaded to that file.
 */
public class RequestParams {

    private final String uri;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final Map<String, Object> bodyParams = new LinkedHashMap<>();
    private String bodyContent;
    private boolean multipart;
    private String saveFilePath;
    private Executor executor;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.put(name, value);
    }

    /** In the query of a GET, in the body of a POST. */
    public void addParameter(String name, Object value) {
        bodyParams.put(name, value);
    }

    /** A value is a text, a File or a List of Files. */
    public void addBodyParameter(String name, Object value) {
        bodyParams.put(name, value);
    }

    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }

    public void setBodyContent(String content) {
        bodyContent = content;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    /** Nothing cancels a request here. */
    public void setCancelFast(boolean cancelFast) {
    }

    /** The download keeps the name it is given. */
    public void setAutoRename(boolean autoRename) {
    }

    /** Each download starts afresh. */
    public void setAutoResume(boolean autoResume) {
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    /** The OkHttp request that HttpManager sends. */
    public Request toRequest(String method) {
        HttpUrl.Builder url = HttpUrl.get(uri).newBuilder();
        for (Map.Entry<String, String> e : queryParams.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        RequestBody body = null;
        if ("GET".equals(method)) {
            for (Map.Entry<String, Object> e : bodyParams.entrySet()) {
                url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (bodyContent != null) {
            String type = headers.get("Content-Type");
            body = RequestBody.create(bodyContent, MediaType.parse(type == null ? "application/json;charset=utf-8" : type));
        } else if (multipart || hasFile()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : bodyParams.entrySet()) {
                Object v = e.getValue();
                for (Object item : v instanceof List ? (List<?>) v : Collections.singletonList(v)) {
                    if (item instanceof File) {
                        File f = (File) item;
                        form.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, MediaType.parse("application/octet-stream")));
                    } else {
                        form.addFormDataPart(e.getKey(), String.valueOf(item));
                    }
                }
            }
            body = form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : bodyParams.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(url.build()).method(method, body);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        return request.build();
    }

    private boolean hasFile() {
        for (Object v : bodyParams.values()) {
            if (v instanceof File || v instanceof List) {
                return true;
            }
        }
        return false;
    }
}
