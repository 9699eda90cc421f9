/*
 * Holds share content as plain properties: title, content, link and image describe what is shared,
 * and postId names the forum post.
 */
package com.wb.sc.entity;

/**
 * What a share dialog shares: title, text, link, image and the forum post it comes from.
 */
public class ShareBean extends BaseBean {
    private String title;
    private String content;
    private String link;
    private String image;
    /**
     * Stays null until setPostId is called.
     */
    private String postId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
