/*
 * Turns a query's current page, page size and client sort list into a MyBatis-Plus Page, and can
 * copy same-named non-null fields onto a new entity to seed a QueryWrapper. page() passes the
 * runtime subclass to page(Class), which reads OrderTable and OrderField annotations into a cached
 * triple of table prefix, default orders and field-to-column map; the private page then builds the
 * Page and prefers client sorts over the defaults. Both static Guava caches are keyed by class
 * name, hold at most 64 entries and drop entries unused for 30 minutes.
 */
package com.lb.base.commons.base.pojo.qo;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.lb.base.commons.base.annotations.OrderField;
import com.lb.base.commons.base.annotations.OrderTable;
import com.lb.base.commons.base.exception.ServiceException;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

/**
 * 分页实体
 *
 */
@ApiModel(value = "分页查询对象")
@Data
public abstract class PageQO<T> implements Serializable {


    /**
     * 驼峰匹配正则
     */
    private static final Pattern upperCasePattern = Pattern.compile("[A-Z]");
    /**
     * PageQO 子类的Class 与 PageInfos 缓存
     */
    private static final Cache<String, Object[]> pageInfoCache = CacheBuilder.newBuilder().expireAfterAccess(30, TimeUnit.MINUTES).maximumSize(64).build();
    /**
     * PageQO 子类的Class 与 字段map 缓存
     */
    private static final Cache<String, Map<String, Field>> fieldMapCache = CacheBuilder.newBuilder().expireAfterAccess(30, TimeUnit.MINUTES).maximumSize(64).build();
    /**
     * 当前页
     */
    @ApiModelProperty(value = "当前页，默认1")
    private long current = 1;
    /**
     * 每页显示条数，默认 10
     */
    @ApiModelProperty(value = "每页显示条数，默认 10")
    protected long size = 10;
    /**
     * offset
     */
    @ApiModelProperty(hidden = true)
    private long offset;
    /**
     * limit
     */
    @ApiModelProperty(hidden = true)
    private long limit;
    /**
     * 排序字段
     */
    @ApiModelProperty(value = "排序字段")
    private List<SortQO> sorts;

    /**
     * 驼峰转下划线
     *
     * @param camelCaseName 输入
     * @return 下划线
     */
    private String humpToLine(String camelCaseName) {
        // Each capital becomes an underscore plus its lowercase form, e.g. createTime ->
        // create_time; a leading capital gives a leading underscore (UserId -> _user_id), and
        // digits and other characters pass through unchanged. The replacement text never contains
        // $ or a backslash, so appendReplacement inserts it literally.
        Matcher matcher = upperCasePattern.matcher(camelCaseName);
        StringBuffer underLined = new StringBuffer();
        while (matcher.find()) {
            String match = matcher.group(0);
            matcher.appendReplacement(underLined, "_" + match.toLowerCase());
        }
        // Copies the text after the last capital, or the whole input when there is none.
        matcher.appendTail(underLined);
        return underLined.toString();
    }


    /**
     * 获取属性名与字段映射Map
     *
     * @param clazz Class<?>
     * @return fieldName->field
     */
    protected Map<String, Field> getFiledMap(Class<?> clazz) {
        // Only the class's own declared fields are mapped, static ones included, so a subclass's
        // map lacks inherited fields such as current and size. The map is built on the first
        // request for a class name and reused until it expires or is evicted.
        Map<String, Field> map;
        try {
            map = fieldMapCache.get(clazz.getName(), () -> {
                Map<String, Field> fieldMap = Maps.newHashMapWithExpectedSize(16);
                Field[] declaredFields = clazz.getDeclaredFields();
                for (Field field : declaredFields) {
                    fieldMap.put(field.getName(), field);
                }
                return fieldMap;
            });
        } catch (Exception e) {
            // Any loader failure surfaces as this fixed-message ServiceException, without the
            // original exception attached.
            throw new ServiceException("获取字段失败！");
        }
        return map;
    }

    /**
     * 获取 limit
     *
     * @return offset + size;
     */
    public long getLimit() {
        // Reads the stored offset field instead of recomputing it, so getOffset must run first (or
        // offset must be set) for a current value; e.g. offset 20 and size 10 give 30.
        limit = offset + size;
        return limit;
    }

    /**
     * 获取 offset
     *
     * @return (current == 0 ? 0 : (size * (current - 1)));
     */
    public long getOffset() {
        // Current 0 gives 0; otherwise, e.g. current 3 with size 10 gives 20.
        offset = (current == 0 ? 0 : (size * (current - 1)));
        return offset;
    }

