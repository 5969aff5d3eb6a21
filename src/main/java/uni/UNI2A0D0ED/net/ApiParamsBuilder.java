/*
 * Builds request parameter maps; the commodity-limit map holds the given list under the single key
 * spuNums.
 */
package uni.UNI2A0D0ED.net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：参数构建工具类.
 */
public class ApiParamsBuilder {

    public static Map<String, Object> buildCommodityLimit(List<String> spuNums) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuNums", spuNums);
        return map;
    }
}
