/*
 * Process-wide holder for the signed-in user's id, encoded password and Person record. The private
 * constructor leaves the lazily created getInstance singleton as the only way in. Nothing here
 * saves the values, so after a process restart they must be set again. Every setter and aliased
 * getter reads or writes the same three fields.
 */
package com.garradex.config;

import com.garradex.bean.UserLoginBean.Person;

/**
 * In-memory session of the signed-in user. userId is the first RestUrlBuilder argument and
 * encodedPassword, the signing secret, the second; the getters below are names for one of the
 * two. Both are "" until set.
 */
public class ServerConfig {
    /**
     * Built on the first getInstance call, which is synchronized on the class so two threads
     * cannot each create one.
     */
    private static ServerConfig instance;

    private String userId = "";
    private String encodedPassword = "";
    /**
     * Stays null until setPerson is called, so callers must allow for null.
     */
    private Person person;

    private ServerConfig() {
    }

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public String getBaseUrl() {
        return userId;
    }

    public String getServerUrl() {
        return userId;
    }

    public String getToken() {
        return userId;
    }

    public String getAppSecret() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Same as setUserId, just as setPrefTwo and setPassword both forward to setEncodedPassword.
     */
    public void setPrefOne(String userId) {
        setUserId(userId);
    }

    public String getEncodedPassword() {
        return encodedPassword;
    }

    public String getAppKey() {
        return encodedPassword;
    }

    public String getAccessToken() {
        return encodedPassword;
    }

    public String getServerKey() {
        return encodedPassword;
    }

    public String getApiKey() {
        return encodedPassword;
    }

    public String getSecretKey() {
        return encodedPassword;
    }

    public String getApiPath() {
        return encodedPassword;
    }

    public String getAppVersion() {
        return encodedPassword;
    }

    public String getUid() {
        return encodedPassword;
    }

    public void setEncodedPassword(String encodedPassword) {
        this.encodedPassword = encodedPassword;
    }

    public void setPrefTwo(String encodedPassword) {
        setEncodedPassword(encodedPassword);
    }

    public void setPassword(String encodedPassword) {
        setEncodedPassword(encodedPassword);
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