    /**
     * 获取分页实体，类型为该类的child Class，在child class中获取pageConent <br>
     *
     * @return 分页实体{@link IPage}
     */
    public IPage<T> page() {
        // 获取 child class
        return page(this.getClass());
    }

    /**
     * 获取 QueryWrapper<T> ，该方法可能会有效率问题，不过可以缓存Filed对象，只需要每次反射设置值就行
     *
     * @param clazz Class<T>
     * @return QueryWrapper
     */
    public QueryWrapper<T> queryWrapper(Class<T> clazz) {
        // clazz needs an accessible no-arg constructor for newInstance. For each entity field, the
        // same-named field declared on the concrete query class is read and, if non-null, written
        // into the entity; fields with no counterpart or a null value keep the entity's defaults.
        // A type mismatch or failed instantiation ends in the ServiceException below, and the
        // wrapper then takes its conditions from the populated entity.
        QueryWrapper<T> queryWrapper;
        try {
            // 获取 T entity
            T entity = clazz.newInstance();
            // 映射 entity
            for (Field entityField : getFiledMap(clazz).values()) {
                // 获取 pageQO filed
                Field pageQOField = getFiledMap(this.getClass()).get(entityField.getName());
                if (pageQOField == null) {
                    continue;
                }
                pageQOField.setAccessible(true);
                // 获取 value
                Object value = pageQOField.get(this);
                // Primitive query fields come back boxed and are never null, so they are always
                // copied, zero included.
                if (Objects.isNull(value)) {
                    continue;
                }
                // 设置 值
                entityField.setAccessible(true);
                entityField.set(entity, value);
            }
            // 构造器
            queryWrapper = new QueryWrapper<>(entity);
        } catch (Exception e) {
            throw new ServiceException("获取queryWrapper失败！");
        }
        return queryWrapper;
    }

    /**
     * @param clazz Class
     * @return IPage
     */
    @SuppressWarnings("unchecked")
    public IPage<T> page(Class<?> clazz) {
        // The cached array holds the table prefix at index 0, the default orders at 1 and the
        // field-to-column map at 2; it is computed once per class name and shared by every later
        // call for that class.
        Object[] pageInfo;
        try {
            // 从缓存中获取 PageInfo
            pageInfo = pageInfoCache.get(clazz.getName(), () -> {
                // orderItems
                List<OrderItem> orderItems = Lists.newArrayList();
                // columnSet
                Set<String> columnSet = Sets.newHashSet();
                // fieldMapColumn
                Map<String, String> fieldMapColumn = Maps.newHashMapWithExpectedSize(clazz.getDeclaredFields().length);
                // tableName
                String tableName = "";
                OrderTable orderTable;
                // 获取 OrderTable
                orderTable = clazz.getAnnotation(OrderTable.class);
                if (orderTable != null) {
                    // value wins over table; a non-empty name gets a trailing dot so it can prefix
                    // columns, e.g. t becomes t., while a missing annotation or empty names leave
                    // the prefix empty.
                    tableName = "".equals(orderTable.value()) ? orderTable.table() : orderTable.value();
                    if (!"".equals(tableName)) {
                        tableName = !tableName.endsWith(".") ? tableName + "." : tableName;
                    }
                    // 获取 orderBy
                    String[] orderBy = orderTable.orderBy();
                    // 获取 asc
                    boolean[] asc = orderTable.asc();
                    if (orderBy.length != 0) {
                        // asc is matched to orderBy by position; length is the last valid asc
                        // index, or -1 when asc is empty.
                        int length = asc.length - 1;
                        for (int i = 0; i < orderBy.length; i++) {
                            String field = orderBy[i];
                            OrderItem orderItem = new OrderItem();
                            // column
                            orderItem.setColumn(tableName + humpToLine(field));
                            // A column already present is skipped but still uses up its asc index.
                            // Past the end of asc, an item copies the direction of the last added
                            // item, or is ascending if none exists; e.g. orderBy {a, bC, d} with
                            // asc {false} yields a, b_c and d all descending.
                            if (!columnSet.contains(orderItem.getColumn())) {
                                columnSet.add(orderItem.getColumn());
                                // asc
                                if (length >= i) {
                                    orderItem.setAsc(asc[i]);
                                } else if (orderItems.size() != 0) {
                                    orderItem.setAsc(orderItems.get(orderItems.size() - 1).isAsc());
                                } else {
                                    orderItem.setAsc(true);
                                }
                                // 添加到orderItems
                                orderItems.add(orderItem);
                            }
                        }
                    }
                }
                // 添加filed
                for (Field field : clazz.getDeclaredFields()) {
                    OrderField orderField = field.getAnnotation(OrderField.class);
                    if (orderField != null) {
                        // 获取 column
                        String column = "".equals(orderField.value()) ? orderField.column() : orderField.value();
                        // Fields whose annotation names no column are ignored. A named column lets
                        // client sorts on this field name use it; when order() is set, a default
                        // order is also added after all OrderTable entries, built from the field
                        // name with the table prefix rather than from the mapped column, and
                        // skipped if that column is already present.
                        if (!"".equals(column)) {
                            // 添加fieldMapColumn
                            fieldMapColumn.put(field.getName(), column);
                            // 添加orderItems
                            if (orderField.order()) {
                                OrderItem orderItem = new OrderItem();
                                orderItem.setColumn(tableName + humpToLine(field.getName()));
                                orderItem.setAsc(orderField.asc());
                                if (!columnSet.contains(orderItem.getColumn())) {
                                    columnSet.add(orderItem.getColumn());
                                    orderItems.add(orderItem);
                                }
                            }
                        }
                    }
                }
                // The casts below depend on this element order.
                return new Object[]{tableName, orderItems, fieldMapColumn};
            });
            return page(pageInfo[0].toString(), (List<OrderItem>) pageInfo[1], (Map<String, String>) pageInfo[2]);
        } catch (Exception e) {
            // Any failure, including a client sort rejected in the private page, is rethrown
            // wrapped in a ServiceException with an empty message.
            throw new ServiceException(e, "");
        }
    }

