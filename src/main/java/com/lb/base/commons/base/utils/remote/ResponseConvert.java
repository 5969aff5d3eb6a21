/*
 * Turns loosely typed remote-call results into objects of a requested reflective Type, using
 * fastjson. The Object entry point sorts input by its runtime shape: maps go to the object path,
 * lists go to the array path, and anything else comes back unchanged. The object path first tries
 * to build a mybatis-plus Page, then falls through a chain of fastjson conversions, each tried
 * only when the one before it throws. getTypeObjectClass supplies the first generic argument's
 * class for page records and array elements.
 */
package com.lb.base.commons.base.utils.remote;

import cn.hutool.core.lang.TypeReference;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import java.lang.reflect.ParameterizedType;

public class ResponseConvert {
    /**
     * Matched as a substring of the target type's name, so parameterized forms such as IPage<Foo>
     * also qualify.
     */
    private static String pageInterfaceName="com.baomidou.mybatisplus.core.metadata.IPage";
    public static Object convert(Object convert,Type type){
        if (convert instanceof JSONObject) {
            return convert((JSONObject) convert,type);
        } else if(convert instanceof LinkedHashMap){
            // Raw maps are wrapped in a JSONObject so they take the same conversion path as
            // fastjson objects.
            return convert(new JSONObject((LinkedHashMap<String, Object>) convert),type);
        }else if (convert instanceof JSONArray) {
            return convert((JSONArray) convert,type);
        }else if (convert instanceof List) {
            // Plain lists are wrapped in a JSONArray for the same reason.
            return convert(new JSONArray((List<Object>) convert),type);
        }
        return convert;
    }

    // 解析 IPage 分页对象
    private static Page<?> convert2Page(JSONObject convert,Type type){
        // A null return tells the caller to go on with the generic conversion chain.
        if(!type.getTypeName().contains(pageInterfaceName))return null;
        // 解析为 mybatis-plus 的 Page 对象, 并按泛型转换 records
        Page page = convert.toJavaObject(Page.class);
        page.setRecords(
                (List) page.getRecords().stream().map(item->{
                    // A null class (no type argument, or one that cannot be loaded) leaves every
                    // record as it was parsed.
                    Class objectClass = getTypeObjectClass(type);
                    if(Objects.isNull(objectClass)){
                        return item;
                    }else if(item instanceof JSONObject){
                        return ((JSONObject)item).toJavaObject(objectClass);
                    }else if(item instanceof LinkedHashMap){
                        return new JSONObject((LinkedHashMap<String, Object>) item).toJavaObject(objectClass);
                    }else {
                        return item;
                    }
                }).collect(Collectors.toList())
        );
        return page;
    }

    /**
     * @description 获取正确的类名称. 去除class 非class 字符 例 class com.xx.xx.Object --> com.xx.xx.Object
     * @return {@link String}
     */
    public static String getClassName(String name) {
        return name.replace("class ","");
    }

    // 获取泛型的类型
    private static Class<?> getTypeObjectClass(Type type){
        Class<?> objectClass=null;
        try {
             // Only a ParameterizedType, or a TypeReference wrapping one, is handled. Any
             // exception leaves the result null.
             if(type instanceof ParameterizedType){
                 // Only the first type argument counts, so IPage<User> yields User. A nested
                 // generic argument such as List<String> has a type name that Class.forName cannot
                 // load, so the result stays null.
                 objectClass=Class.forName(((ParameterizedType) type).getActualTypeArguments()[0].getTypeName());
             }else if(type instanceof TypeReference){
                 // 为 TypeReference 时提取
                 objectClass=Class.forName(((ParameterizedType) ((TypeReference<?>) type).getType()).getActualTypeArguments()[0].getTypeName());
             }
        }catch (Exception e){
        }
        return objectClass;
    }
    public static Object convert(JSONObject convert,Type type){
        Object retObj;

        // 分页对象解析
        Page page = convert2Page(convert, type);
        if(page!=null) return page;

        // 先尝试用泛型去解析
        if(type instanceof TypeReference){
            // Unwrapped so that fastjson is given the underlying Type rather than the reference
            // object itself.
            type=((TypeReference<?>) type).getType();
        }
        try{
            return convert.toJavaObject(type);
        }catch (Exception error){
            // 尝试按类名去解析
            try{
                // Falls back to the raw class named by the type, which drops any generic
                // arguments.
                return convert.toJavaObject(Class.forName(getClassName(type.getTypeName())));
            }catch (Exception error2){
                // 尝试使用 fastjson parse
                try{
                    return JSON.parseObject(convert.toString(),type);
                }catch (Exception error3){
                    try {
                        return JSON.parseObject(convert.toString(),Class.forName(getClassName(type.getTypeName())));
                    }catch (Exception error4){
                        retObj=convert;
                        try {
                            // Last resort is to parse as the first generic argument. A
                            // non-parameterized type makes the cast throw, and the original
                            // JSONObject is then returned.
                            retObj=JSON.parseObject(convert.toString(),Class.forName(getClassName(((ParameterizedType) type).getActualTypeArguments()[0].getTypeName())));
                        }catch (Exception ignored){ }
                    }
                }
            }
        }
        return retObj;
    }
    public static Object convert(JSONArray convert,Type type){
        Object retObj=convert;
        Class typeObjectClass = getTypeObjectClass(type);
        try{
            // Elements are parsed as the first type argument of the requested type. If this
            // throws, the whole array is re-serialized and parsed against the full type, and the
            // JSONArray itself is returned when that also fails.
            return JSON.parseArray(convert.toString(),typeObjectClass);
        }catch (Exception error3) {
            try{
                retObj=JSON.parseObject(JSON.toJSONString(convert),type);
            }catch (Exception ignored){
            }
        }
        return retObj;
    }
}
