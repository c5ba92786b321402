package com.taltavio.lovenearby.bobo.dynamic.bean;

import java.util.List;

/**
 * One top-level comment of a post with its replies flattened into list; its own fields are those of
 * a reply.
 */
public class dynamic_pinglun1 extends CommentListBean {
    private List<CommentListBean> list;

    public List<CommentListBean> getList() {
        return list;
    }

    public void setList(List<CommentListBean> list) {
        this.list = list;
    }
}