    /**
     * 获取分页实体{@link IPage}
     *
     * @param tableName 表名
     * @param orders    field:column field排序字段:表字段
     * @return IPage
     */
    public IPage<T> page(String tableName, String... orders) {
        Map<String, String> fieldMapColumn;
        if (orders != null) {
            fieldMapColumn = Maps.newHashMapWithExpectedSize(orders.length);
        } else {
            fieldMapColumn = Collections.emptyMap();
        }
        // Each entry must read field:column; an entry without a colon throws
        // ArrayIndexOutOfBoundsException and text after a second colon is ignored. A null array
        // gives an empty immutable map, which this guarded loop never writes to.
        if (orders != null && orders.length != 0) {
            for (String str : orders) {
                String[] split = str.split(":");
                fieldMapColumn.put(split[0], split[1]);
            }
        }
        // tableName must not be null, and a dot is appended to a non-empty name when missing. No
        // default orders are passed, so only the client's sorts apply.
        tableName = !"".equals(tableName) && !tableName.endsWith(".") ? tableName + "." : tableName;
        return page(tableName, null, fieldMapColumn);
    }

    private IPage<T> page(String tableName, List<OrderItem> children, Map<String, String> fieldMapColumn) {
        // The Page starts from this object's current and size; orders are attached only below.
        Page<T> pageHelper = new Page<>(current, size);
        // Client sorts, when present, replace the default orders completely; defaults apply only
        // when sorts is null or empty.
        if (!CollectionUtils.isEmpty(sorts)) {
            List<OrderItem> orderItems = sorts.stream().map(sort -> {
                OrderItem orderItem = new OrderItem();
                // setAsc takes a primitive, so a sort entry with a null direction throws
                // NullPointerException here.
                orderItem.setAsc(sort.getSort());
                // A mapped column is used as given, only camel-to-snake converted and without the
                // table prefix; an unmapped field must pass isColumnName and is then prefixed,
                // e.g. createTime with prefix t. becomes t.create_time.
                String column = fieldMapColumn.get(sort.getField());
                if (column == null) {
                    if (!isColumnName(sort.getField())) {
                        throw new ServiceException("排序字段不合法！");
                    }
                    orderItem.setColumn(tableName + humpToLine(sort.getField()));
                } else {
                    orderItem.setColumn(humpToLine(column));
                }
                return orderItem;
            }).collect(Collectors.toList());
            pageHelper.setOrders(orderItems);
        } else if (!CollectionUtils.isEmpty(children)) {
            pageHelper.setOrders(children);
        }
        return pageHelper;
    }

    /**
     * 判断排序字段名是否只由字母、数字和下划线组成
     *
     * @param name 字段名
     * @return 是否为合法字段名
     */
    private boolean isColumnName(String name) {
        // Character.isLetterOrDigit accepts any Unicode letter or digit, not just ASCII; spaces,
        // dots, quotes and other punctuation make the name invalid, as do null and empty strings.
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }
}
