package cn.lannemex.daoban.bean.response;

import java.util.List;

/**
 * A list answer of the server: {"data":[...]}.
 */
public class ThirdPageModel<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
