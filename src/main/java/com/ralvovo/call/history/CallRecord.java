/*
 * Plain record of one history row, with every field kept as a String. HistoryDatabase fills it
 * column by column and reads it back for inserts and deletes, and HistoryAdapter shows its name,
 * time and date. The type value is compared with "call" and "message" to pick the row icon.
 */
package com.ralvovo.call.history;

public class CallRecord {

    String id;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    String phoneTime;

    public String getPhoneTime() {
        return phoneTime;
    }

    public void setPhoneTime(String phoneTime) {
        this.phoneTime = phoneTime;
    }

    String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
