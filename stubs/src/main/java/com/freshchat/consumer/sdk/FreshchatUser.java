// Stand-in for Freshchat's FreshchatUser (not served): the chat user's name and restore id.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String restoreId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getRestoreId() {
        return restoreId;
    }

    void setRestoreId(String restoreId) {
        this.restoreId = restoreId;
    }
}
