package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of MemberLevelEntity: the rows, the number of the last page and the row count.
 */
public class MemberLevelListEntity implements Serializable {

    private List<MemberLevelEntity> list;
    private int lastPage;
    private int total;

    public List<MemberLevelEntity> getList() {
        return list;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<MemberLevelEntity> list) {
        this.list = list;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
