/*
 * Holds the five values of a post (content, platform, weibo_token, openid, url) and turns them
 * into HTTP request parameters through trans2NameValue. The setters store values as given. The
 * conversion runs only when trans2NameValue is called, so its result reflects the fields at that
 * moment.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Weibo
 */
public class Weibo implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    private String weibo_token;

    public String getWeibo_token() {
        return weibo_token;
    }

    public void setWeibo_token(String weibo_token) {
        this.weibo_token = weibo_token;
    }

    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The request parameters of this post.
     */
    public NameValuePair[] trans2NameValue() {
        // A null field becomes an empty string, so all five parameters are always present, in this
        // fixed order. For example, content null and platform "x" give content= and platform=x.
        return new NameValuePair[]{
                new BasicNameValuePair("content", content == null ? "" : content),
                new BasicNameValuePair("platform", platform == null ? "" : platform),
                new BasicNameValuePair("weibo_token", weibo_token == null ? "" : weibo_token),
                new BasicNameValuePair("openid", openid == null ? "" : openid),
                new BasicNameValuePair("url", url == null ? "" : url)};
    }
}
