package uni.UNI2A0D0ED.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of FavoriteEntity: the rows, the number of the last page and the row count.
 */
public class FavoriteListEntity implements Serializable {

    private List<FavoriteEntity> list;
    private int lastPage;
    private int total;

    public List<FavoriteEntity> getList() {
        return list;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<FavoriteEntity> list) {
        this.list = list;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
