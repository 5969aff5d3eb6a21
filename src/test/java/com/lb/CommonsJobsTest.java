package com.lb;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.lb.base.commons.base.annotations.OrderField;
import com.lb.base.commons.base.annotations.OrderTable;
import com.lb.base.commons.base.exception.LogicExceptionUtils;
import com.lb.base.commons.base.exception.ServiceException;
import com.lb.base.commons.base.pojo.qo.PageQO;
import com.lb.base.commons.base.pojo.qo.SortQO;
import com.lb.base.commons.base.pojo.vo.ResponseVO;
import com.lb.base.commons.base.utils.ValidationUtils;
import com.lb.base.commons.base.utils.crypto.CryptoPsCodeClient;
import com.lb.base.commons.base.utils.crypto.bo.CryptoBO;
import com.lb.base.commons.base.utils.crypto.client.SM2CryptoPsCodeClient;
import com.lb.base.commons.base.utils.crypto.utils.SM3CryptoUtils;
import com.lb.base.commons.base.utils.remote.ResponseConvert;
import com.lb.base.commons.modules.dev.enums.AlgorithmEnum;

import cn.hutool.core.lang.TypeReference;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class CommonsJobsTest {

    @Test
    public void sm2RoundTripSignAndVerify() {
        SM2CryptoPsCodeClient client = (SM2CryptoPsCodeClient) CryptoPsCodeClient.getByAlgorithm(AlgorithmEnum.SM2);
        CryptoBO key = client.generateKey();
        String cipher = CryptoPsCodeClient.cryptoPsCode("密码123", key.getPubKey(), AlgorithmEnum.SM2P256);
        assertEquals("密码123", CryptoPsCodeClient.decryptPsCode(cipher, key.getPriKey(), AlgorithmEnum.SM2));
        String sign = client.sign(key.getPriKey(), "data");
        assertTrue(client.verify(key.getPubKey(), "data", sign));
        assertFalse(client.verify(key.getPubKey(), "dato", sign));
        CryptoBO other = client.generateKey();
        ServiceException e = assertThrows(ServiceException.class, () -> client.decryptPsCode(cipher, other.getPriKey()));
        assertEquals("数据完整性被破坏！", e.getMessage());
        assertThrows(ServiceException.class, () -> client.cryptoPsCode("x", "abc"));
    }

    @Test
    public void sm3SummaryIsTheStandardDigest() {
        // GB/T 32905 example: SM3("abc")
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", SM3CryptoUtils.summary("abc"));
    }

    @Test
    public void validationAndLogicChecks() {
        assertEquals("v", ValidationUtils.isNull("v"));
        assertThrows(ServiceException.class, () -> ValidationUtils.isNull(null, "空"));
        ValidationUtils.validation("不抛", true, false);
        ServiceException e = assertThrows(ServiceException.class, () -> ValidationUtils.validation("全真", true, true));
        assertEquals("全真", e.getMessage());
        LogicExceptionUtils.exec(() -> false, "ok").chain(() -> false, "ok");
        e = assertThrows(ServiceException.class, () -> LogicExceptionUtils.exec(() -> false, "a").chain(() -> true, "链"));
        assertEquals("链", e.getMessage());
        e = assertThrows(ServiceException.class, () -> LogicExceptionUtils.exec(() -> true, "401", "无权"));
        assertEquals("401", e.getCode());
    }

    @Test
    public void responseVoOkAndErr() {
        ResponseVO<String> ok = ResponseVO.ok("d");
        assertEquals("200", ok.getCode());
        assertEquals("d", ok.getData());
        assertTrue(ok.getSuccess());
        new ServiceException("另一个请求的错误"); // leaves the shared ERRORS message as it is
        ResponseVO<Object> err = ResponseVO.render(false);
        assertEquals("500", err.getCode());
        assertEquals("系统未知错误，请联系管理员！", err.getMessage());
        assertFalse(err.getSuccess());
        assertEquals("E1", ResponseVO.err("E1", "bad").getCode());
    }

    public static class Item {
        private String name;
        private int qty;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getQty() { return qty; }
        public void setQty(int qty) { this.qty = qty; }
    }

    @Test
    public void responseConvertBindsTypedObjectsListsAndPages() {
        Object one = ResponseConvert.convert(JSON.parseObject("{\"name\":\"茶\",\"qty\":2}"), Item.class);
        assertEquals("茶", ((Item) one).getName());
        Object list = ResponseConvert.convert(JSON.parseArray("[{\"name\":\"a\"},{\"name\":\"b\"}]"),
                new TypeReference<List<Item>>() {});
        assertEquals("b", ((List<Item>) list).get(1).getName());
        Object page = ResponseConvert.convert(JSON.parseObject("{\"current\":2,\"size\":5,\"total\":7,\"records\":[{\"name\":\"p\",\"qty\":1}]}"),
                new TypeReference<IPage<Item>>() {});
        IPage<Item> p = (IPage<Item>) page;
        assertEquals(7, p.getTotal());
        assertEquals("p", p.getRecords().get(0).getName());
    }

    @OrderTable(value = "t", orderBy = {"createTime", "name"}, asc = {false})
    public static class ItemQuery extends PageQO<Item> {
        private String name;
        @OrderField(column = "qty_col", order = true)
        private Integer qty;
        public void setName(String name) { this.name = name; }
    }

    private static String orders(IPage<?> page) {
        return page.orders().stream().map(o -> o.getColumn() + (o.isAsc() ? "+" : "-")).collect(Collectors.joining(","));
    }

    @Test
    public void pageQoBuildsPageWrapperAndSortOrders() {
        ItemQuery q = new ItemQuery();
        q.setCurrent(3);
        q.setName("茶");
        IPage<Item> page = q.page();
        assertEquals(3, page.getCurrent());
        assertEquals("t.create_time-,t.name-,t.qty+", orders(page));
        assertEquals(20, q.getOffset());
        assertEquals(30, q.getLimit());
        assertEquals("茶", q.queryWrapper(Item.class).getEntity().getName());
        SortQO s1 = new SortQO(); s1.setField("qty"); s1.setSort(false);
        SortQO s2 = new SortQO(); s2.setField("shopName"); s2.setSort(true);
        q.setSorts(Arrays.asList(s1, s2));
        assertEquals("qty_col-,t.shop_name+", orders(q.page()));
        SortQO bad = new SortQO(); bad.setField("name;drop"); bad.setSort(true);
        q.setSorts(Arrays.asList(bad));
        assertThrows(ServiceException.class, q::page);
    }
}
